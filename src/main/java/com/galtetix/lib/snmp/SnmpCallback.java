/*
 * A background thread delivers queued PDUs by calling each PDU's target callback with its session
 * and request id. add() appends to the shared Vector and wakes the thread. A failing callback is
 * logged and does not stop delivery.
 */
package com.galtetix.lib.snmp;

import java.util.Vector;

/**
 * Thread that delivers queued PDUs to their callback targets.
 */
class SnmpCallback extends Thread
{
   Vector _callbackList = new Vector();

   public SnmpCallback()
   {super("SnmpCallback");}
   public void run()
   {
      while(true)
      {
         for(int i = 0; i < _callbackList.size(); i++)
         {
            SnmpPDU pdu = (SnmpPDU)_callbackList.elementAt(i);
            // The PDU is removed before its callback runs, so a failing callback is not retried;
            // i-- keeps the loop on the element that moved into slot i.
            _callbackList.removeElementAt(i--);
            try
            {
               pdu._target.callback(pdu._session,pdu._reqid,pdu,false);
            }
            catch(Exception ex)
            {
               SnmpLog.println(ex);
               ex.printStackTrace();
            }
         }
         try
         {
            synchronized(_callbackList)
            {
               //only wait when nothing was added while the callbacks ran
               if (_callbackList.size() == 0)
                  _callbackList.wait();
            }
         }catch(InterruptedException ex){}
      }
   }
   public void add(SnmpPDU pdu)
   {
      synchronized(_callbackList)
      {
         _callbackList.addElement(pdu);
         _callbackList.notifyAll();
      }
   }
   /**
    * Reports whether the whole queue is empty, whatever session is passed.
    */
   synchronized public boolean isEmpty(SnmpSession session)
   {
      return _callbackList.size() == 0;
   }
}
