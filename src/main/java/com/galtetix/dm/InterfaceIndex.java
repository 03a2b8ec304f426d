/*
 * An SnmpInt interface index that converts to and from interface names through
 * Discover._IfIndexIf, and prints as the name.
 */
package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpInt;

public class InterfaceIndex extends SnmpInt {

    public InterfaceIndex(SnmpInt var) {
        super(var.getValue());
    }

    public InterfaceIndex(String ifName) {
        super(Discover._IfIndexIf.nameToIfIndex(ifName));
    }

    public String toString() {
        return Discover._IfIndexIf.ifIndexToName(getValue());
    }
}
