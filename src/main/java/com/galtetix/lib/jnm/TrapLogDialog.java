/*
 * Shows trap records (node, time, type, description) in a resizable table dialog with Export,
 * Clear and Close buttons. The constructor fills a KTableModel from the given Array, can hide the
 * node column, and puts an editor on the description column that opens a separate text window.
 * actionPerformed handles the buttons and the Clear pulldown items. Each clear action changes the
 * model's data directly and then fires one data-changed event so the table redraws.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.ui.DialogKeyListener;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.HeaderListener;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/**
 * Implements the trap Log Dialog window
 */
public class TrapLogDialog extends JDialog implements ActionListener
{
   static final String _Headers[] = new String[]{"Node","Time","Type","Description"};
   /**
    * Only the Description column can be edited; the others are read-only.
    */
   static final boolean _Editable[] = new boolean[]{false,false,false,true};
   static final String _Buttons[] = new String[]{"Export...","Clear","Close"};
   /**
    * actionPerformed picks the clear action by the first letter of these labels: 'A' clears all
    * rows, 'S' clears the selected rows, and any other label is passed to removeTrap as a type
    * prefix.
    */
   static final String _ClearLabels[] = new String[]{"All","Selected","coldStart","warmStart","linkUp","linkDown","authFailure"};
   /**
    * Read only in the constructor, so it must be set before a dialog is created.
    */
   public static boolean _HideNodeColumn;

   KTableModel _model = new KTableModel();
   KTable _table;
   JMenu _clearMenu;
   AbstractButton _buttons[];
   public TrapLogDialog(JFrame parent, Array trapData)
   {
      super(parent,"Trap Log");
      _model.setHeaders(_Headers);
      _model.setData(trapData);
      _model.setEditable(_Editable);
      _table = new KTable(_model);
      _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      _table.getTableHeader().addMouseListener(new HeaderListener());
      _table.setCellSelectionEnabled(true);
      JScrollPane tablePane = new JScrollPane(_table);

      // Widths follow the _Headers order (Node 90, Time 120, Type 130, Description 300) and are
      // set before the node column can be removed.
      int colWidth[] = new int[]{90,120,130,300};
      for(int i = 0; i < colWidth.length; i++)
         _table.getColumnModel().getColumn(i).setPreferredWidth(colWidth[i]);
      tablePane.setPreferredSize(new Dimension(560,200));
      setResizable(true);

      // Removing the column changes only the view; the model keeps all four columns, so removeTrap
      // can still read the type from model column 2.
      if (_HideNodeColumn)
      {
         TableColumn col = _table.getColumn(_Headers[0]);
         _table.removeColumn(col);
      }

      // Looked up by header name, so this works whether or not the node column was removed.
      TableColumn col = _table.getColumn(_Headers[3]);
      col.setCellEditor(new DescriptionCellEditor(this,parent));

      _buttons = DialogUtil.buildButtons(_Buttons,this);
      // Only the pulldown menu and the arrow icon are attached here; the menu pops up below the
      // button when actionPerformed sees a click on it.
      addPulldown(_buttons[1]);
      DialogUtil.buildDialog(this,parent,tablePane,_buttons);
      setResizable(true);

      new DialogKeyListener(this);
   }
   void addPulldown(AbstractButton b)
   {
      _clearMenu = new JMenu();
      for(int i = 0; i < _ClearLabels.length; i++)
      {
         JMenuItem mi = new JMenuItem(_ClearLabels[i]);
         mi.addActionListener(this);
         _clearMenu.add(mi);
      }
      b.setIcon(HeaderListener.getDownImage());
      b.setHorizontalTextPosition(JButton.LEFT);
   }
   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == _buttons[0]) //"Export..."
      {
         FileDialog f = new FileDialog((JFrame)getParent(),"Export",FileDialog.SAVE);
         f.setFile("traps.txt");
         f.show();
         String fName = f.getFile();
         if (fName != null)
         {
            try{
               _table.export(f.getDirectory() + File.separator + fName);
            }catch(IOException ex)
            {
               Util.errorMessage(ex.getMessage());
            }
         }
      }
      else if (e.getSource() == _buttons[1]) //clear
         _clearMenu.getPopupMenu().show(_buttons[1],0,_buttons[1].getHeight());
      else if(e.getSource() == _buttons[2]) //"Close"
         setVisible(false);
      else if (e.getSource() instanceof JMenuItem)
      {
         String cmd = ((JMenuItem)e.getSource()).getText();
         // For example, "Selected" gives 'S' and "linkDown" falls to the default branch.
         switch (cmd.charAt(0))
         {
            case 'A': //All
               _model.getData().clear();
               _model.fireTableDataChanged();
               break;
            case 'S': //Selected
            {
               int rows[] = _table.getSelectedRows();
               // Rows are removed by view index, which matches the data order only while no sort
               // is applied.
               if (rows != null && rows.length != 0)
               {
                  //remove from the bottom up so the remaining indices stay valid
                  for(int i = rows.length - 1; i >= 0; i--)
                     _model.getData().removeElementAt(rows[i]);
                  _model.fireTableDataChanged();
               }
            }break;
            default: removeTrap(cmd);
         } //switch
      }
   } //actionPerformed
   /**
    * The i-- steps back after each removal so the row that shifts into slot i is also checked. For
    * types [linkUp, linkUp, coldStart] and "linkUp", both linkUp rows are removed and coldStart
    * stays.
    */
   void removeTrap(String type)
   {
      for(int i = 0; i < _model.getData().size(); i++)
      {
         String t = (String)_model.getValueAt(i,2);
         if (t.startsWith(type))
         {
            _model.getData().removeElementAt(i);
            i--;
         }
      }
      _model.fireTableDataChanged();
   }

   /**
    * Shows the full trap description in a separate text dialog.
    */
   static class DescriptionCellEditor extends DefaultCellEditor
   {
      JFrame _parent;
      JDialog _editor;
      JTextArea _textArea;

      public DescriptionCellEditor(TrapLogDialog owner, JFrame parent)
      {
         super(new JTextField());
         _owner = owner;
         _parent = parent;
      }

      @Override
      public Component getTableCellEditorComponent(
         JTable table, Object value, boolean isSelected, int row, int column)
      {
         // The description window is built on first use and then reused for every later edit.
         if (_editor == null)
         {
            _editor = new JDialog(_parent,"Trap Description");
            _textArea = new JTextArea();
            JScrollPane sp = new JScrollPane(_textArea);
            sp.setPreferredSize(new Dimension(400,120));
            _editor.getContentPane().add(sp);
            _editor.pack();
         }
         // The view index must be mapped to the model index; with the node column hidden, view
         // column 2 is model column 3.
         int col = table.convertColumnIndexToModel(column);
         // A '|' in the stored description becomes a line break in the text area.
         String text = _owner._model.getValueAt(row,col).toString().replace('|','\n');
         _textArea.setText(text);

         //place the dialog next to the edited cell
         Rectangle rect = table.getCellRect(row,column,false);
         _editor.setLocation(DialogUtil.getPointOnScreen(new Point(rect.x+10,rect.y),table,_editor.getSize()));
         _editor.setVisible(true);
         return null;
      }
      private final TrapLogDialog _owner;
   }
}
