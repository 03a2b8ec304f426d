/*
 * Extends the VLAN insert form with the shared nine-button port chooser, placed on grid row 4.
 * Each chosen port is added to the new VLAN through vlanNewCfgAddPort in the insert request.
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

public class VLANInsert5 extends InsertForm {

	GroupButtonPanel _portChooser;
	
	public VLANInsert5(InsertDialog parent, EditTable table) {
	    super(parent, table);
	}

	public void buildForm() {
	    // The base form must build its components first; the radio panels at positions 2 and 3 are
	    // then preset to their first and second choices.
	    super.buildForm();
	    ((RadioButtonPanel) getComponentAt(2)).setSelected(0);
	    ((RadioButtonPanel) getComponentAt(3)).setSelected(1);
	    _portChooser = TrunkInsert5.createPortChooser();
	    TrunkInsert5.layoutPortChooser(4, _container, _portChooser);
	}

	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
	    SnmpPDU pdu = super.buildInsertPDU(index, values);
	    
	    int[] vlanNewCfgAddPort = MibNode.get("vlanNewCfgAddPort").getOid();
	    // A selected button i adds port i+1 to the VLAN being inserted.
	    for (int i=0; i<DmId._NumPorts; i++) {
		if (_portChooser.getButton(i).isSelected())
		    pdu.addVar(new SnmpOID(vlanNewCfgAddPort, index), new SnmpInt(i+1));
	    }
	    
	    return pdu;
	}
	
}
