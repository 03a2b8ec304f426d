/*
 * Checks that DMDialog.evaluateUse enables or disables each page's tab by the use rule set on that
 * page. A one-node MIB is loaded so that the name "useVar" resolves. The session's get returns
 * whatever the shared array cell holds, which lets the test change the device's answer between two
 * evaluations.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.util.Array;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPanel;

import org.junit.Test;

public class DMDialogTest {
    /** A page that builds empty panels */
    static class Page extends DMPanel {
        /**
         * A page with no variables: isBuilt turns true once build has created the container, and
         * the page has no buttons.
         */
        Page() { super(new String[0]); }
        protected boolean isBuilt() { return _container != null; }
        protected void build() { _container = new JPanel(); _buttonPanel = new JPanel(); }
        protected void get() {}
        protected Array getButtons() { return new Array(); }
    }

    @Test
    public void evaluateUseEnablesTabsBySetUseRule() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(b);
        // MibNode.load reads a count and then that many name and node pairs, in that order; one
        // pair is written here.
        o.writeInt(1);
        o.writeObject("useVar");
        o.writeObject(new MibNode(new short[] {9}, (byte) 2, (byte) 1, false, (short) 0, 0, 0, null, null));
        o.close();
        MibNode.load(new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())));
        // A one-element array, so the anonymous session can read a value the test changes later.
        int[] value = {1};
        SnmpSession s = new SnmpSession() {
            public SnmpVar get(SnmpOID oid) { return new SnmpInt(value[0]); }
        };
        DMDialog d = new DMDialog(null, s);
        Page equals1 = new Page(), greater1 = new Page();
        equals1.setUse("useVar", 1, DMPanel.EQUALS);
        greater1.setUse("useVar", 1, DMPanel.GREATER);
        // Each setAttr adds the page as a tab, so equals1 is tab 0 and greater1 is tab 1.
        d.setAttr(equals1, "A", "", null);
        d.setAttr(greater1, "B", "", null);

        d.evaluateUse();
        assertTrue(d._tabs.isEnabledAt(0));
        assertFalse(d._tabs.isEnabledAt(1));
        // With the value at 2, the EQUALS 1 rule fails and the GREATER 1 rule holds, so tab 0 is
        // disabled and the selection must move to tab 1, the one still enabled.
        value[0] = 2;
        d.evaluateUse();
        assertFalse(d._tabs.isEnabledAt(0));
        assertTrue(d._tabs.isEnabledAt(1));
        assertEquals(1, d._tabs.getSelectedIndex());
        d.dispose();
    }
}
