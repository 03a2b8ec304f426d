/*
 * Tests how EditTable handles walk responses that are queued by hand and then run. A later read of
 * a single row, as during insert, keeps the user's selection. A send that throws ends the walk and
 * restores the button and cursor. Closing the delete confirmation deletes nothing. The table
 * helper builds a one-column page over the MIB and the do-nothing session from EditFormTest.
 */
package com.galtetix.dm;

import static org.junit.Assert.*;

import com.galtetix.lib.snmp.SnmpCallbackIf;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class EditTableTest {
    /** A one-column table built on dialog d, as a page of it. */
    static EditTable table(DMDialog d) {
        EditTable t = new EditTable(new String[] {"v"}) {
            protected Point getDialogLocation() { return new Point(); }
        };
        d.setAttr(t, "t", "", null);
        t.build();
        return t;
    }

    @Test
    public void insertAfterLoadKeepsTheSelection() throws Exception {
        DMDialog d = new DMDialog(null, EditFormTest.mib("v"));
        EditTable t = table(d);
        t.get();
        // Rows 1 and 2, then row 0, which lies past the table and ends the walk, leaving two rows.
        for (int n : new int[] {1, 2, 0}) t._responses.addElement(t.new Response(null, 0, EditFormTest.row(n, 1), false));
        t.run();
        t._table.setRowSelectionInterval(1, 1);
        t._state = -96; // as insert() sets before reading the new row back
        t._responses.addElement(t.new Response(null, 0, EditFormTest.row(3, 1), false));
        t.run();
        // The row read back, row 3, is added as a third row.
        assertEquals(3, t._table.getRowCount());
        assertEquals(1, t._table.getSelectionModel().getMaxSelectionIndex()); // ran to 3, past the table
        d.dispose();
    }

    @Test
    public void aWalkRequestThatCannotBeSentEndsTheWalk() throws Exception {
        DMDialog d = new DMDialog(null, EditFormTest.mib("v"));
        EditTable t = table(d);
        SnmpSession down = new SnmpSession() {
            public int send(SnmpPDU pdu, SnmpCallbackIf target) throws SnmpException {
                pdu.setAddress(InetAddress.getLoopbackAddress()); // as send fills it in before writing
                throw new SnmpException("Network is unreachable");
            }
        };
        // Replacing the session after build makes the next get send through the failing one.
        d._session = down;
        t.get(); // the first request
        assertEquals("Refresh", t._buttons[0].getText()); // was Stop, under a wait cursor
        assertEquals(Cursor.DEFAULT_CURSOR, t._table.getCursor().getType());
        // The exception's message is shown in the dialog's status line.
        assertEquals("Network is unreachable", d._status.getText());
        d._session = EditFormTest.mib("v");
        t.get();
        // The callback carries the failing session, and the request that follows row 1 throws
        // through it; the walk must still end, with the one row read.
        t.callback(down, 0, EditFormTest.row(1, 1), false); // the next request
        // An empty task run with invokeAndWait lets work that the callback posted to the event
        // thread finish before the checks.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("Refresh", t._buttons[0].getText());
        assertEquals(Cursor.DEFAULT_CURSOR, t._table.getCursor().getType());
        assertEquals(1, t._table.getRowCount());
        d.dispose();
    }

    @Test
    public void closingTheDeleteConfirmationDeletesNothing() throws Exception {
        DMDialog d = new DMDialog(new JFrame(), EditFormTest.mib("v"));
        boolean[] deleted = {false};
        EditTable t = new EditTable(new String[] {"v"}) {
            protected void delete() { deleted[0] = true; }
        };
        d.setAttr(t, "t", "", null);
        // Every 200 ms, sends a closing event to each visible JDialog, as a user closing the
        // confirmation window would.
        Timer close = new Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        });
        // A static flag that makes Delete ask first; the finally block turns it back off so later
        // tests are not affected.
        EditTable._ConfirmRowDeletion = true;
        close.start();
        try {
            // invokeAndWait blocks until the modal confirmation returns, which the timer forces.
            SwingUtilities.invokeAndWait(() -> t.actionPerformed(new ActionEvent(new JButton("Delete"), 0, "Delete")));
        } finally {
            close.stop();
            EditTable._ConfirmRowDeletion = false;
        }
        // delete is overridden only to record that it was called; closing the window must not
        // count as yes.
        assertFalse(deleted[0]);
        d.dispose();
    }
}
