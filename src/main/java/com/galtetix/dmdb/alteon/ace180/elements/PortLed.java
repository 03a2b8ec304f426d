/*
 * Drives an LED element that reads ifOperStatus and ifAdminStatus and packs them the same way the
 * port classes do. It repaints its image green when the packed value equals
 * AbstractPort.UP_STATUS, and black otherwise. It cannot be selected.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.AbstractPort;
import com.galtetix.dm.PhysicalElement;
import com.galtetix.dm.PhysicalView;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.util.Array;

import java.awt.Color;

public class PortLed extends PhysicalElement {

// status variables
final static String[] _StatusVar = { "ifOperStatus", "ifAdminStatus" };

public String[] getStatusVar() {
  return _StatusVar;
  }

public void setStatus(Array varBindList, int offset, PhysicalView view) {
  int oper = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset)).getVar()).getValue();
  int admin = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset + 1)).getVar()).getValue();
  // Example: oper 1 and admin 2 give 8 | 2 = 10.
  int status = oper << 3 | admin;

  view.updateImage(getImage(), getRect(), status == AbstractPort.UP_STATUS ? Color.green : Color.black);
  }

public String getBitmap() {
  return "led.gif";
  }

public boolean isSelectable() {
  return false;
  }
}
