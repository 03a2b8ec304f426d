package com.galtetix.dmdb.alteon.ace180.dialogs;

import static com.galtetix.dmdb.alteon.ace180.dialogs.EditDialogsATest.edt;
import static com.galtetix.dmdb.alteon.ace180.dialogs.EditDialogsATest.find;

import static org.junit.Assert.*;

import com.galtetix.dm.*;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.CommandDispatcherTest;
import com.galtetix.lib.util.Array;
import com.klg.jclass.chart.JCChart;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.*;

import org.junit.*;

/** Each Graph dialog family opened as the Monitor menu (or a port's Graph button) opens it, against the stand-ins. */
public class GraphDialogsTest {
    /**
     * Created and shown once in start, shared by every test, and disposed in stop.
     */
    static DeviceManager _Dm;

    @BeforeClass
    public static void start() throws Exception {
        Switches.start();
        _Dm = new DeviceManager(null);
        _Dm.setVisible(true);
    }

    @AfterClass
    public static void stop() {
        _Dm.dispose();
    }

    @After
    public void close() throws Exception {
        edt(() -> { DialogListener.getInstance().closeDeviceDialogs(); return null; });
    }

    static JDialog shown() {
        // Returns the first showing DMDialog in Window.getWindows order, or null when none shows.
        for (Window w : Window.getWindows())
            if (w instanceof DMDialog && w.isShowing()) return (JDialog) w;
        return null;
    }

    /** Opens the switch at 127.0.0.host and runs the Monitor menu entry code. */
    static JDialog menu(int host, String code) throws Exception {
        _Dm.open("127.0.0." + host, null, null);
        // Dispatches the command and looks for the dialog in the same EDT task, so shown sees
        // whatever window the command opened. For example, menu(4, "gSLB180") opens 127.0.0.4.
        return edt(() -> { DialogListener.getInstance().actionPerformed(new ActionEvent(_Dm, 0, code)); return shown(); });
    }

    /** Shows tab i and waits up to 10 s for its table to pass ok. */
    static JTable tab(JDialog d, int i, Predicate<JTable> ok) throws Exception {
        edt(() -> { find(d, JTabbedPane.class).setSelectedIndex(i); return null; });
        // Checks up to 100 times; the sleep in the loop header runs after each failed check,
        // giving 100 × 100 ms = 10 s.
        for (int n = 0; n < 100; n++, Thread.sleep(100)) {
            JTable t = edt(() -> find(find(d, JTabbedPane.class).getSelectedComponent(), JTable.class));
            // A predicate that throws, such as getValueAt on a row that is gone, counts as not yet
            // passed, and polling goes on.
            if (t != null && edt(() -> { try { return ok.test(t); } catch (RuntimeException e) { return false; } })) return t; // rows may be reloading
        }
        throw new AssertionError("tab " + i + " of " + d.getTitle());
    }

    /** Rate column col of row is shown and above zero. */
    static Predicate<JTable> rate(int row, int col) {
        // A cell that is not a Double, such as one still empty, fails the test in the same way as
        // a rate of 0.
        return t -> t.getValueAt(row, col) instanceof Double && (Double) t.getValueAt(row, col) > 0;
    }

    static Predicate<JTable> rows(int n) {
        return t -> t.getRowCount() == n;
    }

    /** Clicks the button with this text or tooltip. */
    static boolean click(Component c, String text) throws Exception {
        // Searches depth first and clicks on the EDT only the first button whose text or tooltip
        // matches. Components that are not Containers give an empty array, so the recursion ends
        // there.
        if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText()) || text.equals(((AbstractButton) c).getToolTipText())))
            return edt(() -> { ((AbstractButton) c).doClick(); return true; });
        for (Component e : c instanceof Container ? ((Container) c).getComponents() : new Component[0])
            if (click(e, text)) return true;
        return false;
    }

    static int[] pixels(Component c) throws Exception {
        return edt(() -> {
            // Paints the component into an RGB image of its own size, so it must already have a
            // non-zero width and height; the pixels come back row by row.
            BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            c.paint(im.getGraphics());
            return im.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
        });
    }

    @Test
    public void switchRatesChartAsPollsArrive() throws Exception {
        JDialog d = menu(1, "gSwitch");
        JTable t = tab(d, 0, rate(0, 6)); // InReceives per second
        assertEquals("InReceives", t.getValueAt(0, 0));
        // Selects column 6 from row 0 to row 3; the second call extends the selection, so four
        // rows are charted.
        edt(() -> { t.changeSelection(0, 6, false, false); t.changeSelection(3, 6, true, false); return null; });
        click(d, "Line Chart");
        JFrame f = edt(() -> (JFrame) Arrays.stream(Frame.getFrames()).filter(w -> w.isShowing() && w.getTitle().endsWith("IP, LastValue")).findFirst().get());
        JCChart c = find(f, JCChart.class);
        int[] before = pixels(c);
        edt(() -> { find(d, JComboBox.class).setSelectedItem("1s"); return null; });
        // Waits 2500 ms, longer than the 2 s initial delay, so at least one new poll has redrawn
        // the chart before it is painted again.
        Thread.sleep(2500); // the timer restarts after its 2 s initial delay
        assertFalse(Arrays.equals(before, pixels(c)));
    }

    @Test
    public void portRatesOfOnePortAndOfSeveral() throws Exception {
        _Dm.open("127.0.0.1", null, null);
        // Graphs port 2 alone from an int array, then closes it so shown cannot return it when the
        // two-port dialog opens.
        tab(edt(() -> DialogListener.getInstance().dialogAction("graphPort", new int[] {2})), 0, rate(0, 6)); // InOctets
        close();
        Array ports = new Array();
        ports.addElement(new int[] {1});
        ports.addElement(new int[] {3});
        // Ports 1 and 3 are passed as an Array of int arrays, with true as the third argument, and
        // port 3 becomes row 1.
        JTable t = tab(edt(() -> DialogListener.getInstance().dialogAction("graphPort", ports, true)), 0, rate(1, 1));
        assertEquals("Port: 3", t.getValueAt(1, 0));
    }

    @Test
    public void slbOfFiveWalksHighCapacityOctets() throws Exception {
        JTable t = tab(menu(2, "gSLB"), 0, rows(3)); // the walk re-sends each Counter64 it got
        assertEquals("6", t.getValueAt(2, 0).toString());
    }

    @Test
    public void slbClearsSessionStatsOrShowsWhyNotAndGraphsTheReportedServers() throws Exception {
        JDialog d = menu(4, "gSLB180");
        tab(d, 0, rows(3).and(t -> t.getCursor().getType() == Cursor.DEFAULT_CURSOR)); // the walk has ended, so Refresh no longer reads Stop
        click(d, "Clear Session Stats");
        // After Clear Session Stats, column 2 of rows 0 and 2 must read 0.
        tab(d, 0, t -> "0".equals(t.getValueAt(0, 2).toString()) && "0".equals(t.getValueAt(2, 2).toString()));
        JTable t = tab(d, 1, rate(2, 2)); // total sessions of real server 3
        assertEquals("3", t.getValueAt(2, 0));
        SnmpSession s = Discover.getSession();
        String write = s.getWriteCommunity();
        int timeout = s.getTimeout();
        // The session's write community and timeout are restored in the finally block, so later
        // tests get the original settings back even when the check fails.
        s.setWriteCommunity("public"); // the stand-in answers no set in the read community
        s.setTimeout(300);
        try {
            tab(d, 0, rows(3).and(u -> u.getCursor().getType() == Cursor.DEFAULT_CURSOR));
            // With a 300 ms timeout, the refused set must surface as an error whose message starts
            // with "Timeout!". The click's checked exception is wrapped so it fits the Runnable.
            assertTrue(CommandDispatcherTest.error(() -> {
                try { click(d, "Clear Session Stats"); } catch (Exception e) { throw new RuntimeException(e); }
            }).startsWith("Timeout!"));
        } finally {
            s.setWriteCommunity(write);
            s.setTimeout(timeout);
        }
    }

    @Test
    public void gslbRatesOfTheRemoteServers() throws Exception {
        assertEquals("2", tab(menu(5, "gGSLB"), 0, rate(1, 1)).getValueAt(1, 0));
    }

    @Test
    public void ipInformationTablesAndRates() throws Exception {
        JDialog d = menu(1, "gIP");
        tab(d, 0, rows(3)); // routes
        // Tab 2 must hold 9 rows, and tab 4's rate is read from row 9, the InSegs row.
        assertEquals("100Mbps", tab(d, 2, rows(9)).getValueAt(0, 4)); // ifSpeed as MibVariableFormat shows it
        assertEquals("InSegs", tab(d, 4, rate(9, 6)).getValueAt(9, 0));
    }

    @Test
    public void virtualRouterRatesAndStates() throws Exception {
        JDialog d = menu(4, "gVR");
        tab(d, 0, rate(0, 6)); // advertisements in
        assertEquals("master", tab(d, 1, rows(2)).getValueAt(0, 1).toString());
    }

    @Test
    public void urlPathHits() throws Exception {
        tab(menu(3, "gURL"), 1, rows(2)); // 6.x: a table of path hits
        close();
        assertEquals("2", tab(menu(1, "gURL"), 1, rate(1, 1)).getValueAt(1, 0));
    }

    @Test
    public void filterFiringRates() throws Exception {
        assertEquals("10", tab(menu(2, "gFilters"), 0, rate(0, 1)).getValueAt(2, 0));
    }

    @Test
    public void bandwidthContracts() throws Exception {
        JDialog d = menu(5, "gBWM");
        assertEquals("bronze", tab(d, 0, rows(2)).getValueAt(1, 1).toString());
        assertEquals("9", tab(d, 1, rows(2)).getValueAt(0, 0).toString());
    }
}
