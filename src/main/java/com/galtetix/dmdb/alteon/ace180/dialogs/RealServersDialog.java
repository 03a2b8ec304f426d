/*
 * Dialog that shows every real server as a toggle button in one GroupButtonPanel. It walks
 * slbNewCfgRealServerIndex to find the servers and preselects those whose bit is set in the
 * group's current bit map. On Modify it sends one SET PDU that adds each newly selected server and
 * removes each deselected one, using the add or remove variable with the group index as instance
 * and the server number as value. Any other button just hides the dialog.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpTable;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class RealServersDialog extends JDialog implements ActionListener {
  /**
   * _realServers[i] is the server number shown by button i of _chooser[0]; the two stay in step.
   */
  int[] _realServers;
  GroupButtonPanel[] _chooser;
  SnmpSession _session;
  /**
   * Membership bit map read through MibVariableFormat.getBit, with server number n at one-based
   * bit n.
   */
  byte[] _curServers;
  int _index;
  String _addVar;
  String _removeVar;

  public RealServersDialog(JFrame parent, int index, byte[] curServers, SnmpSession session,
                           String addVar, String removeVar)
      throws SnmpException {
    super(parent, new String("Real Servers " + index));
    _session = session;
    _index = index;
    _curServers = curServers;
    _chooser = new GroupButtonPanel[1];
    // Must run before the selection loop, since it fills _realServers. If no real servers exist it
    // throws, so construction fails.
    _chooser[0] = createChooser();
    _addVar = addVar;
    _removeVar = removeVar;

    // Each server number must be at most eight times the bit map length for getBit to stay inside
    // the array.
    for (int i = 0; i < _realServers.length; i++)
      if (MibVariableFormat.getBit(_curServers, _realServers[i]))
        _chooser[0].getButton(i).setSelected(true);

    DialogUtil.buildDialog(this, parent,
                           DialogUtil.buildPanel(new JLabel[1], _chooser));
    // The default button built by DialogUtil is relabelled Modify.
    getRootPane().getDefaultButton().setText("Modify");
  }

  GroupButtonPanel createChooser() throws SnmpException {
    String[] mibVar = {"slbNewCfgRealServerIndex"};
    // Only the index column is walked, and each value found is a server number.
    Array vbl = new SnmpTable().get(_session, mibVar);

    if (vbl.size() == 0)
      throw new SnmpException("No real servers available.");

    _realServers = new int[vbl.size()];
    for (int i = 0; i < _realServers.length; i++)
      _realServers[i] = ((SnmpInt) ((SnmpVarBind) vbl.elementAt(i)).getVar()).getValue();

    String[] labels = new String[_realServers.length];
    for (int i = 0; i < _realServers.length; i++)
      labels[i] = Integer.toString(_realServers[i]);

    GroupButtonPanel gbp = new GroupButtonPanel(labels, labels.length);
    for (int i = 0; i < labels.length; i++)
      gbp.getButton(i).setMargin(Util.getNoBorder());

    return gbp;
  }

  public void actionPerformed(ActionEvent e) {
    char ch = ((JButton)e.getSource()).getActionCommand().charAt(0);
    if (ch == 'M') {
      int[] addServer = MibNode.get(_addVar).getOid();
      int[] removeServer = MibNode.get(_removeVar).getOid();
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());

      // Only changes are sent. With servers 1 and 3 in the map and buttons 1 and 2 selected, the
      // PDU adds 2 and removes 3.
      for (int i = 0; i < _realServers.length; i++) {
        if (_chooser[0].getButton(i).isSelected()) {
          if (!MibVariableFormat.getBit(_curServers, _realServers[i]))
            pdu.addVar(new SnmpOID(addServer, _index), new SnmpInt(_realServers[i]));
        } else {
          if (MibVariableFormat.getBit(_curServers, _realServers[i]))
            pdu.addVar(new SnmpOID(removeServer, _index), new SnmpInt(_realServers[i]));
        }
      }

      try {
        // The dialog hides only after a successful send; on failure it stays open and shows the
        // error.
        _session.send(pdu);
        setVisible(false);
      } catch (SnmpException ex) {
        Util.errorMessage(ex);
      }
    } else
      setVisible(false);
  }
}
