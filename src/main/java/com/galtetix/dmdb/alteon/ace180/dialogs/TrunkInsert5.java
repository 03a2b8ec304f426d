/*
 * Extends the generic insert form with a row of nine toggle buttons, one per port, and adds each
 * chosen port to the new trunk group in the insert request. buildForm must run before
 * buildInsertPDU, because it creates the chooser that the request reads. The two static helpers
 * are shared: the VLAN insert forms and the VLAN port dialog build and place their choosers with
 * them.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.dm.InsertDialog;
import com.galtetix.dm.InsertForm;
import com.galtetix.dmdb.DmId;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.Util;

import java.awt.Container;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TrunkInsert5 extends InsertForm {

	/**
	 * The labels also set the button count, so there are nine buttons and button i stands for port
	 * i+1.
	 */
	final static String[] _Labels = new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
	
	GroupButtonPanel _portChooser;

	public TrunkInsert5(InsertDialog parent, EditTable table) {
	    super(parent, table);
	}

	public void buildForm() {
	    super.buildForm();
	    _portChooser = createPortChooser();
	    // Placed on grid row 2, below the rows the base form lays out.
	    layoutPortChooser(2, _container, _portChooser);
	}

	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
	    SnmpPDU pdu = super.buildInsertPDU(index, values);
	    int[] trunkGroupNewCfgAddPort = MibNode.get("trunkGroupNewCfgAddPort").getOid();
	    for (int i=0; i<DmId._NumPorts; i++) {
		// Only the first DmId._NumPorts buttons are read. Each selected one adds an add-port
		// variable at the new row's index with value i+1, so button 0 adds port 1.
		if (_portChooser.getButton(i).isSelected())
		    pdu.addVar(new SnmpOID(trunkGroupNewCfgAddPort, index), new SnmpInt(i+1));
	    }
	    return pdu;
	}
	
	static GroupButtonPanel createPortChooser() {
	    GroupButtonPanel gbp = new GroupButtonPanel(_Labels, _Labels.length);
	    for (int i=0; i<_Labels.length; i++) {
		gbp.getButton(i).setMargin(Util.getNoBorder());
	    }
	    // With fewer than nine ports, the ninth button (port 9) is greyed out so it cannot be
	    // chosen.
	    if (DmId._NumPorts < 9)
		gbp.getButton(8).setEnabled(false);
	    return gbp;
	}
	
	static void layoutPortChooser(int y, Container c, JPanel chooser) {
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.insets = DialogUtil.getInsets();
	    gbc.gridx = 0;
	    gbc.gridy = y;
	    // The label is right-aligned in column 0 and the chooser left-aligned in column 1, so the
	    // two meet at the column boundary.
	    gbc.anchor = GridBagConstraints.EAST;
	    c.add(new JLabel("Ports:"), gbc);
	    gbc.gridx = 1;
	    gbc.anchor = GridBagConstraints.WEST;
	    c.add(chooser, gbc);
	}
	
}
