/*
 * Runs one background thread that, on each pass, asks every SnmpSession in the shared session list
 * to check its pending requests, then sleeps. The first getInstance call creates and starts this
 * thread together with an SnmpCallback thread, and finish stops both.
 */
package com.galtetix.lib.snmp;

import java.util.Vector;

public class SnmpTimeout extends Thread { 
   Vector _sessionList = new Vector();
   /**
    * Pause between passes in milliseconds; a new value is used from the next sleep on.
    */
   long _monitorSleep=1000;
   static SnmpTimeout _Instance;
   static SnmpCallback _SnmpCallback;

   final public Vector getSessionList() {
      return _sessionList;
   }

   final public long getMonitorSleep() {
      return _monitorSleep;
   }

   final public void setMonitorSleep(long sleep) {
      _monitorSleep = sleep;
   }

   private SnmpTimeout() {
       super("SnmpTimeout");
   }
   
   public static SnmpTimeout getInstance() {
       if (_Instance == null) {
           synchronized(SnmpTimeout.class) {
               if (_Instance == null) {
                   _Instance = new SnmpTimeout();
                   _Instance.start();
                   _SnmpCallback = new SnmpCallback();
                   _SnmpCallback.start();
               }
           }
       }
       return _Instance;
   }

   public void run() { 
      while (true) {
	 int size;
	 // The size is read once per pass, so a session added during a pass is first checked on the
	 // next one.
	 size = _sessionList.size();
	 for (int i=0 ; i<size ; i++) {
            ((SnmpSession)_sessionList.elementAt(i)).monitorRequests();
         }
	 try {
            Thread.sleep(_monitorSleep);
         }
	 catch (InterruptedException ex) {
	 }
      }
   }

   public void finish() {
      _Instance.stop();
      _SnmpCallback.stop();
   }

}
