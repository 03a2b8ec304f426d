package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;

/**
 * Class to hold the state, PDU and timeout status of a SNMP response.
 * 
 */
public class Response
{
    /** Session for response message. */
    public SnmpSession _session;

    /** SnmpPDU parsed by the SNMP API. */
    public SnmpPDU _pdu;

    /** TRUE if the request timed out. */
    public boolean _timedOut;


    public Response(SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        // References are stored as given; the fields are public and may be reassigned later.
        _session = session;
        _pdu = pdu;
        _timedOut = timedOut;
    }
}
