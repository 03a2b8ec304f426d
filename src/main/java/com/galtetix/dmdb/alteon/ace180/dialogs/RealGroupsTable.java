/*
 * Real server group table that adds a Servers... button, enabled only while rows are selected.
 * Pressing it reads the selected group's index from column 0 and fetches that group's bit map with
 * an SNMP GET on _portsVar. It then opens RealServersDialog to edit membership through the add and
 * remove variables. Every other button goes to the base table.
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

class RealGroupsTable extends EditTable {
  JButton[] _button;
  /**
   * _portsVar names the bit map read for a group, and _addVar and _removeVar are passed unchanged
   * to RealServersDialog.
   */
  String _portsVar;
  String _addVar;
  String _removeVar;

  public RealGroupsTable(String[] vars, String portsVar, String addVar, String removeVar) {
    super(vars);
    _portsVar = portsVar;
    _addVar = addVar;
    _removeVar = removeVar;
  }

  public void buildButtons() {
    String[] b = { "Servers..." };
    _button = createCustomButtons(b, this);
    super.buildButtons();
  }

  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);
    // _button is null until buildButtons runs, hence the check.
    if (_button != null)
      _button[0].setEnabled(!((DefaultListSelectionModel)e.getSource()).isSelectionEmpty());
  }

  public void actionPerformed(ActionEvent e) {
    String b = ((AbstractButton)e.getSource()).getText();
    if (b.startsWith("Servers")) {
      // With no selected row the button does nothing.
      if (_table.getSelectedRow() == -1)
        return;

      try {
        // Column 0 holds the group index as an SnmpInt, which becomes the instance suffix of the
        // bit map OID and the dialog's index.
        int index = ((SnmpInt)getValueAt(_table.getSelectedRow(), 0)).getValue();
        SnmpString ports = (SnmpString)
                           getSession().get(new SnmpOID(MibNode.get(_portsVar).getOid(),index));
        RealServersDialog d = new RealServersDialog((JFrame)_parent.getParent(), index,
                              ports.getValue(), getSession(), _addVar, _removeVar);

        d.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
                                                  (AbstractButton)e.getSource(),
                                                  d.getSize()));
        d.setVisible(true);
      } catch (SnmpException ex) {
        // A failed GET, or a dialog that cannot be built (for example when no real servers exist),
        // shows an error message and opens nothing.
        Util.errorMessage(ex);
      }
    } else
      super.actionPerformed(e);
  }
}
