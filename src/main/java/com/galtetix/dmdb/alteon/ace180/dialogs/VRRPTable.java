package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.util.Array;

import javax.swing.SwingUtilities;

/**
 * VRRP table that keeps walking when some columns are missing for a row, and fills those cells
 * with defaults.
 */
public class VRRPTable extends EditTable {

    public VRRPTable(String[] vars) {
	super(vars);
    }

    /**
     * A NULL value, or an OID outside the requested subtree, ends the walk.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
	if (vb.getVar().getType() == SnmpVar.NULL)
	    return true;

	return ! SnmpOID.startsWith(req, vb.getOid().getValue());
    }

    /**
     * Issues the next walk request if needed, then queues the response to be handled on the Swing
     * event thread.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
	SnmpPDU nextRequestPdu = pdu;
	if (_parent == null)
		return;
	
	/*
	 * Does this pdu contain the full set?  If not, send another request.
	 * The new request will have nulls replaces for the non-empty
	 * example response.
	 */
	if (!timedOut && _state == SnmpPDU.GETNEXT_REQ_MSG) {
	    boolean needNewPdu = false;

	    SnmpVarBind firstVarbind = (SnmpVarBind) pdu.getVariables().elementAt(0);
	    if (pdu.getError() == 0 && !isEnd(_firstOid, firstVarbind) && !_isStopped) {
		for (int i=0; i<pdu.getVariables().size(); ++i) {
		    SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(i);
		    // A varbind that has left its own column means that column had no entry for this row.
		    if (!SnmpOID.startsWith(_mibNodes[i].getOid(), vb.getOid().getValue())) {
			needNewPdu = true;
			break;
		    }
		}
		if (needNewPdu) {
		    int[] responseOid = firstVarbind.getOid().getValue();
		    // The next request restarts every column from the first column's row index. For
		    // example, _firstVar plus [3] asks each column for the entry after index 3.
		    int[] index = new int[responseOid.length - _firstVar.length];
		    int j = 0;	    
		    for (int i=_firstVar.length; i<responseOid.length; i++)
			index[j++] = responseOid[i];
		    SnmpPDU newPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new Array(_mibNodes.length));
		    for (int i=0; i<_mibNodes.length; i++)
			newPdu.addNull(new SnmpOID(_mibNodes[i].getOid(), index));

		    nextRequestPdu = newPdu;
		}
		
		// send the request
		try {
		    // every follow-up request is sent with the same command
		    nextRequestPdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
		    nextRequestPdu.setReqid(0);
		    session.send(nextRequestPdu, this);
		} catch (SnmpException ex) {
		    // A send failure is only logged. The current response is still queued below.
		    SnmpLog.println(nextRequestPdu.getHostAddress() + ": " + ex);
		}
	    }
	}
	
	// add to response list and invoke later running
	Response r = new Response(session, reqid, pdu, timedOut);
	_responses.addElement(r); // add to responses and invoke later
	// At most one invokeLater is pending at a time. Later responses join _responses and are
	// handled by that run.
	if (!_invokeLaterPending) {
	    synchronized (this) {
		_invokeLaterPending = true;
		SwingUtilities.invokeLater(this);
	    }
	}
    }

    /**
     * Builds one row with cell i taken from varbind i. A varbind outside its column becomes "Not
     * Configured" for interface address, "disabled" for interface state, and null for anything
     * else.
     */
    protected void addRow(SnmpPDU pdu, int[] responseOid) {

	/*
	 * if a variable is missing from the response, replace with
	 * defaults.
	 */
	Object[] row = new Object[_vars.length + 2]; // last slot holds the index
	for (int i=0; i<pdu.getVariables().size(); ++i) {
	    SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(i);
	    if (!SnmpOID.startsWith(_mibNodes[i].getOid(), vb.getOid().getValue())) {
		String varName = MibNode.oidToName(_mibNodes[i].getOid());
		if (varName.equals("ipCurCfgIntfAddr"))
		    row[i] = "Not Configured";
		else if (varName.equals("ipCurCfgIntfState"))
		    row[i] = "disabled";
		else
		    row[i] = null;
	    }
	    else {
		row[i] = toCell(_mibNodes[i], vb.getVar(), _vars[i]);
		vb.setVar(null);
	    }
	}

	// add index
	int[] index = new int[responseOid.length - _firstVar.length];

	int j = 0;
	for (int i=_firstVar.length; i<responseOid.length; ++i)
	    index[j++] = responseOid[i];
	row[_vars.length + 1] = index; 


	_data.addElement(row);
    }

}
