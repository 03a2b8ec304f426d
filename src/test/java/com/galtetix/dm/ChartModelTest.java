/*
 * Checks how ChartModel samples table cells for line, pie and bar charts, that text columns are
 * rejected, and that ChartDialog switches chart kinds and stacking. JUnit builds a new instance
 * for each test, so one test's edits to _rows never reach another.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import javax.swing.JFrame;

import org.junit.Test;

public class ChartModelTest {
    /**
     * Each row holds a label then two numeric cells, under the headers A and B.
     */
    Object[][] _rows = {{"r1", 10.0, 30.0}, {"r2", 20.0, 0.0}};

    KTableModel model() {
        KTableModel m = new KTableModel();
        m.setHeaders(new String[] {" ", "A", "B"});
        Array data = new Array();
        for (Object[] r : _rows) data.addElement(r);
        m.setData(data);
        return m;
    }

    @Test
    public void severalRowsRollTwentySamplesOfTheirColumn() throws Exception {
        // A line series holds 20 points 5 apart, so before sampling x runs from -95 to 0 and
        // addRow(5) shifts the window to -90..5.
        ChartModel c = new ChartModel(model(), new int[] {0, 1}, new int[] {1}, ChartDialog.LINE, 5000);
        assertArrayEquals(new String[] {"r1", "r2"}, c.getSeriesLabels());
        assertEquals(-95, c.getXSeries(0)[0], 0);
        c.addRow(5, ChartDialog.LINE);
        double[] x = c.getXSeries(0), y = c.getYSeries(1);
        assertEquals(20, x.length);
        assertEquals(-90, x[0], 0);
        assertEquals(5, x[19], 0);
        assertEquals(20, y[19], 0);
        assertEquals(c.getHoleValue(), y[18], 0); // not sampled yet
    }

    @Test
    public void pieSlicesOfOneRowAreLabelledWithTheirShare() throws Exception {
        ChartModel c = new ChartModel(model(), new int[] {0}, new int[] {1, 2}, ChartDialog.PIE, 5000);
        c.addRow(0, ChartDialog.PIE);
        // Row r1 holds 10 and 30, so A has 10/40 = 25% and B 30/40 = 75%.
        assertArrayEquals(new String[] {"25% A", "75% B"}, c.getSeriesLabels());
        assertEquals(1, c.getYSeries(0).length);
        _rows[0][1] = _rows[0][2] = 0.0;
        c._model = model();
        // With both cells zero there is no total to share, so the labels drop the percentages.
        c.addRow(5, ChartDialog.PIE);
        assertArrayEquals(new String[] {"A", "B"}, c.getSeriesLabels()); // nothing to share
    }

    @Test
    public void rowsTimesColumnsChartRowsOverColumnsInPlace() throws Exception {
        KTableModel m = model();
        ChartModel c = new ChartModel(m, new int[] {0, 1}, new int[] {1, 2}, ChartDialog.BAR, 5000);
        // With several rows and several columns, the points are the column headers and each row is
        // a series.
        assertArrayEquals(new String[] {"A", "B"}, c.getPointLabels());
        _rows[1][1] = 25.0;
        c.addRow(5, ChartDialog.BAR);
        // Series 1 is row r2, whose cells now hold 25 and 0.
        assertArrayEquals(new double[] {25, 0}, c.getYSeries(1), 0);
    }

    @Test(expected = SnmpException.class)
    public void textIsNotCharted() throws Exception {
        // Column 0 holds the text labels, so sampling it throws SnmpException.
        new ChartModel(model(), new int[] {0}, new int[] {0, 1}, ChartDialog.LINE, 5000).addRow(0, ChartDialog.LINE);
    }

    @Test
    public void chartWindowSwitchesKindsAndStacking() throws Exception {
        Util.setClass(DeviceManager.class); // its icons, as the program sets it
        KTable t = new KTable(model());
        t.setRowSelectionInterval(0, 1);
        t.setColumnSelectionInterval(1, 1);
        ChartDialog d = new ChartDialog(new JFrame(), ChartDialog.AREA, t, "Switch IP", 5000);
        assertEquals("Switch IP, A", d.getTitle());
        int[] buttons = {0, 5, 3, 4, 0}; // Stacked, Bar, Line, Area, Stacked again
        // The expected chart type after each click of the matching button in buttons.
        int[] kinds = {12, 10, ChartDialog.LINE, 12, ChartDialog.AREA};
        for (int i = 0; i < kinds.length; i++) {
            d._controls[buttons[i]].doClick();
            assertEquals(kinds[i], d._chart.getDataView(0).getChartType());
            assertEquals(i != 2, d._controls[0].isEnabled()); // a line is never stacked
        }
        t.setColumnSelectionInterval(1, 2);
        try {
            // Two selected columns cannot make one pie, so construction fails.
            new ChartDialog(null, ChartDialog.PIE, t, "", 5000);
            fail();
        } catch (SnmpException ex) {
            assertEquals("Pie charts must have single dataset", ex.getMessage());
        }
        d.dispose();
    }
}
