package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.SnmpCounter;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpTimeticks;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.util.Array;

import org.junit.Test;

public class GraphTableTest {
    /** A page of two counters, one row per variable, or one row for instance 7 if multi. */
    static GraphTable page(boolean multi) {
        Array indexes = new Array();
        indexes.addElement(new int[] {7});
        GraphTable g = multi ? new GraphTable(new String[] {"a", "b"}, indexes) : new GraphTable(new String[] {"a", "b"});
        new DMDialog(null, null).setAttr(g, "t", "", null);
        g._data = new Array();
        for (int i = multi ? 1 : 0; i < 2; i++) g._data.addElement(new Object[7]);
        g._baseData = new double[2];
        g._absolute = new SnmpVar[1][2];
        g._baseAbsolute = new double[1][2];
        KTableModel m = new KTableModel();
        m.setHeaders(GraphTable._Headers);
        m.setData(g._data);
        g._table = new KTable(m);
        return g;
    }

    /** One poll response: uptime in seconds, then counters a and b of instance 7. */
    static void poll(GraphTable g, int secs, long a, long b) {
        SnmpPDU pdu = new SnmpPDU((byte) -94, new Array());
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 2, 1, 1, 3, 0}), new SnmpTimeticks(secs * 100L));
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 9, 1, 7}), new SnmpCounter(a));
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 9, 2, 7}), new SnmpCounter(b));
        g._response.addElement(new Response(null, 0, pdu, false));
        g.run();
    }

    static double cell(GraphTable g, int row, int col) {
        return ((Double) ((Object[]) g._data.elementAt(row))[col]).doubleValue();
    }

    @Test
    public void clearRestartsCounterDeltasFromTheClearedValue() {
        GraphTable g = page(false);
        poll(g, 100, 1000, 0);
        poll(g, 105, 1500, 0);
        assertEquals(500, cell(g, 0, 2), 0); // cumulative
        g.clearAction();
        poll(g, 110, 1800, 0);
        assertEquals(300, cell(g, 0, 2), 0); // was 3300
        poll(g, 115, 2000, 0);
        assertEquals(500, cell(g, 0, 2), 0);
        assertEquals(40, cell(g, 0, 6), 0); // last rate: 200 in 5 s
    }

    @Test
    public void clearZeroesEveryColumnAndRebasesEveryCounterOfAnInstance() {
        GraphTable g = page(true);
        poll(g, 100, 1000, 100);
        poll(g, 105, 1500, 600);
        assertEquals(100, cell(g, 0, 2), 0); // rate of b: 500 in 5 s
        g.clearAction();
        assertEquals(0, cell(g, 0, 1), 0);
        assertEquals(0, cell(g, 0, 2), 0);
        poll(g, 110, 1800, 700);
        assertEquals(60, cell(g, 0, 1), 0);
        assertEquals(20, cell(g, 0, 2), 0);
        poll(g, 115, 2000, 750);
        assertEquals(40, cell(g, 0, 1), 0);
        assertEquals(10, cell(g, 0, 2), 0);
    }
}
