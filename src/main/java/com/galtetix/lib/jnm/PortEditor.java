/*
 * Abstract dialog that lays out a grid of numbered toggle buttons, one row per slot and one column
 * per port, above Ok and Cancel buttons whose clicks go to the subclass's actionPerformed. Row
 * titles and buttons are created lazily in setSlotMembers and afterwards only shown or hidden, so
 * the grid keeps every cell ever needed. Both setEnabled variants need setSlotMembers to have run
 * first: one reads the stored row sizes, the other maps PortSet bits to rows and columns through
 * the set's index converter.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Dialog for choosing exact ports
 */
public abstract class PortEditor  extends JDialog implements ActionListener   {
   public static final int MAXROWS = 17;
   public static final int MAXCOLS = 48;
   static final String[] _BtnLabel = {"Ok","Cancel"};
   /**
    * A cell stays null until some setSlotMembers call first needs that button.
    */
   JToggleButton[][] _b = new JToggleButton[MAXROWS][MAXCOLS];
   JComponent[] _title = new JComponent[MAXROWS];
   Object _context;
   /**
    * Number of ports shown on each row; zero hides the row.
    */
   int[] _slotMembers;
   JPanel fields;

   
   public PortEditor(JFrame parent)   {
      super(parent);
      JPanel main = new JPanel(new BorderLayout());
      fields = new JPanel(new GridBagLayout());
      fields.setBorder(BorderFactory.createEtchedBorder());
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER,7,7));
      for ( int i = 0; i < _BtnLabel.length; i++ )   {
         JButton b = new JButton(_BtnLabel[i]);
         b.addActionListener(this);
         buttons.add(b);
      }
      main.add("West",fields);
      main.add("South",buttons);
      getContentPane().add(main);
      pack();
   }


   public final void setContext(Object context)   {
      _context = context;
   }
   

   /**
    * Example: {24, 0, 8} shows row 0 with its title and buttons 1-24, hides all of row 1 and shows
    * 8 buttons on row 2. The array may not be longer than MAXROWS.
    */
   public void setSlotMembers(int[] slotMembers)   {
      _slotMembers = slotMembers;
      GridBagConstraints gbc = null;
      for ( int r = 0; r < slotMembers.length; r++ )   {
         boolean visible = slotMembers[r] > 0;
         if ( visible && _title[r] == null )   {
            _title[r] = getRowTitle(r);
            // One GridBagConstraints is reused for every add; GridBagLayout keeps a copy per
            // component, so later changes don't move earlier cells.
            if ( gbc == null )  gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = r;
            fields.add(_title[r],gbc);
         }
         if ( _title[r] != null )  _title[r].setVisible(visible);

         for ( int c = 0; c < MAXCOLS; c++ )  {
            visible = c < slotMembers[r];
            JToggleButton b = _b[r][c];
            if ( visible && b == null )  {
               if ( gbc == null )  gbc = new GridBagConstraints();
               gbc.gridy = r;
               // Column 0 holds the row title, so port c sits in grid column c+1.
               gbc.gridx = c+1;
               b = _b[r][c] = createButton(c);
               b.setFont(ChangedCellRenderer.getNormalFont());
               b.setMargin(Util.getNoBorder());
               fields.add(b,gbc);
            }
            if ( b != null ) {
               b.setVisible(visible);
               // Each existing button in a listed row, shown or hidden, is reset to unselected and
               // enabled on every call.
               b.setSelected(false);
               b.setEnabled(true);
            }
         }
      }
      // Rows past the end of the array are hidden but kept for later layouts.
      for ( int r = slotMembers.length; r < MAXROWS; r++ )   {
         if ( _title[r] != null )  _title[r].setVisible(false);

         for ( int c = 0; c < MAXCOLS; c++ )  {
            if ( _b[r][c] != null )   _b[r][c].setVisible(false);
         }
      }
      pack();
   }



   /**
    * Only buttons inside the current slot sizes change; the dialog's own enabled state is left as
    * it is.
    */
   public void setEnabled(boolean on)  {
      for ( int r = 0; r < _slotMembers.length; r++ )   {
         for ( int c = 0; c < _slotMembers[r]; c++ )  {
            if ( _b[r][c] != null )   _b[r][c].setEnabled(on);
         }
      }
   }


   /**
    * Bit positions start at 1, so bit i+1 stands for ifIndex i; the 1-based card and port from the
    * converter become 0-based grid indices, and cells outside the grid or never created are
    * skipped.
    */
   public void setEnabled(PortSet enabled, boolean on)  {
      int len = enabled.size();
      for ( int i = 0; i < len; i++ )  {
         if ( enabled.getBit(i+1) ) {
            int card = enabled._node.ifIndex2Card(i) - 1;
            int port = enabled._node.ifIndex2Port(i) - 1;
            if ( card < MAXROWS && port < MAXCOLS && _b[card][port] != null )   _b[card][port].setEnabled( on);
         }
      }
   }



   /**
    * Labels are 1-based: column 0 shows "1".
    */
   JToggleButton createButton(int c)  {
      return new JToggleButton(String.valueOf(c+1));
   }

   public abstract void actionPerformed(ActionEvent e);
   public abstract JComponent getRowTitle(int row);
}
