/*
 * TimeTicks value: the unsigned 32-bit base with only its tag changed.
 */
package com.galtetix.lib.snmp;

/**
 * This class represents the TimeTicks type.
 */
public class SnmpTimeticks extends SnmpUnsignedInt
{
public SnmpTimeticks(long val)
{
    super(val);
    _type = TIMETICKS;
}
protected SnmpTimeticks(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseLong(stream, len));
}
}
