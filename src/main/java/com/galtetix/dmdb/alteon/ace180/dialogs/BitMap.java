/*
 * Converts between SNMP bitmap octet strings and arrays of 1-based member numbers, with the top
 * bit of the first byte as number 1. getIndexes decodes a bitmap and getBitmap encodes one.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import java.util.Vector;

public class BitMap
{
	/**
	*	bitmap is #bits of chars
	*	returns array of Integers where
	*	index = bytenumber * 8 + bitposition , num from 1
	*	e.g bitmap = 0x81 -> (1 , 8)
	*/
	public static Integer[] getIndexes(byte[] bitmap)
	{
		int numBytes = bitmap.length;
		Vector indexes = new Vector(numBytes*8);
		for (int byteNumber = 0; byteNumber < numBytes; byteNumber++)
		{
			byte currentByte = bitmap[byteNumber];
			if (currentByte != 0)
			{
				for (byte bitPosition = 1; bitPosition < 9; bitPosition++)
				{
					// Bit 1 uses mask 0x80 and bit 8 uses 0x01. A byte such as 0x81 is negative,
					// but after promotion to int the masked result is 0x80, which is positive, so
					// the top bit still counts.
					int mask = (0x80 >> (bitPosition - 1));
					int result = (currentByte & mask);
					if (result > 0)
					{
						indexes.addElement(new Integer(byteNumber * 8 + bitPosition));
					}
				}
			}
		}
		int numIndexes = indexes.size();
		Integer[] results = new Integer[numIndexes];
		for (int i = 0; i < numIndexes; i++)
		{
			results[i] = (Integer) indexes.elementAt(i);
		}
		return results;
	}

	public static byte[] getBitmap( int[] indexes)
	{
		// Null or empty input gives null, not an empty array.
		if ( indexes == null) return null;

		int numIndexes = indexes.length;
		if ( numIndexes == 0 ) return null;

		int largestIndex = 0;
		for ( int i = 0; i < numIndexes; i++)
		{
			if ( indexes[i] > largestIndex) {
				largestIndex = indexes[i];
			}
			if ( indexes[i] < 0)
			{
				throw new IllegalArgumentException("All indexes must be non-negative "+ indexes[i]);
			}
		}

		// The size is (largest + 8) / 8 bytes, so {1, 8} gives 0x81 0x00 with a trailing zero
		// byte, and {1, 9} gives 0x80 0x80.
		int numBytes =  (largestIndex + 8) / 8;
		byte[] result = new byte[numBytes];
		for ( int i = 0; i < numIndexes; i++)
		{
			// Shifting to 0-based puts number 1 in byte 0 under mask 0x80.
			int index = indexes[i] - 1;
			int byteNumber = index / 8;
			int bitNumber = index % 8;
			int mask = 0x80 >> bitNumber;
			result[byteNumber] |= mask;
		}
		return result;
	}	
}
