package com.galtetix.lib.jnm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PortSetTest {
   /** Port names are the ifIndex numbers, as Chassis names them. */
   static final IfIndexIf NAMES = new IfIndexIf() {
      public int nameToIfIndex(int card, int port) { return port; }
      public int nameToIfIndex(String name) { return Integer.parseInt(name); }
      public String ifIndexToName(int ifIndex) { return Integer.toString(ifIndex); }
      public int ifIndex2Card(int ifIndex) { return 1; }
      public int ifIndex2Port(int ifIndex) { return ifIndex; }
      public int[] getSlotMembers() { return null; }
   };

   @Test
   public void textOfAPortListParsesBack() {
      assertEquals("1,3-5,9", PortSet.parse("1,3-5,9", NAMES).toString());
      // the last port of the list, after a gap
      assertEquals("0,15", new PortSet(new byte[] {(byte) 0x80, 1}, NAMES).toString());
   }
}
