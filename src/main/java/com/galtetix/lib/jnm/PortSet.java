/*
 * Octet string holding a port bitmap in which bit position 1 is the most significant bit of the
 * first byte; position p stands for ifIndex p-1. parse turns text such as "a,b-c" into bits,
 * toString turns set bits back into names with runs written as ranges and caches the text, and
 * encode drops trailing zero bytes before writing. Name and index conversion goes through the
 * IfIndexIf passed in.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.snmp.SnmpASN1;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpOutputStream;
import com.galtetix.lib.snmp.SnmpString;

import java.util.StringTokenizer;

/**
 * Supports the PortList datatype
 */
public class PortSet extends SnmpString {
   public static final int MAX_PORTSET = 88;

   IfIndexIf _node;

   public PortSet(byte[] byteValue, IfIndexIf node)     {
      super(byteValue);
      _node = node;
   }

   public final int size() {
      return _byteValue.length * 8;
   }


   /**
    * Takes a 0-based ifIndex: 0 becomes position 1, mask 0x80 in byte 0; 7 becomes position 8,
    * whose shift of 8 is changed to 0, giving mask 0x01 in byte 0.
    */
   public void setBit(int pos) {
      pos++;
      int shift = 8 - pos % 8;
      if ( pos != 0 && shift == 8 ) shift = 0;
      _byteValue[(pos - 1) / 8] |= (1 << shift);
   }

   /**
    * Takes a 1-based position, so getBit(i+1) reads what setBit(i) wrote; position 0 and positions
    * past the end read as false.
    */
   public boolean getBit(int pos) {
      if (pos == 0 || pos > _byteValue.length * 8)
         return false;
      int shift = 8 - pos % 8;
      if ( pos != 0 && shift == 8 ) shift = 0;
      return ( (_byteValue[ (pos - 1) / 8] >> shift) & 1) != 0;
   }

   protected void encode(SnmpOutputStream os) throws SnmpException {
      //make sure there are no trailing zeroes
      int i;
      // The loop stops at index 0, so {0x80,0,0} writes one byte and an all-zero array still
      // writes one; only an empty array writes none.
      for(i = _byteValue.length -1; i > 0 && _byteValue[i] == 0; i--);
      SnmpASN1.buildOctet(os, getType(), _byteValue, i + 1);
   }


   public String toString() {
      if ( _byteValue.length == 0 ) return null;
      // Once text is cached or set, it is returned unchanged for every later call.
      if ( _value != null ) return _value;
      
      StringBuffer sb = new StringBuffer();
      int max = _byteValue.length * 8;
      // Example: positions 2,3,4,7 set give name(1) "-" name(3) "," name(6); a run's end is j-2
      // because j stops one past the last set position.
      int i = 0;
      while ( i <= max && ! getBit(i) ) i++;
      while ( i <= max ) {
         if ( sb.length() > 0 ) sb.append(",");
         sb.append(_node.ifIndexToName(i-1));
         while ( i <= max ) {
            int j = i + 1;
            while ( j <= max && getBit(j) ) j++;
            if ( j > i + 1 ) {
               sb.append("-");
               sb.append(_node.ifIndexToName(j-2));
            }
            i = j;
            while ( i <= max && ! getBit(i) ) i++;
            if ( i <= max ) {
               sb.append(",");
               sb.append(_node.ifIndexToName(i-1));
            }
         }
      }
      _value = sb.toString();
      return(_value);
   }


   /**
    * Tokens keep their delimiters so a "-" can mark the next name as a range end; a range sets
    * every index from the previous name to this one inclusive, and sets nothing when the start is
    * higher. The bitmap has a fixed MAX_PORTSET bytes.
    */
   public static PortSet parse(String portSet, IfIndexIf node) {
      PortSet set = new PortSet(new byte[PortSet.MAX_PORTSET], node);
      StringTokenizer st = new StringTokenizer(portSet, ",-", true);
      boolean thru = false;
      int start = 0;
      while ( st.hasMoreTokens() ) {
         String t = st.nextToken();
         if ( t.equals(",") ) continue;
         if ( t.equals("-") )   {
            thru = true;
            continue;
         }

         int ifIndex = node.nameToIfIndex(t);
         if ( thru ) {
            for ( int i = start; i <= ifIndex; i++ ) {
               set.setBit(i);
            }
            thru = false;
         }
         else {
            set.setBit(ifIndex);
         }
         start = ifIndex;
      }
      return set;
   }

}
