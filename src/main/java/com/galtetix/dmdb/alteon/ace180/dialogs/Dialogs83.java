/*
 * Builds dialogs that view and edit device values named by SNMP object names, with one public
 * static factory per device area and variant. Each factory creates a DMDialog from the caller's
 * JFrame and SnmpSession, fills panels with arrays of column names, registers each panel through
 * setAttr with a label and two name strings, sets a title and returns the dialog. Private helpers
 * hold shared tab sets: editSwitchBase, editSLBbase and editURLParsingBase start and title a
 * dialog, while addPortMirroringTab and addCommonPortPanels add tabs to a dialog already built.
 * Several graph factories ask Discover for row indexes while building and choose a GraphTable over
 * those rows, or an EditTable when none are found.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.DMDialog;
import com.galtetix.dm.Discover;
import com.galtetix.dm.EditForm;
import com.galtetix.dm.EditTable;
import com.galtetix.dm.GraphTable;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.util.Array;

import javax.swing.JFrame;

/**
 * Static factories that each build a new DMDialog for one device area, such as switch, port, VLAN,
 * IP, SLB, GSLB, URL parsing, filters, VRRP or BWM. Variants suffixed 180andAD2, AD2, AD3 or
 * WithBWM differ only in which columns and tabs they register. Each call returns a fresh dialog;
 * nothing is kept between calls.
 */
public class Dialogs83 {
    /**
     * Private and empty, so the class is never instantiated; every member below is static and
     * works only on the DMDialog it creates or is handed, which is why concurrent calls share no
     * state here.
     */
    private Dialogs83() {
    }

    /**
     * Starts from editSwitchBase's seven tabs, then registers Trunks, Diag2 and Mirror in that
     * order. Unlike editSwitch and editSwitchWithBWM, this factory calls addPortMirroringTab
     * itself. Wrapping it the way editSwitchWithPortMirroring wraps editSwitch would call setAttr
     * for a second Mirror panel on the same dialog.
     */
    public static DMDialog editSwitch180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm = editSwitchBase(frame, session);
        // trunkGroupNewCfgPorts is both a shown column and, below, the membership name handed to
        // AddMembershipTable together with the AddPort and RemovePort names. Keep the two
        // spellings identical if either one changes.
        String[] columns = {
            "trunkGroupNewCfgIndex",
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgState",
        };

        AddMembershipTable trunks =
        new AddMembershipTable(
            columns,
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgAddPort",
            "trunkGroupNewCfgRemovePort");

        // setMaxSize takes a name string, here trunkGroupTableMaxSize, not a number. Every table
        // in this class that sets a limit passes such a name.
        trunks.setMaxSize("trunkGroupTableMaxSize");
        // Of the tables given an insert form class, the trunk and VLAN tables pass 1 to setInsert
        // and the filter and virtual-service tables pass 2. Every table without a form class
        // passes 1. Here the index column is trunkGroupNewCfgIndex and the form class is
        // TrunkInsert8.
        trunks.setInsert(1, "trunkGroupNewCfgIndex");
        trunks.setInsertFormClass(TrunkInsert8.class);
        // Every setDelete call in this class passes 2 as its first argument, whatever the table.
        // The second argument is the name ending in Delete for that table, except in the IP static
        // route table.
        trunks.setDelete(2, "trunkGroupNewCfgDelete");

        // The third and fourth strings are both trunkGroupNewCfg, the prefix that starts every
        // trunk column name. Registrations such as Diag, Diag2 and the IP General tab pass a
        // different fourth string.
        dm.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

        // Reassigning the variable leaves the array already handed to trunks untouched. Build a
        // new array for the next panel rather than editing the previous one in place.
        columns = new String[] {
            "ftpSlbStatTotal",
            "ftpNatStatTotal",
            "-",
            "tcpStatCurConns",
            "-",
            "dnsStatInGoodDnsRequests",
            "dnsStatInBadDnsRequests",
            "-",
            "slbStatMaintBackupServActs",
            "slbStatMaintOverflowServActs",
            "-",
            "arpStatEntries",
            "arpStatHighWater",
            "arpStatMaxEntries",
            "-",
            "routeStatEntries",
            "routeStatHighWater",
            "routeStatMaxEntries",
            "-",
            "vrrpStatInAdvers",
            "vrrpStatOutAdvers",
            "vrrpStatOutBadAdvers"
        };

        // This Diag2 list has twenty-two entries. It lacks tcpStatHalfOpens, which editSwitch and
        // editSwitchWithBWM place right after tcpStatCurConns. The other twenty-two entries match
        // theirs in the same order.
        EditForm diag2 = new EditForm(columns);
        // Diag2 passes an empty third string and diag as the fourth, the same pair editSwitchBase
        // gives its Diag tab. The finished dialog therefore holds two registrations that share
        // those strings under different labels.
        dm.setAttr(diag2, "Diag2", "", "diag");

        // Called last, so Mirror is registered after Diag2. The other two switch factories leave
        // this step to their WithPortMirroring wrappers.
        addPortMirroringTab(dm);

        return dm;
    }

    /**
     * Same tabs as editSwitch, with trunkGroupNewCfgBwmContract as a fourth trunk column. It adds
     * no Mirror tab; editSwitchWithPortMirroringWithBWM wraps this method to add one.
     */
    public static DMDialog editSwitchWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm = editSwitchBase(frame, session);
        // The BWM contract column is the only difference from editSwitch's trunk list; the
        // membership, insert, delete and size settings below are the same.
        String[] columns = {
            "trunkGroupNewCfgIndex",
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgState",
            "trunkGroupNewCfgBwmContract",
        };

        AddMembershipTable trunks =
        new AddMembershipTable(
            columns,
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgAddPort",
            "trunkGroupNewCfgRemovePort");

        trunks.setMaxSize("trunkGroupTableMaxSize");
        trunks.setInsert(1, "trunkGroupNewCfgIndex");
        trunks.setInsertFormClass(TrunkInsert8.class);
        trunks.setDelete(2, "trunkGroupNewCfgDelete");

        dm.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

        // A fresh array again, so the trunk table keeps its four-name list. This Diag2 list equals
        // editSwitch's twenty-three entries, including tcpStatHalfOpens.
        columns = new String[] {
            "ftpSlbStatTotal",
            "ftpNatStatTotal",
            "-",
            "tcpStatCurConns",
            "tcpStatHalfOpens",
            "-",
            "dnsStatInGoodDnsRequests",
            "dnsStatInBadDnsRequests",
            "-",
            "slbStatMaintBackupServActs",
            "slbStatMaintOverflowServActs",
            "-",
            "arpStatEntries",
            "arpStatHighWater",
            "arpStatMaxEntries",
            "-",
            "routeStatEntries",
            "routeStatHighWater",
            "routeStatMaxEntries",
            "-",
            "vrrpStatInAdvers",
            "vrrpStatOutAdvers",
            "vrrpStatOutBadAdvers"
        };

        EditForm diag2 = new EditForm(columns);
        dm.setAttr(diag2, "Diag2", "", "diag");

        return dm;
    }

    /**
     * Plain switch dialog: editSwitchBase's tabs plus Trunks and Diag2, with neither the BWM trunk
     * column nor the Mirror tab. editSwitchWithPortMirroring builds on the dialog this returns.
     */
    public static DMDialog editSwitch(JFrame frame, SnmpSession session) {
        DMDialog dm = editSwitchBase(frame, session);
        String[] columns = {
            "trunkGroupNewCfgIndex",
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgState",
        };

        // The trunk table setup here matches editSwitch180andAD2 call for call. Only the Diag2
        // list and the Mirror step differ between the two factories.
        AddMembershipTable trunks =
        new AddMembershipTable(
            columns,
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgAddPort",
            "trunkGroupNewCfgRemovePort");

        trunks.setMaxSize("trunkGroupTableMaxSize");
        trunks.setInsert(1, "trunkGroupNewCfgIndex");
        trunks.setInsertFormClass(TrunkInsert8.class);
        trunks.setDelete(2, "trunkGroupNewCfgDelete");

        dm.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

        columns = new String[] {
            "ftpSlbStatTotal",
            "ftpNatStatTotal",
            "-",
            "tcpStatCurConns",
            "tcpStatHalfOpens",
            "-",
            "dnsStatInGoodDnsRequests",
            "dnsStatInBadDnsRequests",
            "-",
            "slbStatMaintBackupServActs",
            "slbStatMaintOverflowServActs",
            "-",
            "arpStatEntries",
            "arpStatHighWater",
            "arpStatMaxEntries",
            "-",
            "routeStatEntries",
            "routeStatHighWater",
            "routeStatMaxEntries",
            "-",
            "vrrpStatInAdvers",
            "vrrpStatOutAdvers",
            "vrrpStatOutBadAdvers"
        };

        EditForm diag2 = new EditForm(columns);
        dm.setAttr(diag2, "Diag2", "", "diag");
        return dm;
    }

    /**
     * Shared start of all three public switch factories. It creates the DMDialog, registers
     * General, Syslog, Image, Tftp, TrapHosts, Diag and Radius in that order, then sets the title
     * Switch. The callers register Trunks, Diag2 and possibly Mirror afterwards, so the title is
     * already set when those tabs arrive.
     */
    private static DMDialog editSwitchBase(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        // Standard system names and ag agent settings come first. After the single separator come
        // the hw hardware part number, revision, power supply values and four sensor temperatures.
        String[] columns = {
            "sysDescr",
            "sysUpTime",
            "sysName",
            "sysLocation",
            "sysContact",
            "agRtcDate",
            "agRtcTime",
            "agNewCfgHttpServerPort",
            "agNewCfgLoginBanner",
            "agNewCfgSmtpHost",
            "-",
            "hwPartNumber",
            "hwRevision",
            "hwPowerSupplyStatus",
            "hwRedundantPSPresent",
            "hwRedundantPSStatus",
            "hwSensor1Temp",
            "hwSensor2Temp",
            "hwSensor3Temp",
            "hwSensor4Temp",
        };

        // EditSwitchGeneral is used for the General and Syslog tabs only. The other base tabs use
        // EditForm or EditTftp.
        EditSwitchGeneral esg =
        new EditSwitchGeneral(columns);

        // General registers under hw for both strings, although only the names after the separator
        // start with hw.
        dm.setAttr(esg, "General", "hw", "hw");

        columns = new String[] {
            "agNewCfgSyslogHost",
            "agNewCfgSyslog2Host",
            "agNewCfgSyslogFac",
            "agNewCfgSyslog2Fac",
        };

        EditSwitchGeneral esg2 =
        new EditSwitchGeneral(columns);

        // Registered under agNewCfg for both strings, the prefix shared by all four syslog host
        // and facility names.
        dm.setAttr(esg2, "Syslog", "agNewCfg", "agNewCfg");

        columns = new String[] {
            "agSoftwareVersion",
            "agEnabledSwFeatures",
            "agBootVer",
            "agImage1Ver",
            "agImage2Ver",
            "agImageForNxtReset",
            "agConfigForNxtReset",
            "agNewCfgBootp",
            "-",
            "agApplyPending",
        };

        EditForm image =
        new EditForm(columns);

        // Image registers under the short prefix ag, which starts every name in its list,
        // agApplyPending included.
        dm.setAttr(image, "Image", "ag", "ag");

        columns = new String[] {
            "agTftpServer",
            "agTftpCfgFileName",
            "agTftpDumpFileName",
            "agTftpImageFileName",
            "agTftpImage",
            "agTftpAction",
            "agTftpLastActionStatus",
        };

        // The only EditTftp in this class. It receives the server, three file names, the image
        // choice, the action and the last action status in that order.
        EditTftp et =
        new EditTftp(columns);

        dm.setAttr(et, "Tftp", "agTftp", "agTftp");

        // The .1 and .2 suffixes follow SNMP instance notation, so this form names rows 1 and 2 of
        // the trap host table directly instead of listing the table. Showing a third host means
        // adding two more suffixed names here.
        columns = new String[] {
            "agNewCfgTrapHostIpAddr.1",
            "agNewCfgTrapHostCommString.1",
            "agNewCfgTrapHostIpAddr.2",
            "agNewCfgTrapHostCommString.2",
            "snmpEnableAuthenTraps",
        };

        EditForm trapHosts =
        new EditForm(columns);

        // The strings differ here: agNewCfgTrapHost matches the column names, while the fourth
        // string is agCurCfgTrapHost. Keep both when changing the column list.
        dm.setAttr(trapHosts, "TrapHosts", "agNewCfgTrapHost", "agCurCfgTrapHost");

        // Memory allocator counters come before the separator and packet buffer counters after it.
        // The tab registers under an empty third string and diag.
        columns = new String[] {
            "memStatsAllocs",
            "memStatsFrees",
            "memStatsAllocFails",
            "memStatsBytesCurr",
            "memStatsBytesHiwat",
            "memStatsPoolBytes",
            "memStatsLargest",
            "-",
            "pktStatsAllocs",
            "pktStatsFrees",
            "pktStatsAllocFails",
            "pktStatsMediums",
            "pktStatsJumbos",
            "pktStatsSmalls",
        };

        EditForm diag =
        new EditForm(columns);

        dm.setAttr(diag, "Diag", "", "diag");

        columns = new String[] {
            "radNewCfgPrimaryIpAddr",
            "radNewCfgSecondaryIpAddr",
            "radNewCfgPort",
            "radNewCfgTimeout",
            "radNewCfgRetries",
            "radNewCfgState",
            "radNewCfgAuthenString",
        };

        // Radius settings use a plain EditForm and register under radNewCfg, the prefix of all
        // seven names, for both strings.
        EditForm radius =
        new EditForm(columns);

        dm.setAttr(radius, "Radius", "radNewCfg", "radNewCfg");

        // The title is set here, before the public switch factories add their own tabs, so they
        // need not set it again.
        dm.setTitle("Switch");

        return dm;
    }

    /**
     * Wraps editSwitch and then adds the Mirror tab after its Diag2. The dialog returned is the
     * same object editSwitch created.
     */
    public static DMDialog editSwitchWithPortMirroring(JFrame frame, SnmpSession session) {
        DMDialog dm = editSwitch(frame, session);
        addPortMirroringTab(dm);

        return dm;
    }

    /**
     * The same wrapper for the BWM variant, so the result has the BWM trunk column and the Mirror
     * tab.
     */
    public static DMDialog editSwitchWithPortMirroringWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm = editSwitchWithBWM(frame, session);
        addPortMirroringTab(dm);

        return dm;
    }

    /**
     * Adds one Mirror form to an existing dialog and sets no title, so the caller's title stays.
     * Calling it twice on one dialog makes setAttr run twice for Mirror.
     */
    private static void addPortMirroringTab(DMDialog dm) {
        String[] columns = new String[] {
            "pmNewCfgState",
            "pmNewCfgMonitoringPort",
            "pmNewCfgMirroredPort",
            "pmNewCfgMonitoredTraffic",
        };

        EditForm mirror =
        new EditForm(columns);

        dm.setAttr(mirror, "Mirror", "pmNewCfg", "pmNewCfg");
    }

    /**
     * Port dialog for the 180 variant: a General form, a Port settings form, then the shared
     * Spanning Tree and Filtering tabs. Both column lists match editPort name for name.
     */
    public static DMDialog editPort180(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        // The same thirteen General names open all six port factories: agPortNewCfgPortName, four
        // portInfo names and eight standard interface names.
        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        // Registered under agPortNewCfg for both strings, although most General names start with
        // portInfo or if.
        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        // Separators split the list into groups: state, VlanTag and PVID; the GigEth pair; the
        // four FastEth names; Stp and Rmon; then DiscardNonIPs alone.
        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgGigEthAutoNeg",
            "agPortNewCfgGigEthFctl",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        // Called after General and Port, so the Spanning Tree and Filtering panels are registered
        // after this factory's own two.
        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * Same as editPort180 except in the Port form, where agPortNewCfgBwmContract joins
     * agPortNewCfgDiscardNonIPs in the last separator group.
     */
    public static DMDialog editPortWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        // A fresh array, so the General form keeps its thirteen names. BwmContract sits just
        // before DiscardNonIPs, as in editPortForAD3WithBWM.
        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgGigEthAutoNeg",
            "agPortNewCfgGigEthFctl",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgBwmContract",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * Plain port dialog with the same two lists as editPort180. Change both factories together if
     * they are meant to stay equal.
     */
    public static DMDialog editPort(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgGigEthAutoNeg",
            "agPortNewCfgGigEthFctl",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * AD2 port dialog. agPortNewCfgPrefLink and agPortNewCfgBackLink follow the state, and there
     * is no GigEth group, so this Port form has three separators where editPort has four.
     */
    public static DMDialog editPortForAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        // The FastEth group follows PVID directly, because the GigEth pair is absent in this
        // variant.
        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgPrefLink",
            "agPortNewCfgBackLink",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * AD3 with BWM combines the changes: PrefLink and BackLink from the AD2 form, the GigEth group
     * as in editPort, and agPortNewCfgBwmContract before DiscardNonIPs.
     */
    public static DMDialog editPortForAD3WithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgPrefLink",
            "agPortNewCfgBackLink",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgGigEthAutoNeg",
            "agPortNewCfgGigEthFctl",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgBwmContract",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * AD3 without BWM: the AD3WithBWM Port form minus agPortNewCfgBwmContract, or the AD2 form
     * with the GigEth group added back.
     */
    public static DMDialog editPortForAD3(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "agPortNewCfgPortName",
            "portInfoMode",
            "portInfoFlowCtrl",
            "portInfoLink",
            "portInfoSpeed",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifPhysAddress",
            "ifOperStatus",
            "ifLastChange",
            "ifSpeed",
            "ifLinkUpDownTrapEnable",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "agPortNewCfg", "agPortNewCfg");

        columns = new String[] {
            "agPortNewCfgState",
            "agPortNewCfgPrefLink",
            "agPortNewCfgBackLink",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgGigEthAutoNeg",
            "agPortNewCfgGigEthFctl",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
            "agPortNewCfgStp",
            "agPortNewCfgRmon",
            "-",
            "agPortNewCfgDiscardNonIPs",
        };

        EditForm port =
        new EditForm(columns);

        dm.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

        addCommonPortPanels(dm);

        return dm;
    }

    /**
     * Shared last step of all six port factories. It adds a Spanning Tree panel and a Filtering
     * panel to a dialog that already holds General and Port.
     */
    private static void addCommonPortPanels(DMDialog dm) {
        String[] columns = {
            "dot1dStpPortPriority",
            "dot1dStpPortState",
            "dot1dStpPortPathCost",
            "dot1dStpPortDesignatedRoot",
            "dot1dStpPortDesignatedCost",
            "dot1dStpPortDesignatedBridge",
            "dot1dStpPortDesignatedPort",
            "dot1dStpPortForwardTransitions",
        };

        // WideEdit receives 70 here. editBridge also passes 70 and editVRRP passes 20; these are
        // the only three WideEdit panels in the class.
        WideEdit stp =
        new WideEdit(columns, 70);

        // The fourth string, stpConfig, differs from dot1dStpPort, the prefix shared by all eight
        // column names.
        dm.setAttr(stp, "Spanning Tree", "dot1dStpPort", "stpConfig");

        columns = new String[] {
            "fltNewCfgPortState",
            "fltNewCfgPortFiltBmap",
        };

        // fltNewCfgPortFiltBmap appears twice: once among the two shown columns and once as the
        // membership name, next to the AddFiltRule and RemFiltRule names.
        EditFiltersForPortForm filters =
        new EditFiltersForPortForm(columns,
            "fltNewCfgPortFiltBmap",
            "fltNewCfgPortAddFiltRule",
            "fltNewCfgPortRemFiltRule");

        // Both strings are fltNewCfgPort, the prefix of the two shown names and the three
        // membership names.
        dm.setAttr(filters, "Filtering", "fltNewCfgPort", "fltNewCfgPort");

        // Port dialogs are titled "Port" here, because the port builders set no title before
        // this call.
        dm.setTitle("Port");
    }

    /**
     * Bridge dialog with a base form, a bridge spanning tree form and a forwarding table. It
     * reuses WideEdit with 70 as the port STP panel does.
     */
    public static DMDialog editBridge(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "dot1dBaseBridgeAddress",
            "dot1dBaseNumPorts",
            "dot1dBaseType",
            "-",
            "dot1dTpAgingTime",
            "dot1dTpLearnedEntryDiscards",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "dot1dBase", "dot1dBase");

        // agNewCfgSpanningTree opens the list although the tab registers under dot1dStp, the
        // prefix of the other thirteen names.
        columns = new String[] {
            "agNewCfgSpanningTree",
            "dot1dStpProtocolSpecification",
            "dot1dStpPriority",
            "dot1dStpTimeSinceTopologyChange",
            "dot1dStpTopChanges",
            "dot1dStpDesignatedRoot",
            "dot1dStpRootCost",
            "dot1dStpRootPort",
            "dot1dStpMaxAge",
            "dot1dStpHelloTime",
            "dot1dStpForwardDelay",
            "dot1dStpBridgeMaxAge",
            "dot1dStpBridgeHelloTime",
            "dot1dStpBridgeForwardDelay",
        };

        WideEdit stp =
        new WideEdit(columns, 70);

        dm.setAttr(stp, "Spanning Tree", "dot1dStp", "dot1dStp");

        columns = new String[] {
            "dot1dTpFdbStatus",
            "dot1dTpFdbAddress",
            "dot1dTpFdbPort",
        };

        // The forwarding table sets no insert, delete or size limit, so only the three names and
        // the setAttr strings configure it.
        EditTable et =
        new EditTable(columns);

        dm.setAttr(et, "Forwarding", "dot1dTpFdb", "dot1dTpFdb");

        dm.setTitle("Bridge");

        return dm;
    }

    /**
     * VLAN dialog with a single AddMembershipTable and no other tab. The three VLAN factories are
     * the only ones in this class that pass null as the setAttr label.
     */
    public static DMDialog editVLAN180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "vlanNewCfgVlanId",
            "vlanNewCfgVlanName",
            "vlanNewCfgPorts",
            "vlanNewCfgState",
            "vlanNewCfgJumbo",
        };

        AddMembershipTable vlan =
        new AddMembershipTable(
            columns,
            "vlanNewCfgPorts",
            "vlanNewCfgAddPort",
            "vlanNewCfgRemovePort");

        // The VLAN limit is read through the name vlanMaxEnt. setInsert names vlanNewCfgVlanId
        // with VLANInsert8 as the form class, and setDelete names vlanNewCfgDelete.
        vlan.setMaxSize("vlanMaxEnt");
        vlan.setInsert(1, "vlanNewCfgVlanId");
        vlan.setInsertFormClass(VLANInsert8.class);
        vlan.setDelete(2, "vlanNewCfgDelete");

        // vlanNewCfgPorts is a shown column and the membership name; the prefix vlanNewCfg covers
        // every VLAN name for both strings.
        dm.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

        dm.setTitle("Virtual LAN");

        return dm;
    }

    /**
     * Adds vlanNewCfgBwmContract as the sixth and last column; everything else matches editVLAN.
     */
    public static DMDialog editVLANWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "vlanNewCfgVlanId",
            "vlanNewCfgVlanName",
            "vlanNewCfgPorts",
            "vlanNewCfgState",
            "vlanNewCfgJumbo",
            "vlanNewCfgBwmContract",
        };

        AddMembershipTable vlan =
        new AddMembershipTable(
            columns,
            "vlanNewCfgPorts",
            "vlanNewCfgAddPort",
            "vlanNewCfgRemovePort");

        vlan.setMaxSize("vlanMaxEnt");
        vlan.setInsert(1, "vlanNewCfgVlanId");
        vlan.setInsertFormClass(VLANInsert8.class);
        vlan.setDelete(2, "vlanNewCfgDelete");

        dm.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

        dm.setTitle("Virtual LAN");

        return dm;
    }

    /**
     * Column list, membership names, limit, insert and delete settings all match editVLAN180andAD2
     * exactly.
     */
    public static DMDialog editVLAN(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "vlanNewCfgVlanId",
            "vlanNewCfgVlanName",
            "vlanNewCfgPorts",
            "vlanNewCfgState",
            "vlanNewCfgJumbo",
        };

        AddMembershipTable vlan =
        new AddMembershipTable(
            columns,
            "vlanNewCfgPorts",
            "vlanNewCfgAddPort",
            "vlanNewCfgRemovePort");

        vlan.setMaxSize("vlanMaxEnt");
        vlan.setInsert(1, "vlanNewCfgVlanId");
        vlan.setInsertFormClass(VLANInsert8.class);
        vlan.setDelete(2, "vlanNewCfgDelete");

        dm.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

        dm.setTitle("Virtual LAN");

        return dm;
    }

    /**
     * IP dialog with nine tabs: General, Interfaces, Routes, Gateways, DNS, Local, RIP, Ports and
     * Static Routes. graphIPInformation sets the same title, IP Routing.
     */
    public static DMDialog editIP(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "ipFwdNewCfgState",
            "ipFwdNewCfgDirectedBcast",
            "ipNewCfgGwMetric",
            "arpNewCfgReARPPeriod",
            "ipNewCfgBootpAddr",
            "ipNewCfgBootpAddr2",
            "ipNewCfgBootpState",
        };

        EditForm general =
        new EditForm(columns);

        // General and Local both pass ip as the fourth string, while their third strings,
        // ipFwdNewCfg and ipFwdNewCfgLocal, differ.
        dm.setAttr(general, "General", "ipFwdNewCfg", "ip");

        columns = new String[] {
            "ipNewCfgIntfIndex",
            "ipNewCfgIntfAddr",
            "ipNewCfgIntfMask",
            "ipNewCfgIntfBroadcast",
            "ipNewCfgIntfVlan",
            "ipNewCfgIntfState",
        };

        EditTable interfaces =
        new EditTable(columns);

        // Interfaces sets a limit named ipInterfaceTableMax plus insert and delete. The Routes and
        // Ports tables in this method set none of the three.
        interfaces.setMaxSize("ipInterfaceTableMax");
        interfaces.setInsert(1, "ipNewCfgIntfIndex");
        interfaces.setDelete(2, "ipNewCfgIntfDelete");

        dm.setAttr(interfaces, "Interfaces", "ipNewCfgIntf", "ipNewCfgIntf");

        columns = new String[] {
            "ipRouteDest",
            "ipRouteIfIndex",
            "ipRouteNextHop",
            "ipRouteType",
            "ipRouteProto",
            "ipRouteAge",
            "ipRouteMask",
        };

        EditTable routes =
        new EditTable(columns);

        columns = new String[] {
            "ipRouteDest",
            "ipRouteNextHop",
            "ipRouteMask",
        };

        dm.setAttr(routes, "Routes", "ipRoute", "ipRoute");

        columns = new String[] {
            "ipNewCfgGwIndex",
            "ipNewCfgGwAddr",
            "ipNewCfgGwInterval",
            "ipNewCfgGwRetry",
            "ipNewCfgGwState",
            "ipNewCfgGwArp",
        };

        EditTable gateways =
        new EditTable(columns);

        // Gateways take their limit from ipGatewayTableMax and insert by ipNewCfgGwIndex, the
        // pattern Interfaces uses.
        gateways.setMaxSize("ipGatewayTableMax");
        gateways.setInsert(1, "ipNewCfgGwIndex");
        gateways.setDelete(2, "ipNewCfgGwDelete");

        dm.setAttr(gateways, "Gateways", "ipNewCfgGw", "ipNewCfgGw");

        columns = new String[] {
            "dnsNewCfgPrimaryIpAddr",
            "dnsNewCfgSecondaryIpAddr",
            "dnsNewCfgDomainName",
        };

        EditForm dns =
        new EditForm(columns);

        dm.setAttr(dns, "DNS", "dnsNewCfg", "dnsNewCfg");

        columns = new String[] {
            "ipFwdNewCfgLocalIndex",
            "ipFwdNewCfgLocalSubnet",
            "ipFwdNewCfgLocalMask",
        };

        EditTable local =
        new EditTable(columns);

        // Local sets insert and delete but no size limit.
        local.setInsert(1, "ipFwdNewCfgLocalIndex");
        local.setDelete(2, "ipFwdNewCfgLocalDelete");

        dm.setAttr(local, "Local", "ipFwdNewCfgLocal", "ip");

        columns = new String[] {
            "ripNewCfgState",
            "ripNewCfgListen",
            "ripNewCfgSupply",
            "ripNewCfgDefListen",
            "ripNewCfgStaticSupply",
            "ripNewCfgPoisonReverse",
            "ripNewCfgUpdatePeriod",
        };

        EditForm rip =
        new EditForm(columns);

        dm.setAttr(rip, "RIP", "ripNewCfg", "ripNewCfg");

        columns = new String[] {
            "ipFwdNewCfgPortIndex",
            "ipFwdNewCfgPortState",
        };

        EditTable ports =
        new EditTable(columns);

        // Ports shows an index and a state per row, with no insert, delete or limit configured.
        dm.setAttr(ports, "Ports", "ipFwdNewCfgPort", "ipFwdNewCfgPort");

        columns = new String[] {
            "ipNewCfgStaticRouteIndx",
            "ipNewCfgStaticRouteDestIp",
            "ipNewCfgStaticRouteMask",
            "ipNewCfgStaticRouteGateway",
            "ipNewCfgStaticRouteInterface",
        };

        EditTable staticRoutes =
        new EditTable(columns);

        // The static route table deletes through ipNewCfgStaticRouteAction. Every other setDelete
        // in this class names a column ending in Delete.
        staticRoutes.setInsert(1, "ipNewCfgStaticRouteIndx");
        staticRoutes.setDelete(2, "ipNewCfgStaticRouteAction");

        dm.setAttr(staticRoutes, "Static Routes", "ipNewCfgStaticRoute", "ipNewCfgStaticRoute");

        dm.setTitle("IP Routing");

        return dm;
    }

    /**
     * SLB for 180 and AD2: editSLBbase's four tabs plus RealServers, LoadBalance and
     * VirtualServers. It adds no Real Server Port or Url based BWM tab, and its LoadBalance
     * registers under slbNewCfgGen where the other SLB factories use slbNewCfg.
     */
    public static DMDialog editSLB180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm = editSLBbase(frame, session);

        // Thirteen real-server names, without the Cookie, ExcludeStr and UrlBmap names that
        // editSLB and editSLBWithBWM include.
        String[] columns = {
            "slbNewCfgRealServerIndex",
            "slbNewCfgRealServerIpAddr",
            "slbNewCfgRealServerState",
            "slbNewCfgRealServerName",
            "slbNewCfgRealServerWeight",
            "slbNewCfgRealServerMaxConns",
            "slbNewCfgRealServerTimeOut",
            "slbNewCfgRealServerBackUp",
            "slbNewCfgRealServerPingInterval",
            "slbNewCfgRealServerFailRetry",
            "slbNewCfgRealServerSuccRetry",
            "slbNewCfgRealServerType",
            "slbNewCfgRealServerSubmac",
        };

        // The three membership names passed here are the same in all three SLB factories.
        AddUrlPathMembershipTable realServer =
        new AddUrlPathMembershipTable(
            columns,
            "slbNewCfgRealServerUrlBmap",
            "slbNewCfgRealServerAddUrl",
            "slbNewCfgRealServerRemUrl");

        realServer.setMaxSize("slbRealServerMaxSize");
        realServer.setInsert(1, "slbNewCfgRealServerIndex");
        realServer.setDelete(2, "slbNewCfgRealServerDelete");

        dm.setAttr(realServer, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

        // LoadBalance omits slbNewCfgSyncSfo and slbNewCfgSyncSfoUpdatePeriod, which the other SLB
        // factories list after VirtMatrixArch.
        columns = new String[] {
            "slbNewCfgSyncFilt",
            "slbNewCfgSyncPort",
            "slbNewCfgSyncVrrp",
            "slbNewCfgSyncPip",
            "slbNewCfgVirtMatrixArch",
        };

        EditForm loadBalance =
        new EditForm(columns);

        // Both strings are slbNewCfgGen here; editSLB and editSLBWithBWM pass slbNewCfg for their
        // LoadBalance tab.
        dm.setAttr(loadBalance, "LoadBalance", "slbNewCfgGen", "slbNewCfgGen");

        columns = new String[] {
            "slbNewCfgVirtServerIndex",
            "slbNewCfgVirtServerIpAddress",
            "slbNewCfgVirtServerState",
            "slbNewCfgVirtServerLayer3Only",
            "slbNewCfgVirtServerDname",
            "slbNewCfgVirtServerFtpParsing",
        };

        // The string matches the factory editVirtual_Services180andAD2 in this class. Nothing ties
        // the two at compile time, so renaming that method means editing this literal too.
        VServerTable vServers =
        new VServerTable(
            columns,
            "editVirtual_Services180andAD2");

        vServers.setMaxSize("slbVirtServerTableMaxSize");
        vServers.setInsert(1, "slbNewCfgVirtServerIndex");
        vServers.setDelete(2, "slbNewCfgVirtServerDelete");

        dm.setAttr(vServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

        return dm;
    }

    /**
     * The fullest SLB variant. It adds Cookie, ExcludeStr and UrlBmap real-server names, the
     * SyncSfo settings, a longer virtual-server list with a BWM contract, the Real Server Port
     * table and the Url based BWM table.
     */
    public static DMDialog editSLBWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm = editSLBbase(frame, session);

        String[] columns = {
            "slbNewCfgRealServerIndex",
            "slbNewCfgRealServerIpAddr",
            "slbNewCfgRealServerState",
            "slbNewCfgRealServerName",
            "slbNewCfgRealServerWeight",
            "slbNewCfgRealServerMaxConns",
            "slbNewCfgRealServerTimeOut",
            "slbNewCfgRealServerBackUp",
            "slbNewCfgRealServerPingInterval",
            "slbNewCfgRealServerFailRetry",
            "slbNewCfgRealServerSuccRetry",
            "slbNewCfgRealServerType",
            "slbNewCfgRealServerCookie",
            "slbNewCfgRealServerExcludeStr",
            "slbNewCfgRealServerSubmac",
            "slbNewCfgRealServerUrlBmap",
        };

        AddUrlPathMembershipTable realServer =
        new AddUrlPathMembershipTable(
            columns,
            "slbNewCfgRealServerUrlBmap",
            "slbNewCfgRealServerAddUrl",
            "slbNewCfgRealServerRemUrl");

        realServer.setMaxSize("slbRealServerMaxSize");
        realServer.setInsert(1, "slbNewCfgRealServerIndex");
        realServer.setDelete(2, "slbNewCfgRealServerDelete");

        dm.setAttr(realServer, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

        columns = new String[] {
            "slbNewCfgSyncFilt",
            "slbNewCfgSyncPort",
            "slbNewCfgSyncVrrp",
            "slbNewCfgSyncPip",
            "slbNewCfgVirtMatrixArch",
            "slbNewCfgSyncSfo",
            "slbNewCfgSyncSfoUpdatePeriod",
        };

        EditForm loadBalance =
        new EditForm(columns);

        dm.setAttr(loadBalance, "LoadBalance", "slbNewCfg", "slbNewCfg");

        // Fourteen virtual-server names; the only difference from editSLB's list is
        // slbNewCfgVirtServerBwmContract before ResponseCount.
        columns = new String[] {
            "slbNewCfgVirtServerIndex",
            "slbNewCfgVirtServerIpAddress",
            "slbNewCfgVirtServerState",
            "slbNewCfgVirtServerLayer3Only",
            "slbNewCfgVirtServerDname",
            "slbNewCfgVirtServerCname",
            "slbNewCfgVirtServerCoffset",
            "slbNewCfgVirtServerClength",
            "slbNewCfgVirtServerUriCookie",
            "slbNewCfgVirtServerFtpParsing",
            "slbNewCfgVirtServerUrlHashLen",
            "slbNewCfgVirtServerHttpHdrName",
            "slbNewCfgVirtServerBwmContract",
            "slbNewCfgVirtServerResponseCount",
        };

        // The string equals the name of the factory method editVirtual_ServicesWithBWM in this
        // class. editSLB names editVirtual_Services and the 180/AD2 builder the 180andAD2 variant.
        VServerTable vServers =
        new VServerTable(
            columns,
            "editVirtual_ServicesWithBWM");

        vServers.setMaxSize("slbVirtServerTableMaxSize");
        vServers.setInsert(1, "slbNewCfgVirtServerIndex");
        vServers.setDelete(2, "slbNewCfgVirtServerDelete");

        dm.setAttr(vServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

        // Real Server Port inserts by slbNewCfgRealServIndex, a shorter prefix than the RealServer
        // table's, and sets no size limit.
        columns = new String[] {
            "slbNewCfgRealServIndex",
            "slbNewCfgRealServPortIndex",
            "slbNewCfgRealServRealPort",
        };

        EditTable servPort =
        new EditTable(columns);

        servPort.setInsert(1, "slbNewCfgRealServIndex");
        servPort.setDelete(2, "slbNewCfgRealServPortDelete");

        dm.setAttr(servPort, "Real Server Port", "slbNewCfgRealServ", "slbNewCfgRealServ");

        // Url based BWM relates a virtual server index, a virtual service index and a URL id to a
        // contract. setInsert names the first of these columns.
        columns = new String[] {
            "slbNewCfgUrlBwmVirtServIndex",
            "slbNewCfgUrlBwmVirtServiceIndex",
            "slbNewCfgUrlBwmUrlId",
            "slbNewCfgUrlBwmContract",
        };

        EditTable urlBwm =
        new EditTable(columns);

        urlBwm.setInsert(1, "slbNewCfgUrlBwmVirtServIndex");
        urlBwm.setDelete(2, "slbNewCfgUrlBwmDelete");

        dm.setAttr(urlBwm, "Url based BWM", "slbNewCfgUrlBwm", "slbNewCfgUrlBwm");

        return dm;
    }

    /**
     * Plain SLB: the same tabs as editSLBWithBWM except the virtual-server BwmContract name and
     * the Url based BWM table.
     */
    public static DMDialog editSLB(JFrame frame, SnmpSession session) {
        DMDialog dm = editSLBbase(frame, session);

        String[] columns = {
            "slbNewCfgRealServerIndex",
            "slbNewCfgRealServerIpAddr",
            "slbNewCfgRealServerState",
            "slbNewCfgRealServerName",
            "slbNewCfgRealServerWeight",
            "slbNewCfgRealServerMaxConns",
            "slbNewCfgRealServerTimeOut",
            "slbNewCfgRealServerBackUp",
            "slbNewCfgRealServerPingInterval",
            "slbNewCfgRealServerFailRetry",
            "slbNewCfgRealServerSuccRetry",
            "slbNewCfgRealServerType",
            "slbNewCfgRealServerCookie",
            "slbNewCfgRealServerExcludeStr",
            "slbNewCfgRealServerSubmac",
            "slbNewCfgRealServerUrlBmap",
        };

        AddUrlPathMembershipTable realServer =
        new AddUrlPathMembershipTable(
            columns,
            "slbNewCfgRealServerUrlBmap",
            "slbNewCfgRealServerAddUrl",
            "slbNewCfgRealServerRemUrl");

        realServer.setMaxSize("slbRealServerMaxSize");
        realServer.setInsert(1, "slbNewCfgRealServerIndex");
        realServer.setDelete(2, "slbNewCfgRealServerDelete");

        dm.setAttr(realServer, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

        // The same seven LoadBalance names as editSLBWithBWM, registered under slbNewCfg.
        columns = new String[] {
            "slbNewCfgSyncFilt",
            "slbNewCfgSyncPort",
            "slbNewCfgSyncVrrp",
            "slbNewCfgSyncPip",
            "slbNewCfgVirtMatrixArch",
            "slbNewCfgSyncSfo",
            "slbNewCfgSyncSfoUpdatePeriod",
        };

        EditForm loadBalance =
        new EditForm(columns);

        dm.setAttr(loadBalance, "LoadBalance", "slbNewCfg", "slbNewCfg");

        columns = new String[] {
            "slbNewCfgVirtServerIndex",
            "slbNewCfgVirtServerIpAddress",
            "slbNewCfgVirtServerState",
            "slbNewCfgVirtServerLayer3Only",
            "slbNewCfgVirtServerDname",
            "slbNewCfgVirtServerCname",
            "slbNewCfgVirtServerCoffset",
            "slbNewCfgVirtServerClength",
            "slbNewCfgVirtServerUriCookie",
            "slbNewCfgVirtServerFtpParsing",
            "slbNewCfgVirtServerUrlHashLen",
            "slbNewCfgVirtServerHttpHdrName",
            "slbNewCfgVirtServerResponseCount",
        };

        // The string names editVirtual_Services, the service builder without the BwmContract
        // column; editSLBWithBWM names the WithBWM variant.
        VServerTable vServers =
        new VServerTable(
            columns,
            "editVirtual_Services");

        vServers.setMaxSize("slbVirtServerTableMaxSize");
        vServers.setInsert(1, "slbNewCfgVirtServerIndex");
        vServers.setDelete(2, "slbNewCfgVirtServerDelete");

        dm.setAttr(vServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

        columns = new String[] {
            "slbNewCfgRealServIndex",
            "slbNewCfgRealServPortIndex",
            "slbNewCfgRealServRealPort",
        };

        EditTable servPort =
        new EditTable(columns);

        servPort.setInsert(1, "slbNewCfgRealServIndex");
        servPort.setDelete(2, "slbNewCfgRealServPortDelete");

        dm.setAttr(servPort, "Real Server Port", "slbNewCfgRealServ", "slbNewCfgRealServ");

        return dm;
    }

    /**
     * Shared start of the three SLB factories. It registers General, RealGroups, Ports and
     * Synchronization, then sets the title; callers add RealServers, LoadBalance and
     * VirtualServers after these.
     */
    private static DMDialog editSLBbase(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgGlobalControl",
            "slbNewCfgDirectMode",
            "slbNewCfgImask",
            "slbNewCfgMnet",
            "slbNewCfgMmask",
            "slbNewCfgRadiusAuthenString",
            "slbNewCfgPmask",
            "slbNewCfgGrace",
        };

        // EditSblGeneral appears only here. Every name in its list starts with slbNewCfg, the
        // string used for both setAttr arguments.
        EditSblGeneral general =
        new EditSblGeneral(columns);

        dm.setAttr(general, "General", "slbNewCfg", "slbNewCfg");

        columns = new String[] {
            "slbNewCfgGroupIndex",
            "slbNewCfgGroupName",
            "slbNewCfgGroupMetric",
            "slbNewCfgGroupBackupServer",
            "slbNewCfgGroupHealthCheckLayer",
            "slbNewCfgGroupHealthCheckUrl",
            "slbNewCfgGroupRealServers",
            "slbNewCfgGroupRealThreshold",
            "slbNewCfgGroupBackupGroup",
        };

        // RealGroupsTable shows slbNewCfgGroupRealServers and also takes it as the membership
        // name, next to the AddServer and RemoveServer names.
        RealGroupsTable realGroups =
        new RealGroupsTable(
            columns,
            "slbNewCfgGroupRealServers",
            "slbNewCfgGroupAddServer",
            "slbNewCfgGroupRemoveServer");

        realGroups.setMaxSize("slbGroupTableMaxSize");
        realGroups.setInsert(1, "slbNewCfgGroupIndex");
        realGroups.setDelete(2, "slbNewCfgGroupDelete");

        dm.setAttr(realGroups, "RealGroups", "slbNewCfgGroup", "slbNewCfgGroup");

        columns = new String[] {
            "slbNewCfgPortIndex",
            "slbNewCfgPortProxyIpAddr",
            "slbNewCfgPortSlbState",
            "slbNewCfgPortSlbHotStandby",
            "slbNewCfgPortSlbInterSwitch",
            "slbNewCfgPortSlbPipState",
            "slbNewCfgPortSlbVpnState",
        };

        EditTable ports =
        new EditTable(columns);

        // SLB ports have insert and delete but no size limit, and the peer table below follows the
        // same pattern.
        ports.setInsert(1, "slbNewCfgPortIndex");
        ports.setDelete(2, "slbNewCfgPortDelete");

        dm.setAttr(ports, "Ports", "slbNewCfgPort", "slbNewCfgPort");

        columns = new String[] {
            "slbNewCfgPeerIndex",
            "slbNewCfgPeerIpAddr",
            "slbNewCfgPeerState",
        };

        EditTable peers =
        new EditTable(columns);

        peers.setInsert(1, "slbNewCfgPeerIndex");
        peers.setDelete(2, "slbNewCfgPeerDelete");

        // The peer table registers under the label Synchronization, while its names and both
        // strings use slbNewCfgPeer.
        dm.setAttr(peers, "Synchronization", "slbNewCfgPeer", "slbNewCfgPeer");

        dm.setTitle("Server Load Balancing");

        return dm;
    }

    /**
     * GSLB dialog: a General form that ends with two site-update counters after a separator, a
     * Remote Sites table, a Lookup form and a Network Preferences table.
     */
    public static DMDialog editGSLB(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "gslbNewCfgGenState",
            "gslbNewCfgGenDnsHandoff",
            "gslbNewCfgGenDnsTTL",
            "gslbNewCfgGenHttpRedirect",
            "gslbNewCfgGenDnsLocalPref",
            "gslbNewCfgGenRemSiteUpdateInterval",
            "gslbNewCfgGenMinco",
            "gslbNewCfgGenOne",
            "gslbNewCfgGenUsern",
            "gslbNewCfgGenGeo",
            "-",
            "gslbStatMaintInGoodSiteUpdates",
            "gslbStatMaintInBadSiteUpdates",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "gslbStatMaintIn", "gslbStatMaintIn");

        columns = new String[] {
            "gslbNewCfgRemSiteIndx",
            "gslbNewCfgRemSitePrimaryIp",
            "gslbNewCfgRemSiteSecondaryIp",
            "gslbNewCfgRemSiteState",
            "gslbNewCfgRemSiteUpdate",
        };

        EditTable remoteSites =
        new EditTable(columns);

        // Both GSLB tables read their limit through a name: gslbRemSiteTableMaxSize here and
        // gslbNetworkTableMaxSize for network preferences.
        remoteSites.setMaxSize("gslbRemSiteTableMaxSize");
        remoteSites.setInsert(1, "gslbNewCfgRemSiteIndx");
        remoteSites.setDelete(2, "gslbNewCfgRemSiteDelete");

        dm.setAttr(remoteSites, "Remote Sites", "gslbNewCfgRemSite", "gslbNewCfgRemSite");

        columns = new String[] {
            "gslbNewCfgGenLookups",
            "gslbNewCfgGenLookupDname",
        };

        EditForm lookups =
        new EditForm(columns);

        // Lookup registers under gslbNewCfgGen, the prefix of its two names; the General tab above
        // registers under gslbStatMaintIn.
        dm.setAttr(lookups, "Lookup", "gslbNewCfgGen", "gslbNewCfgGen");

        columns = new String[] {
            "gslbNewCfgNetworkIndx",
            "gslbNewCfgNetworkSourceIp",
            "gslbNewCfgNetworkNetMask",
            "gslbNewCfgNetworkVip1",
            "gslbNewCfgNetworkVip2",
        };

        EditTable networkPref =
        new EditTable(columns);

        networkPref.setMaxSize("gslbNetworkTableMaxSize");
        networkPref.setInsert(1, "gslbNewCfgNetworkIndx");
        networkPref.setDelete(2, "gslbNewCfgNetworkDelete");

        dm.setAttr(networkPref, "Network Preferences", "gslbNewCfgNetwork", "gslbNewCfgNetwork");

        dm.setTitle("Global Server Load Balancing");

        return dm;
    }

    /**
     * URL parsing for 180 and AD2 builds all three tabs itself instead of calling
     * editURLParsingBase. Its Redirection form has four names where the base has seven, and its
     * title is set after the last tab.
     */
    public static DMDialog editURLParsing180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgUrlExpIndex",
            "slbNewCfgUrlExpression",
        };

        EditTable exps =
        new EditTable(columns);

        exps.setInsert(1, "slbNewCfgUrlExpIndex");
        exps.setDelete(2, "slbNewCfgUrlExpDelete");

        dm.setAttr(exps, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

        columns = new String[] {
            "slbNewCfgUrlRedirNonGetOrigSrv",
            "slbNewCfgUrlRedirCookieOrigSrv",
            "slbNewCfgUrlRedirHeader",
            "slbNewCfgUrlRedirHeaderName",
        };

        EditForm redirection =
        new EditForm(columns);

        dm.setAttr(redirection, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

        columns = new String[] {
            "slbNewCfgUrlLbPathIndex",
            "slbNewCfgUrlLbPathString",
        };

        EditTable loadBalance =
        new EditTable(columns);

        loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
        loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");

        dm.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

        dm.setTitle("URL Parsing");

        return dm;
    }

    /**
     * Takes the base dialog and adds a Load Balance table with slbNewCfgUrlLbBwmContract as its
     * third column. The base has already set the title by this point.
     */
    public static DMDialog editURLParsingWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm = editURLParsingBase(frame, session);

        String[] columns = {
            "slbNewCfgUrlLbPathIndex",
            "slbNewCfgUrlLbPathString",
            "slbNewCfgUrlLbBwmContract",
        };

        EditTable loadBalance =
        new EditTable(columns);

        loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
        loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");

        dm.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

        return dm;
    }

    /**
     * Plain variant: the base dialog plus the two-column Load Balance table, the same table
     * editURLParsing180andAD2 builds.
     */
    public static DMDialog editURLParsing(JFrame frame, SnmpSession session) {
        DMDialog dm = editURLParsingBase(frame, session);

        String[] columns = {
            "slbNewCfgUrlLbPathIndex",
            "slbNewCfgUrlLbPathString",
        };

        EditTable loadBalance =
        new EditTable(columns);

        loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
        loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");

        dm.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

        return dm;
    }

    /**
     * Shared part of editURLParsing and editURLParsingWithBWM: the Expressions table, the
     * seven-name Redirection form, then the title. Callers register Load Balance afterwards.
     */
    private static DMDialog editURLParsingBase(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgUrlExpIndex",
            "slbNewCfgUrlExpression",
        };

        EditTable exps =
        new EditTable(columns);

        exps.setInsert(1, "slbNewCfgUrlExpIndex");
        exps.setDelete(2, "slbNewCfgUrlExpDelete");

        dm.setAttr(exps, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

        // Adds NoCacheOrigSrv, UriHashLength and LbErrorMsg to the four names the 180 and AD2 form
        // uses.
        columns = new String[] {
            "slbNewCfgUrlRedirNonGetOrigSrv",
            "slbNewCfgUrlRedirCookieOrigSrv",
            "slbNewCfgUrlRedirNoCacheOrigSrv",
            "slbNewCfgUrlRedirUriHashLength",
            "slbNewCfgUrlRedirHeader",
            "slbNewCfgUrlRedirHeaderName",
            "slbNewCfgUrlLbErrorMsg",
        };

        EditForm redirection =
        new EditForm(columns);

        dm.setAttr(redirection, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

        dm.setTitle("URL Parsing");

        return dm;
    }

    /**
     * Filters for 180 and AD2: one table of thirty-four names. editFilters has thirty-six and
     * editFiltersWithBWM thirty-seven plus a second tab.
     */
    public static DMDialog editFilters180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "fltNewCfgIndx",
            "fltNewCfgAction",
            "fltNewCfgState",
            "fltNewCfgInvert",
            "fltNewCfgLog",
            "fltNewCfgCache",
            "fltNewCfgClientProxy",
            "fltNewCfgNat",
            "fltNewCfgSrcIp",
            "fltNewCfgSrcIpMask",
            "fltNewCfgDstIp",
            "fltNewCfgDstIpMask",
            "fltNewCfgProtocol",
            "fltNewCfgRangeLowSrcPort",
            "fltNewCfgRangeHighSrcPort",
            "fltNewCfgRangeLowDstPort",
            "fltNewCfgRangeHighDstPort",
            "fltNewCfgTcpAck",
            "fltNewCfgRedirPort",
            "fltNewCfgRedirGroup",
            "fltNewCfgSrcMac",
            "fltNewCfgDstMac",
            "fltNewCfgAclTcpUrg",
            "fltNewCfgAclTcpAck",
            "fltNewCfgAclTcpPsh",
            "fltNewCfgAclTcpRst",
            "fltNewCfgAclTcpSyn",
            "fltNewCfgAclTcpFin",
            "fltNewCfgAclIcmp",
            "fltNewCfgAclIpOption",
            "fltNewCfgAclIpTos",
            "fltNewCfgAclIpTosMask",
            "fltNewCfgAclIpTosNew",
            "fltNewCfgFwlb",
        };

        EditTable filters =
        new EditTable(columns);

        filters.setMaxSize("fltCfgTableMaxSize");
        // setInsert gets 2 with fltNewCfgIndx and FilterInsert as the form class; all three filter
        // factories make these same four calls.
        filters.setInsert(2, "fltNewCfgIndx");
        filters.setInsertFormClass(FilterInsert.class);
        filters.setDelete(2, "fltNewCfgDelete");

        dm.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");

        dm.setTitle("Filters");

        return dm;
    }

    /**
     * Filters with BWM: the editFilters list plus fltNewCfgBwmContract between AclIpOption and
     * AclIpTos, and a second URL BWM filtering table.
     */
    public static DMDialog editFiltersWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "fltNewCfgIndx",
            "fltNewCfgAction",
            "fltNewCfgState",
            "fltNewCfgInvert",
            "fltNewCfgLog",
            "fltNewCfgCache",
            "fltNewCfgClientProxy",
            "fltNewCfgNat",
            "fltNewCfgSrcIp",
            "fltNewCfgSrcIpMask",
            "fltNewCfgDstIp",
            "fltNewCfgDstIpMask",
            "fltNewCfgProtocol",
            "fltNewCfgRangeLowSrcPort",
            "fltNewCfgRangeHighSrcPort",
            "fltNewCfgRangeLowDstPort",
            "fltNewCfgRangeHighDstPort",
            "fltNewCfgTcpAck",
            "fltNewCfgRedirPort",
            "fltNewCfgRedirGroup",
            "fltNewCfgUrlRedir",
            "fltNewCfgSrcMac",
            "fltNewCfgDstMac",
            "fltNewCfgFtpNatActive",
            "fltNewCfgAclTcpUrg",
            "fltNewCfgAclTcpAck",
            "fltNewCfgAclTcpPsh",
            "fltNewCfgAclTcpRst",
            "fltNewCfgAclTcpSyn",
            "fltNewCfgAclTcpFin",
            "fltNewCfgAclIcmp",
            "fltNewCfgAclIpOption",
            "fltNewCfgBwmContract",
            "fltNewCfgAclIpTos",
            "fltNewCfgAclIpTosMask",
            "fltNewCfgAclIpTosNew",
            "fltNewCfgFwlb",
        };

        EditTable filters =
        new EditTable(columns);

        filters.setMaxSize("fltCfgTableMaxSize");
        filters.setInsert(2, "fltNewCfgIndx");
        filters.setInsertFormClass(FilterInsert.class);
        filters.setDelete(2, "fltNewCfgDelete");

        dm.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");

        columns = new String[] {
            "fltNewCfgUrlBwmFltIndex",
            "fltNewCfgUrlBwmUrlId",
            "fltNewCfgUrlBwmContract",
        };

        EditTable filterBwm =
        new EditTable(columns);

        // The URL BWM filtering table inserts by the filter index column and sets no size limit.
        filterBwm.setInsert(1, "fltNewCfgUrlBwmFltIndex");
        filterBwm.setDelete(2, "fltNewCfgUrlBwmDelete");

        dm.setAttr(filterBwm, "URL BWM filtering", "fltNewCfgUrlBwm", "fltNewCfgUrlBwm");

        dm.setTitle("Filters");

        return dm;
    }

    /**
     * Default filters: the 180 and AD2 list with fltNewCfgUrlRedir after RedirGroup and
     * fltNewCfgFtpNatActive after DstMac, thirty-six names in all.
     */
    public static DMDialog editFilters(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "fltNewCfgIndx",
            "fltNewCfgAction",
            "fltNewCfgState",
            "fltNewCfgInvert",
            "fltNewCfgLog",
            "fltNewCfgCache",
            "fltNewCfgClientProxy",
            "fltNewCfgNat",
            "fltNewCfgSrcIp",
            "fltNewCfgSrcIpMask",
            "fltNewCfgDstIp",
            "fltNewCfgDstIpMask",
            "fltNewCfgProtocol",
            "fltNewCfgRangeLowSrcPort",
            "fltNewCfgRangeHighSrcPort",
            "fltNewCfgRangeLowDstPort",
            "fltNewCfgRangeHighDstPort",
            "fltNewCfgTcpAck",
            "fltNewCfgRedirPort",
            "fltNewCfgRedirGroup",
            "fltNewCfgUrlRedir",
            "fltNewCfgSrcMac",
            "fltNewCfgDstMac",
            "fltNewCfgFtpNatActive",
            "fltNewCfgAclTcpUrg",
            "fltNewCfgAclTcpAck",
            "fltNewCfgAclTcpPsh",
            "fltNewCfgAclTcpRst",
            "fltNewCfgAclTcpSyn",
            "fltNewCfgAclTcpFin",
            "fltNewCfgAclIcmp",
            "fltNewCfgAclIpOption",
            "fltNewCfgAclIpTos",
            "fltNewCfgAclIpTosMask",
            "fltNewCfgAclIpTosNew",
            "fltNewCfgFwlb",
        };

        EditTable filters =
        new EditTable(columns);

        filters.setMaxSize("fltCfgTableMaxSize");
        filters.setInsert(2, "fltNewCfgIndx");
        filters.setInsertFormClass(FilterInsert.class);
        filters.setDelete(2, "fltNewCfgDelete");

        dm.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");

        dm.setTitle("Filters");

        return dm;
    }

    /**
     * Virtual services for 180 and AD2, whose name matches the string editSLB180andAD2 passes to
     * VServerTable. Nine columns, without HttpSlb.
     */
    public static DMDialog editVirtual_Services180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgVirtServIndex",
            "slbNewCfgVirtServiceIndex",
            "slbNewCfgVirtServiceVirtPort",
            "slbNewCfgVirtServiceRealGroup",
            "slbNewCfgVirtServiceRealPort",
            "slbNewCfgVirtServiceUDPBalance",
            "slbNewCfgVirtServicePBind",
            "slbNewCfgVirtServiceHname",
            "slbNewCfgVirtServiceDirServerRtn",
        };

        EditTable services =
        new EditTable(columns);

        // setInsert receives 2 and names slbNewCfgVirtServIndex, the first of the two index
        // columns, not slbNewCfgVirtServiceIndex. InsertVirtService is the form class in all three
        // service factories.
        services.setInsert(2, "slbNewCfgVirtServIndex");
        services.setInsertFormClass(InsertVirtService.class);
        services.setDelete(2, "slbNewCfgVirtServiceDelete");

        dm.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

        dm.setTitle("Virtual Services");

        return dm;
    }

    /**
     * BWM variant, named by editSLBWithBWM's VServerTable string. It adds HttpSlb and BwmContract
     * before DirServerRtn, eleven columns in all.
     */
    public static DMDialog editVirtual_ServicesWithBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgVirtServIndex",
            "slbNewCfgVirtServiceIndex",
            "slbNewCfgVirtServiceVirtPort",
            "slbNewCfgVirtServiceRealGroup",
            "slbNewCfgVirtServiceRealPort",
            "slbNewCfgVirtServiceUDPBalance",
            "slbNewCfgVirtServicePBind",
            "slbNewCfgVirtServiceHname",
            "slbNewCfgVirtServiceHttpSlb",
            "slbNewCfgVirtServiceBwmContract",
            "slbNewCfgVirtServiceDirServerRtn",
        };

        EditTable services =
        new EditTable(columns);

        services.setInsert(2, "slbNewCfgVirtServIndex");
        services.setInsertFormClass(InsertVirtService.class);
        services.setDelete(2, "slbNewCfgVirtServiceDelete");

        dm.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

        dm.setTitle("Virtual Services");

        return dm;
    }

    /**
     * Default variant with HttpSlb and no BwmContract, ten columns; editSLB names it in its
     * VServerTable string.
     */
    public static DMDialog editVirtual_Services(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbNewCfgVirtServIndex",
            "slbNewCfgVirtServiceIndex",
            "slbNewCfgVirtServiceVirtPort",
            "slbNewCfgVirtServiceRealGroup",
            "slbNewCfgVirtServiceRealPort",
            "slbNewCfgVirtServiceUDPBalance",
            "slbNewCfgVirtServicePBind",
            "slbNewCfgVirtServiceHname",
            "slbNewCfgVirtServiceHttpSlb",
            "slbNewCfgVirtServiceDirServerRtn",
        };

        EditTable services =
        new EditTable(columns);

        services.setInsert(2, "slbNewCfgVirtServIndex");
        services.setInsertFormClass(InsertVirtService.class);
        services.setDelete(2, "slbNewCfgVirtServiceDelete");

        dm.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

        dm.setTitle("Virtual Services");

        return dm;
    }

    /**
     * VRRP dialog: a General WideEdit, Routers and Interfaces as VRRPTable, and Groups as a plain
     * EditTable. None of the three tables sets a size limit.
     */
    public static DMDialog editVRRP(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "vrrpNewCfgGenState",
            "vrrpNewCfgGenTckVirtRtrInc",
            "vrrpNewCfgGenTckIpIntfInc",
            "vrrpNewCfgGenTckVlanPortInc",
            "vrrpNewCfgGenTckL4PortInc",
            "vrrpNewCfgGenTckRServerInc",
            "vrrpNewCfgGenTckHsrpInc",
            "vrrpNewCfgGenHotstandby",
        };

        // WideEdit receives 20 here, while the spanning tree panels pass 70.
        WideEdit general =
        new WideEdit(columns, 20);

        dm.setAttr(general, "General", "vrrpNewCfgGen", "vrrpNewCfgGen");

        columns = new String[] {
            "vrrpNewCfgVirtRtrIndx",
            "vrrpNewCfgVirtRtrID",
            "vrrpNewCfgVirtRtrAddr",
            "vrrpNewCfgVirtRtrIfIndex",
            "vrrpNewCfgVirtRtrState",
            "vrrpNewCfgVirtRtrPriority",
            "vrrpNewCfgVirtRtrInterval",
            "vrrpNewCfgVirtRtrPreempt",
            "vrrpNewCfgVirtRtrSharing",
            "vrrpNewCfgVirtRtrTckVirtRtr",
            "vrrpNewCfgVirtRtrTckIpIntf",
            "vrrpNewCfgVirtRtrTckVlanPort",
            "vrrpNewCfgVirtRtrTckL4Port",
            "vrrpNewCfgVirtRtrTckRServer",
            "vrrpNewCfgVirtRtrTckHsrp",
        };

        VRRPTable vrrpRouters =
        new VRRPTable(columns);

        vrrpRouters.setInsert(1, "vrrpNewCfgVirtRtrIndx");
        vrrpRouters.setDelete(2, "vrrpNewCfgVirtRtrDelete");

        dm.setAttr(vrrpRouters, "Routers", "vrrpNewCfgVirtRtr", "vrrpNewCfgVirtRtr");

        // Interfaces mixes vrrpNewCfgIf names with ipCurCfgIntfAddr and ipCurCfgIntfState, yet
        // registers under vrrpNewCfgIf for both strings.
        columns = new String[] {
            "vrrpNewCfgIfIndx",
            "vrrpNewCfgIfAuthType",
            "vrrpNewCfgIfPasswd",
            "ipCurCfgIntfAddr",
            "ipCurCfgIntfState",
        };

        VRRPTable vrrpInterfaces =
        new VRRPTable(columns);

        vrrpInterfaces.setInsert(1, "vrrpNewCfgIfIndx");
        vrrpInterfaces.setDelete(2, "vrrpNewCfgIfDelete");

        dm.setAttr(vrrpInterfaces, "Interfaces", "vrrpNewCfgIf", "vrrpNewCfgIf");

        // Groups carry most router names in VirtRtrGrp form, without an address column and in a
        // different order, and use EditTable rather than VRRPTable.
        columns = new String[] {
            "vrrpNewCfgVirtRtrGrpIndx",
            "vrrpNewCfgVirtRtrGrpID",
            "vrrpNewCfgVirtRtrGrpIfIndex",
            "vrrpNewCfgVirtRtrGrpInterval",
            "vrrpNewCfgVirtRtrGrpPriority",
            "vrrpNewCfgVirtRtrGrpPreempt",
            "vrrpNewCfgVirtRtrGrpState",
            "vrrpNewCfgVirtRtrGrpSharing",
            "vrrpNewCfgVirtRtrGrpTckVirtRtr",
            "vrrpNewCfgVirtRtrGrpTckIpIntf",
            "vrrpNewCfgVirtRtrGrpTckVlanPort",
            "vrrpNewCfgVirtRtrGrpTckL4Port",
            "vrrpNewCfgVirtRtrGrpTckRServer",
            "vrrpNewCfgVirtRtrGrpTckHsrp",
        };

        EditTable vrrpGroup =
        new EditTable(columns);

        vrrpGroup.setInsert(1, "vrrpNewCfgVirtRtrGrpIndx");
        vrrpGroup.setDelete(2, "vrrpNewCfgVirtRtrGrpDelete");

        dm.setAttr(vrrpGroup, "Groups", "vrrpNewCfgVirtRtrGrp", "vrrpNewCfgVirtRtrGrp");

        dm.setTitle("Virtual Routing");

        return dm;
    }

    /**
     * Bandwidth management dialog: a General form, then Traffic Policies and Traffic Contracts
     * tables.
     */
    public static DMDialog editBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "bwmNewCfgGenState",
            "bwmNewCfgGenEnforcePolicy",
            "bwmNewCfgGenSmtpUser",
        };

        EditForm general =
        new EditForm(columns);

        dm.setAttr(general, "General", "bwmNewCfgGen", "bwmNewCfgGen");

        columns = new String[] {
            "bwmNewCfgPolicyIndx",
            "bwmNewCfgPolicyTosIn",
            "bwmNewCfgPolicyTosOut",
            "bwmNewCfgPolicyHard",
            "bwmNewCfgPolicySoft",
            "bwmNewCfgPolicyResv",
            "bwmNewCfgPolicyBuffer",
        };

        EditTable policies =
        new EditTable(columns);

        // Both tables read their limits through names ending in MaxEnt and insert by their Indx
        // column.
        policies.setMaxSize("bwmPolicyTableMaxEnt");
        policies.setInsert(1, "bwmNewCfgPolicyIndx");
        policies.setDelete(2, "bwmNewCfgPolicyDelete");

        dm.setAttr(policies, "Traffic Policies", "bwmNewCfgPolicy", "bwmNewCfgPolicy");

        columns = new String[] {
            "bwmNewCfgContractIndx",
            "bwmNewCfgContractName",
            "bwmNewCfgContractState",
            "bwmNewCfgContractPolicy",
            "bwmNewCfgContractPrec",
            "bwmNewCfgContractUseTos",
            "bwmNewCfgContractHistory",
        };

        EditTable contracts =
        new EditTable(columns);

        contracts.setMaxSize("bwmContractTableMaxEnt");
        contracts.setInsert(1, "bwmNewCfgContractIndx");
        contracts.setDelete(2, "bwmNewCfgContractDelete");

        dm.setAttr(contracts, "Traffic Contracts", "bwmNewCfgContract", "bwmNewCfgContract");

        dm.setTitle("Bandwidth Management");

        return dm;
    }

    /**
     * SLB statistics for 180 and AD2. RealServerPorts and Real Servers State are fixed tables.
     * RealServers, Groups and VirtualServers each become a GraphTable or an EditTable depending on
     * a discovery made while this method runs.
     */
    public static DMDialog graphSLB180andAD2(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbStatPortRealServerPortIndex",
            "slbStatPortRealServerServerIndex",
            "slbStatPortRealServerCurrSessions",
            "slbStatPortRealServerTotalSessions",
            "slbStatPortRealServerHCOctetsLow32",
            "slbStatPortRealServerHCOctetsHigh32",
        };

        RealServerPortTable portRealServers =
        new RealServerPortTable(columns);

        // RealServerPortTable takes only its six names; it gets no discovered indexes.
        dm.setAttr(portRealServers, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

        columns = new String[] {
            "slbStatRServerIndex",
            "slbStatRServerCurrSessions",
            "slbStatRServerTotalSessions",
            "slbStatRServerFailures",
            "slbStatRServerHighestSessions",
            "slbStatRServerHCOctetsLow32",
            "slbStatRServerHCOctetsHigh32",
        };

        // indexes is reused by all three discoveries below; each assignment replaces the previous
        // result before it is read.
        Array indexes;

        // Graph per discovered row when the table has entries, otherwise show a plain table
        Discover.getInstance();
        // columns[0] is the index name, so it must be read before either branch reassigns columns.
        // With three indexes found, size is 3 and the tab becomes a GraphTable of six value
        // columns over those rows; with none, it is a seven-column EditTable that starts with the
        // index.
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatRServerCurrSessions",
                "slbStatRServerTotalSessions",
                "slbStatRServerFailures",
                "slbStatRServerHighestSessions",
                "slbStatRServerHCOctetsLow32",
                "slbStatRServerHCOctetsHigh32",
            };

            // GraphTable receives the indexes just found, and its column list drops the index name
            // that the fallback table keeps.
            GraphTable realServers =
            new GraphTable(columns, indexes);

            dm.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
        }
        else {
            // The fallback list puts the index name back at the front, so the table shows one more
            // column than the graph.
            columns = new String[] {
                "slbStatRServerIndex",
                "slbStatRServerCurrSessions",
                "slbStatRServerTotalSessions",
                "slbStatRServerFailures",
                "slbStatRServerHighestSessions",
                "slbStatRServerHCOctetsLow32",
                "slbStatRServerHCOctetsHigh32",
            };

            EditTable realServers =
            new EditTable(columns);

            dm.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
        }

        columns = new String[] {
            "slbStatGroupIndex",
            "slbStatGroupCurrSessions",
            "slbStatGroupTotalSessions",
            "slbStatGroupHighestSessions",
            "slbStatGroupHCOctetsLow32",
            "slbStatGroupHCOctetsHigh32",
        };

        Discover.getInstance();
        // Groups discover on slbStatGroupIndex: five graphed columns, or a six-column table when
        // none are found.
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatGroupCurrSessions",
                "slbStatGroupTotalSessions",
                "slbStatGroupHighestSessions",
                "slbStatGroupHCOctetsLow32",
                "slbStatGroupHCOctetsHigh32",
            };

            GraphTable groups =
            new GraphTable(columns, indexes);

            dm.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
        }
        else {
            columns = new String[] {
                "slbStatGroupIndex",
                "slbStatGroupCurrSessions",
                "slbStatGroupTotalSessions",
                "slbStatGroupHighestSessions",
                "slbStatGroupHCOctetsLow32",
                "slbStatGroupHCOctetsHigh32",
            };

            EditTable groups =
            new EditTable(columns);

            dm.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
        }

        columns = new String[] {
            "slbStatVServerIndex",
            "slbStatVServerCurrSessions",
            "slbStatVServerTotalSessions",
            "slbStatVServerHighestSessions",
            "slbStatVServerHCOctetsLow32",
            "slbStatVServerHCOctetsHigh32",
        };

        Discover.getInstance();
        // VirtualServers discover on slbStatVServerIndex, choosing the same way between five
        // graphed columns and a six-column table.
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatVServerCurrSessions",
                "slbStatVServerTotalSessions",
                "slbStatVServerHighestSessions",
                "slbStatVServerHCOctetsLow32",
                "slbStatVServerHCOctetsHigh32",
            };

            GraphTable vservers =
            new GraphTable(columns, indexes);

            dm.setAttr(vservers, "VirtualServers", "slbStatVServer", "slbStatVServer");
        }
        else {
            columns = new String[] {
                "slbStatVServerIndex",
                "slbStatVServerCurrSessions",
                "slbStatVServerTotalSessions",
                "slbStatVServerHighestSessions",
                "slbStatVServerHCOctetsLow32",
                "slbStatVServerHCOctetsHigh32",
            };

            EditTable vservers =
            new EditTable(columns);

            dm.setAttr(vservers, "VirtualServers", "slbStatVServer", "slbStatVServer");
        }

        columns = new String[] {
            "slbRealServerInfoIndex",
            "slbRealServerInfoIpAddr",
            "slbRealServerMacAddr",
            "slbRealServerInfoSwitchPort",
            "slbRealServerInfoHealthLayer",
            "slbRealServerInfoOverflow",
            "slbRealServerInfoState",
        };

        // Real Servers State is never discovered and is always a plain EditTable of info names.
        EditTable realServerInfo =
        new EditTable(columns);

        dm.setAttr(realServerInfo, "Real Servers State", "slbRealServer", "slbRealServer");

        // The title set here matches editSLBbase's title, and it comes after all five tabs.
        dm.setTitle("Server Load Balancing");

        return dm;
    }

    /**
     * Same as graphSLB180andAD2 except that both VirtualServers lists add HeaderHits, HeaderMisses
     * and HeaderTotalSessions, giving eight graphed columns or a nine-column table.
     */
    public static DMDialog graphSLB(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "slbStatPortRealServerPortIndex",
            "slbStatPortRealServerServerIndex",
            "slbStatPortRealServerCurrSessions",
            "slbStatPortRealServerTotalSessions",
            "slbStatPortRealServerHCOctetsLow32",
            "slbStatPortRealServerHCOctetsHigh32",
        };

        RealServerPortTable portRealServers =
        new RealServerPortTable(columns);

        dm.setAttr(portRealServers, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

        columns = new String[] {
            "slbStatRServerIndex",
            "slbStatRServerCurrSessions",
            "slbStatRServerTotalSessions",
            "slbStatRServerFailures",
            "slbStatRServerHighestSessions",
            "slbStatRServerHCOctetsLow32",
            "slbStatRServerHCOctetsHigh32",
        };

        Array indexes;

        // Graph per discovered row when the table has entries, otherwise show a plain table
        Discover.getInstance();
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatRServerCurrSessions",
                "slbStatRServerTotalSessions",
                "slbStatRServerFailures",
                "slbStatRServerHighestSessions",
                "slbStatRServerHCOctetsLow32",
                "slbStatRServerHCOctetsHigh32",
            };

            GraphTable realServers =
            new GraphTable(columns, indexes);

            dm.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
        }
        else {
            columns = new String[] {
                "slbStatRServerIndex",
                "slbStatRServerCurrSessions",
                "slbStatRServerTotalSessions",
                "slbStatRServerFailures",
                "slbStatRServerHighestSessions",
                "slbStatRServerHCOctetsLow32",
                "slbStatRServerHCOctetsHigh32",
            };

            EditTable realServers =
            new EditTable(columns);

            dm.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
        }

        columns = new String[] {
            "slbStatGroupIndex",
            "slbStatGroupCurrSessions",
            "slbStatGroupTotalSessions",
            "slbStatGroupHighestSessions",
            "slbStatGroupHCOctetsLow32",
            "slbStatGroupHCOctetsHigh32",
        };

        Discover.getInstance();
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatGroupCurrSessions",
                "slbStatGroupTotalSessions",
                "slbStatGroupHighestSessions",
                "slbStatGroupHCOctetsLow32",
                "slbStatGroupHCOctetsHigh32",
            };

            GraphTable groups =
            new GraphTable(columns, indexes);

            dm.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
        }
        else {
            columns = new String[] {
                "slbStatGroupIndex",
                "slbStatGroupCurrSessions",
                "slbStatGroupTotalSessions",
                "slbStatGroupHighestSessions",
                "slbStatGroupHCOctetsLow32",
                "slbStatGroupHCOctetsHigh32",
            };

            EditTable groups =
            new EditTable(columns);

            dm.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
        }

        columns = new String[] {
            "slbStatVServerIndex",
            "slbStatVServerCurrSessions",
            "slbStatVServerTotalSessions",
            "slbStatVServerHighestSessions",
            "slbStatVServerHCOctetsLow32",
            "slbStatVServerHCOctetsHigh32",
            "slbStatVServerHeaderHits",
            "slbStatVServerHeaderMisses",
            "slbStatVServerHeaderTotalSessions",
        };

        Discover.getInstance();
        // Discovery still keys on slbStatVServerIndex; the header names appear in both branches.
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "slbStatVServerCurrSessions",
                "slbStatVServerTotalSessions",
                "slbStatVServerHighestSessions",
                "slbStatVServerHCOctetsLow32",
                "slbStatVServerHCOctetsHigh32",
                "slbStatVServerHeaderHits",
                "slbStatVServerHeaderMisses",
                "slbStatVServerHeaderTotalSessions",
            };

            GraphTable vservers =
            new GraphTable(columns, indexes);

            dm.setAttr(vservers, "VirtualServers", "slbStatVServer", "slbStatVServer");
        }
        else {
            columns = new String[] {
                "slbStatVServerIndex",
                "slbStatVServerCurrSessions",
                "slbStatVServerTotalSessions",
                "slbStatVServerHighestSessions",
                "slbStatVServerHCOctetsLow32",
                "slbStatVServerHCOctetsHigh32",
                "slbStatVServerHeaderHits",
                "slbStatVServerHeaderMisses",
                "slbStatVServerHeaderTotalSessions",
            };

            EditTable vservers =
            new EditTable(columns);

            dm.setAttr(vservers, "VirtualServers", "slbStatVServer", "slbStatVServer");
        }

        columns = new String[] {
            "slbRealServerInfoIndex",
            "slbRealServerInfoIpAddr",
            "slbRealServerMacAddr",
            "slbRealServerInfoSwitchPort",
            "slbRealServerInfoHealthLayer",
            "slbRealServerInfoOverflow",
            "slbRealServerInfoState",
        };

        EditTable realServerInfo =
        new EditTable(columns);

        dm.setAttr(realServerInfo, "Real Servers State", "slbRealServer", "slbRealServer");

        dm.setTitle("Server Load Balancing");

        return dm;
    }

    /**
     * Switch statistics: six GraphTables built without indexes, for IP, ICMP In, ICMP Out, RIP,
     * SNMP and MP CPU counters. No discovery takes place.
     */
    public static DMDialog graphSwitch(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "ipInReceives",
            "ipInHdrErrors",
            "ipInAddrErrors",
            "ipForwDatagrams",
            "ipInUnknownProtos",
            "ipInDiscards",
            "ipInDelivers",
            "ipOutRequests",
            "ipOutDiscards",
            "ipOutNoRoutes",
            "ipFragOKs",
            "ipFragFails",
            "ipFragCreates",
            "ipReasmReqds",
            "ipReasmOKs",
            "ipReasmFails",
            "ipForwarding",
            "ipDefaultTTL",
            "ipReasmTimeout",
            "ipFragCreates",
            "ipRoutingDiscards",
        };

        GraphTable ip =
        new GraphTable(columns);

        // The fourth string is ipgr here and ripgr for RIP below; the other four graph tabs in
        // this method pass one string twice.
        dm.setAttr(ip, "IP", "ip", "ipgr");

        columns = new String[] {
            "icmpInSrcQuenchs",
            "icmpInRedirects",
            "icmpInEchos",
            "icmpInEchoReps",
            "icmpInTimestamps",
            "icmpInTimestampReps",
            "icmpInAddrMasks",
            "icmpInAddrMaskReps",
            "icmpInParmProbs",
            "icmpInDestUnreachs",
            "icmpInTimeExcds",
            "icmpInMsgs",
            "icmpInErrors",
        };

        GraphTable icmpIn =
        new GraphTable(columns);

        dm.setAttr(icmpIn, "ICMP In", "icmpIn", "icmpIn");

        columns = new String[] {
            "icmpOutSrcQuenchs",
            "icmpOutRedirects",
            "icmpOutEchos",
            "icmpOutEchoReps",
            "icmpOutTimestamps",
            "icmpOutTimestampReps",
            "icmpOutAddrMasks",
            "icmpOutAddrMaskReps",
            "icmpOutParmProbs",
            "icmpOutDestUnreachs",
            "icmpOutTimeExcds",
            "icmpOutMsgs",
            "icmpOutErrors",
        };

        GraphTable icmpOut =
        new GraphTable(columns);

        dm.setAttr(icmpOut, "ICMP Out", "icmpOut", "icmpOut");

        columns = new String[] {
            "ripStatInPkts",
            "ripStatOutPkts",
            "ripStatInErrorPkts",
        };

        GraphTable ripStat =
        new GraphTable(columns);

        dm.setAttr(ripStat, "RIP", "ripStat", "ripgr");

        columns = new String[] {
            "snmpInPkts",
            "snmpOutPkts",
            "snmpInTotalReqVars",
            "snmpInTotalSetVars",
            "snmpInGetRequests",
            "snmpInGetNexts",
            "snmpInSetRequests",
            "snmpInGetResponses",
            "snmpOutTraps",
            "snmpOutTooBigs",
            "snmpOutNoSuchNames",
            "snmpOutBadValues",
            "snmpOutGenErrs",
            "snmpInBadVersions",
            "snmpInBadCommunityNames",
            "snmpInBadCommunityUses",
            "snmpInASNParseErrs",
            "snmpInTooBigs",
            "snmpInNoSuchNames",
            "snmpInBadValues",
            "snmpInReadOnlys",
            "snmpInGenErrs",
        };

        GraphTable snmp =
        new GraphTable(columns);

        dm.setAttr(snmp, "SNMP", "snmp", "snmp");

        // CPU A and B values at 1, 4 and 64 seconds, alternating A then B for each span.
        columns = new String[] {
            "mpCpuAStatsUtil1Second",
            "mpCpuBStatsUtil1Second",
            "mpCpuAStatsUtil4Seconds",
            "mpCpuBStatsUtil4Seconds",
            "mpCpuAStatsUtil64Seconds",
            "mpCpuBStatsUtil64Seconds",
        };

        GraphTable mpCpu =
        new GraphTable(columns);

        dm.setAttr(mpCpu, "MP CPU Stats", "mpCpu", "mpCpu");

        dm.setTitle("Switch");

        return dm;
    }

    /**
     * Port statistics: five GraphTables built without indexes, for interface, dot3, bridge port,
     * SLB port maintenance and port CPU counters.
     */
    public static DMDialog graphPort(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "ifInOctets",
            "ifOutOctets",
            "ifInUcastPkts",
            "ifOutUcastPkts",
            "ifInMulticastPkts",
            "ifOutMulticastPkts",
            "ifInBroadcastPkts",
            "ifOutBroadcastPkts",
            "ifInDiscards",
            "ifOutDiscards",
            "ifInErrors",
            "ifOutErrors",
            "ifInUnknownProtos",
            "ifInNUcastPkts",
            "ifOutNUcastPkts",
            "ifOutQLen",
        };

        GraphTable intf =
        new GraphTable(columns);

        // Interface registers with if and ifgr, and Bridge below with dot1d and dot1dPort; the
        // other three tabs pass one string twice.
        dm.setAttr(intf, "Interface", "if", "ifgr");

        columns = new String[] {
            "dot3StatsAlignmentErrors",
            "dot3StatsFCSErrors",
            "dot3StatsInternalMacTransmitErrors",
            "dot3StatsInternalMacReceiveErrors",
            "dot3StatsCarrierSenseErrors",
            "dot3StatsFrameTooLongs",
            "dot3StatsSQETestErrors",
            "dot3StatsDeferredTransmissions",
            "dot3StatsSingleCollisionFrames",
            "dot3StatsMultipleCollisionFrames",
            "dot3StatsLateCollisions",
            "dot3StatsExcessiveCollisions",
        };

        GraphTable dot3Stats =
        new GraphTable(columns);

        dm.setAttr(dot3Stats, "Ethernet", "dot3Stats", "dot3Stats");

        columns = new String[] {
            "dot1dTpPortInFrames",
            "dot1dTpPortOutFrames",
            "dot1dTpPortInDiscards",
            "dot1dBasePortDelayExceededDiscards",
            "dot1dBasePortMtuExceededDiscards",
        };

        GraphTable dot1dPort =
        new GraphTable(columns);

        dm.setAttr(dot1dPort, "Bridge", "dot1d", "dot1dPort");

        columns = new String[] {
            "slbStatPortMaintCurBindings",
            "slbStatPortMaintBindingFails",
            "slbStatPortMaintNonTcpFrames",
            "slbStatPortMaintTcpFragments",
            "slbStatPortMaintUdpDatagrams",
            "slbStatPortMaintIncorrectVIPs",
            "slbStatPortMaintIncorrectVports",
            "slbStatPortMaintRealServerNoAvails",
            "slbStatPortMaintFilteredDeniedFrames",
            "slbStatPortMaintCurBindings4Seconds",
            "slbStatPortMaintCurBindings64Seconds",
        };

        GraphTable slbStatPortMaint =
        new GraphTable(columns);

        dm.setAttr(slbStatPortMaint, "LoadBalance", "slbStatPortMaint", "slbStatPortMaint");

        columns = new String[] {
            "portCpuAStatsUtil1Second",
            "portCpuBStatsUtil1Second",
            "portCpuAStatsUtil4Seconds",
            "portCpuBStatsUtil4Seconds",
            "portCpuAStatsUtil64Seconds",
            "portCpuBStatsUtil64Seconds",
        };

        GraphTable cpuStats =
        new GraphTable(columns);

        dm.setAttr(cpuStats, "CPU Statistics", "portCpu", "portCpu");

        dm.setTitle("Port");

        return dm;
    }

    /**
     * GSLB statistics: one Remote Real Servers tab chosen by discovery on
     * gslbStatRemRealServerIndex, either a two-column GraphTable over the found rows or a
     * three-column EditTable.
     */
    public static DMDialog graphGSLB(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "gslbStatRemRealServerIndex",
            "gslbStatRemRealServerDnsHandoffs",
            "gslbStatRemRealServerHttpRedirs",
        };

        Array indexes;

        Discover.getInstance();
        // As in the SLB graphs, getInstance runs first and columns[0] is read before columns is
        // replaced.
        indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "gslbStatRemRealServerDnsHandoffs",
                "gslbStatRemRealServerHttpRedirs",
            };

            GraphTable realServers =
            new GraphTable(columns, indexes);

            dm.setAttr(realServers, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
        }
        else {
            columns = new String[] {
                "gslbStatRemRealServerIndex",
                "gslbStatRemRealServerDnsHandoffs",
                "gslbStatRemRealServerHttpRedirs",
            };

            EditTable realServers =
            new EditTable(columns);

            dm.setAttr(realServers, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
        }

        dm.setTitle("Global Server Load Balancing");

        return dm;
    }

    /**
     * IP information: route, ARP, interface, address, TCP connection and UDP local tables are
     * plain EditTables with no insert or delete; the TCP and UDP counters are GraphTables without
     * indexes.
     */
    public static DMDialog graphIPInformation(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "ipRouteInfoIndx",
            "ipRouteInfoDestIp",
            "ipRouteInfoMask",
            "ipRouteInfoGateway",
            "ipRouteInfoTag",
            "ipRouteInfoType",
            "ipRouteInfoInterface",
        };

        EditTable route =
        new EditTable(columns);

        dm.setAttr(route, "Route", "ipRouteInfo", "ipRouteInfo");

        columns = new String[] {
            "arpInfoDestIp",
            "arpInfoMacAddr",
            "arpInfoVLAN",
            "arpInfoSrcPort",
            "arpInfoRefPorts",
            "arpInfoFlag",
        };

        EditTable arp =
        new EditTable(columns);

        dm.setAttr(arp, "ARP", "arpInfo", "arpInfo");

        columns = new String[] {
            "ifIndex",
            "ifDescr",
            "ifType",
            "ifMtu",
            "ifSpeed",
            "ifPhysAddress",
            "ifAdminStatus",
            "ifOperStatus",
            "ifLastChange",
            "ifSpecific",
        };

        EditTable intf =
        new EditTable(columns);

        // Interface registers under if for both strings, while graphPort's Interface tab pairs if
        // with ifgr.
        dm.setAttr(intf, "Interface", "if", "if");

        columns = new String[] {
            "ipAdEntAddr",
            "ipAdEntIfIndex",
            "ipAdEntNetMask",
            "ipAdEntBcastAddr",
            "ipAdEntReasmMaxSize",
        };

        EditTable ipAd =
        new EditTable(columns);

        dm.setAttr(ipAd, "IP Address", "ipAdEnt", "ipAdEnt");

        columns = new String[] {
            "tcpRtoAlgorithm",
            "tcpRtoMin",
            "tcpRtoMax",
            "tcpMaxConn",
            "tcpActiveOpens",
            "tcpPassiveOpens",
            "tcpAttemptFails",
            "tcpEstabResets",
            "tcpCurrEstab",
            "tcpInSegs",
            "tcpOutSegs",
            "tcpRetransSegs",
            "tcpInErrs",
            "tcpOutRsts",
        };

        GraphTable tcp =
        new GraphTable(columns);

        dm.setAttr(tcp, "TCP", "tcp", "tcp");

        columns = new String[] {
            "tcpConnLocalAddress",
            "tcpConnLocalPort",
            "tcpConnRemAddress",
            "tcpConnRemPort",
        };

        EditTable tcpConn =
        new EditTable(columns);

        dm.setAttr(tcpConn, "TCP Connection", "tcpConn", "tcpConn");

        columns = new String[] {
            "udpInDatagrams",
            "udpNoPorts",
            "udpInErrors",
            "udpOutDatagrams",
        };

        GraphTable udp =
        new GraphTable(columns);

        dm.setAttr(udp, "UDP", "udp", "udp");

        columns = new String[] {
            "udpLocalAddress",
            "udpLocalPort",
        };

        EditTable udpLocal =
        new EditTable(columns);

        dm.setAttr(udpLocal, "UDP Local", "udpLocal", "udpLocal");

        // The same title as editIP, so the edit and information dialogs for IP share it.
        dm.setTitle("IP Routing");

        return dm;
    }

    /**
     * VRRP statistics: three advertisement counters graphed without indexes and a two-column state
     * table. No discovery is made.
     */
    public static DMDialog graphVR(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "vrrpStatInAdvers",
            "vrrpStatOutAdvers",
            "vrrpStatOutBadAdvers",
        };

        GraphTable stats =
        new GraphTable(columns);

        dm.setAttr(stats, "Statistics", "vrrpStat", "vrrpStat");

        columns = new String[] {
            "vrrpInfoVirtRtrIndex",
            "vrrpInfoVirtRtrState",
        };

        EditTable states =
        new EditTable(columns);

        dm.setAttr(states, "State", "vrrpInfoVirtRtr", "vrrpInfoVirtRtr");

        dm.setTitle("Virtual Routing");

        return dm;
    }

    /**
     * URL statistics: Redirect is a plain EditForm of counters, and Load Balance depends on
     * discovery of urlStatSlbPathIndex, giving a one-column GraphTable or a two-column EditTable.
     */
    public static DMDialog graphURL(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "urlStatRedRedirs",
            "urlStatRedOrigSrvs",
            "urlStatRedNonGets",
            "urlStatRedCookie",
            "urlStatRedNoCache",
        };

        EditForm redirect =
        new EditForm(columns);

        dm.setAttr(redirect, "Redirect", "urlStatRed", "urlStatRed");

        columns = new String[] {
            "urlStatSlbPathIndex",
            "urlStatSlbPathHits",
        };

        Discover.getInstance();
        // indexes is declared on the discovery line here, and the getInstance call still comes
        // before it.
        Array indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "urlStatSlbPathHits",
            };

            GraphTable slbPath =
            new GraphTable(columns, indexes);

            dm.setAttr(slbPath, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
        }
        else {
            columns = new String[] {
                "urlStatSlbPathIndex",
                "urlStatSlbPathHits",
            };

            EditTable slbPath =
            new EditTable(columns);

            dm.setAttr(slbPath, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
        }

        dm.setTitle("URL");

        return dm;
    }

    /**
     * Filter statistics: one Statistics tab that graphs fltStatFltFirings over the discovered
     * filter indexes, or lists index and firings when none are found.
     */
    public static DMDialog graphFilters(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "fltStatFltIndex",
            "fltStatFltFirings",
        };

        Discover.getInstance();
        Array indexes = Discover.discoverIndexes(columns[0]);
        if (indexes.size() > 0) {
            columns = new String[] {
                "fltStatFltFirings",
            };

            GraphTable stat =
            new GraphTable(columns, indexes);

            dm.setAttr(stat, "Statistics", "fltStatFlt", "fltStatFlt");
        }
        else {
            columns = new String[] {
                "fltStatFltIndex",
                "fltStatFltFirings",
            };

            EditTable stat =
            new EditTable(columns);

            dm.setAttr(stat, "Statistics", "fltStatFlt", "fltStatFlt");
        }

        dm.setTitle("Filters");

        return dm;
    }

    /**
     * Bandwidth statistics: two plain EditTables, one per contract and one per switch port and
     * contract. No graph or discovery is used.
     */
    public static DMDialog graphBWM(JFrame frame, SnmpSession session) {
        DMDialog dm =
        new DMDialog(frame, session);

        String[] columns = {
            "bwmStatTcContractIndex",
            "bwmStatTcName",
            "bwmStatTcOutoct",
            "bwmStatTcOutdisoct",
            "bwmStatTcBufferUsed",
            "bwmStatTcBufferMax",
        };

        EditTable contract =
        new EditTable(columns);

        dm.setAttr(contract, "Traffic Contracts", "bwmStatTc", "bwmStatTc");

        columns = new String[] {
            "bwmStatSpTcPortIndex",
            "bwmStatSpTcContractIndex",
            "bwmStatSpTcName",
            "bwmStatSpTcOutoct",
            "bwmStatSpTcOutdisoct",
            "bwmStatSpTcBufferUsed",
            "bwmStatSpTcBufferMax",
        };

        EditTable switchPort =
        new EditTable(columns);

        dm.setAttr(switchPort, "Switch Port Traffic Contracts", "bwmStatSpTc", "bwmStatSpTc");

        dm.setTitle("Bandwidth Management");

        return dm;
    }
}
