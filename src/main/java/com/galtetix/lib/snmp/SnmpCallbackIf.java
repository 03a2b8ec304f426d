package com.galtetix.lib.snmp;

/**
 * Receives the response to a request sent with SnmpSession.send(pdu, target), or the request
 * itself when it timed out.
 */
public interface SnmpCallbackIf {
   void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut);
}
