/*
 * Drives the SLB, virtual server Services, GSLB, URL parsing and Filters Edit dialogs on the EDT
 * through EditDialogsATest's static helpers, and checks the MIB values the agent ends up with
 * through agent and put. Each test opens a dialog with factory or menu, waits for a tab's form or
 * table to fill, and makes one change through set, insert, a membership dialog or delete. It then
 * checks the value the agent now holds and writes the old value back or deletes the inserted row.
 * The class uses EditDialogsATest's start and stop once around all tests, and close shuts every
 * device dialog after each test.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import static com.galtetix.dmdb.alteon.ace180.dialogs.EditDialogsATest.*;
import static org.junit.Assert.*;

import com.galtetix.dm.*;
import com.galtetix.lib.snmp.*;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.RadioButtonPanel;

import java.awt.Window;

import javax.swing.*;

import org.junit.*;

/**
 * The Edit dialogs of the SLB, GSLB, URL parsing and Filters families with their membership
 * dialogs, opened as the Configure menu and DialogListener open them, against the stand-ins
 * (EditDialogsATest's helpers); each test puts back what it changed.
 */
public class EditDialogsBTest {
    @BeforeClass
    public static void begin() throws Exception {
        // Uses the same setup as EditDialogsATest, whose helpers and device manager this class
        // imports statically.
        EditDialogsATest.start();
    }

    @AfterClass
    public static void end() {
        EditDialogsATest.stop();
    }

    @After
    public void close() throws Exception {
        // Runs on the EDT after every test, so a dialog left open by one test is never found by
        // the next test's window lookups.
        edt(() -> { DialogListener.getInstance().closeDeviceDialogs(); return null; });
    }

    /**
     * Opens the switch at host in the shared device manager, then asks DialogListener on the EDT
     * for the dialog named by method, with Discover.root() as its second argument.
     */
    static DMDialog factory(String host, String method) throws Exception {
        _Dm.open(host, null, null);
        return edt(() -> DialogListener.getInstance().dialogAction(method, Discover.root()));
    }

    static String bits(String name, int... index) throws Exception {
        // Reads the agent's value at name and index, casts it to SnmpString and formats its bytes
        // as hex text, such as "40:00" for the URL bitmap below. A value of any other type throws
        // ClassCastException.
        return SnmpString.toHexString(((SnmpString) agent(name, index)).getValue());
    }

    /** Selects the row and clicks the page's button, returning the window it opens. */
    static <T extends Window> T open(JComponent holder, int row, String button, Class<T> k) throws Exception {
        // Takes the first KTable under holder, so a page with several tables is driven through its
        // first.
        KTable t = find(holder, KTable.class);
        // Selects the row and clicks in one EDT task, so the button acts on that row before any
        // other event can change the selection.
        edt(() -> { t.setRowSelectionInterval(row, row); button(holder, button).doClick(); return null; });
        return edt(() -> shown(k));
    }

    @Test
    public void slbOf83ChecksTheRadiusStringAndSetsServersPathsAndGroups() throws Exception {
        DMDialog d = factory("127.0.0.1", "editSLBWithBWM");
        JComponent h = tab(d, "General");
        EditSblGeneral g = page(h);
        // Waits until field 3 shows the agent's network before checking or typing anything, so the
        // steps below act on the loaded form.
        until(() -> "10.10.1.0".equals(g.getComponentText(3)));
        try {
            // A 10-character string for field 5 must be refused with an SnmpException, because
            // that field takes exactly 16 characters. Reaching fail() means no length check ran.
            g.getVarFromString("0123456789", 5);
            fail();
        } catch (SnmpException e) {
            assertEquals("must be 16 characters", e.getMessage());
        }
        edt(() -> { type(g, 4, "255.255.0.0"); button(h, "set").doClick(); return null; }); // the mask was checked
        assertEquals("255.255.0.0", agent("slbNewCfgMmask", 0).toString());
        put("slbNewCfgMmask", new SnmpIpAddress("255.255.255.0"), 0);

        JComponent r = tab(d, "RealServers");
        until(() -> find(r, KTable.class).getRowCount() == 3);
        // The table held 3 servers, so the inserted server 20 lands at row 3 (counting from 0),
        // and its address is read there.
        KTable t = insert(r, f -> { f.setComponentText(0, "20"); f.setComponentText(1, "10.20.1.20"); });
        assertEquals("10.20.1.20", t.getValueAt(3, 1).toString());
        URLPathsDialog u = open(r, 1, "URL...", URLPathsDialog.class); // server 2: /images
        // Collects every JList in the dialog in component order. The first holds the paths that
        // Add > takes from and the second the server's own paths that < Remove takes from.
        JList[] lists = edt(() -> { java.util.List<JList> l = new java.util.ArrayList<>(); lists(u, l); return l.toArray(new JList[0]); });
        edt(() -> {
            lists[0].setSelectedIndex(0); // /cgi-bin
            button(u, "Add >").doClick();
            lists[1].setSelectedIndex(0); // /images
            button(u, "< Remove").doClick();
            button(u, "Modify").doClick();
            return null;
        });
        // After /cgi-bin is added and /images removed, server 2's URL bitmap must read 40:00.
        assertEquals("40:00", bits("slbNewCfgRealServerUrlBmap", 2));
        // Writes back the add and remove values so server 2 ends as it began.
        put("slbNewCfgRealServerAddUrl", new SnmpInt(1), 2);
        put("slbNewCfgRealServerRemUrl", new SnmpInt(2), 2);

        JComponent p = tab(d, "RealGroups");
        until(() -> find(p, KTable.class).getRowCount() == 2);
        RealServersDialog s = open(p, 1, "Servers...", RealServersDialog.class); // group 2: server 3
        edt(() -> {
            // The chooser's buttons follow the server rows, so button 2 is server 3, already
            // selected as group 2's member, and button 3 is the server 20 inserted above.
            assertTrue(s._chooser[0].getButton(2).isSelected());
            s._chooser[0].getButton(2).doClick();
            s._chooser[0].getButton(3).doClick(); // server 20, past the second byte
            button(s, "Modify").doClick();
            return null;
        });
        // With bits numbered from 1 at the top of the first byte, as MibVariableFormatTest's
        // member lists read them, 0x10 in the third byte is bit 2*8+3+1 = 20, and server 3's bit
        // in the first byte is now clear.
        assertTrue(bits("slbNewCfgGroupRealServers", 2).startsWith("00:00:10:00"));
        put("slbNewCfgGroupAddServer", new SnmpInt(3), 2);
        put("slbNewCfgGroupRemoveServer", new SnmpInt(20), 2);
        // Row 3 is server 20, so deleting it must also remove that server's row from the agent.
        delete(tab(d, "RealServers"), 3);
        assertTrue(gone("slbNewCfgRealServerIpAddr", 20));
    }

    @Test
    public void servicesOfAVirtualServerInsertWithItsIndexAndDelete() throws Exception {
        JComponent v = tab(factory("127.0.0.1", "editSLBWithBWM"), "VirtualServers");
        until(() -> find(v, KTable.class).getRowCount() == 2);
        // The Services dialog must be looked up by its title, because the window that open returns
        // may be the Edit dialog that is already showing.
        open(v, 0, "Services...", DMDialog.class);
        DMDialog d = edt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof DMDialog && w.isShowing() && ((DMDialog) w).getTitle().endsWith("Services")) return (DMDialog) w;
            return null;
        });
        assertEquals("127.0.0.1 - Virtual Server 1 Services", d.getTitle());
        JComponent h = tab(d, "Services");
        KTable t = find(h, KTable.class);
        until(() -> t.getRowCount() == 2);
        assertEquals("BwmContract", t.getColumnName(9)); // editVirtual_ServicesWithBWM
        // The insert form comes with field 0 already holding the virtual server's index 1. Service
        // 3 on port 8080 must then appear in the agent under the index pair (1, 3).
        insert(h, f -> {
            assertEquals("1", f.getComponentText(0));
            f.setComponentText(1, "3");
            f.setComponentText(2, "8080");
        });
        assertEquals(8080, ((SnmpInt) agent("slbNewCfgVirtServiceVirtPort", 1, 3)).getValue());
        // The inserted service is the third row, counting from 0 as row 2.
        delete(h, 2);
        assertTrue(gone("slbNewCfgVirtServiceVirtPort", 1, 3));
    }

    @Test
    public void gslbOf80SetsAndInsertsAndDeletesARemoteSite() throws Exception {
        DMDialog d = menu("127.0.0.4", "GSLB...");
        JComponent h = tab(d, "General");
        EditForm g = page(h);
        // Waits for the DNS TTL field to show 60 before changing it to 30; the put after the check
        // writes 60 back.
        until(() -> "60".equals(g.getComponentText(2)));
        edt(() -> { type(g, 2, "30"); button(h, "set").doClick(); return null; });
        assertEquals(30, ((SnmpInt) agent("gslbNewCfgGenDnsTTL", 0)).getValue());
        put("gslbNewCfgGenDnsTTL", new SnmpInt(60), 0);
        JComponent r = tab(d, "Remote Sites");
        until(() -> find(r, KTable.class).getRowCount() == 2);
        // With two remote sites present, the new site becomes index 3, and the agent's row 3 is
        // checked for it.
        insert(r, f -> { f.setComponentText(1, "203.0.113.5"); f.setComponentText(2, "0.0.0.0"); });
        assertEquals("203.0.113.5", agent("gslbNewCfgRemSitePrimaryIp", 3).toString());
        delete(r, 2);
        assertTrue(gone("gslbNewCfgRemSitePrimaryIp", 3));
    }

    @Test
    public void urlParsingOf83SetsARedirectionAndInsertsAndDeletesAPath() throws Exception {
        DMDialog d = menu("127.0.0.1", "URL Parsing...");
        JComponent h = tab(d, "Redirection");
        EditForm g = page(h);
        until(() -> "Host".equals(g.getComponentText(3)));
        edt(() -> { type(g, 3, "X-Host"); button(h, "set").doClick(); return null; });
        assertEquals("X-Host", agent("slbNewCfgUrlRedirHeaderName", 0).toString());
        // Restores the header name as raw bytes, the form in which an SnmpString is built here.
        put("slbNewCfgUrlRedirHeaderName", new SnmpString("Host".getBytes()), 0);
        JComponent b = tab(d, "Load Balance");
        until(() -> find(b, KTable.class).getRowCount() == 2);
        // The new path becomes row 3 in the agent; as the table's third row it is row 2 when
        // deleted.
        insert(b, f -> f.setComponentText(1, "/docs"));
        assertEquals("/docs", agent("slbNewCfgUrlLbPathString", 3).toString());
        delete(b, 2);
        assertTrue(gone("slbNewCfgUrlLbPathString", 3));
    }

    @Test
    public void filtersOf83WithBwmInsertARedirectFilterAsItsActionAllows() throws Exception {
        DMDialog d = factory("127.0.0.1", "editFiltersWithBWM");
        assertEquals("127.0.0.1 - Filters", d.getTitle()); // was "Switch"
        JComponent h = tab(d, "Filters");
        until(() -> find(h, KTable.class).getRowCount() == 3);
        insert(h, f -> {
            assertEquals("0.0.0.0 0 1", f.getComponentText(8) + " " + f.getComponentText(13) + " " + f.getComponentText(19));
            // Fields 7 and 18 stay disabled until an action is picked. nat enables only field 7,
            // and redirect enables fields 18 and 19 but disables field 7 again.
            assertFalse(f.getComponentAt(7).isEnabled() || f.getComponentAt(18).isEnabled());
            ((RadioButtonPanel) f.getComponentAt(1)).getButton("nat").doClick();
            assertTrue(f.getComponentAt(7).isEnabled() && !f.getComponentAt(18).isEnabled());
            ((RadioButtonPanel) f.getComponentAt(1)).getButton("redirect").doClick();
            assertTrue(!f.getComponentAt(7).isEnabled() && f.getComponentAt(18).isEnabled() && f.getComponentAt(19).isEnabled());
            f.setComponentText(18, "3128");
            // Selects the first choice of every radio panel in fields 20 to 36, so each of them
            // has a value when the row is inserted.
            for (int i = 20; i < 37; i++) // the second column of the form
                if (f.getComponentAt(i) instanceof RadioButtonPanel) ((RadioButtonPanel) f.getComponentAt(i)).setSelected(0);
        });
        // The inserted filter gets index 11; its action and redirect port are read from that row,
        // and it is the table's fourth row, deleted as row 3.
        assertEquals(3128, ((SnmpInt) agent("fltNewCfgRedirPort", 11)).getValue());
        assertEquals(3, ((SnmpInt) agent("fltNewCfgAction", 11)).getValue()); // redirect
        delete(h, 3);
        assertTrue(gone("fltNewCfgAction", 11));
    }

    static void lists(java.awt.Container c, java.util.List<JList> l) {
        // Walks the tree depth first in getComponents order, so lists come back in the order they
        // are laid out within each container.
        for (java.awt.Component e : c.getComponents())
            if (e instanceof JList) l.add((JList) e);
            else if (e instanceof java.awt.Container) lists((java.awt.Container) e, l);
    }
}
