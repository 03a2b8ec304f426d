/*
 * Port that keeps all of Port's behavior and swaps in the fiber bitmap.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

public class PortFiber extends Port {

public String getBitmap() {
  return "fiber.gif";
  }
}
