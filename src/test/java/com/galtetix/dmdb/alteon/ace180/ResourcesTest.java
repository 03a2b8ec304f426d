/*
 * For each version in VERSIONS, sets DmId's type and version and the Discover key states by
 * reflection. It then checks that Util.getDialogClass picks the expected Dialogs class. Each
 * default action and each menu or toolbar method must resolve to a static (JFrame, SnmpSession)
 * method on that class or on Chassis. Every public method of the dialog class that returns
 * DMDialog, apart from the virtual-services factories, must be reached by some type and key
 * combination. ui.properties is loaded again before each test.
 */
package com.galtetix.dmdb.alteon.ace180;

import static org.junit.Assert.*;

import com.galtetix.dm.DMDialog;
import com.galtetix.dm.Discover;
import com.galtetix.dmdb.DmId;
import com.galtetix.dmdb.alteon.ace180.elements.Chassis;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

public class ResourcesTest {
    static final String DIR = "/com/galtetix/dmdb/alteon/ace180/";
    static final int[] TYPES = {1, 2, 3, 4, 8, 9};
    /** A version in each range and the Dialogs class it opens with (8.2 and 7 fall back to Dialogs8). */
    static final String[][] VERSIONS = {{"5.2.21", "Dialogs5"}, {"6.0.3", "Dialogs6"}, {"7.0", "Dialogs8"},
        {"8.0.10", "Dialogs8"}, {"8.1.2", "Dialogs81"}, {"8.2.1", "Dialogs8"}, {"8.3.1", "Dialogs83"}, {"9.0", "Dialogs83"}};
    Properties p = new Properties();

    @Before
    public void load() throws Exception {
        Util.setClass(getClass());
        Util.load(p, DIR + "ui.properties");
    }

    /**
     * Writes a field by name, with o null for a static field; getDeclaredField sees only c's own
     * fields, not inherited ones.
     */
    static void set(Class c, Object o, String f, Object v) throws Exception {
        Field x = c.getDeclaredField(f);
        x.setAccessible(true);
        x.set(o, v);
    }

    static Object get(Class c, Object o, String f) throws Exception {
        Field x = c.getDeclaredField(f);
        x.setAccessible(true);
        return x.get(o);
    }

    /** What DmId.get and the key probe would leave: type, version, GSLB and BWM keys on or off. */
    static void device(int type, String version, boolean keys) throws Exception {
        set(DmId.class, null, "_type", type);
        set(DmId.class, null, "_version", SnmpOID.stringToOid(version));
        // Each key object is marked discovered and its _state is copied from its own _on or _off
        // field, so it reads as already probed.
        for (String k : new String[] {"_gslbKey", "_bwmKey"}) {
            Object s = get(Discover.class, Discover.getInstance(), k);
            set(s.getClass(), s, "_discovered", true);
            set(s.getClass(), s, "_state", get(s.getClass(), s, keys ? "_on" : "_off"));
        }
    }

    /** Fails unless d (or Chassis, for the device actions) has the static (JFrame, SnmpSession) method m. */
    static void resolves(Class d, String m) {
        for (Class c : new Class[] {d, Chassis.class}) {
            try {
                // getMethod finds only public methods, inherited ones included; a method that is
                // found but is not static doesn't count, and the loop goes on to Chassis.
                if (Modifier.isStatic(c.getMethod(m, JFrame.class, SnmpSession.class).getModifiers())) return;
            } catch (NoSuchMethodException e) {
            }
        }
        fail(d.getSimpleName() + " has no " + m);
    }

    @Test
    public void dialogClassMenusAndDefaultActions() throws Exception {
        for (String[] v : VERSIONS) {
            Set<String> reached = new HashSet<>();
            Class d = null;
            for (int t : TYPES) {
                for (boolean keys : new boolean[] {true, false}) {
                    device(t, v[0], keys);
                    String n = Util.getDialogClass(p);
                    // A null class name falls back to Dialogs8, which the 7.0 and 8.2.1 rows
                    // expect.
                    d = Class.forName(n != null ? n : "com.galtetix.dmdb.alteon.ace180.dialogs.Dialogs8");
                    assertEquals(v[0], v[1], d.getSimpleName());
                    for (String a : new String[] {"EditSwitch", "EditPort", "GraphSwitch", "GraphPort"}) {
                        String m = Util.getActionDefault(p, a);
                        // An Edit... action must map to a method whose name starts with "edit",
                        // and a Graph... action to one whose name doesn't.
                        assertEquals(v[0] + " " + t + " " + a, a.startsWith("Edit"), m.startsWith("edit"));
                        resolves(d, m);
                        reached.add(m);
                    }
                    Hashtable items = new Hashtable();
                    Util.buildMenubar(p, items, null);
                    Util.buildToolbar(p, items, null);
                    for (Object c : items.keySet()) {
                        // Items whose key is set use ".method" and the others ".altmethod"; items
                        // with neither property have no method and are skipped.
                        String m = p.getProperty("menu." + c + (Util.isKeySet("menu.", (String) c, p) ? ".method" : ".altmethod"));
                        if (m != null) {
                            resolves(d, m);
                            reached.add(m);
                        }
                    }
                }
            }
            // the virtual-services factories open from the SLB pages' "Services..." button
            for (Method m : d.getMethods()) {
                // d is the class from the last type and key pass; every pass for a version has
                // already asserted the same class name.
                if (m.getReturnType() == DMDialog.class && !m.getName().startsWith("editVirtual_Services"))
                    assertTrue(v[0] + " " + m.getName(), reached.contains(m.getName()));
            }
        }
    }
}
