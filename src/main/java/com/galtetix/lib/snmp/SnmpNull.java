package com.galtetix.lib.snmp;

/**
 * This class represents the null object type.
 *
 * @see	SnmpVarBind
 * @see	SnmpPDU
 */
public class SnmpNull extends SnmpVar
{
    byte _error;
/**
 * Construct a null object.
 *
 */
public
SnmpNull()
{
    _type = NULL;
}

/**
 * Construct a null object with an SNMPv2 exception flag
 *
 */
public
SnmpNull(byte error)
{
    _type = NULL;
    _error = error;
}

/**
 * Convert the SnmpNull value to a string.
 *
 * @return	string representation.
 */
public String
toString()
{
    // A plain null has error 0, so it prints "noError".
    return SnmpException.toError(_error);
}

protected void 
encode(SnmpOutputStream stream)
  throws SnmpException
{
    // With no error, a NULL header (tag 5) with zero length is written. Otherwise the error byte
    // itself is written as the tag, with empty content.
    SnmpASN1.buildHeader(stream,_error==SnmpException.NOERROR?NULL:_error,0); 
}
}
