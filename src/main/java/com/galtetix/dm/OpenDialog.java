/*
 * Asks for a device name plus read and write community strings, and opens the device through
 * DeviceManager. The community fields are password fields that start as "public" and "private".
 * Each time the dialog is shown it fills in the current session's host address if there is one. An
 * error keeps the dialog open.
 */
package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.ui.DialogKeyListener;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class OpenDialog extends JDialog implements ActionListener {

    static String[] _Labels = {
        "Device Name:", "Read Community:", "Write Community:",
    };
    JTextField[] _value;
    DeviceManager _dm;

    public OpenDialog(JFrame parent) {
        super(parent, DeviceManager._AppName + " - Open Device");
        // The parent frame must be a DeviceManager, or this cast fails.
        _dm = (DeviceManager) parent;
        _value = new JTextField[_Labels.length];
        _value[0] = new JTextField(15);
        _value[1] = new JPasswordField("public", 15);
        _value[2] = new JPasswordField("private", 15);

        DialogUtil.buildDialog(
                this,
                parent,
                DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _value));

        // The default button is relabelled, and since its action command follows its text,
        // actionPerformed sees 'O'.
        getRootPane().getDefaultButton().setText("Open");
        new DialogKeyListener(this);
    }

    public void setVisible(boolean b) {
        if (b) {
            _value[0].grabFocus();
            Discover.getInstance();
            // Prefills the address of the device of the current session when it has one.
            InetAddress host = Discover.getSession().getAddress();
            if (host != null) {
                _value[0].setText(host.getHostAddress());
            }
        }
        super.setVisible(b);
    }

    public void actionPerformed(ActionEvent e) {
        char cmd = ((JButton) e.getSource()).getActionCommand().charAt(0);

        if (cmd == 'O') { // Open
            try {
                // An empty name is rejected; on this or any failure from open the dialog stays
                // visible.
                if (_value[0].getText().equals("")) {
                    throw new SnmpException("You must enter a device name");
                }
                _dm.open(_value[0].getText(), _value[1].getText(), _value[2].getText());
                setVisible(false);
            } catch (Exception ex) {
                Util.errorMessage(ex);
            }
            return;
        }
        // Any other button just hides the dialog.
        setVisible(false);
    }
}
