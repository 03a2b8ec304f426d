/*
 * Checks MibVariableFormat's static formatters. They turn SNMP values into the text the dialogs
 * show: times relative to PhysicalView's system uptime, interface speeds, port and member bitmaps,
 * and addresses.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import static com.galtetix.dmdb.alteon.ace180.dialogs.MibVariableFormat.*;
import static org.junit.Assert.*;

import com.galtetix.dm.PhysicalView;
import com.galtetix.lib.snmp.*;

import org.junit.Test;

public class MibVariableFormatTest {
    static SnmpString hex(String s) {
        return new SnmpString(s);
    }

    @Test
    public void timesAreThoseThatManyTicksAgo() {
        ifLastChange(new SnmpTimeticks(1)); // loads the classes first, so the two times below are taken close together
        String bootedAMinuteAgo = sysUpTime(new SnmpTimeticks(6000));
        assertEquals(bootedAMinuteAgo, ifLastChange(new SnmpTimeticks(PhysicalView.getSysUpTime() - 6000)));
        assertEquals("none", ifLastChange(new SnmpTimeticks(0)));
        // Timeticks count hundredths of a second, so 299 ticks are 2.99 s and are shown truncated
        // as 2 sec.
        assertEquals("2 sec", ticks2secs(new SnmpTimeticks(299)));
    }

    @Test
    public void speedsInMegaOrKiloBitsTruncated() {
        assertEquals("1000Mbps", ifSpeed(new SnmpGauge(1000000000L)));
        // 1,000,000 bps is shown as 1000Kbps, not 1Mbps.
        assertEquals("1000Kbps", ifSpeed(new SnmpGauge(1000000L)));
    }

    @Test
    public void portListsAreRangesOfBitsLessOne() {
        // Port lists number bits from 0 at the top of the first byte. 0x72 is 01110010, bits 1, 2,
        // 3 and 6, shown as "1-3,6"; 0x40 0x01 gives bits 1 and 15.
        assertEquals("1-3,6", vlanNewCfgPorts(hex("72:00")));
        assertEquals("", vlanNewCfgPorts(hex("00:00")));
        assertEquals("1,15", vlanNewCfgPorts(hex("40:01"))); // was "1"
        assertEquals("0,8", vlanNewCfgPorts(hex("80:80"))); // was "-1-0,8"
    }

    @Test
    public void memberListsNameEachBit() {
        // Member lists number bits from 1. 0x41 is 01000001, bits 2 and 8.
        assertEquals("2,8", slbNewCfgGroupRealServers(hex("41:00")));
        assertEquals("(various)", slbNewCfgRealServerUrlBmap(hex("00:40")));
        assertEquals("(none)", slbNewCfgRealServerUrlBmap(hex("00:00")));
    }

    @Test
    public void addresses() throws Exception {
        assertEquals("none", slbNewCfgPortProxyIpAddr(new SnmpIpAddress("0.0.0.0")));
        assertEquals("10.10.1.200", slbNewCfgPortProxyIpAddr(new SnmpIpAddress("10.10.1.200")));
        assertEquals("00:10:a4:3c:21:01", dot1dTpFdbAddress(hex("00:10:a4:3c:21:01")));
    }
}
