package com.galtetix.lib.snmp;

/**
 * This class represents the Gauge32 type.
 */
public class SnmpGauge extends SnmpUnsignedInt
{
public SnmpGauge(long val)
{
    super(val);
    _type = GAUGE;
}
protected SnmpGauge(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseLong(stream, len));
}
}
