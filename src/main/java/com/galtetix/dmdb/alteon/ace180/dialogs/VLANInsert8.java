/*
 * Builds the same VLAN insert form as VLANInsert5, with identical radio defaults and port
 * handling, but places the shared port chooser on grid row 5 instead of 4.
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
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.RadioButtonPanel;

public class VLANInsert8 extends InsertForm {

	GroupButtonPanel _portChooser;
	
	public VLANInsert8(InsertDialog parent, EditTable table) {
	    super(parent, table);
	}

	public void buildForm() {
	    // The radio panels at positions 2 and 3 can only be preset after the base build creates
	    // them.
	    super.buildForm();
	    ((RadioButtonPanel) getComponentAt(2)).setSelected(0);
	    ((RadioButtonPanel) getComponentAt(3)).setSelected(1);
	    _portChooser = TrunkInsert5.createPortChooser();
	    // Row 5, one row below VLANInsert5's chooser, using TrunkInsert5's layout helper.
	    TrunkInsert5.layoutPortChooser(5, _container, _portChooser);
	}

	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
	    SnmpPDU pdu = super.buildInsertPDU(index, values);
	    
	    int[] vlanNewCfgAddPort = MibNode.get("vlanNewCfgAddPort").getOid();
	    // Only ports up to DmId._NumPorts are read; for example, buttons 0 and 2 selected add
	    // ports 1 and 3.
	    for (int i=0; i<DmId._NumPorts; i++) {
		if (_portChooser.getButton(i).isSelected())
		    pdu.addVar(new SnmpOID(vlanNewCfgAddPort, index), new SnmpInt(i+1));
	    }
	    
	    return pdu;
	}
	
}
