package com.galtetix.dm;

import com.galtetix.lib.jnm.PortChooser;
import com.galtetix.lib.jnm.PortChooserIf;
import com.galtetix.lib.jnm.PortField;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class DMPortChooser extends PortField implements PortChooserIf {
  static PortChooser _PortChooser;
  String _mibVar;

  /** form notified when the port changes */
  EditForm _parent;

public DMPortChooser(String mibVar, EditForm parent) {
  super(7);
  _mibVar = mibVar;
  _parent = parent;
}
/**
 * Display port dialog
 */
public void
  actionPerformed(ActionEvent e)
{
  // The chooser is shared by every field, so its slots, interface source and target are reset on
  // each open.
  PortChooser portChooser = getPortChooser();
  portChooser.setSlotMembers(Discover._IfIndexIf.getSlotMembers());
  portChooser.setIfIndexIf(Discover._IfIndexIf);
  portChooser.setEnabled(true);
  portChooser.setTitle(_mibVar);
  portChooser.setTarget(this);
  showPortDialog(portChooser, (JComponent)e.getSource());
}
/**
 * Callback after user selection.
 *   @param ifName Alteon representation of interface
 *   @param context Untyped context allowing any datatype to be associated with the call
 */
public void portChooserCB(String ifName, Object context) {
  getField().setText(ifName);
  // Marks the field as changed in the owning form so the new port is picked up.
  _parent.setChanged(getField());
}

/**
 * One chooser is created lazily and shared. Discover._IfIndexIf must be set before the first call.
 */
public static PortChooser getPortChooser() {
  if(_PortChooser == null) {
    _PortChooser = new PortChooser(null);
    _PortChooser.setSlotMembers(Discover._IfIndexIf.getSlotMembers());
  }
  return _PortChooser;
}
}
