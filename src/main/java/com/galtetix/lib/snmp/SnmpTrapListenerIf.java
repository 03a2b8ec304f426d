package com.galtetix.lib.snmp;

/**
 * Receives the traps a session gets; SNMPv1 traps arrive converted to SNMPv2 form.
 */
public interface SnmpTrapListenerIf {
   void trapReceived(SnmpSession session, SnmpPDU pdu);
}
