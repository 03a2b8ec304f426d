/*
 * Edits a bitset table cell through a popup of check-box menu items, one per enum of the value,
 * rather than through an editor component. getTableCellEditorComponent records the table, row,
 * column and BitSet, sets the check marks from the current bits and shows the popup over the cell.
 * actionPerformed then sets or clears the chosen enum's bits in that same BitSet and writes it
 * back into the table model at the recorded row and column.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.snmp.MibEnum;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Uses a popup menu to show the choices for bitset
 */
public class BitSetCellEditor extends DefaultCellEditor implements ActionListener   {
   JPopupMenu _menu;
   JTable _table;
   int _row,_column;
   BitSet _bitSet;


   public BitSetCellEditor()  {
      super(new JTextField());  // dummy, we don't use this
   }


   public Component getTableCellEditorComponent(JTable table, Object value,
                  boolean isSelected, int row, int column)  {

      _bitSet   = (BitSet)value;
      _table   = table;
      _row     = row;
      _column  = column;

      MibEnum[] enums = _bitSet.getEnums();
      // The menu is built only on the first call, from the enums of that first value, and is
      // reused for every later cell.
      if ( _menu == null ) {
         _menu = new JPopupMenu();
         for ( int j = 0; j < enums.length; j++ ) {
            JCheckBoxMenuItem mi = new JCheckBoxMenuItem(enums[j].getLabel());
            _menu.add(mi);
            mi.addActionListener(this);
         }
      }


      // An item is checked when the value shares bits with its enum, e.g. value 5 and enum 4 give
      // 5 & 4 = 4, checked, while enum 2 gives 0, unchecked.
      for ( int i = 0; i < enums.length; i++ ) {
         boolean selected = (_bitSet.getValue() & enums[i].getValue()) > 0;
         ((JCheckBoxMenuItem)_menu.getComponent(i)).setSelected(selected);
      }



      // put the menu at the cell
      Rectangle rect = table.getCellRect(row,column, false);
      _menu.show(_table,rect.x,rect.y);

      return null;  // not used
   }


   /**
    * The item's position in the menu picks the enum; e.g. value 5 with the enum 4 item unchecked
    * becomes 5 & ~4 = 1, and with enum 2 checked becomes 5 | 2 = 7.
    */
   public void actionPerformed(ActionEvent e) {
      JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getSource();
      int index = _menu.getComponentIndex(mi);
      int value = _bitSet.getValue();
      if ( mi.isSelected() )  {
         value |= _bitSet.getEnums()[index].getValue();
      } else   {
         value &= ~_bitSet.getEnums()[index].getValue();
      }
      _bitSet.setValue(value);
      _table.getModel().setValueAt(_bitSet,_row,_column);
   }
}
