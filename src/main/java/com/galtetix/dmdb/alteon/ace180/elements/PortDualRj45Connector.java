/*
 * RJ45 connector child of the dual ports; it draws rj45.gif and cannot be selected.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.PhysicalElement;

public class PortDualRj45Connector extends PhysicalElement {

public String getBitmap() {
  return "rj45.gif";
  }

public boolean isSelectable() {
  return false;
  }
}
