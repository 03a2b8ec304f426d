/*
 * Checks that DialogListener.dialogAction opens a dialog through a static factory, looked up by
 * name on its dialog class, and hands the element's index to the page. It also checks that
 * closeDeviceDialogs detaches the page from its dialog and disposes that dialog.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.SnmpSession;

import java.net.InetAddress;

import javax.swing.JFrame;

import org.junit.Test;

public class DialogListenerTest {
    static DMDialogTest.Page _page;

    /**
     * The factory that dialogAction("make", e) reaches by name; it keeps its page in _page so the
     * test can inspect the page afterwards.
     */
    public static DMDialog make(JFrame f, SnmpSession s) {
        DMDialog d = new DMDialog(f, s);
        d.setAttr(_page = new DMDialogTest.Page(), "Page", "", null);
        return d;
    }

    @Test
    public void opensFactoryByNameWithTheElementsIndex() throws Exception {
        new DeviceManager(null);
        Discover.getSession().setAddress(InetAddress.getLoopbackAddress());
        // Pointing the dialog class at this test class makes dialogAction find make here.
        DialogListener.getInstance()._dialogClass = DialogListenerTest.class;
        PhysicalElement e = new PhysicalElement();
        e._index = new int[] {3};

        DMDialog d = DialogListener.getInstance().dialogAction("make", e);
        assertTrue(d.isShowing() && _page.isBuilt());
        assertArrayEquals(new int[] {3}, _page.getIndex());
        DialogListener.getInstance().closeDeviceDialogs();
        assertNull(_page._parent);
        assertFalse(d.isDisplayable());
        Discover._Dm.dispose();
    }
}
