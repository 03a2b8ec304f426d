package com.galtetix.lib.snmp;

/**
 * This class represents the NsapAddress type, an octet string with its own tag.
 */
public class SnmpNsap extends SnmpString
{
protected SnmpNsap(SnmpInputStream stream, int len)
  throws SnmpException
{
    super(stream, len);
    _type = NSAP;
}
}
