package com.galtetix.lib.snmp;

/**
 * A textual convention: its name, the base type, and its enumerations if any.
 */
public class MibTC implements java.io.Serializable
{
   String _label;
   MibEnum[] _enums;
   byte _type;

   public MibTC(String label, MibEnum[] enums, byte type)
   {
      _label = label;
      _enums = enums;
      _type = type;
   }
}
