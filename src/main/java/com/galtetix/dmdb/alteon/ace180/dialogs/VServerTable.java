/*
 * Shows a table of virtual servers with an extra "Services..." button that opens the services
 * dialog for the selected server through the shared dialog listener. The opened dialog is titled
 * with the host and the server number.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.DMDialog;
import com.galtetix.dm.DialogListener;
import com.galtetix.dm.EditTable;
import com.galtetix.lib.snmp.SnmpInt;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;

public class VServerTable extends EditTable {
    JButton[] _button;
    String _dialogActionCmd;

    public VServerTable(String[] vars, String dialogActionCmd) {
	super(vars);

	_dialogActionCmd = dialogActionCmd;
    }

    public void buildButtons() {
	String[] labels = new String[] {"Services..."};
	// The custom button is created before the base buttons and becomes _button[0].
	_button = createCustomButtons(labels, this);
	super.buildButtons();
    }

    public void valueChanged(ListSelectionEvent e) {
	boolean enable = !((DefaultListSelectionModel) e.getSource()).isSelectionEmpty();
	// The Services button is enabled only while a row is selected.
	_button[0].setEnabled(enable);
	super.valueChanged(e);
    }

    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == _button[0]) {
	    if (_table.getSelectedRow() == -1)
		return;
	    // Column 0 of the selected row holds the server number as an SnmpInt. It becomes the
	    // one-element index passed with the stored action command.
	    int index = ((SnmpInt) getValueAt(_table.getSelectedRow(), 0)).getValue();
	    int[] indeces = new int[] {index};
	    DMDialog dlg = DialogListener.getInstance().dialogAction(_dialogActionCmd, indeces);
	    // dialogAction may return null, in which case no title is set.
	    if (dlg != null) 
		dlg.setTitle(getSession().getHostAddress() + " - Virtual Server " + index + " Services");
	}
	else {
	    super.actionPerformed(e);
	}
    }

}
