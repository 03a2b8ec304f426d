/*
 * Maps SNMP error-status codes to readable names and serves as the library's checked exception.
 * toError looks a code up first in the built-in name table, then in an optional MibEnum list
 * installed through setEnum, and otherwise falls back to a generic text.
 */
package com.galtetix.lib.snmp;

public class SnmpException extends Exception
{
    public final static byte NOERROR = 0;
    public final static byte TOOBIG = 1;
    public final static byte NOSUCHNAME = 2;
    public final static byte BADVALUE = 3;
    public final static byte READONLY = 4;
    public final static byte GENERR = 5;
    public final static byte NOACCESS = 6;
    public final static byte WRONGTYPE = 7;
    public final static byte WRONGLENGTH = 8;
    public final static byte WRONGENCODING = 9;
    public final static byte WRONGVALUE = 10;
    public final static byte NOCREATION = 11;
    public final static byte INCONSISTENTVALUE = 12;
    public final static byte RESOURCEUNAVAILABLE = 13;
    public final static byte COMMITFAILED = 14;
    public final static byte UNDOFAILED = 15;
    public final static byte AUTHORIZATIONERROR = 16;
    public final static byte NOTWRITABLE = 17;
    public final static byte INCONSISTENTNAME = 18;
    public final static byte NOSUCHOBJECT = 19;
    public final static byte NOSUCHINSTANCE = 20;
    public final static byte ENDOFMIBVIEW = 21;

    /**
     * Indexed by error code: each constant above, 0 through 21, equals the position of its name
     * here, so the order must stay in step with those values.
     */
    static final String[] _ErrTypes = {
        "noError","tooBig","noSuchName","badValue",
        "readOnly","genErr","noAccess","wrongType",
        "wrongLength","wrongEncoding","wrongValue",
        "noCreation","inconsistentValue","resourceUnavailable",
        "commitFailed","undoFailed","authorizationError","notWritable",
        "inconsistantName", "noSuchObject", "noSuchInstance", "endOfMibView"
    };

    static MibEnum _Enum[];

    public SnmpException(String msg)
    {
        super(msg);
    }

    public static String toError(int err)
    {
        // Built-in codes win over enum labels; for example toError(2) returns "noSuchName" without
        // consulting _Enum.
        if (err >= 0 && err < _ErrTypes.length)
            return _ErrTypes[err];
        if (_Enum != null) {
            for (int i = 0; i < _Enum.length; i++)
                if (_Enum[i].getValue() == err)
                    return _Enum[i].getLabel();
        }
        // Reached for negative or unknown codes, e.g. toError(99) with no matching label yields
        // "error 99".
        return "error " + err;
    }

    public static void setEnum(MibEnum[] me) {
        _Enum = me;
    }
}
