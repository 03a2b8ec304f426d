package com.galtetix.dm;

import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.DialogKeyListener;
import com.galtetix.lib.ui.DialogUtil;
import com.galtetix.lib.ui.FieldPanel;
import com.galtetix.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog to change preferences.
 * 
 */
public class PrefDialog extends JDialog implements ActionListener
{
    /**
     * Version of the saved preference data format.
     */
    static final int VERSION = 4;

    /**
     * The array length fixes how many value components are built; the null entry lines up with the
     * Enable checkbox, which carries its own text.
     */
    static final String[] _PollLabels =
        {"Status Interval:", null};
    /** Value fields for periodic polling of slot/port status. */
    JComponent _pollValue[];
    JLabel _pollLabels[];

    JLabel _snmpLabels[];
    /**
     * Positions here must match the _snmpValue indices 0 to 6 used in setVisible, enableTrapFields
     * and actionPerformed.
     */
    static final String[] _SnmpLabels = {"Retry Count:","Timeout:",null,null,
                                         "Max Traps in Log:","Trap Port:",null};

    /** Value fields for setting SNMP parameters. */
    JComponent _snmpValue[];

    DeviceManager _dm;


    /**
     * Constructor: create the dialog.
     */
    public PrefDialog(JFrame frame)
    {
        super(frame,DeviceManager._AppName + " - Properties");
        // The owner frame must be a DeviceManager, or this cast throws ClassCastException.
        _dm = (DeviceManager)frame;

        // Polling panel
        _pollValue = new JComponent[_PollLabels.length];
        
        _pollValue[0] = new FieldPanel(4,new JLabel(" secs"));
        _pollValue[1] = new JCheckBox("Enable",true);
        ((JCheckBox)_pollValue[1]).addActionListener(this);
        _pollLabels = DialogUtil.buildLabels(_PollLabels);
        JPanel pollPanel = DialogUtil.buildPanel(_pollLabels,_pollValue);
        pollPanel.setBorder(BorderFactory.createTitledBorder("Polling"));

        // SNMP parameter panel
        _snmpValue = new JComponent[_SnmpLabels.length];
        _snmpValue[0] = new FieldPanel(2,0,5,null);
        _snmpValue[1] = new FieldPanel(3,3,30,"secs");
        _snmpValue[2] = new JCheckBox("Trace");
        _snmpValue[3] = new JCheckBox("Listen for Traps");
        ((JCheckBox)_snmpValue[3]).addActionListener(this);
        _snmpValue[4] = new FieldPanel(5,1,10000,null);
        _snmpValue[5] = new JTextField(4);
        _snmpValue[6] = new JCheckBox("Confirm row deletion");
        _snmpLabels = DialogUtil.buildLabels(_SnmpLabels);
        JPanel snmpPanel = DialogUtil.buildPanel(_snmpLabels,_snmpValue);        
        snmpPanel.setBorder(BorderFactory.createTitledBorder("SNMP"));

        // Stack the two panels
        JPanel fields = new JPanel(new BorderLayout());
        fields.add("North",pollPanel);
        fields.add("South",snmpPanel);
        
        // Build the dialog
        DialogUtil.buildDialog(this,frame,fields);
        
        // Attach key handling to the dialog
        new DialogKeyListener(this);
    }


    /**
     * Accessor method to display dialog.
     * @param show If TRUE, display dialog
     */
    public void setVisible(boolean show)
    {
        // Fields are reloaded from the current settings on every show, so edits left by Cancel are
        // discarded.
        if (show)
        {
            // Set focus on first field
            ((FieldPanel)_pollValue[0]).getField().grabFocus();

            // Load "Polling" fields
            ((FieldPanel)_pollValue[0]).setText(
                Integer.toString(PhysicalView._StatusPollInterval));
            ((JCheckBox)_pollValue[1]).setSelected(
                PhysicalView._StatusPollTimerEnable);
            // setSelected does not fire an ActionEvent, so the enabled state has to be applied
            // here by hand.
            enablePollFields(PhysicalView._StatusPollTimerEnable);
            
            // Load SNMP fields
            ((FieldPanel)_snmpValue[0]).setText(
                Integer.toString(Discover.getSession().getRetries()));
            ((FieldPanel)_snmpValue[1]).setText(
                Integer.toString(Discover.getSession().getTimeout() / 
                1000));
            ((JCheckBox)_snmpValue[2]).setSelected(
                SnmpSession.isTrace());
            ((JCheckBox)_snmpValue[3]).setSelected(Discover._IsTrapRegisterNeeded);  
            ((FieldPanel)_snmpValue[4]).setText(Integer.toString(TrapLog._Max));
            ((JTextField)_snmpValue[5]).setText(Integer.toString(TrapLog._Port));
            // Called after the checkbox is loaded for the same reason; the port field also depends
            // on whether the trap log is running.
            enableTrapFields(Discover._IsTrapRegisterNeeded);
            ((JCheckBox)_snmpValue[6]).setSelected(EditTable._ConfirmRowDeletion);
        }
        super.setVisible(show);
        _dm.repaint();
    }


    /**
     * Enable/disable fields and labels in Polling panel, except the
     * last row holding the enable checkbox.
     * @param enable If TRUE, enable fields and labels; if FALSE,
     * disable
     */
    void enablePollFields(boolean enable)
    {
        // The last row, the Enable checkbox, stays enabled so polling can be switched back on.
        for (int i = 0; i < (_pollValue.length - 1); i++)
        {
            _pollValue[i].setEnabled(enable);
            _pollLabels[i].setEnabled(enable);
        }
    }
    
    
    /**
     * Enable/disable the trap fields and labels in the SNMP panel.
     * The trap port stays disabled while the trap log is running.
     * @param enable If TRUE, enable fields and labels; if FALSE,
     * disable
     */
    void enableTrapFields(boolean enable)
    {
    		_snmpValue[4].setEnabled(enable); // max traps
    		_snmpLabels[4].setEnabled(enable);
    		// While the log runs, only the port field is disabled; its label keeps whatever state
    		// it had.
    		if(TrapLog.isRunning())
    			_snmpValue[5].setEnabled(false);
    		else
    		{
    			_snmpValue[5].setEnabled(enable); // trap port
    			_snmpLabels[5].setEnabled(enable);
    		}
    	}

    /**
     * Handle actions for buttons in dialog.
     * @param evt Event object -- to get source of event
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Checkbox events are matched first; any other source is treated as a JButton.
        if (evt.getSource() == _pollValue[1])
        {
            // Enable/disable polling fields
            enablePollFields(((JCheckBox)evt.getSource()).isSelected());
        }
        else if (evt.getSource() == _snmpValue[3])
        {
            // Enable/disable trap fields
            enableTrapFields(((JCheckBox)evt.getSource()).isSelected());
        }
        else
        {
        	// The user clicked either the OK or the Cancel button.
               char ch = ((JButton)evt.getSource()).getActionCommand().charAt(0);
            int newval;
            // Any action command not starting with 'O' is handled as Cancel.
            if (ch == 'O')
            {
                // Every value is read and checked before any is applied, so a parse failure or a
                // rejected poll interval keeps all settings and the dialog stays open.
                try
                {
                    // user clicked OK
                    // Get parameters
                    newval = ((FieldPanel)_snmpValue[0]).getInt();
                    int timeout = ((FieldPanel)_snmpValue[1]).getInt();
                    int max = ((FieldPanel)_snmpValue[4]).getInt(); // maxLogSize
                    // A disabled port field, unchecked or with the log running, leaves
                    // TrapLog._Port unchanged.
                    int port = TrapLog._Port;
                    if(_snmpValue[5].isEnabled()) // only get the value if the trap port can be set
                    {
                    	// Empty or non-numeric text throws NumberFormatException, which the catch
                    	// below reports.
                    	port = Integer.parseInt(((JTextField)_snmpValue[5]).getText());
                    }
                    int interval = Integer.parseInt(((FieldPanel)_pollValue[0]).getText());
                    // Verify poll period > retries x timeout
                    int retries;
                    // Zero retries still means one attempt for this check.
                    if(newval == 0)
                    {
                    	retries = 1;
                    } else {
                    	retries = newval;
                    }
                    // Both sides are in seconds, e.g. timeout 3 and retries 2 require an interval
                    // above 6; 6 itself is rejected.
                    if (interval <=
                        (timeout * retries))
                      {
                      	// Thrown so the shared catch shows the message and keeps the dialog open.
                      	throw new NumberFormatException("poll interval must be > retries x timeout");
                      }
                    Discover.getSession().setRetries(newval);
                    // Both the live session and the static default are updated; save() writes the
                    // static one.
                    SnmpSession._Retries = newval;
                    // The dialog shows seconds but the session holds milliseconds, e.g. 3 becomes
                    // 3000, matching the division by 1000 in setVisible.
                    SnmpSession._Timeout = timeout * 1000;
                    Discover.getSession().setTimeout(
                        SnmpSession._Timeout);
                    SnmpSession.setTrace(
                        ((JCheckBox)_snmpValue[2]).isSelected());
                    Discover._IsTrapRegisterNeeded = ((JCheckBox)_snmpValue[3]).isSelected();  
                    TrapLog._Max = max;
                    TrapLog._Port = port;
                    EditTable._ConfirmRowDeletion = ((JCheckBox)_snmpValue[6]).isSelected();
                 

                    PhysicalView._StatusPollInterval = interval;
                    _dm._view.resetStatusTimerInterval();
                    PhysicalView._StatusPollTimerEnable =
                        ((JCheckBox)_pollValue[1]).isSelected();
                    _dm._view.setStatusTimer(PhysicalView._StatusPollTimerEnable); 
                    // Reached only when every value has been accepted.
                    setVisible(false);
                }
                catch(NumberFormatException e)
                {
                    Util.errorMessage(e.getMessage());
                }
            }
            else
            {
                // Close dialog
                setVisible(false);
            }
        }
    }


    /**
     * Load preferences from the Device Manager data file
     * @param is Reference to data stream
     */
    static void load(DataInputStream is) throws IOException
    {
        // Verify version
        int version = is.readInt();
        // Data of any other version is skipped: only the version int is consumed and all settings
        // keep their current values.
        if (version == VERSION)
        {
            // Read order must mirror save() exactly, since the stream has no field tags.
            PhysicalView._StatusPollInterval = is.readInt();
            PhysicalView._StatusPollIntervalWithTraps = is.readInt();
            PhysicalView._HotswapCycles = is.readInt();
            PhysicalView._StatusPollTimerEnable = is.readBoolean();
            SnmpSession._Retries = is.readInt();
            // Stored in milliseconds, as written by save().
            SnmpSession._Timeout = is.readInt();
            SnmpSession.setTrace(is.readBoolean());
            Discover._IsTrapRegisterNeeded = is.readBoolean();
            TrapLog._Max = is.readInt(); // maxLogSize
            TrapLog._Port = is.readInt(); // trapPort
            EditTable._ConfirmRowDeletion = is.readBoolean();
            DM._locationX = is.readInt();
            DM._locationY = is.readInt();
        }
    }


    /**
     * Save preferences to the Device Manager data file
     * @param os Reference to data stream
     */
    static void save(DataOutputStream os) throws IOException
    {
    	
        // Any change to the field list or order needs a new VERSION and a matching change in
        // load().
        os.writeInt(VERSION);
        os.writeInt(PhysicalView._StatusPollInterval);
        os.writeInt(PhysicalView._StatusPollIntervalWithTraps);
        os.writeInt(PhysicalView._HotswapCycles);
        os.writeBoolean(PhysicalView._StatusPollTimerEnable);
        // Written as int to match readInt in load().
        os.writeInt(SnmpSession._Retries);
        os.writeInt(SnmpSession._Timeout);
        os.writeBoolean(SnmpSession.isTrace());
        os.writeBoolean(Discover._IsTrapRegisterNeeded);
        os.writeInt(TrapLog._Max); // maxLogSize
        os.writeInt(TrapLog._Port); // trapPort
        os.writeBoolean(EditTable._ConfirmRowDeletion);
        os.writeInt(DM._locationX);
        os.writeInt(DM._locationY);
    }
}
