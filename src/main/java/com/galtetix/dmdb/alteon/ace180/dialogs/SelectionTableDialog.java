/*
 * Dialog that lets the user choose table rows as members of entry index, whose current members
 * come from a bit map. The indexes set in the bit map are preselected in a SelectionTablePanel.
 * modify(), called when that panel's Modify is pressed, compares the chosen rows with the original
 * members and sends one SET PDU of adds and removes, then hides the dialog if the send succeeds.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.DMDialog;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;

public class SelectionTableDialog extends DMDialog {
  SelectionTablePanel _chooser;
  byte[] _bitMap;
  int _index;
  String _addVar;
  String _removeVar;
  int[] _selectedIndexes;
  /**
   * _currentIndexes is the membership taken from the bit map when the dialog opened; modify
   * compares against it and never updates it.
   */
  int[] _currentIndexes;

  public SelectionTableDialog(JFrame parent,boolean allowMultipleSelection,int index,
                              byte[] bitMap, SnmpSession session, String[] vars, String addVar,
                              String removeVar) {

    super(parent, session);

    _index = index;
    _bitMap = bitMap;
    _addVar = addVar;
    _removeVar = removeVar;

    // The panel matches these indexes against loaded rows in order, so they must be ascending.
    Integer[] indexes = BitMap.getIndexes(bitMap);
    int countIndexes = indexes.length;
    _currentIndexes = new int[countIndexes];
    for(int i=0;i<countIndexes;i++)
       _currentIndexes[i] = indexes[i].intValue();

    _chooser = new SelectionTablePanel(vars,_currentIndexes,allowMultipleSelection);

    setAttr(_chooser, new String(index + " Filter Membership"),
            "fltNewCfg", "");
  }

  public void modify() {
    int[] addFilter = MibNode.get(_addVar).getOid();
    int[] removeFilter = MibNode.get(_removeVar).getOid();
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());

    _selectedIndexes = _chooser.getSelectedItems();

    int previousCount = _currentIndexes.length;

    // The table starts as the old membership. Each selected index found in it is removed, and each
    // one not found is added to the PDU, so the entries left afterward are exactly the old members
    // no longer selected.
    Hashtable hashTable = new Hashtable(previousCount);
    Integer index;
    Integer hashKey;

    for(int i=0;i<previousCount;i++) {
       index = new Integer(_currentIndexes[i]);
       hashTable.put(index,index);
    }

    int currentCount = _selectedIndexes.length;
    int currentIndex;
    for(int i=0;i<currentCount;i++) {
      currentIndex = _selectedIndexes[i];
      hashKey = new Integer(currentIndex);
      if(hashTable.containsKey(hashKey))
        hashTable.remove(hashKey);
      else {
        pdu.addVar(new SnmpOID(addFilter, _index), new SnmpInt(currentIndex));
        hashTable.remove(hashKey);
      }
    }
    // Old members {2,5} with selection {5,9} give an add of 9 and a remove of 2.
    for(Enumeration enumeration=hashTable.keys();enumeration.hasMoreElements();) {
      Integer removeIndex = (Integer)enumeration.nextElement();
      pdu.addVar(new SnmpOID(removeFilter,_index),new SnmpInt(removeIndex.intValue()));
    }

    try {
      _session.send(pdu);
      // Hides only after a successful send; otherwise the error is shown and the dialog stays
      // open.
      setVisible(false);
    } catch (SnmpException ex) {
      Util.errorMessage(ex);
    }
  }
}
