package com.galtetix.dm;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.junit.Test;

public class DeviceManagerTest {
    @Test
    public void menusFromPropertiesDispatchToHandlers() {
        DeviceManager dm = new DeviceManager(null);
        assertEquals("File", dm.getJMenuBar().getMenu(0).getText());
        JMenuItem dt = (JMenuItem) dm._menuItems.get("DT");
        assertFalse(dt.isEnabled());
        dm.enableItem("DT", true);
        assertTrue(dt.isEnabled() && ((JButton) dm._toolbarButtons.get("DT")).isEnabled());

        ((JMenuItem) dm._menuItems.get("SnmpLog")).doClick();
        assertTrue(dm._logDialog.isShowing());
        dm._logDialog.dispose();
        dm.dispose();
    }
}
