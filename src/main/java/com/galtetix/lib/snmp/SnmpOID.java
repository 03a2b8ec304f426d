package com.galtetix.lib.snmp;

import java.util.StringTokenizer;

/**
 * This class represents the SNMP Object Identifier type.
 *
 *
 * @see	SnmpPDU
 */
public class SnmpOID extends SnmpVar
{
    int[] _value;
/**
 * Construct an SnmpOID from an integer array containing the object ID.
 *
 * @param	id array containing the object ID
 */
public
SnmpOID(int[] id)
{
    // Keeps the caller's array rather than a copy, so later changes to it change this OID.
    _value = id;

    _type = OBJID;
}

/**
 * Construct an SnmpOID from an integer array containing the object ID
 * and appending the given index at the end
 *
 * @param	id array containing the object ID
 */
public
SnmpOID(int[] id,int index)
{
    // Example: id {1,3,6} with index 5 gives {1,3,6,5}.
    _value = new int[id.length+1];
    System.arraycopy(id,0,_value,0,id.length);
    _value[id.length] = index;

    _type = OBJID;
}

/**
 * Construct an SnmpOID from an integer array containing the object ID
 * and appending the given index array at the end
 *
 * @param	id array containing the object ID
 */
public
SnmpOID(int[] id,int[] index)
{
    _value = new int[id.length+index.length];
    System.arraycopy(id,0,_value,0,id.length);
    System.arraycopy(index,0,_value,id.length,index.length);

    _type = OBJID;
}

/**
 * Construct an SnmpOID from an encoded byte array.
 *
 * @param	stream		an encoded byte array
 * @param	len		length of encoded byte array
 * @exception    SnmpException    thrown if not a OID
 */
SnmpOID(SnmpInputStream stream, int len)
  throws SnmpException
{
    this(SnmpASN1.parseObjectId(stream,len));
}

public final boolean
startsWith(int[] oid)
{
    return startsWith(oid,_value);
}

public final boolean
startsWith(SnmpOID oid)
{
    return startsWith(oid.getValue(),_value);
}

/**
 * True when oid1 is a prefix of oid2, including when both are equal. An empty oid1 always matches.
 * The instance methods test whether this OID starts with the argument.
 */
public static boolean 
startsWith(int[] oid1, int[] oid2)
{
    if (oid1.length > oid2.length)
        return false;

    for (int i = 0; i < oid1.length && i < oid2.length; i++)
    {
        if (oid1[i] != oid2[i])
            return false;
    }
    return true;
}
/**
 * Get the SnmpOID's integer representation.
 *
 * @return	an integer array
 */
public final int[]
getValue()
{
    // Returns the internal array, not a copy.
    return _value;
}
/**
 * Convert the SnmpOID's value to a string.  The string will be of the form
 * of an dot formatted string.
 *
 * @return	string representation.
 */
public String
toString()
{
    return toString(_value);
}

public static String
toString(int[] id)
{
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < id.length; i++)
        sb.append("." + id[i]);
    // Every part gets a leading dot: {1,3,6} gives ".1.3.6", and an empty array gives "".
    return sb.toString();
}

public static int[]
stringToOid(String oidstr)
{
    // The leading dot is optional, so toString output parses back. An empty string throws
    // StringIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
    if (oidstr.charAt(0) == '.')
        oidstr = oidstr.substring(1);
    StringTokenizer st = new StringTokenizer(oidstr,".");
    int[] oid = new int[st.countTokens()];
    for (int i = 0; i < oid.length; i++)
        oid[i] = Integer.parseInt(st.nextToken());
    return oid;
}

protected void 
encode(SnmpOutputStream stream)
  throws SnmpException
{
    SnmpASN1.buildObjectId(stream,_value,_value.length);
}
}
