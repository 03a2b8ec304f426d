package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.dmdb.DmId;
import com.galtetix.dmdb.alteon.ace180.dialogs.*;
import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.util.Array;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** DeviceManager opens the stand-in switches (Switches) as a user would. */
public class OpenSwitchTest {
    static DeviceManager _Dm;

    @BeforeClass
    public static void start() throws Exception {
        Switches.start();
        _Dm = new DeviceManager(null);
    }

    @AfterClass
    public static void stop() {
        _Dm.dispose();
    }

    @Test
    public void opensTheSwitchAndDrawsNinePorts() throws Exception {
        _Dm.open("127.0.0.1", null, null);
        assertEquals(DmId.TYPE_AS180, DmId.getType());
        assertEquals("/com/galtetix/dmdb/alteon/ace180/", Discover.getDirectory());
        assertNotNull(MibNode.get("ipFwdNewCfgLocalIndex"));
        assertEquals(Dialogs83.class, DialogListener.getInstance()._dialogClass);
        Array e = _Dm._view.getElements();
        int ports = 0;
        for (int i = 0; i < e.size(); i++)
            if (e.elementAt(i) instanceof AbstractPort) ports++;
        assertEquals(9, ports);
    }

    @Test
    public void eachVersionGetsItsDialogs() throws Exception {
        Class[] c = {Dialogs5.class, Dialogs6.class, Dialogs8.class, Dialogs81.class};
        for (int i = 0; i < c.length; i++) {
            _Dm.open("127.0.0." + (i + 2), null, null);
            assertEquals(c[i], DialogListener.getInstance()._dialogClass);
        }
    }

    @Test
    public void wrongReadCommunityTimesOut() throws Exception {
        Discover.getSession().setTimeout(500);
        try {
            _Dm.open("127.0.0.1", "wrong", null);
            fail();
        } catch (SnmpException ex) {
            assertTrue(ex.getMessage().startsWith("127.0.0.1 timed out."));
        } finally {
            Discover.getSession().setTimeout(SnmpSession._Timeout);
        }
    }

    @Test
    public void unsupportedModelIsRefused() throws Exception {
        try {
            _Dm.open("127.0.0.6", null, null);
            fail();
        } catch (SnmpException ex) {
            assertEquals("Unsupported device: Alteon 110", ex.getMessage());
        }
    }

    @Test
    public void opensThroughTheCacheServer() throws Exception {
        Discover.getSession().setCacheServer(InetAddress.getByName("127.0.0.9"));
        Discover.getSession().setTimeout(500);
        try {
            _Dm.open("127.0.0.5", null, null);
            assertEquals(Dialogs81.class, DialogListener.getInstance()._dialogClass);
            // the poll after the open is answered through the cache server too
            AbstractPort p = (AbstractPort) _Dm._view.find(AbstractPort.class, 1);
            for (int i = 0; i < 60 && p._status == 0; i++) Thread.sleep(50);
            assertEquals(AbstractPort.UP_STATUS, p._status);
        } finally {
            Discover.getSession().setCacheServer(null);
            Discover.getSession().setTimeout(SnmpSession._Timeout);
        }
    }
}
