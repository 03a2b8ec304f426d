/*
 * A copper port element with an RJ45 bitmap. Its popup menu can configure, monitor, enable or
 * disable the port, chosen by the first letter of the item text. Enable and Disable set
 * agPortNewCfgState to 2 and 3 through applyAll.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.AbstractPort;
import com.galtetix.lib.snmp.SnmpInt;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class Port extends AbstractPort
{
    /**
     * This is per instance, unlike the static Chassis menu, and is built on the first getMenu
     * call.
     */
    JPopupMenu _Menu;

    public String getBitmap()
    {
        return "rj45.gif";
    }

    public JPopupMenu getMenu()
    {
        if(_Menu == null)
        {
            String[] menu =
                {null, "Configure", "Monitor", "-", "Enable", "Disable"};
            _Menu = buildMenu(menu, this);
        }
        return _Menu;
    }

    public void actionPerformed(ActionEvent ev)
    {
        char prop = ((JMenuItem)ev.getSource()).getText().charAt(0);
        switch(prop)
        {
        case 'D': // Disable
            applyAll("agPortNewCfgState", new SnmpInt(3));
            break;
        case 'E': // Enable
            applyAll("agPortNewCfgState", new SnmpInt(2));
            break;
        case 'C':
            getView().dialogAction(getEditDialog(), this);
            break;
        case 'M':
            getView().dialogAction(getGraphDialog(), this);
            break;
        }
    }
}
