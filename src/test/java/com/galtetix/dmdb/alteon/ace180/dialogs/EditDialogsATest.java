package com.galtetix.dmdb.alteon.ace180.dialogs;

import static org.junit.Assert.*;

import com.galtetix.dm.*;
import com.galtetix.lib.snmp.*;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.RadioButtonPanel;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.*;

import org.junit.*;

/**
 * The Edit dialogs of the Switch, Port, Bridge, VLAN, IP, VRRP and BWM families, opened as the
 * Configure menu, a port's double-click or the Edit-selected button open them, against the
 * stand-ins; each test puts back what it changed.
 */
public class EditDialogsATest {
    /**
     * Opened on different hosts in turn; agent, put and gone go through Discover.getSession, so
     * they reach whichever switch was opened last.
     */
    static DeviceManager _Dm;

    @BeforeClass
    public static void start() throws Exception {
        // Agents already bound on their addresses are reused, because Switches.start ignores a
        // BindException.
        Switches.start();
        _Dm = new DeviceManager(null);
        _Dm.setVisible(true);
    }

    @AfterClass
    public static void stop() {
        _Dm.dispose();
    }

    @After
    public void close() throws Exception {
        // Runs after each test so that shown(DMDialog.class) in the next test can't return a
        // dialog left open.
        edt(() -> { DialogListener.getInstance().closeDeviceDialogs(); return null; });
    }

    /**
     * Runs c on the event thread and waits for it. Any Exception from c, checked or not, is
     * rethrown here as it is. An Error such as a failed assertion inside c reaches the caller
     * wrapped in invokeAndWait's InvocationTargetException.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        Exception[] x = new Exception[1];
        SwingUtilities.invokeAndWait(() -> { try { r[0] = c.call(); } catch (Exception e) { x[0] = e; } });
        if (x[0] != null) throw x[0];
        return (T) r[0];
    }

    /** Waits up to 10 s for c, asked on the event thread. */
    static void until(Callable<Boolean> c) throws Exception {
        // Makes up to 100 tries, 100 ms apart. The sleep is in the loop update, so it runs only
        // after a false answer. A RuntimeException from c counts as false, so a condition may
        // touch components that are not built yet.
        for (int n = 0; n < 100; n++, Thread.sleep(100))
            if (edt(() -> { try { return c.call(); } catch (RuntimeException e) { return false; } })) return;
        fail("timed out");
    }

    static <T extends Component> T find(Component c, Class<T> k) {
        if (k.isInstance(c)) return (T) c;
        // Depth-first search that tests c itself first and returns the first match in component
        // order; a component that is not a Container has no children to search.
        for (Component e : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T t = find(e, k);
            if (t != null) return t;
        }
        return null;
    }

    static AbstractButton button(Component c, String text) {
        // A button matches when its label or its tooltip equals text exactly, so a label with
        // extra spaces must be given as it stands.
        if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText()) || text.equals(((AbstractButton) c).getToolTipText())))
            return (AbstractButton) c;
        for (Component e : c instanceof Container ? ((Container) c).getComponents() : new Component[0])
            if (button(e, text) != null) return button(e, text);
        return null;
    }

    static void click(Component c, String text) throws Exception {
        // When no button has this text, the NullPointerException is raised on the event thread and
        // edt rethrows it here.
        edt(() -> { button(c, text).doClick(); return null; });
    }

    static <T extends Window> T shown(Class<T> k) {
        // Returns the first showing window of class k in Window.getWindows order, or null when
        // none is showing.
        for (Window w : Window.getWindows())
            if (k.isInstance(w) && w.isShowing()) return (T) w;
        return null;
    }

    /** Opens the switch at host and clicks the Configure menu item with this label. */
    static DMDialog menu(String host, String label) throws Exception {
        _Dm.open(host, null, null);
        return edt(() -> {
            for (int k = 0; k < _Dm.getJMenuBar().getMenuCount(); k++) {
                JMenu m = _Dm.getJMenuBar().getMenu(k);
                // Only menus labelled Configure are searched, because the loop condition fails at
                // once for the others. Every item with the label is clicked, and getItem gives
                // null for entries such as separators.
                for (int i = 0; m.getText().equals("Configure") && i < m.getItemCount(); i++)
                    if (m.getItem(i) != null && label.equals(m.getItem(i).getText())) m.getItem(i).doClick();
            }
            // Returns null when no DMDialog is showing by the time the clicks have run.
            return shown(DMDialog.class);
        });
    }

    /** Shows the tab and returns its holder once built and its table, if any, walked. */
    static JComponent tab(DMDialog d, String title) throws Exception {
        JTabbedPane t = find(d, JTabbedPane.class);
        JComponent h = edt(() -> {
            // A dialog without a tab pane keeps its page in the CENTER of a BorderLayout content
            // pane, and title is ignored in that case (the VLAN test passes null).
            if (t == null) return (JComponent) ((BorderLayout) d.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
            t.setSelectedIndex(t.indexOfTab(title));
            return (JComponent) t.getSelectedComponent();
        });
        // The page counts as ready once it holds a Refresh button.
        until(() -> button(h, "Refresh") != null);
        return h;
    }

    static <T> T page(JComponent holder) {
        // The Close button's first listener is the page's form object; if it is not of the
        // caller's type, the cast fails at the caller's assignment.
        return (T) button(holder, "Close").getActionListeners()[0];
    }

    static String status(DMDialog d) {
        // The status text is read from the content pane's first child, which must be a JLabel.
        return ((JLabel) d.getContentPane().getComponent(0)).getText();
    }

    /** Types text into field i of a form as a user does. */
    static void type(EditForm f, int i, String text) {
        f.setComponentText(i, text);
        // After the text is set, a key release of 'a' goes to the text field, or to the field
        // inside a FieldPanel, so key listeners see an edit.
        JComponent c = f.getComponentAt(i) instanceof JTextField ? f.getComponentAt(i) : ((com.galtetix.lib.ui.FieldPanel) f.getComponentAt(i)).getField();
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    static SnmpVar agent(String name, int... index) throws Exception {
        // Reads the MIB node's OID with the index appended, through the current session.
        return Discover.getSession().get(new SnmpOID(MibNode.get(name).getOid(), index));
    }

    /**
     * Only an SnmpVarBindException means the row is gone; any other exception propagates.
     */
    static boolean gone(String name, int... index) throws Exception {
        try {
            agent(name, index);
            return false;
        } catch (SnmpVarBindException e) {
            return true;
        }
    }

    static void put(String name, SnmpVar v, int... index) throws Exception {
        Discover.getSession().set(new SnmpOID(MibNode.get(name).getOid(), index), v);
    }

    /** Insert... on the table page, f fills the form (unset choices take their first), Insert; waits for the new row. */
    static KTable insert(JComponent holder, java.util.function.Consumer<InsertForm> f) throws Exception {
        KTable t = find(holder, KTable.class);
        int rows = edt(() -> t.getRowCount());
        click(holder, "Insert...");
        InsertDialog id = edt(() -> shown(InsertDialog.class));
        edt(() -> {
            // The Insert button's first listener is the InsertForm, and f runs with it on the
            // event thread.
            InsertForm form = (InsertForm) button(id, "Insert").getActionListeners()[0];
            f.accept(form);
            // After f has run, each RadioButtonPanel among the form's fields that has no selection
            // gets index 0; panels that f set keep their choice.
            for (Component c : ((JComponent) form.getComponentAt(0).getParent()).getComponents())
                if (c instanceof RadioButtonPanel && ((RadioButtonPanel) c).getSelected() < 0) ((RadioButtonPanel) c).setSelected(0);
            return null;
        });
        click(id, "Insert");
        // Both must hold in the same check: exactly one more row and a ready page.
        until(() -> t.getRowCount() == rows + 1 && button(holder, "Refresh") != null); // VRRP tables walk again
        return t;
    }

    static void delete(JComponent holder, int row) throws Exception {
        KTable t = find(holder, KTable.class);
        int rows = edt(() -> t.getRowCount());
        edt(() -> { t.setRowSelectionInterval(row, row); return null; });
        click(holder, "Delete");
        // Delete must have removed the row by the time doClick returns, so there is no polling
        // here, unlike insert.
        assertEquals(rows - 1, (int) edt(() -> t.getRowCount()));
    }

    @Test
    public void switchOf83SetsReadsTransfersAndFillsTrunksToTheirLimit() throws Exception {
        DMDialog d = menu("127.0.0.1", "Switch...");
        assertEquals("127.0.0.1 - Switch", d.getTitle());
        JComponent h = tab(d, "General");
        EditForm g = page(h);
        // Field 2 holds the agent's value once the General page has read it.
        until(() -> "ace180-lab".equals(g.getComponentText(2)));
        edt(() -> { type(g, 4, "ops"); button(h, "set").doClick(); return null; }); // sysContact
        assertEquals("ops", agent("sysContact", 0).toString());
        // The set button must be disabled again once the change has been written.
        assertFalse(button(h, "set").isEnabled());
        // The earlier contact is written back directly over SNMP, so later runs start from the
        // same agent state.
        put("sysContact", new SnmpString("noc@example.com".getBytes()), 0);

        JComponent x = tab(d, "Tftp");
        EditForm t = page(x);
        until(() -> t.getComponentText(3).length() > 0);
        // Choosing imageGet must enable fields 3 and 4 and disable fields 1 and 2.
        edt(() -> { ((RadioButtonPanel) t.getComponentAt(5)).getButton("imageGet").doClick(); return null; });
        assertTrue(t.getComponentAt(3).isEnabled() && t.getComponentAt(4).isEnabled());
        assertFalse(t.getComponentAt(1).isEnabled() || t.getComponentAt(2).isEnabled());
        click(x, "Transfer");
        until(() -> status(d).equals("Operation complete"));
        assertEquals(1, ((SnmpInt) agent("agTftpAction", 0)).getValue());
        // The action variable is written back to 2 after the check that Transfer wrote 1.
        put("agTftpAction", new SnmpInt(2), 0);

        JComponent r = tab(d, "Trunks");
        // The table starts with two rows; button 4 of the port chooser appears as port "5" in the
        // new row, so button index i stands for port i+1.
        KTable k = insert(r, f -> ((TrunkInsert8) f)._portChooser.getButton(4).doClick());
        assertEquals("5", k.getValueAt(2, 1).toString());
        // The next insert proposes trunk id 4, and the table then reaches its limit of four rows.
        insert(r, f -> assertEquals("4", f.getComponentText(0)));
        assertEquals("4 row(s), table is full", status(d)); // trunkGroupTableMaxSize
        assertFalse(button(r, "Insert...").isEnabled());
        // Row 3 is deleted before row 2 so the other index doesn't shift; afterwards the agent
        // holds no state for trunk 3.
        delete(r, 3);
        delete(r, 2);
        assertTrue(gone("trunkGroupNewCfgState", 3));
    }

    @Test
    public void switchOf5InsertsATrunkWithItsPorts() throws Exception {
        JComponent h = tab(menu("127.0.0.2", "Switch..."), "Trunks");
        KTable k = insert(h, f -> ((TrunkInsert5) f)._portChooser.getButton(1).doClick());
        // On 5.x the numbering is the same: button 1 appears as port "2".
        assertEquals("2", k.getValueAt(2, 1).toString());
        delete(h, 2);
    }

    @Test
    public void portOfAPortAndOfSeveral() throws Exception {
        _Dm.open("127.0.0.2", null, null);
        PhysicalView v = Discover.root().getView();
        PhysicalElement p1 = v.find(AbstractPort.class, 1), p2 = v.find(AbstractPort.class, 2);
        edt(() -> { v.dialogAction(p1.getEditDialog(), p1); return null; }); // double-click
        DMDialog d = shown(DMDialog.class);
        assertEquals("127.0.0.2 - " + p1, d.getTitle());
        JComponent h = tab(d, "Port");
        EditForm f = page(h);
        until(() -> "lan1".equals(((JTextField) f.getComponentAt(14)).getText()));
        // portChooserCB("6") makes port 6 port 1's preferred link, and set writes 6 to
        // agPortNewCfgPrefLink at index 1.
        edt(() -> { ((DMPortChooser) f.getComponentAt(1)).portChooserCB("6", null); button(h, "set").doClick(); return null; });
        assertEquals(6, ((SnmpInt) agent("agPortNewCfgPrefLink", 1)).getValue());
        put("agPortNewCfgPrefLink", new SnmpInt(0), 1);
        // The first dialog is closed before the second host opens, so shown finds the new dialog.
        close();

        _Dm.open("127.0.0.1", null, null);
        PhysicalView w = Discover.root().getView();
        PhysicalElement q1 = w.find(AbstractPort.class, 1), q2 = w.find(AbstractPort.class, 2);
        // With two ports selected, dialogAction without an element opens one dialog for the whole
        // selection, titled "2 ports", with a table row per port.
        edt(() -> { w.clearSelection(); w.select(q1, true); w.select(q2, true); w.dialogAction(q1.getEditDialog()); return null; });
        d = shown(DMDialog.class);
        assertEquals("127.0.0.1 - 2 ports", d.getTitle());
        JComponent m = tab(d, "General");
        KTable t = find(m, KTable.class);
        until(() -> "lan2".equals(t.getValueAt(1, 1).toString()));
        edt(() -> { t.setValueAt("x", 0, 1); t.actionPerformed(new ActionEvent(t, 0, "Z")); return null; }); // Ctrl+Z
        assertEquals("lan1", t.getValueAt(0, 1).toString());
        assertFalse(button(m, "set").isEnabled());
        // Only the changed row is written: port 2 gets web2 while port 1 keeps lan1.
        edt(() -> { t.setValueAt("web2", 1, 1); button(m, "set").doClick(); return null; }); // as the cell editor ends
        assertEquals("web2", agent("agPortNewCfgPortName", 2).toString());
        assertEquals("lan1", agent("agPortNewCfgPortName", 1).toString());
        put("agPortNewCfgPortName", new SnmpString("lan2".getBytes()), 2);
    }

    @Test
    public void bridgeOf80() throws Exception {
        DMDialog d = menu("127.0.0.4", "Bridge...");
        JComponent h = tab(d, "General");
        EditForm g = page(h);
        until(() -> "300".equals(g.getComponentText(4)));
        edt(() -> { type(g, 4, "600"); button(h, "set").doClick(); return null; });
        assertEquals(600, ((SnmpInt) agent("dot1dTpAgingTime", 0)).getValue());
        put("dot1dTpAgingTime", new SnmpInt(300), 0);
        assertEquals("00:10:a4:3c:21:01", find(tab(d, "Forwarding"), KTable.class).getValueAt(0, 1).toString());
    }

    @Test
    public void vlanInsertsSetsPortsAndDeletes() throws Exception {
        for (String host : new String[] {"127.0.0.3", "127.0.0.1"}) { // VLANInsert5, VLANInsert8
            DMDialog d = menu(host, "VLAN...");
            JComponent h = tab(d, null);
            KTable t = insert(h, f -> {
                // The insert form proposes VLAN id 21 on both versions; buttons 1 and 2 stand for
                // ports 2 and 3, shown as "2-3".
                assertEquals("21", f.getComponentText(0));
                assertEquals(0, ((RadioButtonPanel) f.getComponentAt(2)).getSelected()); // enabled
                assertEquals(1, ((RadioButtonPanel) f.getComponentAt(3)).getSelected()); // jumbo disabled
                f.setComponentText(1, "mail");
                ports(f).getButton(1).doClick();
                ports(f).getButton(2).doClick();
            });
            assertEquals("mail 2-3", t.getValueAt(3, 1) + " " + t.getValueAt(3, 2));
            edt(() -> { t.setRowSelectionInterval(3, 3); button(h, "Ports...").doClick(); return null; });
            VlanPortDialog p = edt(() -> shown(VlanPortDialog.class));
            // Buttons 1 and 3 toggle port 2 off and port 4 on, so after Modify and Refresh the row
            // lists "3-4".
            edt(() -> { p._portChooser[0].getButton(1).doClick(); p._portChooser[0].getButton(3).doClick(); button(p, "Modify").doClick(); return null; });
            click(h, "Refresh");
            until(() -> "3-4".equals(t.getValueAt(3, 2).toString()));
            delete(h, 3);
            assertTrue(gone("vlanNewCfgVlanName", 21));
        }
    }

    static com.galtetix.lib.ui.GroupButtonPanel ports(InsertForm f) {
        // The port chooser field is declared on a different class for each version; any other
        // InsertForm fails the cast.
        return f instanceof VLANInsert5 ? ((VLANInsert5) f)._portChooser : ((VLANInsert8) f)._portChooser;
    }

    @Test
    public void ipInterfaceInsertTakesTheMaskOfItsAddress() throws Exception {
        JComponent h = tab(menu("127.0.0.1", "IP..."), "Interfaces");
        KTable t = insert(h, f -> {
            f.setComponentText(1, "172.16.1.1");
            f.getComponentAt(2).dispatchEvent(new FocusEvent(f.getComponentAt(2), FocusEvent.FOCUS_GAINED));
            f.setComponentText(4, "1");
        });
        assertEquals("172.16.1.1 255.255.0.0", t.getValueAt(2, 1) + " " + t.getValueAt(2, 2));
        delete(h, 2);
    }

    @Test
    public void vrrpOf81RoutersInsertAndDelete() throws Exception {
        JComponent h = tab(menu("127.0.0.5", "VRRP..."), "Routers");
        KTable t = insert(h, f -> {
            f.setComponentText(1, "3");
            f.setComponentText(2, "10.10.1.103");
        });
        assertEquals("10.10.1.103", t.getValueAt(2, 2).toString());
        delete(h, 2);
    }

    @Test
    public void bwmOf80ContractsInsertAndDelete() throws Exception {
        JComponent h = tab(menu("127.0.0.4", "Bandwidth Management..."), "Traffic Contracts");
        KTable t = find(h, KTable.class);
        // As on the port table, "Z" reverts row 0 to "gold", and both set and the reset button
        // must then be disabled.
        edt(() -> { t.setValueAt("x", 0, 1); t.actionPerformed(new ActionEvent(t, 0, "Z")); return null; }); // Ctrl+Z
        assertEquals("gold", t.getValueAt(0, 1).toString());
        assertFalse(button(h, "set").isEnabled() || button(h, "Reset changes  Ctrl+Z").isEnabled());
        insert(h, f -> f.setComponentText(1, "silver"));
        assertEquals("silver", t.getValueAt(2, 1).toString());
        delete(h, 2);
    }
}
