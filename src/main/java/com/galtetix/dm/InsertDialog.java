/*
 * Shows an InsertForm for an EditTable in a dialog owned by the given frame and disposed on close.
 * The form is created directly or by reflection, then given the table's index and prefix before
 * build(). Its container is placed in the center and its button panel at the south, and the key
 * listener is attached after packing.
 */
package com.galtetix.dm;

import com.galtetix.lib.ui.DialogKeyListener;

import java.awt.BorderLayout;
import java.lang.reflect.Constructor;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class InsertDialog extends JDialog
{

   public InsertDialog(JFrame frame, EditTable table, Class insertFormClass) 
         throws Exception
   {
      super(frame);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      InsertForm f = buildForm(table, insertFormClass);

      f.setIndex(table.getIndex());
      f._prefix = table._prefix; 
      f.build();

      JPanel main = new JPanel(new BorderLayout());
      main.add("Center", f._container);
      main.add("South", f._buttonPanel);

      getContentPane().add(main);

      pack();

      new DialogKeyListener(this);
   }

   /**
    * A custom form class needs a public constructor taking (this dialog's runtime class,
    * EditTable), since getConstructor matches the declared parameter types exactly.
    */
   InsertForm buildForm(EditTable table, Class formClass) throws Exception
   {
      InsertForm form = null;

      if (formClass == InsertForm.class)
      {
         form = new InsertForm(this, table);
      }
      else
      {
         Class[] types = new Class[2];
         Constructor con;
         Object[] params = new Object[2];

         types[0] = this.getClass();
         types[1] = EditTable.class;

         con = formClass.getConstructor(types);

         params[0] = this;
         params[1] = table;

         form = (InsertForm) con.newInstance(params);
      }

      return form;
   }

}
