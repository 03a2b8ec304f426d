/*
 * Drives the main window as a user would, against SNMP agents on loopback addresses. start starts
 * the agents that Switches provides, adds one SwitchAgent for each TYPES row with that row's
 * overrides, and registers every agent with the session through a proxy file. The tests open
 * devices and wait for the status poll through polled. They read port colours from the view's
 * offscreen image, click through mouse events fed to the view, and answer modal option panes from
 * a second thread through answer. The DeviceManager, its view and the session timeouts are static
 * and shared by all tests, so the preferences test rebuilds them before it returns.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.dmdb.DmId;
import com.galtetix.lib.snmp.*;
import com.galtetix.lib.ui.AppletWrap;
import com.galtetix.lib.ui.Util;

import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.awt.image.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.file.*;
import java.security.Permission;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.*;

import org.junit.*;

/**
 * The main window's jobs as a user runs them, against the stand-in switches: Switches, plus one
 * stand-in per other device type (sysObjectID, sysDescr and ifNumber overrides) on 127.0.0.11-16.
 */
public class MainWindowJobsTest {
    /**
     * Each row holds the last octet of its address, then the arguments passed to the agent after
     * its port and data file. The row order matches the expected types and children in
     * eachTypesChassisIsDrawnAndColouredByThePoll.
     */
    static final String[][] TYPES = {
        {"11", "sysObjectID=1.3.6.1.4.1.1872.1.5", "sysDescr=ACEswitch 180e"},
        {"12", "sysObjectID=1.3.6.1.4.1.1872.1.4", "sysDescr=ACEdirector 2", "ifNumber=8"},
        {"13", "sysObjectID=1.3.6.1.4.1.1872.1.4", "sysDescr=ACEdirector 3"},
        {"14", "sysObjectID=1.3.6.1.4.1.1872.1.6", "ifNumber=8", "gslbKey=2", "bwmKey=3", "-wr", "secret"},
        {"15", "sysObjectID=1.3.6.1.4.1.1872.1.7", "sysDescr=ACEswitch 184", "agApplyPending=2",
            "agLastSetErrorReason=Port 9 has no VLAN"},
        {"16", "sysObjectID=1.3.6.1.4.1.1872.1.10"}};
    /**
     * The shared window; the preferences test replaces it with a new one.
     */
    static DeviceManager _Dm;
    /** The view port, polled and green look at; TrapLogTest points it at its own window's. */
    public static PhysicalView _View;

    @BeforeClass
    public static void start() throws Exception {
        Switches.start();
        // The new agents are appended to the base proxy list, one line per address with port 1161.
        String proxy = new String(Files.readAllBytes(Paths.get("stubs/proxy.txt")));
        for (String[] t : TYPES) {
            String ip = "127.0.0." + t[0];
            try {
                // Arguments: the address, port 1161 and the data file, followed by the row's own
                // overrides.
                new SwitchAgent(Stream.concat(Stream.of(ip, "1161", "stubs/switch.txt"), Arrays.stream(t).skip(1))
                    .toArray(String[]::new)).start();
            } catch (BindException e) {
                // already running
            }
            proxy += ip + " " + ip + " 1161 type\n";
        }
        // The combined list is written to a temporary file because parseProxyFile reads from a
        // path.
        Path p = Files.createTempFile("proxy", ".txt");
        Files.write(p, proxy.getBytes());
        SnmpSession.parseProxyFile(p.toString());
        // Saved preferences and recent devices go to a new temporary file for this run.
        DeviceManager._DataFile = Files.createTempFile("dm", "").toFile();
        _Dm = new DeviceManager(null);
        _View = _Dm._view;
        _Dm.setVisible(true);
        // Timeouts of 600 ms keep the timeout cases short; the preferences test sets these values
        // again after changing them.
        SnmpSession._Timeout = 600;
        Discover.getSession().setTimeout(600);
    }

    @AfterClass
    public static void stop() {
        // Closes the device dialogs before disposing the window they belong to.
        DialogListener.getInstance().closeDeviceDialogs();
        _Dm.dispose();
    }

    /** Runs job on another thread, answers the option pane it shows with option and returns its message. */
    static String answer(int option, Callable<?> job) throws Exception {
        // Single-element arrays carry the job's exception and the pane's message out of the
        // lambdas.
        Exception[] ex = new Exception[1];
        String[] m = new String[1];
        Thread t = new Thread(() -> {
            try {
                job.call();
            } catch (Exception e) {
                ex[0] = e;
            }
        });
        // Answered once the dialog's own shown handler, which resets the pane's value, has run and
        // the job waits in the dialog (a hide before that wait is lost).
        JOptionPane[] pane = new JOptionPane[1];
        // Records the option pane once its dialog is shown; the pane is the first child of the
        // dialog's content pane.
        AWTEventListener shown = e -> {
            if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof JDialog
                && ((JDialog) e.getSource()).getContentPane().getComponentCount() > 0
                && ((JDialog) e.getSource()).getContentPane().getComponent(0) instanceof JOptionPane)
                pane[0] = (JOptionPane) ((JDialog) e.getSource()).getContentPane().getComponent(0);
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(shown, AWTEvent.COMPONENT_EVENT_MASK);
        try {
            t.start();
            // Checks every 50 ms for up to 10 s. It answers only once the job's thread is WAITING,
            // blocked inside the modal dialog, and setValue on the event thread then closes the
            // pane.
            for (int i = 0; i < 200 && m[0] == null && t.isAlive(); i++, Thread.sleep(50))
                if (pane[0] != null && t.getState() == Thread.State.WAITING) {
                    m[0] = pane[0].getMessage().toString();
                    SwingUtilities.invokeAndWait(() -> pane[0].setValue(option));
                }
            // A job that shows no pane finishes with a null message; the join waits up to 10 s.
            t.join(10000);
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(shown);
        }
        // Rethrows the job's exception so the test fails or catches it on its own thread.
        if (ex[0] != null) throw ex[0];
        return m[0];
    }

    /** Runs job on the event thread, as the user's clicks run. */
    static void ui(Callable<?> job) throws Exception {
        Exception[] ex = new Exception[1];
        // invokeAndWait blocks until the job has run; its exception is kept and rethrown, as in
        // answer.
        SwingUtilities.invokeAndWait(() -> {
            try {
                job.call();
            } catch (Exception e) {
                ex[0] = e;
            }
        });
        if (ex[0] != null) throw ex[0];
    }

    static void open(String host) throws Exception {
        ui(() -> {
            _Dm.open(host, null, null);
            return null;
        });
    }

    static void doClick(AbstractButton b) throws Exception {
        ui(() -> {
            b.doClick();
            return null;
        });
    }

    static SnmpVar get(String name, int index) throws Exception {
        // Reads the given instance of a named MIB variable through the discovery session, waiting
        // for the answer.
        return Discover.getSession().get(new SnmpOID(MibNode.get(name).getOid(), index));
    }

    public static AbstractPort port(int n) {
        return (AbstractPort) _View.find(AbstractPort.class, n);
    }

    /** Waits for the poll that the open or rediscover started to reach port 8. */
    public static void polled() throws Exception {
        // Up to 100 waits of 50 ms; a _status of 0 means that no poll has yet reached port 8.
        for (int i = 0; i < 100 && (port(8) == null || port(8)._status == 0); i++) Thread.sleep(50);
        assertNotEquals(0, port(8)._status);
    }

    public static boolean green(PhysicalElement e) {
        Image o = _View.getOffscreenImage();
        // The offscreen image is either volatile, read through a snapshot, or a buffered image.
        BufferedImage i = o instanceof VolatileImage ? ((VolatileImage) o).getSnapshot() : (BufferedImage) o;
        Rectangle r = e.getRect();
        // True if any pixel inside the element's rectangle is pure green, ignoring alpha.
        for (int x = r.x; x < r.x + r.width; x++)
            for (int y = r.y; y < r.y + r.height; y++)
                if ((i.getRGB(x, y) & 0xffffff) == 0x00ff00) return true;
        return false;
    }

    static void mouse(int id, int mods, int x, int y, int clicks) throws Exception {
        // Events go straight to the view's process methods on the event thread; drags go to the
        // motion handler.
        MouseEvent e = new MouseEvent(_View, id, 0, mods, x, y, clicks, false);
        ui(() -> {
            if (id == MouseEvent.MOUSE_DRAGGED) _View.processMouseMotionEvent(e);
            else _View.processMouseEvent(e);
            return null;
        });
    }

    static void click(PhysicalElement e, int mods, int clicks) throws Exception {
        Rectangle r = e.getRect();
        // Presses 2 pixels inside the element's corner with button 1 plus mods; the release
        // carries only mods.
        mouse(MouseEvent.MOUSE_PRESSED, mods | InputEvent.BUTTON1_MASK, r.x + 2, r.y + 2, clicks);
        mouse(MouseEvent.MOUSE_RELEASED, mods, r.x + 2, r.y + 2, clicks);
    }

    /** The last device dialog opened: its title and the class of its first page. */
    static String dialog() {
        // The newest dialog is the last element of _Open; the result reads "title PageClass".
        DMDialog d = (DMDialog) DMDialog._Open.lastElement();
        return d.getTitle() + " " + d._pages.elementAt(0).getClass().getSimpleName();
    }

    static JMenuItem item(JPopupMenu m, String text) {
        for (Component c : m.getComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) return (JMenuItem) c;
        return null;
    }

    @Test
    public void opensFromTheOpenDialogAndTheRecentMenuAndKeepsTheDeviceOnErrors() throws Exception {
        // The default button of the Open dialog opens the typed address; on success the dialog
        // hides.
        _Dm.openDevice();
        OpenDialog d = _Dm._openDialog;
        d._value[0].setText("127.0.0.11");
        doClick(d.getRootPane().getDefaultButton());
        assertEquals("127.0.0.11", Discover.getSession().getHostAddress());
        assertFalse(d.isVisible());
        open("127.0.0.1");
        JMenuItem recent = null;
        for (Component c : LastOpened._menu.getMenuComponents())
            if (((JMenuItem) c).getText().equals("127.0.0.11")) recent = (JMenuItem) c;
        doClick(recent);
        assertEquals("127.0.0.11", Discover.getSession().getHostAddress());
        _Dm.openDevice();
        // With the second field wrong, the open times out. The message pane is answered, the
        // dialog stays up, and the session and the view keep the previous device.
        d._value[1].setText("wrong");
        int elements = _View.getElements().size();
        assertEquals("127.0.0.11" + Discover.TIMEOUT_MSG, answer(0, () -> {
            doClick(d.getRootPane().getDefaultButton());
            return null;
        }));
        assertTrue(d.isVisible());
        assertEquals("127.0.0.11", Discover.getSession().getHostAddress());
        assertEquals(elements, _View.getElements().size());
        d.setVisible(false);
    }

    @Test
    public void eachTypesChassisIsDrawnAndColouredByThePoll() throws Exception {
        // Expected counts of child elements for each TYPES row, not counting connectors; the
        // TreeMap keeps the names sorted so the strings compare.
        String[] children = {"{PortDual=8, PortFiber=1}", "{Port=8, PortLed=8}", "{Port=8, PortFiberDaughter=1, PortLed=8}",
            "{Port=8, PortLed=8}", "{PortDual=8, PortDualDaughter=1}", "{Port=8, PortDualDaughter=1, PortLed=8}"};
        int[] types = {DmId.TYPE_AS180e, DmId.TYPE_AD2, DmId.TYPE_AD3, DmId.TYPE_AD3, DmId.TYPE_AS184, DmId.TYPE_AD4};
        for (int t = 0; t < TYPES.length; t++) {
            open("127.0.0." + TYPES[t][0]);
            assertEquals(types[t], DmId.getType());
            Map<String, Integer> n = new TreeMap<>();
            // Counting starts at element 1, leaving out the first element.
            for (int i = 1; i < _View.getElements().size(); i++) {
                String c = _View.getElements().elementAt(i).getClass().getSimpleName();
                if (!c.endsWith("Connector")) n.merge(c, 1, Integer::sum);
            }
            assertEquals(children[t], n.toString());
            polled();
            // ports 1-6 up, 7 and 8 without link
            assertTrue(green(port(1)));
            assertFalse(green(port(7)));
            // Toolbar button 11 is enabled only for row 4, the agent started with
            // agApplyPending=2.
            assertEquals(t == 4, _Dm.getDeviceToolBarButton(11).isEnabled());
        }
    }

    @Test
    public void opensThroughTheCacheServer() throws Exception {
        // Routes the session through the cache server; finally resets it so later tests talk
        // directly to the agents.
        Discover.getSession().setCacheServer(InetAddress.getByName("127.0.0.9"));
        try {
            open("127.0.0.5");
            // The dialog class chosen shows that the device was identified through the cache
            // server.
            assertEquals("Dialogs81", DialogListener.getInstance()._dialogClass.getSimpleName());
            // the poll after the open is answered through the cache server too
            polled();
            assertEquals(AbstractPort.UP_STATUS, port(1)._status);
        } finally {
            Discover.getSession().setCacheServer(null);
        }
    }

    @Test
    public void pollerGreysOnTimeoutAndRediscoversWhenUpTimeGoesBack() throws Exception {
        open("127.0.0.1");
        polled();
        // Stopping the timer leaves only the polls started here; a null _statusPDU makes getStatus
        // build its requests again.
        _View.setStatusTimer(false);
        _View._statusPDU = null;
        // A wrong read community leaves the poll unanswered, so it times out and the ports lose
        // their green.
        Discover.getSession().setReadCommunity("wrong");
        _View.getStatus();
        for (int i = 0; i < 100 && !_Dm.getStatus().startsWith("Timeout since"); i++) Thread.sleep(50);
        assertTrue(_Dm.getStatus().startsWith("Timeout since"));
        assertFalse(green(port(1)));
        Discover.getSession().setReadCommunity("public");
        _View._statusPDU = null;
        _View.getStatus();
        // A status of a single space means the timeout message has cleared.
        for (int i = 0; i < 100 && !_Dm.getStatus().equals(" "); i++) Thread.sleep(50);
        assertTrue(green(port(1)));
        // A stored uptime above any that can be reported makes the next poll look as if uptime
        // went back, which is read as a reboot and starts rediscovery.
        PhysicalView._SysUpTime = Long.MAX_VALUE;
        SwingUtilities.invokeLater(_View::getStatus); // on the event thread, as the poll timer runs it
        for (int i = 0; i < 100 && !_Dm.getStatus().endsWith("rebooted (sysuptime)."); i++) Thread.sleep(50);
        assertTrue(_Dm.getStatus().endsWith(": device has rebooted (sysuptime)."));
        // Rediscovery restarts the status timer; the test waits for that, then for the new poll.
        for (int i = 0; i < 100 && !_View.isStatusTimerRunning(); i++) Thread.sleep(50);
        polled();
    }

    /** Answers each request of the poll, last first: the request itself when timed out, else a response valued 1. */
    static void answerPoll(boolean firstAnsweredTimesOut) {
        int n = _View._statusPDU.size();
        // Answers the last request first, so the view must match responses to requests by reqid,
        // not by arrival order.
        for (int i = n - 1; i >= 0; i--) {
            SnmpPDU q = (SnmpPDU) _View._statusPDU.elementAt(i), r = new SnmpPDU((byte) -94, new com.galtetix.lib.util.Array());
            for (int j = 0; j < q.getVariables().size(); j++)
                r.addVar(((SnmpVarBind) q.getVariables().elementAt(j)).getOid(), i + j == 0 ? new SnmpTimeticks(5) : new SnmpInt(1));
            r.setAddress(q.getAddress());
            // When asked, the first callback, for the last request, passes the request back as
            // timed out.
            boolean out = firstAnsweredTimesOut && i == n - 1;
            _View.callback(Discover.getSession(), q.getReqid(), out ? q : r, out);
        }
    }

    @Test
    public void aPollOfSeveralPdusReadsItsResponsesInRequestOrderAndFailsIfOneFails() throws Exception {
        open("127.0.0.1");
        polled();
        _View.setStatusTimer(false);
        // Five bindings per PDU split the poll over more than two requests.
        Discover._MaxVarBindInPDU = 5;
        Discover.getSession().setReadCommunity("wrong"); // the stand-in leaves the requests to answerPoll
        try {
            _View._statusPDU = null;
            _View.getStatus();
            assertTrue(_View._statusPDU.size() > 2);
            answerPoll(false);
            assertFalse(_Dm.getStatus(), _Dm.getStatus().contains("Invalid poll response"));
            assertEquals(9, port(8)._status); // oper 1, admin 1
            _View.getStatus();
            answerPoll(true);
            assertTrue(_Dm.getStatus().startsWith("Timeout since"));
            Thread.sleep(1500); // the stand-in's unanswered requests time out
        } finally {
            Discover.getSession().setReadCommunity("public");
        }
    }

    @Test
    public void selectionOpensEditAndGraphForOneOrSeveralPorts() throws Exception {
        open("127.0.0.1");
        // A plain click and then a Ctrl-click select two ports.
        click(port(2), 0, 1);
        click(port(5), InputEvent.CTRL_MASK, 1);
        assertEquals(2, _View.getSelected().length);
        // _selectedDialogBtn[0] opens the edit form for the selection and _selectedDialogBtn[1]
        // opens the graph.
        doClick(_View._selectedDialogBtn[0]);
        assertEquals("127.0.0.1 - 2 ports EditForm", dialog());
        EditForm f = (EditForm) ((DMDialog) DMDialog._Open.lastElement())._pages.elementAt(0);
        // Waits up to 2 s for the form to read cell (1, 1) from the agent.
        for (int i = 0; i < 40 && !"web1".equals(String.valueOf(f._table.getValueAt(1, 1))); i++) Thread.sleep(50);
        assertEquals("web1", String.valueOf(f._table.getValueAt(1, 1)));
        // rubber band around ports 2-4
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_MASK, 100, 70, 1);
        // The first drag, at the press point, starts the band; the second stretches it to 320,140.
        mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_MASK, 100, 70, 0);
        mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_MASK, 320, 140, 0);
        mouse(MouseEvent.MOUSE_RELEASED, 0, 320, 140, 1);
        assertEquals(3, _View.getSelected().length);
        doClick(_View._selectedDialogBtn[1]);
        assertEquals("127.0.0.1 - 3 ports GraphTable", dialog());
        click(port(2), 0, 1);
        doClick(_View._selectedDialogBtn[1]);
        assertEquals("127.0.0.1 - Port 2 GraphTable", dialog());
        // A double-click on a single port opens its default dialog.
        click(port(6), 0, 2);
        assertEquals("127.0.0.1 - Port 6 EditForm", dialog());
        // Select All picks all nine ports.
        doClick(((JMenuItem) _Dm._menuItems.get("SelectAll")));
        doClick(_View._selectedDialogBtn[0]);
        assertEquals("127.0.0.1 - 9 ports EditForm", dialog());
        DialogListener.getInstance().closeDeviceDialogs();
    }

    @Test
    public void popupMenusOpenDialogsResetAndEnableOrDisablePorts() throws Exception {
        open("127.0.0.1");
        // A right press at 5,5 opens the root element's menu, titled Switch.
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_MASK, 5, 5, 1);
        JPopupMenu m = Discover.root().getMenu();
        assertEquals("Switch", ((JMenuItem) m.getComponent(0)).getText());
        doClick(item(m, "Monitor"));
        assertTrue(dialog().endsWith("GraphTable"));
        // Reset asks for confirmation; after yes, agReset on the agent reads 3.
        assertEquals("Really reset?", answer(JOptionPane.YES_OPTION, () -> {
            doClick(item(m, "Reset"));
            return null;
        }));
        assertEquals(3, ((SnmpInt) get("agReset", 0)).getValue());
        // Port 3 stays selected, so Disable from the menu of port 5 sets both ports, while Enable
        // is checked on port 5 only.
        click(port(3), 0, 1);
        Rectangle r = port(5).getRect();
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_MASK, r.x + 2, r.y + 2, 1);
        mouse(MouseEvent.MOUSE_RELEASED, InputEvent.BUTTON3_MASK, r.x + 2, r.y + 2, 1);
        JPopupMenu p = port(5).getMenu();
        assertEquals("Port 5", ((JMenuItem) p.getComponent(0)).getText());
        doClick(item(p, "Configure"));
        assertEquals("127.0.0.1 - Port 5 EditForm", dialog());
        doClick(item(p, "Disable"));
        assertEquals(3, ((SnmpInt) get("agPortNewCfgState", 3)).getValue());
        assertEquals(3, ((SnmpInt) get("agPortNewCfgState", 5)).getValue());
        doClick(item(p, "Enable"));
        assertEquals(2, ((SnmpInt) get("agPortNewCfgState", 5)).getValue());
        DialogListener.getInstance().closeDeviceDialogs();
    }

    @Test
    public void preferencesApplyLiveAndExitKeepsThemWithTheRecentDevicesAndPosition() throws Exception {
        open("127.0.0.1");
        _Dm.preferences();
        PrefDialog d = _Dm._prefDialog;
        ((com.galtetix.lib.ui.FieldPanel) d._pollValue[0]).setText("8"); // not above 2 x 4 seconds
        ((com.galtetix.lib.ui.FieldPanel) d._snmpValue[0]).setText("2");
        ((com.galtetix.lib.ui.FieldPanel) d._snmpValue[1]).setText("4");
        ((JCheckBox) d._snmpValue[6]).setSelected(true);
        assertEquals("poll interval must be > retries x timeout", answer(0, () -> {
            doClick(d.getRootPane().getDefaultButton());
            return null;
        }));
        assertEquals(600, Discover.getSession().getTimeout()); // nothing applied until all are accepted
        assertEquals(1, Discover.getSession().getRetries());
        ((com.galtetix.lib.ui.FieldPanel) d._pollValue[0]).setText("45");
        doClick(d.getRootPane().getDefaultButton());
        assertFalse(d.isVisible());
        // 45 s becomes a timer delay of 45000 ms, and the 4 s timeout is stored in ms.
        assertEquals(45000, _View._statusTimer.getDelay());
        assertEquals(4000, Discover.getSession().getTimeout());
        assertEquals(2, Discover.getSession().getRetries());
        _Dm.setLocation(30, 40);
        // A security manager that refuses exitVM lets exit run up to System.exit and throw there,
        // so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
                if (p.getName().startsWith("exitVM")) throw new SecurityException();
            }
        });
        try {
            _Dm.exit();
            fail();
        } catch (SecurityException e) {
            // exit saved the data file first
        } finally {
            System.setSecurityManager(null);
        }
        // Changes the static settings before a new DeviceManager reads the saved file, so each
        // assertion shows the value came from that file.
        PhysicalView._StatusPollInterval = 20;
        SnmpSession._Timeout = SnmpSession._Retries = 1;
        EditTable._ConfirmRowDeletion = false;
        LastOpened._Hash.clear();
        DeviceManager dm = new DeviceManager(null);
        assertEquals(45, PhysicalView._StatusPollInterval);
        assertEquals(4000, SnmpSession._Timeout);
        assertEquals(2, SnmpSession._Retries);
        assertTrue(EditTable._ConfirmRowDeletion);
        assertEquals(new Point(30, 40), dm.getLocation());
        assertTrue(LastOpened._Hash.containsKey("127.0.0.1"));
        assertTrue(LastOpened._menu.isEnabled());
        dm.dispose();
        // Rebuilds the shared window and the session settings as start does, since exit and the
        // reload changed them.
        _Dm.dispose();
        _Dm = new DeviceManager(null);
        _View = _Dm._view;
        _Dm.setVisible(true);
        SnmpSession._Timeout = 600;
        SnmpSession._Retries = 1;
        PhysicalView._StatusPollInterval = 20;
        Discover.getSession().setTimeout(600);
        Discover.getSession().setRetries(1);
    }

    @Test
    public void snmpLogShowsMessagesAndRediscoverRebuildsTheView() throws Exception {
        open("127.0.0.1");
        _Dm.showLog();
        // A message printed to SnmpLog must appear in the log window's text.
        SnmpLog.println("unknown fooBar");
        assertTrue(_Dm._logWriter._log.getText().contains("unknown fooBar\n"));
        _Dm._logDialog.dispose();
        polled();
        PhysicalElement before = port(1);
        doClick(((JMenuItem) _Dm._menuItems.get("Rediscover")));
        // Rediscover rebuilds the view, so port 1 is a new element.
        assertNotSame(before, port(1));
        polled();
    }

    @Test
    public void applySaveRevertFromTheDeviceToolbarWithConfirmsAndTheErrorReason() throws Exception {
        open("127.0.0.15");
        polled();
        // The agent whose last octet is 15 has an apply pending and an error reason; toolbar
        // button 11 shows that reason in a pane.
        assertEquals("Port 9 has no VLAN", answer(0, () -> {
            doClick(_Dm.getDeviceToolBarButton(11));
            return null;
        }));
        assertEquals(2, ((SnmpInt) get("agApplyConfiguration", 0)).getValue());
        doClick(_Dm.getDeviceToolBarButton(9));
        assertEquals(2, ((SnmpInt) get("agSaveConfiguration", 0)).getValue());
        // Button 10 asks before overwriting: answering no leaves agSaveConfiguration at 2, and
        // answering yes then sets it to 3.
        assertEquals("Really overwrite active configuration?", answer(JOptionPane.NO_OPTION, () -> {
            doClick(_Dm.getDeviceToolBarButton(10));
            return null;
        }));
        assertEquals(2, ((SnmpInt) get("agSaveConfiguration", 0)).getValue());
        answer(JOptionPane.YES_OPTION, () -> {
            doClick(_Dm.getDeviceToolBarButton(10));
            return null;
        });
        assertEquals(3, ((SnmpInt) get("agSaveConfiguration", 0)).getValue());
    }

    static boolean inMenu(String label) {
        // Searches only the menus from _appMenus on, the device menus added after the
        // application's own.
        for (int i = _Dm._appMenus; i < _Dm._menubar.getMenuCount(); i++)
            for (Component c : _Dm._menubar.getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(label)) return true;
        return false;
    }

    @Test
    public void featureKeysGateMenusAndDefaultActionsByProbingTheSwitch() throws Exception {
        // keys off and not settable
        open("127.0.0.14");
        assertFalse(inMenu("GSLB..."));
        assertEquals("editPortForAD3", _Dm.getDefaultEditPortAction());
        open("127.0.0.1");
        // With gslbKey set to 2 on the agent, reopening the device shows the GSLB menu.
        Discover.getSession().set(new SnmpOID(MibNode.get("gslbKey").getOid(), 0), new SnmpInt(2));
        open("127.0.0.1");
        assertTrue(inMenu("GSLB..."));
        // the probe set the key on and back off
        assertEquals(2, ((SnmpInt) get("gslbKey", 0)).getValue());
        // Sets the key back to 1 for later tests.
        Discover.getSession().set(new SnmpOID(MibNode.get("gslbKey").getOid(), 0), new SnmpInt(1));
    }

    @Test
    public void helpHandsThePagesHelpPathToTheBrowser() throws Exception {
        URL[] shown = new URL[1];
        Applet a = new Applet();
        // getDocumentBase returns a file URL, and every other call returns an AppletContext whose
        // calls store their first argument, the URL handed to the browser, in shown.
        a.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AppletStub.class}, (o, m, args) ->
            m.getName().equals("getDocumentBase") ? new URL("file:/dm/") : Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {AppletContext.class}, (o2, m2, args2) -> shown[0] = (URL) args2[0])));
        open("127.0.0.1");
        DMDialog[] d = new DMDialog[1];
        ui(() -> d[0] = DialogListener.getInstance().dialogAction("editBridge", Discover.root()));
        AppletWrap.setApplet(a);
        // EMPATH points at the build output, where the help file is expected to be found.
        System.setProperty("EMPATH", Paths.get("target/classes").toAbsolutePath().toString());
        try {
            DMPanel p = (DMPanel) d[0]._pages.elementAt(0);
            for (Component c : p._buttonPanel.getComponents())
                if (((AbstractButton) c).getText().equals("Help")) doClick((AbstractButton) c);
        } finally {
            AppletWrap.setApplet(null);
            System.clearProperty("EMPATH");
        }
        // The help file lies in the device family's help folder and exists on disk.
        assertTrue(shown[0].toString(), shown[0].toString().matches("file:/.*/target/classes/com/galtetix/dmdb/alteon/ace180/help/[^/]+\\.html"));
        assertTrue(shown[0].toString(), Files.isRegularFile(Paths.get(shown[0].toURI())));
        d[0].dispose();
    }

    @Test
    public void versionsBefore5221And82AreRefusedAndAnOldPatchAsksToGoOn() throws Exception {
        // The same sysObjectID with nine ports is checked against several version strings.
        SnmpOID id = new SnmpOID(new int[] {1, 3, 6, 1, 4, 1, 1872, 1, 3});
        SnmpInt ports = new SnmpInt(9);
        assertEquals("Versions prior to 5.2.21 are unsupported", answer(0, () -> DmId.get(id, "", "5.2.20", ports)));
        assertEquals("8.2.x versions are unsupported, please upgrade to 8.3.x", answer(0, () -> DmId.get(id, "", "8.2.1", ports)));
        // At or above the listed patch for its version line, no pane is shown. Below it, the user
        // is asked, and answering no makes get throw with no message.
        _Dm._resources.setProperty("LowWorkingVersion", "6.0.9;8.3.4");
        try {
            assertNull(answer(0, () -> DmId.get(id, "", "8.3.4", ports)));
            assertTrue(answer(JOptionPane.YES_OPTION, () -> DmId.get(id, "", "8.3.1", ports)).contains("equal to or greater than 8.3.4."));
            try {
                answer(JOptionPane.NO_OPTION, () -> DmId.get(id, "", "8.3.1", ports));
                fail();
            } catch (Exception e) {
                assertNull(e.getMessage());
            }
        } finally {
            _Dm._resources.remove("LowWorkingVersion");
        }
    }

    @Test
    public void versionExpressionsPickTheFirstMatchingRangeAndType() throws Exception {
        // Each DialogClass name refers to a rule with a version expression and a Class; the first
        // rule that matches wins. Rule a is never picked, since its type does not match. 8.3.1 and
        // 5.2.21 fall in b's ranges, 7.0 is below 8.3.2 for C, 8.3.2 equals D's version, 8.3.5 is
        // not 9 for E, and 9 reaches F, which has no version.
        Properties p = new Properties();
        p.load(new java.io.StringReader("DialogClass=a b c d e f\n"
            + "DialogClass.a.version=8.3 => 9;4\nDialogClass.a.Class=A\n"
            + "DialogClass.b.version=5 => 6;all;8.3 =>= 8.3.1;1,2\nDialogClass.b.Class=B\n"
            + "DialogClass.c.version=8.3.2 < ;1\nDialogClass.c.Class=C\n"
            + "DialogClass.d.version=8.3.2 = ;1\nDialogClass.d.Class=D\n"
            + "DialogClass.e.version=9 !=\nDialogClass.e.Class=E\nDialogClass.f.Class=F\n"));
        String[][] cases = {{"8.3.1", "B"}, {"5.2.21", "B"}, {"7.0", "C"}, {"8.3.2", "D"}, {"8.3.5", "E"}, {"9", "F"}};
        for (String[] c : cases) {
            DmId.get(new SnmpOID(new int[] {1, 3, 6, 1, 4, 1, 1872, 1, 3}), "", c[0], new SnmpInt(9));
            assertEquals(c[0], c[1], Util.getDialogClass(p));
        }
    }
}
