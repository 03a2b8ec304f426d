package com.galtetix.lib.snmp;

/**
 * This class represents the Opaque type, an octet string with its own tag.
 */
public class SnmpOpaque extends SnmpString
{
protected SnmpOpaque(SnmpInputStream stream, int len)
  throws SnmpException
{
    super(stream, len);
    _type = OPAQUE;
}
}
