package com.galtetix.dm;

import com.galtetix.lib.ui.KTable;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Adapter to display tooltips on column headers.
 *
 */
class TableHeaderMouseMotionAdapter extends MouseMotionAdapter
{
   /** Table whose header shows the tooltips. */
   protected KTable _table;   
   
   /** Name of the last column where the mouse was. */
   String _previous = new String();
   
   /** Tooltips for column headers */
   protected String[] _Tooltips;



   /**
    * DEFAULT CONSTRUCTOR
    * @param table Reference to table
    * @param toolTips Tooltips for the column headers
    */
   public TableHeaderMouseMotionAdapter(KTable table, String[] toolTips)
   {
      // Set table
      _table = table;
      // Indexed by view column position in mouseMoved, so it needs an entry for every visible
      // column.
      _Tooltips = toolTips;
   }


   /**
    * MOUSE MOVED event.  Set the header tooltip of the column under the mouse.
    * @param e Object of event
    */
   public void mouseMoved(MouseEvent e)
   {
      TableColumn col = null;
      String columnName = null;
      
      // Returns -1 when the mouse is beyond the last column.
      int colIndex = _table.getColumnModel().getColumnIndexAtX(e.getX());
      if (colIndex < 0)
      {
         // skip if mouse is outside of columns
         return;
      }
      col = _table.getColumnModel().getColumn(colIndex);
      if (col.getModelIndex()>-1)
      {
         columnName =  col.getIdentifier().toString();
         
         // Skip if redundant
         if (columnName.equals(_previous))
         {
            // The tooltip is only reset when the mouse moves to a column with a different
            // identifier.
            return;
         }      
         
         TableCellRenderer defaultHeaderRenderer =
            _table.getTableHeader().getDefaultRenderer();

         // The default header renderer is shared by all columns, so this sets one tooltip for the
         // whole header.
         if(defaultHeaderRenderer instanceof DefaultTableCellRenderer)
         {
            ((DefaultTableCellRenderer)defaultHeaderRenderer).
               setToolTipText(_Tooltips[colIndex]);
         }
         
         // Set the instance buffer
         _previous = new String(columnName);
      }
   }
}
