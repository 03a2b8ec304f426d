/*
 * Runs a file transfer on the switch from a form whose Set button is relabelled Transfer, with
 * radio buttons choosing the action and enabling only the matching filename fields. A set request
 * shows a non-modal progress dialog, switches to a wait cursor and lengthens the session timeout.
 * callback restores the timeout, then run re-reads the form, resets the cursor and hides the
 * dialog. isChanged counts a field as changed exactly when it is enabled.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditForm;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.RadioButtonPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class EditTftp extends EditForm
{
	static final int CFGFILENAME = 1;
	static final int DUMPFILENAME = 2;
	static final int IMAGEFILENAME = 3;
	static final int IMAGE = 4;
	static final int ACTION = 5;

	private int _originalTimeout;
	JDialog _dialog;

	public EditTftp(String[] vars)
	{
		super(vars);
	}

	public void build()
	{
		super.build();
		AbstractButton b = getButton('s');
		b.setText("Transfer");
		b.setActionCommand("set");

		ToggleListener listener = new ToggleListener();
		RadioButtonPanel p = (RadioButtonPanel)getComponentAt(ACTION);
		// Listens on the first four buttons of the action panel so that each choice updates the
		// filename fields.
		for ( int i = 0; i < 4; i++)
		{
			p.getButton(i).addActionListener(listener);
		}
		// The filename and image fields start disabled until an action is chosen.
		for ( int i = CFGFILENAME; i <= IMAGE; i++)
		{
			setEnabled(i, false);
		}
	}

	protected boolean isChanged(int index)
	{
		return getComponentAt(index).isEnabled();
	}

	protected void sendPdu(SnmpPDU pdu)
		throws SnmpException
	{
		if (pdu.getCommand() == SnmpPDU.SET_REQ_MSG)
		{
			_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_dialog = new JDialog(_parent, "Transfer in Progress", false);
			JTextArea text = new JTextArea("This operation may take a while.\nPlease wait patiently.");
			text.setEditable(false);
		 	text.setBackground((Color)UIManager.getDefaults().get("Label.background"));
			text.setBorder(new EmptyBorder(5, 5, 5, 5));
			_dialog.getContentPane().add(text);
			_dialog.pack();
			_dialog.setLocationRelativeTo(_parent);
			_dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			_dialog.setVisible(true);
			SnmpSession session = getSession();
			// The timeout is saved so that callback can restore it. 120000 ms gives the transfer
			// two minutes before the request times out.
			_originalTimeout = session.getTimeout();
			session.setTimeout(120000);
			session.send(pdu, this);
			setStatus("Transfer in progress");
		}
		else 
		{
			super.sendPdu(pdu);
		}
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
	{
		// _dialog is non-null only while a transfer started here is pending, so other requests
		// leave the timeout alone.
		if (_dialog != null)
		{
			session.setTimeout(_originalTimeout);
		}
		super.callback(session, reqid, pdu, timedOut);
	}

	public void run()
	{
		// After a transfer, get() re-reads the form before the dialog is cleared. Setting _dialog
		// to null makes later runs skip this block.
		if (_dialog != null)
		{
			get();
			_parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			_dialog.setVisible(false);
			_dialog = null;
			setStatus("Operation complete");
		}
		super.run();
	}

	class ToggleListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Keys on the first letter of the button label. 'i' enables the image and image
			// filename fields, 'c' the config filename and 'd' the dump filename; any other letter
			// disables all four.
			char c = ((JToggleButton)e.getSource()).getText().charAt(0);
			setEnabled(IMAGE, (c == 'i'));
			setEnabled(IMAGEFILENAME, (c == 'i'));
			setEnabled(CFGFILENAME, (c == 'c'));
			setEnabled(DUMPFILENAME, (c == 'd'));
		}
	}			
}
