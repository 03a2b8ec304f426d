package com.galtetix.lib.jnm;

import static com.galtetix.dm.MainWindowJobsTest.green;
import static com.galtetix.dm.MainWindowJobsTest.polled;
import static com.galtetix.dm.MainWindowJobsTest.port;
import static org.junit.Assert.*;

import com.galtetix.dm.*;
import com.galtetix.lib.snmp.*;
import com.galtetix.lib.util.Array;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.file.*;

import javax.swing.JTextArea;

import org.junit.*;

/** Traps from the open switch (stand-in 127.0.0.1) on the program's trap port, the chassis and the Trap Log. */
public class TrapLogTest {
    static DeviceManager _Dm;
    static PhysicalView _View;

    @BeforeClass
    public static void start() throws Exception {
        Switches.start();
        _Dm = new DeviceManager(null);
        _Dm.setVisible(true);
        // Read before open, because opening the switch may start TrapLog itself.
        boolean running = TrapLog.isRunning();
        _Dm.open("127.0.0.1", null, null);
        _View = Discover.getInstance().getView();
        // the first view opened in this JVM listens already; this one is the user's now
        if (running) TrapLog.getInstance().getSession().addTrapListener(_View);
        // MainWindowJobsTest's helpers green, port and polled are pointed at this view before they
        // are called.
        MainWindowJobsTest._View = _View;
        polled();
        _View.setStatusTimer(false);
    }

    @AfterClass
    public static void stop() throws Exception {
        TrapLog.getInstance().getSession().removeTrapListener(_View);
        _Dm.dispose();
    }

    /** A trap as SnmpPDU.decode gives a v1 trap: sysUpTime, the trap OID, then ifIndex. */
    static SnmpPDU pdu(String trap, int ifIndex) throws Exception {
        // Builds a trap PDU marked as version 1. For example, pdu("linkDown", 1) carries
        // sysUpTime.0 = 100 ticks, linkDown.0 as a null and ifIndex.1 = 1, which the log shows as
        // "linkDown.0 ifIndex.1=1|".
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.TRP2_REQ_MSG, new Array());
        pdu.setVersion(SnmpPDU.VERSION_1);
        pdu.setCommunity("public");
        pdu.setAddress(InetAddress.getByName("127.0.0.1"));
        pdu.addVar(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0), new SnmpTimeticks(100));
        // A trap given as a dotted OID starting with "1." is parsed as numbers; any other string
        // is looked up as a MIB name.
        pdu.addNull(new SnmpOID(trap.startsWith("1.") ? SnmpOID.stringToOid(trap) : MibNode.get(trap).getOid(), 0));
        pdu.addVar(new SnmpOID(MibNode.get("ifIndex").getOid(), ifIndex), new SnmpInt(ifIndex));
        return pdu;
    }

    /** Sends the trap from the switch's address to the program's trap port. */
    static void send(String trap, int ifIndex) throws Exception {
        SnmpOutputStream os = new SnmpOutputStream(1000);
        pdu(trap, ifIndex).encode(os);
        // The encoded bytes and their length are read from SnmpOutputStream's private _buf and
        // _pos fields.
        Field buf = SnmpOutputStream.class.getDeclaredField("_buf"), pos = SnmpOutputStream.class.getDeclaredField("_pos");
        buf.setAccessible(true);
        pos.setAccessible(true);
        // The log's current size is recorded before sending, so the wait below can tell when this
        // trap has been added.
        int n = TrapLog.getInstance()._data.size();
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            s.send(new DatagramPacket((byte[]) buf.get(os), pos.getInt(os), s.getLocalAddress(),
                TrapLog.getInstance().getSession().getLocalPort()));
        }
        // Waits up to 100 × 50 ms = 5 s for the log to grow, then 200 ms more before the caller
        // checks the view.
        for (int i = 0; i < 100 && TrapLog.getInstance()._data.size() == n; i++) Thread.sleep(50);
        Thread.sleep(200);
    }

    @Test
    public void trapsOnTheTrapPortRecolourPortsAndFillTheTrapLog() throws Exception {
        TrapLog.getInstance().clear();
        // Port 1 must stop being green after linkDown and be green again after linkUp.
        send("linkDown", 1);
        assertFalse(green(port(1)));
        send("linkUp", 1);
        assertTrue(green(port(1)));
        send("authFailure", 0);
        _Dm.showTrapLog();
        TrapLogDialog d = TrapLog.getInstance()._trapLogDialog;
        assertTrue(d.isShowing());
        assertEquals("127.0.0.1 linkDown.0 ifIndex.1=1|", d._model.getValueAt(0, 0) + " " + d._model.getValueAt(0, 2) + " " + d._model.getValueAt(0, 3));
        // sorted by Type
        d._table.getTableHeader().dispatchEvent(new MouseEvent(d._table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, 220, 5, 1, false));
        assertEquals("authFailure.0", d._model.getValueAt(0, 2));
        // Row 1 is now linkDown, and its editor shows the description with the | separator turned
        // into a newline.
        d._table.editCellAt(1, 3);
        JTextArea t = ((TrapLogDialog.DescriptionCellEditor) d._table.getColumn("Description").getCellEditor())._textArea;
        assertEquals("ifIndex.1=1\n", t.getText());
        assertTrue(t.isShowing());
        // Export... writes the table where the file dialog points
        Path dir = Files.createTempDirectory("traps");
        // The click runs on its own thread because the file dialog it opens blocks that thread
        // until the dialog is hidden.
        Thread x = new Thread(() -> d._buttons[0].doClick());
        x.start();
        FileDialog f = null;
        // Polls up to 5 s for the file dialog to show.
        for (int i = 0; i < 100 && f == null; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof FileDialog && w.isShowing()) f = (FileDialog) w;
        assertEquals("traps.txt", f.getFile());
        // Pointing the dialog at the temporary directory and hiding it lets the export write
        // traps.txt there.
        f.setDirectory(dir.toString());
        f.setVisible(false);
        x.join(5000);
        assertTrue(new String(Files.readAllBytes(dir.resolve("traps.txt"))).contains("linkUp.0"));
        // Clearing the linkUp entries leaves authFailure and linkDown. Clearing the selected first
        // row then leaves linkDown, and All empties the table.
        d._clearMenu.getItem(4).doClick(); // linkUp
        assertEquals(2, d._model.getRowCount());
        d._table.setRowSelectionInterval(0, 0);
        d._clearMenu.getItem(1).doClick(); // Selected
        assertEquals("linkDown.0", d._model.getValueAt(0, 2));
        d._clearMenu.getItem(0).doClick(); // All
        assertEquals(0, d._model.getRowCount());
        d.setVisible(false);
    }

    @Test
    public void trapsAreDispatchedByTheirOidFromTheOpenDeviceOnly() throws Exception {
        SnmpSession s = TrapLog.getInstance().getSession();
        SnmpPDU other = pdu("linkDown", 2);
        other.setAddress(InetAddress.getByName("127.0.0.2"));
        _View.trapReceived(s, other);
        _View.trapReceived(s, pdu("1.3.6.1.4.1.1872.2.1.0.3", 2));
        assertTrue(green(port(2)));
        String[][] boots = {{"warmStart", ": device has rebooted (warmstart)."}, {"coldStart", ": device has booted (coldstart)."}};
        for (String[] b : boots) {
            _View.trapReceived(s, pdu(b[0], 0));
            assertTrue(_Dm.getStatus().endsWith(b[1]));
            // After each reboot trap, waits up to 5 s for the status timer to run. It then waits
            // for a poll and stops the timer again, as start left it.
            for (int i = 0; i < 100 && !_View.isStatusTimerRunning(); i++) Thread.sleep(50);
            polled();
            _View.setStatusTimer(false);
        }
    }
}
