package com.galtetix.lib.snmp;

import java.util.StringTokenizer;

/**
 * This class represents an SNMP Object IpAddress type.
 *
 * @see	SnmpString
 * @see	SnmpVarBind
 * @see	SnmpPDU
 */
public class SnmpIpAddress extends SnmpString
{
/**
 * Construct a SnmpIpAddress from a four byte byte array.
 *
 * @param	addr 		a four byte byte array
 */
public
SnmpIpAddress(byte[] addr)
{
    super(addr);

    _type = IPADDRESS;
}

/**
 * Construct an SnmpIpAddress from a dot formatted ascii string.
 *
 * @param	dotted		a dot formatted ascii string
 * @exception    SnmpException    thrown if invalid format
 */
public
SnmpIpAddress(String dotted)
  throws SnmpException
{
    this(SnmpIpAddress.parse(dotted));
}

/**
 * Construct an SnmpIpAddress from an encoded byte array.
 *
 * @param	stream		an encoded byte array
 * @param	len		length of encoded byte array
 * @exception    SnmpException    thrown if not a SnmpIpAddress
 */
protected
SnmpIpAddress(SnmpInputStream stream, int len)
  throws SnmpException
{
    super(stream,len);

    _type = IPADDRESS;
}

public static byte[]
parse(String dotted)
  throws SnmpException
{
    try {
        StringTokenizer st = new StringTokenizer(dotted,".");
        byte[] result = new byte[st.countTokens()];
        // Exactly four dot-separated parts are required, so "10.0.0" and "10.0.0.0.1" are both
        // rejected.
        if (result.length != 4)
            throw new NumberFormatException();
        for (int i = 0; i < result.length; )
        {
            int subaddr = Integer.parseInt(st.nextToken());
            if (subaddr < 0 || subaddr > 255)
                throw new NumberFormatException();
            // Values 128..255 are stored as negative bytes, e.g. 200 becomes -56. toString(byte[])
            // masks them back with 0xff.
            result[i++] = (byte)subaddr;
        }
        return result;
    } catch (Exception e) {
        throw new SnmpException("bad ipAddress");
    }
}

/**
 * Convert the SnmpIpAddress value to a string.
 *
 * @return	string representation.
 */
public String
toString()
{
    // The dotted form is built from the bytes on first use and kept for later calls.
    if (_value == null && _byteValue != null)
        _value = toString(_byteValue);
    return _value;
}

public static String
toString(byte[] val)
{
    StringBuffer sb = new StringBuffer(15);
    sb.append(((int)val[0]&0xff));
    for (int i = 1; i < val.length; i++)
    {
        sb.append('.');
        sb.append(((int)val[i]&0xff));
    }
    return sb.toString();
}
}
