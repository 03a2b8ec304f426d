package com.galtetix.lib.snmp;

import com.galtetix.lib.util.Array;

import java.net.InetAddress;

/**
 * This class represents an SNMP protocol data unit.
 *
 *
 * @see	SnmpVar
 * @see	SnmpVarBind
 */
public class SnmpPDU
{
    /**
     * -128 is 0x80 as an int. ORed with 0x20 and the PDU number, it gives context-specific
     * constructed tags. Example: GET is 0xA0, which is -96 as a signed byte.
     */
    final static int ASN_CONTEXT = -128;
    final static int ASN_CONSTRUCTOR = 0x20;

/**
 * SNMP Get Request PDU type.
 */
    public final static byte GET_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x0);
/**
 * SNMP GetNext Request PDU type.
 */
    public final static byte GETNEXT_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x1);
/**
 * SNMP Get Response PDU type.
 */
    public final static byte GET_RSP_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x2);
/**
 * SNMP Set Request PDU type.
 */
    public final static byte SET_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x3);
/**
 * SNMPv1 Trap Request PDU type.
 */
    public final static byte TRP_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x4);
/**
 * SNMPv2 GetBulk Request PDU type.
 */
    public final static byte GETBULK_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x5);
/**
 * SNMPv2 Inform Request PDU type.
 */
    public final static byte INFORM_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x6);
/**
 * SNMPv2 Trap Request PDU type.
 */
    public final static byte TRP2_REQ_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x7);
/**
 * SNMPv3 Report PDU type.
 */
    public final static byte REPORT_MSG = (byte) (ASN_CONTEXT | ASN_CONSTRUCTOR | 0x8);
/**
 * SNMPv1 Version value.
 */
public final static int VERSION_1 = 0;
/**
 * SNMPv2c Version value.
 */
public final static int VERSION_2C = 1;
/**
 * SNMPv2 Version value.
 */
public final static int VERSION_2 = 2;
/**
 * SNMPv3 Version value.
 */
public final static int VERSION_3 = 3;

public final static int ROWSTATUS_CREATEANDGO = 4;
public final static int ROWSTATUS_DESTROY = 6;

/**
 * SNMPv1 trapType: coldStart.
 */
public final static byte TRAP_COLDSTART = (byte) 0x00;
/**
 * SNMPv1 trapType: warmStart.
 */
public final static byte TRAP_WARMSTART	= (byte) 0x01;
/**
 * SNMPv1 trapType: linkDown.
 */
public final static byte TRAP_LINKDOWN	= (byte) 0x02;
/**
 * SNMPv1 trapType: linkUp.
 */
public final static byte TRAP_LINKUP = (byte) 0x03;
/**
 * SNMPv1 trapType: authenticationFailure.
 */
public final static byte TRAP_AUTHFAIL = (byte) 0x04;
/**
 * SNMPv1 trapType: egpNeighborLoss.
 */
public final static byte TRAP_EGPNEIGHBORLOSS = (byte) 0x05;
/**
 * SNMPv1 trapType: enterpriseSpecific.
 */
public final static byte TRAP_ENTERPRISESPECIFIC = (byte) 0x06;


/**
 * Returns the shared array. Changing it changes the trap OIDs that decode builds.
 */
public static final int[] getTrapPrefix() { return _TrapPrefix; }

static final int[] _TrapPrefix = {1,3,6,1,6,3,1,1,5};

/**
 * sysUpTime without its ".0" instance suffix.
 */
static final int[] _SysUpTime = {1,3,6,1,2,1,1,3};


    InetAddress _address;
    int _port;

/**
 * Returns the destination/return InetAddress.
 * @return     The inet address.
 */
public final InetAddress
getAddress()
{
    return _address;
}

/**
 * Set the destination/return InetAddress.
 */
public final void
setAddress(InetAddress address)
{
    _address = address;
}

public String
getHostAddress()
{
    return _address.getHostAddress();
}

/**
 * Fetch the destination/return port.
 * @return     The port number.
 */
public final int
getPort()
{
    return _port;
}

/**
 * Set the destination/return port.
 */
public final void
setPort(int port)
{
    _port = port;
}

/**
 * The SNMP version of the PDU.
 *
 *
 */
    int _version = -1;
/**
 * Fetch the PDUs version.
 * @return     The version.
 */
public final int
getVersion()
{
    return _version;
}

/**
 * Sets the PDU version.
 * @param      version the version.
 */
public final void
setVersion(int version)
{
    _version = version;
}

/**
 * The snmp community of the PDU.
 *
 *
 */
    String _community;
/**
 * Fetch the PDUs community name.
 * @return     The community.
 */
public final String
getCommunity()
{
    return _community;
}

/**
 * Sets the PDU community name.
 *
 * @param      community
 */
public final void
setCommunity(String community)
{
    _community = community;
}

/**
 * The snmp command of the PDU.
 *
 *
 */
    byte _command;
/**
 * Fetch the PDU's command.
 * @return     the command.
 */
public final int
getCommand()
{
    // The byte is sign-extended, so GET_REQ_MSG comes back as -96, not 160. Compare against the
    // byte constants.
    return _command;
}

/**
 * Sets the PDU's command.
 * @param      command the command.
 */
public final void
setCommand(byte command)
{
    _command = command;
}

/**
 * The snmp request id of the PDU.
 *
 *
 */
    int _reqid;
/**
 * Fetch the request id for the PDU.
 * @return     the request id.
 */
public final int
getReqid()
{
    return _reqid;
}

/**
 * Sets the PDU's request id.
 * @param      reqid the request id.
 */
public final void
setReqid(int reqid)
{
    _reqid = reqid;
}

/**
 * The snmp error of the PDU.
 *
 *
 */
    int _error;
/**
 * Fetch the error code for the PDU.
 * @return     the error code.
 */
public final int
getError()
{
    return _error;
}

/**
 * Sets the PDU's error code.
 * @param      error the error code.
 */
public final void
setError(int error)
{
    _error = error;
}

public final void
setNonRptr(int nonrptr)
{
    // Non-repeaters share the error-status field, and max-repetitions shares error-index. This
    // matches their wire positions in a GetBulk PDU.
    _error = nonrptr;
}

public final int
getNonRptr()
{
    return _error;
}

/**
 * The snmp error index of the PDU.
 *
 *
 */
    int _errorIndex;
/**
 * Fetch the error index for the PDU.
 * @return     the error index.
 */
public final int
getErrorIndex()
{
    return _errorIndex;
}

/**
 * Sets the PDU's error index.
 * @param      errorIndex the error index.
 */
public final void
setErrorIndex(int errorIndex)
{
    _errorIndex = errorIndex;
}

public final void
setMaxRptr(int maxrept)
{
    _errorIndex = maxrept;
}

public final int
getMaxRptr()
{
    return _errorIndex;
}

/**
 * An array of variables (SnmpVarBinds) containing the PDUs data.
 *
 *
 */
    public Array _variables;
/**
 * Fetch the variables in the PDU.
 * @return     an array of vector of variable bindings.
 */
public final Array
getVariables()
{
    return _variables;
}

/**
 * Sets the PDU's variable vector.
 * @param      vars  an array (Vector) of SnmpVarBinds
 */
public final void
setVariables(Array vars)
{
    _variables = vars;
}

    SnmpCallbackIf _target;
    SnmpSession _session;
    long _timeSent;
    long _timeExpires;
    long _timeReceived;
    int _retries;

public final long
getTimeReceived()
{
    return _timeReceived;
}

public
SnmpPDU()
{
}

/**
 * This constructor and the empty one leave _variables null. Set it before calling addVar, reset,
 * decode, encode or toString.
 */
public
SnmpPDU(byte command)
{
    _command = command;
}

public
SnmpPDU(Array vars)
{
    _variables = vars;
}

public
SnmpPDU(byte command, Array vars)
{
    _command = command;
    _variables = vars;
}

public void
addNull(SnmpOID oid)
{
    addVar(oid,null);
}

public void
addVar(SnmpOID oid, SnmpVar var)
{
    _variables.addElement(new SnmpVarBind(oid,var));
}

public final SnmpVar
getVar(int index)
{
    return ((SnmpVarBind)_variables.elementAt(index)).getVar();
}

public int
getError(int index)
{
    // A PDU-level error takes precedence. The binding's own error is read only when the PDU
    // reports noError.
    if (_error == SnmpException.NOERROR)
        return ((SnmpVarBind)_variables.elementAt(index)).getError();
    else
        return _error;
}
public void
reset()
{
    // Only the bindings and request id are cleared. Version, community, error, error index and
    // address are kept.
    _variables.clear();
    _reqid = 0;
}

/**
 * Bindings are appended to _variables without clearing it first. Versions other than v1 and v2c
 * are rejected before the community is read. A v1 trap is rewritten as a v2 trap: a sysUpTime
 * binding, then a trap OID binding with a null value.
 */
public void
decode(SnmpInputStream stream)
  throws SnmpException
{
// header
    SnmpASN1.parseHeader(stream);
// version
    SnmpVar v = decodeType(stream,SnmpVar.INTEGER,"version");
    _version = ((SnmpInt)v).getValue();
    if (_version != VERSION_1 && _version != VERSION_2C)
        throw new SnmpException("only v1 and v2c supported");
// community
    v = decodeType(stream,SnmpVar.STRING,"community");
    _community = v.toString();
    _command = (byte)SnmpASN1.parseHeader(stream);
// begin varbinds
    if (_command == TRP_REQ_MSG) {
        // change to standard v2c trap always
        _command = TRP2_REQ_MSG;

        // enterprise
        v = decodeType(stream,SnmpVar.OBJID,"enterprise");
	// The agent address that follows is read and discarded.
	SnmpOID enterprise = (SnmpOID)v;
        // agentAddr
        v = decodeType(stream,SnmpVar.IPADDRESS,"agentAddress");
        // trapType
        v = decodeType(stream,SnmpVar.INTEGER,"trapType");
	int trapType = ((SnmpInt)v).getValue();
        // specificType
        v = decodeType(stream,SnmpVar.INTEGER,"specificType");
	int specificType = ((SnmpInt)v).getValue();
        // timeStamp
        v = decodeType(stream,SnmpVar.TIMETICKS,"time");
        long time = ((SnmpTimeticks)v).getValue();

	_variables.addElement(new SnmpVarBind(new SnmpOID(_SysUpTime),
				    new SnmpTimeticks(time)));
	int[] id;
	// Example: enterprise 1.3.6.1.4.1.9 with specific type 5 gives 1.3.6.1.4.1.9.5.0.
	if (trapType == TRAP_ENTERPRISESPECIFIC) {
	    id = new int[enterprise.getValue().length+2];
	    System.arraycopy(enterprise.getValue(),0,id,0,id.length-2);
	} else {
	    id = new int[_TrapPrefix.length+2];
	    System.arraycopy(_TrapPrefix,0,id,0,id.length-2);
	    // Generic traps map to the prefix plus trapType+1. Example: linkDown (2) gives
	    // 1.3.6.1.6.3.1.1.5.3.0.
	    specificType = trapType + 1;
	}
	id[id.length-2] = specificType;
	id[id.length-1] = 0;
	addNull(new SnmpOID(id));
    } else {
// reqid
        v = decodeType(stream,SnmpVar.INTEGER,"reqid");
        _reqid = ((SnmpInt)v).getValue();
// error
        v = decodeType(stream,SnmpVar.INTEGER,"error");
        _error = ((SnmpInt)v).getValue();
// error index
        v = decodeType(stream,SnmpVar.INTEGER,"errorIndex");
        _errorIndex = ((SnmpInt)v).getValue();
    } 
// varbind header
    SnmpASN1.parseHeader(stream);
// variable bindings
    try {
        // Every remaining byte in the stream is taken as a binding. A truncated binding surfaces
        // as an index error, which is reported as an SnmpException.
        while (stream.available() > 0)
        {
            SnmpVarBind vb = new SnmpVarBind();
            vb.decode(stream);
            _variables.addElement(vb);
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        throw new SnmpException("decode buffer overflow");
    }
}

SnmpVar
decodeType(SnmpInputStream stream, byte type, String msg)
  throws SnmpException
{
    SnmpVar v = SnmpASN1.decodeVar(stream);
    // A missing value or the wrong tag fails with a message naming the expected field.
    if (v == null || v._type != type)
        throw new SnmpException("PDU decode expected "+msg);
    return v;
}

public void
encode(SnmpOutputStream stream)
  throws SnmpException
{
    // The three headers are first written with length 0. After the body is written, each header is
    // rewritten in place with its real length. The body is never moved, so each header written
    // with its final length must take as many bytes as the placeholder did.
    int pos1 = stream._pos;

// header
    SnmpASN1.buildSequence(stream,0);
    int mark1 = stream._pos;

// version
    SnmpASN1.buildInteger(stream,_version);
// community
    SnmpASN1.buildOctet(stream,SnmpVar.STRING,_community.getBytes());

    int pos2 = stream._pos;

// pdu header
    SnmpASN1.encodeSequence(stream,_command,0);
    int mark2 = stream._pos;

// reqid
    SnmpASN1.buildInteger(stream,_reqid);
// error status
    SnmpASN1.buildInteger(stream,_error);
// error index
    SnmpASN1.buildInteger(stream,_errorIndex);

    int pos3 = stream._pos;
// varbind header
    SnmpASN1.buildSequence(stream,0);
    int mark3 = stream._pos;

    int i = 0;
    try {
        for (; i < _variables.size(); i++)
        {
            SnmpVarBind vb = (SnmpVarBind)_variables.elementAt(i);
            vb.encode(stream);
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        throw new SnmpException("encode buffer overflow: "+i);
    }

    int totalPktSize = stream._pos;

// now populate the headers
    stream._pos = pos1; 
// totalPktsize = sequence len, version, community, pdu data
    SnmpASN1.buildSequence(stream,totalPktSize-mark1);
    stream._pos = pos2;
// pdu length = reqid, error status, error index, varbinds
    SnmpASN1.encodeSequence(stream,_command,totalPktSize-mark2);
    stream._pos = pos3;
    SnmpASN1.buildSequence(stream,totalPktSize-mark3);
    // Leaves the position at the end of the message, so the caller sees the full size.
    stream._pos = totalPktSize;
}

public String
toString()
{
    StringBuffer sb = new StringBuffer(255);
    sb.append(_address.getHostAddress());
    // Responses and v2 traps are shown as received, with the receive time. Other commands are
    // shown as sent, with the send time. _address must be set.
    if (_command == SnmpPDU.GET_RSP_MSG || _command == SnmpPDU.TRP2_REQ_MSG)
	sb.append(" <- time=" + _timeReceived);
    else
	sb.append(" -> time=" + _timeSent);
    sb.append(" " + getCmd(_command));
    sb.append(" reqid=" + _reqid);
    sb.append(" community=" + _community);
    sb.append(" error=" + _error);
    sb.append(" errorIndex=" + _errorIndex + " ");


    for (int i = 0; i < _variables.size(); i++) {
        SnmpVarBind vb = (SnmpVarBind)_variables.elementAt(i);
        sb.append(MibNode.oidToName(vb.getOid().getValue()));
        // Values are printed only for commands that carry them. GET and GETNEXT list OIDs only.
        if (_command == SnmpPDU.SET_REQ_MSG
	     || _command == SnmpPDU.GET_RSP_MSG
	     || _command == SnmpPDU.TRP2_REQ_MSG) {
            sb.append("=");
            sb.append(vb.getVar());
        }
        sb.append(", ");
     }
     return sb.toString();
}

public String
getCmd(byte command)
{
    switch (command) {
        case SnmpPDU.GET_REQ_MSG: return "GET";
        case SnmpPDU.GETNEXT_REQ_MSG: return "NEXT";
        case SnmpPDU.SET_REQ_MSG: return "SET";
        case SnmpPDU.GET_RSP_MSG: return "RESP";
	case TRP2_REQ_MSG: 
        case SnmpPDU.TRP_REQ_MSG: return "TRAP";
        case SnmpPDU.GETBULK_REQ_MSG: return "BULK";
        // Other codes print unsigned, e.g. REPORT_MSG (0xA8) prints "168".
        default: return Integer.toString(((int)command)&0xff);
    }
}
}
