/*
 * Discovers an SNMP device and builds its graphical physical view. open() first sends one SNMPv1
 * GetRequest for identity variables and passes the reply to DmId.get, which yields a dotted class
 * name. A resource directory is derived from that name, and loadDMS loads the MIB data, properties
 * and device UI from it. The root element is then created by reflection, and createPhysicalView
 * recursively creates, positions and paints its children onto one off-screen image. Device state
 * lives in static fields shared through the single instance from getInstance, so init() must run
 * after _Dm is set and before open(), rediscover() or getImage(). GSLB and bandwidth-management
 * key states are probed lazily and reset on every open and rediscover.
 */
package com.galtetix.dm;

import com.galtetix.dmdb.DmId;
import com.galtetix.lib.jnm.IfIndexIf;
import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JScrollPane;

public class Discover
{

   /**
    * Appended to the device name when the probe in open fails with a timeout.
    */
   static final String TIMEOUT_MSG =
         " timed out.  This could be due to:\n"
               + "1. No route to device.\n"
               + "2. Network is busy.\n"
               + "3. Invalid community string.";

   /**
    * Set through setTrace; when true, each child element created in createChildren is printed
    * through SnmpLog.
    */
   static boolean _Trace;
   /**
    * When true, opening a device while another is open also clears the trap log.
    */
   static boolean _IsTrapRegisterNeeded = true;
   /**
    * Rows are used by position: rows 0 and 1 back the static sysDescr/sysObjectID OIDs below, and
    * rows 2 and 3 back the two KeyState instances.
    */
   static int _Oid[][] = {
      { 1, 3, 6, 1, 2, 1,      1, 1, 0 },                // sysDescr
      { 1, 3, 6, 1, 2, 1,      1, 2, 0 },                // sysObjectID
      { 1, 3, 6, 1, 4, 1, 1872, 2, 1, 11, 1, 2, 0 },   // GSLB key
      { 1, 3, 6, 1, 4, 1, 1872, 2, 1, 17, 1, 2, 0 }    // Bandwidth management key
   };
   static SnmpOID _SysObjectIDOid = new SnmpOID(_Oid[1]);
   static SnmpOID _SysDescrOid = new SnmpOID(_Oid[0]);
   /**
    * Maps a bitmap file name to its loaded Image. Names are resolved relative to _Directory, so
    * open clears this map whenever the directory changes.
    */
   static Hashtable _Images = new Hashtable();
   /**
    * Resource path with a leading and trailing slash derived in open, for example "/a/b/" from
    * class name "a.b.Root".
    */
   static String _Directory;
   static IfIndexIf _IfIndexIf;
   /**
    * Identity of the open device. These are copied in open only after the probe reply is parsed,
    * so a failed probe keeps the previous values.
    */
   static SnmpOID _SysObjectID;
   static int _DeviceType;
   static String _SysDescr;
   /**
    * Taken from the root element, with 40 used when the root reports 0.
    */
   static int _MaxVarBindInPDU;
   static SnmpSession _Session;
   /**
    * _root, _rootElement and _IfIndexIf all hold the same root object created in open, seen
    * through different types.
    */
   static SystemAttrIf _root;
   static PhysicalElement _rootElement;

   Class _deviceClass;

   static Discover _Instance;

   public static DeviceManager _Dm;

   PhysicalView _view;

   /**
    * Blocks until each decoded image is fully loaded, so its width and height are known when
    * element rectangles are built.
    */
   MediaTracker _tracker;
   
   // Key identifiers accepted by isKeyEnabledTheHardWay
   public static final int SLB_KEY  = 1;
   public static final int WCR_KEY  = 2;
   public static final int GSLB_KEY = 3;
   public static final int BWM_KEY  = 4;
   
   /**
    * Each key encodes on/off with its own pair of values (GSLB 1/2, bandwidth management 2/3), so
    * every KeyState carries its own pair.
    */
   private static final int GSLB_ON  = 1;
   private static final int GSLB_OFF = 2;

   private static final int BWM_ON   = 2;
   private static final int BWM_OFF  = 3;
      
   /**
    * Instance fields, reset in open and rediscover so the next query of a key probes the device
    * again.
    */
   private KeyState _gslbKey = new KeyState(new SnmpOID(_Oid[2]), GSLB_ON, GSLB_OFF);
   private KeyState _bwmKey = new KeyState(new SnmpOID(_Oid[3]), BWM_ON, BWM_OFF);
 
   
   /**
    * Creates the tracker against the view and opens the SNMP session. Both are dereferenced by
    * open, rediscover and getImage without checks.
    */
   void init() throws SocketException
   {
      _view = _Dm._view;

      _tracker = new MediaTracker(_view);

      _Session = new SnmpSession();
      _Session.open();
   }

   /**
    * Creates the instance on the first call and returns that same object on every later call.
    */
   public static Discover getInstance()
   {
      if (_Instance == null)
      {
         _Instance = new Discover();
      }

      return _Instance;
   }

   public
   final PhysicalView getView()
   {
      return _view;
   }

   /**
    * Probes before touching current state: if the name does not resolve or the GetRequest fails,
    * an SnmpException is thrown and the open device stays intact. After a reply, the old root is
    * closed, the view, session statistics and dialogs are cleared, and the session is switched.
    * Any failure after that point is printed and rethrown as SnmpException.
    */
   void open(String deviceName, String readCommunity, 
         String writeCommunity) throws SnmpException, Exception
   {
      // GetRequest
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array());
      SnmpPDU res;
      
      String dms;

      // SNMP v1
      pdu.setVersion(SnmpPDU.VERSION_1);
      pdu.setCommunity(readCommunity);

      try
      {
         pdu.setAddress(InetAddress.getByName(deviceName));
      }
      catch (UnknownHostException ex)
      {
         throw new SnmpException(ex.toString());
      }

      // The reply is read back by position 0 to 3 below, so these four variables must keep this
      // order.
      pdu.addNull(_SysObjectIDOid);
      pdu.addNull(_SysDescrOid);
      
      int[] HostnameOid ={1, 3, 6, 1, 4, 1, 1872, 2, 1, 2, 1, 7, 0 };
      pdu.addNull(new SnmpOID(HostnameOid));
      
      int [] ifNumber={1, 3, 6, 1, 2, 1,      2, 1, 0};
      pdu.addNull(new SnmpOID(ifNumber));

      try
      {
         res = _Session.send(pdu);
      }
      catch (SnmpException ex)
      {
         // Errors are classified by message prefix: a timeout gets TIMEOUT_MSG, noSuchName is
         // reported as a likely wrong read community, and anything else keeps its message.
         if (ex.getMessage().startsWith("Timeout"))
         {
            throw new SnmpException(deviceName + TIMEOUT_MSG);
         }
         if (ex.getMessage().startsWith("noSuchName"))
         {
            throw new SnmpException(deviceName
                  + ": Null response; incorrect read community?");
         }
         throw new SnmpException(ex.getMessage());
      }

      SnmpOID sysobj_oid = (SnmpOID) res.getVar(0);
      
      // The device type is the last arc of sysObjectID; for an OID ending in .7 it is 7.
      int deviceType = sysobj_oid.getValue()[sysobj_oid.getValue().length-1];

      String sysDescr = res.getVar(1).toString();
      String hostname = res.getVar(2).toString();

      // The returned dotted name serves both as the resource path source below and as the root
      // class instantiated at the Class.forName call.
      dms = DmId.get(sysobj_oid, sysDescr, hostname, res.getVar(3));

      // stop status polling while the device is being opened
      _view.setStatusTimer(false);

      //Reset Each Key State even for a same device
      _gslbKey.reset();
      _bwmKey.reset();

      // Only a previously opened device is closed. A SocketException while clearing the trap log
      // is ignored so that opening continues.
      if (_root != null)
      {
         _root.closeDevice();
         
         if(_IsTrapRegisterNeeded == true) {
            try {
               TrapLog.getInstance().clear();
            }catch (SocketException se){
            }
         }
      }

      _Session.clearStats();

      _view.clear();

      DialogListener.getInstance().closeDeviceDialogs();

      // Later requests go to the address already resolved for the probe.
      _Session.setAddress(pdu.getAddress());

      // A null community leaves the session's previous community in place.
      if (readCommunity != null)
      {
         _Session.setReadCommunity(readCommunity);
      }

      if (writeCommunity != null)
      {
         _Session.setWriteCommunity(writeCommunity);
      }

      _SysObjectID = sysobj_oid;
      _DeviceType = deviceType;
      _SysDescr = sysDescr;

      // For example, "a.b.elements.Root" becomes "a/b/elements/Root", is cut after the last slash
      // to "/a/b/elements/", and is trimmed to "/a/b/". A name without dots stays unchanged, with
      // no slashes.
      String directory = dms.replace('.', '/');

      int lastSlash = directory.lastIndexOf('/');

      if (lastSlash != -1)
      {
         directory = new String(
               new StringBuffer().append("/").append(
                     directory.substring(0, lastSlash + 1)).toString());

         if (directory.endsWith("elements/"))
         {
            directory = directory.substring(0, 
                  directory.length() - "elements/".length());
         }
      }

      try
      {
         String dialogClassName = null;

         // Cached bitmaps are keyed by file name only, so they are dropped when the device
         // resources come from another directory.
         if (!directory.equals(_Directory))
         {
            _Images.clear();
            _Directory = directory;
         }

         // Runs before the root element is created, so MIB data, panel properties and device UI
         // are already in place and the dialog class name is known.
         dialogClassName = loadDMS(directory);

         _view.setRegisteredForTraps(false);

         _Dm.setStatus(" ");

         // Created with its no-argument constructor. The class must implement PhysicalElement,
         // SystemAttrIf and IfIndexIf, and a failed cast is wrapped into SnmpException below.
         _rootElement = (PhysicalElement) Class.forName(dms)
               .newInstance();
         _root = (SystemAttrIf) _rootElement;
         _IfIndexIf = (IfIndexIf) _rootElement;

         // 1 = SNMP v2c, 0 = SNMP v1
         _Session.setVersion(
               _root.isVersion2c() ? SnmpPDU.VERSION_2C : SnmpPDU.VERSION_1);

         _MaxVarBindInPDU = _root.getMaxVarBindInPDU();

         // A value of 0 from the root is replaced by the default of 40 variable bindings per PDU.
         if (_MaxVarBindInPDU == 0)
         {
            _MaxVarBindInPDU = 40;
         }

         try
         {
            // Uses the class named by the device resources. If that class cannot be loaded, the
            // root element's own dialog class is used instead.
            if (dialogClassName != null)
            {
               DialogListener.getInstance()._dialogClass = Class
                     .forName(dialogClassName);
            }
            else
            {
               DialogListener.getInstance()._dialogClass = 
                     _root.getDialogClass();
            }
         }
         catch (ClassNotFoundException ex)
         {
            DialogListener.getInstance()._dialogClass = 
                  _root.getDialogClass();
         }

         DMPanel.initMibVariableFormat(_root.getMibVariableFormatClass());

         createPhysicalView(_rootElement);

         _root.endDiscovery();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         throw new SnmpException(ex.toString());
      }
   }

   /**
    * Rebuilds the view from the existing root element without re-probing or reloading resources,
    * so open must have succeeded first. Errors are shown in a message instead of being thrown.
    */
   void rediscover()
   {
      _view.setStatusTimer(false);

      //Reset Each State
      _gslbKey.reset();
      _bwmKey.reset();      

      DialogListener.getInstance().closeDeviceDialogs();

      _view.clear();

      try
      {
         createPhysicalView(_rootElement);
      }
      catch (Exception ex)
      {
         Util.errorMessage(ex.toString());
      }

      _view.repaint();
   }

   /**
    * Reads directory + "ui.properties" and picks the MIB data file and dialog class, applying
    * defaults when they are absent, so the returned name is never null. It then deserializes the
    * MIB tree, applies optional defaults, initializes panel properties and rebuilds the device UI,
    * in that order.
    */
   String loadDMS(String directory) throws SnmpException, IOException
   {
      String mibDat;
      String dialogClassName;

      Properties deviceResources = new Properties();

      Util.load(deviceResources, directory + "ui.properties");

      mibDat = Util.getMIBDatName(deviceResources);

      if (mibDat == null)
      {
         // default
         mibDat = "mib80.dat";
      }

      dialogClassName = Util.getDialogClass(deviceResources);

      if (dialogClassName == null)
      {
         // default
         dialogClassName = "com.galtetix.dmdb.alteon.ace180"
                  + ".dialogs.Dialogs";
      }

      // A missing resource makes the stream construction fail inside this try, so it is reported
      // as "Can't open" together with the path.
      try (ObjectInputStream is = 
               new ObjectInputStream(new BufferedInputStream(
                        Util.getClazz().getResourceAsStream(
                              directory + mibDat))))
      {
         MibNode.load(is);
      }
      catch (Exception ex)
      {
         throw new SnmpException("Can't open " + directory + mibDat);
      }

      // mibDefault.properties is optional: any failure to load or apply it is ignored.
      try
      {
         Properties mibDefaultResources = new Properties();

         Util.load(mibDefaultResources, directory 
               + "mibDefault.properties");

         MibNode.loadDefaults(mibDefaultResources);
      }
      catch (Exception ex) {}

      try
      {
         DMPanel.initProperties(directory);
      }
      catch (IOException ex)
      {
         throw new SnmpException(ex.getMessage());
      }

      try
      {
         // The previous device UI is removed before the new one is built from this device's
         // properties.
         _Dm.removeDeviceUI();
         _Dm.buildDeviceUI(deviceResources);
      }
      catch (IOException ex)
      {
         throw new SnmpException(ex.getMessage());
      }

      return dialogClassName;
   }

   /**
    * Places the root element at the origin, using a 1x1 placeholder image and its reported size
    * when it has no bitmap. It then creates an off-screen image of the root's size, draws the
    * whole element tree into it, fetches status, sizes the enclosing scroll pane, updates slot
    * members and the title, and restarts the status timer that open and rediscover stopped.
    */
   void createPhysicalView(PhysicalElement e) throws Exception
   {
      String bitmap; 
      Dimension d; 

      _view.addElement(e);

      e.setView(_view);

      bitmap = e.getBitmap();

      if (bitmap == null)
      {
         d = e.getSize();
         e._image = _view.createImage(1, 1);
         e._rect = new Rectangle(0, 0, d.width, d.height);
      }
      else
      {
         e._image = getImage(e.getBitmap());

         e._rect = new Rectangle(0, 0, e._image.getWidth(_view), 
               e._image.getHeight(_view));
      }

      // A root index of {0} tells createChildren to give first-level children the flat index j+1.
      e._index = new int[1];

      Graphics g = _view.createOffScreenImage(e._rect.width, e._rect.height);

      g.drawImage(e._image, 0, 0, _view);

      createChildren(e, g, 0, 0);

      _view.getStatus();

      d = new Dimension(_view.getPreferredSize());

      d.width += 4;
      d.height += 4;

      ((JScrollPane) _view.getParent().getParent()).setPreferredSize(d);

      _view.invalidate();

      _Dm.pack();

      setSlotMembers();

      _Dm.setTitle(DeviceManager._AppName + " - " 
            + _Session.getHostAddress());

      // The timer is restarted only when status polling is globally enabled.
      if (PhysicalView._StatusPollTimerEnable)
      {
         _view.setStatusTimer(true);
      }
   }

   /**
    * Each child class of the parent has an array of positions, and one element is created per
    * position. Positions are offsets from the parent's origin (x, y), so every element ends up
    * with absolute coordinates in the shared image.
    */
   void createChildren(PhysicalElement parent, 
         Graphics g, int x, int y) throws Exception
   {
      Class children[], c;
      int [][] pos;
      String bitmap;
      PhysicalElement e;
      Class[] subClasses;

      children = parent.getChildren();

      if (children == null)
      {
         return;
      }

      for (int i = 0; i < children.length; ++i)
      {
         subClasses = parent.getChildSubclass(children[i]);

         pos = parent.getChildPos(children[i]);

         if (pos != null)
         {
            for (int j = 0; j < pos.length; ++j)
            {
               c = children[i];

               // An optional subclass array overrides the class for position j, and a null entry
               // leaves that position empty.
               if (subClasses != null)
               {
                  if ((c = subClasses[j]) == null)
                  {
                     continue;
                  }
               }

               e = (PhysicalElement) c.getConstructor(null)
                           .newInstance(null);

               bitmap = e.getBitmap();

               // An element without a bitmap is created but neither added, drawn nor descended
               // into.
               if (bitmap != null)
               {
                  _view.addElement(e);

                  e.setView(_view);

                  e._parent = parent;

                  e._image = getImage(bitmap);

                  e._rect = new Rectangle(
                        pos[j][0] + x, 
                        pos[j][1] + y,
                        e._image.getWidth(_view),
                        e._image.getHeight(_view));

                  g.drawImage(e._image, e._rect.x, e._rect.y, _view);

                  e._index = parent.getChildIndex(children[i], j);

                  // Without an explicit child index, children of the root get {j+1}. Deeper
                  // children append j+1 to the parent index and pass the result through
                  // getStatusIndex; for example, parent {2} at j=2 gives {2,3}.
                  if (e._index == null)
                  {
                     if (parent._index[0] == 0)
                     {
                        e._index = new int[1];
                        e._index[0] = j + 1;
                     }
                     else
                     {
                        int []oid = new int[parent._index.length + 1];

                        System.arraycopy(parent._index, 0, oid, 
                              0, parent._index.length);

                        oid[oid.length - 1] = j + 1;

                        e._index = e.getStatusIndex(oid);
                     }
                  }

                  if (_Trace)
                     SnmpLog.println(e);

                  // Passes this element's absolute origin, so grandchildren are positioned
                  // relative to it and drawn into the same graphics.
                  createChildren(e, g, e._rect.x, e._rect.y);
               }
            }
         }
      }

      return;
   }

   /**
    * Loads directory + "bitmaps/" + name on a cache miss and throws IOException if the resource is
    * absent. It waits on the tracker until decoding finishes; an interruption just ends the wait.
    * The result is cached for later calls.
    */
   public
   Image getImage(String fName) throws IOException
   {
      Image image;
      InputStream in;
      StringBuffer sb;
      byte[] data;

      image = (Image) _Images.get(fName);

      if (image == null)
      {
         sb = new StringBuffer(80);

         sb.append(_Directory);
         sb.append("bitmaps/");
         sb.append(fName);

         in = Util.getClazz().getResourceAsStream(sb.toString());

         if (in == null)
         {
            throw new IOException(fName + ": not found");
         }

         data = in.readAllBytes();
         in.close();

         image = Toolkit.getDefaultToolkit().createImage(data);

         _tracker.addImage(image, 0);

         try
         {
            _tracker.waitForID(0);
         }
         catch (InterruptedException ex)
         {
         }

         _Images.put(fName, image);
      }

      return image;
   }

   /**
    * Sizes the buffer from available() at entry. The loop stops when the buffer is full, nothing
    * more is reported available, or the stream ends. The result is not cached, and the stream is
    * not closed here.
    */
   Image getImage(InputStream in) throws IOException
   {
      Image image;
      byte[] buf;
      int len;
      int index;

      buf = new byte[in.available()];

      index = 0;

      while (in.available() > 0)
      {
         len = in.read(buf, index, buf.length - index);

         if (len == -1)
         {
            break;
         }

         index += len;

         if (index == buf.length)
         {
            break;
         }
      }

      image = Toolkit.getDefaultToolkit().createImage(buf);

      _tracker.addImage(image, 0);

      try
      {
         _tracker.waitForID(0);
      }
      catch (InterruptedException ex)
      {
      }
      
      return image;
   }

   /**
    * Counts ports per card by mapping each port's first index through ifIndex2Card. Only cards 1
    * to 17 are counted; for example, two ports on card 3 give members[2] == 2.
    */
   void setSlotMembers()
   {
      PhysicalElement e;
      int[] members = new int[17];
      int card;

      for (int i = 0; i < _view._elements.size(); ++i)
      {
         if (_view._elements.elementAt(i) instanceof AbstractPort)
         {
            e = (PhysicalElement) _view._elements.elementAt(i);

            card = _IfIndexIf.ifIndex2Card(e._index[0]);

            if (card > 0 && card <= 17)
            {
               members[card - 1]++;
            }
         }
      } 

      ((SystemAttrIf) _IfIndexIf).setSlotMembers(members);
   }

   /**
    * Valid only after open has set _SysObjectID.
    */
   public static final
   int[] getSysObjectID()
   {
      return _SysObjectID.getValue();
   }

   public static final
   int getDeviceType()
   {
      return _DeviceType;
   }

   public static final
   String getSysDescr()
   {
      return _SysDescr;
   }

   public static final
   SnmpSession getSession()
   {
      return _Session;
   }

   public static final
   IfIndexIf getRoot()
   {
      return _IfIndexIf;
   }

   /**
    * Returns the same object as getRoot, typed as PhysicalElement.
    */
   public static final
   PhysicalElement root()
   {
      return (PhysicalElement) _IfIndexIf;
   }
   
   public static final void setTrace(boolean trace) {
      _Trace = trace;
   }
   
   public static final String getDirectory() {
      return _Directory;
   }
   
   public static final boolean isTrapRegisterNeeded()
   {
      return _IsTrapRegisterNeeded;
   }   
   
   //Check the status of the key individually; an off key is probed by
   //switching it on and, if that works, switching it back off
   public boolean isKeyEnabledTheHardWay(int newKey){
   
   	  KeyState curKeyState = null;   	  
   	  
   	  // SLB and WCR keys are reported enabled without any query, and unknown identifiers are
   	  // reported disabled.
   	  switch (newKey) {
   	  	 case SLB_KEY:
   	  	 case WCR_KEY:
   	  	 	return true;   	  	 	
   	  	 case GSLB_KEY:
   	  	 	curKeyState = _gslbKey;
   	  	 	break;   	  	 
   	  	 case BWM_KEY:
   	  	 	curKeyState = _bwmKey;
   	  	 	break;
   	  	 default:
   	  	 	return false;
      }      
      
      // A result already discovered since the last reset is answered from the cache without SNMP
      // traffic.
      if (curKeyState.isDiscovered()) {
      	return curKeyState.isKeyEnabled();
      }
      
      // GetRequest
      SnmpPDU getPDU = new SnmpPDU((byte) -96, new Array());
      
      getPDU.addNull(curKeyState._oid);
      
      SnmpPDU res = sendPDU(getPDU);
      
      // A failed or rejected first read records the key as off.
      if (res != null && res.getError() == 0) { 

         curKeyState.setState(((SnmpInt)res.getVar(0)).getValue());         
                  
      	// A key that reads as on is cached and reported at once, without a write.
      	if (curKeyState.isKeyEnabled()) {
      		curKeyState.setDiscovered(true);
      		return true;
      	}

	      // SetRequest
	      SnmpPDU setPDU = new SnmpPDU((byte) -93, new Array());
      	// To test an off key, the on value is written; a device that rejects the write is recorded
      	// as off.
      	setPDU.addVar(curKeyState._oid, new SnmpInt(curKeyState._on));

		   res = sendPDU(setPDU);

      	if (res != null && res.getError() == 0) { 
      		// The key is read again after the write, and the state is cached from that second
      		// read.
      		res = sendPDU(getPDU);
      		curKeyState.setState(((SnmpInt)res.getVar(0)).getValue());
      		curKeyState.setDiscovered(true);
      		if (curKeyState.isKeyEnabled()) {
      		   setPDU = new SnmpPDU((byte) -93, new Array());
      		   // The key was off before the probe, so it is written back to off while the method
      		   // still reports it as available.
      		   setPDU.addVar(curKeyState._oid, new SnmpInt(curKeyState._off));
      		   res = sendPDU(setPDU);
      			return true;
      		} else {
      			return false;
      		}
      	} else{
      		curKeyState.setState(curKeyState._off);
      		curKeyState.setDiscovered(true);
      		return false;
      	}
      }
      curKeyState.setState(curKeyState._off);
      curKeyState.setDiscovered(true);
      return false;
   }
      
  
   /**
    * Exceptions are swallowed and turned into null, which every caller here tests before using the
    * reply.
    */
   private SnmpPDU sendPDU(SnmpPDU pdu)
   {
      SnmpPDU res = null;

      try
      {
         res = _Session.send(pdu);
      }
      catch (SnmpException ex)
      {
      }

      return res;
   }   
   
	/**
	 * The walk ends on an endOfMibView error, or when SnmpOID.startsWith does not accept the
	 * returned OID against req.
	 */
	protected static boolean isEnd(int[] req, SnmpVarBind vb)
	{
		if (vb.getError() == SnmpException.ENDOFMIBVIEW)
			return true;

		return !SnmpOID.startsWith(req, vb.getOid().getValue());
	}

	/**
	 * Walks a column with GetNext, starting from indexVar plus suffix 0. The integer value of each
	 * reply becomes both a collected index and the next request suffix; for example, a reply of 1
	 * is stored as {1}, and the next request ends in .1. The walk stops after 1024 requests, on an
	 * error, on an exception or at the end of the subtree, and returns what was collected, which
	 * may be empty.
	 */
	public static Array discoverIndexes(String indexVar) {
		int[] index;
		Array indexes = new Array();
		int[] oid = MibNode.parseName(indexVar);
		int length = oid.length;
		int newOid[] = new int[length + 1];

		for (int i = 0; i < length; ++i) {

			newOid[i] = oid[i];

		}

		try {
			int counter;

			index = new int[1];
			index[0] = 0;

			for (counter = 0; counter < 1024; ++counter) {

				newOid[length] = index[0];

				// GetNextRequest
				SnmpPDU readPDU = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new Array());
				readPDU.addNull(new SnmpOID(newOid));
				SnmpPDU response = getSession().send(readPDU);

				if (response == null || response.getError() != 0) {
					break;
				}
					
              if(isEnd(oid,(SnmpVarBind)response.getVariables().elementAt(0)))
                  break;
                  

				index = new int[1];
				index[0] = ((SnmpInt) response.getVar(0)).getValue();
				indexes.addElement(index);

			}		
		} catch (SnmpException e) {
		}

		return indexes;
	}   
   
   /**
    * Caches one key's probe result. A key counts as enabled only when _state equals _on, so any
    * other value reads as disabled; reset sets the state to off and the key to undiscovered.
    */
   class KeyState
   {
   	  public SnmpOID _oid;
   	  public int _state;
   	  protected int _on;
   	  protected int _off;
   	  private boolean _discovered;
   	  
   	  public KeyState(SnmpOID oid, int on, int off)
   	  {
   	  	_oid = oid;
   	  	_on = on;
   	  	_off = off;
   	  	reset();
   	  }
     
   	  public boolean isKeyEnabled()
   	  {
   	  	return _state == _on;
   	  }
   	  
   	  public void setState(int state)
   	  {
   	  	_state = state;
   	  }
   	  
   	  public void setDiscovered(boolean state)
   	  {
      	_discovered = state;
      }
   	  
   	  public boolean isDiscovered()
   	  {
   	  	return _discovered;	  	
      }
   	  
   	  public void reset()
   	  {
   	  	_state = _off;
   	  	_discovered = false;
      }
   }

}
