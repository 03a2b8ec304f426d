/*
 * Abstract field panel that, while the static flag allows it, adds a "..." button whose clicks go
 * to the subclass's actionPerformed, and can show a PortEditor beside a given component.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.FieldPanel;
import com.galtetix.lib.ui.Util;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Used to select or display ports
 */
public abstract class PortField extends FieldPanel implements ActionListener   {
   /**
    * Read only in the constructor, so changing it affects fields built afterwards, not existing
    * ones.
    */
   static boolean _IsButtonVisible = true;
   
   public PortField(int width)  {
      super(width);
      if ( _IsButtonVisible ) {
         JButton b = new JButton("...");
         b.setMargin(Util.getNoBorder());
         b.addActionListener(this);
         add(b);
      }
   }


   public abstract void actionPerformed(ActionEvent e);

   
   /**
    * The dialog is placed from the component's top-right corner, converted to screen coordinates
    * with the dialog's size taken into account, then shown and raised.
    */
   public void showPortDialog(PortEditor portDialog, JComponent c)  {
      portDialog.setLocation(DialogUtil.getPointOnScreen(new Point(c.getWidth(),0),c,portDialog.getSize()));
      portDialog.setVisible(true);
      portDialog.toFront();
   }


   public final static void setButtonVisible(boolean visible) {
      _IsButtonVisible = visible;
   }
}
