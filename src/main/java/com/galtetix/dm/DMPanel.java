package com.galtetix.dm;

import com.galtetix.lib.jnm.BitSet;
import com.galtetix.lib.snmp.MibEnum;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpIpAddress;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.AppletWrap;
import com.galtetix.lib.ui.Cell;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * DMPanel defines methods that are implemented by subclasses
 */

public abstract class DMPanel {

// public variables
public static final int EQUALS   = 0;
public static final int NEQUALS  = 1;
public static final int GREATER  = 2;

  /** width of scroll bar */
  final static int SCROLL_BAR_WIDTH           = 16;
  /** height of scroll bar */
  final static int SCROLL_BAR_HEIGHT          = 16;

  /** height of dialog without table height */
  final static int DIALOG_HEIGHT_WITOUT_TABLE = 330;

  static Properties _Aliases;
  static Properties _Units;

  static Hashtable _MibVariableFormatMethods;
  static Class     _MibVariableFormatClass;

  static Insets _Insets = new Insets(3,1,3,1);

  /** true if MIB variables must be fetched again on resume */
  boolean                _needsRefresh;

  protected AbstractButton[]   _buttons;      // buttons for this panel
  protected String[]           _vars;     // required MIB variables
  protected MibNode[]          _mibNodes;    // MIB nodes for _vars
  protected JComponent         _container;    // display container of MibVars, e.g. table
  protected JPanel             _buttonPanel;
  public DMDialog              _parent;

  protected boolean            _isEditable;
  String          _useVar;
  int             _useValue;
  int             _useOp;
  int[]           _useIndex;    // use this index rather than _index
  String          _prefix;     // prefix stripped from MIB variable names

String          _help;        // help file (html) for this tab
String          _title;    // this tab's title

int[]              _index;        // if set build tab for this index (card)

  /** True if panel does not accept multiple indeces */
  protected boolean _noMultiple;

public DMPanel(String[] vars) {
  _vars = vars;
}
/**
 * status message
 */
public final void
  setStatus(String status)
{
  _parent._status.setText(status);
}

public SnmpSession
  getSession()
{
  return _parent._session;
}
/**
 * Set Index to be used in MIBVar OID
 */
protected void
  setIndex(int[] index)
{
  _index = index;
  // Before the panel is built there is nothing on screen to refresh.
  if(isBuilt()) _needsRefresh = true;
}

protected int[]
  getIndex() 
{
  return _index;
}
/**
 * @return Index fetched from table row for this row, providing
 *  multiple indeces are enabled.
 */
protected int[]
  getMultipleIndex(int row) 
{
  // The row number is used directly as the element position in the parent's index list.
  return (int[])_parent._multipleIndeces.elementAt(row);
}
/**
 * @return Indeces fetched from table.  Indeces are set 
 *  if multiple indeces are allowed and the user enables 
 *  this feature in a card's MultipleIndeces filter
 */
protected final Array getMultipleIndeces() {
  return _parent._multipleIndeces;
}

/**
 * @return True if multiple index boolean true
 */
protected boolean isMultiple() {
  return _parent._isMultiple;
}
/**
 * Panel is enabled based on value of MIB variable
 */
public void
  setUse(String var, int value, int op)
{
  _useVar = var; _useValue = value; _useOp = op;
}

/**
 * Panel is enabled based on value of MIB variable
 *  and specific index
 */
public void
  setUse(String var, int value, int op, int[] index)
{
  _useVar = var; _useValue = value; _useOp = op;
  _useIndex = index;
}

public void setUse(String var, int value, int op, int index) {
  int[] intArray = {index};
  setUse(var, value, op, intArray);
}

/**
  Set boolean to enable.disable this card when more
  than one index exists.  Setting true disables this
  card.
*/
public void setNoMultiple(boolean b) {
  _noMultiple = b;
}

protected int[]
  getUseIndex()
{
  // A specific use index overrides the panel's current index.
  if(_useIndex != null) return _useIndex;
  else return _index;
}
/**
 *  mibVar string may have index extension.  If it
 *  does return this index, else the _index.
 */
protected int[]
  getIndex(String mibVar)
{
  // A dotted suffix is read as an explicit index, so "name.3.1" gives {3, 1}; the leading name
  // token is skipped. A non-numeric part is logged and the method falls back to _index.
  int s = mibVar.indexOf('.');
  if(s != -1) {
    try {
      StringTokenizer st = new StringTokenizer(mibVar,".");
      int[] ipart = new int[st.countTokens() - 1];
      st.nextToken();
      for(int i = 0; i < ipart.length; i++) ipart[i] = Integer.parseInt(st.nextToken());
      return ipart;
    } catch(NumberFormatException e) {
      SnmpLog.println("bad mibVar index: " + e);
    }
  }
  return _index;
}
/**
 *  Determine if this panel is accessible
 */
protected boolean
  isEnabled()
{
  return true;
}

protected void buildButtons() {
  if(_buttonPanel == null)
    _buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
  // "Close" is always appended as the last button. String entries become text buttons. Any other
  // entry must be an Object[] of {icon, tooltip, action command}.
  Array buttons = getButtons();
  buttons.addElement("Close");
  _buttons = new AbstractButton[buttons.size()];
  for(int i = 0; i < buttons.size(); i++) {
    JButton btn;
    if(buttons.elementAt(i) instanceof String) {
      btn = new JButton(buttons.elementAt(i).toString());
      btn.setMargin(_Insets);
    } else {
      Object[] attr = (Object[]) buttons.elementAt(i);
      btn = new JButton((ImageIcon) attr[0]);
      btn.setToolTipText((String)attr[1]);
      btn.setActionCommand((String)attr[2]);
      btn.setMargin(Util.getNoBorder());
    }
    // The subclass must implement ActionListener, or this cast throws ClassCastException.
    btn.addActionListener((ActionListener)this);
    _buttonPanel.add(btn);
    _buttons[i] = btn;
  }
}
/**
 * Create disabled buttons with the given labels in the button panel
 */  
protected JButton[] createCustomButtons
  (String[] buttons, ActionListener a) {
  if(_buttonPanel == null)
    _buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 5));

  JButton[] button = new JButton[buttons.length];
  for(int i = 0; i < buttons.length; i++) {
    button[i] = new JButton(buttons[i]);
    button[i].addActionListener(a);
    button[i].setEnabled(false);
    button[i].setMargin(_Insets);
    _buttonPanel.add(button[i]);
  }
  return button;
}  
/**
 * Enable or disable the button whose action command starts with cmd
 */  
protected void enableButton(char cmd, boolean enable) {
  AbstractButton btn = getButton(cmd);
  if(btn != null) btn.setEnabled(enable);
}

/**
 * Matches on the first character of the action command, and the earliest button wins. A text
 * button's command defaults to its label, so 'C' finds "Close" unless an earlier button also
 * starts with C. Requires buildButtons to have run first.
 */
protected AbstractButton getButton(char cmd) {
  for(int i = 0; i < _buttons.length; i++) {
    if(_buttons[i].getActionCommand().charAt(0) == cmd) return _buttons[i];
  }
  return null;
}
  /**
   * Size the scroll pane to fit the table within the screen
   **/
  protected void sizeScrollPanel(JScrollPane s, Dimension preferredTableSize) {
    boolean horizontalScrollBarNeeded = false;
    boolean verticalScrollBarNeeded = false;

    Point origin = getDialogLocation();
    Insets insets = s.getInsets();    

    int spHorizontalPadding = insets.left + insets.right;
    int spVerticalPadding = insets.top + insets.bottom;

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int screenHeight = screenSize.height;
    int screenWidth = screenSize.width;
    
    // Determine how wide the Scroll Panel may be drawn given the
    // Scroll Panel's current location on the screen.
    int tableWidth = preferredTableSize.width;
    // Worked example: on a 1024x768 screen with origin (100, 50), a 900x600 table and 1-pixel
    // insets, horizontalRoom is 892 and maxWidth is 902, so a horizontal bar is needed.
    int horizontalRoom = screenWidth - origin.x - 2 * SCROLL_BAR_WIDTH;

    if(horizontalRoom < 0) horizontalRoom = 0; 	// can be negative
    int maxWidth = tableWidth + spHorizontalPadding;
    if(maxWidth > horizontalRoom) horizontalScrollBarNeeded = true;

    // Determine how tall the Scroll Panel may be drawn given the
    // Scroll Panel's current location on the screen.
    int tableHeight = preferredTableSize.height;
    // Same example: verticleRoom is 768 - 50 - 330 = 388 and maxHeight is 602, so a vertical bar
    // is needed too.
    int verticleRoom = screenHeight - origin.y - getFixedPanelHeight();

    if(verticleRoom < 0) verticleRoom = 0; 	// can be negative
    int maxHeight = tableHeight + spVerticalPadding;
    if(maxHeight > verticleRoom) verticalScrollBarNeeded = true;

    // Bars are added only after both tests, so neither test sees the other's bar. A horizontal bar
    // takes height, and a vertical bar takes width. In the example this gives 918x618, clipped to
    // 892x388.
    if(horizontalScrollBarNeeded) maxHeight += SCROLL_BAR_HEIGHT;
    if(verticalScrollBarNeeded) maxWidth += SCROLL_BAR_WIDTH;

    int spWidth = horizontalRoom < maxWidth ? horizontalRoom : maxWidth;
    int spHeight = verticleRoom < maxHeight ? verticleRoom : maxHeight;
    s.setPreferredSize(new Dimension(spWidth, spHeight));
  }    
  /**
   * This is the height of the DMDialog less the Panel's Height
   */
  protected int getFixedPanelHeight() {
    return DIALOG_HEIGHT_WITOUT_TABLE;
  }
  /**
   * Return location of DMDialog
   */
  protected Point getDialogLocation() {
    return _parent.getParent().getLocationOnScreen();
  }
/**
 * Return the alias of a MIB variable name, else the name without prefix
 */
protected String
  trim(String var)
{
  // MIB variable name alias exists
  String label = _Aliases.getProperty(var);
  if(label != null) return label;  

  // if MIB has prefix, then trim and retry
  if(_prefix != null && var.startsWith(_prefix)) {
    var = var.substring(_prefix.length());
    label = _Aliases.getProperty(var);
    if(label != null) return label;
    return var;
  }
  else return var;
}  
/**
 *  Get the array index of the argument
 */
protected int getVarIndex(String var) {
  for(int i = 0; i < _vars.length; i++) {
    if(_vars[i].equals(var)) return i;
  }
  return -1;
}

protected void
  helpAction()
{
  try {
    String helpName;
    String empath = System.getProperty("EMPATH");
    // _help is appended with no separator, so it must supply its own leading path separator.
    if(empath == null) helpName = new String("com/galtetix/dmdb/alteon/ace180" + _help);
    else helpName = new String(empath + File.separator + "com/galtetix/dmdb/alteon/ace180" + _help);
    AppletWrap.showHelp(helpName);
  } catch(Exception e) { Util.errorMessage(e); }
}

protected void
  closeAction()
{
  // Posting WINDOW_CLOSING runs the dialog's window listeners exactly as a user close would.
  _parent.dispatchEvent(new WindowEvent(_parent, WindowEvent.WINDOW_CLOSING));
}

protected void
  pause()
{
}

protected void
  resume()
{
  // Get MIB variables only if panel needs refresh
  if(_needsRefresh) get();
}
/**
 *  verify any required features of a panel, e.g. the existence of interfaces.  
 *  Does nothing by default.
 */
protected void
  checkAvailability() throws SnmpException
{
}

protected abstract boolean
  isBuilt();

protected abstract void
  build() throws SnmpException;

protected abstract void
  get();

protected abstract Array
  getButtons();

/**
 * True if the MIB node is read-write
 */
protected boolean
  isEditable(MibNode mibNode)
{
  return mibNode.getAccess() == MibNode.READ_WRITE;
}

public String toString() {
  return _title;
}

/**
 *  set all changed cells found in supplied table model
 */
SnmpPDU setChangedCells(KTableModel model, int offset)
  throws SnmpException
{
  Array changed = model.getChanged();
  // SetRequest PDU (0xA3)
  SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array(changed.size()));
  for(int i = 0; i < changed.size(); i++) {
    Cell cell = (Cell) changed.elementAt(i);
    // The row's index array is stored one column past the last MIB column. MIB node i is shown in
    // column i + offset.
    int[] index = (int[]) model.getValueAt(cell._row, _mibNodes.length + offset + 1);
    SnmpOID oid = new SnmpOID(_mibNodes[cell._col-offset].getOid(), index);
    Object item = model.getValueAt(cell._row, cell._col);
    // Other formatted cells (text) are left out of the PDU. A constraint
    // violation throws before any PDU is returned, so no partial set is built.
    if(item instanceof SnmpVar) {
      pdu.addVar(oid, checkCell((SnmpVar)item, _mibNodes[cell._col-offset], model.getHeaders()[cell._col]));
    } else if(item instanceof MibEnum) {
      pdu.addVar(oid, new SnmpInt(((MibEnum)item).getValue()));
    } else if(item instanceof String && _mibNodes[cell._col-offset].getType() == SnmpVar.IPADDRESS) {
      // an address shown formatted (slbNewCfgPortProxyIpAddr "none") and edited as text
      pdu.addVar(oid, new SnmpIpAddress((String)item));
    }
  }

  return pdu;
}
/**
 *  if mib node has constraints, apply them to SnmpVar using diagnostic name.
 */
protected SnmpVar checkCell(SnmpVar var, MibNode mibNode, String name) throws SnmpException {
  // Constraints apply only when the node has a non-zero upper bound. Type 2 is an SNMP INTEGER,
  // checked against the inclusive range lo..hi. Type 4 is an OCTET STRING, checked by byte length.
  if(mibNode.getHi() != 0) {
    if(var.getType() == SnmpVar.INTEGER) {
      int val = ((SnmpInt)var).getValue();
      if(val < mibNode.getLo() || val > mibNode.getHi())
        throw new SnmpException(name + ": should be in range " + mibNode.getLo() + ".." + mibNode.getHi());
    } else if(var.getType() == SnmpVar.STRING) {
      if(mibNode.getMaxWidth() < ((SnmpString)var).getValue().length)
        throw new SnmpException(name + ": maximum bytes is " + mibNode.getMaxWidth());
    }
  }
  return var;
}
/**
 * Convert an SnmpVar to the object displayed in a table cell
 */
protected Object
  toCell(MibNode mibNode, SnmpVar var, String mibVar)
{
  try {
    String tc = mibNode.getTCLabel();
    if(tc != null) {
      // A var whose type does not match its textual convention raises ClassCastException. That is
      // swallowed below, and the value falls through to the format method or is returned raw.
      if(tc.equals("InterfaceIndex")) return new InterfaceIndex((SnmpInt)var);
      // This converts the bytes to a String in place, so the caller's var is modified.
      if(tc.equals("DisplayString"))   ((SnmpString)var)._value = new String(((SnmpString)var).getValue());
    }

    MibEnum[] enums = mibNode.getEnums();
    if(enums != null) {

      if(tc != null && tc.startsWith(("BitSet"))) return new BitSet(enums, ((SnmpInt)var).getValue());

      // Writeable enums are returned as MibEnum objects, otherwise
      // the enum label is returned.
      int val = ((SnmpInt)var).getValue();
      // Read-write enums are returned as MibEnum so the cell can be edited as a choice. An
      // unmatched value becomes an "Unknown: n" label instead.
      if(mibNode.getAccess() == MibNode.READ_WRITE) {
        for(int i = 0; i < enums.length; i++) {
          if(enums[i].getValue() == val) return enums[i];
        }
        return new String("Unknown: " + val);
      }
      return MibEnum.getLabel(enums, val);
    }
  } catch(ClassCastException e) { }

  String s = getMibVariableFormat(mibVar, var);
  if(s != null) return s;
  return var;
}
/**
 *  Init properties
 */
static void
  initProperties(String directory)
  throws IOException
{
  _Aliases = new Properties();
  _Units = new Properties();
  Util.load(_Aliases, directory + "alias.properties");
  Util.load(_Units, directory + "units.properties");
}
/**
 * Register the declared methods of the class used to format MIB variables
 */
static void
  initMibVariableFormat(Class mibVariableFormatClass)
{
  _MibVariableFormatClass = mibVariableFormatClass;
  // Methods are keyed by name only, so of overloaded methods the last one returned is kept.
  // Calling this again replaces all earlier entries.
  if(_MibVariableFormatMethods == null) _MibVariableFormatMethods = new Hashtable();
  else _MibVariableFormatMethods.clear();
  try {
    if(_MibVariableFormatClass != null) {
      Method[] methods = _MibVariableFormatClass.getDeclaredMethods();
      for(int i = 0; i < methods.length; i++)
        _MibVariableFormatMethods.put(methods[i].getName(), methods[i]);
    }
  } catch(Exception e) { SnmpLog.println("initMibVariableFormat: " + e); }
}
/**
 * Format a MIB variable using the registered method of the same name, if any
 */
static String
  getMibVariableFormat(String mibVar, SnmpVar var)
{
  // Requires initMibVariableFormat to have run, or the table is null. The method must take one
  // SnmpVar and return a String.
  Method m = (Method) _MibVariableFormatMethods.get(mibVar);
  if(m != null)
    try {
      Object args[] = new Object[1];
      args[0] = var;
      // The class object is passed as receiver, which Method.invoke ignores for static methods. An
      // instance method fails here, is logged, and yields null.
      return (String) m.invoke(_MibVariableFormatClass, args);
    } catch(InvocationTargetException e) {
      // The formatter's own exception is unwrapped so the log shows the real cause.
      Exception exc = (Exception) e.getTargetException();
      SnmpLog.println(mibVar + " getMibVariableFormat: " + exc);
    } catch(Exception e) { SnmpLog.println(mibVar + " getMibVariableFormat: " + e); }
  return null;
}
}
