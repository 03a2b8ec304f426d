package com.galtetix.lib.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Listener used by dialogs to handle keyboard shortcuts.
 */
public class DialogKeyListener extends KeyAdapter {
   JDialog _dialog;

   /**
    * Listens for key pressed on all dialog components.
    */
   public DialogKeyListener(JDialog dialog) {
      _dialog = dialog;
      // Listeners are attached only to components present at construction. Components added later
      // get none.
      addKeyListener(_dialog.getContentPane());
   }

   /**
    * Recursively add key listeners to all non-panel children of parent, skipping labels
    * and combo boxes.
    */
   void addKeyListener(Container container) {
      Component[] child = container.getComponents();
      for (int i=0 ; i<child.length ; i++) {
         // JPanel and Box are searched for children. Labels and combo boxes get no listener.
         if (child[i] instanceof JPanel || child[i] instanceof Box)
            addKeyListener((Container)child[i]);
         else if (!(child[i] instanceof JLabel) && !(child[i] instanceof JComboBox))
            child[i].addKeyListener(this);
      }
   }

   /**
    * Handles Escape and Enter KeyEvents.  The dialog is hidden if the ESC key is pressed.
    * The dialog's default button is activated if the ENTER key is pressed.
    */
   public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         _dialog.setVisible(false);
      else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
         JButton defaultButton = _dialog.getRootPane().getDefaultButton();
         if (defaultButton != null) {
            defaultButton.doClick();
            // Consumed, so the root pane's own Enter binding does not click the button again.
            e.consume();
         } else 
            System.err.println("No default button on this dialog!");
      }
   }
}
