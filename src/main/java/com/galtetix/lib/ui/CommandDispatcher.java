package com.galtetix.lib.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;

public class CommandDispatcher implements ActionListener, ItemListener {
   Properties _resources;
   Object _dispatcher;

   public CommandDispatcher(Object dispatcher, Properties resources) {
      _dispatcher= dispatcher;
      _resources = resources;
   }

   /**
    * Invoked when a menu item (JMenuItem or JCheckBoxMenuItem) is selected.  The method
    * of the command dispatch object associated with the menu item is invoked.
    */
   public void actionPerformed(ActionEvent e) {
      String mName = null;
      // The method name comes from "menu.<command>.method" or "menu.<command>.altmethod",
      // depending on Util.isKeySet.
      if (Util.isKeySet("menu.",e.getActionCommand(),_resources))
         mName = _resources.getProperty("menu."+e.getActionCommand()+".method");
      else
         mName = _resources.getProperty("menu."+e.getActionCommand()+".altmethod");

      /* mName is null if the command has no method in the resources */
      if (mName == null)
         return;

      // Text after the first space is passed as one String argument. "open a.txt" calls
      // open("a.txt"). With no space, a no-argument method is called.
      int offset = mName.indexOf(" ");
      if (offset == -1)
         invoke(mName, null, null);
      else {
         Class[] types = new Class[1];
         types[0] = String.class;
         String[] args = new String[1];
         args[0] = mName.substring(offset+1);
         invoke(mName.substring(0,offset),types,args);
      }
   }

   /**
    * Invoked when a JCheckBoxMenuItem changes state.  The associated method is invoked
    * with the new selection state.
    */
   public void itemStateChanged(ItemEvent e) {
      if (e.getItem() instanceof JCheckBoxMenuItem) {
         JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getItem();
         String mName = null;
         if (Util.isKeySet("menu.",mi.getActionCommand(),_resources))
            mName = _resources.getProperty("menu."+mi.getActionCommand()+".method");
         else
            mName = _resources.getProperty("menu."+mi.getActionCommand()+".altmethod");
         if (mName == null)
            return;
         Class[] types = new Class[1];
         // The target method must take a primitive boolean, not Boolean.
         types[0] = boolean.class;
         Boolean[] args = new Boolean[1];
         args[0] = new Boolean(e.getStateChange()==ItemEvent.SELECTED);
         invoke(mName,types,args);
      }
   }

   void invoke(String mName, Class[] types, Object[] args) {
      try {
         Class dispatcherClass = _dispatcher.getClass();
         // getMethod finds only public methods, so dispatch targets must be public.
         dispatcherClass.getMethod(mName,types).invoke(_dispatcher, args);
      }
      catch (InvocationTargetException ex) {
         // Unwraps the exception thrown inside the invoked method so its own message is reported.
         Throwable realEx = ex.getTargetException();
         Util.errorMessage(mName+": "+realEx.toString());
      }
      catch (Exception ex) {
         Util.errorMessage(ex);
      }
   }
}
