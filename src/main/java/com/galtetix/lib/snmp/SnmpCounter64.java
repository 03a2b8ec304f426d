package com.galtetix.lib.snmp;

/**
 * This class represents the SNMPv2 Unsigned Counter64 type.
 * A 64 bit number.
 * @see SnmpUInt32
 */
public class SnmpCounter64 extends SnmpVar
{
    long _value;
/**
 * Construct an SnmpCounter64 from a long.
 *
 * @param    val     a long
 */
public SnmpCounter64(long val)
{
    _value = val;

    // 70 is the application tag for Counter64 in the SNMPv2 SMI (0x46).
    _type = COUNTER64;
}
/**
 * Construct an SnmpCounter64 from an encoded byte array.
 *
 * @param   stream
 * @param   len
 * @exception    SnmpException    thrown if not a Counter64
 */
protected SnmpCounter64(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseCounter64(stream, len));
}
/**
 * Get the long value.
 *
 * @return   a long
 */
public final long getValue()
{
    return _value;
}
/**
 * Convert the SnmpCounter64 value to a string.
 *
 * @return    string representation.
 */
public String
toString()
{
    return Long.toString(_value);
}

public long
getDelta(SnmpCounter64 prev)
{
    // Long subtraction wraps modulo 2^64, so the delta stays right after one wrap of the unsigned
    // counter if the true increase is below 2^63. Example: prev = -1 (2^64-1 unsigned), current =
    // 4 gives 5.
    return (_value - prev._value);
}
protected void
encode(SnmpOutputStream stream)
  throws SnmpException
{
    SnmpASN1.buildOctet(stream, COUNTER64, java.math.BigInteger.valueOf(_value).toByteArray());
}
}
