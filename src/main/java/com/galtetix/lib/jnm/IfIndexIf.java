package com.galtetix.lib.jnm;

/**
 * Converts between IfIndex and Port Name and vice versa
 */
public interface IfIndexIf   {
   public int nameToIfIndex(int card, int port);
   public int nameToIfIndex(String name);
   public String ifIndexToName(int ifIndex);
   public int ifIndex2Card(int ifIndex);
   public int ifIndex2Port(int ifIndex);
   public int[] getSlotMembers();
}
