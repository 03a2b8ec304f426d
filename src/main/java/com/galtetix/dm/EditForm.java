package com.galtetix.dm;

import com.galtetix.lib.jnm.IpUtil;
import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.MibEnum;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpIpAddress;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpUnsignedInt;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.CheckBoxPanel;
import com.galtetix.lib.ui.DialogSeparator;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.FieldPanel;
import com.galtetix.lib.ui.GroupButtonPanel;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.RadioButtonPanel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class EditForm extends DMPanel
  implements ActionListener, SnmpCallbackIf,
  TableModelListener, ListSelectionListener, Runnable {

  static final Color _FgColor = (Color)
    UIManager.getDefaults().get("Label.foreground");

  protected JComponent[] _values;
  protected JLabel[] _labels;
  protected EnumRule[] _enumRule;
  ChangedFieldListener _changeListener;
  protected KTable _table;
  protected KTableModel _tableModel;
  Array _data;
  int _multipleRow;
  int[] _enumGrid;
  /**
   * This is computed once when the class loads, from the default text field font. Integer division
   * truncates the average.
   */
  static final int _averageCharWidth = getAverageCharacterWidth();
  Vector _response = new Vector();

  private static int getAverageCharacterWidth() {
    int average = 0;
    JTextField f = new JTextField();
    FontMetrics fm = f.getFontMetrics(f.getFont());
    int[] widths = fm.getWidths();
    for(int i = 0; i < widths.length; i++)
      average += widths[i];
    return average/widths.length;
  }
  public EditForm(String[] vars) {
    super(vars);
    JPanel p = new JPanel(new GridBagLayout());
    p.setBorder(new javax.swing.border.EmptyBorder(4, 10, 4, 10));
    _container = p;
  }
  protected boolean isBuilt() {
    // Both buildForm and buildTable assign _mibNodes, so a non-null array means the panel is built
    // in either mode.
    return (_mibNodes != null);
  }
  protected void build() {
    if(isMultiple()) {
      buildTable();
    } else {
      buildForm();
    }
    buildButtons();
  }
  protected void buildForm() {
    _labels = new JLabel[_vars.length];
    _values = new JComponent[_vars.length];
    _mibNodes = new MibNode[_vars.length];
    for(int i = 0; i < _values.length; i++) {
      if(_vars[i].equals("-")) {
        _values[i] = new DialogSeparator();
      } else {
      // get MibNode of Non-indexed variable
      //  (anything after '.' is ignored)
      int pos = _vars[i].indexOf('.');
      // Only the part before the first '.' names the node, so "ifDescr.3" looks up "ifDescr".
      if(pos == -1)
        _mibNodes[i] = MibNode.get(_vars[i]);
      else
        _mibNodes[i] = MibNode.get(_vars[i].substring(0, pos));

      // build component with a value
      if(isEditable(_mibNodes[i])) {
        _values[i] = buildComponent(_vars[i], _mibNodes[i], i);
        addChangeListener(i);
        _isEditable = true;
      } else {
        _values[i] = new JLabel();
        _values[i].setFont(ChangedCellRenderer.getNormalFont());
        _values[i].setForeground(Color.black);
      }
      // text tag preceeds component (unless it's a check box)
      if(!(_values[i] instanceof JCheckBox)) {
        // Check boxes carry their own text and get no label, so _labels[i] stays null for them and
        // for separators. Every later use of _labels checks for null.
        _labels[i] = new JLabel(trim(_vars[i]) + ":", JLabel.RIGHT);
      }
      }
    }
    // hook enum rules to their radio buttons
    if(_enumRule != null) {
      EnumRuleListener erl = new EnumRuleListener();
      for(int i = 0; i < _enumRule.length; i++) {
        // A rule's source field must be a RadioButtonPanel. The rule's _enum is the button's text.
        JToggleButton rb = ((RadioButtonPanel)_values[_enumRule[i]._srcIndex]).getButton(_enumRule[i]._enum);
        rb.addActionListener(erl);
      }
    }
    if(!_isEditable) {
      // don't constrict if not editable
      _values[0].setMinimumSize(new Dimension(100, 10));
    }
    layoutForm();
  }
  protected void layoutForm() {
    DialogUtil.buildPanel(_container, _labels, _values);
  }
  protected void buildTable() {
    _tableModel = new KTableModel();
    int numMibVars = 0;
    for(int i = 0; i < _vars.length; i++)
      if(!_vars[i].equals("-"))
        numMibVars++;

    // Column 0 holds the index or port name, so headers and editable flags are one longer than the
    // MIB columns, and ve[0] stays false.
    String[] v = new String[numMibVars+1];
    boolean[] ve = new boolean[numMibVars+1];
    _mibNodes = new MibNode[numMibVars];
    v[0] = " ";
    int j = 0;
    for(int i = 0; i < _vars.length; i++)
      if(!_vars[i].equals("-")) {
        _mibNodes[j] = MibNode.get(_vars[i]);
        // Column j+1 is editable only when the node's access is READ_WRITE.
        ve[j+1] = _mibNodes[j].getAccess() == MibNode.READ_WRITE;
        if(!_isEditable)
          _isEditable = _mibNodes[j].getAccess() == MibNode.READ_WRITE;
        j++;
        v[j] = trim(_vars[i]);
      }
    _tableModel.setHeaders(v);
    _tableModel.setEditable(ve);
    _data = new Array(_parent._multipleIndeces.size());
    for(int i = 0; i < _parent._multipleIndeces.size(); i++) {
      // Cell 0 holds the row name and cells 1..numMibVars hold values. The last cell keeps the
      // index array from _multipleIndeces.
      Object row[] = new Object[numMibVars + 3];
      // retain index array for later use
      row[row.length-1] = _parent._multipleIndeces.elementAt(i);
      // index # or port name in first cell
      int index = ((int [])_parent._multipleIndeces.elementAt(i))[0];
      if(_parent._isMultiplePort)
        row[0] = Discover.getRoot().ifIndexToName(index);
      else
        row[0] = Integer.toString(index);
      _data.addElement(row);
    }
    _tableModel.setData(_data);
    _tableModel.addTableModelListener(this);
    _table = new KTable(_tableModel);
    _table.setAutoResizeMode(KTable.AUTO_RESIZE_OFF);
    _table.setCellSelectionEnabled(true);
    _table.getTableHeader().setReorderingAllowed(false);

    // Setting the Number renderer to null removes that entry, so JTable falls back to the Object
    // renderer for numeric cells as well.
    _table.setDefaultRenderer(Object.class,
      new ChangedCellRenderer());

    _table.setDefaultRenderer(Number.class, null);

    _table.getSelectionModel().addListSelectionListener(this);
    EditTable.addEnumCellEditor(_table, _mibNodes, ve, v, 1);

    // In multiple mode _container must by now be a JScrollPane; the JPanel made in the constructor
    // would fail this cast.
    JScrollPane sp = (JScrollPane)_container;
    sp.setViewportView(_table);
    sp.setPreferredSize(_table.calcPreferredSize());
  }
  public void tableChanged(TableModelEvent e) {
    if(e != null && e.getType() == TableModelEvent.UPDATE) {
      enableButton('s', _tableModel.getChanged() != null);
    }
  }
  protected JComponent buildComponent(String mibVar, MibNode mibNode,
    int index) {
    String tc = mibNode.getTCLabel();
    if(tc != null) {
      if(tc.equals("TruthValue"))
        return new JCheckBox(trim(mibVar));

      if(tc.equals("InterfaceIndex"))
        return new DMPortChooser(mibVar, this);
    }
    if(mibNode.getEnums() != null) {
      MibEnum[] enums = mibNode.getEnums();
      int first = 0;
      String[] choices = new String[enums.length - first];
      for(int j = first; j < enums.length; j++)
        choices[j-first] = enums[j].getLabel();

      // find grid size fit to given number of enums
      int grid = getEnumGrid(index);
      // When fewer than two full rows would result, all choices go in one row. With grid 3, 5
      // choices give grid 5, while 6 choices keep grid 3.
      if(choices.length < (grid * 2))
        grid = choices.length;

      if(tc != null && tc.startsWith("BitSet"))
        return new CheckBoxPanel(choices, grid);

      return new RadioButtonPanel(choices, grid);
    }
    int width = mibNode.getMaxWidth();
    // Widths over 20 become 0, so the field gets no column count and no minimum width.
    if(width > 20)
      width = 0;
    // An INTEGER node with a non-zero upper bound gets a range-checked field with units.
    if(mibNode.getType() == SnmpVar.INTEGER &&
      mibNode.getHi() != 0)
      return new FieldPanel(width, mibNode.getLo(), mibNode.getHi(),
        DMPanel._Units.getProperty(mibVar));

    String units = DMPanel._Units.getProperty(mibVar);
    if(units == null) {
      if(mibNode.getType() == SnmpVar.INTEGER)
        return new FieldPanel(width, new JLabel("(number)"), _averageCharWidth);

      JTextField field = new JTextField(width);

      if(width != 0) {
        Dimension dimension = field.getPreferredSize();
        // The minimum width is the width in characters times the average width, e.g. 8 × 7 px = 56
        // px.
        dimension.width = width * _averageCharWidth;
        field.setMinimumSize(dimension);
      }
      return field;
    } else
      return new FieldPanel(width, new JLabel(units), _averageCharWidth);
  }
  /**
  * Allows a grid size to be set to each field of the dialog. The grid
  * size determines the number of columns of GroupButtons that will be
  * arranged in a field that uses radio buttons
  *
  * @param index The given field
  * @param grid The size of the grid
  */
  public void setEnumGrid(int index, int grid) {
	// The array is sized to _vars.length on first use. The grid only affects components built
	// after this call.
	if(_enumGrid == null)
	  _enumGrid = new int[_vars.length];

    _enumGrid[index] = grid;
  }
  protected int getEnumGrid(int index) {
	if(_enumGrid != null &&
	  _enumGrid[index] > 0)
      return _enumGrid[index];

    // This is the default number of columns when no positive grid was set.
    return 3;
  }
  protected Array getButtons() {
    Array b = new Array();
    if(_isEditable)
      b.addElement("set");
    b.addElement("Refresh");
    return b;
  }
  protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, SnmpException {
    if(_values[index] instanceof JTextField)
      return getVarFromString(((JTextField)_values[index]).getText(), index);

    else if(_values[index] instanceof JCheckBox)
      return new SnmpInt(((JCheckBox)_values[index]).isSelected() ? 1 : 2);

    else if(_values[index] instanceof RadioButtonPanel) {
      int selected = ((RadioButtonPanel)_values[index]).getSelected();
      if(selected == -1)
        throw new SnmpException("Please make a selection");
      MibEnum[] enums = _mibNodes[index].getEnums();
      // The selected button position indexes enums directly, and its value, not its position, is
      // sent.
      return new SnmpInt(enums[selected].getValue());

    } else if(_values[index] instanceof DMPortChooser) {
      String ifName = ((DMPortChooser)_values[index]).getText();
      if(ifName.equals(""))
        throw new SnmpException("Bad port");

      return new SnmpInt(Discover._IfIndexIf.nameToIfIndex(ifName));
    } else if(_values[index] instanceof FieldPanel)
      return getVarFromString(((FieldPanel)_values[index]).getText(), index);

    // labels are read-only and have no value to set
    return null;
  }
  /**
  * Converts a given string value into an SNMP variable depending on
  * the type of the mib node
  *
  * @param text The String containing the text value to convert
  * @param index The index of the field associated with the string
  * @return The converted SNMP variable
  */
  protected SnmpVar getVarFromString(String text, int index)
    throws SnmpException {
    try {
      if(_mibNodes[index].getType() == SnmpVar.INTEGER) {
        // A FieldPanel is read through getInt only when the node's lower bound is non-zero;
        // otherwise the text is parsed.
        if(_mibNodes[index].getLo() != 0 &&
          _values[index] instanceof FieldPanel)
          return new SnmpInt(((FieldPanel)_values[index]).getInt());

        return new SnmpInt(Integer.parseInt(text));
      }
      if(_mibNodes[index].getType() == SnmpVar.UINTEGER32)
        return new SnmpUnsignedInt(Integer.parseInt(text));

      if(_mibNodes[index].getType() == SnmpVar.IPADDRESS)
        return new SnmpIpAddress(text);

      SnmpString s = new SnmpString(text);
      int width = _mibNodes[index].getMaxWidth();
      // The limit is in encoded bytes, not characters.
      if(s.getValue().length > width)
        throw new SnmpException("longer than " +
          width + " bytes");

      return s;

    } catch(NumberFormatException ex) {
      // A NumberFormatException is rethrown as an SnmpException, with a default message when it
      // has none.
      if(ex.getMessage() != null)
        throw new SnmpException(ex.getMessage());
      else
        throw new SnmpException("expected integer");
    }
  }
  protected void setComponentValue(int i, SnmpVar v) {
    if(_values[i] instanceof JTextField) {
      ((JTextField)_values[i]).setText(v.toString());

    } else if(_values[i] instanceof JCheckBox) {
      int val = ((SnmpInt)v).getValue();
      ((JCheckBox)_values[i]).setSelected(val == 1);

    } else if(_values[i] instanceof GroupButtonPanel) {
      setGroupButtonPanel((GroupButtonPanel)_values[i],
        _mibNodes[i].getEnums(), ((SnmpInt)v).getValue());

    } else if(_values[i] instanceof DMPortChooser) {
      String ifName = Discover._IfIndexIf.ifIndexToName(((SnmpInt)v).getValue());
      ((DMPortChooser)_values[i]).setText(ifName);

    } else if(_values[i] instanceof FieldPanel) {
      ((FieldPanel)_values[i]).setText(v.toString());

    } else {
      // read-only label: use enum label, MIB format or units
      MibEnum[] enums = _mibNodes[i].getEnums();
      if(enums != null) {
        ((JLabel)_values[i]).setText(MibEnum.getLabel(enums,
        ((SnmpInt)v).getValue()));
      } else {
        String label = DMPanel.getMibVariableFormat(_vars[i], v);
        if(label != null) {
          ((JLabel)_values[i]).setText(label);
        } else {
          // no MIB format
          String units = DMPanel._Units.getProperty(_vars[i]);
          if(units != null) {
            ((JLabel)_values[i]).setText(v + " " + units);
          } else {
            // no units defined
            ((JLabel)_values[i]).setText(v.toString());
          }
        }
      }
    }
  }
  protected void set() throws SnmpException {
    if(!isMultiple()) {
      SnmpPDU pdu = null;
      for(int i = 0; i < _mibNodes.length; i++)
        if(_mibNodes[i] != null &&
          isEditable(_mibNodes[i]) &&
          isChanged(i)) {
          // The PDU is created only when a changed editable field exists, so nothing is sent if
          // nothing changed.
          if(pdu == null)
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array());

          try {
            pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), getIndex(_vars[i])), getComponentValue(i));

          } catch(SnmpException ex) {
            // One bad field aborts the whole set before sending; focus moves to it and its label
            // prefixes the message.
            _values[i].requestFocus();
            String label = (_labels[i] == null) ? _vars[i] : _labels[i].getText();
            throw new SnmpException(label + " " + ex.getMessage());
          }
        }
      // set the PDU
      if(pdu != null) {
        sendPdu(pdu);
        _parent.evaluateUse();
      }
    } else {
      // In table mode the changed-cell PDU is always sent.
      SnmpPDU pdu = setChangedCells(_tableModel, 1);
      sendPdu(pdu);
      // disable set button
      enableButton('s', false);
    }
    // uncolor and disable changed flag
    resetChanges();
  }
  protected void sendPdu(SnmpPDU pdu) throws SnmpException {
    getSession().send(pdu);
  }

  protected void get() {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array(_mibNodes.length));
    if(isMultiple()) {
      _multipleRow = 0;
      for(int c = 0; c < _mibNodes.length; c++)
        pdu.addNull(new SnmpOID(_mibNodes[c].getOid(), getMultipleIndex(0)));
    } else {

      for(int i = 0; i < _mibNodes.length; i++) {
        // no label needed for a blank
        if(!_vars[i].equals("-"))	
          pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), getIndex(_vars[i])));
      }
	}
    try {
      getSession().send(pdu, this);
    } catch(SnmpException ex) {
      Util.errorMessage(ex.getMessage());
    }
    // The refresh flag is cleared even when sending failed.
    _needsRefresh = false;
  }
  /**
  * Callback from SnmpSession. Called in SnmpSession send thread
  */
  public void callback(SnmpSession ss, int reqId, SnmpPDU pdu, boolean timedOut) {
    // ignore responses once detached from the parent
    if(_parent == null)
      return;

    // This runs on the session's send thread. Responses are queued and handled on the Swing event
    // thread by run(), so one run() may drain several responses and later calls may find the queue
    // empty.
    _response.addElement(new Response(ss, reqId, pdu, timedOut));
    SwingUtilities.invokeLater(this);
  }
  /**
  * Handles callback from SNMP agent
  */
  public void run() {
    while(_response.size() > 0) {
      // Taking element 0 and then removing it handles responses in arrival order.
      Response response = (Response)_response.elementAt(0);
      SnmpPDU pdu = response._pdu;
      _response.remove(0);
      boolean timedOut = response._timedOut;

      if(isMultiple()) {
        // multiple rows

        // rows are fetched one at a time, in order
        int row = ++_multipleRow;

      // timeout
      if(timedOut) {
        setStatus("timeout at " + row + " row(s) :" +
        TrapLog.getDateFormat().format(new java.util.Date()));

        _table.colWidthToWidest();
        _tableModel.fireTableDataChanged();
        // On timeout no further row is requested, and the rest of the queue is left for the next
        // run() call. resetChanges at the end of the loop is also skipped.
        break;
      }
        // row is removed if it's deleted
        SnmpVar v = pdu.getVar(0);
        if(v.getType() != SnmpVar.NULL) {
          Object row_ary[] = (Object[])_data.elementAt(row-1);
          int m = 0;
          // m follows i through _vars, skipping separators so _vars[m] names the same variable as
          // _mibNodes[i]. With {"a","-","b"}, i=1 reads _vars[2].
          for(int i = 0; i < _mibNodes.length; i++) {
            // if it's a separator
            while(_vars[m].equals("-"))
            m++;

            row_ary[i+1] = toCell(_mibNodes[i],pdu.getVar(i), _vars[m]);
            m++;

          }
          _tableModel.fireTableRowsUpdated(row-1,row-1);
        } else {
          _data.removeElementAt(row-1);
        }

        // pump next row
        if((row) != _data.size()) {
          setStatus("fetching " + (row+1) +"/"+ _data.size());
          pdu.reset();
          pdu.setCommand(SnmpPDU.GET_REQ_MSG);
          for(int c = 0; c < _mibNodes.length; c++)
            pdu.addNull(new SnmpOID(_mibNodes[c].getOid(), getMultipleIndex(row)));
          try {
            getSession().send(pdu, this);
          } catch(SnmpException ex) {
            Util.errorMessage(ex.getMessage());
          }
        } else {
          setStatus(" ");
          // reset height to initial because del rows can change it
          ((JScrollPane)_container).setPreferredSize(_table.calcPreferredSize());
          _parent.repack(this);
        }
      } else {
        //pdu might have timed out
        if(!timedOut) {
          int i = 0;
          // The PDU holds one var per non-separator field, in field order, as get() requested
          // them. For a separator, pduIndex is stepped back while i still advances, so the same
          // var is matched to the next field. Example: vars {"a","-","b"} give vars 0 and 1, which
          // land in fields 0 and 2.
          for(int pduIndex = 0; pduIndex < pdu.getVariables().size(); pduIndex++) {
            // skip fields without a MIB node
            if(_mibNodes[i] == null) {
              pduIndex--;
            } else {
              SnmpVar v = pdu.getVar(pduIndex);
              if(v.getType() == SnmpVar.NULL) {
                // mark label red on error
                showError(i, true);
                // clear value on error
                if(_values[i] instanceof JTextField || _values[i] instanceof FieldPanel)
                  setComponentText(i, "");
                else if(_values[i] instanceof JLabel)
                  ((JLabel)_values[i]).setText("");
              } else {
                // restore label color
                showError(i, false);
                // cache special SnmpString value
                String tcLabel = _mibNodes[i].getTCLabel();
                // Only a DisplayString convention passes true to cacheString.
                if(tcLabel != null && v.getType() == SnmpVar.STRING)
                  ((SnmpString)v).cacheString(tcLabel.equals("DisplayString"));
                setComponentValue(i, v);
              }
            }
            i++;
          }
        } else
          setStatus("timeout " +
          TrapLog.getDateFormat().format(new java.util.Date()));
      }
      resetChanges();
    }
  }
  /**
  * Colors a label red if the value could not be read from the device
  * @param index The field whose label is colored
  * @param val true to mark the label as an error
  */
  protected void showError(int index, boolean val) {
    if(_labels[index] != null)
      _labels[index].setForeground(val ? Color.red
        : _FgColor);
  }
  /**
  * Sets a field that has a sequence of radio buttons. Enables or disables
  * the fields tracked by this field
  *
  @param rbp The button panel of the field
  @param enums The enums of the field's MIB node
  @param val The enum value to select
  */
  protected void setGroupButtonPanel(GroupButtonPanel rbp,
    MibEnum[] enums, int val) {
    // pick out the enum to use to set the panel
    JToggleButton rb;

    for(int j = 0; j < enums.length; j++) {
      if(val == enums[j].getValue()) {
          // ignore enum without a button
        if(j < rbp.getComponentCount()) {
          rb = rbp.getButton(j);
          rb.setSelected(true);
          // evaluate enable/disable rules
          invokeEnumRule(rb);

        }
        break;
      }
    }
  }
  /**
  * Associates a list of enum rules with the field. If an enum for the field
  * indicates that a field needs to be enabled or disabled then the rule
  * structure below lets the dialog take into account its dependency
  *
  * @param rule The enum rules that enable or disable fields
  */
  public void setEnumRules(EnumRule[] rule) {
    _enumRule = rule;
  }
  protected void invokeEnumRule(JToggleButton rb) {
    if(_enumRule != null) {
      Component parent = rb.getParent();
      for(int i = 0; i < _enumRule.length; i++) {
        // Rules match on the source panel and the button's text.
        if(parent == _values[_enumRule[i]._srcIndex] &&
          rb.getText().equals(_enumRule[i]._enum)) {
          setEnabled(_enumRule[i]._dstIndex, _enumRule[i]._enabled);
        }
      }
    }
  }
  /**
  * Adds a listener that checks for changes performed by the user on the
  * field. The field is changed with a specified font
  *
  @param index The field to add the listener to
  */
  void addChangeListener(int index) {
    if(_changeListener == null)
      _changeListener = new ChangedFieldListener();

    if(_values[index] instanceof JTextField) {
      ((JTextField)_values[index]).addKeyListener(_changeListener);

      // specify a focus listener for NetMask
      if(_mibNodes[index].getTCLabel() != null &&
        _mibNodes[index].getTCLabel().equals("NetMask"))
        _values[index].addFocusListener(new NetMaskListener(this,
          index-1));

    } else if(_values[index] instanceof FieldPanel)
      ((FieldPanel)_values[index]).getField().addKeyListener(_changeListener);

    else if(_values[index] instanceof JToggleButton)
      ((JToggleButton)_values[index]).addItemListener(_changeListener);

    else if(_values[index] instanceof GroupButtonPanel) {
      ((GroupButtonPanel)_values[index]).addChangeListener(_changeListener);
    }
  }
  protected void resetChanges() {
    // reset the changed font of the values
    if(!isMultiple()) {
      for(int i = 0; i < _values.length; i++)
        // only editable fields can be changed
        if(_mibNodes[i] != null && isEditable(_mibNodes[i])) {
        // A null font makes the component inherit its parent's font again, which clears the
        // changed state that isChanged tests by identity.
        _values[i].setFont(null);
        _values[i].repaint();
      }
    } else
      _tableModel.resetChanges(false);

    // turn off set button if writable
    if(_isEditable)
      enableButton('s', false);
  }
  protected boolean isChanged(int index) {
    if(_values[index] instanceof GroupButtonPanel)
      return ((GroupButtonPanel)_values[index]).isChanged();

    else if(_values[index] instanceof FieldPanel)
      return ((FieldPanel)_values[index]).getField().getFont() ==
        ChangedCellRenderer.getChangeFont();

    else
      return _values[index].getFont() == ChangedCellRenderer.getChangeFont();
  }
  public void setChanged(JComponent c) {
    c.setFont(ChangedCellRenderer.getChangeFont());
    enableButton('s', true);
  }
  public final JLabel getLabel(int index) {
    return _labels[index];
  }
  public final JComponent getComponentAt(int index) {
    return _values[index];
  }
  /**
  * Returns a string value from a field
  *
  * @param i The field to get the string from
  */
  public String getComponentText(int i) {
    if(_values[i] instanceof FieldPanel)
      return ((FieldPanel)_values[i]).getText();

    else if(_values[i]instanceof JTextField)
      return ((JTextField)_values[i]).getText();
    else
      return null;
  }
  /**
  * Sets a string value to a field
  *
  * @param i The field to set the value to
  * @param text The text value to set in the field
  */
  public void setComponentText(int i, String text) {
    if(_values[i] instanceof FieldPanel)
      ((FieldPanel)_values[i]).setText(text);
    else
      ((JTextField)_values[i]).setText(text);
  }
  protected void setComponentAt(int index, JComponent value) {
    _values[index] = value;
    DialogUtil.constrain(_container, value, new GridBagConstraints(),
      1, index, 0, GridBagConstraints.WEST);
  }
  protected void removeComponentAt(int index) {
    if(_labels[index] != null)
      _container.remove(_labels[index]);
    _container.remove(_values[index]);
  }
  protected void setComponentVisibleAt(int index, boolean visible) {
    if(_labels[index] != null)
      _labels[index].setVisible(visible);
    _values[index].setVisible(visible);
  }
  /**
  * Enables or disables a given field
  *
  * @param index The field
  * @param enable indicates whether the field should be enabled
  */
  public void setEnabled(int index, boolean enable) {
    // Field rules apply only to form mode.
    if(isMultiple())
      return;
    if(_labels[index] != null)
      _labels[index].setEnabled(enable);

    _values[index].setEnabled(enable);
  }
  public void actionPerformed(ActionEvent e) {
    // Only the first character counts, so "set" maps to 's' and "Refresh" to 'R'.
    char cmd = ((JButton)e.getSource()).getActionCommand().charAt(0);
    switch(cmd) {
      case 's':
        // SET changed variables on the agent
        try {
          set();
        } catch(SnmpException ex) {
          ex.printStackTrace();
          Util.errorMessage(ex.getMessage());
        }
        break;
      case 'R':
        // QUERY the agent for variables
        if (_table != null && _table.isEditing()) {
          // An edit in progress is stopped before the table is refetched.
          _table.getCellEditor().stopCellEditing();
        }
        get();
        break;
      case 'C':
        closeAction();
        break;
      case 'H':
        helpAction();
        break;
    }
  }
  // selection changes are ignored
  public void valueChanged(ListSelectionEvent e) {}
  /**
  * Listens to focus on net mask fields. When the field gains focus it
  * displays the mask derived from the address in the given field
  */
  static class NetMaskListener extends FocusAdapter {
    int _netIndex;
    private final EditForm _form;

    /**
    * Network mask constructor
    *
    * @param parent The parent of the listener
    * @param netIndex The index of the address field
    */
    public NetMaskListener(EditForm parent, int netIndex) {
      _form = parent;
      _netIndex = netIndex;
    }
    public void focusGained(FocusEvent e) {
      ((JTextField)e.getSource()).setText(IpUtil.getMask(_form.getComponentText(_netIndex)));
    }
  }
  /**
  * Checks for changes performed by the user on the field. If the field has
  * been edited then its marked as being changed
  */
  class ChangedFieldListener implements ItemListener, KeyListener {
    public void itemStateChanged(ItemEvent e) {
      if(e.getStateChange() == ItemEvent.SELECTED) {
        setChanged((JComponent)e.getSource());
      } else {
        // Unchecking a box is a user change. For other buttons, deselection only clears the mark,
        // since the newly selected button reports its own change.
        if(e.getSource() instanceof JCheckBox)
          // if user un-checks a checkbox
          setChanged((JComponent)e.getSource());
        else
          // clear the changed font on deselection
          ((JComponent)e.getSource()).setFont(null);
      }
    }
    /**
     * Any key released in the field, including navigation keys, marks it changed.
     */
    public void keyReleased(KeyEvent e) {
      setChanged((JComponent)e.getSource());
    }
    // don't care
    public void keyTyped(KeyEvent e) {}
    public void keyPressed(KeyEvent e) {}
  }
  /**
  * Applies the enum rules when a radio button of a rule's source field
  * is pressed
  */
  class EnumRuleListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      invokeEnumRule((JRadioButton)e.getSource());
    }
  }
}
