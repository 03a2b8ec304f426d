package com.galtetix.lib.snmp;

import com.galtetix.lib.util.Array;

/**
 * This class performs asynchronous SNMP requests across multiple rows and columns
 * and waits for the whole table to arrive.
 */

public class SnmpTable implements SnmpCallbackIf {
   Array _data;
   int[] _request;
   int _numCols;
   byte _cmd;

   /**
    * Get the entire table.
    * @param session the SNMP session object
    * @param mibVar an array of variable names
    * @param maxRptr mimic a star query with this maximum number of repeaters
    * @param index the index to use for each column
    * @return An Array of SnmpVarBind arrays or SnmpVarBind's.  If you specify multiple
    * columns, you get an Array of SnmpVarBind arrays.  Each inner array contains the
    * contents of the row.  Otherwise, you get an Array of SnmpVarBind's.
    */
   public Array get(SnmpSession session, String[] mibVar, int maxRptr, int[] index) {
      // A fresh result Array for each call. The callback fills it and the waiting caller returns
      // it.
      _data = new Array();
      SnmpPDU pdu = new SnmpPDU(new Array(mibVar.length));
      // Each row holds this many varbinds. The callback and addElement group the flat varbind list
      // by this count.
      _numCols = mibVar.length;
      for (int i=0 ; i<mibVar.length ; i++) {
         if (index == null) 
            pdu.addNull(new SnmpOID(MibNode.get(mibVar[i]).getOid()));
         else 
            pdu.addNull(new SnmpOID(MibNode.get(mibVar[i]).getOid(),index));
      }

      // The first column's OID is the table prefix. A response row whose first OID no longer
      // starts with it is past the end of the table.
      _request = ((SnmpVarBind) pdu.getVariables().elementAt(0)).getOid().getValue();
      // With no repeater count, the table is walked one row per request. Otherwise it is fetched
      // with GET BULK.
      if (maxRptr == 0) 
         _cmd = SnmpPDU.GETNEXT_REQ_MSG;
      else {
         _cmd = SnmpPDU.GETBULK_REQ_MSG;
         pdu.setMaxRptr(maxRptr);
	 // GET BULK needs this version setting, the same one getBulk uses.
	 pdu.setVersion(SnmpPDU.VERSION_2C);
      }
      pdu.setCommand(_cmd);
      // Held from the send to the wait, so the callback's notify cannot come before the wait.
      synchronized(_data) {
         try {
            session.send(pdu, this);
         }
         catch (SnmpException ex) {
            SnmpLog.println(pdu.getHostAddress()+": "+ex);
	    // Nothing was sent, so no callback will come. Return the empty result instead of waiting.
	    return _data;
         }
         try {
            // Blocks until callback notifies on _data, once the walk ends, fails or times out.
            _data.wait();
         }
         catch(Exception ex) {
            System.err.println(ex);
         }
      }
      return _data;
   }

   /**
    * Get the entire table.
    * @param session the SNMP session object
    * @param mibVar an array of variable names
    * @param maxRptr mimic a star query with this maximum number of repeaters
    * @param index the index to use for each column, or 0 for none
    * @return An Array of SnmpVarBind arrays or SnmpVarBind's.  If you specify multiple
    * columns, you get an Array of SnmpVarBind arrays.  Each inner array contains the
    * contents of the row.  Otherwise, you get an Array of SnmpVarBind's.
    */
   public Array get(SnmpSession session, String[] mibVar, int maxRptr, int index) {
      // An index of 0 means no index, and each column OID is used as is.
      if (index == 0)
         return get(session, mibVar, maxRptr, null);
      int[] indeces = {index};
      return get(session, mibVar, maxRptr, indeces);
   }

   /**
    * Get the entire table, reading the number of repeaters from an OID first.
    * @param session the SNMP session object
    * @param mibVar an array of variable names
    * @param maxRptr the OID whose integer value gives the maximum number of repeaters
    * @return An Array of SnmpVarBind arrays or SnmpVarBind's.  If you specify multiple
    * columns, you get an Array of SnmpVarBind arrays.  Each inner array contains the
    * contents of the row.  Otherwise, you get an Array of SnmpVarBind's.  The Array is
    * empty if the number of repeaters could not be read.
    */
   public Array get(SnmpSession session, String[] mibVar, SnmpOID maxRptr) {
      // A single request reads the repeater count before the table is fetched.
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array(1));
      pdu.addNull(maxRptr);
      int max = 0;
      try {
	 SnmpPDU response = session.send(pdu);
	 if (response != null && response.getError(0) == 0)
	    max = ((SnmpInt) response.getVar(0)).getValue();
      }
      catch (SnmpException ex) {
      }
      // A failed read, an error or a count of 0 all give an empty result without querying the
      // table.
      if (max == 0) {
	 _data = new Array(1);
	 return _data;
      }
      return get(session, mibVar, max, null);
   }

   /**
    * Get the entire table.
    * @param session the SNMP session object
    * @param mibVar an array of variable names
    * @return An Array of SnmpVarBind arrays or SnmpVarBind's.  If you specify multiple
    * columns, you get an Array of SnmpVarBind arrays.  Each inner array contains the
    * contents of the row.  Otherwise, you get an Array of SnmpVarBind's.
    */
   public Array get(SnmpSession session, String[] mibVar) {
      return get(session, mibVar, 0, null);
   }

   /**
    * Get the entire table.
    * @param session the SNMP session object
    * @param mibVar an array of variable names
    * @param index the index to use for each column, or 0 for none
    * @return An Array of SnmpVarBind arrays or SnmpVarBind's.  If you specify multiple
    * columns, you get an Array of SnmpVarBind arrays.  Each inner array contains the
    * contents of the row.  Otherwise, you get an Array of SnmpVarBind's.
    */
   public Array get(SnmpSession session, String[] mibVar, int index) {
      return get(session, mibVar, 0, index);
   }

   /**
    * Stores one row. With 3 columns and offset 6, varbinds 6, 7 and 8 become one SnmpVarBind[].
    * With 1 column the varbind itself is stored.
    */
   synchronized void addElement(Array vbl, int offset) {
       if (_numCols != 1) {
	  SnmpVarBind[] o = new SnmpVarBind[_numCols];
	  for (int i=0 ; i<_numCols ; i++)
	      o[i] = (SnmpVarBind) vbl.elementAt(offset+i);
	  _data.addElement(o);
       }
       else
	  _data.addElement(vbl.elementAt(offset));
   }

   /**
    * Handles a response.  For GET-NEXT, the row is stored and the next row is requested;
    * for GET-BULK, all rows of the table are stored.  When done, the waiting get is woken.
    * @param session the SNMP session that made the request
    * @param reqid the request ID that was returned for this request
    * @param pdu the PDU received from the agent
    * @param timedOut true if the request timed out
    */
   public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
      if (timedOut) 
         SnmpLog.println(pdu.getHostAddress()+": timeout");
      else if (pdu.getError() == 0) {
	 if (_cmd == SnmpPDU.GETNEXT_REQ_MSG) {
	    SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(0);
	    // The walk continues only while the returned OID is still inside the table and the varbind
	    // carries no error 21.
	    if (vb.getOid().startsWith(_request) && vb.getError() != SnmpException.ENDOFMIBVIEW) {
	       addElement(pdu.getVariables(), 0);
	       // Each varbind is replaced by a value-less binding of the OID just returned. The next
	       // request then asks for the row after it.
	       for (int i=0 ; i<pdu.getVariables().size() ; i++) {
	          vb = (SnmpVarBind) pdu.getVariables().elementAt(i);
	          pdu.getVariables().setElementAt(new SnmpVarBind(vb.getOid()),i);
	       }
	       pdu.setCommand(_cmd);
	       // A new request ID is needed because the PDU is sent again as a new request.
	       pdu.setReqid(SnmpSession.getReqId());
	       try {
		  session.send(pdu, this);
		  // Returning skips the notify, so the caller keeps waiting for the next row. If the send
		  // fails, control falls through and wakes the caller.
		  return;
	       }
	       catch (SnmpException ex) {
	       }
	    }
	 }
	 else if (_cmd == SnmpPDU.GETBULK_REQ_MSG) {
	    // Steps one row at a time through the flat list. Only each row's first column is checked
	    // against the table prefix.
	    for (int i=0 ; i<pdu.getVariables().size() ; i+=_numCols) {
	       SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(i);
	       if (!vb.getOid().startsWith(_request))
	          break;
	       addElement(pdu.getVariables(), i);
	    }
	 }
      }
      // Reached on timeout, on error, at the end of the table or when a resend fails. The waiting
      // get is woken in every case.
      try {
         synchronized(_data) {
            _data.notify();
         }
      }
      catch(Exception ex) {
         System.err.println(ex);
      }
   }

   /**
    * This method uses a GET BULK to get a table in one packet.  In order to use GET BULK,
    * the target host must support SNMP version 2.
    * @param session the SNMP session object
    * @param mibVar the name of the table to query
    * @param maxRptr the maximum number to repeat
    * @return an Array of SnmpVarBind's
    */
   public static Array getBulk(SnmpSession session, String mibVar, int maxRptr)
     throws SnmpException {
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new Array(1));
      pdu.setMaxRptr(maxRptr);
      pdu.setVersion(SnmpPDU.VERSION_2C);
      SnmpOID oid = new SnmpOID(MibNode.get(mibVar).getOid());
      pdu.addNull(oid);
      SnmpPDU response = session.send(pdu);
      // A null response is treated as a timeout.
      if (response == null) 
         throw new SnmpException("Timeout!   Possible causes include:\n"+
	                         "1) Using wrong community strings.\n"+
				 "2) Agent is down.\n"+
				 "3) Network is down or slow.");
      Array vbl = response.getVariables();
      int i;
      // Finds the first varbind outside the table. If 10 come back and the first 7 match, i ends
      // at 7.
      for (i = 0; i < vbl.size() && ((SnmpVarBind) vbl.elementAt(i)).getOid().startsWith(oid) ; i++);
      if (i < vbl.size())
         vbl.removeElements(i,vbl.size()-i);
      return vbl;
   }
}
