/*
 * Checks that Enter typed in a text field, in a dialog watched by DialogKeyListener, triggers the
 * default button exactly once.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DialogKeyListenerTest {
    @Test
    public void enterInAFieldClicksTheDefaultButtonOnce() throws Exception {
        int[] clicks = new int[1];
        // Everything runs on the event thread, so the events are handled before invokeAndWait
        // returns; showing the dialog needs a display.
        SwingUtilities.invokeAndWait(() -> {
            JDialog d = new JDialog();
            JTextField f = new JTextField(10);
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> clicks[0]++);
            JPanel p = new JPanel();
            p.add(f);
            p.add(ok);
            d.getContentPane().add(p);
            d.getRootPane().setDefaultButton(ok);
            new DialogKeyListener(d);
            d.pack();
            d.setVisible(true);
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            d.dispose();
        });
        // A count of 1 rules out both a missed Enter and a second click from press plus release.
        assertEquals(1, clicks[0]);
    }
}
