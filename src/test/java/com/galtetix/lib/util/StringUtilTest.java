package com.galtetix.lib.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {
   /** KTable.copy output with an empty cell pastes back into the same columns. */
   @Test
   public void copiedCellsSplitIntoRowsAndAlignedFields() {
      String[] rows = StringUtil.tokenize("a\t\tc\n1\t2\t3", "\n");
      assertArrayEquals(new String[] {"a\t\tc", "1\t2\t3"}, rows);
      assertArrayEquals(new String[] {"a", "", "c"}, StringUtil.tokenize(rows[0], "\t"));
      assertArrayEquals(new String[] {"", "b"}, StringUtil.tokenize("\tb", "\t"));
   }

   /** Clipboard text ending in a newline gives no extra empty row; only one empty is dropped. */
   @Test
   public void oneTrailingEmptyTokenIsDropped() {
      assertArrayEquals(new String[] {"x", "y"}, StringUtil.tokenize("x\ny\n", "\n"));
      assertArrayEquals(new String[] {"x", ""}, StringUtil.tokenize("x\t\t", "\t"));
      assertArrayEquals(new String[0], StringUtil.tokenize("", "\n"));
   }
}
