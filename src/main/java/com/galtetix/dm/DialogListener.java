package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Opens device dialogs by the name of their static (JFrame, SnmpSession) factory, and runs the
 * device's menus and toolbar.
 */
public class DialogListener implements ActionListener {
    static DialogListener _Instance;
    /** The open device's dialog factories */
    Class _dialogClass;

    public static DialogListener getInstance() {
        if (_Instance == null) _Instance = new DialogListener();
        return _Instance;
    }

    /**
     * Calls the named factory of the dialog class, or the device action of that name on the root
     * element's class (applyConfig, ...). Returns null for an action.
     */
    DMDialog invoke(String method) throws Exception {
        Class[] types = {JFrame.class, SnmpSession.class};
        Method m;
        try {
            m = _dialogClass.getMethod(method, types);
        } catch (NoSuchMethodException ex) {
            m = Discover.root().getClass().getMethod(method, types);
        }
        try {
            Object d = m.invoke(null, new Object[] {Discover._Dm, Discover.getSession()});
            return d instanceof DMDialog ? (DMDialog) d : null;
        } catch (InvocationTargetException ex) {
            throw (Exception) ex.getTargetException();
        }
    }

    DMDialog show(DMDialog d, int[] index, String title) {
        if (d != null) {
            d.setIndex(index);
            d.setTitle(Discover.getSession().getHostAddress() + " - " + title);
            d.setLocation(Discover._Dm.getLocation());
            d.setVisible(true);
        }
        return d;
    }

    public DMDialog dialogAction(String method, PhysicalElement e) throws Exception {
        DMDialog d = invoke(method);
        // a switch-wide dialog keeps its own title, others are named after the element
        boolean own = d != null && d.getTitle().length() > 0 && e == Discover.root();
        return show(d, e.getIndex(), own ? d.getTitle() : e.toString());
    }

    /** One dialog for several elements; indexes holds each one's int[] index. */
    public DMDialog dialogAction(String method, Array indexes, boolean isPort) throws Exception {
        DMDialog d = invoke(method);
        if (d != null) {
            d._isMultiple = true;
            d._isMultiplePort = isPort;
            d._multipleIndeces = indexes;
        }
        return show(d, (int[]) indexes.elementAt(0), indexes.size() + (isPort ? " ports" : " elements"));
    }

    /** Reports errors itself and then returns null. */
    public DMDialog dialogAction(String method, int[] index) {
        try {
            DMDialog d = invoke(method);
            return show(d, index, d == null ? "" : d.getTitle());
        } catch (Exception ex) {
            Util.errorMessage(ex);
            return null;
        }
    }

    public void closeDeviceDialogs() {
        while (!DMDialog._Open.isEmpty()) ((DMDialog) DMDialog._Open.lastElement()).dispose();
    }

    /** Device menu items and toolbar buttons: their code names the dialog or action. */
    public void actionPerformed(ActionEvent e) {
        Properties p = Discover._Dm._deviceResources;
        String code = e.getActionCommand();
        String name = p.getProperty("menu." + code + (Util.isKeySet("menu.", code, p) ? ".method" : ".altmethod"));
        try {
            if (name != null) dialogAction(name, Discover.root());
        } catch (Exception ex) {
            Util.errorMessage(ex);
        }
    }
}
