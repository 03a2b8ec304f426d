package com.galtetix.lib.util;

/**
 * What Sort.quickSort needs of the sorted data.
 */
public interface SortIf
{
	Object elementAt(int index);

	/**
	 * True when a sorts before b.
	 */
	boolean lt(Object a, Object b);

	void swap(int i, int j);
}
