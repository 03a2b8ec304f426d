/*
 * Dialog that shows a LogWriter's text area in a resizable scroll pane, with the default button
 * relabelled to clear the log.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.ui.DialogKeyListener;
import com.galtetix.lib.ui.DialogUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Used by LogWriter to show its contents
 */
public class LogDialog extends JDialog implements ActionListener  {
   JTextArea   _log;

   public LogDialog(JFrame parent, LogWriter logWriter)   {
      super(parent);
      // The text area is the writer's own object, so clearing it here empties the log that the
      // writer keeps appending to.
      _log = logWriter._log;
      JScrollPane sp = new JScrollPane(logWriter._log);
      sp.setPreferredSize(new Dimension(300, 100));
      setResizable(true);
      DialogUtil.buildDialog(this,parent,sp);
      setResizable(true);
      getRootPane().getDefaultButton().setText("Clear");
      new DialogKeyListener(this);
   }


   /**
    * Buttons are told apart by their label: "Clear" empties the shared area, and any other button
    * only hides the dialog, leaving the log intact for the next showing.
    */
   public void actionPerformed(ActionEvent e) {
      if ( ((JButton)e.getSource()).getText().equals("Clear") ) {
         _log.setText(null);
      } else {
         setVisible(false);
      }
   }
}
