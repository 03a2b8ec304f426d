/*
 * Edits which URL path strings belong to one entry, given the entry's index and its current
 * membership as a bitmap. The constructor reads the full path table from the device, splits it
 * into selected paths (those the bitmap names) and available ones, and shows both in a list
 * chooser. On Modify, actionPerformed compares the chooser's selection with the indexes first
 * decoded from the bitmap. It then sends one SET that adds new members and removes dropped ones,
 * using the MIB variable names the caller supplied.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpTable;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.ListChooserPanel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class URLPathsDialog extends JDialog implements ActionListener {
    
    ListChooserPanel _pathChooser;
    SnmpSession _session;
    /**
     * The raw membership bitmap as passed in, which is decoded into _currentIndexes.
     */
    byte[] _urlPaths;
    int _index;
    String _addVar;
    String _removeVar;

    /**
     * All table rows. Matched entries are set to null as they move to the selected list.
     */
    Path[] _allPaths;
    Path[] _availablePaths;
    Object[] _selectedPaths;
    /**
     * Indexes decoded from the bitmap. They are kept as they were so Modify can compare against
     * them, including any that no longer exist in the table.
     */
    Integer[] _currentIndexes;
        
    public URLPathsDialog(JFrame parent, int index, byte[] urlPaths, SnmpSession session, String addVar, String removeVar) throws SnmpException {
	super(parent, new String(index + " URL Path Membership"));
	_session = session;
	_index = index;
	_urlPaths = urlPaths;
	
	/*
	 * build an array of all available paths	
	 */
	String[] mibVar = new String[] {"slbNewCfgUrlLbPathIndex", "slbNewCfgUrlLbPathString"};
	// Each row comes back as a two-element SnmpVarBind array: the path index, then the path
	// string.
	Array vbl = new SnmpTable().get(_session, mibVar);
	int availableSize = vbl.size();
	// With no paths the constructor throws, so the caller shows the error and opens no dialog.
	if (availableSize == 0) {
	    /*
	     * abort if there are no paths defined
	     */
	    throw new SnmpException("No Url Path Strings Defined.\nPlease define the URL paths then try again.");
	}
	_allPaths = new Path[availableSize];
	for (int i=0; i<availableSize; i++) {
	    SnmpVarBind[] varBinds = (SnmpVarBind[]) vbl.elementAt(i);
	    int pathIndex = ((SnmpInt) varBinds[0].getVar()).getValue();
	    String path = ((SnmpString) varBinds[1].getVar()).toString();
	    _allPaths[i] = new Path(pathIndex, path);
	}

	/*
	 * now, build the list of all current selected paths
	 */
	_currentIndexes = BitMap.getIndexes(urlPaths);
	int currentSize = _currentIndexes.length;
	_selectedPaths = new Path[currentSize];
	int allIndex = 0;
	int nextIndex = 0;
	int removeCount = 0;
	// The scan through _allPaths only moves forward, so current indexes are expected in table
	// order. Example: with table 1,3,5 and bitmap 3,4,5, index 3 matches slot 1, index 4 scans
	// slot 2 and fails, and index 5 then matches slot 2, so the selection becomes 3,5 with one
	// removal.
	for (int i=0; i<currentSize; i++) {
	    int currentIndex = _currentIndexes[i];
	    for (; allIndex<availableSize; allIndex++) {
		if (_allPaths[allIndex].getIndex() == currentIndex) {
		    _selectedPaths[i] = _allPaths[allIndex];
		    _allPaths[allIndex++] = null;
		    nextIndex = allIndex;
		    break;
		}
	    }
	    if (_selectedPaths[i] == null) {
		_selectedPaths[i] = null; // flag as removed, not found
		removeCount++;
		// A miss rewinds to just after the last match, so the next index can still be found.
		allIndex = nextIndex;
	    }
	}
	// Indexes with no table row are dropped from the chooser and the user is warned, but they stay
	// in _currentIndexes.
	if (removeCount != 0) {
	    // drop the nulls and trim array
	    Path[] update = new Path[currentSize - removeCount];
	    int updateIndex = 0;
	    for (int i=0; i<currentSize; i++) {
		if (_selectedPaths[i] != null)
		    update[updateIndex++] = (Path) _selectedPaths[i];
	    }
	    _selectedPaths = update;  // reassign
	    currentSize = currentSize - removeCount; // update size
	    JOptionPane.showMessageDialog(this, "Some referenced URL Path Strings have been deleted.", "Warning", JOptionPane.WARNING_MESSAGE);
	}
	
	/*
	 * build list of all available paths that are not in the currently
	 * selected list.
	 */
	if (availableSize > currentSize) {
	    // Every match nulled one slot, so exactly availableSize - currentSize entries remain; in
	    // the example above, only path 1.
	    _availablePaths = new Path[availableSize - currentSize];
	    int availableIndex = 0;
	    for (int i=0; i<availableSize; i++) {
		if (_allPaths[i] != null)
		    _availablePaths[availableIndex++] = _allPaths[i];
	    }
	}
	else 
	    _availablePaths = new Path[0];
	    
	_pathChooser = new ListChooserPanel(_availablePaths, _selectedPaths);
	_addVar = addVar;
	_removeVar = removeVar;

	DialogUtil.buildDialog(this, parent, _pathChooser);
	getRootPane().getDefaultButton().setText("Modify");
    }

    public void actionPerformed(ActionEvent e) {
	JButton button = (JButton) e.getSource();
	char buttonName = button.getActionCommand().charAt(0);
	// Only a command starting with 'M' sends the change; any other button just hides the dialog.
	if (buttonName == 'M') {
	    int[] addURL = MibNode.get(_addVar).getOid();
	    int[] removeURL = MibNode.get(_removeVar).getOid();
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());
	    _selectedPaths = _pathChooser.getSelectedItems();
	    int previousNumPaths = _currentIndexes.length;
	    // Starts from every previous index. Selected ones already present are struck out, new ones
	    // are added, and whatever is left must be removed. Example: previous 3,4,5 and selection
	    // 1,5 add 1, then remove 3 and 4, the deleted path 4 included.
	    Hashtable hashTable = new Hashtable(previousNumPaths);
	    for (int i=0; i<previousNumPaths; i++) {
		hashTable.put(_currentIndexes[i], _currentIndexes[i]);
	    }
	    int currentNumPaths = _selectedPaths.length;
	    for (int i=0; i<currentNumPaths; i++) {
		int currentPathIndex = ((Path) _selectedPaths[i]).getIndex();
		Integer hashKey = new Integer(currentPathIndex);
		if (hashTable.containsKey(hashKey)) {
		    hashTable.remove(hashKey);
		    continue;
		}
		// Each add goes to OID addVar.index, with the path index as its value.
		pdu.addVar(new SnmpOID(addURL, _index), new SnmpInt(currentPathIndex));
		hashTable.remove(hashKey);
	    }
	    // Removals follow the Hashtable's enumeration order, not index order.
	    Enumeration enumeration = hashTable.keys();
	    while (enumeration.hasMoreElements()) {
		Integer removeIndex = (Integer) enumeration.nextElement();
		pdu.addVar(new SnmpOID(removeURL, _index), new SnmpInt(removeIndex.intValue()));
	    }
	    try {
		// The dialog closes only on success; an SnmpException shows an error and leaves it open
		// for another try.
		_session.send(pdu);
		setVisible(false);
	    } catch (SnmpException ex) {
		Util.errorMessage(ex);
	    }
	} else
	    setVisible(false);
    }

}
