/*
 * Edits a port's form and adds a "Filters..." button that opens SelectionTableDialog on the
 * filters assigned to a port, read from the bitmap variable named in the constructor. Opened with
 * index 0, it becomes a table with one row per port from 1 to DmId._NumPorts, and the button then
 * acts on the selected row. Otherwise the button acts on the form's own index.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditForm;
import com.galtetix.dmdb.DmId;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.ui.Util;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class EditFiltersForPortForm extends EditForm
{
	JButton[] 	_button;
	String		_filterBmp;
	String		_addVar;
	String		_removeVar;

	/**
	 * Filter table columns for SelectionTableDialog. The constructor's vars parameter, which goes
	 * to the form itself, is a separate array.
	 */
	final String[] vars = 
	{
		"fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState", "fltNewCfgInvert",
		"fltNewCfgNat", "fltNewCfgSrcIp", "fltNewCfgSrcIpMask", "fltNewCfgDstIp", 
		"fltNewCfgDstIpMask", "fltNewCfgProtocol", "fltNewCfgRangeLowSrcPort",
		"fltNewCfgRangeHighSrcPort", "fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort"
	};

	public EditFiltersForPortForm(String[] vars, String filterBmp, String addVar, String removeVar)
	{
		super(vars);
		_filterBmp = filterBmp;
		_addVar = addVar;
		_removeVar = removeVar;
	}

	/**
	 * Opened for the whole switch (index 0: the SLB Ports tab of 5.x and 6.x), the form shows
	 * every port as a row, and "Filters..." acts on the selected one.
	 */
	protected boolean isMultiple()
	{
		return super.isMultiple() || getIndex()[0] == 0;
	}

	protected void build()
	{
		// super.isMultiple() is called here because this class's isMultiple is already true for
		// index 0. One row index {i} is queued per port and the container becomes a scroll pane
		// before super.build() runs.
		if (!super.isMultiple() && getIndex()[0] == 0)
		{
			for (int i = 1; i <= DmId._NumPorts; i++)
				getMultipleIndeces().addElement(new int[] {i});
			_container = new JScrollPane();
		}
		super.build();
	}

	public void buildButtons()
	{
		String[] labels = new String[] { "Filters..." };
		_button = createCustomButtons(labels, this);
		// In the multi-row view the button starts disabled until a row is selected.
		_button[0].setEnabled(!isMultiple());
		super.buildButtons();
	}

	public void actionPerformed(ActionEvent e)
	{
		String b = ((AbstractButton)e.getSource()).getText();
		if (b.startsWith("Filters"))
		{
			try
			{
				int[] index;
				if ( isMultiple() )
				{
					index = new int[1];
					int rowIndex =  _table.getSelectedRow();
					// The port number comes from the row's first cell as a string, because the
					// form's own index is 0 for the whole switch.
					index[0] = Integer.parseInt((String)_tableModel.getValueAt(rowIndex,0));
				}
				else
				{
					index = getIndex();
				}
				SnmpString filters =
					(SnmpString) getSession().get( new SnmpOID( MibNode.get(_filterBmp).getOid(), index));
				SelectionTableDialog d = 
					new SelectionTableDialog((JFrame)_parent.getParent(), true, index[0], filters.getValue(),
						getSession(), vars, _addVar, _removeVar);
				Point p = _parent.getLocationOnScreen();
				d.setLocation(p.x, p.y);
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

	public void valueChanged(ListSelectionEvent e)
	{
		// The base valueChanged is not called; the button only follows whether a row is selected.
		_button[0].setEnabled(_table.getSelectedRow() != -1);
	}
}
