/*
 * Models the switch chassis as a physical element. It picks its bitmap, child port classes and
 * child positions from the device type in DmId. Its popup menu dispatches on each item's first
 * letter. Static helpers send SNMP sets to apply, save or reset the configuration. setStatus reads
 * agApplyPending and enables or disables toolbar button 11. Interface names map one to one to
 * ifIndex numbers on a single card. Slot members sit in a static array shared by every instance.
 */
package com.galtetix.dmdb.alteon.ace180.elements;

import com.galtetix.dm.Discover;
import com.galtetix.dm.EditTable;
import com.galtetix.dm.PhysicalElement;
import com.galtetix.dm.PhysicalView;
import com.galtetix.dm.SystemAttrIf;
import com.galtetix.dmdb.DmId;
import com.galtetix.dmdb.alteon.ace180.dialogs.Dialogs8;
import com.galtetix.dmdb.alteon.ace180.dialogs.MibVariableFormat;
import com.galtetix.lib.jnm.IfIndexIf;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpPDU;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class Chassis extends PhysicalElement
    implements SystemAttrIf, IfIndexIf, ActionListener
{
    /**
     * This is the one variable polled for this element, and setStatus reads it back at position
     * start.
     */
    static String[] _StatusVar =
        {"agApplyPending"};

    /**
     * This is static, so one menu object serves every Chassis instance.
     */
    static JPopupMenu _Menu;
    /**
     * Each child array lists the port classes placed on the chassis for one family of device
     * types, as chosen in getChildren.
     */
    static Class[] _Children =
        {PortDual.class,
         PortFiber.class,
    };
    static Class[] _ChildrenAD =
        {Port.class,
         PortLed.class};
    static Class[] _ChildrenAD_9 =
        {Port.class,
         PortLed.class,
         PortFiberDaughter.class,
    };
    static Class[] _Children184 =
        {PortDual.class,
         PortDualDaughter.class};
    static Class[] _ChildrenAD4 =
        {Port.class,
         PortLed.class,
         PortDualDaughter.class};

    /**
     * Each pair is an x, y position, one per front-panel port, eight in all.
     */
    static int[][] _Pos =
        {{36, 79},{110, 79},{180, 79},{252, 79},{324, 79},{390, 79},{460, 79},{530, 79}};
    static int[][] _PosFiber =
        {{654, 77}};
    static int[][] _PosFiberDaughter =
        {{600, 74}};
    /**
     * Single-position daughter and fiber ports all report port index 9 through getChildIndex.
     */
    static int[] _IndexFiber =
        {9};
    // Alternate chassis
    static int[][] _PosAD2 =
        {{50,85},{118,85},{190,85},{272,85},{344,85},{416,85},{488,85},{556,85}};

    static int[][] _PosLedAD2 =
        {{39,98},{107,98},{175,100},{260,98},{333,98},{404,98},{477,98},{547,98}};

    // Slot members
    static int[] _SlotMembers;

    static
    {
        // This is set once when the class loads, before any Chassis instance exists.
        EditTable._IgnoreInsertVariable = false;
    }

    /**
     * Stores the caller's array reference in a static field, so later changes to that array, or
     * another instance's call, affect every chassis.
     */
    public final void setSlotMembers(int[] members)
    {
        _SlotMembers = members;
    }

    static public void applyConfig(JFrame parent, SnmpSession session)
    {
        int status;
        // The read-back runs only when apply returns 0. Any other status ends the method with no
        // further message.
        status = apply(null, "agApplyConfiguration", new SnmpInt(2), 0);
        // Read back the apply state and the last error reason
        if(status == 0)
        {
            // One GET carries both variables, so the pending state and the error reason come from
            // the same response.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array());
            int[] agApplyPending_oid = {1,3,6,1,4,1,1872,2,1,2,1,3,0};
            int[] agLastSetErrorReason_oid = {1,3,6,1,4,1,1872,2,1,2,1,17,0};
            pdu.addNull(new SnmpOID(agApplyPending_oid));
            pdu.addNull(new SnmpOID(agLastSetErrorReason_oid));
            SnmpPDU rpdu;
            try
            {
                // The request goes through the session held by Discover.
                rpdu = Discover.getInstance().getSession().send(pdu);
                // A null response or a nonzero error status skips the check without a message.
                if(rpdu != null && rpdu.getError() == 0)
                {
                    // The first bind is cast to SnmpInt, and status is reused to hold the pending
                    // value.
                    status = ((SnmpInt)rpdu.getVar(0)).getValue();
                    switch(status)
                    {
                    // Pending values 1 and 2 show the agent's last error reason text. Any other
                    // value shows nothing.
                    case 1:
                    case 2:
                        Util.errorMessage(((SnmpString)rpdu.getVar(1)).toString());
                        break;
                    }
                }
            }
            catch(SnmpException e)
            {
                // Only SnmpException is caught here, and the user is told the result is unknown.
                Util.errorMessage("Apply Status is Unknown");
            }
        }
    }

    static public void saveConfig(JFrame parent, SnmpSession session)
    {
        // This passes no confirmation text and value 2. notSaveConfig uses the same variable with
        // value 3 and a confirmation prompt.
        apply(null, "agSaveConfiguration", new SnmpInt(2), 0);
    }

    static public void notSaveConfig(JFrame parent, SnmpSession session)
    {
        apply("Really overwrite active configuration?", "agSaveConfiguration", new SnmpInt(3), 0);
    }

    static public void resetSwitch(JFrame parent, SnmpSession session)
    {
        apply("Really reset?", "agReset", new SnmpInt(3), 0);
    }

    public boolean isVersion2c()
    {
        // This always returns false for this device.
        return false;
    }

    public String getEditDialog()
    {
        return Discover._Dm.getDefaultEditSwitchAction();
    }

    public String getGraphDialog()
    {
        return Discover._Dm.getDefaultGraphSwitchAction();
    }

    public String toString()
    {
        return "Switch";
    }

    public void endDiscovery()
    {}

    /**
     * Device types without a case get null.
     */
    public String getBitmap()
    {
        switch(DmId.getType())
        {
        case DmId.TYPE_AS184:
            return "chassis_184.gif";
        case DmId.TYPE_AS180:
            return "chassis.gif";
        case DmId.TYPE_AS180e:
            return "chassis_180e.gif";
        case DmId.TYPE_AD2:
            return "chassis_ad2.gif";
        case DmId.TYPE_AD3:
            return "chassis_ad3.gif";
        case DmId.TYPE_AD4:
            return "chassis_ad4.gif";
        }
        return null;
    }

    /**
     * TYPE_AD4 is matched before default. Types with no case fall to default, where nine ports adds
     * the fiber daughter child.
     */
    public Class[] getChildren()
    {
        switch(DmId.getType())
        {
        case DmId.TYPE_AS180:
        case DmId.TYPE_AS180e:
            return _Children;
        case DmId.TYPE_AD4:
            return _ChildrenAD4;
        case DmId.TYPE_AS184:
            return _Children184;
        default:
            // For example, a type with no case and eight ports gets _ChildrenAD, which is Port and
            // PortLed only.
            if(DmId._NumPorts == 9)
                return _ChildrenAD_9;
            return _ChildrenAD;
        }
    }

    public int[][] getChildPos(Class child)
    {
        // Classes are matched by identity, so subclasses of these fall through to the LED
        // positions.
        if(child == PortDual.class)
            return _Pos;
        else if(child == PortFiber.class)
            return _PosFiber;
        else if(child == Port.class)
            return _PosAD2;
        else if(child == PortFiberDaughter.class ||
                child == PortDualDaughter.class)
            return _PosFiberDaughter;
        // PortLed, and any class not listed above, lands here.
        return _PosLedAD2;
    }

    public int[] getChildIndex(Class child, int index)
    {
        // The index argument is ignored, and the answer depends only on the class. Other classes
        // get null.
        return (
            child == PortFiber.class ||
            child == PortFiberDaughter.class ||
            child == PortDualDaughter.class)
            ? _IndexFiber : null;
    }

    public JPopupMenu getMenu()
    {
        // The menu is built on the first call, with that chassis passed to buildMenu, and the
        // cached menu is reused for later instances.
        if(_Menu == null)
        {
            String[] menu =
                {null, "Configure", "Monitor", "-", "Reset"};
            _Menu = buildMenu(menu, this);
        }
        return _Menu;
    }

    public void actionPerformed(ActionEvent ev)
    {
        // Dispatch uses the first character of the item text, so Configure, Monitor and Reset must
        // keep distinct first letters. Other items fall through the switch.
        char prop = ((JMenuItem)ev.getSource()).getText().charAt(0);
        switch(prop)
        {
        case 'C':
            getView().dialogAction(Discover._Dm.getDefaultEditSwitchAction(), this);
            break;
        case 'M':
            getView().dialogAction(Discover._Dm.getDefaultGraphSwitchAction(), this);
            break;
        case 'R': // Reset
            // This does the same set as resetSwitch.
            apply("Really reset?", "agReset", new SnmpInt(3), 0);
            break;
        }
    }

    public String[] getStatusVar()
    {
        return _StatusVar;
    }

    /**
     * The first bind is cast to SnmpInt, so a value of another type throws ClassCastException.
     * Toolbar button 11 (Apply) is enabled while an apply is pending.
     */
    public void setStatus(Array varBinds, int start, PhysicalView view)
    {
        SnmpInt stat1 = (SnmpInt)((SnmpVarBind)varBinds.elementAt(start)).getVar();
        // For example, a value of 2 enables the button, and 1 or any other value disables it.
        boolean applyNeeded = stat1.getValue() == 2;
        Discover._Dm.getDeviceToolBarButton(11).setEnabled(applyNeeded);
    }

    public void closeDevice()
    {}

    public void hotSwap(SnmpSession session)
    {}

    public void trapRegister(SnmpSession session)
    {}

    public Class getDialogClass()
    {
        return Dialogs8.class;
    }

    public Class getMibVariableFormatClass()
    {
        return MibVariableFormat.class;
    }

    public int getMaxVarBindInPDU()
    {
        // This caps the number of variable bindings per request at 66.
        return 66;
    }

    public final int[] getSlotMembers()
    {
        return _SlotMembers;
    }

    // IfIndexIf Methods
    public int nameToIfIndex(int cardPort, int port)
    {
        // cardPort is ignored, so the ifIndex equals the port number.
        return port;
    }

    public int nameToIfIndex(String name)
    {
        // A name that is not a decimal integer throws NumberFormatException.
        return Integer.parseInt(name);
    }

    public String ifIndexToName(int index)
    {
        return Integer.toString(index);
    }

    public int ifIndex2Card(int index)
    {
        // Every index maps to card 1, which matches the single-card numbering used above.
        return 1;
    }

    public int ifIndex2Port(int index)
    {
        return index;
    }
}
