/*
 * Fiber connector child of the dual ports; it draws fiber.gif and cannot be selected.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.PhysicalElement;

public class PortDualFiberConnector extends PhysicalElement {

public String getBitmap() {
  return "fiber.gif";
  }

public boolean isSelectable() {
  return false;
  }
}
