/*
 * Builds Swing menu bars, menus and toolbars from a Properties resource set, filters entries
 * against the current agent, caches icons, loads resources and shows error dialogs. createMenu
 * reads "menu.<code>.*" keys and recurses into submenus. Each item passes through
 * checkVersionAndType, which matches ";"-separated version expressions and type lists through
 * DmId. It then passes through isKeySet, which calls a Discover method by reflection.
 * getMIBDatName, getDialogClass and getActionDefault use the same check to pick the first matching
 * entry of a space-separated list. setClass must be called first, because loadIcon and load read
 * resources through the static _Class, and loadIcon fills the shared _Icons cache.
 */
package com.galtetix.lib.ui;

import com.galtetix.dm.Discover;
import com.galtetix.dmdb.DmId;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpOID;

import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class Util {

    /**
     * Only static helpers, so no instance can be made.
     */
    private Util() {
    }

    /**
     * Icon cache keyed by resource path, filled by loadIcon. Only successful loads are stored, so
     * a failed path is retried on every call.
     */
    static Hashtable _Icons = new Hashtable();
    /**
     * A single shared instance is handed to every toolbar button and returned by getNoBorder.
     * Changing its fields would change the margins of all of them.
     */
    static Insets _NoBorder = new Insets(0, 0, 0, 0);

    // Numeric comparison expression definition
    private static final int EQUAL = 0;
    /**
     * Each constant stands for one expression token in a ".version" property: = is EQUAL, =>= is
     * EQUAL_GT_EQUAL, =<= is EQUAL_LT_EQUAL, => is EQUAL_GT, =< is EQUAL_LT, >= is GT_EQUAL, <= is
     * LT_EQUAL, > is GT, < is LT and != is NOTEQUAL.
     */
    private static final int EQUAL_GT_EQUAL = 1;
    private static final int EQUAL_LT_EQUAL = 2;
    private static final int EQUAL_GT = 3;
    private static final int EQUAL_LT = 4;
    private static final int GT_EQUAL = 5;
    private static final int LT_EQUAL = 6;
    private static final int GT = 7;
    private static final int LT = 8;
    private static final int NOTEQUAL = 9;

    /*
     * Class used to load resources; it has to be set explicitly by the
     * caller.
     */
    static Class _Class;

    /**
     * Returns the shared instance itself, not a copy.
     */
    public static final Insets getNoBorder() {
        return _NoBorder;
    }

    /**
     * Must be set before loadIcon or load run, since both call _Class.getResourceAsStream.
     */
    public static final void setClass(Class c) {
        _Class = c;
    }

    public static final Class getClazz() {
        return _Class;
    }

    /**
     * An SnmpException shows only its message, while any other exception shows toString, which
     * includes the class name.
     */
    public static void errorMessage(Exception ex) {
        if (ex instanceof SnmpException) {
            errorMessage(ex.getMessage());
        } else {
            errorMessage(ex.toString());
        }
    }

    /**
     * Beeps first, then blocks in a modal dialog parented to Discover._Dm until the user dismisses
     * it.
     */
    public static void errorMessage(String msg) {
        Toolkit.getDefaultToolkit().beep();

        JOptionPane.showMessageDialog(Discover._Dm, msg, "ERROR",
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The "menubar" property is a space-separated list of menu codes. Each code is built by
     * createMenu, and menus that return null are left out of the bar.
     */
    public static JMenuBar buildMenubar(Properties resources,
            Hashtable menuItemByCode, ActionListener actionListener) {
        JMenuBar menubar = new JMenuBar();
        StringTokenizer st = new StringTokenizer(resources
                .getProperty("menubar"), " ");

        while (st.hasMoreTokens()) {
            JMenu menu = createMenu(st.nextToken(), resources, menuItemByCode,
                    actionListener);

            if (menu != null) {
                menubar.add(menu);
            }
        }

        return menubar;
    }

    /**
     * Builds one menu from "menu.<code>.label" plus the space-separated item list in
     * "menu.<code>". Built items are registered under their item code in menuItemByCode when that
     * map is given.
     */
    public static JMenu createMenu(String menuCode, Properties resources,
            Hashtable menuItemByCode, ActionListener actionListener) {
        String name = resources.getProperty("menu." + menuCode + ".label");
        JMenu menu = null;

        // The last '&' marks the mnemonic. For example, "&File" gives the text "File" with
        // mnemonic 'F'.
        int mnemonic = name.lastIndexOf('&');

        if (mnemonic == -1) {
            menu = new JMenu(name);
        } else {
            menu = new JMenu(removeMnemonic(name, mnemonic));
            menu.setMnemonic(name.charAt(mnemonic + 1));
        }

        String menuResource = resources.getProperty("menu." + menuCode);

        // A menu with no item list is kept only if its own version and type check passes. A menu
        // with a list is not checked at this level.
        if (menuResource == null) {
            boolean menuVersionType = checkVersionAndType("menu.", menuCode,
                    resources);
            if (!menuVersionType) {
                return null;
            }
            return menu;
        }

        StringTokenizer st = new StringTokenizer(menuResource, " ");

        while (st.hasMoreTokens()) {
            String menuItem = st.nextToken();

            // A lone "-" token becomes a separator.
            if (menuItem.equals("-")) {
                menu.addSeparator();
            } else {
                String isSubMenu = resources.getProperty("menu." + menuItem
                        + ".menu");

                // "menu.<item>.menu" names another menu code, built recursively. A submenu
                // returning null is skipped.
                if (isSubMenu != null) {
                    JMenu subMenu = createMenu(isSubMenu, resources,
                            menuItemByCode, actionListener);

                    if (subMenu != null) {
                        subMenu.getSubElements();
                        menu.add(subMenu);
                    }
                } else {
                    JMenuItem mi = null;
                    boolean menuVersionType = checkVersionAndType("menu.",
                            menuItem, resources);
                    // Items failing the version and type check are dropped silently.
                    if (menuVersionType) {
                        String checkbox = resources.getProperty("menu."
                                + menuItem + ".checkbox");
                        String label = resources.getProperty("menu." + menuItem
                                + ".label");

                        // Checkbox items start selected only when the property is exactly "true";
                        // any other value leaves them unselected.
                        if (checkbox != null) {
                            mi = new JCheckBoxMenuItem(label, checkbox
                                    .equals("true"));
                        } else {
                            String path = resources.getProperty("menu."
                                    + menuItem + ".image");

                            // Image items keep the label as given, with no mnemonic parsing, and
                            // place the text right of the icon.
                            if (path != null) {
                                mi = new JMenuItem(label, loadIcon(path));
                                mi.setHorizontalTextPosition(
                                        SwingConstants.RIGHT);
                            } else {
                                boolean keySet = isKeySet("menu.", menuItem,
                                        resources);

                                // A plain item is created only if its key test passes or it has an
                                // altmethod entry. Otherwise mi stays null and nothing is added.
                                if (keySet
                                        || (!keySet && resources.getProperty(
                                                "menu." + menuItem
                                                        + ".altmethod") != null)) {
                                    mnemonic = label.lastIndexOf('&');

                                    if (mnemonic == -1) {
                                        mi = new JMenuItem(label);
                                    } else {
                                        mi = new JMenuItem(
                                                removeMnemonic(label, mnemonic),
                                                label.charAt(mnemonic + 1));
                                    }
                                }
                            }
                        }
                        if (mi != null) {
                            String shortcut = resources.getProperty("menu."
                                    + menuItem + ".shortcut");

                            if (shortcut != null) {
                                // Only the first character of the shortcut is used, in either case,
                                // combined with Ctrl.
                                mi.setAccelerator(KeyStroke.getKeyStroke(
                                        Character.toUpperCase(shortcut.charAt(0)), Event.CTRL_MASK));
                            }

                            String enable = resources.getProperty("menu."
                                    + menuItem + ".enable");

                            // Any value, even "false", disables the item; only the key's presence
                            // is tested.
                            if (enable != null) {
                                mi.setEnabled(false);
                            }

                            // The item code becomes the action command, so listeners tell items
                            // apart by their code.
                            mi.setActionCommand(menuItem);

                            // Checkbox items get an item listener instead. The cast requires the
                            // passed listener to also implement ItemListener, or it throws
                            // ClassCastException.
                            if (checkbox == null) {
                                mi.addActionListener(actionListener);
                            } else {
                                mi.addItemListener((ItemListener) actionListener);
                            }

                            if (menuItemByCode != null) {
                                menuItemByCode.put(menuItem, mi);
                            }
                            menu.add(mi);
                        }
                    }
                }
            }
        }

        return menu;
    }

    /**
     * Returns true when no ".key" property exists. Otherwise it parses the key as an int and calls
     * the Discover method named by ".keymethod", which must be public, take one int and return a
     * Boolean. A non-numeric key throws NumberFormatException out of this method.
     */
    public static boolean isKeySet(String propType, String propCode,
            Properties resources) {
        String strKey = resources.getProperty(propType + propCode + ".key");

        if (strKey == null) {
            return true;
        }

        String keymethod = resources.getProperty(propType + propCode
                + ".keymethod");
        Discover discover = Discover.getInstance();

        Class[] types = new Class[] {
                int.class
        };
        Object[] args = new Object[] {
                new Integer(strKey)
        };

        // Reflection failures are printed and treated as a false key test, which hides the item or
        // picks the altmethod.
        try {
            Method method = discover.getClass().getMethod(keymethod, types);
            Boolean flag = (Boolean) method.invoke(discover, args);
            return flag.booleanValue();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parse the version and type information in the resources and check them
     * against the current agent.
     *
     * @param propType
     *            The property prefix (such as menu.)
     * @param propCode
     *            The menu/action/MIBDat code (such as custmenu)
     * @param resources
     *            The content
     * @return True if no version is given, or if the agent type matches and
     *         the version fulfils one of the given expressions
     */
    private static boolean checkVersionAndType(String propType,
            String propCode, Properties resources) {
        boolean typeOkay = false;
        boolean versionOkay = false;
        String version = resources.getProperty(propType + propCode
                + ".version");
        if (version == null) {
            return true;
        }

        // The value alternates ";"-separated parts: a version part, then an optional type part.
        // For example, "1.0 =<= 2.0;3,4" checks the version range only for types 3 and 4.
        StringTokenizer versionToken = new StringTokenizer(version, ";");
        while (versionToken.hasMoreTokens()) {
            String versionString = versionToken.nextToken();

            // A version part is split on spaces into min, expression and optional max. For
            // example, "2.1 >=" has no max, so it compares against one version.
            StringTokenizer versionToken2 = new StringTokenizer(versionString,
                    " ");
            String minRange = null;
            String expression = null;
            String maxRange = null;
            int expressionType = -1;
            if (versionToken2.hasMoreTokens()) {
                minRange = versionToken2.nextToken();
            }

            if (versionToken2.hasMoreTokens()) {
                expression = versionToken2.nextToken();
            }

            if (versionToken2.hasMoreTokens()) {
                maxRange = versionToken2.nextToken();
            }

            String Types = null;
            // The next ";" token is taken as the type list for this version part, so parts must
            // alternate in that order.
            if (versionToken.hasMoreTokens()) {
                Types = versionToken.nextToken();
            }

            if (Types != null) {
                StringTokenizer typeToken = new StringTokenizer(Types, ",");

                int[] type = new int[typeToken.countTokens()];
                for (int i = 0; i < type.length; i++) {
                    try {
                        type[i] = Integer.parseInt(typeToken.nextToken());
                    } catch (NumberFormatException e) {
                        // A single unparsable type entry makes the list null, which accepts every
                        // type. In a longer list, an unparsable entry stays 0.
                        if (type.length == 1) {
                            type = null;
                            break;
                        }
                    }
                }

                if ((type == null) || (type.length == 0)) {
                    typeOkay = true;
                } else {
                    typeOkay = DmId.matchType(type);
                }
            } else {
                // Without a type part, this fixed list of types is matched.
                int[] type = { 1, 2, 3, 4, 6, 8, 9 };

                typeOkay = DmId.matchType(type);
            }

            if (typeOkay) {
                if (expression.equals("=")) {
                    expressionType = EQUAL;
                } else if (expression.equals("=>=")) {
                    expressionType = EQUAL_GT_EQUAL;
                } else if (expression.equals("=<=")) {
                    expressionType = EQUAL_LT_EQUAL;
                } else if (expression.equals("=>")) {
                    expressionType = EQUAL_GT;
                } else if (expression.equals("=<")) {
                    expressionType = EQUAL_LT;
                } else if (expression.equals(">=")) {
                    expressionType = GT_EQUAL;
                } else if (expression.equals("<=")) {
                    expressionType = LT_EQUAL;
                } else if (expression.equals(">")) {
                    expressionType = GT;
                } else if (expression.equals("<")) {
                    expressionType = LT;
                } else if (expression.equals("!=")) {
                    expressionType = NOTEQUAL;
                }

                if (expressionType != -1) {
                    boolean includeMin = false;
                    boolean includeMax = false;
                    // With a max, the expression only decides which range ends are inclusive. =
                    // and the two-sided forms include both ends, => and =< include only min, >=
                    // and <= include only max, and >, < and != include neither.
                    if (maxRange != null) {
                        switch (expressionType) {
                        case EQUAL:
                        case EQUAL_GT_EQUAL:
                        case EQUAL_LT_EQUAL:
                            includeMin = true;
                            includeMax = true;
                            break;
                        case EQUAL_GT:
                        case EQUAL_LT:
                            includeMin = true;
                            break;
                        case GT_EQUAL:
                        case LT_EQUAL:
                            includeMax = true;
                            break;
                        }

                        // Any version part that matches returns true at once. Otherwise the loop
                        // goes on to the next pair.
                        if (DmId.IsWithinVersionRange(minRange, maxRange,
                                includeMin, includeMax)) {
                            return true;
                        }
                    } else {
                        // Without a max, min is parsed as a dotted OID and compared to the agent's
                        // version. = needs a zero result, the >=-like forms a non-negative one,
                        // the <=-like forms a non-positive one, and >, < and != a positive,
                        // negative or non-zero one.
                        int[] oid = SnmpOID.stringToOid(minRange);

                        int result = DmId.compareVersion(oid);
                        switch (expressionType) {
                        case EQUAL:
                            if (result == 0) {
                                return true;
                            }
                            break;
                        case EQUAL_GT_EQUAL:
                        case EQUAL_GT:
                        case GT_EQUAL:
                            if (result >= 0) {
                                return true;
                            }
                            break;
                        case EQUAL_LT_EQUAL:
                        case EQUAL_LT:
                        case LT_EQUAL:
                            if (result <= 0) {
                                return true;
                            }
                            break;
                        case GT:
                            if (result > 0) {
                                return true;
                            }
                            break;
                        case LT:
                            if (result < 0) {
                                return true;
                            }
                            break;
                        case NOTEQUAL:
                            if (result != 0) {
                                return true;
                            }
                            break;
                        }
                    }

                    if (typeOkay && versionOkay) {
                        return true;
                    } else {
                        // Flags are reset before the next version part is examined.
                        typeOkay = false;
                        versionOkay = false;

                    }
                }
            }

        }
        // No version part matched, so the entry is rejected.
        return false;
    }

    /**
     * Drops the '&' at index mnemonic. For example, "E&xit" with index 1 gives "Exit", and index 0
     * strips only the first character.
     */
    static String removeMnemonic(String name, int mnemonic) {
        if (mnemonic == 0) {
            return name.substring(1);
        }

        return new String(name.substring(0, mnemonic) +
                name.substring(mnemonic + 1));
    }

    /**
     * Returns the ".File" value of the first MIBDat code that passes the version and type check.
     * It returns null when none pass or the list is absent.
     */
    public static String getMIBDatName(Properties resources) {
        String defaultMibTokens = resources.getProperty("MIBDat");

        if (defaultMibTokens != null) {
            StringTokenizer st = new StringTokenizer(defaultMibTokens, " ");

            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                boolean versionFlag = checkVersionAndType("MIBDat.", token,
                        resources);
                if (versionFlag) {
                    return resources.getProperty("MIBDat." + token + ".File");
                }
            }
        }
        return null;
    }

    /**
     * Return the dialog class of the first DialogClass entry whose version and
     * type match the current agent.
     *
     * @param resources
     *            The resource set
     * @return The class name, or null if no entry matches
     */
    public static String getDialogClass(Properties resources) {
        String defaultTokens = resources.getProperty("DialogClass");

        if (defaultTokens != null) {
            StringTokenizer st = new StringTokenizer(defaultTokens, " ");

            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                boolean versionFlag = checkVersionAndType("DialogClass.",
                        token, resources);

                if (versionFlag) {
                    // The first matching entry wins even if its ".Class" property is missing, in
                    // which case null is returned.
                    return resources.getProperty("DialogClass." + token
                            + ".Class");
                }
            }
        }
        return null;
    }

    /**
     * Walks "DefaultAction.<type>" codes in order. The first one passing the version and type
     * check returns its ".method" if the key test passes, else its ".altmethod".
     */
    public static String getActionDefault(Properties resources, String actionType) {
        String defaultActionTokens = resources.getProperty("DefaultAction."
                + actionType);

        if (defaultActionTokens != null) {
            StringTokenizer st = new StringTokenizer(defaultActionTokens, " ");

            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                boolean versionFlag = checkVersionAndType("DefaultAction.",
                        token, resources);

                if (versionFlag) {
                    if (isKeySet("DefaultAction.", token, resources)) {
                        return resources.getProperty("DefaultAction." + token
                                + ".method");
                    } else {
                        return resources.getProperty("DefaultAction." + token
                                + ".altmethod");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no "toolbar" property exists. toolbarButtonByCode must not be null here,
     * unlike the menu map in createMenu.
     */
    public static JPanel buildToolbar(Properties resources,
            Hashtable toolbarButtonByCode, ActionListener actionListener) {
        String tb = resources.getProperty("toolbar");

        if (tb == null) {
            return null;
        }

        // Zero gaps keep the buttons flush, and the blank label adds a small left indent.
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        toolbar.add(new JLabel("  "));

        StringTokenizer st = new StringTokenizer(tb, " ");

        while (st.hasMoreTokens()) {
            String b = st.nextToken();

            // "-" inserts a blank label as a visual gap between button groups.
            if (b.equals("-")) {
                toolbar.add(new JLabel("  "));
            } else {
                JButton button = createButton(b, resources, actionListener);

                toolbarButtonByCode.put(b, button);
                toolbar.add(button);
            }
        }

        return toolbar;
    }

    /**
     * The image comes from "toolbar.<name>.image" and the tooltip from "toolbar.<name>.tooltip".
     * If the icon fails to load, the button is built with a null icon.
     */
    public static JButton createButton(String name, Properties resources,
            ActionListener actionListener) {
        String path = resources.getProperty("toolbar." + name + ".image");
        JButton button = new JButton(loadIcon(path));

        button.addActionListener(actionListener);
        button.setToolTipText(resources.getProperty("toolbar." + name +
                ".tooltip"));
        button.setMargin(_NoBorder);
        button.setActionCommand(name);

        // Reads the "menu." key, not the "toolbar." key, so a button is disabled whenever the menu
        // item of the same code is declared disabled.
        String enable = resources.getProperty("menu." + name + ".enable");

        if (enable != null) {
            button.setEnabled(false);
        }

        return button;
    }

    /**
     * Returns the cached icon when present. Otherwise it reads the whole resource into memory,
     * builds the icon from the bytes and caches it.
     */
    public static ImageIcon loadIcon(String path) {
        ImageIcon icon = (ImageIcon) _Icons.get(path);

        if (icon != null) {
            return icon;
        }

        try {
            // The leading "/" makes the path absolute from the classpath root rather than relative
            // to _Class's package. A missing resource yields null here, and the resulting
            // exception is caught below.
            InputStream in = _Class.getResourceAsStream("/" + path);

            byte[] buffer = in.readAllBytes();

            in.close();

            icon = new ImageIcon(buffer);

            _Icons.put(path, icon);

            return icon;
        } catch (Exception ex) {
            // Failures are only logged, and the caller receives null.
            System.err.println(path + " loadIcon: " + ex);

            return null;
        }
    }

    /**
     * fName is passed unchanged, so a name without a leading "/" resolves relative to _Class's
     * package. A missing resource throws an IOException with no message.
     */
    public static void load(Properties p, String fName) throws IOException {
        InputStream is = _Class.getResourceAsStream(fName);

        if (is == null) {
            throw new IOException();
        }

        p.load(is);
        is.close();
    }

    /**
     * Keeps a menu item and its toolbar button in the same enabled state. Either may be null and
     * is then skipped.
     */
    public static void enableItem(JMenuItem mi, AbstractButton button,
            boolean enabled) {
        if (mi != null) {
            mi.setEnabled(enabled);
        }

        if (button != null) {
            button.setEnabled(enabled);
        }
    }

}
