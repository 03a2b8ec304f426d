package com.galtetix.dm;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

public class EditTableTest {
    @Test
    public void insertAfterLoadKeepsTheSelection() throws Exception {
        DMDialog d = new DMDialog(null, EditFormTest.mib("v"));
        EditTable t = new EditTable(new String[] {"v"}) {
            protected Point getDialogLocation() { return new Point(); }
        };
        d.setAttr(t, "t", "", null);
        t.build();
        t.get();
        for (int n : new int[] {1, 2, 0}) t._responses.addElement(t.new Response(null, 0, EditFormTest.row(n, 1), false));
        t.run();
        t._table.setRowSelectionInterval(1, 1);
        t._state = -96; // as insert() sets before reading the new row back
        t._responses.addElement(t.new Response(null, 0, EditFormTest.row(3, 1), false));
        t.run();
        assertEquals(3, t._table.getRowCount());
        assertEquals(1, t._table.getSelectionModel().getMaxSelectionIndex()); // ran to 3, past the table
        d.dispose();
    }
}
