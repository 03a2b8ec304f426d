/*
 * Checks that SelectionTableDialog's chooser marks the members given in its bitmap once the
 * chooser is loaded, even when a member's row never arrives, and that it marks them again after
 * Refresh reloads it.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import static org.junit.Assert.*;

import com.galtetix.dm.EditFormTest;
import com.galtetix.lib.snmp.SnmpSession;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SelectionTablePanelTest {
    /** Walks filter rows 1, 3 and 4 into the chooser. */
    static void load(SelectionTablePanel p, SnmpSession s) throws Exception {
        // Feeds the rows to callback directly.
        for (int n : new int[] {1, 3, 4, 0}) p.callback(s, 0, EditFormTest.row(n, 1), false);
        // An empty task waits until the EDT has run everything the callbacks queued before it, so
        // the selection can be read afterwards.
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    public void preselectsMembersPastAMissingRowAndAgainAfterRefresh() throws Exception {
        SnmpSession s = EditFormTest.mib("v");
        // The port is a member of filters 2 and 3; filter 2 has no row.
        SelectionTableDialog d = new SelectionTableDialog(null, true, 1, BitMap.getBitmap(new int[] {2, 3}),
            s, new String[] {"v"}, "v", "v");
        d.setVisible(true);
        load(d._chooser, s);
        assertArrayEquals(new int[] {3}, d._chooser.getSelectedItems()); // was none
        // The event's source is a button labelled Refresh, which actionPerformed receives as if
        // that button were clicked.
        SwingUtilities.invokeAndWait(() -> d._chooser.actionPerformed(new ActionEvent(new JButton("Refresh"), 0, null)));
        load(d._chooser, s);
        assertArrayEquals(new int[] {3}, d._chooser.getSelectedItems());
        d.dispose();
    }
}
