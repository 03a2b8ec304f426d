/*
 * Singleton trap listener: the first getInstance opens an SNMP session on the trap port and
 * registers itself, so traps arriving before any window exists are still kept. trapReceived turns
 * each trap into a four-column row of sender address, receive time, trap name and variable list,
 * stored in a shared Array capped at _Max rows. When buildDialog has made a dialog, its table
 * model is told of each change. Setting _AgentAddress drops traps from other senders, and clear
 * empties the rows.
 */
package com.galtetix.lib.jnm;

import com.galtetix.lib.snmp.MibEnum;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpTrapListenerIf;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.net.InetAddress;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;

/**
 * Listens for traps and stores them. If it is created before the traps arrive it
 * ensures that traps which arrive immediately are captured
 */
public class TrapLog implements SnmpTrapListenerIf   {
   /**
    * Checked on each trap; lowering it removes only one oldest row per new trap.
    */
   public static int _Max = 500;
   /**
    * Read only when the session is opened, so it must be set before the first getInstance.
    */
   public static int _Port = SnmpSession.TRAP_PORT;

   public final static DateFormat getDateFormat ()   {
      return _DateFormat;
   }
   
   static DateFormat _DateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
   static TrapLog _Instance;
   public static InetAddress _AgentAddress;
   SnmpSession _session;

   
   Array _data = new Array();
   TrapLogDialog _trapLogDialog;

   
   /**
    * On a bind failure the error is shown and rethrown, so _Instance stays null and a later
    * getInstance tries again.
    */
   protected TrapLog() throws SocketException   {
      try   {
         _session = new SnmpSession();
         _session.setPriority(4);
         _session.setLocalPort(_Port);
         _session.addTrapListener(this);
         _session.open();
      } catch (SocketException e) {
         Util.errorMessage("Could not bind to Trap port: " + _Port);
         throw e;
      }
   }


   public static TrapLog getInstance() throws SocketException {
      if ( _Instance == null )   _Instance = new TrapLog();
      return _Instance;
   }


   public final SnmpSession getSession() {
      return _session;
   }
   

   public void trapReceived(SnmpSession session, SnmpPDU pdu)   {
      if (_AgentAddress != null && !_AgentAddress.equals(pdu.getAddress())) return;
      String[] col = new String[4];
      col[0] = pdu.getAddress().getHostAddress();
      col[1] = _DateFormat.format(new Date());
      // Variable 1 holds the trap OID; variable 0 is skipped and the payload starts at 2.
      if ( pdu.getVariables().size() > 1 )   {
         col[2] = MibNode.oidToName(((SnmpVarBind)pdu.getVariables().elementAt(1)).getOid().getValue());   // trap OID
      } else   {
         col[2] = "";
      }

      StringBuffer sb = new StringBuffer(80);
      for ( int i = 2; i < pdu.getVariables().size(); i++ )  {
         SnmpVarBind vb = (SnmpVarBind)pdu.getVariables().elementAt(i);
         String name = MibNode.oidToName(vb.getOid().getValue());
         sb.append(name);
         sb.append("=");
         SnmpVar var = vb.getVar();
         if ( var.getType() == SnmpVar.OBJID && var instanceof SnmpOID )   {   // OID value
            sb.append(MibNode.oidToName(((SnmpOID)var).getValue()));
         } else if ( name.length() > 0 && name.charAt(0) != '.' )   {
            int dot = name.indexOf('.');
            MibNode n = MibNode.get(dot < 0 ? name : name.substring(0,dot));
            if ( n != null && n.getEnums() != null && var instanceof SnmpInt )   {
               MibEnum[] enums = n.getEnums();
               sb.append(MibEnum.getLabel(enums,((SnmpInt)var).getValue())); 
            } else   {
               sb.append(var);
            }
         } else   {
            sb.append(var);
         }
         // Every variable ends with "|", e.g. "a=1|b=up|".
         sb.append("|");
      }

      col[3] = sb.toString();
      _data.addElement(col);
      // Removing the oldest row shifts all the others, so the model is told every row changed
      // rather than one inserted.
      if ( _data.size() > _Max ) {
         _data.removeElementAt(0);
         if ( _trapLogDialog != null ) _trapLogDialog._model.fireTableRowsUpdated(0,_data.size()-1);
      } else if ( _trapLogDialog != null ) _trapLogDialog._model.fireTableRowsInserted(_data.size()-1,_data.size()-1);
   }



   /**
    * Built only once; later calls ignore their parent. The dialog shows the same Array the
    * listener fills.
    */
   public TrapLogDialog buildDialog(JFrame parent) {
      if ( _trapLogDialog == null ) _trapLogDialog = new TrapLogDialog(parent,_data);
      return _trapLogDialog;
   }


   public void clear()  {
      _data.clear();
      if ( _trapLogDialog != null )  _trapLogDialog._model.fireTableDataChanged();
   }


   /**
    * True only after a getInstance call has opened the session.
    */
   public static final boolean isRunning()   {
      return _Instance != null;
   }
   
}
