/*
 * Checks that CommandDispatcher shows an exception from the invoked method in an error dialog, and
 * ignores an item that names no method. The error helper runs the job on a new thread and polls
 * the event thread for a dialog titled ERROR, reading its message and closing it.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CommandDispatcherTest {
    public static class Target {
        public void boom() {
            throw new AssertionError("boom");
        }
    }

    /** Runs job on another thread and returns the message of the error dialog it shows, closing it, or null. */
    public static String error(Runnable job) throws Exception {
        Thread t = new Thread(job);
        t.start();
        String[] m = new String[1];
        // Polls every 50 ms for at most 100 rounds, about five seconds, and stops once a message
        // is found or the job ends.
        for (int i = 0; i < 100 && m[0] == null && t.isAlive(); i++, Thread.sleep(50))
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog && "ERROR".equals(((JDialog) w).getTitle())) {
                        // The option pane is taken as the dialog's first content component;
                        // setting its value closes the dialog so the job thread can finish.
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        m[0] = p.getMessage().toString();
                        p.setValue(0);
                    }
            });
        t.join(5000);
        return m[0];
    }

    @Test
    public void anErrorInTheMethodIsShownAndAnItemWithoutMethodDoesNothing() throws Exception {
        Properties r = new Properties();
        // The method key for command "b" names the Target method that the action with command "b"
        // calls.
        r.setProperty("menu.b.method", "boom");
        CommandDispatcher d = new CommandDispatcher(new Target(), r);
        assertEquals("boom: java.lang.AssertionError: boom", error(() -> d.actionPerformed(new ActionEvent(this, 0, "b"))));
        JCheckBoxMenuItem mi = new JCheckBoxMenuItem("c");
        mi.setActionCommand("c");
        // "c" has no method key, so no dialog appears and error returns null once the job ends.
        assertNull(error(() -> d.itemStateChanged(new ItemEvent(mi, ItemEvent.ITEM_STATE_CHANGED, mi, ItemEvent.SELECTED))));
    }
}
