/*
 * Port table with a Clear Session Stats button. When pressed, it gathers the distinct port indexes
 * from column 0 of all rows and sends one SET PDU that writes a port index and a clear value for
 * each port. It then reloads the table with get(). Every other button goes to the base table.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;

public class RealServerPortTable extends EditTable {
    JButton[] _button;

    public RealServerPortTable(String[] vars) {
        super(vars);
    }

    public void buildButtons() {
        String[] b = {"Clear Session Stats"};
        _button = createCustomButtons(b, this);
        super.buildButtons();
        // Enabled at once, whatever the row selection.
        _button[0].setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
        // Compared by reference with the custom button.
        if (e.getSource() == _button[0]) {
            // Clear session stats of every port in the table
            int[] operSlbPortIndex_Oid = MibNode.get("operSlbPortIndex").getOid();
            int[] operSlbPortClrSessionTab_Oid = MibNode.get("operSlbPortClrSessionTab").getOid();

            // Row index of the operation entries, starting at 1
            int portIndex = 1;
            SnmpPDU pdu;
            // Distinct port indexes of all rows
            HashSet portSet = new HashSet();
            Integer port;

            // Every row is read, not just selected ones, and the set drops duplicate ports so each
            // is written once. HashSet order decides which port gets which entry index.
            int numRows = _table.getModel().getRowCount();
            for (int i = 0; i < numRows; ++i) {
                portSet.add(new Integer(((SnmpInt) _table.getModel().getValueAt(i, 0)).
                                        getValue()));
            }

            // Create an empty SET PDU
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());

            // for each port, insert appropriate OID and values into the PDU
            for (Iterator i = portSet.iterator(); i.hasNext(); ) {
                port = (Integer) i.next();
                // Each port takes the next entry index: ports 5 and 7 fill entries 1 and 2, each
                // pairing operSlbPortIndex with the port number and operSlbPortClrSessionTab with
                // value 2.
                pdu.addVar(new SnmpOID(operSlbPortIndex_Oid, portIndex),
                           new SnmpInt(port.intValue()));
                pdu.addVar(new SnmpOID(operSlbPortClrSessionTab_Oid, portIndex), new SnmpInt(2));
                portIndex++;
            }
            try {
                // An empty table still sends a PDU without variables. get() refreshes only after a
                // successful send.
                getSession().send(pdu);
                get();
            } catch (SnmpException ex) {
              Util.errorMessage(ex);
            }
        } else
            super.actionPerformed(e);
    }
}
