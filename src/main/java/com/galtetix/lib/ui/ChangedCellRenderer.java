package com.galtetix.lib.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ChangedCellRenderer extends the DefaultTableCellRenderer so that changed cells of a
 * KTableModel are shown in bold and editable cells on a white background.
 */
public class ChangedCellRenderer extends DefaultTableCellRenderer {
   /**
    * Both fonts are read once, when the class loads, from the look and feel then in use.
    */
   static Font _NormalFont = (Font) UIManager.getDefaults().get("Table.font");
   static Font _ChangedFont = new Font(_NormalFont.getName(), Font.BOLD,_NormalFont.getSize());

   public static Font getChangeFont() {
      return _ChangedFont;
   }
   public static Font getNormalFont() {
      return _NormalFont;
   }

   /**
    * Formats the cell: selection colors when selected, white background when editable,
    * bold font when changed, and a focus border when focused.
    */
   public Component getTableCellRendererComponent(JTable table, Object value,
     boolean isSelected, boolean hasFocus, int row, int column) {
      // The renderer is reused for every cell, so each branch must set the colors again.
      if (isSelected) {
	 setForeground(table.getSelectionForeground());
	 setBackground(table.getSelectionBackground());
      }
      else {
	 super.setForeground(table.getForeground());
	 // View columns can be moved, so the model index is used for model queries.
	 if (table.getModel().isCellEditable(row, table.convertColumnIndexToModel(column)))
	    setBackground(Color.white);
         else
	    setBackground(table.getBackground());
      }   
      // The table's model must be a KTableModel, or this cast fails.
      if (((KTableModel) table.getModel()).isChanged(row, table.convertColumnIndexToModel(column)))
         setFont(_ChangedFont);
      else
         setFont(table.getFont());
      if (hasFocus) {
	 setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
      }
      else {
	 setBorder(noFocusBorder);
      }
      setValue(value);
      return this;
   }
}
