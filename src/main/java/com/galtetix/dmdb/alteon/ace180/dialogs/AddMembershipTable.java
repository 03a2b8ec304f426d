/*
 * Adds a "Ports..." button to an editable SNMP table. For the selected row it reads that entry's
 * port membership string and opens VlanPortDialog to edit it. The constructor's three MIB variable
 * names say where the membership is read and which variables the dialog uses to add and remove
 * ports.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.Util;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;

public class AddMembershipTable extends EditTable
{
	JButton[] 		_button;
	String			_portsVar;
	String			_addVar;
	String			_removeVar;

	public AddMembershipTable(String[] vars, String portsVar, String addVar, String removeVar)
	{
		super(vars);
		_portsVar = portsVar;
		_addVar = addVar;
		_removeVar = removeVar;
	}

	public void buildButtons()
	{
		String[] labels = new String[] { "Ports..." };
		_button = createCustomButtons(labels, this);
		super.buildButtons();
	}

	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
		if ( _button != null)
		{
			// The button is enabled only while a row is selected. The null check guards against
			// selection events that arrive before buildButtons has created it.
			_button[0].setEnabled(!((DefaultListSelectionModel) e.getSource()).isSelectionEmpty());
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String b = ((AbstractButton)e.getSource()).getText();
		if (b.startsWith("Ports"))
		{
			if (_table.getSelectedRow() == -1)
			{
				return;
			}
			try
			{
				// Column 0 holds the row's integer index, which is appended to the ports
				// variable's OID to fetch that entry's membership. An SNMP failure shows an error
				// message and no dialog opens.
				int index = ((SnmpInt)getValueAt(_table.getSelectedRow(), 0)).getValue();
				SnmpString ports =
					(SnmpString) getSession().get( new SnmpOID( MibNode.get(_portsVar).getOid(), index));
				VlanPortDialog d = 
					new VlanPortDialog((JFrame)_parent.getParent(), index, ports.getValue(), getSession(), _addVar, _removeVar);
				d.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), (AbstractButton)e.getSource(), d.getSize()));
				d.setVisible(true);
			} 
			catch ( SnmpException ex )
			{
				Util.errorMessage(ex);
			}
		}
		else {
			super.actionPerformed(e);
		}
	}
}
