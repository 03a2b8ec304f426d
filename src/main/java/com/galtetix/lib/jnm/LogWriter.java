/*
 * PrintStream whose println of a String or Object appends a line to a read-only text area; other
 * output still goes to System.err.
 */
package com.galtetix.lib.jnm;

import java.io.PrintStream;

import javax.swing.JTextArea;

/**
 * Captures println output in a text area
 */
public class LogWriter extends PrintStream {
   public JTextArea _log = new JTextArea();

   public LogWriter() {
      super(System.err);
      _log.setEditable(false);
   }


   public void println(Object msg) {
      _log.append(msg + "\n");
   }

   public void println(String msg) {
      println((Object) msg);
   }
}
