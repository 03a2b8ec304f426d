/*
 * Abstract base for SNMP values: each subclass keeps its ASN.1 tag byte in _type and writes its
 * own encoding. GAUGE and UNSIGNED32 share tag 66, so getType cannot tell them apart.
 */
package com.galtetix.lib.snmp;

public abstract class SnmpVar {
   public static final byte INTEGER=2;
   public static final byte BITSTRING=3;
   public static final byte STRING=4;
   public static final byte NULL=5;
   public static final byte OBJID=6;
   public static final byte IPADDRESS=64;
   public static final byte COUNTER=65;
   public static final byte GAUGE=66;
   public static final byte UNSIGNED32=66;
   public static final byte TIMETICKS=67;
   public static final byte OPAQUE=68;
   public static final byte NSAP=69;
   public static final byte COUNTER64=70;
   public static final byte UINTEGER32=71;
   /**
    * The three exception tags mark bindings an agent could not fill.
    */
   public static final byte NOSUCHOBJECTEXP=(byte)0x80;
   public static final byte NOSUCHINSTANCEEXP=(byte)0x81;
   public static final byte ENDOFMIBVIEWEXP=(byte)0x82;

   byte _type;
   
   final public byte getType() {
      return _type;
   }

   protected abstract void encode(SnmpOutputStream out) throws SnmpException;
}
