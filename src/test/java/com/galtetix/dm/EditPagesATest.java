/*
 * Checks the conversion and sending rules of EditForm and EditTable against a MIB read from a
 * resource file. Form fields turn their text into typed SNMP values, checked against their range
 * and length. set sends only the fields marked as changed. setChangedCells builds one set request
 * from a row's edited cells, using that row's index. _Sent records the PDU passed to a synchronous
 * send.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.*;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.util.Array;

import java.io.ObjectInputStream;
import java.util.Properties;

import javax.swing.JComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the Edit pages rest on, over the switch family's MIB (mib83.dat). */
public class EditPagesATest {
    /**
     * The last PDU handed to the session's synchronous send; it is static so the anonymous session
     * can store it.
     */
    static SnmpPDU _Sent;

    @BeforeClass
    public static void mib() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(EditPagesATest.class.getResourceAsStream("/com/galtetix/dmdb/alteon/ace180/mib83.dat"))) {
            MibNode.load(in);
        }
        com.galtetix.lib.ui.Util.setClass(DeviceManager.class); // EditTable's button icons
        // Empty alias and unit tables, so no entries loaded elsewhere change labels or messages.
        DMPanel._Aliases = new Properties();
        DMPanel._Units = new Properties();
    }

    /**
     * Sets the text of field i, then returns the converted value prefixed by "no error: ", or the
     * SnmpException message, so that each check compares a single string.
     */
    static String error(EditForm f, int i, String text) {
        f.setComponentText(i, text);
        try {
            return "no error: " + f.getComponentValue(i);
        } catch (SnmpException e) {
            return e.getMessage();
        }
    }

    @Test
    public void formFieldsConvertToTheirTypeWithinTheirRangeAndLength() throws Exception {
        EditForm f = new EditForm(new String[] {"agPortNewCfgPVID", "dot1dStpPortPriority", "sysName", "ipNewCfgIntfAddr"});
        f.buildForm();
        f.setComponentText(0, "4095");
        assertEquals(4095, ((SnmpInt) f.getComponentValue(0)).getValue());
        assertTrue(error(f, 0, "4096").startsWith(" 1..4")); // the field's range label
        assertEquals("For input string: \"x\"", error(f, 0, "x"));
        assertEquals("no error: 300", error(f, 1, "300")); // a range from 0 is left to the field's focus check
        // 256 characters, one more than the 255-byte limit named in the message.
        assertEquals("longer than 255 bytes", error(f, 2, new String(new char[256]).replace('\0', 'a')));
        f.setComponentText(3, "10.1.2.3");
        assertEquals(new SnmpIpAddress("10.1.2.3").toString(), f.getComponentValue(3).toString());
    }

    @Test
    public void setSendsOnlyTheChangedFieldsAtTheirInstance() throws Exception {
        DMDialog d = new DMDialog(null, new SnmpSession() {
            // set goes through this synchronous send, which keeps the PDU for the assertions.
            public synchronized SnmpPDU send(SnmpPDU pdu) { return _Sent = pdu; }
        });
        // A ".2" suffix on a name selects instance 2, which appears as the last sub-identifier of
        // the OID that is sent.
        EditForm f = new EditForm(new String[] {"agNewCfgTrapHostIpAddr.2", "agNewCfgTrapHostCommString.2", "snmpEnableAuthenTraps"});
        d.setAttr(f, "TrapHosts", "", null);
        f.build();
        f.setComponentText(0, "10.1.1.9");
        f.setComponentText(1, "unmarked");
        // Only field 0 is marked as changed, so the edited text of field 1 must not be sent.
        f.setChanged((JComponent) f.getComponentAt(0));
        f.set();
        assertEquals(1, _Sent.getVariables().size());
        SnmpVarBind vb = (SnmpVarBind) _Sent.getVariables().elementAt(0);
        assertEquals(new SnmpOID(MibNode.get("agNewCfgTrapHostIpAddr").getOid(), 2).toString(), vb.getOid().toString());
        assertEquals("10.1.1.9", vb.getVar().toString());
        // A successful set clears the field's changed mark.
        assertFalse(f.isChanged(0));
        EditForm p = new EditForm(new String[] {"pmNewCfgMonitoringPort"});
        d.setAttr(p, "Mirror", "", null);
        p.setIndex(new int[] {0});
        p.build();
        p.setChanged(((com.galtetix.lib.ui.FieldPanel) p.getComponentAt(0)).getField()); // a chosen port, then cleared
        try {
            p.set();
            fail();
        } catch (SnmpException e) {
            // Errors read as the variable name, a colon, then the reason.
            assertEquals("pmNewCfgMonitoringPort: Bad port", e.getMessage());
        }
        d.dispose();
    }

    @Test
    public void changedCellsAreSetAtTheirRowsIndexWithinTheirRange() throws Exception {
        EditTable t = new EditTable(new String[] {"ipNewCfgIntfIndex", "ipNewCfgIntfVlan", "ipNewCfgIntfState"});
        // The page is never built, so its MibNodes are looked up by its variable names and
        // assigned directly.
        t._mibNodes = new MibNode[] {MibNode.get(t._vars[0]), MibNode.get(t._vars[1]), MibNode.get(t._vars[2])};
        MibEnum[] state = t._mibNodes[2].getEnums();
        KTableModel m = new KTableModel();
        m.setHeaders(new String[] {"Index", "Vlan", "State"});
        m.setEditable(new boolean[] {false, true, true});
        Array rows = new Array();
        // A row is its three cell values, then null, then the row's index {3}; setChangedCells
        // takes the instance for the OIDs from that index.
        rows.addElement(new Object[] {new SnmpInt(3), new SnmpInt(1), state[0], null, new int[] {3}});
        m.setData(rows);
        m.setValueAt("20", 0, 1); // as the cell editor hands over its text
        m.setValueAt(state[1], 0, 2);
        SnmpPDU pdu = t.setChangedCells(m, 0);
        SnmpVarBind vlan = (SnmpVarBind) pdu.getVariables().elementAt(0), st = (SnmpVarBind) pdu.getVariables().elementAt(1);
        // Vlan is sent at its column OID followed by 3, the row's index, and its text "20" has
        // been converted to an integer.
        assertEquals(new SnmpOID(t._mibNodes[1].getOid(), 3).toString(), vlan.getOid().toString());
        assertEquals(20, ((SnmpInt) vlan.getVar()).getValue());
        assertEquals(state[1].getValue(), ((SnmpInt) st.getVar()).getValue());
        // 5000 lies outside 1..4095, so the whole request is refused with a message naming the
        // header and the range.
        m.setValueAt("5000", 0, 1);
        try {
            t.setChangedCells(m, 0);
            fail();
        } catch (SnmpException e) {
            assertEquals("Vlan: should be in range 1..4095", e.getMessage());
        }
        try {
            // Seven bytes, one more than the six allowed for this address variable.
            t.checkCell(new SnmpString(new byte[7]), MibNode.get("dot1dBaseBridgeAddress"), "Mac");
            fail();
        } catch (SnmpException e) {
            assertEquals("Mac: maximum bytes is 6", e.getMessage());
        }
    }
}
