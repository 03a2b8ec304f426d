/*
 * Edits which ports belong to one entry, using the caller's index and the add and remove MIB
 * variable names. The constructor presets the nine-button chooser from the current port bitmap. On
 * Modify, actionPerformed compares each button with that bitmap and sends one SET holding add-port
 * and remove-port variables only for ports that changed.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class VlanPortDialog extends JDialog implements ActionListener {

	static String[] _Labels = new String[] {"Ports:"};
	
	/**
	 * Wrapped in a one-element array to pass to DialogUtil.buildPanel alongside the one-label
	 * list.
	 */
	GroupButtonPanel[] _portChooser;
	SnmpSession _session;
	/**
	 * The membership bitmap as received; it is not updated after a send.
	 */
	byte[] _curPorts;
	int _index;
	String _addVar;
	String _removeVar;
	
	public VlanPortDialog(JFrame parent, int index, byte[] curPorts, SnmpSession session, String addVar, String removeVar) {
	    super(parent, new String(index + " Port Membership"));
	    _session = session;
	    _index = index;
	    _curPorts = curPorts;
	    _portChooser = new GroupButtonPanel[1];
	    _portChooser[0] = TrunkInsert5.createPortChooser();
	    _addVar = addVar;
	    _removeVar = removeVar;

	    // Button i (port i+1) reads bit i+2 of the bitmap, so port 1 is bit 2. All nine buttons
	    // are read whatever the port count.
	    for (int i=0; i<9; i++)
		_portChooser[0].getButton(i).setSelected(MibVariableFormat.getBit(_curPorts, i+2));
	    
	    DialogUtil.buildDialog(this, 
	    		parent, 
	    		DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _portChooser));
	    getRootPane().getDefaultButton().setText("Modify");
	}

	public void actionPerformed(ActionEvent e) {
	    JButton button = (JButton) e.getSource();
	    char buttonName = button.getActionCommand().charAt(0);
	    // Only a command starting with 'M' sends the change; other buttons just close the dialog.
	    if (buttonName == 'M') {
			int[] addPort = MibNode.get(_addVar).getOid();
			int[] removePort = MibNode.get(_removeVar).getOid();
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());
			for (int i=0; i<9; i++) {
				if (_portChooser[0].getButton(i).isSelected()) {
				    // Selected and not already a member means add port i+1; for example, bit 4
				    // clear with button 2 on adds port 3.
				    if (!MibVariableFormat.getBit(_curPorts, i+2))
						pdu.addVar(new SnmpOID(addPort, _index), new SnmpInt(i+1));
				}
				else if (MibVariableFormat.getBit(_curPorts, i+2)) {
				    // Unselected but previously a member means remove. Ports that did not change
				    // send nothing, so an unchanged form sends an empty SET.
				    pdu.addVar(new SnmpOID(removePort, _index), new SnmpInt(i+1));
				}
			}
			try {	
			    // The dialog closes on success; on error it reports the exception and stays open.
			    _session.send(pdu);
			    setVisible(false);
			} catch (SnmpException ex) {
			    Util.errorMessage(ex);
			}
	    }
	    else
		setVisible(false);
	}
	
}
