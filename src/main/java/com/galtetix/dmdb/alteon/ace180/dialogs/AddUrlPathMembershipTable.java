/*
 * Adds a "URL..." button to an editable SNMP table. For the selected row it fetches that entry's
 * URL bitmap string and opens URLPathsDialog to edit it. It works like AddMembershipTable,
 * differing only in the button label, the dialog and the variable names passed in.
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

public class AddUrlPathMembershipTable extends EditTable
{
	JButton[] 	_button;
	String		_UrlBmap;
	String		_addVar;
	String		_removeVar;

	public AddUrlPathMembershipTable(String[] vars, String UrlVar, String addVar, String removeVar)
	{
		super(vars);
		_UrlBmap = UrlVar;
		_addVar = addVar;
		_removeVar = removeVar;
	}

	public void buildButtons()
	{
		String[] labels = new String[] { "URL..." };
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
		if (b.startsWith("URL"))
		{
			if (_table.getSelectedRow() == -1)
			{
				return;
			}
			try
			{
				// Column 0 holds the row's integer index, which is appended to the bitmap
				// variable's OID to fetch that entry's URL bitmap. An SNMP failure shows an error
				// message instead of the dialog.
				int index = ((SnmpInt)getValueAt(_table.getSelectedRow(), 0)).getValue();
				SnmpString urls =
					(SnmpString) getSession().get( new SnmpOID( MibNode.get(_UrlBmap).getOid(), index));
				URLPathsDialog d = 
					new URLPathsDialog((JFrame)_parent.getParent(), index, urls.getValue(), getSession(), _addVar, _removeVar);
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
