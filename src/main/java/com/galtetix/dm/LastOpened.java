/*
 * Keeps a menu of recently opened devices together with their community strings, held in static
 * state shared by every instance. init must run before record or read, because both add items to
 * the menu it stores. record adds a menu item for a new device, dropping the first menu item once
 * 21 are held. read and write save the list as a count followed by UTF strings, where "0" stands
 * for a missing community. Choosing an item reopens that device through Discover.
 */
package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;
import com.galtetix.lib.util.Sort;
import com.galtetix.lib.util.SortModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Last opened devices.
 */

public class LastOpened {

    final static int MAX = 21;
    /**
     * Keyed by device name; each value is {name, read community, write community}.
     */
    static Hashtable _Hash = new Hashtable(MAX);
    static JMenu _menu;
    static DeviceManager _dm;
    Listener _listener = new Listener();
    static LastOpened _instance;

    private LastOpened() {}

    public static LastOpened getInstance() {

        if (_instance == null) {
            _instance = new LastOpened();
        }
        return _instance;
    }

    static void init(JMenu menu, DeviceManager dm) {
        _menu = menu;
        _dm = dm;
        _menu.setEnabled(false);
    }

    void record(String deviceName, String readCommunity, String writeCommunity) {

        // Only a new name adds a menu item; a name already held just has its communities replaced.
        if (_Hash.get(deviceName) == null) {
            if (_Hash.isEmpty()) {
                _menu.setEnabled(true);
            } else if (_Hash.size() == MAX) {
                JMenuItem mi = (JMenuItem) _menu.getMenuComponent(0);
                _menu.remove(mi);
                _Hash.remove(mi.getText());
            }
            JMenuItem mi = new JMenuItem(deviceName);
            mi.addActionListener(_listener);
            _menu.add(mi);
        }
        String[] last = new String[3];
        last[0] = deviceName;
        last[1] = readCommunity;
        last[2] = writeCommunity;
        _Hash.put(deviceName, last);
    }

    class Listener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // A menu item's action command defaults to its text, which is the device name used as
            // the key.
            String[] last = (String[]) _Hash.get(e.getActionCommand());
            try {
                if (last != null) {
                    Discover.getInstance().open(e.getActionCommand(), last[1], last[2]);
                }
            } catch (SnmpException ex) {
                Util.errorMessage(ex.getMessage());
            } catch (Exception ex) {
                // Any failure other than an SnmpException just repaints the main window.
                Discover.getInstance();
                Discover._Dm.repaint();
            }
        }
    }

    void read(DataInputStream is) throws IOException {

        int n = is.readInt();
        for (int i = 0; i < n; i++) {
            String[] last = new String[3];
            last[0] = is.readUTF();
            for (int j = 1; j < 3; j++) {
                last[j] = is.readUTF();
                // "0" is read back as null, so it stands for no community and cannot hold a
                // literal "0".
                if (last[j].equals("0")) {
                    last[j] = null;
                }
            }
            _Hash.put(last[0], last);
            JMenuItem mi = new JMenuItem(last[0]);
            mi.addActionListener(_listener);
            _menu.add(mi);
        }
        if (n > 0) {
            _menu.setEnabled(true);
        }
    }

    void write(DataOutputStream out) throws IOException {
        Array lastOpened = new Array(_Hash.size());
        Enumeration elements = _Hash.elements();
        while (elements.hasMoreElements()) {
            lastOpened.addElement(elements.nextElement());
        }

        // Sorting by device name fixes the saved order, and so the menu order after the next read;
        // Hashtable order alone is unspecified.
        if (lastOpened.size() > 1) {
            Sort.quickSort(new LastSortModel(lastOpened), 0, lastOpened.size() - 1);
        }
        out.writeInt(lastOpened.size());
        for (int i = 0; i < lastOpened.size(); i++) {
            String[] last = (String[]) lastOpened.elementAt(i);
            out.writeUTF(last[0]);

            for (int j = 1; j < 3; j++) {
                String cmty = last[j];
                if (cmty == null) {
                    cmty = "0";
                }
                out.writeUTF(cmty);
            }
        }
    }

    /**
     * SortModel for the "Last Opened" menu to sort the array alphabetically.
     */
    class LastSortModel extends SortModel {
        /** Sort an array of String arrays alphabetically based on the String in [0] */
        public LastSortModel(Array a) {
            super(a);
        }

        /** LastOpened SortModel */
        public boolean lt(Object l, Object r) {
            // Null entries sort before any name.
            if (l == null) {
                return true;
            }
            if (r == null) {
                return false;
            }
            return ((String[]) l)[0].compareTo(((String[]) r)[0]) < 0;
        }
    }
}
