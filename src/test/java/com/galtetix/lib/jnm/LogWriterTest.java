/*
 * Checks that LogWriter's println, for an Object and for a String, appends each line with a
 * newline to its text area.
 */
package com.galtetix.lib.jnm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogWriterTest {
   @Test
   public void printedLinesReachTheTextArea() {
      LogWriter w = new LogWriter();
      w.println((Object) "one");
      w.println("two");
      assertEquals("one\ntwo\n", w._log.getText());
   }
}
