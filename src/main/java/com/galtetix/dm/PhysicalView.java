/*
 * Shows a device chassis as a Swing component built from elements drawn into one offscreen image,
 * and keeps that picture current over SNMP. The elements list, offscreen image and selection state
 * are shared by all paths: clear() resets them, the caller adds elements and draws them through
 * createOffScreenImage and updateImage, and paint copies the image and overlays selection boxes.
 * Mouse presses, drags and releases select elements of one class at a time and open their popup
 * menus or edit and graph dialogs. A Swing timer drives getStatus, whose responses callback
 * gathers, merges and applies to the elements, with a hotswap check every few successful polls.
 * Link and boot traps from the polled agent recolour a port or start rediscovery.
 */
package com.galtetix.dm;

import com.galtetix.dmdb.alteon.ace180.elements.Chassis;
import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpTimeticks;
import com.galtetix.lib.snmp.SnmpTrapListenerIf;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.SocketException;
import java.util.Date;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class PhysicalView extends JComponent implements ActionListener, SnmpCallbackIf, SnmpTrapListenerIf
{    
    static boolean _StatusPollTimerEnable        = true;
    /**
     * Used as the poll delay when not registered for traps; these statics are shared by every
     * view.
     */
    static int     _StatusPollInterval           = 20;     // in seconds
	static int     _StatusPollIntervalWithTraps  = 60;
	/**
	 * Chooses which of the two poll intervals resetStatusTimerInterval applies.
	 */
	static boolean _RegisteredForTraps;
	/**
	 * Number of successful polls between hot-swap checks; _HotswapCounter counts up to it.
	 */
	static int     _HotswapCycles = 1;
	static int     _HotswapCounter;
	/**
	 * Last sysUpTime in timeticks (hundredths of a second), and the local millisecond time its
	 * response arrived.
	 */
	static long    _SysUpTime, _SysUpTimeStamp;
         
    Image          _offscreen;
    Dimension      _size = new Dimension();
    /**
     * Rubber-band rectangle while dragging; null when no drag is in progress, and being non-null
     * on release means the release ends a drag.
     */
    Rectangle      _lastR;
    int            _origX, _origY;
    /**
     * Set by a non-right-button press on an element; arms dragging in processMouseMotionEvent.
     */
    boolean        _isMouseDown;
    /**
     * Elements in add order; hit tests scan from the end, so later elements win, and find(x,y)
     * falls back to element 0.
     */
    Array          _elements;
    /**
     * Status request PDUs, built lazily by getStatus; null forces a rebuild for the current
     * elements.
     */
    Array          _statusPDU;
    /**
     * Responses of the current poll, slot i matching request PDU i.
     */
    SnmpPDU[]      _statusResponse;
    int            _statusResponseCount;
    boolean        _statusFailed;
    
    Graphics       _offscreenGraphics, _g;
    DeviceManager  _dm;
    Timer          _statusTimer;
    /**
     * Class of the current selection; only elements of exactly this class stay selected together.
     */
    Class          _selectionClass;
	SelectedDialogListener _selectedDialogListener;
	/**
	 * Index 0 is the Edit button, index 1 the Graph button.
	 */
	JButton[]      _selectedDialogBtn;
	/**
	 * Scroll pane holding this view; select reads its viewport position.
	 */
	JScrollPane    _parent;

    /**
     * Constructor.
     */
    public PhysicalView(DeviceManager dm)
    {
        _dm          = dm;
        // Delay is 20 * 1000 = 20000 ms; the timer does not run until setStatusTimer(true).
        _statusTimer = new Timer(_StatusPollInterval * 1000, this);

        // Needed so processMouseEvent and processMouseMotionEvent get events though no listeners
        // are added.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
    
    /**
     * Initialize for display of a chassis.
     */
    void clear()
    {
    	// Expects this component inside a viewport whose parent is a JScrollPane; otherwise the
    	// cast throws ClassCastException. The elements list is created here, so clear must run
    	// before addElement or any find.
    	_parent = (JScrollPane)getParent().getParent();
		if (_elements == null) _elements = new Array(50);
		else                   _elements.clear();
		
		// With no offscreen image paint draws nothing until createOffScreenImage runs again;
		// dropping _g makes getGraphics fetch a fresh one.
		_offscreen = null;
		if (_offscreenGraphics != null) _offscreenGraphics.dispose();
		if (_g != null) _g = null;
		
		_size.height = 0; _size.width = 0;
		
		// Dropping the requests makes the next poll rebuild them for the new elements; a null
		// response array makes callback ignore replies until then.
		_statusPDU = null;
	    _statusResponse      = null;
	    _statusResponseCount = 0;
	
	    // start the trap listener
		if (Discover.isTrapRegisterNeeded() && !TrapLog.isRunning())
		{
			try
			{
				TrapLog.getInstance().getSession().addTrapListener(this);
				_dm.enableItem("DT", true);
			}
			catch (SocketException ex)
			{
				// Trap registration failure is only reported; status polling still works.
				_dm.setStatus("Can't open trap port: " + ex.getMessage());
			}
		}
    }
    
    public Dimension getPreferredSize()
    {
        return _size;
    }
        
    /**
     * Add an element to the view.  Any overlapping, disabled element in
     * this view must be added before the enabled element.
     */  
    final void addElement(PhysicalElement e)
    {
        // Later elements win hit tests in find(x,y), which is why overlapping disabled elements
        // must come first.
        _elements.addElement(e);
    }
    
    public final Array getElements()           { return _elements; }
    public final SnmpSession getSession()      { return Discover._Session; }
    /**
     * Timeticks are hundredths of a second, so elapsed milliseconds are divided by 10: 50000 ticks
     * received 2500 ms ago gives 50000 + 250 = 50250.
     */
    public static long getSysUpTime()          { return _SysUpTime + ((System.currentTimeMillis() - _SysUpTimeStamp) / 10); }
    
  //-----------------------------------------------------------------------------
  // User events
  //-----------------------------------------------------------------------------
    
    /**
     * Create the image to display the chassis elements.
     */
    Graphics createOffScreenImage(int width, int height)
    {
        // One pixel is added to each side so rectangles drawn on the far edge fit: 400 x 200
        // becomes 401 x 201, which is also set as the size the scroll pane sees.
        _offscreen = createImage(++width, ++height);
        _size.width = width; _size.height = height;
        setSize(_size);
        _offscreenGraphics = _offscreen.getGraphics();
        return _offscreenGraphics;
    }
    
    public void trapReceived(SnmpSession session, SnmpPDU pdu)
    {
    	// Traps from any agent other than the current session's address are ignored.
    	if (!pdu.getAddress().equals(Discover._Session.getAddress())) return;
    	
	    SnmpOID trapOid = ((SnmpVarBind)pdu.getVariables().elementAt(1)).getOid();
        if (trapOid.startsWith(SnmpPDU.getTrapPrefix()))
        {
            // Element 9 of the trap OID minus one gives a zero-based trap number; the branches
            // below treat 0 as coldstart, 1 as warmstart, 2 as NOLINK and 3 as UP.
            int trapType = trapOid.getValue()[9] - 1;
            if (trapType == 2 || trapType == 3)
            {
                int color = (trapType == 3) ? StatusRule.UP : StatusRule.NOLINK;
                // Variable 2 carries the port's ifIndex.
                int ifIndex   = ((SnmpInt)pdu.getVar(2)).getValue();
    			// Only ports whose first index equals the trap's ifIndex are repainted.
    			PhysicalElement e = find(AbstractPort.class, ifIndex);
                if (e != null)
                {
			        // Redraws only that port's image in the offscreen image over the new colour;
			        // this updateImage overload does not repaint, hence the call below.
			        updateImage(e._image, e._rect.x, e._rect.y, StatusRule._Colors[color]);
                	repaint();
                }
            }
            else if (trapType == 1) rediscover(": device has rebooted (warmstart).");
            else if (trapType == 0) rediscover(": device has booted (coldstart).");
        }
    }
    
    public void processMouseEvent(MouseEvent e)
    {
    	super.processMouseEvent(e);
    	
    	if (e.getID() == MouseEvent.MOUSE_PRESSED)
    	{
    		// A right-button press selects the element, if needed, so the popup acts on it, and
    		// its first item is relabelled with the element's name.
    		PhysicalElement e1 = find(e.getX(), e.getY());
    		if (e1 == null) return;
			if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
		    {
		        JPopupMenu currentMenu = e1.getMenu();
		        if (currentMenu != null)
		        {
		        	if (!e1.isSelected()) select(e1, true);
		            JMenuItem mi = (JMenuItem)currentMenu.getComponent(0);
		            mi.setText(e1.toString());
		            currentMenu.show(this, e.getX(), e.getY());
		        }
            }
            else
        	{
        		// Only a non-right-button press arms a rubber-band drag.
        		_isMouseDown = true;
        	}
        }
    	else if (e.getID() == MouseEvent.MOUSE_RELEASED)
    	{
    		if (_lastR != null)
    		{
    			// ignore chassis
    			boolean isInsideElement = false;
    			PhysicalElement e1;
		        // First pass: a band lying wholly inside one selectable, non-chassis element,
		        // topmost first, counts as a click on that element.
		        for (int i=_elements.size() - 1; i>=0 ; i--)
		        {
		            e1 = (PhysicalElement)_elements.elementAt(i);
		            if (e1.isSelectable() && !(e1 instanceof Chassis) && e1._rect.contains(_lastR.x, _lastR.y) && e1._rect.contains(_lastR.x + _lastR.width, _lastR.y + _lastR.height))
		            {
		            	if ((e.getModifiers() & MouseEvent.CTRL_MASK) != 0) select(e1, !e1.isSelected());
		            	else
		            	{
				            // clearSelection resets the selection class, so e1's class is adopted.
				            clearSelection();
				    		if (_selectionClass == null) _selectionClass = e1.getClass();
					        if (e1.getClass() == _selectionClass) e1.setSelected(true);
		            	}
		            	isInsideElement = true;
		            	break;
		            }
		        }
		        // Otherwise every element is deselected and those wholly inside the band are
		        // selected, but only of the class of the first one found scanning from the end.
		        if (!isInsideElement)
		        {
		        	_selectionClass = null;
		        	for (int i=_elements.size() - 1; i>=0 ; i--)
			        {
			            e1 = (PhysicalElement)_elements.elementAt(i);
			            // setSelected is used instead of select, so nothing is drawn per element;
			            // the repaint below redraws everything and erases the band.
			            e1.setSelected(false);
			            if (e1.isSelectable() && _lastR.contains(e1._rect.x, e1._rect.y) && _lastR.contains(e1._rect.x + e1._rect.width, e1._rect.y + e1._rect.height))
			            {
				    		if (_selectionClass == null) _selectionClass = e1.getClass();
					        if (e1.getClass() == _selectionClass) e1.setSelected(true);
			            }
			        }
		        }
    			enableDialogButtons(getSelected().length > 0);
    			_lastR = null;
    			repaint();
    		}
    		else
    		{
    			// Plain click, no drag happened.
    			PhysicalElement e1 = find(e.getX(), e.getY());
    			// the right button's press chose the popup's selection; its release keeps it
    			if (e1 == null || (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) return;
		        // A double-click's first release has already selected the element as a single
		        // click, so the second opens its edit dialog if it has one.
		        if ((e.getModifiers() & MouseEvent.CTRL_MASK) != 0) select(e1, !e1.isSelected());
		        else if (e.getClickCount() == 2)
		        {
		            String method = e1.getEditDialog();
		            if (method != null) dialogAction(method, e1);
		        }
	            else
	            {
		            clearSelection();
		            select(e1, true);
	            }
	        }
	        // Disarms dragging for both release paths.
	        _isMouseDown = false;
        }
    }
    
    protected void processMouseMotionEvent(MouseEvent e)
    {
    	if (_isMouseDown)
    	{
    		// The anchor is where the first drag event lands, not where the press was.
    		if (_lastR == null)
    		{
	    		_origX = e.getX(); _origY = e.getY();
    			_lastR = new Rectangle(_origX, _origY, 1, 1);
    		}
    		Graphics g = super.getGraphics();
    		// In XOR mode drawing the same rectangle twice restores the pixels, so the old band is
    		// erased by drawing it again.
    		g.setXORMode(Color.yellow);
    		
            g.drawRect(_lastR.x, _lastR.y, _lastR.width, _lastR.height); // remove the old

    		int dx = e.getX() - _origX, dy = e.getY() - _origY;
    		// Normalises the band to a positive size: anchor (100,50) and mouse (80,70) give x=80,
    		// y=50, width 20, height 20.
    		_lastR.x = dx > 0 ? _origX : e.getX();
    		_lastR.y = dy > 0 ? _origY : e.getY();
    		_lastR.width  = Math.abs(dx);
    		_lastR.height = Math.abs(dy);
    		
            g.drawRect(_lastR.x, _lastR.y, _lastR.width, _lastR.height); // draw the new
            // Disposed because it came from super.getGraphics, not the cached one.
            g.dispose();
    	}
    	else super.processMouseMotionEvent(e);
    }
	    
    public void dialogAction(String method, PhysicalElement e)
    {
        try
        {
			// Failures are printed and shown to the user, not passed on.
			DialogListener.getInstance().dialogAction(method, e);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Util.errorMessage(ex);
		}
    }
    
    public void dialogAction(String method)
    {
    	// Applies the dialog named by method to every selected element with that dialog: its edit
    	// dialog when method starts with "edit", else its graph dialog.
    	final PhysicalElement[] sel = getSelected();
    	Array multiple = new Array();
   	 	PhysicalElement first = null;
   	 	final boolean edit = method.startsWith("edit");
   	 	for (int i=0; i<sel.length; i++)
    	{
    		// weedout elements that don't have the dialog, ex. chassis
    		String editDialog  = sel[i].getEditDialog();
    		String graphDialog = sel[i].getGraphDialog();
    		// Elements lacking either dialog are skipped.
    		if (editDialog != null && graphDialog != null &&
    			 (edit && sel[i].getEditDialog().equals(method)
    			  || !edit && sel[i].getGraphDialog().equals(method)))
    		{
   	 			if (first == null) first = sel[i];
    			multiple.addElement(sel[i].getIndex());
    		}
    	}
    	try
    	{
    		// Several matches send their index arrays, flagged by whether the first is a port; one
    		// match sends the element; none raises "Port not selected.", which the catch shows.
    		if (multiple.size() > 1)
    			 DialogListener.getInstance().dialogAction(method, multiple, first instanceof AbstractPort);
    		else if (first != null) DialogListener.getInstance().dialogAction(method, first);
    		else throw new SnmpException("Port not selected.");
    	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Util.errorMessage(ex);
		}
	}
    
    /**
     * Find the element enclosing point x, y.
     */
    public PhysicalElement find(int x, int y)
    {
        PhysicalElement e1;
        // Stops above index 0, which is never hit-tested but returned when no other selectable
        // element contains the point.
        for (int i=_elements.size() - 1; i>0 ; i--)
        {
            e1 = (PhysicalElement)_elements.elementAt(i);
            if (e1._rect.contains(x, y) && e1.isSelectable()) return e1;
        }
        return (PhysicalElement)_elements.elementAt(0);
    }
    
    /**
     * Find the element with the class and index.
     */
    public PhysicalElement find(Class c, int index)
    {
        PhysicalElement e1;
        for (int i=0; i < _elements.size(); i++)
        {
            e1 = (PhysicalElement)_elements.elementAt(i);
            // Returns the first match in add order, comparing only the first component of its
            // index.
            if (c.isInstance(e1) && e1.getIndex()[0] == index) return e1;
        }
        return null;
    }
    
    void addDialogButtons(Properties resources, JPanel toolbar)
    {
		// Icons and tooltips come from the "Edit.image", "Edit.tooltip", "Graph.image" and
		// "Graph.tooltip" properties. Must run before enableDialogButtons, which indexes this
		// array.
		String[] btnLabels = {"Edit", "Graph"};
		_selectedDialogListener = new SelectedDialogListener();
		_selectedDialogBtn = new JButton[2];
		for (int i=0; i < btnLabels.length; i++)
		{
			_selectedDialogBtn[i] = new JButton(Util.loadIcon(resources.getProperty(btnLabels[i]+".image")));
			_selectedDialogBtn[i].addActionListener(_selectedDialogListener);
			_selectedDialogBtn[i].setToolTipText(resources.getProperty(btnLabels[i]+".tooltip"));
			_selectedDialogBtn[i].setMargin(Util.getNoBorder());
			// Buttons stay disabled until something is selected.
			_selectedDialogBtn[i].setEnabled(false);
			toolbar.add(_selectedDialogBtn[i]);
		}
    }

    void enableDialogButtons(boolean enable)
    {
    	_selectedDialogBtn[0].setEnabled(enable);
    	_selectedDialogBtn[1].setEnabled(enable);
    }

    public PhysicalElement[] getSelected()
    {
    	// Counts first, then fills an array of exactly that size, in add order; empty when nothing
    	// is selected.
    	int nSelected = 0; PhysicalElement e;
		for (int i=0; i < _elements.size(); i++)
		{
			if (((PhysicalElement)_elements.elementAt(i)).isSelected()) nSelected++;
		}
		PhysicalElement[] selected = new PhysicalElement[nSelected];
		nSelected = 0;
		for (int i=0; i < _elements.size(); i++)
		{
			e = (PhysicalElement)_elements.elementAt(i);
			if (e.isSelected()) selected[nSelected++] = e;
		}
		return selected;
	}
	
    public void clearSelection()
    {
    	// Each element goes through select, so it is redrawn individually or the view repainted.
    	_selectionClass = null;
		for (int i=0; i < _elements.size(); i++)
		{
			select((PhysicalElement)_elements.elementAt(i), false);
		}
    	enableDialogButtons(false);
	}
	
    public void selectAll(Class c)
    {
    	_selectionClass = c;
		PhysicalElement e;
		for (int i=0; i < _elements.size(); i++)
		{
			e = (PhysicalElement)_elements.elementAt(i);
			// isInstance also selects subclasses of c.
			e.setSelected(c.isInstance(e));
		}
		repaint();
    	enableDialogButtons(true);
	}
	
    public void select(PhysicalElement e, boolean selected)
    {
    	// Does nothing for unselectable elements or ones already in the requested state.
    	if (!e.isSelectable() || e.isSelected() == selected) return;

		// if partially scrolled, then repaint instead of clearing the selection without repainting
		Point p = _parent.getViewport().getViewPosition();
		boolean needRepaint = p.x > 0 || p.y > 0;
		
		if (selected)
		{
	    	if (_selectionClass != null && e.getClass() != _selectionClass)
	    	{
    			// Selecting an element of another class drops the whole selection, which needs a
    			// full repaint.
    			for (int i=0; i < _elements.size(); i++) ((PhysicalElement)_elements.elementAt(i)).setSelected(false);
	        	needRepaint = true;
			}
			_selectionClass = e.getClass();
	    	enableDialogButtons(true);
		}
 		e.setSelected(selected);
	    	
		if (needRepaint) repaint();
		else
		{
    		Graphics g = super.getGraphics();
			if (selected) drawSelectBox(g, e);
 			else
 			{
 				// Restores the element's area from the offscreen image; the clip covers
 				// drawSelectBox's outer frame, e.g. an element at x=10 of width 30 gets a frame
 				// from x=9 to 41, 33 = 30 + 3 pixels.
 				g.clipRect(e._rect.x-1, e._rect.y-1, e._rect.width+3, e._rect.height+3);
 				g.drawImage(_offscreen, 0, 0, this);
			}
			g.dispose();
		}
	}
	
	void drawSelectBox(Graphics g, PhysicalElement e)
	{
		g.setColor(Color.yellow);
		// Two nested yellow rectangles form a two-pixel frame, the outer one a pixel outside the
		// element.
		g.drawRect(e._rect.x-1, e._rect.y-1, e._rect.width+2, e._rect.height+2);
		g.drawRect(e._rect.x, e._rect.y, e._rect.width, e._rect.height);
	}
	
    //-------------------------------------------------------------------------
    // Status poller
    //-------------------------------------------------------------------------
    
	public static final int getHotswapPeriod() { return _HotswapCycles; }
	/**
	 * Static, so it changes the period for every view.
	 */
	public static final void setHotswapPeriod(int period) { _HotswapCycles = period; }
	public void setRegisteredForTraps(boolean registered)
	{
		_RegisteredForTraps = registered;
	}
	
	public void resetStatusTimerInterval()
	{
	    // Registered gives 60 * 1000 = 60000 ms, else 20000 ms.
	    if (_RegisteredForTraps) _statusTimer.setDelay(_StatusPollIntervalWithTraps * 1000);
	    else                          _statusTimer.setDelay(_StatusPollInterval * 1000);
	    if (_statusTimer.isRunning())
	    {
	        // restart makes a running timer use the new delay at once, and hot-swap counting
	        // starts over; a stopped timer just keeps the delay.
	        _statusTimer.restart(); 
	        _HotswapCounter  = 0;
	    }
	}
	    
	public final boolean isStatusTimerRunning() { return _statusTimer.isRunning(); }
	public void setStatusTimer(boolean enable)
	{
	    if (enable && !_statusTimer.isRunning())
	    {
	        // Starting resets the hot-swap counter; stopping leaves it.
	        _statusTimer.start();
	        _HotswapCounter  = 0;
	    }
	    else if (!enable && _statusTimer.isRunning())
	    {
	        _statusTimer.stop();
	    }
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != _statusTimer) return;

		// Polls only while MibNode reports itself active.
		if (MibNode.isActive()) getStatus();
	}
	
	public synchronized void getStatus()
	{
		try
		{
			// Builds the requests once per element set: sysUpTime.0 first, then each element's
			// status variables, starting a new PDU when adding them would pass
			// Discover._MaxVarBindInPDU, so one element's variables are never split.
			if (_statusPDU == null)
			{
				_statusPDU = new Array();
				// Varbind 0 is always sysUpTime, which is why element offsets start at 1.
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array());
				pdu.addNull(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0));
				// Cleared so the first reply after a rebuild is not compared with an old uptime.
				_SysUpTime = 0;
				int vbOffset = 1; // varbind index into response
				PhysicalElement e;
			    for (int i=0; i < _elements.size(); i++)
				{
					e = (PhysicalElement)_elements.elementAt(i);
					String[] statusVar = e.getStatusVar();
					// Elements without status variables get no offset here.
					if (statusVar == null) continue;

					// With a maximum of 10, sysUpTime plus A's 4 variables fill PDU 1 to 5; B's 6
					// would make 11, so B opens PDU 2. Offsets count across the merged list, so A
					// gets 1 and B gets 5.
					if (pdu.getVariables().size() + statusVar.length > Discover._MaxVarBindInPDU)
					{
						_statusPDU.addElement(pdu);
						pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array());
					}

					// Each OID is the MIB node's OID with the element's index appended.
					for (int j=0; j < statusVar.length; j++)
						pdu.addNull(new SnmpOID(MibNode.get(statusVar[j]).getOid(), e._index));

					e._statusVarBindListOffset = vbOffset;
					vbOffset += statusVar.length;
				}
				_statusPDU.addElement(pdu);
			    _statusResponse = new SnmpPDU[_statusPDU.size()];
		    }

			int delay = 20;
			// Each poll collects its own responses, whether or not the last one got all of its.
			_statusResponseCount = 0;
			_statusFailed = false;
			for (int i=0; i < _statusPDU.size(); i++)
			{
				// Sends after the first are spaced 20 ms apart.
				if (i > 0) Thread.sleep(delay);
				SnmpPDU pdu = (SnmpPDU)_statusPDU.elementAt(i);
				// A fresh request id each poll lets callback match replies to slots and drop stale
				// ones.
				pdu.setReqid(SnmpSession.getReqId());
				Discover.getSession().send(pdu, this);
			}
		}
		catch (SnmpException ex)        { SnmpLog.println(ex); }
		catch (InterruptedException ex) {}
 	}
	
    /**
     * Runs once per reply to a PDU sent by getStatus.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        if (_statusResponse == null
        	|| !pdu.getAddress().equals(Discover._Session.getAddress())) return;
        
		// Each response takes the slot of its request, so the list keeps the request order, and a
		// response to an earlier poll matches no request and is dropped. Responses are collected
		// until one has arrived for every PDU sent; only then is the poll evaluated, as failed if
		// any of them timed out or returned an error.
		int slot = _statusResponse.length - 1;
		while (slot >= 0 && ((SnmpPDU)_statusPDU.elementAt(slot)).getReqid() != reqid) slot--;
		if (slot < 0) return;
		_statusResponse[slot] = pdu;
		if (timedOut || pdu.getError() != 0) _statusFailed = true;
		if (++_statusResponseCount == _statusResponse.length)
		{
        	// The timeout message and element disabling happen only on the first failed poll;
        	// later failures find the message already set and leave things as they are until a
        	// good poll clears it.
        	if (_statusFailed)
        	{
				if (!_dm.getStatus().startsWith("Timeout since"))
				{
					_dm.setStatus("Timeout since " + TrapLog.getDateFormat().format(new Date()));
					PhysicalElement e;
					for (int i=0; i < _elements.size(); i++)
					{
						e = (PhysicalElement)_elements.elementAt(i);
						if (e._statusVarBindListOffset > 0) e.disable();
					}
					repaint();
				}
				_statusResponseCount = 0;
				return;
        	}

			// combine the responses into a single PDU
			Array varBindList = pdu.getVariables();
			// A single reply is already the whole list; otherwise replies are joined in slot order
			// so getStatus's offsets line up.
			if (_statusResponseCount > 1)
			{
				int size = 0;
				for (int i=0; i<_statusResponse.length; i++) size += _statusResponse[i].getVariables().size();
		        varBindList = new Array(size);
				Array vbl;
				for (int i=0; i<_statusResponse.length; i++)
				{
					vbl = _statusResponse[i].getVariables();
					size = vbl.size();
					for (int j=0; j<size; j++) varBindList.addElement(vbl.elementAt(j));
				}
			}
			_statusResponseCount = 0;

			// Variable 0 must be the sysUpTime timeticks; anything else aborts this poll's update.
			SnmpVarBind vb = (SnmpVarBind)varBindList.elementAt(0);
			if (vb.getVar().getType() != SnmpVar.TIMETICKS)
			{
				_dm.setStatus(vb + " Invalid poll response: " + SnmpException.toError(pdu.getError()));
				return;
			}
			long upTime = ((SnmpTimeticks)vb.getVar()).getValue();
			// An uptime lower than the last one means the device rebooted; the new uptime is kept,
			// rediscovery started and element updates skipped.
			if (_SysUpTime != 0 && upTime < _SysUpTime)
			{	// sysuptime is less than the last sysuptime
				try
				{
					_SysUpTime = upTime;
					rediscover(": device has rebooted (sysuptime).");
				}
				catch (Exception ex) { Util.errorMessage(ex); }
				 return;
			 }
			_SysUpTime = upTime;
			// getSysUpTime subtracts this from System.currentTimeMillis() to extrapolate.
			_SysUpTimeStamp = pdu.getTimeReceived();

			PhysicalElement e;
			for (int i=0; i < _elements.size(); i++)
			{
				e = (PhysicalElement)_elements.elementAt(i);
				try
		        {
					// Only elements with status variables have a positive offset. A NULL first
					// value disables the element; any error is logged per element so the rest
					// still update.
					if (e._statusVarBindListOffset > 0)
					{
						// NULL means the element has no value
						if (((SnmpVarBind)varBindList.elementAt(e._statusVarBindListOffset)).getVar().getType() == SnmpVar.NULL)
							 e.disable();
						else e.setStatus(varBindList, e._statusVarBindListOffset, this);
		            }
		        }
		        catch (Exception ex) { SnmpLog.println(ex); }
		    }
		    repaint();
		    // A good poll clears a leftover timeout message.
		    if (_dm.getStatus().startsWith("Timeout since")) _dm.setStatus(" ");
			// Hot-swap runs every _HotswapCycles good polls: with 3 and a 20 s interval, about
			// every 60 s; the counter resets even if it throws.
			_HotswapCounter++;
			if (_HotswapCounter >= _HotswapCycles)
			{
				try { Discover._root.hotSwap(Discover.getSession()); }
				catch (SnmpException ex) { SnmpLog.println(ex); }
				_HotswapCounter = 0;
			}
		}
    }
    
    public final void setStatusMessage(String message)
    {
    	_dm.setStatus(message);
    }

	public void rediscover(String msg)
	{
		(new Rediscover(this)).start();
        // Rediscovery runs on its own thread so the caller is not held up; the message is prefixed
        // with the current time.
        if (msg != null) _dm.setStatus(TrapLog.getDateFormat().format(new Date()) + msg);
	}
	
	static class Rediscover extends Thread
	{
		private final PhysicalView outer;
		Rediscover(PhysicalView dmw)
		{
			outer = dmw;
		}
		public void run()
		{
			// Only asks the Discover singleton to rediscover.
			Discover.getInstance().rediscover();
		}
	}
    
    //-----------------------------------------------------------------------------
    // User events
    //-----------------------------------------------------------------------------

    class SelectedDialogListener implements java.awt.event.ActionListener
    {
	    /**
	     * Uses the first selected element in add order to pick the edit or graph dialog name, by
	     * which button fired; dialogAction then applies it to every matching selected element. If
	     * that element has no such dialog nothing happens.
	     */
	    public void actionPerformed(java.awt.event.ActionEvent ev)
	    {
	    	PhysicalElement e;
	    	for (int i=0; i < _elements.size(); i++)
			{
				e = (PhysicalElement)_elements.elementAt(i);
				if (!e.isSelected()) continue;
	            String method = (ev.getSource() == _selectedDialogBtn[0]) ? e.getEditDialog() : e.getGraphDialog();
	            if (method != null) dialogAction(method);
	            break;
	        }
	    }
    }
    
	public final Graphics getGraphics()
	{    	
		// Caches the component's Graphics until clear drops it; internal XOR and selection drawing
		// instead take and dispose their own.
		if (_g == null) _g = super.getGraphics();
		return _g;
	}
    
    public final Image getOffscreenImage() { return _offscreen; }
	    
	public final void updateImage(Image image, int x, int y, Color background)
	{
	    // Draws into the offscreen image only; the caller must repaint. Both overloads need
	    // createOffScreenImage first.
	    _offscreenGraphics.drawImage(image, x, y, background, this);
	}

	public final void updateImage(Image image, Rectangle r, Color background)
	{
	    _offscreenGraphics.drawImage(image, r.x, r.y, background, this);
	    repaint();
	}
    
	/**
	 * Update the screen with the offscreen image containing the entire chassis.
	 */
	public void paint(Graphics g)
	{
		// Selection boxes are drawn over the copied image, never into it, which is what lets
		// select erase a box by copying the image back.
		if (_offscreen != null)
		{
            g.drawImage(_offscreen, 0, 0, this);
            PhysicalElement e;
   			for (int i=0; i<_elements.size(); i++)
			{
				e = (PhysicalElement)_elements.elementAt(i);
				if (e.isSelected()) drawSelectBox(g, e);
			}
        }
	}
}
