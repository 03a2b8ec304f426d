/*
 * Port that keeps Port's behavior but draws the daughter.gif bitmap.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

public class PortFiberDaughter extends Port {

public String getBitmap() {
  return "daughter.gif";
  }
}
