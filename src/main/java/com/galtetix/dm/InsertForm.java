/*
 * Collects the values of a new table row, fills in defaults and sends an SNMP set request that
 * creates the row through the owning EditTable. build runs after the base form has made its
 * fields. It applies MIB default values and may propose the next integer index. When the Insert
 * button is pressed, insert reads the index fields and the enabled fields, and turns the index
 * columns into an instance index. buildInsertPDU then makes the set request, which goes to the
 * table's insert; the dialog closes only if that call throws nothing.
 */
package com.galtetix.dm;

import com.galtetix.lib.jnm.PortField;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBindException;
import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.FieldPanel;
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class InsertForm extends EditForm {

    protected InsertDialog _parent;
    protected EditTable _table;

    public InsertForm(InsertDialog parent, EditTable table) {
        // The form's variables are the table's insert variable list, not the columns it displays.
        super(table._insertVars);
        _parent = parent;
        _table = table;
    }

    /**
     * Returning true for index nodes as well lets the user type the index values of the row being
     * created.
     */
    protected boolean isEditable(MibNode mibNode) {
        return true; // All fields are editable
    }

    protected int[] getIndex() {
        return _table.getIndex();
    }

    /**
     * Does nothing, so editing a field puts no changed mark on it in this form.
     */
    public void setChanged(JComponent component) {
    }

    protected boolean isMultiple() {
        return false;
    }

    public SnmpSession getSession() {
        return _table.getSession();
    }

    /**
     * After the base build, index labels are shown in the change font in black so the key fields
     * stand out.
     */
    protected void build() {
        super.build();
        for (int i = 0; i < _mibNodes.length; i++) {
            if (_mibNodes[i].isIndex()) {
                _labels[i].setFont(ChangedCellRenderer.getChangeFont());
                _labels[i].setForeground(Color.black);
            }
            // A default of -1 means none. For example, a check box whose default is 1 is ticked, a
            // button group selects the enum for the default, and any other field gets the number
            // as text.
            int defVal = _mibNodes[i].getDefVal();
            if (defVal != -1) {
                if (_values[i] instanceof JCheckBox) {
                    ((JCheckBox) _values[i]).setSelected(defVal == 1);
                } else if (_values[i] instanceof GroupButtonPanel) {
                    setGroupButtonPanel(
                            (GroupButtonPanel) _values[i], _mibNodes[i].getEnums(), defVal);
                } else {
                    setComponentText(i, Integer.toString(defVal));
                }
            }
        }

        // If table empty and integer index .. default to 1
        if (_mibNodes[0].getType() == SnmpVar.INTEGER
                && _mibNodes.length > 1
                && !_mibNodes[1].isIndex()
                && !(_values[0] instanceof PortField)) {
            // Reached only when the first column is an INTEGER, a second column exists and is not
            // an index, and the first field is not a PortField.
            if (_table._tableModel.getRowCount() == 0) {
                if (_values[0] instanceof JTextField) {
                    ((JTextField) _values[0]).setText("1");
                } else if (_values[0] instanceof FieldPanel) {
                    // A lower bound of 0 becomes 1 and any other bound is used as it is, so a
                    // bound of 5 proposes 5.
                    int lo = _mibNodes[0].getLo();
                    if (lo == 0) {
                        lo++;
                    }
                    ((FieldPanel) _values[0]).setText(Integer.toString(lo));
                }
            } else {
                // The model column just past the MIB columns holds each row's index array. The
                // proposal is the last model row's first index element plus one, so a last row
                // with index {7} gives 8.
                int[] index =
                        (int[])
                                _table._tableModel.getValueAt(
                                        _table._tableModel.getRowCount() - 1,
                                        _table._mibNodes.length + 1);
                setComponentText(0, Integer.toString(index[0] + 1));
            }
        }
        _isEditable = false;
        resetChanges();
    }

    /**
     * actionPerformed finds this button by its first letter, 'I'.
     */
    protected Array getButtons() {
        Array buttons = new Array();
        buttons.addElement("Insert");
        return buttons;
    }

    /**
     * Builds the row's index and the set request from the current field values, then asks the
     * table to insert them; on a bad value it focuses that field and throws.
     */
    protected void insert() throws SnmpException {

        // Build the insert pdu
        SnmpVar[] insertVars = new SnmpVar[_mibNodes.length];
        int i = 0;
        for (; i < _mibNodes.length; i++) {
            // Disabled non-index fields are not read, so they stay null and are left out of the
            // request.
            if (_mibNodes[i].isIndex() || _values[i].isEnabled()) {
                try {
                    insertVars[i] = getComponentValue(i);
                } catch (SnmpException ex) {
                    String val = getComponentText(i);
                    // An empty non-index field counts as not set and is skipped; any other parse
                    // failure is rethrown with the variable name in front.
                    if (val != null && val.equals("") && !_mibNodes[i].isIndex()) {
                        insertVars[i] = null;
                        continue;
                    }
                    _values[i].requestFocus();
                    throw new SnmpException(_vars[i] + ": " + ex.getMessage());
                }
            }
        }

        // Get Index
        int varNo = 0;
        int indexSize = 0;
        // Index columns must come first: the count stops at the first non-index node. A string
        // adds one sub-identifier per byte and an integer adds one, so index columns "ab" and 3
        // give a size of 3.
        for (; varNo < _mibNodes.length && _mibNodes[varNo].isIndex(); varNo++) {
            if (insertVars[varNo] instanceof SnmpString) {
                indexSize += ((SnmpString) insertVars[varNo]).getValue().length;
            } else if (insertVars[varNo] instanceof SnmpInt) {
                indexSize++;
            } else {
                throw new SnmpException("Bad index type: " + insertVars[varNo]);
            }
        }

        // A second pass fills the index. Bytes are masked with 0xff so they stay in 0..255, and
        // "ab" followed by 3 becomes {97, 98, 3}, with no length prefix.
        int[] index = new int[indexSize];
        indexSize = 0;
        for (i = 0; i < varNo; i++) {
            if (insertVars[i] instanceof SnmpString) {
                byte[] bytes = ((SnmpString) insertVars[i]).getValue();
                for (int j = 0; j < bytes.length; j++) {
                    index[indexSize++] = bytes[j] & 0xff;
                }
            } else {
                index[indexSize++] = ((SnmpInt) insertVars[i]).getValue();
            }
        }

        // Insert
        _table.insert(buildInsertPDU(index, insertVars), index);
    }

    /**
     * The capacity leaves room for the optional insert variable plus one entry per column. Index
     * columns are left out because their values travel in each OID's instance part.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] vars) {

        // SNMP SetRequest PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array(_mibNodes.length + 1));

        if (useInsertVar()) {
            // When it is used, the insert variable goes first, set to the table's insert value at
            // the new index.
            pdu.addVar(new SnmpOID(_table._insertOid, index), new SnmpInt(_table._insertValue));
        }
        for (int i = 0; i < _mibNodes.length; i++) {
            if (!_mibNodes[i].isIndex()) {
                if (vars[i] != null) { // Not "" input
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), index), vars[i]);
                }
            }
        }
        return pdu;
    }

    /**
     * False when the row status variable is one of the table's own columns, true otherwise.
     */
    boolean useInsertVar() {
        // Do not use rowStatus insert variables in row table insert
        for (int i = 0; i < _table._vars.length; i++) {
            if (_table._rowStatusVar.equals(_table._vars[i])) {
                return false;
            }
        }
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        switch (((JButton) e.getSource()).getText().charAt(0)) {
            case 'C':
                _parent.dispose();
                break;
            case 'H':
                _table.helpAction();
                break;
            case 'I':
                try {
                    insert();
                    _parent.dispose();
                } catch (SnmpVarBindException ex) {
                    // The message is split at its first space. The text from two characters past
                    // that space is read as an OID and shown as a MIB name after the first word.
                    String message = ex.getMessage();
                    int space = message.indexOf(' ');
                    Util.errorMessage(
                            message.substring(0, space)
                                    + " "
                                    + MibNode.oidToName(message.substring(space + 2)));
                } catch (Exception ex) {
                    Util.errorMessage(ex);
                }
                break;
        }
    }
}
