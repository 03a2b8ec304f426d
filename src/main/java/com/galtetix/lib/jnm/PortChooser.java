/*
 * Port editor for picking a single port. Every toggle button joins one ButtonGroup, so at most one
 * is selected at a time. On Ok the selected card and port are turned into a port name and passed,
 * together with the context, to the target's callback; any button then hides the dialog. Both
 * setTarget and setIfIndexIf have to be called before Ok is pressed.
 */
package com.galtetix.lib.jnm;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

/**
 * Used to select a port
 */
public class PortChooser extends PortEditor   {
   PortChooserIf _target;
   IfIndexIf _indexIf;
   ButtonGroup _bg = new ButtonGroup();

   
   public final void setTarget(PortChooserIf target)   {
      _target = target;
   }

   public PortChooser(JFrame parent)   {
      super(parent);
   }

   public void setIfIndexIf(IfIndexIf indexIf)   {
      _indexIf = indexIf;
   }
   

   public JComponent getRowTitle(int row)   {
      // Rows are 0-based, so row 0 is labelled "1/ ".
      return new JLabel((row+1) + "/ ");
   }


   JToggleButton createButton(int c)   {
      JToggleButton b = super.createButton(c);
      _bg.add(b);
      return b;
   }


   public void actionPerformed(ActionEvent e)   {
      char ch = ((JButton)e.getSource()).getText().charAt(0);
      if ( ch == 'O' ) {   // OK button
         for ( int r = 0; r < MAXROWS; r++ )   {
            for ( int c = 0; c < MAXCOLS; c++ )   {
               if (  _b[r][c] != null && _b[r][c].isSelected() )    {
                  // The card and port are 1-based, so the 0-based grid position is shifted before
                  // it goes through the ifIndex and back to a name.
                  String ifName = _indexIf.ifIndexToName(_indexIf.nameToIfIndex(r+1,c+1));
                  _target.portChooserCB(ifName,_context);
                  // This break leaves only the column loop, but since the group allows a single
                  // selection the callback runs at most once.
                  break;
               }
            }
         }
      }
      super.setVisible(false);
   }
}
