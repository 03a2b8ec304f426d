package com.galtetix.lib.snmp;

/**
 * This class represents the SNMPv2 UInteger32 type, and is the base of the other unsigned 32 bit
 * types (Counter, Gauge, TimeTicks), which differ only by their tag.
 */
public class SnmpUnsignedInt extends SnmpVar
{
    long _value;

public SnmpUnsignedInt(long val)
{
    _value = val;
    _type = UINTEGER32;
}
/**
 * Construct an SnmpUnsignedInt from decimal text, as a table cell editor does.
 */
public SnmpUnsignedInt(String val)
{
    this(Long.parseLong(val.trim()));
}
protected SnmpUnsignedInt(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseLong(stream, len));
}
public final long getValue()
{
    return _value;
}
public String toString()
{
    return Long.toString(_value);
}
protected void encode(SnmpOutputStream stream)
  throws SnmpException
{
    SnmpASN1.buildLong(stream, _value, _type);
}
}
