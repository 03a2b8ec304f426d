/*
 * Tests EditForm in multi-row mode, where the dialog carries several instance indexes and each
 * response fills one table row. The static helpers mib and row are also used by other page tests.
 * mib loads a small in-memory MIB and resets the aliases and formats. row builds a response whose
 * values encode their row and column, so an assertion can tell which response filled which cell.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.util.Array;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.swing.JScrollPane;

import org.junit.Test;

public class EditFormTest {
    /** Loads read-only INTEGER columns names[i] = 1.3.6.1.9.(i+1); returns a session that sends nothing. */
    public static SnmpSession mib(String... names) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(b);
        o.writeInt(names.length);
        for (int i = 0; i < names.length; i++) {
            o.writeObject(names[i]);
            o.writeObject(new MibNode(new short[] {9, (short) (i + 1)}, (byte) 2, (byte) 1, false, (short) 0, 0, 0, null, null));
        }
        o.close();
        MibNode.load(new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())));
        // Aliases and variable formats are static on DMPanel, so each call resets them, and
        // nothing carries over from an earlier test.
        DMPanel._Aliases = new Properties();
        DMPanel.initMibVariableFormat(null);
        return new SnmpSession() {
            public int send(SnmpPDU pdu, SnmpCallbackIf target) { return 0; }
        };
    }

    /** A response holding row n of columns 1..cols, valued n + 10 (column - 1); n = 0 lies past the table. */
    public static SnmpPDU row(int n, int cols) {
        SnmpPDU pdu = new SnmpPDU((byte) -94, new Array());
        // Worked: row(6, 2) gives 1.3.6.1.9.1.6 = 6 and 1.3.6.1.9.2.6 = 16, while row(0, 2) puts
        // both values under column 9, past the columns loaded here, which ends a walk.
        for (int c = 1; c <= cols; c++) pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 9, n == 0 ? 9 : c, n}), new SnmpInt(n + 10 * (c - 1)));
        return pdu;
    }

    @Test
    public void multiRowFormFillsRowsInRequestOrder() throws Exception {
        DMDialog d = new DMDialog(null, mib("v1", "v2"));
        // With _isMultiple set and two indexes, the form shows one table row per index instead of
        // single fields.
        d._isMultiple = true;
        d._multipleIndeces.addElement(new int[] {5});
        d._multipleIndeces.addElement(new int[] {6});
        EditForm f = new EditForm(new String[] {"v1", "v2"});
        d.setAttr(f, "t", "", null);
        f._container = new JScrollPane();
        f.build();
        f.get();
        for (int port : new int[] {5, 6}) { // port 5 was taken as row 5 of 2
            f._response.addElement(new Response(null, 0, row(port, 2), false));
            f.run();
        }
        // Cell (0, 1) holds 5, which is row 5, column 1; cell (1, 2) holds 6 + 10 = 16. Together
        // they show that each response filled the row of its own request.
        assertEquals(5, ((SnmpInt) f._tableModel.getValueAt(0, 1)).getValue());
        assertEquals(16, ((SnmpInt) f._tableModel.getValueAt(1, 2)).getValue());
        d.dispose();
    }

    public static class Format {
        public static String upC(com.galtetix.lib.snmp.SnmpVar v) {
            return "port " + v;
        }
    }

    @Test
    public void multiRowFormNamesAndFormatsEachColumnByItsOwnNamePastSeparators() throws Exception {
        DMDialog d = new DMDialog(null, mib("pA", "pB", "upC"));
        // A static method of the format class that is named like a variable formats that
        // variable's column; here upC matches the third name.
        DMPanel.initMibVariableFormat(Format.class);
        d._isMultiple = true;
        d._multipleIndeces.addElement(new int[] {5});
        // The "-" entries act as separators and take no column, which leaves the headers blank, A,
        // B and upC.
        EditForm f = new EditForm(new String[] {"pA", "-", "pB", "-", "upC"});
        d.setAttr(f, "t", "p", null);
        f._container = new JScrollPane();
        f.build();
        f.get();
        f._response.addElement(new Response(null, 0, row(5, 3), false));
        f.run();
        assertEquals("[ , A, B, upC]", java.util.Arrays.toString(f._tableModel.getHeaders())); // the prefix only where it leads
        // Column 3 holds upC for row 5: the value 5 + 10 × 2 = 25, passed through Format.upC.
        assertEquals("port 25", f._tableModel.getValueAt(0, 3));
        // Resets the format class so it does not affect later tests.
        DMPanel.initMibVariableFormat(null);
        d.dispose();
    }
}
