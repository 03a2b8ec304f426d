package com.galtetix.lib.jnm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.MibEnum;
import org.junit.Test;

public class BitSetTest {
   /** Bits set by the editor come back as value and as the labels of the set bits. */
   @Test
   public void valueAndLabelsRoundTrip() {
      MibEnum[] enums = {new MibEnum("tx", 1), new MibEnum("rx", 2), new MibEnum("err", 4)};
      BitSet b = new BitSet(enums, 5);
      assertEquals("tx,err", b.toString());
      b.setValue(b.getValue() & ~4 | 2);
      assertEquals(3, b.getValue());
      assertEquals("tx,rx", b.toString());
      b.setValue(0);
      assertEquals("", b.toString());
      assertEquals(2, b.getType()); // sent as an INTEGER
   }
}
