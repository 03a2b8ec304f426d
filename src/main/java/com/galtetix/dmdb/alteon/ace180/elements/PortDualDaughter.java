/*
 * Handles the dual-media port on a daughter card, with its own bitmap and connector offsets. Each
 * status poll packs ifOperStatus and ifAdminStatus into one value, then uses ifSpeed to choose
 * which of its two connector elements to paint. Unlike PortDual, it draws no LED and no port
 * label. Its popup menu is static, so one menu, built on the first request, is shared by every
 * instance.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.AbstractPort;
import com.galtetix.dm.PhysicalElement;
import com.galtetix.dm.PhysicalView;
import com.galtetix.lib.snmp.SnmpGauge;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PortDualDaughter extends AbstractPort implements ActionListener {
static Class[] _Children = 
  { PortDualRj45Connector.class, PortDualFiberConnector.class };

static int[][] _PosRj45 = { { 16, 6 } };
static int[][] _PosFiber = { { 60,7 } };

// status variables
static String[] _StatusVar = { "ifOperStatus", "ifAdminStatus", "ifSpeed" };

static JPopupMenu _Menu;
/**
 * Slot 0 holds the RJ45 connector and slot 1 the fiber connector; both are filled on the first
 * setStatus call.
 */
PhysicalElement[] _connectors;

public String getBitmap() {
  return "dualDaughter.gif";
  }

public Class[] getChildren() {
  return _Children;
  }

public int[][] getChildPos(Class child) {
  // Any class other than the RJ45 connector gets the fiber position.
  return child == PortDualRj45Connector.class ? _PosRj45 : _PosFiber;
  }

public JPopupMenu getMenu() {
  if(_Menu == null) {
    String[] menuItems = { null, "Configure", "Monitor", "-", "Enable", "Disable" };
    _Menu = buildMenu(menuItems, this);
    }
  return _Menu;
  }

public void actionPerformed(ActionEvent e) {
  // The first character of the item text selects the action; Enable writes 2 and Disable writes 3
  // to agPortNewCfgState, and other items do nothing.
  switch(((JMenuItem)e.getSource()).getText().charAt(0)) {
  case 'C':
    getView().dialogAction(getEditDialog(), this);
    break;

  case 'M':
    getView().dialogAction(getGraphDialog(), this);
    break;

  case 'E':
    applyAll("agPortNewCfgState", new SnmpInt(2));
    break;

  case 'D':
    applyAll("agPortNewCfgState", new SnmpInt(3));
    break;
    }
  }

public String[] getStatusVar() {
  return _StatusVar;
  }

public void setStatus(Array varBindList, int offset, PhysicalView view) {
  // The lookup runs once, since _connectors stays non-null afterwards.
  if(_connectors == null) {
    getConnectors();
    }

  // get operational and admin status, and speed
  int oper = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset)).getVar()).getValue();
  int admin = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset + 1)).getVar()).getValue();
  // Oper sits above the low three admin bits: oper 2 and admin 1 give 16 | 1 = 17.
  _status = oper << 3 | admin;

  long speed = ((SnmpGauge)((SnmpVarBind)varBindList.elementAt(offset + 2)).getVar()).getValue();

  // determine which connector to draw based upon speed
  Rectangle r;
  // Only a speed of exactly 1000000000 selects fiber; 0, 100000000 or any other value selects
  // RJ45.
  if(speed != 1000000000L) { // 1Gbps
    // RJ45 port - first connector
    r = _connectors[0].getRect();
    view.updateImage(_connectors[0].getImage(), r.x, r.y, Color.black);
    _connectors[0].applyStatusRule(_status, view, AbstractPort._Status);
    }
  else {
    // fiber port - second connector
    r = _connectors[1].getRect();
    view.updateImage(_connectors[1].getImage(), r.x, r.y, Color.black);
    _connectors[1].applyStatusRule(_status, view, AbstractPort._Status);
    }
  }

public void disable() {
  // Before the first setStatus there are no connectors yet, so nothing is grayed.
  if(_connectors != null) {
    getView().updateImage(_connectors[0].getImage(), _connectors[0].getRect(), Color.lightGray);
    getView().updateImage(_connectors[1].getImage(), _connectors[1].getRect(), Color.lightGray);
    }
  }

/**
 * Takes the RJ45 connector whose first index equals this port's, and the element right after it as
 * the fiber connector; with no match, both slots stay null.
 */
void getConnectors() {
  _connectors = new PhysicalElement[2];
  Array elements = getView().getElements();
  int index = getIndex()[0];

  for(int i = 0; i < elements.size(); i++) {
    PhysicalElement e = (PhysicalElement) elements.elementAt(i);
    if(PortDualRj45Connector.class.isInstance(e) && e.getIndex()[0] == index) {
      _connectors[0] = e;
      _connectors[1] = (PhysicalElement) elements.elementAt(i + 1);
      break;
      }
    }
  }
}
