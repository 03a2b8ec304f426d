/*
 * Shows a port as a physical element. Its colour comes from two SNMP integers, the operational and
 * the admin status, which are packed into one code and matched against a fixed rule table.
 * setStatus reads the two values from a varbind list in the order getStatusVar names them, stores
 * the packed code and applies the matching rule to the view. A shared popup menu adds Enable and
 * Disable items that write ifAdminStatus to every selected element of the view. Other commands
 * open the edit or graph dialog of the first selected element.
 */
package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public abstract class AbstractPort extends PhysicalElement implements ActionListener {
    /**
     * Equals (1 << 3) | 1, the packed code of the first rule.
     */
    public static final int UP_STATUS = 9;
	static final String[] _StatusVar = {"ifOperStatus", "ifAdminStatus"};
    /**
     * The keys are packed codes, and each trailing comment names the admin state first, so 17 is
     * oper 2 with admin 1.
     */
    public static StatusRule[] _Status = {
        new StatusRule(9, StatusRule._Colors[0]),		// up, up
        new StatusRule(17, StatusRule._Colors[2]),		// up, down
        new StatusRule(10, StatusRule._Colors[2]),		// down, up
        new StatusRule(18, StatusRule._Colors[1]),		// down, down
        new StatusRule(11, StatusRule._Colors[4]),		// test, up
        new StatusRule(19, StatusRule._Colors[4]),		// test, down
        new StatusRule(27, StatusRule._Colors[4]),		// test, test
        new StatusRule(25, StatusRule._Colors[4]),   	// up, test
    };

	/**
	 * Static, so one menu is built and shared by every port, and its Enable and Disable items keep
	 * as listener the port that first built it.
	 */
	protected static JPopupMenu _Menu;
    public  int  _status;	// internal: operStatus << 3 | adminStatus

	public String[] getStatusVar() {
		return _StatusVar;
	}

    public StatusRule[] getStatusRule() {
        return _Status;
    }

    public void setStatus(Array varBindList, int offset, PhysicalView view) {
        // Both bindings must hold SnmpInt values, the operational one at offset and the admin one
        // right after it, in the order of _StatusVar.
        int oper = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset)).getVar()).getValue();
        int admin = ((SnmpInt)((SnmpVarBind)varBindList.elementAt(offset + 1)).getVar()).getValue();
        // Example: oper 2 and admin 1 give (2 << 3) | 1 = 17.
        _status = (oper << 3) | admin;
		applyStatusRule(_status, view, getStatusRule());
    }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = buildStandardMenu(this);
            _Menu.addSeparator();
            String[] menuItems = {"Enable", "Disable"};
            for (int i = 0; i < menuItems.length; i++) {
                JMenuItem mi = new JMenuItem(menuItems[i]);
                mi.addActionListener(this);
                _Menu.add(mi);
            }
        }
        return _Menu;
    }

    // ActionListener methods

    public void actionPerformed(ActionEvent e) {
        String cmd = ((JMenuItem)e.getSource()).getText();
        PhysicalElement selected[] = getView().getSelected();
		if (selected.length == 0) {
			return;
		}
        // Dispatch is by first letter: any text starting with E other than Enable opens the edit
        // dialog, and D or G get no further check.
        switch (cmd.charAt(0)) {
		default:
			break;
		case 'D':
            applyAll("ifAdminStatus", new SnmpInt(2));
			break;
		case 'E':
            if (cmd.equals("Enable")) { 
                applyAll("ifAdminStatus", new SnmpInt(1));
            }
			else {
				getView().dialogAction(selected[0].getEditDialog());
			}
			break;
		case 'G':	
			getView().dialogAction(selected[0].getGraphDialog());
			break;
        }
    }

    public void applyAll(String mibVar, SnmpVar value) {
        PhysicalElement[] selected = getView().getSelected();
        for (int i = 0; i < selected.length; i++) {
            // Only the first index component of each element is sent; 2 disables and 1 enables,
            // the standard ifAdminStatus values.
            PhysicalElement.apply(null, mibVar, value, selected[i].getIndex()[0]);
        }
    }

    public String getEditDialog() {
		return Discover._Dm.getDefaultEditPortAction();
	}

	public String getGraphDialog() {
		return Discover._Dm.getDefaultGraphPortAction();
	}

	public int getStatus() {
		return _status;
	}

    public String toString() {
        return new String("Port " + getIndex()[0]);
    }

}
