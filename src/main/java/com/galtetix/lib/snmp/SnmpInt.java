package com.galtetix.lib.snmp;

/**
 * This class represents the ASN.1 INTEGER (Integer32) type.
 */
public class SnmpInt extends SnmpVar
{
    protected int _value;

public SnmpInt(int val)
{
    _value = val;
    _type = INTEGER;
}
/**
 * Construct an SnmpInt from decimal text, as a table cell editor does.
 */
public SnmpInt(String val)
{
    this(Integer.parseInt(val.trim()));
}
protected SnmpInt(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseInteger(stream, len));
}
public int getValue()
{
    return _value;
}
public String toString()
{
    return Integer.toString(_value);
}
protected void encode(SnmpOutputStream stream)
  throws SnmpException
{
    SnmpASN1.buildInteger(stream, _value);
}
}
