/*
 * Draws and drives a dual-media switch port that has both an RJ45 and a fiber connector child. On
 * each status poll, setStatus reads ifOperStatus, ifAdminStatus and ifSpeed. On the first call it
 * also finds its two connector elements in the view. It then paints only the connector that
 * matches the reported speed, plus an LED and the port number. The popup menu opens the edit or
 * graph dialog, or writes the port's configured state over SNMP.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.AbstractPort;
import com.galtetix.dm.Discover;
import com.galtetix.dm.PhysicalElement;
import com.galtetix.dm.PhysicalView;
import com.galtetix.lib.snmp.SnmpGauge;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PortDual extends AbstractPort implements ActionListener {
/**
 * getConnectors takes the element right after the matching RJ45 connector as the fiber one, so the
 * two children must end up next to each other in the view's element list, in this order.
 */
static Class[] _Children = 
  { PortDualRj45Connector.class, PortDualFiberConnector.class };

static int[][] _PosRj45 = { { 12,2 } };
static int[][] _PosFiber = { { 12,30 } };

// status variables
static String[] _StatusVar = { "ifOperStatus", "ifAdminStatus", "ifSpeed" };

/**
 * Built once per port: Configure and Monitor open the dialogs of the port that built it.
 */
JPopupMenu _Menu;
/**
 * Slot 0 holds the RJ45 connector and slot 1 the fiber connector; it stays null until the first
 * setStatus call, which uses that null as its first-call marker.
 */
PhysicalElement[] _connectors;
/**
 * Stays null if loading the image threw, and the LED is then never drawn or grayed.
 */
Image _led;

public String getBitmap() {
  return "dual.gif";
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
  // Dispatches on the first letter of the item text, so only items starting with C, M, E or D act;
  // any other item does nothing.
  switch(((JMenuItem)e.getSource()).getText().charAt(0)) {
  case 'C':
    getView().dialogAction(getEditDialog(), this);
    break;

  case 'M':
    getView().dialogAction(getGraphDialog(), this);
    break;

  case 'E':
    // Enable writes 2 and Disable writes 3 to agPortNewCfgState through applyAll.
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
  // First call only: locate the connectors, load the LED image and label the port; later calls
  // skip this because _connectors is then set.
  if(_connectors == null) {
    getConnectors();

    // get led image
    try {
      _led = Discover.getInstance().getImage("led.gif");
      }
    catch(Exception e) { }

    // label port number
    drawPortNumber();
    }

  // get operational and admin status, and speed
  int oper = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset)).getVar()).getValue();
  int admin = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset + 1)).getVar()).getValue();
  // Packs oper above the low three admin bits: oper 1 and admin 1 give 8 | 1 = 9, and oper 2 and
  // admin 1 give 16 | 1 = 17; the result is compared with UP_STATUS for the LED.
  _status = oper << 3 | admin;

  // determine which connector to draw based upon speed
  long speed = ((SnmpGauge)((SnmpVarBind)varBindList.elementAt(offset + 2)).getVar()).getValue();
  Rectangle r;
  // Only a speed of exactly 1000000000 selects the fiber connector; any other value, such as 0 or
  // 100000000, selects RJ45.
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

  if(_led != null) {
    r = getRect();
    // The LED sits at offset (2, 13) inside the port rectangle and turns green only when the
    // packed status equals UP_STATUS.
    view.updateImage(_led, r.x + 2, r.y + 13, _status == UP_STATUS ? Color.green : Color.black);
    }
  }

public void disable() {
  // Connectors and the LED image are only loaded by the first setStatus, so before that only the
  // port label is redrawn.
  if(_connectors != null) {
    getView().updateImage(_connectors[0].getImage(), _connectors[0].getRect(), Color.lightGray);
    getView().updateImage(_connectors[1].getImage(), _connectors[1].getRect(), Color.lightGray);
    }
  if(_led != null) { 
    Rectangle r = getRect();
    getView().updateImage(_led, r.x + 2, r.y + 13, Color.lightGray);
    }

  // label port number
  drawPortNumber();
  }

/**
 * Writes the first index value in white 20-point Serif onto the view's offscreen image, 45 right
 * and 16 down from the port's corner, then disposes the Graphics it obtained.
 */
void drawPortNumber() {
  // label port number
  Image image = getView().getOffscreenImage();
  Graphics g = image.getGraphics();
  g.setFont(new Font("Serif", Font.PLAIN, 20));
  g.setColor(Color.white);
  Rectangle r = getRect();
  g.drawString(Integer.toString(getIndex()[0]), r.x + 45, r.y + 16);
  g.dispose();
  }

/**
 * Scans the view's elements for the RJ45 connector whose first index equals this port's and takes
 * the element right after it as the fiber connector; if none matches, both slots stay null.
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
