/*
 * Builds the main window and runs the application's commands. The constructor loads
 * DeviceManager.properties, sends the SNMP log to a LogWriter, builds the application menus and
 * toolbar through a CommandDispatcher, reads preferences and the recent-device list from the data
 * file, then adds the view and starts discovery. buildDeviceUI appends a device's menus after the
 * application's, and removeDeviceUI trims the menubar back to the count recorded at start. exit
 * writes the data file in the order the constructor reads it and ends the process.
 */
package com.galtetix.dm;

import com.galtetix.lib.jnm.LogDialog;
import com.galtetix.lib.jnm.LogWriter;
import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.ui.AppletWrap;
import com.galtetix.lib.ui.CommandDispatcher;
import com.galtetix.lib.ui.Util;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The main window: the physical view of the open device, a status line, the application's menus
 * and toolbar (DeviceManager.properties, handled by the public methods below) and the device's own
 * menus and toolbar (its ui.properties, handled by DialogListener).
 */
public class DeviceManager extends JFrame {
    public static String _AppName = "Device Manager";
    /** Preferences, window position and recent devices, read at start and written on exit */
    static File _DataFile = new File(System.getProperty("user.home"), ".devicemanager");

    Properties _resources = new Properties();
    /**
     * The open device's ui.properties, set by buildDeviceUI and read by the getDefault...Action
     * lookups and DialogListener.actionPerformed; removeDeviceUI leaves it in place.
     */
    Properties _deviceResources;
    /**
     * Application menu items and toolbar buttons by command code, filled by the Util builders and
     * looked up by enableItem; device items are never entered.
     */
    Hashtable _menuItems = new Hashtable();
    Hashtable _toolbarButtons = new Hashtable();
    JMenuBar _menubar;
    /**
     * Number of application menus; menus at this index and beyond belong to the device.
     */
    int _appMenus;
    JPanel _toolbars = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel _deviceToolbar;
    JLabel _status = new JLabel(" ");
    PhysicalView _view;
    LogWriter _logWriter = new LogWriter();
    OpenDialog _openDialog;
    PrefDialog _prefDialog;
    LogDialog _logDialog;

    public DeviceManager(Applet applet) {
        AppletWrap.setApplet(applet);
        Util.setClass(DeviceManager.class);
        // DialogListener reaches this window through Discover._Dm.
        Discover._Dm = this;
        try {
            // Without its properties the window cannot be built, so construction fails with
            // IllegalStateException.
            Util.load(_resources, "DeviceManager.properties");
        } catch (IOException ex) {
            throw new IllegalStateException("DeviceManager.properties not found");
        }
        // SNMP traffic goes into _logWriter, which the window opened by showLog displays.
        SnmpLog.setOut(_logWriter);

        CommandDispatcher d = new CommandDispatcher(this, _resources);
        setJMenuBar(_menubar = Util.buildMenubar(_resources, _menuItems, d));
        // Recorded before any device menus exist, so removeDeviceUI can strip back to this count.
        _appMenus = _menubar.getMenuCount();
        // Each submenu nested in an application menu is handed to LastOpened.init; items that are
        // not JMenus are skipped.
        for (int i = 0; i < _appMenus; i++) {
            Component[] items = _menubar.getMenu(i).getMenuComponents();
            for (int j = 0; j < items.length; j++) {
                if (items[j] instanceof JMenu) LastOpened.init((JMenu) items[j], this);
            }
        }
        // Preferences are read before the recent-device list, the order exit writes them; a
        // missing or unreadable file leaves the defaults.
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(_DataFile));
            try {
                PrefDialog.load(in);
                LastOpened.getInstance().read(in);
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            // none yet: defaults
        }

        _view = new PhysicalView(this);
        JPanel toolbar = Util.buildToolbar(_resources, _toolbarButtons, d);
        // The view adds its dialog buttons to the application toolbar before that toolbar is
        // placed.
        _view.addDialogButtons(_resources, toolbar);
        _toolbars.add(toolbar);
        getContentPane().add(_toolbars, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_view));
        getContentPane().add(_status, BorderLayout.SOUTH);
        try {
            // A socket failure in discovery is reported, but the window is still built.
            Discover.getInstance().init();
        } catch (SocketException ex) {
            Util.errorMessage(ex);
        }
        setTitle(_AppName);
        setLocation(DM._locationX, DM._locationY);
        pack();
    }

    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) exit();
        super.processWindowEvent(e);
    }

    public void open(String device, String readCommunity, String writeCommunity) throws Exception {
        // The device joins the recent list only after Discover.open returns; a failing open throws
        // before record runs.
        Discover.getInstance().open(device, readCommunity, writeCommunity);
        LastOpened.getInstance().record(device, readCommunity, writeCommunity);
    }

    public void setStatus(String s) {
        _status.setText(s);
    }

    public String getStatus() {
        return _status.getText();
    }

    public void enableItem(String code, boolean enabled) {
        // One code keys both tables, so a single call updates the menu item and the toolbar button
        // together.
        Util.enableItem((JMenuItem) _menuItems.get(code), (AbstractButton) _toolbarButtons.get(code), enabled);
    }

    /** Adds the device's menus and toolbar after the application's. */
    public void buildDeviceUI(Properties p) throws IOException {
        _deviceResources = p;
        DialogListener l = DialogListener.getInstance();
        // Device menus are built only when the properties name a menubar; the null table keeps
        // them out of _menuItems.
        if (p.getProperty("menubar") != null) {
            // Adding a menu to _menubar takes it out of mb, so the loop keeps moving menu 0 until
            // mb is empty.
            JMenuBar mb = Util.buildMenubar(p, null, l);
            while (mb.getMenuCount() > 0) _menubar.add(mb.getMenu(0));
        }
        // The device buttons' table is discarded; when buildToolbar gives null nothing is added.
        _deviceToolbar = Util.buildToolbar(p, new Hashtable(), l);
        if (_deviceToolbar != null) _toolbars.add(_deviceToolbar);
        validate();
    }

    public void removeDeviceUI() {
        while (_menubar.getMenuCount() > _appMenus) _menubar.remove(_appMenus);
        if (_deviceToolbar != null) _toolbars.remove(_deviceToolbar);
        _deviceToolbar = null;
    }

    /** The i-th button of the device toolbar, or a detached one if there is none. */
    public JButton getDeviceToolBarButton(int i) {
        // Only JButtons are counted and i drops only on one: with button, separator, button and i
        // = 1, the first takes i to 0 and the second is returned. With no toolbar or too few
        // buttons a new detached JButton comes back, so callers need no null check.
        if (_deviceToolbar != null) {
            Component[] buttons = _deviceToolbar.getComponents();
            for (int j = 0; j < buttons.length; j++) {
                if (buttons[j] instanceof JButton && i-- == 0) return (JButton) buttons[j];
            }
        }
        return new JButton();
    }

    /**
     * These four lookups read the device resources, so they depend on buildDeviceUI having run.
     */
    public String getDefaultEditPortAction() {
        return Util.getActionDefault(_deviceResources, "EditPort");
    }

    public String getDefaultGraphPortAction() {
        return Util.getActionDefault(_deviceResources, "GraphPort");
    }

    public String getDefaultEditSwitchAction() {
        return Util.getActionDefault(_deviceResources, "EditSwitch");
    }

    public String getDefaultGraphSwitchAction() {
        return Util.getActionDefault(_deviceResources, "GraphSwitch");
    }

    /** Version used instead of the one the agent reports */
    public String getHardCodeVersionProperty() {
        return _resources.getProperty("HardCodeVersion");
    }

    /** Version used when the agent reports 0.0.0 */
    public String getHardCodeEngVersionProperty() {
        return _resources.getProperty("HardCodeEngVersion");
    }

    /** ';'-separated lowest working patch of each release, e.g. 8.3.4;9.0.2 */
    public String getLowWorkingVersionProperty() {
        return _resources.getProperty("LowWorkingVersion");
    }

    // Application menu and toolbar handlers (menu.<code>.method)

    public void openDevice() {
        // Created once and reused on later calls, as are the preferences and log dialogs.
        if (_openDialog == null) _openDialog = new OpenDialog(this);
        _openDialog.setVisible(true);
    }

    public void rediscover() {
        // Does nothing while no device is open; selectAllPorts checks the same way.
        if (Discover.root() != null) Discover.getInstance().rediscover();
    }

    public void preferences() {
        if (_prefDialog == null) _prefDialog = new PrefDialog(this);
        _prefDialog.setVisible(true);
    }

    public void showTrapLog() throws SocketException {
        TrapLog.getInstance().buildDialog(this).setVisible(true);
    }

    public void showLog() {
        if (_logDialog == null) {
            _logDialog = new LogDialog(this, _logWriter);
            _logDialog.setTitle(_AppName + " - SNMP Log");
        }
        _logDialog.setVisible(true);
    }

    public void selectAllPorts() {
        if (Discover.root() != null) _view.selectAll(AbstractPort.class);
    }

    /** Saves the data file and ends the program. */
    public void exit() {
        // The window position is copied into DM before the data file is written.
        DM._locationX = getX();
        DM._locationY = getY();
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(_DataFile));
            try {
                PrefDialog.save(out);
                LastOpened.getInstance().write(out);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            Util.errorMessage(ex);
        }
        System.exit(0);
    }
}
