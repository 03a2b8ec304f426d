package com.galtetix.dm;

import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpCounter;
import com.galtetix.lib.snmp.SnmpCounter64;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpGauge;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpNull;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpTimeticks;
import com.galtetix.lib.snmp.SnmpUnsignedInt;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
* GraphTable used to graph a row of info either stacked or separate
*/
public class GraphTable extends DMPanel implements ActionListener, SnmpCallbackIf,
	ListSelectionListener, Runnable  {
   static final String[] _Headers = {" ", "AbsoluteValue", "Cumulative",
	"Average", "Minimum", "Maximum", "LastValue"};
   static final String[] _Tooltips = {null, "Counter value",
	"Total value seen since dialog displayed",
	"Average value (per second)",
	"Smallest value seen (per second)",
	"Largest value seen (per second)",
	"Last value seen (per second)"};
   static final Object[][] _ButtonAttr = {
	{Util.loadIcon("bitmaps/LineGraph.gif"), "Line Chart", "L"},
	{Util.loadIcon("bitmaps/AreaGraph.gif"), "Area Chart", "A"},
	{Util.loadIcon("bitmaps/BarGraph.gif"), "Bar Chart", "B"},
	{Util.loadIcon("bitmaps/PieGraph.gif"), "Pie Chart", "P"},
	{Util.loadIcon("bitmaps/Print.gif"), "Print table...", "p"}
   };
 
  /**
   * Poll interval Labels in Combo box
   */
   static final String[] _Intervals = {
	"None", "1s", "5s", "10s", "1m", "5m", "30m", "60m"
   };
  /**
   * Poll interval values in MilliSecs
   */
   static final int[] _MSecsIntervals = {0000, 1000, 5000, 10000, 60000, 300000, 1800000, 3600000};

  /**
   * Table to display data
   */
   protected KTable _table;
  /**
   * Holds data being display in Table
   */
   protected Array _data;
   protected double[] _baseData; // value of last data for counters
  /**
   * Used to poll
   */
   protected Timer _statusTimer;
   protected Vector _pollPDU = new Vector();   // Vector of SnmpPDU
   private int _pollIndex = 0;
  /**
   * Used to hold last system uptime on device polled
   */
   protected long _sysUpTime;
   protected long _cumulativeSecs;
   private int _lastInterval;  // Holds last poll interval

   protected JComboBox _pollInterval;
   boolean _firstTime = true;
   SnmpVar[][] _absolute; // Row/collumns to hold absolute values
   double[][] _baseAbsolute; // row/columns to hold start counts
   Array _chartDialogs; // Array of active chart dialogs
   private static NumberFormat nf = NumberFormat.getInstance();

  /**
   * List of responses returned by polling engine
   */
   Vector _response = new Vector();
  /**
   * Used for multiple insance graphing
   */
   Array _indexes = null;
   JButton[] _button;

	/**
	* Constructor creates a Graph table bsed on dependencies of the vars
	* passed
	* @param vars an array of SNMP variables to graph
	*/
   public GraphTable(String[] vars) {
	super(vars);
	_container = new JScrollPane();
	_indexes = null;
   }

	/**
	* Constructor creates a Graph table based on dependencies of the vars
	* passed and the indeces passed
	* @param vars an array of SNMP variables to graph
	* @param indexes Array of indexes to graph
	*/
   public GraphTable(String[] vars, Array indexes) {
	super(vars);
	_indexes = indexes;
	_container = new JScrollPane();
   }

   protected boolean isBuilt() {
	return _table != null; // Has table been built
   }

   protected void build() throws SnmpException {
	buildTable();
	buildButtons();
   }

	/**
	* Build buttons for this panel
	*/
   protected void buildButtons() {
	String[] labels = {"Clear"};
	_button = createCustomButtons(labels, this);
	super.buildButtons();
	Component[] c = _buttonPanel.getComponents();
	// All buttons but Print stay disabled until a table row is selected; valueChanged enables
	// them.
	for (int i = 0; i < _ButtonAttr.length - 1; i++) {
	   ((JButton)c[i + 1]).setEnabled(false);
	}
	// Clear does not depend on a selection.
	_button[0].setEnabled(true);
	buildInterval();
   }

   	protected void buildInterval() {
	   _buttonPanel.add(new JLabel(" Poll Interval: "));
	   _pollInterval = new JComboBox(_Intervals);
	   // Index 2 is "5s", which matches the timer's 5000 ms default. The listener is added only
	   // after this, so the initial selection does not reach actionPerformed before the timer
	   // exists.
	   _pollInterval.setSelectedIndex(2);
	   _pollInterval.addActionListener(this);
	   _buttonPanel.add(_pollInterval);
   }

	/**
	* Build the actual table
	*/
   protected void buildTable() throws SnmpException {
	// There is one row per variable in single mode, and one row per instance when an index list is
	// given or the parent polls multiple instances.
	if (!_parent._isMultiple && _indexes == null) {
	   _data = new Array(_vars.length);
	}
	else if (_indexes != null) {
	   _data = new Array(_indexes.size());
	}
	else {
	   _data = new Array(_parent._multipleIndeces.size());
	}
	_table = new KTable(buildTableModel());
	_table.setAutoResizeMode(KTable.AUTO_RESIZE_OFF);
	_table.setCellSelectionEnabled( true );
	_table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	//Turn off column reordering
	_table.getTableHeader().setReorderingAllowed(false);
	ListSelectionModel selectionModel = _table.getSelectionModel();
	selectionModel.addListSelectionListener(this);

	// Right space align some columns
	DefaultSnmpNumberRenderer rightAlignedLabel =
	   new DefaultSnmpNumberRenderer(this);
	rightAlignedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	_table.setDefaultRenderer(
	   SnmpInt.class,
	   rightAlignedLabel
	);
	_table.setDefaultRenderer(
	   SnmpUnsignedInt.class,
	   rightAlignedLabel
	);
	_table.setDefaultRenderer(
	   SnmpCounter64.class,
	   rightAlignedLabel
	);
	JScrollPane sp = (JScrollPane)_container;

	// Resize the graphs for multiple panel sizes
	sp.setViewportView(_table);
	Dimension tableSize = _table.calcPreferredSize();
	sizeScrollPanel(sp, tableSize);
	if (!_parent._isMultiple && _indexes == null) {
	   try {
		addTooltips();
	   }
	   catch (IllegalArgumentException ex) {
		ex.printStackTrace();
	   }
	}
   }

	/**
	* Add tooltips to the column headers
	*/
   protected void addTooltips() throws IllegalArgumentException {
	// Column 0 is the row label and has no tooltip.
	for (int i = 1; i < _Headers.length; i++) {
	   if (_Tooltips[i] != null) {
		TableColumn col = _table.getColumn(_Headers[i]);
		if (col != null) {
		   DefaultTableCellRenderer renderer =
			(DefaultTableCellRenderer)col.getHeaderRenderer();
		   if (renderer == null) {
			_table.getTableHeader().addMouseMotionListener(
			   new TableHeaderMouseMotionAdapter(_table, _Tooltips));
			// One mouse-motion adapter shows the tooltips for every column, so the loop stops
			// here.
			return;
		   }
		   else {
			renderer.setToolTipText(_Tooltips[i]);
		   }
		}
	   }
	}
   }

	/**
	* Called when oids resolved create models
	* @return Fueled data model
	*/
   protected KTableModel buildTableModel() throws SnmpException {
	KTableModel model = new KTableModel();
	// _mibNodes is indexed by variable position and used to build the poll OIDs.
	_mibNodes = new MibNode[_vars.length];
	if (!_parent._isMultiple && _indexes == null) {
	   model.setHeaders(_Headers);

		// Pre-create all rows
	   for (int i = 0; i < _vars.length; i++) {
		Object[] row = new Object[_Headers.length];
		row[0] = trim(_vars[i]);
		_data.addElement(row);
		_mibNodes[i] = MibNode.get(_vars[i]);
	   }
	   _baseData = new double[_vars.length];
	}
	else { // Multiple Instance Graph
	   String[] headers = new String[_vars.length + 1];
	   if (_indexes == null) headers[0] = " ";
	   else headers[0] = "Index";
	   for (int i = 1; i < headers.length; i++) {
		headers[i] = trim(_vars[i - 1]);
		_mibNodes[i - 1] = MibNode.get(_vars[i - 1]);
	   }
	   model.setHeaders(headers);
	   if (_indexes != null) {
		for (int i = 0; i < _indexes.size(); i++) {
		   Object[] row = new Object[headers.length];
		   // Only the first index component labels the row.
		   int rowIndex = ((int[])_indexes.elementAt(i))[0];
		   row[0] = Integer.toString(rowIndex);
		   _data.addElement(row);
		}
		// Entries stay null until the first counter sample for that cell arrives.
		_absolute = new SnmpVar[_indexes.size()][_vars.length];
		_baseAbsolute = new double[_indexes.size()][_vars.length];
	   }
	   else {
		for (int i = 0; i < _parent._multipleIndeces.size(); i++) {
		   Object[] row = new Object[headers.length];
		   int rowIndex = ((int[])_parent._multipleIndeces.elementAt(i))[0];
		   if (_parent._isMultiplePort) {
			row[0] = "Port: " + Discover.getRoot().ifIndexToName(rowIndex);
		   }
		   else {
			row[0] = Integer.toString(rowIndex);
		   }
		   _data.addElement(row);
		}
		_absolute = new SnmpVar[_parent._multipleIndeces.size()][_vars.length];
		_baseAbsolute = new double[_parent._multipleIndeces.size()][_vars.length];
	   }
	}
	model.setData(_data);
	return model;
   }

	/**
	* Build the variable bindings of one of the PDUs to Poll
	* @return variable bindings for the PDU
	*/
   protected Array buildPollPDU(int startIndex, int indexPerPDU) {
	Array pollVbl = new Array(_vars.length + 1);
	pollVbl.addElement(
	   new SnmpVarBind( // Add sysUptime
		new SnmpOID(MibNode.get("sysUpTime").getOid(), 0)));
	if (_parent._isMultiple) {
	   for (int i = 0; i < indexPerPDU ; i++, startIndex++) {
		// The last PDU may hold fewer instances than indexPerPDU.
		if (startIndex < _parent._multipleIndeces.size()) {
		   for (int j = 0; j < _vars.length; j++) {
			pollVbl.addElement(
			   new SnmpVarBind(
				new SnmpOID(_mibNodes[j].getOid(),
				(int[])_parent._multipleIndeces.elementAt(startIndex))));
		   }
		}
	   }
	   return pollVbl;
	}
	else if (_indexes != null) {
	   for (int i = 0; i < indexPerPDU ; i++, startIndex++) {
		if (startIndex < _indexes.size()) {
		   for (int j = 0; j < _vars.length; j++) {
			pollVbl.addElement(
			   new SnmpVarBind(
				new SnmpOID(_mibNodes[j].getOid(),
				(int[])_indexes.elementAt(startIndex))));
		   }
		}
	   }
	   return pollVbl;
	}

	// Single mode polls every variable at the panel's current _index.
	for (int i = 0; i < _vars.length; i++) {
	   pollVbl.addElement(new SnmpVarBind(
		new SnmpOID(_mibNodes[i].getOid(), _index)));
	}
	return pollVbl;
   }

   	/**
	* Called when a row in the table is selected
	* @param e
	*/
   public void valueChanged(ListSelectionEvent e) {
	boolean selected = _table.getSelectedRowCount() > 0;
	for (int i = 0; i < _ButtonAttr.length - 1; i++) { // Print button always enabled
	   if (_buttons[i] != null)_buttons[i].setEnabled(selected);
	}
   }

	/**
	* Called to set the current index polled by the panel
	* Can use nulls to indicate no oid and to disable timer
	* @param index to poll
	*/
	protected void setIndex(int[] index) {
	_index = index;
	if (_statusTimer != null) {
	   pause();
	   // Resetting _sysUpTime to 0 makes the next response count as a first sample for the new
	   // index.
	   clearTable();
	   _sysUpTime = 0;
	   _cumulativeSecs = 0;
	   // The PDUs were built for the old index. Emptying them makes resume() rebuild them.
	   _pollPDU.clear();
	   _pollIndex = 0;
	}
   }

   protected void clearTable() {
	for (int i = 0; i < _data.size(); i++) {
	   Object[] row = (Object[])_data.elementAt(i);
	   for (int j = 1; j < row.length; j++)
		row[j] = null;
	}
   }

	/**
	* Get variables
	*/
   protected void get() {
	if (_statusTimer == null) {
	   _statusTimer = new Timer(5000, this);
	   // The first timed poll follows 2 s after get() has sent the immediate one.
	   _statusTimer.setInitialDelay(2000);
	}
	fillPollPDU();
	_pollIndex = 0;
	// All PDUs are sent once right away, so values show before the first timer tick.
	while (_pollIndex < _pollPDU.size()) {
	   try {
		getSession().send((SnmpPDU)_pollPDU.elementAt(_pollIndex), this);
	   }
	   catch (SnmpException ex) {
		ex.printStackTrace();
		showSnmpError(ex);
	   }
	  _pollIndex++;
	}
	_statusTimer.start();
   }

   	private void fillPollPDU() {
	_pollIndex = 0;
	if (_parent._isMultiple || _indexes != null) { // Multiple instances - split across PDUs
	   int startIndex = 0;
	   int numIndexes = 0; // Number of index for these instances
	   if (_indexes != null) {
		numIndexes = _indexes.size();
	   }
	   else {
		numIndexes = _parent._multipleIndeces.size();
	   }
	   // Example: a limit of 20 varbinds leaves 19 after sysUpTime. With 4 variables that is 4
	   // instances per PDU, and 10 instances need 3 PDUs.
	   int maxVarBind = ((SystemAttrIf)Discover.getRoot()).getMaxVarBindInPDU();
	   maxVarBind--; // share with sysUptime
	   int numVars = _vars.length;
	   int indexPerPDU = maxVarBind / numVars; // Number of devices for each PDU
	   // If one instance has more variables than fit in a PDU, one instance per PDU is still sent.
	   // The send can then fail with an encode overflow, which showSnmpError reports as too many
	   // elements.
	   if (indexPerPDU == 0) indexPerPDU = 1;
	   int numPDUs = numIndexes / indexPerPDU; // Number of poll PDUs needed
	   if ((numIndexes % indexPerPDU) != 0) ++numPDUs;
	   for (int countPDUs = 0; countPDUs < numPDUs; countPDUs++) { // Fill pool PDU
		_pollPDU.addElement(
		   new SnmpPDU(SnmpPDU.GET_REQ_MSG, buildPollPDU(startIndex, indexPerPDU))); // GetRequest
		startIndex = startIndex + indexPerPDU;
	   }
	}
	else {
	   _pollPDU.addElement(new SnmpPDU(SnmpPDU.GET_REQ_MSG, buildPollPDU(0, 1))); // GetRequest
	}
   }

   protected void showSnmpError(SnmpException ex) {
	// An encode buffer overflow is reported as too many ports or elements rather than the raw
	// library message.
	if (ex.getMessage().startsWith("encode buffer ov")) {
	   String what = _parent._isMultiplePort ? "ports" : "elements";
	   setStatus("Too many " + what + " to poll");
	}
	else {
	   setStatus(ex.getMessage());
	}
   }

	/**
	* Used to pause the Get process at the change of tabs
	*/
   protected void pause() {
	if (_statusTimer != null)
	   _statusTimer.stop();
   }

	/**
	* Resume Timer - load pool PDU if necessary
	*/
   protected void resume() {
		// Update screen with current information on tab activation
	((AbstractTableModel)_table.getModel()).fireTableRowsUpdated(0,
	   _data.size() - 1);
	// The list is empty after setIndex(), so it is refilled before polling starts again.
	if (_pollPDU.isEmpty())
	   fillPollPDU();
	_statusTimer.start();
   }

	/**
	 * This is the callback when responses come
	 * back from the SnmpSession object's send() method.
	 * @param session the session that sent the request
	 * @param reqid the request id of the pdu returned
	 * @param pdu the response pdu
	 * @param timedOut couldn't get the snmp server to respond
	 */
  public void callback(SnmpSession session, int reqid,
	    SnmpPDU pdu, boolean timedOut) {
	// Responses arrive on the session's thread. They are queued and processed on the Swing event
	// thread, which owns the table data.
	if (_parent == null) return;
	_response.addElement(new Response(session, reqid, pdu, timedOut));
	SwingUtilities.invokeLater(this);
  }

  public void run() {
	long upTime = 0;

	/* Used to prevent multiple update calls for same instance */
  	while (!_response.isEmpty()) {
	   Response response = (Response)_response.elementAt(0);
	   _response.remove(0);
   	   SnmpPDU pdu = response._pdu;
	   boolean timedOut = response._timedOut;
	   // Responses with an error status are dropped without a status message. Timeouts show the
	   // time they happened.
	   if (pdu.getError() != 0) {
		continue;
	   }
	   else if (timedOut) {
		setStatus("timeout at " +
			TrapLog.getDateFormat().format(new Date()));
		continue;
	   }
	   else {
		setStatus(" "); // Blank status field
	   }
	   SnmpVar var = pdu.getVar(0);
	   // Without an uptime in varbind 0 no interval can be computed, so the whole response is
	   // skipped.
	   if (var instanceof SnmpNull) continue;
	   upTime = ((SnmpTimeticks)(pdu.getVar(0))).getValue();
	   // Timeticks count hundredths of a second, so the uptime difference divided by 100 gives
	   // whole seconds between two responses, e.g. 150500 - 150000 = 500 ticks, which is 5
	   // seconds. The cast applies to the difference before the division.
	   int interval = (int)(upTime - _sysUpTime) / 100;

	   // The first response after a reset finds _sysUpTime at 0, so no elapsed time is added to
	   // the running total.
	   if (_sysUpTime > 0) _cumulativeSecs += interval;
	   // Several PDUs of one poll round can come back with the same uptime second, giving a zero
	   // interval. In single mode the response is dropped. In multiple mode each PDU fills
	   // different rows, so the previous interval is reused for them.
	   if (interval <= 0) {
		if (!_parent._isMultiple && _indexes == null) {
		   continue;
		}
		else {
		   interval = _lastInterval; // Same interval
		   if (interval == 0) continue; // rare first time through
		}
	   }
	   else {
		_lastInterval = interval;  // Save last interval
	   }
	   if (!_parent._isMultiple && _indexes == null) {
		for (int varBindIndex = 1; varBindIndex < pdu.getVariables().size(); varBindIndex++) {
		   SnmpVar v = pdu.getVar(varBindIndex);
		   Object[] row = (Object[])_data.elementAt(varBindIndex - 1);
		   // Rates need a previous sample. The first response only stores the absolute values in
		   // column 1, and later counter deltas are taken against them.
		   if (_sysUpTime > 0) {
			double diff = 0;
			switch (v.getType()) {
			   case SnmpVar.INTEGER:
				diff = ((SnmpInt)v).getValue();
				break;
			   case SnmpVar.COUNTER:
				// _baseData starts at zero, so this is the current counter minus the previous one,
				// e.g. 1500 - 1000 = 500, modulo 2^32 so a counter that wrapped gives its increase.
				diff = (long)(((SnmpUnsignedInt)v).getValue()
				   - (((SnmpUnsignedInt)row[1]).getValue() + _baseData[varBindIndex - 1])) & 0xFFFFFFFFL;
				break;
			   case SnmpVar.GAUGE:
				diff = ((SnmpUnsignedInt)v).getValue();
				break;
			   case SnmpVar.COUNTER64:
				diff = ((SnmpCounter64)v).getDelta((SnmpCounter64)row[1]);
				break;
			   // Types other than the numeric ones are stored as shown and skip all statistics.
			   default: // Always display actual, don't chart
				row[1] = v;
				continue;
			}
			double cumulative = diff;
			if (row[2] != null) {
			   cumulative += ((Double)row[2]).doubleValue();
			}
			row[2] = new Double(cumulative);
			// The average is the cumulative total over all elapsed seconds, e.g. 500 over 5 s
			// gives 100 per second.
			row[3] = new Double(cumulative / _cumulativeSecs);

			// Min, max and last are per-second rates for this one interval, not raw deltas.
			diff /= interval;
			if (row[4] == null || diff < ((Double)row[4]).doubleValue())
			   row[4] = new Double(diff);
			if (row[5] == null || diff > ((Double)row[5]).doubleValue())
			   row[5] = new Double(diff);
			row[6] = new Double(diff);
		   }
		   // This has to run after the delta is computed, because the Counter and Counter64 cases
		   // read the previous sample from row[1].
		   row[1] = v;
		   _baseData[varBindIndex - 1] = 0;
		}
	   }
	   else { // multipleInstance
		int numVarBinds = pdu.getVariables().size() - 1; // subtract index 0 - sysUptime
		int numIndexes = numVarBinds / _vars.length;
		int rowIndex = 0;
		int numRows; // Number of row in graph
		if (_indexes != null) {
		   numRows = _indexes.size();
		}
		else {
		   numRows = _parent._multipleIndeces.size();
		}
		/* Cycle through number of instances */
		for (int index = 0, varBindIndex = index * _vars.length + 1;
		index < numIndexes; index++) {
		   SnmpVarBind varBind = (SnmpVarBind)pdu.getVariables().elementAt(varBindIndex);
		   int[] oid = varBind.getOid().getValue();
		   // The instance is matched by the last OID sub-identifier against the first component of
		   // each row's index.
		   int instance = oid[oid.length - 1]; // Get instance
		   boolean foundIndex = false;
		   // rowIndex is not reset for each instance, so the search goes on from the last matched
		   // row, since varbinds arrive in row order.
		   for ( ; rowIndex < numRows; rowIndex++) { // look for instance in poll vbl
			if (_indexes != null) {
			   if (instance == ((int[])_indexes.elementAt(rowIndex))[0]) {
				foundIndex = true;
				break;
			   }
			}
			else if (instance == ((int[])_parent._multipleIndeces.elementAt(rowIndex))[0]) {
			   foundIndex = true;
			   break;
			}
		   }
		   if (foundIndex) { // Instance found in table
			Object[] row = (Object[])_data.elementAt(rowIndex);

			for (int varsIndex = 0; varsIndex < _vars.length;
			varsIndex++, varBindIndex++) {
			   SnmpVar v = pdu.getVar(varBindIndex);
			   switch (v.getType()) {
			   case SnmpVar.GAUGE: // always display actual, don't chart
			   case SnmpVar.UINTEGER32:
				row[varsIndex + 1] =
				   new Double(((SnmpUnsignedInt)v).getValue());
				break;
			   case SnmpVar.INTEGER:
				row[varsIndex + 1] =
				   new Double(((SnmpInt)v).getValue());
				break;
			   case SnmpVar.COUNTER:
			   case SnmpVar.COUNTER64:
				// The first sample of a counter is only kept as the baseline, and the cell keeps
				// its earlier value until a second sample arrives.
				if (_absolute[rowIndex][varsIndex] == null) {
				   _absolute[rowIndex][varsIndex] = v;
				}
				else {
				   double delta;
				   if (v.getType() == SnmpVar.COUNTER) {
					delta = (long)(((SnmpUnsignedInt)v).getValue()
					   - (((SnmpUnsignedInt)_absolute[rowIndex][varsIndex]).getValue()
					   + _baseAbsolute[rowIndex][varsIndex])) & 0xFFFFFFFFL;
				   }
				   else {
					delta = ((SnmpCounter64)v).getDelta(
					   (SnmpCounter64)_absolute[rowIndex][varsIndex])
					   - _baseAbsolute[rowIndex][varsIndex];
				   }
				   // The rate is the counter delta divided by the elapsed seconds, then the new
				   // sample becomes the baseline.
				   row[varsIndex + 1] = new Double(delta / interval);
				   _absolute[rowIndex][varsIndex] = v;
				   _baseAbsolute[rowIndex][varsIndex] = 0;
				}
				break;
			   } // end switch
			} // end for vbl loop
		   } // end foundIndex
		   // Once the search runs past the last row, it starts again from row 0 for the next
		   // instance.
		   if (rowIndex >= numRows) rowIndex = 0;
		} // end vbl loop
	   }
	   _sysUpTime = upTime;
	}
	// Table and charts are refreshed only if some response carried an uptime.
	if (upTime != 0)
	   updateAll(upTime);
   }

   protected Array getButtons() {
	Array buttons = new Array();
	for (int i = 0; i < _ButtonAttr.length; i++)
	   buttons.addElement(_ButtonAttr[i]);
	return buttons;
   }

   protected void chartAction(int type) {
	ChartDialog d = null;
	try {
	   d = new ChartDialog((JFrame)_parent.getParent(), type,
		_table,
		_parent.getTitle() + " " + this.toString(),
		_statusTimer.getDelay()); // Pass time delay between polls
	   // The first point is added at once instead of waiting for the next poll.
	   d.addRow(_cumulativeSecs);
	   d.setLocation(
		DialogUtil.getPointOnScreen(new Point(0,0),
		_buttonPanel, d.getSize()));
	   d.setVisible(true);
	   if (_chartDialogs == null) // First one?
		   _chartDialogs = new Array();
	   _chartDialogs.addElement(d);
	   d.pack();
	}
	catch (SnmpException ex) {
	   ex.printStackTrace();
	   Util.errorMessage(ex.getMessage());
	   if (d != null) d.dispose();
	}
   }

   protected void disposeChartDialogs() {
	if (_chartDialogs == null) return;
	for (int i = 0; i < _chartDialogs.size(); i++) {
	   ChartDialog d = (ChartDialog)_chartDialogs.elementAt(i);
	   // Dialogs the user has already closed are skipped.
	   if (d.isVisible()) d.dispose();
	}
	_chartDialogs.clear();
   }

   protected void updateAll(long upTime) {
	((AbstractTableModel)_table.getModel()).fireTableRowsUpdated(0, _data.size() - 1);
	if (_chartDialogs == null) return;
	for (int i = 0; i < _chartDialogs.size(); i++) {
	   ChartDialog d = (ChartDialog)_chartDialogs.elementAt(i);
	   if (d.isVisible()) {
		try {
		   d.addRow(_cumulativeSecs);
		}
		catch (SnmpException ex) {
		   ex.printStackTrace();
		   System.err.println(ex.getMessage());
		}
	   }
	}
   }

   protected void clearAction() {
	if (!_parent._isMultiple && _indexes == null) {
	   _cumulativeSecs = 0; // the average counts the seconds since Clear
	   for (int index = 0; index < _vars.length; index++) {
		Object[] row = (Object[])_data.elementAt(index);
		if ((row[1] instanceof SnmpVar)) {
		   SnmpVar var = (SnmpVar)row[1];
		   switch (var.getType()) {
			case SnmpVar.INTEGER:
			   row[1] = new SnmpInt(0);
			   break;
			case SnmpVar.GAUGE:
			   row[1] = new SnmpGauge(0L);
			   break;
			case SnmpVar.COUNTER:
			   // The raw counter value is kept in _baseData before the displayed value is set to
			   // zero.
			   _baseData[index] = ((SnmpCounter)row[1]).getValue();
			   row[1] = new SnmpCounter(0L);
			   break;
			case SnmpVar.COUNTER64:
			   row[1] = new SnmpCounter64(0L);
			   break;
			case SnmpVar.UINTEGER32:
			   row[1] = new SnmpUnsignedInt(0L);
			   break;
		   }
		}
		// Columns 2 to 6 are zeroed so the statistics start over; the next rate sets the minimum.
		row[2] = new Double(0.0);
		row[3] = new Double(0.0);
		row[4] = null;
		row[5] = new Double(0.0);
		row[6] = new Double(0.0);
	   }
	}
	else {
	   int numberOfIndexes;
	   if (_indexes != null) {
		numberOfIndexes = _indexes.size();
	   }
	   else {
		numberOfIndexes = _parent._multipleIndeces.size();
	   }
	   for (int row = 0; row < numberOfIndexes; row++) {
		Object[] data = (Object[])_data.elementAt(row);
		for (int col = 0; col < _vars.length; col++) {
		   data[col + 1] = new Double(0);
		   if (_absolute[row][col] != null) {
			switch (_absolute[row][col].getType()) {
			case SnmpVar.GAUGE:
			   _absolute[row][col] = new SnmpGauge(0L);
			   break;
			case SnmpVar.INTEGER:
			   _absolute[row][col] = new SnmpInt(0);
			   break;
			case SnmpVar.COUNTER:
			   _baseAbsolute[row][col] = ((SnmpCounter)_absolute[row][col]).getValue();
			   _absolute[row][col] = new SnmpCounter(0L);
			   break;
			case SnmpVar.COUNTER64:
			   _baseAbsolute[row][col] = ((SnmpCounter64)_absolute[row][col]).getValue();
			   _absolute[row][col] = new SnmpCounter64(0L);
			   break;
			case SnmpVar.UINTEGER32:
			   _absolute[row][col] = new SnmpUnsignedInt(0L);
			   break;
			} // end switch
		   } // end if
		} // end col
	   } // end row
	}
	((AbstractTableModel)_table.getModel()).fireTableRowsUpdated(0, _data.size() - 1);
   }

   /**
    * Action performed
    * @param e
    */
   public void actionPerformed(ActionEvent e) {
	if (e.getSource() == _statusTimer) {
	   _pollIndex = 0;
	   while (_pollIndex < _pollPDU.size()) {
		try {
		   SnmpPDU pdu = (SnmpPDU)_pollPDU.elementAt(_pollIndex);
		   // The same PDU objects are sent on every tick, and their request id is reset before
		   // each send.
		   pdu.setReqid(0);
		   getSession().send(pdu, this);
		}
		catch (SnmpException ex) {
		   ex.printStackTrace();
		   showSnmpError(ex);
		}
		_pollIndex++;
	   }
	   return;
	}
   	else if ((e.getSource() == _pollInterval)) {
	   int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
	   // "None" maps to 0 ms and stops polling entirely.
	   if (mSecs == 0) {
		_statusTimer.stop();
	   }
	   else {
		_statusTimer.setDelay(mSecs);
		// restart makes a new delay take effect at once instead of after the pending tick.
		if (_statusTimer.isRunning()) {
		   _statusTimer.restart();
		}
		else {
		   _statusTimer.start();
		}
	   }
	   return;
	}
	else if (e.getSource() == _button[0]) {
	   clearAction();
	   return;
	}
    	// Action commands are case-sensitive: 'p' is Print, while 'P' is the pie chart.
    	char ch = ((JButton)e.getSource()).getActionCommand().charAt(0);
	switch (ch) {
	   case 'A':
		chartAction(ChartDialog.AREA); // Area chart
		break;
	   case 'B':
		chartAction(ChartDialog.BAR); // Bar chart
		break;
	   case 'C':
		closeAction();
		break;
	   case 'H':
		helpAction();
		break;
	   case 'L':
		chartAction(ChartDialog.LINE); // Line chart
		break;
	   case 'P':
		chartAction(ChartDialog.PIE); // Pie chart
		break;
	   case 'p':
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		if (printerJob.printDialog()) {
		   try {
			_table.setPrintTitle(_parent.getTitle() + " - " + _title);
			_table.setPageInfoCalculated(false);
			printerJob.setPrintable(_table, new PrintTitlePageNum());
			printerJob.print();
		   }
		   catch(PrinterException e1) {
			Util.errorMessage(e1);
		   }
		}
		break;
	}
   }

  static class DefaultSnmpNumberRenderer extends DefaultTableCellRenderer
  {
	private final GraphTable graphTable;

	DefaultSnmpNumberRenderer(GraphTable graphTable) {
	   this.graphTable = graphTable;
	}

	protected void setValue(Object value) {
	   if (value == null) {
		setText("");
	   }
	   else {
		// Numeric SNMP types are shown as longs with grouping, and any other non-null value shows
		// as 0.
		long n = 0;
		if (value instanceof SnmpInt) {
		   n = ((SnmpInt)value).getValue();
		}
		else if (value instanceof SnmpUnsignedInt) {
		   n = ((SnmpUnsignedInt)value).getValue();
		}
		else if (value instanceof SnmpCounter64) {
		   n = ((SnmpCounter64)value).getValue();
		}
		else if (value instanceof SnmpCounter) {
		   n = ((SnmpCounter)value).getValue();
		}
		setText(nf.format(n));
	   }
	}
  }
}
