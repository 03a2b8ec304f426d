package com.galtetix.lib.snmp;

/**
 * This class represents the Counter32 type.
 */
public class SnmpCounter extends SnmpUnsignedInt
{
public SnmpCounter(long val)
{
    super(val);
    _type = COUNTER;
}
protected SnmpCounter(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseLong(stream, len));
}
}
