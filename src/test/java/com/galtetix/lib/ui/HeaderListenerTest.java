/*
 * Checks HeaderListener sorting through a header click. The click reorders the model rows and
 * swaps the header renderer for one that shows an arrow icon on the sorted column; reset puts back
 * the original renderer. The second test checks that the arrow follows the view position of a
 * moved column.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import com.galtetix.lib.util.Array;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class HeaderListenerTest {
    @Test
    public void firstClickSortsAscendingWithArrowAndResetDropsIt() {
        Array rows = new Array();
        for (int n : new int[] {2, 3, 1}) rows.addElement(new Object[] {n, null});
        KTableModel m = new KTableModel();
        m.setHeaders(new String[] {"n"});
        m.setData(rows);
        KTable t = new KTable(m);
        JTableHeader h = t.getTableHeader();
        TableCellRenderer plain = h.getDefaultRenderer();
        HeaderListener l = new HeaderListener();
        // x = 5 falls in the first column, so the sort is by "n" and 1 moves to the top.
        l.mouseClicked(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals(1, m.getValueAt(0, 0)); // was 3
        // Row -1 asks for the header cell of view column 0.
        JLabel c = (JLabel) h.getDefaultRenderer().getTableCellRendererComponent(t, "n", false, false, -1, 0);
        assertSame(HeaderListener.getDownImage(), c.getIcon());
        l.reset(t); // Refresh reloads the rows unsorted
        assertSame(plain, h.getDefaultRenderer());
    }

    @Test
    public void theArrowFollowsAColumnDraggedElsewhere() {
        Array rows = new Array();
        for (int n : new int[] {2, 1}) rows.addElement(new Object[] {"r" + n, n, null});
        KTableModel m = new KTableModel();
        m.setHeaders(new String[] {"name", "n"});
        m.setData(rows);
        KTable t = new KTable(m);
        // After the move, view column 0 shows model column 1. A click at x = 5 therefore sorts by
        // "n", and the model value at row 0, column 1 becomes 1.
        t.moveColumn(1, 0); // "n" is now first
        JTableHeader h = t.getTableHeader();
        new HeaderListener().mouseClicked(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals(1, m.getValueAt(0, 1));
        JLabel c = (JLabel) h.getDefaultRenderer().getTableCellRendererComponent(t, "n", false, false, -1, 0);
        assertSame(HeaderListener.getDownImage(), c.getIcon());
        // The unsorted "name" header, now at view column 1, gets no icon.
        c = (JLabel) h.getDefaultRenderer().getTableCellRendererComponent(t, "name", false, false, -1, 1);
        assertNull(c.getIcon());
    }
}
