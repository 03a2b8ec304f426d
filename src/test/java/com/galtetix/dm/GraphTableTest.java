/*
 * Tests the statistics GraphTable derives from polls that are pushed straight into its response
 * queue. Each response carries the uptime and two values at instance 7, and run turns the change
 * since the previous response into totals, averages, minimums, peaks and rates. page sets up the
 * table's state by hand in one of two layouts. In the single layout, each variable has a row with
 * value, total, average, minimum, peak and last rate in columns 1 to 6. In the multi layout,
 * instance 7 has one row with one rate column per variable.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.SnmpCounter;
import com.galtetix.lib.snmp.SnmpCounter64;
import com.galtetix.lib.snmp.SnmpGauge;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpTimeticks;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;

import org.junit.Test;

public class GraphTableTest {
    /** A page of two counters, one row per variable, or one row for instance 7 if multi. */
    static GraphTable page(boolean multi) {
        Array indexes = new Array();
        indexes.addElement(new int[] {7});
        GraphTable g = multi ? new GraphTable(new String[] {"a", "b"}, indexes) : new GraphTable(new String[] {"a", "b"});
        new DMDialog(null, null).setAttr(g, "t", "", null);
        g._data = new Array();
        // The single layout needs two rows and the multi layout only one, so i starts at 1 when
        // multi.
        for (int i = multi ? 1 : 0; i < 2; i++) g._data.addElement(new Object[7]);
        // The base and absolute arrays are sized for one instance of two variables.
        g._baseData = new double[2];
        g._absolute = new SnmpVar[1][2];
        g._baseAbsolute = new double[1][2];
        KTableModel m = new KTableModel();
        m.setHeaders(GraphTable._Headers);
        m.setData(g._data);
        g._table = new KTable(m);
        return g;
    }

    /** One poll response: uptime in seconds, then counters a and b of instance 7. */
    static void poll(GraphTable g, int secs, long a, long b) {
        poll(g, secs, new SnmpCounter(a), new SnmpCounter(b));
    }

    static void poll(GraphTable g, int secs, SnmpVar a, SnmpVar b) {
        queue(g, secs, a, b);
        g.run();
    }

    /** Queues a response without running it, as when several arrive before the event thread runs. */
    static SnmpPDU queue(GraphTable g, int secs, SnmpVar a, SnmpVar b) {
        SnmpPDU pdu = new SnmpPDU((byte) -94, new Array());
        // Uptime is given in hundredths of a second, secs × 100, and the rates are per second of
        // the uptime difference.
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 2, 1, 1, 3, 0}), new SnmpTimeticks(secs * 100L));
        // The two values sit at column 1 and column 2 of the table under 1.3.6.1.9, each at
        // instance 7.
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 9, 1, 7}), a);
        pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 9, 2, 7}), b);
        g._response.addElement(new Response(null, 0, pdu, false));
        return pdu;
    }

    static double cell(GraphTable g, int row, int col) {
        // Statistic cells hold a Double.
        return ((Double) ((Object[]) g._data.elementAt(row))[col]).doubleValue();
    }

    @Test
    public void clearRestartsCounterDeltasFromTheClearedValue() {
        GraphTable g = page(false);
        poll(g, 100, 1000, 0);
        poll(g, 105, 1500, 0);
        assertEquals(500, cell(g, 0, 2), 0); // cumulative
        g.clearAction();
        // After Clear, the total restarts from the value at the previous poll: 1800 − 1500 = 300.
        poll(g, 110, 1800, 0);
        assertEquals(300, cell(g, 0, 2), 0); // was 3300
        poll(g, 115, 2000, 0);
        assertEquals(500, cell(g, 0, 2), 0);
        assertEquals(40, cell(g, 0, 6), 0); // last rate: 200 in 5 s
        assertEquals(50, cell(g, 0, 3), 0); // average of the 10 s since Clear, was 500 / 15
        assertEquals(40, cell(g, 0, 4), 0); // minimum since Clear, was the 0 Clear put there
    }

    @Test
    public void ratesTotalsAveragesAndPeaksOfThreePollsAcrossAWrap() {
        GraphTable g = page(false);
        poll(g, 100, 1000, 4294967000L);
        poll(g, 105, 1500, 200); // b wrapped: 496 more
        poll(g, 115, 1700, 1200);
        // Worked: a rises by 500 in 5 s, then by 200 in 10 s, giving a total of 700, an average of
        // 700/15, a minimum of 20/s, a peak of 100/s and a last rate of 20/s. b rises by 496, then
        // by 1000, giving 1496, a minimum of 99.2/s and a peak of 100/s.
        double[][] want = {{700, 700 / 15.0, 20, 100, 20}, {1496, 1496 / 15.0, 99.2, 100, 100}};
        for (int r = 0; r < 2; r++)
            for (int c = 2; c < 7; c++) assertEquals(want[r][c - 2], cell(g, r, c), 1e-9);
        // Column 1 keeps the last raw counter.
        assertEquals(1700, ((SnmpCounter) ((Object[]) g._data.elementAt(0))[1]).getValue());
    }

    @Test
    public void responsesQueuedTogetherEachMeasureFromThePreviousOne() {
        GraphTable g = page(false);
        poll(g, 100, 1000, 0);
        // Queued but not run, so the next run handles both responses in order.
        queue(g, 105, new SnmpCounter(1500), new SnmpCounter(0));
        poll(g, 110, 2000, 0);
        // Each response is measured against the one before it: 500 in 5 s twice, so 1000 over the
        // 10 s gives 100, and each interval also gives 100.
        assertEquals(100, cell(g, 0, 3), 0); // average, was 1000 / 15 s
        assertEquals(100, cell(g, 0, 4), 0); // minimum, was 500 / 10 s
        g = page(true);
        poll(g, 100, 1000, 0);
        poll(g, 105, 1500, 0);
        queue(g, 110, new SnmpCounter(1800), new SnmpCounter(0)).setError(5); // an error last in the queue
        g.run();
        // The response carrying an error changes nothing, so this one is measured from the poll at
        // 105 s.
        poll(g, 110, 1800, 0);
        assertEquals(60, cell(g, 0, 1), 0); // 300 in 5 s, was 300 over the whole 110 s of uptime
    }

    @Test
    public void gaugesAddUpAndTimeTicksOnlyShow() {
        GraphTable g = page(false);
        // A gauge adds each later reading, so only 30 counts, and 30 / 5 s = 6 is the last rate.
        poll(g, 100, new SnmpGauge(50), new SnmpTimeticks(7));
        poll(g, 105, new SnmpGauge(30), new SnmpTimeticks(9));
        assertEquals(30, cell(g, 0, 2), 0); // each later value counts once
        assertEquals(6, cell(g, 0, 6), 0); // per second of the interval
        // The row for the time ticks shows the value only and computes no statistics.
        Object[] row = (Object[]) g._data.elementAt(1);
        assertEquals(9, ((SnmpTimeticks) row[1]).getValue());
        assertNull(row[2]);
    }

    @Test
    public void instanceRatesAcrossCounterAndCounter64Wraps() {
        GraphTable g = page(true);
        poll(g, 100, new SnmpCounter64(-1), new SnmpCounter(4294967295L)); // both at their top
        poll(g, 105, new SnmpCounter64(9), new SnmpCounter(9));
        // Counter64 going from −1, all bits set, to 9 is a rise of 10, as is the 32-bit counter
        // going from its top to 9; 10 / 5 s = 2.
        assertEquals(2, cell(g, 0, 1), 0);
        assertEquals(2, cell(g, 0, 2), 0);
    }

    @Test
    public void tablePagesPrintTheTitleAboveTheBody() throws Exception {
        GraphTable g = page(false);
        poll(g, 100, 1000, 0);
        // The table is never laid out in a window, so it and its header are sized by hand before
        // printing.
        g._table.setSize(g._table.getPreferredSize());
        g._table.getTableHeader().setSize(g._table.getTableHeader().getPreferredSize());
        g._table.setPrintTitle("Switch - IP");
        PrintTitlePageNum f = new PrintTitlePageNum();
        // The image covers the whole page of f and is clipped to its imageable area, as a print
        // job's graphics are.
        BufferedImage im = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D pg = im.createGraphics();
        pg.setColor(Color.white);
        pg.fillRect(0, 0, im.getWidth(), im.getHeight());
        pg.clip(new Rectangle2D.Double(f.getImageableX(), f.getImageableY(), f.getImageableWidth(), f.getImageableHeight()));
        assertEquals(Printable.PAGE_EXISTS, g._table.print(pg, f, 0));
        int ink = 0; // title pixels in the band above the body, which a print job clips away
        for (int y = (int) f.getImageableY() - 18; y < f.getImageableY(); y++)
            for (int x = 0; x < im.getWidth(); x++) ink += im.getRGB(x, y) == -1 ? 0 : 1;
        assertTrue(ink > 0);
        assertEquals(Printable.PAGE_EXISTS, g._table.print(pg, f, 1)); // 7 columns of 75 on 468
        // With only two pages across, a third page does not exist.
        assertEquals(Printable.NO_SUCH_PAGE, g._table.print(pg, f, 2));
    }

    @Test
    public void clearZeroesEveryColumnAndRebasesEveryCounterOfAnInstance() {
        GraphTable g = page(true);
        poll(g, 100, 1000, 100);
        poll(g, 105, 1500, 600);
        assertEquals(100, cell(g, 0, 2), 0); // rate of b: 500 in 5 s
        g.clearAction();
        assertEquals(0, cell(g, 0, 1), 0);
        assertEquals(0, cell(g, 0, 2), 0);
        // Clear zeroes both rates at once and rebases both counters: a goes from 1500 to 1800 in 5
        // s, which is 60, and b from 600 to 700, which is 20.
        poll(g, 110, 1800, 700);
        assertEquals(60, cell(g, 0, 1), 0);
        assertEquals(20, cell(g, 0, 2), 0);
        // Later polls measure from the new base: a rises 200 / 5 = 40 and b rises 50 / 5 = 10.
        poll(g, 115, 2000, 750);
        assertEquals(40, cell(g, 0, 1), 0);
        assertEquals(10, cell(g, 0, 2), 0);
    }
}
