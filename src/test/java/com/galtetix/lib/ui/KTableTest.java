/*
 * Checks KTable paste and undo, export to a file, copy, find and print paging on a small table.
 * table() builds the three-row model, and clip puts text on the system clipboard that paste reads,
 * so these tests need a real clipboard.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import com.galtetix.lib.util.Array;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class KTableTest {
    /** Rows a, b, c with values null, x, y; both columns editable. */
    static KTable table() {
        KTableModel m = new KTableModel();
        m.setHeaders(new String[] {"k", "v"});
        m.setEditable(new boolean[] {true, true});
        Array rows = new Array();
        // Each row array holds one slot more than the headers; row a's value cell is null so that
        // null handling can be checked.
        rows.addElement(new Object[] {"a", null, null});
        rows.addElement(new Object[] {"b", "x", null});
        rows.addElement(new Object[] {"c", "y", null});
        m.setData(rows);
        return new KTable(m);
    }

    static void clip(String text) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }

    @Test
    public void pasteStaysInTheSelectionAndUndoRestoresANullCell() {
        KTable t = table();
        KTableModel m = (KTableModel) t.getModel();
        clip("p\t1\nq\t2");
        t.setRowSelectionInterval(0, 0);
        t.setColumnSelectionInterval(0, 1);
        // The clipboard holds two rows but the selection is one row of two columns, so only row 0
        // takes "p" and "1"; row 1 keeps b and x.
        t.paste();
        assertEquals("p 1 b x", m.getValueAt(0, 0) + " " + m.getValueAt(0, 1) + " " + m.getValueAt(1, 0) + " " + m.getValueAt(1, 1));
        assertTrue(m.isChanged(0, 1));
        assertEquals(2, m.getChanged().size());
        // Action command "Z" undoes the paste, and the cell at (0, 1) must come back as null, not
        // as an empty string.
        t.actionPerformed(new ActionEvent(t, 0, "Z")); // Ctrl+Z
        assertNull(m.getValueAt(0, 1));
        t.clearSelection();
        clip("z");
        // With nothing selected, the paste starts at row 0, column 0.
        t.paste(); // at the top-left cell
        assertEquals("z", m.getValueAt(0, 0));
    }

    @Test
    public void exportCopyAndFindTakeANullCellAsEmpty() throws Exception {
        KTable t = table();
        Path p = Files.createTempFile("export", ".txt");
        t.export(p.toString());
        // Export writes the header line, then each row, with a tab after every cell; the null cell
        // comes out as a single space.
        assertEquals("k\tv\t\na\t \t\nb\tx\t\nc\ty\t\n", new String(Files.readAllBytes(p)));
        Files.delete(p);
        t.setRowSelectionInterval(0, 0);
        t.setColumnSelectionInterval(0, 1);
        t.copy();
        // Copying the selected row gives "a\t", with the null cell adding nothing.
        assertEquals("a\t", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        t.clearSelection();
        // Searching for "y" from no selection selects row 2, where it sits.
        t.find(true, "y", false, true, true);
        assertEquals(2, t.getSelectedRow());
    }

    @Test
    public void printGivesTheLastRowItsPage() throws Exception {
        KTable t = table();
        for (int i = 0; i < 3; i++) ((KTableModel) t.getModel()).getData().addElement(new Object[] {"d", "z", null});
        t.setRowHeight(16);
        // The three added rows make six; at 16 px each the table is 96 px tall.
        t.setSize(t.getPreferredSize()); // 6 rows, 96 px
        Graphics g = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics();
        Paper paper = new Paper();
        // 85 px for rows: 5 whole rows, the 6th on a second page
        paper.setImageableArea(0, 0, 600, 85 + t.getTableHeader().getHeight() + t.getRowMargin() + 2 * g.getFontMetrics().getHeight());
        PageFormat pf = new PageFormat();
        pf.setPaper(paper);
        assertEquals(Printable.PAGE_EXISTS, t.print(g, pf, 0));
        assertEquals(Printable.PAGE_EXISTS, t.print(g, pf, 1));
        // Page index 2 is past the last row, so print reports no such page.
        assertEquals(Printable.NO_SUCH_PAGE, t.print(g, pf, 2));
    }
}
