package com.galtetix.lib.jnm;

/**
 * Told the interface name the user picked in a PortChooser.
 */
public interface PortChooserIf {
   void portChooserCB(String ifName, Object context);
}
