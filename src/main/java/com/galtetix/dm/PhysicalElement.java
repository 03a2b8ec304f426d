/*
 * Base class for an element drawn in a physical device view. Most hooks here (bitmap, children,
 * status variables, rules, menus, dialogs, size) return null or pass the index through for
 * subclasses to override. Status is shown by matching a polled integer against StatusRule values
 * and redrawing the element's image, or its background colour, in the view. Popup menus are built
 * with a title item at the top. discoverChildSubClass picks a class for each child slot from a MIB
 * column, and the static apply performs a confirmed SNMP set that returns a result code.
 */
package com.galtetix.dm;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpTable;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.snmp.SnmpVarBind;
import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class PhysicalElement {
    PhysicalElement _parent;
    Image _image;
    boolean _selected;
    /**
     * Position and bounds in the view, used when redrawing the element.
     */
    Rectangle _rect;
    int _statusVarBindListOffset;
    int[] _index;
    PhysicalView _view;

    public final PhysicalElement getParent() {
        return _parent;
    }

    public final Image getImage() {
        return _image;
    }

    public final Rectangle getRect() {
        return _rect;
    }

    public final int[] getIndex() {
        return _index;
    }

    public final PhysicalView getView() {
        return _view;
    }

    final void setView(PhysicalView view) {
        _view = view;
    }

    public String getBitmap() {
        return null;
    }

    public Class[] getChildren() {
        return null;
    }

    public int[][] getChildPos(Class child) {
        return null;
    }

    // Given a child class and it's index .. get it's index relative to parent
    public int[] getChildIndex(Class child, int pos) {
        return null;
    }

    public Class[] getChildSubclass(Class child) {
        return null;
    }

    public String[] getStatusVar() {
        return null;
    }

    public int[] getStatusVarIndex(int[] index) {
        return index;
    }

    public StatusRule[] getStatusRule() {
        return null;
    }

    public int[] getStatusIndex(int[] index) {
        return index;
    }

    /**
     * Needs a non-null getChildPos result. Each row's last OID sub-identifier minus 1 is the slot,
     * and the class tried is the child's name plus "_" plus the row's integer value. So row 3
     * holding 7 makes slot 2 the child name plus "_7", or the child class if that class is
     * missing. Slots with no row stay null.
     */
    public Class[] discoverChildSubClass(Class child, String var) {
        int max = getChildPos(child).length;
        Class[] subClass = new Class[max];

        String[] mibVar = {var};
        Array vbl =
                (new SnmpTable())
                        .get(Discover.getSession(), mibVar, /* dummy */ max, /* dummy */ 0);
        if (vbl.size() > 0) {
            String className = child.getName() + "_";
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = (SnmpVarBind) vbl.elementAt(i);
                int[] oid = vb.getOid().getValue();
                int index = oid[oid.length - 1] - 1;
                int type = ((SnmpInt) vb.getVar()).getValue();
                try {
                    subClass[index] = Class.forName(className + type);
                } catch (ClassNotFoundException ex) {
                    subClass[index] = child;
                }
            }
            return subClass;
        }
        return subClass;
    }

    public void setStatus(Array varBindList, int offset, PhysicalView view) {
        // The variable at offset must hold an SnmpInt.
        int value = ((SnmpInt) ((SnmpVarBind) varBindList.elementAt(offset)).getVar()).getValue();
        applyStatusRule(value, view, getStatusRule());
    }

    /**
     * The first rule whose value matches wins. A Color rule keeps the image and sets the
     * background; any other rule names an image to load, and if loading fails the element's own
     * image is used. With no match nothing is redrawn.
     */
    public void applyStatusRule(int value, PhysicalView view, StatusRule[] rule) {
        for (int i = 0; i < rule.length; i++) {
            if (value == rule[i]._value) {
                Color bgColor = null;
                Image image = _image;

                if (rule[i]._rule instanceof Color) {
                    bgColor = (Color) rule[i]._rule;
                } else {
                    try {
                        image = Discover.getInstance().getImage((String) rule[i]._rule);
                    } catch (IOException ex) {
                        SnmpLog.println(ex);
                    }
                }
                view.updateImage(image, _rect.x, _rect.y, bgColor);
                return;
            }
        }
    }

    public void disable() {
        // Redraws the element's own image on a light grey background.
        _view.updateImage(_image, _rect, Color.lightGray);
    }

    public boolean isSelectable() {
        return true;
    }

    public final void setSelected(boolean selected) {
        _selected = selected;
    }

    public final boolean isSelected() {
        return _selected;
    }

    public JPopupMenu getMenu() {
        return null;
    }

    public JPopupMenu buildStandardMenu(ActionListener actionListener) {
        // Slot 0 stays empty because buildMenu replaces it with the title item; three slots fit
        // Edit and Graph. Null is returned when neither dialog exists.
        String[] menuItems = new String[3];
        int i = 1;

        if (getEditDialog() != null) {
            menuItems[i++] = "Edit";
        }
        if (getGraphDialog() != null) {
            menuItems[i++] = "Graph";
        }

        if (i == 1) {
            return null;
        } else {
            JPopupMenu menu = buildMenu(menuItems, actionListener);
            return menu;
        }
    }

    /**
     * Its mouse, key and selection handlers do nothing, so the item cannot be chosen and acts only
     * as a header.
     */
    static class TitleMenuItem extends JMenuItem implements MenuElement {
        private final PhysicalElement owner;

        public TitleMenuItem(PhysicalElement owner) {
            this.owner = owner;
            setFont(ChangedCellRenderer.getChangeFont());
            setForeground(Color.blue);
        }

        public TitleMenuItem(PhysicalElement owner, String text) {
            super(text);
            this.owner = owner;
        }

        public void processMouseEvent(
                MouseEvent e, MenuElement[] path, MenuSelectionManager manager) {}

        public void processKeyEvent(
                KeyEvent e, MenuElement[] path, MenuSelectionManager manager) {}

        public void menuSelectionChanged(boolean isIncluded) {}
    }

    /**
     * Builds a popup menu. The first menu item is a title item; the entry at [0] of menuItems is
     * ignored. Subsequent null entries are ignored. Subsequent entries starting with the character
     * '-' put a separator line in their place, otherwise the text is used as the name of the menu
     * item.
     *
     * @param menuItems Array of strings containing menu items.
     * @param actionListener ActionListener for each menu item.
     * @return JPopupMenu
     * @see JPopupMenu
     */
    public JPopupMenu buildMenu(String[] menuItems, ActionListener actionListener) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new TitleMenuItem(this));
        for (int i = 1; i < menuItems.length; i++) {
            if (menuItems[i] != null) {
                // An entry whose first character is '-' becomes a separator.
                if (menuItems[i].charAt(0) == '-') {
                    menu.addSeparator();
                } else {
                    JMenuItem mi = new JMenuItem(menuItems[i]);
                    mi.addActionListener(actionListener);
                    menu.add(mi);
                }
            }
        }
        return menu;
    }

    /**
     * Returns 1 when the user answers No, 0 after a successful set, 2 on a timeout (logged only)
     * and 3 on any other error (shown to the user). The OID is the MIB variable's OID with
     * oidIndex added as one sub-identifier.
     */
    public static int apply(String prompt, String mibVar, SnmpVar val, int oidIndex) {
        // prompt may be null. No prompt if null.
        if (prompt != null
                && JOptionPane.showConfirmDialog(
                                (JFrame)
                                        SwingUtilities.windowForComponent(
                                                Discover.getInstance().getView()),
                                prompt,
                                "Confirm",
                                JOptionPane.YES_NO_OPTION)
                        == JOptionPane.NO_OPTION) {
            return 1; // Cancelled
        }
        try {
            Discover.getInstance();
            Discover.getSession()
                    .set(new SnmpOID(MibNode.get(mibVar).getOid(), oidIndex), val);
            return 0; // Successful
        } catch (SnmpException ex) {
            if (ex.getMessage().startsWith("Timeout")) {
                SnmpLog.println("Timeout: device may be busy");
                return 2;
            } else {
                Util.errorMessage(ex.getMessage());
                return 3;
            }
        }
    }

    public String getEditDialog() {
        return null;
    }

    public String getGraphDialog() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }
}
