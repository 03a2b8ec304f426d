/*
 * Shows an SNMP table in a Swing table and lets the user set changed cells, insert rows through a
 * dialog and delete selected rows by writing a row-status value. get() sends the first GETNEXT.
 * callback runs on the SNMP side, re-sends each walk response as the next request and queues it.
 * run() runs on the event thread, drains that queue into _data and announces new rows to the model
 * in blocks. The _state field tells callback and run whether a response belongs to a walk or to
 * the read-back after an insert. Buttons are told apart by the first character of their action
 * command, and enableButton calls switch them as selection, edits and data change.
 */
package com.galtetix.dm;

import com.galtetix.dmdb.alteon.ace180.dialogs.VRRPTable;
import com.galtetix.lib.jnm.BitSetCellEditor;
import com.galtetix.lib.snmp.MibEnum;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpNull;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpUnsignedInt;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.snmp.SnmpVarBindException;
import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.HeaderListener;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A panel showing an SNMP table whose rows can be read, edited, inserted and deleted.
 **/
public class EditTable extends DMPanel
        implements ActionListener, SnmpCallbackIf, TableModelListener,
        ListSelectionListener, Runnable {
    /**
     * Row count at or above which a timeout in run also repacks the parent.
     */
    static final int SCREENFULL = 16;
    /**
     * Rows per block: once the table holds at least this many rows, run announces new rows only
     * when a new block of 32 is reached, so the view is not refreshed after every response.
     */
    static final int UPDATE_SIZE = 32;
    /**
     * Indexes into _ButtonAttr.
     */
    static final int COPY = 0;
    static final int PASTE = 1;
    static final int UNDO = 2;
    static final int SAVE = 3;
    static final int PRINT = 4;
    /**
     * Each entry holds an icon, a label and a letter; the letters match the 'c', 'P', 'u', 'E' and
     * 'p' cases that actionPerformed and enableButton use for copy, paste, undo, export and print.
     */
    static final Object[][] _ButtonAttr =
    {
            {Util.loadIcon("bitmaps/Copy.gif"), "Copy  Ctrl+C", "c"},
            {Util.loadIcon("bitmaps/Paste.gif"), "Paste  Ctrl+V", "P"},
            {Util.loadIcon("bitmaps/Undo.gif"), "Reset changes  Ctrl+Z", "u"},
            {Util.loadIcon("bitmaps/Save.gif"), "Export Data...", "E"},
            {Util.loadIcon("bitmaps/Print.gif"), "Print table...", "p"}
    };
    /**
     * When true, Delete asks for confirmation first; by default it deletes without asking.
     */
    static boolean _ConfirmRowDeletion = false;
    /**
     * When set, the row-status variable is left out of the default insert variables.
     */
    public static boolean _IgnoreInsertVariable = true;
    /**
     * Built in buildTable; most methods below assume it is non-null.
     */
    protected KTable _table;
    protected KTableModel _tableModel;
    /**
     * Prefix every walked OID must keep; isEnd ends the walk at the first response outside it.
     */
    protected int[] _firstOid;
    /**
     * Prefix cut from each response OID in addRow to leave the row index.
     */
    protected int[] _firstVar;
    /**
     * Rows shared with the model. Each row is an Object[] of _vars.length + 2 slots, with the
     * cells first and the row index as int[] in the last slot.
     */
    protected Array _data;
    /**
     * The form class the insert dialog builds, InsertForm unless setInsertFormClass sets another.
     */
    Class _insertFormClass = InsertForm.class;
    protected String[] _insertVars; // array of enabled vars for insertion
    /**
     * Reset before each walk and on Refresh.
     */
    HeaderListener _headerListener;
    /**
     * Kept so a second Insert brings an open dialog to the front instead of opening another.
     */
    InsertDialog _insertDialog;
    /**
     * OID of the row-status column, set by setInsert; when non-null, getButtons adds the Insert
     * button.
     */
    int[] _insertOid;
    /**
     * Set by setDelete; when non-null, getButtons adds the Delete button and the selection enables
     * it.
     */
    int[] _deleteOid;
    /**
     * Set by setMaxSize and read once in buildTable; it is cleared when the device has no such
     * object or the read throws, which turns the size limit off.
     */
    int[] _maxTableOid = null;
    int _maxTableSize = 0;
    int _insertValue;
    int _deleteValue;
    /**
     * Value for the second row-status set in insert; -1 skips that set.
     */
    int _insertValidate = -1;
    String _rowStatusVar;
    int _maxRept;  // max repeaters
    SnmpOID _bulkOid;
    /**
     * Type of the request in flight: GETNEXT_REQ_MSG while walking, GET_REQ_MSG while reading
     * back an inserted row.
     */
    protected byte _state;
    /**
     * Set by getButtons when any column is editable; it gates the set, paste and undo buttons.
     */
    boolean _isEditable;
    /**
     * Set by the Stop button or by a failed send; callback then stops re-sending and run reports
     * where the walk stopped.
     */
    protected boolean _isStopped;
    boolean _skipZero; // walk from _index and take row indexes past the first column's OID
    /**
     * Filled by callback and drained by run on the event thread.
     */
    protected Vector _responses = new Vector(10, 5);
    /**
     * First row not yet announced through fireTableRowsInserted.
     */
    int _currentRowIndex = 0;
    /**
     * Last block of UPDATE_SIZE rows announced by run.
     */
    int _currentBlock = 0;
    /**
     * The first pass of run resizes the scroll pane once to fit the data.
     */
    boolean _firstResponse = true;
    boolean _doneWalkingTable = false;
    /**
     * Keeps at most one run scheduled while a burst of responses arrives; run clears it first, so
     * responses queued while it drains schedule another pass.
     */
    protected boolean _invokeLaterPending = false;

    /**
     * Make Table.
     **/
    public EditTable(String[] vars) {
        super(vars);
        _noMultiple = true;
        // buildTable and run cast this to JScrollPane.
        _container = new JScrollPane();
    }

    /**
     * Returns whether the table has been built yet.
     */
    protected boolean isBuilt() {
        return _table != null;
    }

    /**
     * Only valid after buildTable has created the model.
     */
    public final Object getValueAt(int row, int col) {
        return _tableModel.getValueAt(row, col);
    }

    /**
     * Sets the form class used by the insert dialog.
     */
    public void setInsertFormClass(Class insertFormClass) {
        _insertFormClass = insertFormClass;
    }

    /**
     * Allows the user to insert a new row.
     * @param insertValue is the row-status value used to create a row.
     * @param rowStatusVar is the row-status variable.
     * @param insertVars are the variables shown for a new row; when null they are taken from the index and creatable columns.
     */
    public void setInsert(int insertValue, String rowStatusVar, String[] insertVars) {
        _insertValue = insertValue;
        _insertOid = MibNode.get(rowStatusVar).getOid();
        _rowStatusVar = rowStatusVar;
        // Null defers the choice to checkInsertVars when the dialog is opened.
        _insertVars = insertVars;
    }

    /**
     * Allows the user to insert a new row, with the default insert variables.
     */
    public void setInsert(int insertValue, String rowStatusVar) {
        setInsert(insertValue, rowStatusVar, null);
    }

    /**
     * Row-status value set in a second request after a row is inserted; -1 for none.
     */
    public void setInsertValidate(int insertValidate) {
        _insertValidate = insertValidate;
    }

    /**
     * Defaults the insert variables to the index and creatable columns.
     */
    protected void checkInsertVars() {
        // Only reached from the Insert button, which exists only after setInsert, so _insertOid is
        // set. The defaults are index, READ_WRITE and READ_CREATE columns. When
        // _IgnoreInsertVariable is set, the row-status column is left out.
        if (_insertVars == null) {
            Array insertVars = new Array();
            for (int i = 0; i < _mibNodes.length; i++) {
                MibNode m = _mibNodes[i];
                if (!_IgnoreInsertVariable || !SnmpOID.startsWith(_insertOid, m.getOid())) {
                    if (m.isIndex() || m.getAccess() == MibNode.READ_WRITE ||
                            m.getAccess() == MibNode.READ_CREATE) {
                        insertVars.addElement(_vars[i]);
                    }
                }
            }
            // Copies the collected names in column order.
            _insertVars = new String[insertVars.size()];
            for (int i = 0; i < _insertVars.length; i++)
                _insertVars[i] = (String) insertVars.elementAt(i);
        }
    }

    /**
     * Allows the user to delete rows by setting deleteVar to deleteValue.
     * See "delete()".
     */
    public void setDelete(int deleteValue, String deleteVar) {
        _deleteValue = deleteValue;
        _deleteOid = MibNode.get(deleteVar).getOid();
    }

    /**
     * Sets the variable holding the maximum table size.
     * @param maxVar is read to limit the table size.
     */
    public void setMaxSize(String maxVar) {
        // Only the OID is kept here; buildTable reads the value.
        _maxTableOid = MibNode.get(maxVar).getOid();
    }

    public void setSkipZero(boolean skipZero) {
        _skipZero = skipZero;
    }

    /**
     * Sets the bulk variable and index.
     */
    public void setBulk(String bulkVar, int bulkIndex) {
        _bulkOid = new SnmpOID(MibNode.get(bulkVar).getOid(), bulkIndex);
    }

    /**
     * Returns the buttons for the panel.
     */
    protected Array getButtons() {
        Array buttons = new Array();
        // Any editable column makes the whole table editable; buildTable must have run first,
        // since this reads its model.
        boolean[] editable = _tableModel.getEditable();
        for (int i = 0; i < editable.length; i++) {
            if (editable[i]) _isEditable = true;
        }
        if (_isEditable) buttons.addElement("set");
        buttons.addElement("Refresh");
        // Insert appears only after setInsert and Delete only after setDelete.
        if (_insertOid != null) buttons.addElement("Insert...");
        if (_deleteOid != null) buttons.addElement("Delete");
        buttons.addElement(_ButtonAttr[COPY]);
        if (_isEditable) {
            buttons.addElement(_ButtonAttr[PASTE]);
            buttons.addElement(_ButtonAttr[UNDO]);
        }
        buttons.addElement(_ButtonAttr[SAVE]);
        buttons.addElement(_ButtonAttr[PRINT]);
        return buttons;
    }

    /**
     * Make Comps.
     **/
    protected void build() {
        buildTable();
        buildButtons();
    }

    protected void buildTable() {
        // Reads the scalar instance (OID plus .0) synchronously. An SnmpNull value means the
        // object is absent, so the limit is dropped; an error response leaves the OID set and the
        // size at 0.
        if (_maxTableOid != null) {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array()); // GET
            pdu.addNull(new SnmpOID(_maxTableOid, 0));
            try {
                SnmpPDU response = getSession().send(pdu);
                if (response != null && response.getError() == 0) {
                    SnmpVar var = response.getVar(0);
                    // The value must be an SnmpInt, or the cast throws.
                    if (var instanceof SnmpNull) _maxTableOid = null;
                    else _maxTableSize = ((SnmpInt) var).getValue();
                }
            } catch (SnmpException e) {
                _maxTableOid = null;
            }
        }
        // The model gets one header, editable flag and MibNode per variable, in the same order as
        // _vars, so column i is always variable i.
        _tableModel = new EditTableModel(this);
        String[] headers = new String[_vars.length];
        boolean[] editable = new boolean[_vars.length];
        _mibNodes = new MibNode[_vars.length];
        for (int i = 0; i < _vars.length; i++) {
            _mibNodes[i] = MibNode.get(_vars[i]);
            if (_mibNodes[i] != null)
                editable[i] = isEditable(_mibNodes[i]);
            headers[i] = trim(_vars[i]);
        }
        _tableModel.setHeaders(headers);
        _tableModel.setEditable(editable);
        _data = new Array();
        // The model holds _data itself; addRow and delete change it directly and then fire the
        // matching model event.
        _tableModel.setData(_data);
        // This class listens to the model so that cell edits switch set and undo.
        _tableModel.addTableModelListener(this);
        _table = new KTable(_tableModel);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _table.setCellSelectionEnabled(true);
        _table.getTableHeader().setReorderingAllowed(false);
        _headerListener = new HeaderListener();
        _table.getTableHeader().addMouseListener(_headerListener);
        _table.setDefaultRenderer(Object.class, new ChangedCellRenderer());
        // Passing null removes the Number renderer, so numeric columns fall back to the Object
        // renderer and changed cells are marked the same way.
        _table.setDefaultRenderer(Number.class, null);

        ListSelectionModel selectionModel = _table.getSelectionModel();
        selectionModel.addListSelectionListener(this);
        // delete relies on a single contiguous selection.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Offset 0 because column i is MibNode i here.
        addEnumCellEditor(_table, _mibNodes, editable, headers, 0);

        JScrollPane sp = (JScrollPane) _container;
        sp.setViewportView(_table);
        Dimension tableSize = _table.calcPreferredSize();
        // Sizes the scroll pane to the empty table, before any rows arrive.
        sizeScrollPanel(sp, tableSize);
    }

    /**
     * Puts an editor on each editable column whose MibNode has enumerated values. mibNodes[i] goes
     * with column i + indexOffset; for example, with offset 1, node 0 is column 1, for tables that
     * have leading columns of their own.
     */
    protected static void addEnumCellEditor(KTable table, MibNode[] mibNodes, boolean[] editable, String[] headers, int indexOffset) {
        for (int i = 0; i < mibNodes.length; i++) {
            int col = i + indexOffset;
            if (editable[col]) {
                if (mibNodes[i].getEnums() != null) {
                    MibEnum[] enums = mibNodes[i].getEnums();
                    String tcLabel = mibNodes[i].getTCLabel();
                    // A text-convention label starting with "BitSet" gets a bit-set editor; any
                    // other enumeration gets a combo box of its MibEnum values.
                    if (tcLabel != null && tcLabel.startsWith("BitSet"))
                        table.getColumn(headers[col]).setCellEditor(new BitSetCellEditor());
                    else {
                        JComboBox combo = new JComboBox(new DefaultComboBoxModel(enums));
                        table.setRenderer(combo);
                        table.getColumn(headers[col]).setCellEditor(new DefaultCellEditor(combo));
                    }
                }
            }
        }
    }

    /**
     * Enables the delete and copy buttons while rows are selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Delete and copy are usable only while at least one row is selected.
        if (_deleteOid != null) enableButton('D', _table.getSelectedRowCount() > 0);
        enableButton('c', _table.getSelectedRowCount() > 0);
    }

    /**
     * Updates the buttons when the table data changes.
     */
    public void tableChanged(TableModelEvent e) {
        // Cell updates enable set and undo while changes remain (Ctrl+Z undoes in the model
        // alone); rows added by a walk do not.
        if (e != null && e.getType() == e.UPDATE && _isEditable) {
            // The model reports null from getChanged once no edited cells remain, which switches
            // both buttons off.
            enableButton('s', _tableModel.getChanged() != null);
            enableButton('u', _tableModel.getChanged() != null);
        }
        // With a size limit, Insert is off once the row count reaches it; for a maximum of 8, the
        // eighth row disables it.
        if (_maxTableOid != null) {
            int numRows = _table.getModel().getRowCount();
            if (numRows >= _maxTableSize)
                enableButton('I', false);
            else
                enableButton('I', true);
        }
    }

    /**
     * Deletes the selected rows.
     */
    protected void delete() throws SnmpException {
        // Builds a single SET request that writes _deleteValue to the delete column of each
        // selected row.
        int selected[] = _table.getSelectedRows();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array(selected.length)); // SET
        for (int i = 0; i < selected.length; i++) {
            // The row index sits in the last slot of each row, as addRow stores it.
            int[] index = (int[]) ((Object[]) _data.elementAt(selected[i]))[_mibNodes.length + 1];
            // The row's OID is the delete column's OID followed by the row index.
            pdu.addVar(new SnmpOID(_deleteOid, index), new SnmpInt(_deleteValue));
        }
        // Sent before any local change, so a failed send throws and leaves the table untouched.
        sendDeletePdu(pdu);
        // the selection is a single interval, so its first row is removed each time
        for (int i = 0; i < selected.length; i++)
            _data.removeElementAt(selected[0]);
        // Announces the whole removed interval in a single event.
        _tableModel.fireTableRowsDeleted(selected[0], selected[selected.length - 1]);
        enableButton('D', false);
        setStatus("deleted.");
    }

    /**
     * Sends the delete request; subclasses may override.
     */
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        getSession().send(pdu);
    }

    /**
     * Sends the insert request built by the insert dialog, whose first varbind must be the
     * row-status variable, since the optional second set reuses it. It then checks that the row
     * exists and reads it back asynchronously.
     */
    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {
        getSession().send(pdu);
        if (_insertValidate != -1) {
            // The same request is sent again holding only the row-status varbind, now set to
            // _insertValidate.
            SnmpVarBind rowStatus = (SnmpVarBind) pdu.getVariables().elementAt(0);
            pdu.reset();
            rowStatus.setVar(new SnmpInt(_insertValidate));
            pdu.getVariables().addElement(rowStatus);
            getSession().send(pdu);
        }
        // read the new row back
        SnmpPDU readPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array());
        // A synchronous GET of the first column for the new index. A varbind error here throws
        // SnmpVarBindException, which is reported as a failed insert.
        readPDU.addNull(new SnmpOID(_mibNodes[0].getOid(), index));
        try {
            SnmpPDU response = getSession().send(readPDU);
            if (response != null && response.getError() == 0) {
                // _state must be GET_REQ_MSG before the asynchronous read is sent. run() then
                // appends the reply as one new row, and callback does not continue a walk with it.
                _state = SnmpPDU.GET_REQ_MSG;
                // Asks for every column of the new row in one GET; its reply reaches run as a
                // single response.
                pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array(_mibNodes.length));
                for (int i = 0; i < _mibNodes.length; i++)
                    pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), index));
                getSession().send(pdu, this);
            }
        } catch (SnmpVarBindException ex)
        {
            Util.errorMessage("Row insert Failed.  Possible causes are:\n1) Table is limited in size.\n2) All default values were used.");
        }
    }

    /**
     * Sends the changed cells.
     */
    protected void set() throws SnmpException {
        // An open cell editor holds a value the model has not yet seen. Yes stops editing so that
        // value is sent, and No cancels the set. Closing the dialog sends without stopping the
        // editor.
        Component editComp = _table.getEditorComponent();
        if (editComp != null) {
            int result = JOptionPane.showConfirmDialog(_parent, "Are you finished editing the cell?\n\n(For future reference, hit carriage return or select another cell \nto end cell editing.)", "Ambigious cell state", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                int row = _table.getEditingRow();
                int col = _table.getEditingColumn();
                CellEditor cellEditor = _table.getCellEditor(row, col);
                cellEditor.stopCellEditing();
            } else if (result == JOptionPane.NO_OPTION)
                return;
        }
        // setChangedCells builds the SET from the model's changed cells, with no column offset.
        SnmpPDU pdu = setChangedCells(_tableModel, 0);
        getSession().send(pdu);
        // Reached only when the send did not throw, so on failure the changes stay marked and can
        // be sent again.
        _tableModel.resetChanges(false);
        enableButton('s', false);
        enableButton('u', false);
        _parent.evaluateUse();
    }

    /**
     * Starts walking the table.
     */
    protected void get() {
        // The Refresh button's label turns to Stop while the walk runs, and run sets it back to
        // Refresh.
        AbstractButton b = getButton('R');
        b.setText("Stop");
        _isStopped = false;
        _currentRowIndex = 0;
        _currentBlock = 0;
        _firstResponse = true;
        _doneWalkingTable = false;
        _invokeLaterPending = false;
        // The walk starts from an empty table; rows are announced again from index 0.
        _data.clear();
        _headerListener.reset(_table);
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new Array(_mibNodes.length)); // GETNEXT
        _state = SnmpPDU.GETNEXT_REQ_MSG;
        for (int i = 0; i < _mibNodes.length; i++) {
            // && binds tighter than ||, so each request starts after _index when _index is
            // non-null with a nonzero first component, or whenever _skipZero is set; otherwise it
            // starts at the bare column OID.
            if (_index != null && _index[0] != 0 || _skipZero)
                pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), _index));
            else
                pdu.addNull(new SnmpOID(_mibNodes[i].getOid()));
        }
        // With _skipZero, the column OID is both the walk bound and the prefix cut from each row.
        // Otherwise the bound is the first request OID, which may carry _index, and only the
        // column OID is cut. For example, with column OID C and _index {4}, the walk stays under
        // C.4 and row C.4.7 gets index {4, 7}.
        if (_skipZero) {
            _firstOid = _mibNodes[0].getOid();
            _firstVar = _firstOid;
        } else {
            _firstOid = ((SnmpVarBind) pdu.getVariables().elementAt(0)).getOid().getValue();
            _firstVar = _mibNodes[0].getOid();
        }
        try {
            // Only the first request is sent here; callback sends the rest.
            getSession().send(pdu, this);
        } catch (SnmpException ex) {
            // A failed first send sets the label back to Refresh and shows the error, and no walk
            // starts.
            SnmpLog.println(pdu.getHostAddress() + ": " + ex);
            b.setText("Refresh");
            setStatus(ex.getMessage());
            return;
        }
        _table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        _needsRefresh = false;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        // The panel has been closed, so the response is dropped.
        if (_parent == null)
            return;
        // While walking, the response PDU is turned back into a GETNEXT and re-sent at once from
        // this callback, before the response is queued. Its varbinds already carry the OIDs just
        // returned, so each request continues from the last row. Once _isStopped is set or the
        // walk has ended, nothing more is sent. A request that cannot be sent stops the walk.
        if (!timedOut && _state == SnmpPDU.GETNEXT_REQ_MSG) {
            SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(0);
            if (pdu.getError() == 0 && !isEnd(_firstOid, vb)) {
                if (!_isStopped) {
                    try {
                        pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
                        pdu.setReqid(0);
                        session.send(pdu, this);
                    } catch (SnmpException ex) {
                        SnmpLog.println(pdu.getHostAddress() + ": " + ex);
                        _isStopped = true;
                    }
                }
            }
        }
        // Every response, including timeouts and the insert read-back, is queued for run in
        // arrival order.
        Response response = new Response(session, reqid, pdu, timedOut);
        _responses.addElement(response);
        if (!_invokeLaterPending) {
            // The flag is set and the run is scheduled under the lock that run takes before it
            // clears the flag.
            synchronized (this) {
                _invokeLaterPending = true;
                SwingUtilities.invokeLater(this);
            }
        }
    }

    /**
     * Handles the queued responses on the event thread. Walk responses become rows until an error,
     * an endOfMibView or an OID outside _firstOid ends the walk. The insert read-back becomes one
     * new row. Then new rows are announced in blocks, and the end of the walk restores the cursor,
     * the button label and the status.
     */
    public void run() {
        synchronized (this) {
            _invokeLaterPending = false;
        }
        while (!_responses.isEmpty()) {
            Response response = (Response) _responses.elementAt(0);
            _responses.removeElementAt(0);
            SnmpPDU pdu = response._pdu;
            boolean timedOut = response._timedOut;
            // A timeout shows the rows already received and returns without the block and end
            // handling below.
            if (timedOut) {
                AbstractButton b = getButton('S');
                if (b != null) b.setText("Refresh");
                updateTable();
                if (_data.size() >= SCREENFULL) _parent.repack(this);
                _table.setCursor(Cursor.getDefaultCursor());
                setStatus("timeout at " + _data.size() + " row(s)");
                return;
            }
            if (_state == SnmpPDU.GETNEXT_REQ_MSG) {
                SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(0);
                // Once the end is found, the response that shows it adds no row, and draining
                // stops here.
                if (pdu.getError() != 0 || isEnd(_firstOid, vb)) {
                    _doneWalkingTable = true;
                    break;
                } else {
                    addRow(pdu, vb.getOid().getValue());
                }
            } else if (_state == SnmpPDU.GET_REQ_MSG) {
                if (this instanceof VRRPTable) { // VRRP tables are read again after an insert
                    get();
                    continue;
                }
                // The read-back's first varbind OID carries the new row's index.
                addRow(pdu, ((SnmpVarBind) pdu.getVariables().elementAt(0)).getOid().getValue());
                setStatus("inserted.");
                updateTable();
            }
        }
        // Below UPDATE_SIZE rows, every pass announces its rows. Above it, a pass announces only
        // when a new block starts: with 40 rows block 1 is announced, but at 50 rows nothing more
        // is announced until 64 rows or the end of the walk.
        int block = _data.size() / UPDATE_SIZE;
        if (block == 0) {
            int endRowIndex = _data.size() - 1;
            _tableModel.fireTableRowsInserted(_currentRowIndex, endRowIndex);
            _currentRowIndex = endRowIndex + 1;
            setStatus(_data.size() + " row(s)...");
            if (_firstResponse) {
                _firstResponse = false;
                Dimension spSize = ((JScrollPane) _container).getPreferredSize();
                Dimension tableSize = _table.calcPreferredSize();
                // Only a change in preferred size resizes the pane and repacks the parent.
                if (!tableSize.equals(spSize)) {
                    sizeScrollPanel((JScrollPane) _container, tableSize);
                    _parent.repack(this);
                }
            }
        } else if (block > _currentBlock) {
            _currentBlock = block;
            int endRowIndex = _data.size() - 1;
            _tableModel.fireTableRowsInserted(_currentRowIndex, endRowIndex);
            _currentRowIndex = endRowIndex + 1;
            setStatus(_data.size() + " row(s)...");
        }
        if (_doneWalkingTable || _isStopped) {
            _table.setCursor(Cursor.getDefaultCursor());
            AbstractButton b = getButton('S');
            if (b != null) b.setText("Refresh");
            String text = " row(s)";
            // The status says the table is full once the row count reaches the device's maximum.
            if (_maxTableOid != null && _data.size() >= _maxTableSize)
                text = " row(s), table is full";
            if (_isStopped)
                setStatus("stopped at " + _data.size() + text);
            else
                setStatus(_data.size() + text);
            // Announces any rows the block rule held back.
            int endRowIndex = _data.size() - 1;
            _tableModel.fireTableRowsInserted(_currentRowIndex, endRowIndex);
            _currentRowIndex = endRowIndex + 1;
            updateTable();
        }
    }

    /**
     * Returns true if the varbind reports endOfMibView or lies outside the walked OID.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // endOfMibView on the varbind ends the walk, as does an OID that no longer starts with
        // req.
        if (vb.getError() == SnmpException.ENDOFMIBVIEW) return true;
        // SnmpOID.startsWith checks that the returned OID begins with req.
        return !SnmpOID.startsWith(req, vb.getOid().getValue());
    }

    /**
     * Make values visible
     */
    protected void updateTable() {
        // Resizes the view to the data and resets the buttons. Set, undo, copy and delete start
        // off, and paste, export and print are on only when there are rows.
        Dimension tableSize = _table.calcPreferredSize();
        sizeScrollPanel((JScrollPane) _container, tableSize);
        _table.getTableHeader().resizeAndRepaint();
        if (_isEditable) {
            enableButton('s', false);
            enableButton('u', false);
            enableButton('P', _data.size() > 0);
        }
        enableButton('c', false);
        enableButton('E', _data.size() > 0);
        enableButton('p', _data.size() > 0);
        if (_deleteOid != null) enableButton('D', false);
        _parent.repack(this);
    }

    /**
     * Appends a row built from a response; the row index is kept after the columns.
     */
    protected void addRow(SnmpPDU pdu, int[] responseOid) {
        // Cell i comes from varbind i, so the response must list its varbinds in column order.
        Object[] row = new Object[_vars.length + 2];
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().elementAt(i);
            row[i] = toCell(_mibNodes[i], vb.getVar(), _vars[i]);
            vb.setVar(null);
        }
        // the index is the part of the response OID past the first column's OID
        int[] index = new int[responseOid.length - _firstVar.length];
        for (int i = _firstVar.length, j = 0; i < responseOid.length; i++)
            index[j++] = responseOid[i];
        row[_vars.length + 1] = index;
        _data.addElement(row);
    }

    /**
     * The status is restored from the row count when the panel resumes.
     */
    protected void resume() {
        String text = " row(s)";
        if (_maxTableOid != null && _data.size() >= _maxTableSize) text = " row(s), table is full";
        setStatus(_data.size() + text);
        super.resume();
    }

    /**
     * Handles the panel's buttons.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // The first character of the action command selects the action; the "Stop" label gives
            // 'S' and "set" gives 's'.
            switch (((JButton) e.getSource()).getActionCommand().charAt(0)) {
                case 'C':
                    closeAction();
                    break;
                case 'D':
                    if (_ConfirmRowDeletion && JOptionPane.showConfirmDialog((JFrame) SwingUtilities.windowForComponent(_parent), "Really delete?", DeviceManager._AppName, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                        break;
                    // An open editor is stopped first so that its value does not go to a row that
                    // is being removed.
                    if (_table != null && _table.isEditing())
                        _table.getCellEditor().stopCellEditing();
                    delete();
                    break;
                case 'E':
                    FileDialog f = new FileDialog((JFrame) _parent.getParent(), DeviceManager._AppName, FileDialog.SAVE);
                    f.setFile("*.txt");
                    f.show();
                    String fName = f.getFile();
                    // A null file name means the dialog was cancelled.
                    if (fName != null)
                        _table.export(f.getDirectory() + File.separator + fName);
                    break;
                case 'H':
                    helpAction();
                    break;
                case 'I':
                    if (_insertDialog != null && _insertDialog.isVisible())
                        _insertDialog.toFront();
                    else {
                        JFrame parent = (JFrame) _parent.getParent();
                        // Must run before the dialog is built, since the default insert variables
                        // are only filled in here.
                        checkInsertVars();
                        _insertDialog = new InsertDialog(parent, this, _insertFormClass);
                        if (_title != null)
                            _insertDialog.setTitle(_parent.getTitle() + ", Insert " + _title);
                        else
                            _insertDialog.setTitle(_parent.getTitle() + ", Insert");
                        _insertDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JButton) e.getSource(), _insertDialog.getSize()));
                        _insertDialog.setVisible(true);
                    }
                    break;
                case 'P':
                    _table.paste();
                    break;
                case 'R':
                    if (_table != null && _table.isEditing())
                        _table.getCellEditor().stopCellEditing();
                    // Editing is stopped and the sort and selection are cleared before the walk
                    // starts again.
                    _headerListener.reset(_table);
                    _table.getSelectionModel().clearSelection();
                    get();
                    break;
                case 'S':
                    // Only sets the flag; callback sends no further request and run reports
                    // "stopped at" with the rows it has.
                    _isStopped = true;
                    break;
                case 'c':
                    _table.copy();
                    break;
                case 'p':
                    PrinterJob printerJob = PrinterJob.getPrinterJob();
                    if (printerJob.printDialog()) {
                        try {
                            // The printed title is the window title, followed by the panel title
                            // when there is one.
                            _table.setPrintTitle(_parent.getTitle() + (_title == null ? "" : " - " + _title));
                            _table.setPageInfoCalculated(false);
                            printerJob.setPrintable(_table, new PrintTitlePageNum());
                            printerJob.print();
                        } catch (PrinterException e1) {
                            Util.errorMessage(e1);
                        }
                    }
                    break;
                case 's':
                    set();
                    break;
                case 'u':
                    // Puts the edited cells back to their values in the model; nothing is sent to
                    // the device.
                    _tableModel.undo();
                    enableButton('s', false);
                    enableButton('u', false);
            }
        } catch (SnmpVarBindException ex) {
            // The text up to the first space is kept, and the rest, from two characters past that
            // space, is turned from an OID into a MIB name.
            String m = ex.getMessage();
            int sp = m.indexOf(' ');
            Util.errorMessage(m.substring(0, sp) + " " + MibNode.oidToName(m.substring(sp + 2)));
        } catch (Exception ex) {
            Util.errorMessage(ex);
        }
    }

    /**
     * A callback result queued for the event thread.
     */
    protected class Response {
        public SnmpPDU _pdu;
        public boolean _timedOut;

        /**
         * The session and request id are not kept.
         */
        public Response(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
            // Only the PDU and the timeout flag are used by run.
            _pdu = pdu;
            _timedOut = timedOut;
        }
    }

    /**
     * A KTableModel that sorts SNMP integer cells by numeric value.
     */
    static class EditTableModel extends KTableModel {
        private final EditTable owner;

        EditTableModel(EditTable owner) {
            this.owner = owner;
        }

        /**
         * Returns whether first belongs before second in the current sort direction. SnmpInt and
         * SnmpUnsignedInt cells are compared by value, so 9 comes before 10 when ascending. The
         * second value is cast to the first one's type, so a column must hold one kind of number.
         */
        public boolean compare(Object first, Object second) {
            if (first instanceof SnmpVar && second instanceof SnmpVar) {
                if (first instanceof SnmpInt) {
                    if (isAscending())
                        return ((SnmpInt) first).getValue() < ((SnmpInt) second).getValue();
                    else
                        return ((SnmpInt) first).getValue() > ((SnmpInt) second).getValue();
                } else if (first instanceof SnmpUnsignedInt) {
                    if (isAscending())
                        return ((SnmpUnsignedInt) first).getValue() < ((SnmpUnsignedInt) second).getValue();
                    else
                        return ((SnmpUnsignedInt) first).getValue() > ((SnmpUnsignedInt) second).getValue();
                }
            }
            // Any other cell type uses the base model's comparison.
            return super.compare(first, second);
        }

    }
}
