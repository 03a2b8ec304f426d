/*
 * Checks that DmId.get refuses an unsupported sysObjectID by throwing an SnmpException, and that
 * the refusal leaves the type of the device already accepted in place. refusal makes the same call
 * with version "8.3.1" and returns the exception's message, or null when the device is accepted.
 */
package com.galtetix.dmdb;

import static org.junit.Assert.*;

import com.galtetix.dm.DeviceManager;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;

import org.junit.Test;

public class DmIdTest {
    static String refusal(SnmpOID sysObjectId) throws Exception {
        try {
            DmId.get(sysObjectId, "", "8.3.1", new SnmpInt(9));
        } catch (SnmpException ex) {
            return ex.getMessage();
        }
        return null;
    }

    @Test
    public void unsupportedDeviceIsRefusedAndKeepsTheOpenDevicesType() throws Exception {
        new DeviceManager(null).dispose();
        DmId.get(new SnmpOID(DmId._SysIdAlteon, DmId.A180), "", "8.3.1", new SnmpInt(9));
        assertEquals(DmId.TYPE_AS180, DmId.getType());
        // was opened as a 180
        assertEquals("Unsupported device: Alteon AceDirector", refusal(new SnmpOID(DmId._SysIdAlteon, DmId.AceDirector)));
        assertEquals(DmId.TYPE_AS180, DmId.getType());
        // The second refusal uses the other sysObjectID prefix and gives the same message form:
        // "Unsupported device: " followed by the model name.
        assertEquals("Unsupported device: Alteon 324", refusal(new SnmpOID(DmId.stand_switch_SysIdAlteon, DmId.Alteon324)));
    }
}
