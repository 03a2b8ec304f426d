/*
 * Builds the tabbed dialogs used to view and change a switch over SNMP, one static factory per
 * dialog. Each factory creates a DMDialog from the parent frame and session, builds one page
 * object per tab from an array of field names, and registers it with setAttr along with a tab
 * title and two more strings, then returns the dialog. Tables that allow adding or removing rows
 * get setInsert, setDelete or an insert form class before they are registered. The methods share
 * no state, so each call builds a new, independent dialog. Only graphFilters looks outside its own
 * arguments: it asks the Discover singleton for filter indexes and picks a graph page or a plain
 * table from the answer.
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
 * Holds only static factories and no fields, so calling one factory never affects the dialog
 * another factory returns.
 */
public class Dialogs5 {

    /**
     * Registers seven pages in this order: General, Image, Tftp, TrapHosts, Trunks, Diag, and
     * Mirror through addPortMirroringTab. Each page is built from its own local array, so adding
     * or removing a field on one tab leaves the other tabs unchanged.
     */
    public static DMDialog editSwitch(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        // The "-" entry goes to the page constructor like the real names and splits this list into
        // a system group and a hardware group. The page class decides how that entry is shown.
        String[] generalFields = {"sysDescr",
            "sysUpTime",
            "sysName",
            "sysLocation",
            "sysContact",
            "agRtcDate",
            "agRtcTime",
            "agNewCfgHttpServerPort",
            "agNewCfgLoginBanner",
            "agNewCfgSyslogHost",
            "-",
            "hwPartNumber",
            "hwRevision",
            "hwPowerSupplyStatus",
            "hwRedundantPSPresent",
            "hwRedundantPSStatus",
            "hwSensor1Temp",
            "hwSensor2Temp",
            "hwSensor3Temp",
            "hwSensor4Temp"};
        // This tab alone uses EditSwitchGeneral instead of a plain EditForm. Any extra behaviour
        // lives in that class, and the call site only passes the field array.
        EditSwitchGeneral generalPage = new EditSwitchGeneral(generalFields);
        // Here both trailing strings are "hw". Other pages pass two different strings, such as
        // TrapHosts and Diag, so each page sets the pair on its own.
        dialog.setAttr(generalPage, "General", "hw", "hw");

        String[] imageFields = {"agSoftwareVersion",
            "agBootVer",
            "agImage1Ver",
            "agImage2Ver",
            "agImageForNxtReset",
            "agConfigForNxtReset",
            "agNewCfgBootp",
            "-",
            "agApplyPending"};
        EditForm imagePage = new EditForm(imageFields);
        dialog.setAttr(imagePage, "Image", "ag", "ag");

        String[] tftpFields = {"agTftpServer",
            "agTftpCfgFileName",
            "agTftpDumpFileName",
            "agTftpImageFileName",
            "agTftpImage",
            "agTftpAction",
            "agTftpLastActionStatus"};
        EditTftp tftpPage = new EditTftp(tftpFields);
        dialog.setAttr(tftpPage, "Tftp", "agTftp", "agTftp");

        // The ".1" and ".2" suffixes are part of the field names. The form therefore lists exactly
        // two trap-host address and community pairs. The last field has no suffix.
        String[] trapHostFields = {"agNewCfgTrapHostIpAddr.1",
            "agNewCfgTrapHostCommString.1",
            "agNewCfgTrapHostIpAddr.2",
            "agNewCfgTrapHostCommString.2",
            "snmpEnableAuthenTraps"};
        EditForm trapHostPage = new EditForm(trapHostFields);
        // The last two arguments differ here, "agNewCfgTrapHost" versus "agCurCfgTrapHost". Keep
        // both in mind when you rename either prefix.
        dialog.setAttr(trapHostPage, "TrapHosts", "agNewCfgTrapHost", "agCurCfgTrapHost");

        String[] trunkFields = {"trunkGroupNewCfgIndex",
            "trunkGroupNewCfgPorts",
            "trunkGroupNewCfgState"};
        // AddMembershipTable takes the field list plus three names. The member-list column
        // "trunkGroupNewCfgPorts" must also appear in trunkFields. The add and remove names are
        // not in the field list and are passed only here.
        AddMembershipTable trunkPage = new AddMembershipTable(trunkFields, "trunkGroupNewCfgPorts", "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort");
        // Every table in this file configures insert and delete on the page before handing it to
        // setAttr. This trunk table also names its own insert form class.
        trunkPage.setInsert(1, "trunkGroupNewCfgIndex");
        trunkPage.setInsertFormClass(TrunkInsert5.class);
        // The delete field "trunkGroupNewCfgDelete" is not part of trunkFields. It is passed only
        // through setDelete.
        trunkPage.setDelete(2, "trunkGroupNewCfgDelete");
        dialog.setAttr(trunkPage, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

        // Unlike most pages, these counters come from several prefixes (dns, gslb, slb, arp,
        // route, vrrp). The "-" entries sit between the groups.
        String[] diagFields = {"dnsStatInGoodDnsRequests",
            "dnsStatInBadDnsRequests",
            "-",
            "gslbStatMaintInGoodSiteUpdates",
            "gslbStatMaintInBadSiteUpdates",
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
            "vrrpStatOutBadAdvers"};
        EditForm diagPage = new EditForm(diagFields);
        // The third argument is an empty string, while the fourth is "diag".
        dialog.setAttr(diagPage, "Diag", "", "diag");

        // The Mirror page is registered through the helper after Diag, so it comes last among this
        // dialog's setAttr calls.
        addPortMirroringTab(dialog);

        return dialog;
    }

    /**
     * Takes a dialog that has already been built, adds one four-field EditForm to it, and returns
     * nothing. It therefore has to run before editSwitch returns the dialog.
     */
    private static void addPortMirroringTab(DMDialog dialog) {
        String[] pmFields =
        {
            "pmNewCfgState",
            "pmNewCfgMonitoringPort",
            "pmNewCfgMirroredPort",
            "pmNewCfgMonitoredTraffic"
        };

        EditForm pmPage = new EditForm(pmFields);
        dialog.setAttr(pmPage, "Mirror", "pmNewCfg", "pmNewCfg");
    }

    /**
     * Has the same two-page layout as editPort. Its Port form leaves out agPortNewCfgPrefLink,
     * agPortNewCfgBackLink and the two GigEth fields, so it lists 22 entries against editPort's
     * 27. The Spanning Tree page is an identical copy in both methods, so a change to one copy has
     * to be repeated in the other.
     */
    public static DMDialog editPortForAD2(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] port1Fields =
        {
            "agPortNewCfgState",
            "agPortNewCfgVlanTag",
            "agPortNewCfgPVID",
            "-",
            "agPortNewCfgFastEthAutoNeg",
            "agPortNewCfgFastEthSpeed",
            "agPortNewCfgFastEthMode",
            "agPortNewCfgFastEthFctl",
            "-",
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
            "ifLinkUpDownTrapEnable"
        };

        // The field list mixes agPortNewCfg, portInfo and if names under one page. The "-" entries
        // split it into groups.
        EditForm port1Page = new EditForm(port1Fields);
        dialog.setAttr(port1Page, "Port", "agPortNewCfg", "agPortNewCfg");

        String[] stpFields =
        {
            "dot1dStpPortPriority",
            "dot1dStpPortState",
            "dot1dStpPortPathCost",
            "dot1dStpPortDesignatedRoot",
            "dot1dStpPortDesignatedCost",
            "dot1dStpPortDesignatedBridge",
            "dot1dStpPortDesignatedPort",
            "dot1dStpPortForwardTransitions"
        };

        // The second argument to WideEdit is 70 here, the same as in editPort and editBridge.
        // editVRRP passes 20.
        WideEdit stpPage = new WideEdit(stpFields, 70);
        // The third argument "dot1dStpPort" and the fourth "stpConfig" differ. editPort passes the
        // same pair.
        dialog.setAttr(stpPage, "Spanning Tree", "dot1dStpPort", "stpConfig");

        return dialog;
    }

    /**
     * Builds the full port dialog with Port and Spanning Tree pages. The Port form adds the
     * preferred and backup link fields and a GigEth group, which editPortForAD2 does not have.
     */
    public static DMDialog editPort(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] port1Fields =
        {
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
            "ifLinkUpDownTrapEnable"
        };

        EditForm port1Page = new EditForm(port1Fields);
        dialog.setAttr(port1Page, "Port", "agPortNewCfg", "agPortNewCfg");

        String[] stpFields =
        {
            "dot1dStpPortPriority",
            "dot1dStpPortState",
            "dot1dStpPortPathCost",
            "dot1dStpPortDesignatedRoot",
            "dot1dStpPortDesignatedCost",
            "dot1dStpPortDesignatedBridge",
            "dot1dStpPortDesignatedPort",
            "dot1dStpPortForwardTransitions"
        };

        // This page repeats editPortForAD2's stpFields array and width value exactly.
        WideEdit stpPage = new WideEdit(stpFields, 70);
        dialog.setAttr(stpPage, "Spanning Tree", "dot1dStpPort", "stpConfig");

        return dialog;
    }

    /**
     * Registers three pages: General, Spanning Tree and Forwarding. None of them calls setInsert
     * or setDelete, and there is no insert form class.
     */
    public static DMDialog editBridge(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] generalFields =
        {
            "dot1dBaseBridgeAddress",
            "dot1dBaseNumPorts",
            "dot1dBaseType",
            "-",
            "dot1dTpAgingTime",
            "dot1dTpLearnedEntryDiscards"
        };
        EditForm generalPage = new EditForm(generalFields);
        dialog.setAttr(generalPage, "General", "dot1dBase", "dot1dBase");

        // The first entry, "agNewCfgSpanningTree", uses a different prefix from the dot1dStp
        // fields after it. It shares the page with them, under "dot1dStp" in setAttr.
        String[] stpFields =
        {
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
            "dot1dStpBridgeForwardDelay"
        };

        WideEdit stpPage = new WideEdit(stpFields, 70);
        dialog.setAttr(stpPage, "Spanning Tree", "dot1dStp", "dot1dStp");

        String[] fdbFields =
        {
            "dot1dTpFdbStatus",
            "dot1dTpFdbAddress",
            "dot1dTpFdbPort"
        };

        // The forwarding table gets only its three fields, with no insert or delete settings.
        EditTable fdbPage = new EditTable(fdbFields);
        dialog.setAttr(fdbPage, "Forwarding", "dot1dTpFdb", "dot1dTpFdb");

        return dialog;
    }

    /**
     * Builds a dialog with a single membership table for VLANs. It follows the same insert,
     * insert-form and delete pattern as the trunk table in editSwitch.
     */
    public static DMDialog editVLAN(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);
        String[] fields =
        {
            "vlanNewCfgVlanId",
            "vlanNewCfgVlanName",
            "vlanNewCfgPorts",
            "vlanNewCfgState",
            "vlanNewCfgJumbo"
        };
        // "vlanNewCfgPorts" is both a listed field and the member column. "vlanNewCfgAddPort" and
        // "vlanNewCfgRemovePort" appear only here.
        AddMembershipTable page = new AddMembershipTable(fields, "vlanNewCfgPorts", "vlanNewCfgAddPort", "vlanNewCfgRemovePort");
        page.setInsert(1, "vlanNewCfgVlanId");
        page.setInsertFormClass(VLANInsert5.class);
        page.setDelete(2, "vlanNewCfgDelete");
        // This is the only setAttr call in the file that passes null as the tab title. Every other
        // call passes a literal string.
        dialog.setAttr(page, null, "vlanNewCfg", "vlanNewCfg");
        return dialog;
    }

    /**
     * Registers eight pages in order: Interfaces, Routes, Gateways, DNS, General, RIP, Ports and
     * Static Routes. Interfaces, Gateways and Static Routes configure insert and delete. Routes
     * and Ports configure neither.
     */
    public static DMDialog editIP(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        // A trailing comma inside a Java array initializer adds no element, so this array has six
        // entries. The same holds for the other arrays below that end in a comma.
        String[] interfaceFields = {"ipNewCfgIntfIndex",
            "ipNewCfgIntfAddr",
            "ipNewCfgIntfMask",
            "ipNewCfgIntfBroadcast",
            "ipNewCfgIntfVlan",
            "ipNewCfgIntfState",};


        EditTable interfacePage = new EditTable(interfaceFields);
        interfacePage.setInsert(1, "ipNewCfgIntfIndex");
        interfacePage.setDelete(2, "ipNewCfgIntfDelete");
        dialog.setAttr(interfacePage, "Interfaces", "ipNewCfgIntf", "ipNewCfgIntf");

        String[] routeFields = {"ipRouteDest",
            "ipRouteIfIndex",
            "ipRouteNextHop",
            "ipRouteType",
            "ipRouteProto",
            "ipRouteAge",
            "ipRouteMask",};


        // The routes table is built from its field list alone, with no insert or delete settings.
        EditTable routePage = new EditTable(routeFields);
        String[] routeKeys = new String[]{"ipRouteDest", "ipRouteNextHop", "ipRouteMask"};
        dialog.setAttr(routePage, "Routes", "ipRoute", "ipRoute");

        String[] gatewayFields = {"ipNewCfgGwIndex",
            "ipNewCfgGwAddr",
            "ipNewCfgGwInterval",
            "ipNewCfgGwRetry",
            "ipNewCfgGwState",};

        EditTable gatewayPage = new EditTable(gatewayFields);
        gatewayPage.setInsert(1, "ipNewCfgGwIndex");
        gatewayPage.setDelete(2, "ipNewCfgGwDelete");
        dialog.setAttr(gatewayPage, "Gateways", "ipNewCfgGw", "ipNewCfgGw");

        String[] dnsFields = {"dnsNewCfgPrimaryIpAddr",
            "dnsNewCfgSecondaryIpAddr",
            "dnsNewCfgDomainName",};


        EditForm dnsPage = new EditForm(dnsFields);
        dialog.setAttr(dnsPage, "DNS", "dnsNewCfg", "dnsNewCfg");

        // This form gathers ipFwdNewCfg, ipNewCfgGw and arpNewCfg fields. It registers them under
        // "ipFwdNewCfg" with "ip" as the fourth argument.
        String[] generalFields = {"ipFwdNewCfgState",
            "ipFwdNewCfgLocalSubnet",
            "ipFwdNewCfgLocalMask",
            "ipNewCfgGwMetric",
            "arpNewCfgReARPPeriod",};

        EditForm generalPage = new EditForm(generalFields);
        dialog.setAttr(generalPage, "General", "ipFwdNewCfg", "ip");

        String[] ripFields = {"ripNewCfgState",
            "ripNewCfgListen",
            "ripNewCfgSupply",
            "ripNewCfgDefListen",
            "ripNewCfgStaticSupply",
            "ripNewCfgPoisonReverse",
            "ripNewCfgUpdatePeriod",};

        EditForm ripPage = new EditForm(ripFields);
        dialog.setAttr(ripPage, "RIP", "ripNewCfg", "ripNewCfg");

        String[] portFields = {"ipFwdNewCfgPortIndex",
            "ipFwdNewCfgPortState",};

        // The ports table gets two fields and no insert or delete settings.
        EditTable portPage = new EditTable(portFields);
        dialog.setAttr(portPage, "Ports", "ipFwdNewCfgPort", "ipFwdNewCfgPort");

        String[] staticRouteFields = {"ipNewCfgStaticRouteIndx",
            "ipNewCfgStaticRouteDestIp",
            "ipNewCfgStaticRouteMask",
            "ipNewCfgStaticRouteGateway",};

        EditTable staticRoutePage = new EditTable(staticRouteFields);
        staticRoutePage.setInsert(1, "ipNewCfgStaticRouteIndx");
        // The delete name here is "ipNewCfgStaticRouteAction", not a name ending in "Delete" as in
        // the other tables. setDelete takes the string as given.
        staticRoutePage.setDelete(2, "ipNewCfgStaticRouteAction");
        dialog.setAttr(staticRoutePage, "Static Routes", "ipNewCfgStaticRoute", "ipNewCfgStaticRoute");

        return dialog;
    }

    /**
     * Registers eight pages: RealServers, RealGroups, VirtualServers, LoadBalance, General, Ports,
     * Fail Over and Dynamic. Only the first three configure insert and delete.
     */
    public static DMDialog editSLB(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] realServerFields = {"slbNewCfgRealServerIndex",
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
            "slbNewCfgRealServerType",};


        EditTable realServerPage = new EditTable(realServerFields);
        realServerPage.setInsert(1, "slbNewCfgRealServerIndex");
        realServerPage.setDelete(2, "slbNewCfgRealServerDelete");
        dialog.setAttr(realServerPage, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");


        String[] groupFields = {"slbNewCfgGroupIndex",
            "slbNewCfgGroupName",
            "slbNewCfgGroupMetric",
            "slbNewCfgGroupBackupServer",
            "slbNewCfgGroupHealthCheckLayer",
            "slbNewCfgGroupHealthCheckUrl",
            "slbNewCfgGroupRealServers"};

        // RealGroupsTable takes the same three extra names as AddMembershipTable. The member
        // column "slbNewCfgGroupRealServers" is the last entry of groupFields.
        RealGroupsTable groupPage = new RealGroupsTable(groupFields, "slbNewCfgGroupRealServers", "slbNewCfgGroupAddServer", "slbNewCfgGroupRemoveServer");
        groupPage.setInsert(1, "slbNewCfgGroupIndex");
        groupPage.setDelete(2, "slbNewCfgGroupDelete");
        dialog.setAttr(groupPage, "RealGroups", "slbNewCfgGroup", "slbNewCfgGroup");

        String[] virtServerFields =
        {
            "slbNewCfgVirtServerIndex",
            "slbNewCfgVirtServerIpAddress",
            "slbNewCfgVirtServerState",
            "slbNewCfgVirtServerLayer3Only",
            "slbNewCfgVirtServerDname",
        };
        // The extra string "editVirtual_Services" is the same as the name of the
        // editVirtual_Services factory in this class. VServerTable decides how it is used.
        VServerTable virtServerPage = new VServerTable(virtServerFields, "editVirtual_Services");
        virtServerPage.setInsert(1, "slbNewCfgVirtServerIndex");
        virtServerPage.setDelete(2, "slbNewCfgVirtServerDelete");
        dialog.setAttr(virtServerPage, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

        String[] gslbGeneralFields =
        {
            "gslbNewCfgGenState",
            "gslbNewCfgGenDnsHandoff",
            "gslbNewCfgGenDnsTTL",
            "gslbNewCfgGenHttpRedirect",
            "gslbNewCfgGenDnsLocalPref",
            "gslbNewCfgGenRemSiteUpdateInterval"
        };

        // This GSLB form is titled "LoadBalance" and sits in the SLB dialog, separate from the
        // GSLB tables that editGSLB builds.
        EditForm gslbGeneralPage = new EditForm(gslbGeneralFields);
        dialog.setAttr(gslbGeneralPage, "LoadBalance", "gslbNewCfgGen", "gslbNewCfgGen");

        String[] generalFields =
        {
            "slbNewCfgGlobalControl",
            "slbNewCfgDirectMode",
            "slbNewCfgImask",
            "slbNewCfgMnet",
            "slbNewCfgMmask",
            "slbNewCfgRadiusAuthenString"
        };

        // The general SLB settings use EditSblGeneral rather than a plain EditForm and pass only
        // the field array.
        EditSblGeneral generalPage = new EditSblGeneral(generalFields);
        dialog.setAttr(generalPage, "General", "slbNewCfg", "slbNewCfg");


        String[] portFields =
        {
            "slbNewCfgPortIndex",
            "slbNewCfgPortProxyIpAddr",
            "slbNewCfgPortSlbState",
            "fltNewCfgPortState",
            "fltNewCfgPortFiltBmap"
        };

        // The filter bitmap field "fltNewCfgPortFiltBmap" is the member column, with the add-rule
        // and remove-rule names beside it. The page mixes slbNewCfgPort and fltNewCfgPort fields
        // but registers under "slbNewCfgPort".
        EditFiltersForPortForm portPage = new EditFiltersForPortForm(portFields, "fltNewCfgPortFiltBmap", "fltNewCfgPortAddFiltRule", "fltNewCfgPortRemFiltRule");
        dialog.setAttr(portPage, "Ports", "slbNewCfgPort", "slbNewCfgPort");

        String[] failOverFields =
        {
            "slbNewCfgFailOverIndex",
            "slbNewCfgFailOverPrimaryIp",
            "slbNewCfgFailOverSecondaryIp",
            "slbNewCfgFailOverSilenceInterval",
            "slbNewCfgFailOverState",
            "slbNewCfgFailOverRouteSupply",
        };

        // The Fail Over and Dynamic tables below are built with no insert or delete settings.
        EditTable failOverPage = new EditTable(failOverFields);
        dialog.setAttr(failOverPage, "Fail Over", "slbNewCfgFailOver", "slbNewCfgFailOver");

        String[] dynamicFields =
        {
            "dynSLBRealServerIpAddr",
            "dynSLBRealServerPortNum",
            "dynSLBRealServerWeight",
        };

        EditTable dynamicPage = new EditTable(dynamicFields);
        dialog.setAttr(dynamicPage, "Dynamic", "dynSLBRealServer", "dynSLBRealServer");

        return dialog;
    }

    /**
     * Builds a single remote-site table. It calls setInsert but never setDelete.
     */
    public static DMDialog editGSLB(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] remoteSiteFields =
        {
            "gslbNewCfgRemSiteIndx",
            "gslbNewCfgRemSitePrimaryIp",
            "gslbNewCfgRemSiteSecondaryIp",
            "gslbNewCfgRemSiteState",
            "gslbNewCfgRemSiteUpdate",
        };
        EditTable remoteSitePage = new EditTable(remoteSiteFields);
        remoteSitePage.setInsert(1, "gslbNewCfgRemSiteIndx");
        dialog.setAttr(remoteSitePage, "Remote Sites", "gslbNewCfgRemSite", "gslbNewCfgRemSite");

        return dialog;
    }

    /**
     * Builds one two-column table of URL expressions with insert and delete. It registers under
     * "slbNewCfgUrl", which is shorter than the "slbNewCfgUrlExp" prefix of its fields.
     */
    public static DMDialog editURLParsing(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] expressionFields =
        {
            "slbNewCfgUrlExpIndex",
            "slbNewCfgUrlExpression",
        };
        EditTable expressionPage = new EditTable(expressionFields);
        expressionPage.setInsert(1, "slbNewCfgUrlExpIndex");
        expressionPage.setDelete(2, "slbNewCfgUrlExpDelete");
        dialog.setAttr(expressionPage, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

        return dialog;
    }

    /**
     * Builds one 20-column filter table with an insert form class FilterInsert and a delete field
     * that is not among the listed columns.
     */
    public static DMDialog editFilters(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] fields =
        {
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
            "fltNewCfgRedirGroup"
        };


        EditTable page = new EditTable(fields);
        // The first setInsert argument is 2 here and in editVirtual_Services, while the other
        // tables in this file pass 1. Every setDelete call in the file passes 2.
        page.setInsert(2, "fltNewCfgIndx");
        page.setInsertFormClass(FilterInsert.class);
        page.setDelete(2, "fltNewCfgDelete");
        dialog.setAttr(page, "Filters", "fltNewCfg", "fltNewCfg");

        return dialog;
    }

    /**
     * Builds one services table. Its first column "slbNewCfgVirtServIndex" does not share the
     * "slbNewCfgVirtService" prefix passed to setAttr, unlike the other seven columns.
     */
    public static DMDialog editVirtual_Services(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] fields = {
            "slbNewCfgVirtServIndex",
            "slbNewCfgVirtServiceIndex",
            "slbNewCfgVirtServiceVirtPort",
            "slbNewCfgVirtServiceRealGroup",
            "slbNewCfgVirtServiceRealPort",
            "slbNewCfgVirtServiceUDPBalance",
            "slbNewCfgVirtServicePBind",
            "slbNewCfgVirtServiceHname"
        };

        EditTable page = new EditTable(fields);
        // The insert key is the first column, "slbNewCfgVirtServIndex", not the second column
        // "slbNewCfgVirtServiceIndex".
        page.setInsert(2, "slbNewCfgVirtServIndex");
        // This table sets an insert form but no delete object.
        page.setInsertFormClass(InsertVirtService.class);
        dialog.setAttr(page, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

        return dialog;
    }

    /**
     * Registers three pages: Routers, Interfaces and General. Both tables use VRRPTable. Only
     * Routers configures delete.
     */
    public static DMDialog editVRRP(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] routerFields = {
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
            "vrrpNewCfgVirtRtrTckHsrp"
        };

        VRRPTable routerPage = new VRRPTable(routerFields);
        routerPage.setInsert(1, "vrrpNewCfgVirtRtrIndx");
        routerPage.setDelete(2, "vrrpNewCfgVirtRtrDelete");
        dialog.setAttr(routerPage, "Routers", "vrrpNewCfgVirtRtr", "vrrpNewCfgVirtRtr");

        // The interface table lists two ipCurCfgIntf fields beside the vrrpNewCfgIf fields.
        String[] interfaceFields = {
            "vrrpNewCfgIfIndx",
            "vrrpNewCfgIfAuthType",
            "vrrpNewCfgIfPasswd",
            "ipCurCfgIntfAddr",
            "ipCurCfgIntfState"
        };

        VRRPTable interfacePage = new VRRPTable(interfaceFields);
        interfacePage.setInsert(1, "vrrpNewCfgIfIndx");
        dialog.setAttr(interfacePage, "Interfaces", "vrrpNewCfgIf", "vrrpNewCfgIf");

        String[] generalFields = {
            "vrrpNewCfgGenState",
            "vrrpNewCfgGenTckVirtRtrInc",
            "vrrpNewCfgGenTckIpIntfInc",
            "vrrpNewCfgGenTckVlanPortInc",
            "vrrpNewCfgGenTckL4PortInc",
            "vrrpNewCfgGenTckRServerInc",
            "vrrpNewCfgGenTckHsrpInc"
        };
        // The width argument is 20 here, while the Spanning Tree pages in this file pass 70.
        WideEdit generalPage = new WideEdit(generalFields, 20);
        dialog.setAttr(generalPage, "General", "vrrpNewCfgGen", "vrrpNewCfgGen");
        return dialog;

    }

    /**
     * Registers six pages, all plain EditTable objects built from their field arrays:
     * RealServerPorts, RealServers, Groups, VirtualServers, Fail Over and Real Servers State. None
     * sets insert or delete.
     */
    public static DMDialog graphSLB(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        // Each of the first four tables lists an HCOctets field and its Low32 and High32 parts as
        // three separate columns.
        String[] realServerPortFields =
        {
            "slbStatPortRealServerPortIndex",
            "slbStatPortRealServerServerIndex",
            "slbStatPortRealServerCurrSessions",
            "slbStatPortRealServerTotalSessions",
            "slbStatPortRealServerHCOctets",
            "slbStatPortRealServerHCOctetsLow32",
            "slbStatPortRealServerHCOctetsHigh32",
        };

        EditTable realServerPortPage = new EditTable(realServerPortFields);
        dialog.setAttr(realServerPortPage, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

        String[] realServerFields =
        {
            "slbStatRServerIndex",
            "slbStatRServerCurrSessions",
            "slbStatRServerTotalSessions",
            "slbStatRServerFailures",
            "slbStatRServerHighestSessions",
            "slbStatRServerHCOctets",
            "slbStatRServerHCOctetsLow32",
            "slbStatRServerHCOctetsHigh32",
        };
        EditTable realServerPage = new EditTable(realServerFields);
        dialog.setAttr(realServerPage, "RealServers", "slbStatRServer", "slbStatRServer");

        String[] groupFields =
        {
            "slbStatGroupIndex",
            "slbStatGroupCurrSessions",
            "slbStatGroupTotalSessions",
            "slbStatGroupHighestSessions",
            "slbStatGroupHCOctets",
            "slbStatGroupHCOctetsLow32",
            "slbStatGroupHCOctetsHigh32",
        };
        EditTable groupPage = new EditTable(groupFields);
        dialog.setAttr(groupPage, "Groups", "slbStatGroup", "slbStatGroup");

        String[] virtServerFields =
        {
            "slbStatVServerIndex",
            "slbStatVServerCurrSessions",
            "slbStatVServerTotalSessions",
            "slbStatVServerHighestSessions",
            "slbStatVServerHCOctets",
            "slbStatVServerHCOctetsLow32",
            "slbStatVServerHCOctetsHigh32",
        };
        EditTable virtServerPage = new EditTable(virtServerFields);
        dialog.setAttr(virtServerPage, "VirtualServers", "slbStatVServer", "slbStatVServer");

        String[] failOverFields =
        {
            "slbFailOverInfoIndex",
            "slbFailOverInfoPrimaryIp",
            "slbFailOverInfoPrimaryStatus",
            "slbFailOverInfoPrimaryState",
            "slbFailOverInfoSecondaryIp",
            "slbFailOverInfoSecondaryStatus",
            "slbFailOverInfoSecondaryState"
        };
        EditTable failOverPage = new EditTable(failOverFields);
        dialog.setAttr(failOverPage, "Fail Over", "slbFailOverInfo", "slbFailOverInfo");

        String[] realServerInfoFields =
        {
            "slbRealServerInfoIndex",
            "slbRealServerInfoIpAddr",
            "slbRealServerMacAddr",
            "slbRealServerInfoSwitchPort",
            "slbRealServerInfoHealthLayer",
            "slbRealServerInfoOverflow",
            "slbRealServerInfoState"
        };
        EditTable realServerInfoPage = new EditTable(realServerInfoFields);
        // The fields mostly start with "slbRealServerInfo", but "slbRealServerMacAddr" does not.
        // The page registers under the shorter "slbRealServer".
        dialog.setAttr(realServerInfoPage, "Real Servers State", "slbRealServer", "slbRealServer");

        return dialog;
    }

    /**
     * Registers five GraphTable pages: IP, ICMP In, ICMP Out, RIP and SNMP. Each uses the
     * single-argument GraphTable constructor, without the index list that graphFilters passes.
     */
    public static DMDialog graphSwitch(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] ipFields = {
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
            "ipReasmFails"
        };
        GraphTable ipPage = new GraphTable(ipFields);
        // The last two arguments differ, "ip" versus "ipgr". The RIP page below follows the same
        // pattern with "ripStat" and "ripgr".
        dialog.setAttr(ipPage, "IP", "ip", "ipgr");

        String[] icmpInFields = {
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
            "icmpInTimeExcds"
        };
        GraphTable icmpInPage = new GraphTable(icmpInFields);
        dialog.setAttr(icmpInPage, "ICMP In", "icmpIn", "icmpIn");

        String[] icmpOutFields = {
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
            "icmpOutTimeExcds"
        };
        GraphTable icmpOutPage = new GraphTable(icmpOutFields);
        dialog.setAttr(icmpOutPage, "ICMP Out", "icmpOut", "icmpOut");

        String[] ripFields = {
            "ripStatInPkts",
            "ripStatOutPkts",
            "ripStatInErrorPkts",
        };
        GraphTable ripPage = new GraphTable(ripFields);
        dialog.setAttr(ripPage, "RIP", "ripStat", "ripgr");

        String[] snmpFields = {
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
        GraphTable snmpPage = new GraphTable(snmpFields);
        dialog.setAttr(snmpPage, "SNMP", "snmp", "snmp");

        return dialog;
    }

    /**
     * Registers four GraphTable pages: Interface, Ethernet, Bridge and LoadBalance. Each one is
     * built only from its field list.
     */
    public static DMDialog graphPort(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] interfaceFields =
        {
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
            "ifInUnknownProtos"
        };

        GraphTable interfacePage = new GraphTable(interfaceFields);
        dialog.setAttr(interfacePage, "Interface", "if", "ifgr");

        // Ethernet
        String[] ethernetFields =
        {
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
            "dot3StatsExcessiveCollisions"
        };

        GraphTable ethernetPage = new GraphTable(ethernetFields);
        dialog.setAttr(ethernetPage, "Ethernet", "dot3Stats", "dot3Stats");

        // Bridge
        String[] bridgeFields =
        {
            "dot1dTpPortInFrames",
            "dot1dTpPortOutFrames",
            "dot1dTpPortInDiscards",
            "dot1dBasePortDelayExceededDiscards",
            "dot1dBasePortMtuExceededDiscards"
        };
        // The bridge fields mix dot1dTpPort and dot1dBasePort names. They register under "dot1d"
        // with "dot1dPort" as the fourth argument.
        GraphTable bridgePage = new GraphTable(bridgeFields);
        dialog.setAttr(bridgePage, "Bridge", "dot1d", "dot1dPort");

        // LoadBalance
        String[] loadBalanceFields =
        {
            "slbStatPortMaintCurBindings",
            "slbStatPortMaintBindingFails",
            "slbStatPortMaintNonTcpFrames",
            "slbStatPortMaintTcpFragments",
            "slbStatPortMaintUdpDatagrams",
            "slbStatPortMaintIncorrectVIPs",
            "slbStatPortMaintIncorrectVports",
            "slbStatPortMaintRealServerNoAvails"
        };
        GraphTable loadBalancePage = new GraphTable(loadBalanceFields);
        dialog.setAttr(loadBalancePage, "LoadBalance", "slbStatPortMaint", "slbStatPortMaint");

        return dialog;
    }

    /**
     * Builds one three-column EditTable of remote real-server counters, with no insert or delete
     * settings.
     */
    public static DMDialog graphGSLB(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] remoteRealFields =
        {
            "gslbStatRemRealServerIndex",
            "gslbStatRemRealServerDnsHandoffs",
            "gslbStatRemRealServerHttpRedirs",
        };
        EditTable remoteRealPage = new EditTable(remoteRealFields);
        dialog.setAttr(remoteRealPage, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");

        return dialog;
    }

    /**
     * Registers two EditTable pages, Route and ARP. Neither sets insert or delete.
     */
    public static DMDialog graphIPInformation(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] routeFields =
        {
            "ipRouteInfoIndx",
            "ipRouteInfoDestIp",
            "ipRouteInfoMask",
            "ipRouteInfoGateway",
            "ipRouteInfoTag",
            "ipRouteInfoType",
            "ipRouteInfoInterface"
        };
        EditTable routePage = new EditTable(routeFields);
        dialog.setAttr(routePage, "Route", "ipRouteInfo", "ipRouteInfo");

        String[] arpFields =
        {
            "arpInfoDestIp",
            "arpInfoMacAddr",
            "arpInfoVLAN",
            "arpInfoSrcPort",
            "arpInfoRefPorts",
            "arpInfoFlag"
        };
        EditTable arpPage = new EditTable(arpFields);
        dialog.setAttr(arpPage, "ARP", "arpInfo", "arpInfo");

        return dialog;
    }

    /**
     * Builds a single two-column table of virtual router index and state.
     */
    public static DMDialog graphVR(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] stateFields =
        {
            "vrrpInfoVirtRtrIndex",
            "vrrpInfoVirtRtrState"
        };
        EditTable statePage = new EditTable(stateFields);
        dialog.setAttr(statePage, "State", "vrrpInfoVirtRtr", "vrrpInfoVirtRtr");
        return dialog;
    }

    /**
     * Chooses the Statistics page type once, while the dialog is built, from the filter indexes
     * that discovery returns at that moment. Both branches register under the same title and
     * strings, so only the page class and its columns change.
     */
    public static DMDialog graphFilters(JFrame f, SnmpSession s) {
        DMDialog dialog = new DMDialog(f, s);

        String[] fields =
        {
            "fltStatFltIndex",
            "fltStatFltFirings"
        };

        // Discover is reached through its static getInstance, so the indexes come from shared
        // discovery state rather than from the session passed in.
        Discover d = Discover.getInstance();
        // fields[0] is "fltStatFltIndex", so discovery is asked for the values of the index column
        // before fields is possibly replaced.
        Array indexes = d.discoverIndexes(fields[0]);

        // With known filter indexes the firings can be graphed, otherwise fall back to a plain table
        if (indexes.size() > 0) {
            // Replacing fields drops the index column, so the graph gets one column and the row
            // indexes separately. For example, if discovery returns three indexes, GraphTable
            // receives ["fltStatFltFirings"] and that three-entry Array. If discovery returns
            // zero, this branch is skipped.
            fields = new String[]{"fltStatFltFirings"};
            GraphTable statPage = new GraphTable(fields, indexes);
            dialog.setAttr(statPage, "Statistics", "fltStatFlt", "fltStatFlt");
        } else {
            // fields is only reassigned inside the if branch, so here it still holds both names
            // and the table shows the index and firings columns.
            EditTable statPage = new EditTable(fields);
            dialog.setAttr(statPage, "Statistics", "fltStatFlt", "fltStatFlt");
        }
        return dialog;
    }
    /**
     * All members are static factories; the private constructor prevents instances.
     */
    private Dialogs5() {
    }
}
