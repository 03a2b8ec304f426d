package com.galtetix.lib.jnm;

import com.galtetix.lib.snmp.MibEnum;
import com.galtetix.lib.snmp.SnmpInt;

/**
 * An INTEGER whose enums are bit masks; shown as the labels of the set bits.
 */
public class BitSet extends SnmpInt   {
   MibEnum[] _enums;

   public BitSet(MibEnum[] enums, int value)   {
      super(value);
      _enums = enums;
   }

   public MibEnum[] getEnums()   {
      return _enums;
   }

   public void setValue(int value)   {
      _value = value;
   }

   public String toString()   {
      StringBuffer sb = new StringBuffer();
      for ( int i = 0; i < _enums.length; i++ )
         if ( (_value & _enums[i].getValue()) > 0 )
            sb.append(sb.length() > 0 ? "," : "").append(_enums[i].getLabel());
      return sb.toString();
   }
}
