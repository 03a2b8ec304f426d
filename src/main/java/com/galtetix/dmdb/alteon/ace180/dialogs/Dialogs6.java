/*
 * Builds the SNMP management dialogs for one switch family. Each public static factory creates a
 * DMDialog over the caller's frame and SNMP session. It then builds editors, forms or tables from
 * arrays of object names and registers each one through setAttr with a label and two name strings.
 * The edit factories assemble configuration views, mostly over NewCfg objects, and the graph
 * factories assemble statistics views from GraphTable and EditTable. Three private helpers add tab
 * sets; two are shared by sibling factories, so the 180/AD2 and default variants differ only in
 * the arrays and strings they pass. Nothing is kept between calls, and graphFilters is the only
 * factory that queries Discover before choosing what to build.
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
 * Static factories that each return a new DMDialog for a given frame and SNMP session. The tab
 * contents are defined entirely by the object name arrays passed to the form and table classes.
 */
public class Dialogs6 {

    /**
     * Private, so callers reach the factories statically; no code in this class creates an
     * instance, and every member is static.
     */
    private Dialogs6() {
    }

    /**
     * Builds the switch-wide dialog with seven setAttr calls in this order: General, Image, Tftp,
     * TrapHosts, Trunks and Diag, then Mirror through addPortMirroringTab. Most calls pass the
     * same string twice as the last two arguments; TrapHosts and Diag are the exceptions.
     */
    public static DMDialog editSwitch(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        // The "-" entry is not an object name; it separates the system, clock, HTTP, banner and
        // syslog names from the hardware part number, revision, power supply and the four
        // temperature sensor names.
        String[] general_names = { "sysDescr", "sysUpTime", "sysName", "sysLocation", "sysContact", "agRtcDate",
        		"agRtcTime", "agNewCfgHttpServerPort", "agNewCfgLoginBanner", "agNewCfgSyslogHost", "-", "hwPartNumber",
        		"hwRevision", "hwPowerSupplyStatus", "hwSensor1Temp", "hwSensor2Temp", "hwSensor3Temp", "hwSensor4Temp" };
        // General uses EditSwitchGeneral, while the Image, TrapHosts, Diag and Mirror tabs of this
        // dialog use the plain EditForm and Tftp uses EditTftp.
        EditSwitchGeneral general_form = new EditSwitchGeneral(general_names);
        // Both name strings are "hw", although most listed names start with sys or ag. Here the
        // strings are not a common prefix of the form's names, unlike most other calls in this
        // class.
        dialog.setAttr(general_form, "General", "hw", "hw");
        // agApplyPending is placed after a "-" so it stands apart from the software, boot, image
        // and next-reset names.
        String[] software_names = { "agSoftwareVersion", "agBootVer", "agImage1Ver", "agImage2Ver", "agImageForNxtReset",
                "agConfigForNxtReset", "agNewCfgBootp", "-",  "agApplyPending" };
        EditForm software_form = new EditForm(software_names);
        dialog.setAttr(software_form, "Image", "ag", "ag");
        String[] tftp_names = { "agTftpServer", "agTftpCfgFileName", "agTftpDumpFileName", "agTftpImageFileName",
                "agTftpImage", "agTftpAction", "agTftpLastActionStatus" };
        // EditTftp receives the server, three file name objects, the image, the action and the
        // last action status in one list.
        EditTftp tftp_form = new EditTftp(tftp_names);
        dialog.setAttr(tftp_form, "Tftp", "agTftp", "agTftp");
        // The .1 and .2 suffixes name fixed instances, so this form carries exactly two trap host
        // address and community pairs as separate fields. A third host would need its own two
        // suffixed names added here.
        String[] trap_names = { "agNewCfgTrapHostIpAddr.1", "agNewCfgTrapHostCommString.1", "agNewCfgTrapHostIpAddr.2",
        		"agNewCfgTrapHostCommString.2", "snmpEnableAuthenTraps" };
        EditForm trap_form = new EditForm(trap_names);
        // Only this call in the dialog passes two different strings: a NewCfg one first and a
        // CurCfg one second. Keep that pairing if the trap names change.
        dialog.setAttr(trap_form, "TrapHosts", "agNewCfgTrapHost", "agCurCfgTrapHost");
        String[] trunk_names = {"trunkGroupNewCfgIndex", "trunkGroupNewCfgPorts", "trunkGroupNewCfgState" };
        // Besides the column list, AddMembershipTable gets the ports column, which also appears in
        // trunk_names, and the AddPort and RemovePort object names that follow it. The VLAN dialog
        // uses the same four-argument pattern.
        AddMembershipTable trunk_edit = new AddMembershipTable(trunk_names, "trunkGroupNewCfgPorts",
                "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort" );
        // setInsert receives 1 and setDelete receives 2. The same pair is used by the VLAN, IP
        // interface, gateway, static route, real server, real group, URL and VRRP router tables,
        // while the filter and virtual service tables pass 2 to setInsert.
        trunk_edit.setInsert(1, "trunkGroupNewCfgIndex");
        // The insert form is given as a Class object, so the table, not this factory, decides when
        // to create it; the VLAN table uses VLANInsert5 in the same way.
        trunk_edit.setInsertFormClass(TrunkInsert5.class);
        trunk_edit.setDelete(2, "trunkGroupNewCfgDelete");
        dialog.setAttr(trunk_edit, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");
        // The counters are grouped with "-" separators into DNS requests, GSLB site updates, SLB
        // backup and overflow activations, ARP entries, route entries and VRRP advertisements.
        String[] diag_names = { "dnsStatInGoodDnsRequests", "dnsStatInBadDnsRequests", "-", "gslbStatMaintInGoodSiteUpdates", "gslbStatMaintInBadSiteUpdates", "-",
        			   					  "slbStatMaintBackupServActs", "slbStatMaintOverflowServActs","-",
        			    				   "arpStatEntries", "arpStatHighWater", "arpStatMaxEntries", "-",
        			    				   "routeStatEntries", "routeStatHighWater", "routeStatMaxEntries" , "-",
        			    				   "vrrpStatInAdvers", "vrrpStatOutAdvers", "vrrpStatOutBadAdvers"
        			    				 };
    	EditForm diag_form = new EditForm(diag_names);
        // This is the only call in the class that passes an empty string as the first name string.
        // The listed counters span several unrelated groups, so no single prefix covers them; the
        // second string is "diag".
        dialog.setAttr(diag_form, "Diag", "", "diag");
        // Called after Diag, so its setAttr is the last call made on this dialog before it is
        // returned.
        addPortMirroringTab(dialog);
        return dialog;
    }
    /**
     * Only calls setAttr on the dialog it is given and reads nothing back, so it depends on no
     * earlier tab; editSwitch is its only caller.
     */
    private static void addPortMirroringTab(DMDialog dialog) {
        String[] portMirroring_names = { "pmNewCfgState", "pmNewCfgMonitoringPort", "pmNewCfgMirroredPort",
        	                             "pmNewCfgMonitoredTraffic" };
        EditForm portMirroring_form = new EditForm(portMirroring_names);
        dialog.setAttr(portMirroring_form, "Mirror", "pmNewCfg", "pmNewCfg");
    }
    /**
     * Builds the AD2 port dialog: a Port form followed by the shared spanning tree tab. Unlike
     * editPort, its list has the preferred and backup link names and no Gigabit Ethernet names.
     */
    public static DMDialog editPortForAD2(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        // The list mixes agPortNewCfg settings, portInfo read-outs and standard if objects, all
        // registered under the agPortNewCfg strings; the "-" entries only split it into groups.
        String[] port_names = { "agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink",
        		                "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
        						"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed",
        						"agPortNewCfgFastEthMode","agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp",
        						"agPortNewCfgRmon", "-", "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl",
        						"portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress",
        						"ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable"};
        EditForm port_form = new EditForm(port_names);
        dialog.setAttr(port_form, "Port", "agPortNewCfg", "agPortNewCfg");
        // Adds the same spanning tree tab as editPort, so a change to that helper affects both
        // port dialogs.
        addSpanningTreeTab(dialog);
        return dialog;
    }
    /**
     * Builds the default port dialog, which has the Gigabit Ethernet auto-negotiation and flow
     * control names but no preferred or backup link names. Otherwise its Port form matches
     * editPortForAD2, and it ends with the same spanning tree tab.
     */
    public static DMDialog editPort(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] port_names = { "agPortNewCfgState", "agPortNewCfgVlanTag",
				                "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg",
						        "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg",
						        "agPortNewCfgFastEthSpeed","agPortNewCfgFastEthMode",
						        "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp",
						        "agPortNewCfgRmon", "-", "agPortNewCfgPortName",
						        "portInfoMode", "portInfoFlowCtrl", "portInfoLink",
						        "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress",
						        "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable"};
        EditForm port_form = new EditForm(port_names);
        dialog.setAttr(port_form, "Port", "agPortNewCfg", "agPortNewCfg");
        addSpanningTreeTab(dialog);
        return dialog;
    }
    /**
     * Shared by editPortForAD2 and editPort. editBridge also uses the label "Spanning Tree", but
     * for a separate bridge-wide form built there.
     */
    private static void addSpanningTreeTab(DMDialog dialog) {
    	// Java allows the trailing comma after the last initializer, so the array holds exactly
    	// eight names.
    	String[] port_names = { "dot1dStpPortPriority",
        	                    "dot1dStpPortState",
        	                    "dot1dStpPortPathCost",
        	                    "dot1dStpPortDesignatedRoot",
        	                    "dot1dStpPortDesignatedCost",
        	                    "dot1dStpPortDesignatedBridge",
        	                    "dot1dStpPortDesignatedPort",
        	                    "dot1dStpPortForwardTransitions",
        	                    };
        // WideEdit takes an integer after the names: 70 here, while the VRRP General tab passes
        // 20.
        WideEdit stp_form = new WideEdit(port_names, 70);
        // The second name string is stpConfig, not the dot1dStpPort string passed first.
        dialog.setAttr(stp_form, "Spanning Tree", "dot1dStpPort", "stpConfig");    	
    }
    /**
     * Builds the bridge dialog with three components: a General form of base and aging values, a
     * bridge-wide Spanning Tree form, and a Forwarding table.
     */
    public static DMDialog editBridge(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);   
        String[] bridge_names = { "dot1dBaseBridgeAddress", "dot1dBaseNumPorts", "dot1dBaseType",
                                  "-", "dot1dTpAgingTime", "dot1dTpLearnedEntryDiscards" };
        EditForm bridge_form = new EditForm(bridge_names);
        dialog.setAttr(bridge_form, "General", "dot1dBase", "dot1dBase");
        // agNewCfgSpanningTree leads the list, although the form is registered under the dot1dStp
        // strings like the other thirteen names.
        String[] stp_names = { "agNewCfgSpanningTree",
							   "dot1dStpProtocolSpecification", "dot1dStpPriority", "dot1dStpTimeSinceTopologyChange",	
				               "dot1dStpTopChanges", "dot1dStpDesignatedRoot", "dot1dStpRootCost",
				               "dot1dStpRootPort", "dot1dStpMaxAge", "dot1dStpHelloTime",
				               "dot1dStpForwardDelay", "dot1dStpBridgeMaxAge", "dot1dStpBridgeHelloTime",
				               "dot1dStpBridgeForwardDelay"};
        EditForm stp_form = new EditForm(stp_names);
        dialog.setAttr(stp_form, "Spanning Tree", "dot1dStp", "dot1dStp");
        String[] tp_names = { "dot1dTpFdbStatus", "dot1dTpFdbAddress", "dot1dTpFdbPort" };
        // No setInsert or setDelete call follows, so no insert or delete key is configured for the
        // forwarding table.
        EditTable tp_table = new EditTable(tp_names);
        dialog.setAttr(tp_table, "Forwarding", "dot1dTpFdb", "dot1dTpFdb");
        return dialog;
    }
    /**
     * Builds a dialog whose only content is the VLAN membership table.
     */
    public static DMDialog editVLAN(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] vlan_names = { "vlanNewCfgVlanId", "vlanNewCfgVlanName", "vlanNewCfgPorts",
                "vlanNewCfgState", "vlanNewCfgJumbo" };
        // vlanNewCfgPorts appears both in the column list and as the membership column, followed
        // by the add and remove port object names.
        AddMembershipTable vlan_edit = new AddMembershipTable(vlan_names, "vlanNewCfgPorts",
                "vlanNewCfgAddPort", "vlanNewCfgRemovePort");
        vlan_edit.setInsert(1, "vlanNewCfgVlanId");
        vlan_edit.setInsertFormClass(VLANInsert5.class);
        vlan_edit.setDelete(2, "vlanNewCfgDelete");
        
        // This call passes null where every other setAttr call passes a label; it is the only
        // setAttr call on this dialog.
        dialog.setAttr(vlan_edit, null, "vlanNewCfg", "vlanNewCfg");
        return dialog;
    }
    /**
     * Builds the IP dialog with eight components: Interfaces, Routes, Gateways, DNS, General, RIP,
     * Ports and Static Routes. Only the Interfaces, Gateways and Static Routes tables get insert
     * and delete keys.
     */
    public static DMDialog editIP(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] if_names = { "ipNewCfgIntfIndex", "ipNewCfgIntfAddr", "ipNewCfgIntfMask",
        		              "ipNewCfgIntfBroadcast", "ipNewCfgIntfVlan", "ipNewCfgIntfState"};
        EditTable if_table = new EditTable(if_names);
        // The index column is the insert key and ipNewCfgIntfDelete the delete key, following the
        // same 1 and 2 pattern as the gateway table.
        if_table.setInsert(1, "ipNewCfgIntfIndex");
        if_table.setDelete(2, "ipNewCfgIntfDelete");
        dialog.setAttr(if_table, "Interfaces", "ipNewCfgIntf", "ipNewCfgIntf");
        String[] route_names = { "ipRouteDest", "ipRouteIfIndex", "ipRouteNextHop",
                                 "ipRouteType", "ipRouteProto", "ipRouteAge", "ipRouteMask" };
        // The routes table gets no setInsert or setDelete call, unlike the interface and gateway
        // tables around it.
        EditTable route_table = new EditTable(route_names);
        String[] key_names = { "ipRouteDest", "ipRouteNextHop", "ipRouteMask" };
         dialog.setAttr(route_table, "Routes", "ipRoute", "ipRoute");
        String[] gw_names = {"ipNewCfgGwIndex", "ipNewCfgGwAddr", "ipNewCfgGwInterval",
		  					 "ipNewCfgGwRetry", "ipNewCfgGwState"};
        EditTable gw_table = new EditTable(gw_names);
        gw_table.setInsert(1, "ipNewCfgGwIndex");
        gw_table.setDelete(2, "ipNewCfgGwDelete");
        dialog.setAttr(gw_table, "Gateways", "ipNewCfgGw", "ipNewCfgGw");
        String[] dns_names = {"dnsNewCfgPrimaryIpAddr", "dnsNewCfgSecondaryIpAddr", "dnsNewCfgDomainName"};
        EditForm dns_form = new EditForm(dns_names);
        dialog.setAttr(dns_form, "DNS", "dnsNewCfg", "dnsNewCfg");
        // The list mixes ipFwdNewCfg, ipNewCfgGw and arpNewCfg names, but the form is registered
        // under ipFwdNewCfg and "ip", so the first string is not a prefix of every name.
        String[] generalIpSet_names = { "ipFwdNewCfgState","ipFwdNewCfgLocalSubnet",
        		                        "ipFwdNewCfgLocalMask","ipNewCfgGwMetric",
        		                      "arpNewCfgReARPPeriod"};
        EditForm generalIpSet_form = new EditForm(generalIpSet_names);
        dialog.setAttr(generalIpSet_form, "General", "ipFwdNewCfg", "ip");
        String[] RIP_names = { "ripNewCfgState", "ripNewCfgListen", "ripNewCfgSupply",
							   "ripNewCfgDefListen", "ripNewCfgStaticSupply", "ripNewCfgPoisonReverse",
							   "ripNewCfgUpdatePeriod" };
		EditForm RIP_form = new EditForm(RIP_names);
		dialog.setAttr(RIP_form, "RIP", "ripNewCfg", "ripNewCfg");
		String[] enablePorts_names = { "ipFwdNewCfgPortIndex", "ipFwdNewCfgPortState" };
	    // The per-port forwarding table gets no insert or delete key.
	    EditTable portEnableForwarding = new EditTable(enablePorts_names);
	    dialog.setAttr(portEnableForwarding, "Ports", "ipFwdNewCfgPort", "ipFwdNewCfgPort");
	    String[] staticRoute_names = { "ipNewCfgStaticRouteIndx", "ipNewCfgStaticRouteDestIp", "ipNewCfgStaticRouteMask",
										"ipNewCfgStaticRouteGateway" };
  		EditTable staticRoute_table = new EditTable( staticRoute_names);
		staticRoute_table.setInsert(1,"ipNewCfgStaticRouteIndx");
		// Delete is keyed on ipNewCfgStaticRouteAction, where the other tables in this class use
		// an object whose name ends in Delete.
		staticRoute_table.setDelete(2,"ipNewCfgStaticRouteAction");
        dialog.setAttr(staticRoute_table, "Static Routes", "ipNewCfgStaticRoute", "ipNewCfgStaticRoute");
        return dialog;
    }
    /**
     * Builds the SLB dialog for the 180 and AD2 variants: RealServers and VirtualServers tables of
     * its own, then the six tabs that editSLBbase shares with editSLB. The two variants differ
     * only in their real and virtual server name arrays and in the string handed to VServerTable.
     */
    public static DMDialog editSLB180andAD2(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
        // This list has twelve names and omits the URL bitmap and cookie names that editSLB lists.
        // The bitmap name is still passed to AddUrlPathMembershipTable as its membership column.
        String[] rs_names = { "slbNewCfgRealServerIndex","slbNewCfgRealServerIpAddr","slbNewCfgRealServerState",
        					   "slbNewCfgRealServerName","slbNewCfgRealServerWeight","slbNewCfgRealServerMaxConns",
        					   "slbNewCfgRealServerTimeOut","slbNewCfgRealServerBackUp","slbNewCfgRealServerPingInterval",
        					   "slbNewCfgRealServerFailRetry","slbNewCfgRealServerSuccRetry","slbNewCfgRealServerType" };
        // After the columns come the URL bitmap name and the objects that add and remove one URL
        // path.
        AddUrlPathMembershipTable rs_edit = new AddUrlPathMembershipTable(rs_names, "slbNewCfgRealServerUrlBmap",
                        		                                                    "slbNewCfgRealServerAddUrl",
                        		                                                    "slbNewCfgRealServerRemUrl");
        rs_edit.setInsert(1, "slbNewCfgRealServerIndex");
        rs_edit.setDelete(2, "slbNewCfgRealServerDelete");
        dialog.setAttr(rs_edit, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");
        String[] vs_names = { "slbNewCfgVirtServerIndex", "slbNewCfgVirtServerIpAddress",
					          "slbNewCfgVirtServerState", "slbNewCfgVirtServerLayer3Only", "slbNewCfgVirtServerDname" };
		// The second argument spells the name of the factory editVirtual_Services180andAD2 defined
		// in this class, while editSLB passes editVirtual_Services. Each SLB variant thus names
		// its matching services factory; keep the strings and method names in step when renaming.
		VServerTable vs_table = new VServerTable(vs_names, "editVirtual_Services180andAD2");
		vs_table.setInsert(1, "slbNewCfgVirtServerIndex");
		vs_table.setDelete(2, "slbNewCfgVirtServerDelete");
        dialog.setAttr(vs_table, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");
        // Called last, so the shared tabs are registered after this variant's RealServers and
        // VirtualServers.
        editSLBbase(dialog);
        return dialog;
    }
    /**
     * Builds the default SLB dialog. It differs from editSLB180andAD2 only in its longer real and
     * virtual server name lists and in naming editVirtual_Services for VServerTable, then adds the
     * same shared tabs.
     */
    public static DMDialog editSLB(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        // Unlike the 180/AD2 list, this one carries the URL bitmap as a column and adds the cookie
        // name, for fourteen names in all.
        String[] rs_names = { "slbNewCfgRealServerIndex", "slbNewCfgRealServerIpAddr",
				"slbNewCfgRealServerState", "slbNewCfgRealServerName",
				"slbNewCfgRealServerWeight", "slbNewCfgRealServerMaxConns",
				"slbNewCfgRealServerTimeOut", "slbNewCfgRealServerBackUp",
				"slbNewCfgRealServerPingInterval", "slbNewCfgRealServerFailRetry",
        		"slbNewCfgRealServerSuccRetry", "slbNewCfgRealServerType",
        		"slbNewCfgRealServerUrlBmap", "slbNewCfgRealServerCookie" };
		AddUrlPathMembershipTable rs_edit = new AddUrlPathMembershipTable(rs_names, "slbNewCfgRealServerUrlBmap",
		        "slbNewCfgRealServerAddUrl",
		        "slbNewCfgRealServerRemUrl");
		rs_edit.setInsert(1, "slbNewCfgRealServerIndex");
		rs_edit.setDelete(2, "slbNewCfgRealServerDelete");
		dialog.setAttr(rs_edit, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");
		// Adds the Cname, Coffset, Clength and UriCookie names to the five that the 180/AD2 list
		// shares.
		String[] vs_names = { "slbNewCfgVirtServerIndex", "slbNewCfgVirtServerIpAddress",
		              "slbNewCfgVirtServerState", "slbNewCfgVirtServerLayer3Only",
		              "slbNewCfgVirtServerDname", "slbNewCfgVirtServerCname",
		              "slbNewCfgVirtServerCoffset", "slbNewCfgVirtServerClength", 
		              "slbNewCfgVirtServerUriCookie" };
		VServerTable vs_table = new VServerTable(vs_names, "editVirtual_Services");
		vs_table.setInsert(1, "slbNewCfgVirtServerIndex");
		vs_table.setDelete(2, "slbNewCfgVirtServerDelete");
		dialog.setAttr(vs_table, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");
		editSLBbase(dialog);
		return dialog;
    }
    /**
     * Adds six components in a fixed order: RealGroups, LoadBalance, General, Ports, Fail Over and
     * Dynamic. It reads nothing from the dialog, and only RealGroups gets insert and delete keys.
     */
    private static void editSLBbase(DMDialog dialog) {
    	String[] group_names = { "slbNewCfgGroupIndex", "slbNewCfgGroupName",
				                 "slbNewCfgGroupMetric", "slbNewCfgGroupBackupServer",
				                 "slbNewCfgGroupHealthCheckLayer", "slbNewCfgGroupHealthCheckUrl",
				                 "slbNewCfgGroupRealServers" };
    	// The group's real server column also appears in group_names, and is followed by the add
    	// and remove server object names, the same shape as the membership tables.
    	RealGroupsTable group_edit = new RealGroupsTable(group_names, "slbNewCfgGroupRealServers",
	                               "slbNewCfgGroupAddServer", "slbNewCfgGroupRemoveServer");
    	group_edit.setInsert(1, "slbNewCfgGroupIndex");
    	group_edit.setDelete(2, "slbNewCfgGroupDelete");
    	dialog.setAttr(group_edit, "RealGroups", "slbNewCfgGroup", "slbNewCfgGroup");
    	// Although these are GSLB names, the form is registered under the label LoadBalance within
    	// the SLB dialog.
    	String[] generalLoad_names = { "gslbNewCfgGenState",
				   					   "gslbNewCfgGenDnsHandoff",
				   					   "gslbNewCfgGenDnsTTL",
				   					   "gslbNewCfgGenHttpRedirect",
				   					   "gslbNewCfgGenDnsLocalPref",
				   					   "gslbNewCfgGenRemSiteUpdateInterval"
			  						 };
    	EditForm generalLoad_form = new EditForm(generalLoad_names);
    	dialog.setAttr(generalLoad_form, "LoadBalance", "gslbNewCfgGen", "gslbNewCfgGen");  
    	String[] generalBase_names = {"slbNewCfgGlobalControl", "slbNewCfgDirectMode", "slbNewCfgImask",
				                      "slbNewCfgMnet", "slbNewCfgMmask", "slbNewCfgRadiusAuthenString"};
    	// General uses EditSblGeneral rather than the plain EditForm.
    	EditSblGeneral generalBase_form = new EditSblGeneral(generalBase_names);
    	dialog.setAttr(generalBase_form, "General", "slbNewCfg", "slbNewCfg");
    	String[] edit_ports_names = { "slbNewCfgPortIndex", "slbNewCfgPortProxyIpAddr",
    								  "slbNewCfgPortSlbState", "fltNewCfgPortState",
    								  "fltNewCfgPortFiltBmap" };
    	// The list mixes slbNewCfgPort and fltNewCfgPort names. The filter bitmap column is passed
    	// again with its add and remove filter rule names, and registration is under the
    	// slbNewCfgPort strings.
    	EditFiltersForPortForm edit_ports_table = new EditFiltersForPortForm(edit_ports_names, 
						         	                                         "fltNewCfgPortFiltBmap",
						                                                     "fltNewCfgPortAddFiltRule",
    								                                         "fltNewCfgPortRemFiltRule");
    	dialog.setAttr(edit_ports_table, "Ports", "slbNewCfgPort", "slbNewCfgPort");
    	String[] failover_names = { "slbNewCfgFailOverIndex", "slbNewCfgFailOverPrimaryIp",
						            "slbNewCfgFailOverSecondaryIp", "slbNewCfgFailOverSilenceInterval",
						            "slbNewCfgFailOverState", "slbNewCfgFailOverRouteSupply" };
    	// Neither the Fail Over nor the Dynamic table gets an insert or delete key.
    	EditTable failover_table = new EditTable(failover_names);
    	dialog.setAttr(failover_table, "Fail Over", "slbNewCfgFailOver", "slbNewCfgFailOver");
    	String[] dynamic_names = { "dynSLBRealServerIpAddr", "dynSLBRealServerPortNum", 
				                   "dynSLBRealServerWeight" };
    	EditTable dynamic_table = new EditTable(dynamic_names);
    	dialog.setAttr(dynamic_table, "Dynamic", "dynSLBRealServer", "dynSLBRealServer");
    }
    /**
     * Builds a one-table dialog. The remote site table has an insert key but no setDelete call,
     * like the VRRP interface table and both virtual services tables.
     */
    public static DMDialog editGSLB(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] remoteSite_names = { "gslbNewCfgRemSiteIndx", "gslbNewCfgRemSitePrimaryIp",
				                    "gslbNewCfgRemSiteSecondaryIp", "gslbNewCfgRemSiteState",
				                 	"gslbNewCfgRemSiteUpdate" };
		EditTable remoteSite_table = new EditTable(remoteSite_names);
		remoteSite_table.setInsert(1, "gslbNewCfgRemSiteIndx");
		dialog.setAttr(remoteSite_table, "Remote Sites", "gslbNewCfgRemSite", "gslbNewCfgRemSite");
		return dialog;
    }
    /**
     * Builds three components: URL expressions, redirection options and load-balancing paths. Both
     * tables get insert keys at 1 and delete keys at 2.
     */
    public static DMDialog editURLParsing(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] expression_names = { "slbNewCfgUrlExpIndex", "slbNewCfgUrlExpression" };
    	EditTable expression_table = new EditTable(expression_names);
		expression_table.setInsert(1, "slbNewCfgUrlExpIndex");
		expression_table.setDelete(2, "slbNewCfgUrlExpDelete");
		dialog.setAttr(expression_table, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");
		String[] redirection_names = { "slbNewCfgUrlRedirNonGetOrigSrv", "slbNewCfgUrlRedirCookieOrigSrv" };
    	EditForm redirection_form = new EditForm(redirection_names);
		dialog.setAttr(redirection_form, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");
		String[] loadBalance_names = { "slbNewCfgUrlLbPathIndex", "slbNewCfgUrlLbPathString" };
    	EditTable loadBalance_table = new EditTable(loadBalance_names);
		loadBalance_table.setInsert(1, "slbNewCfgUrlLbPathIndex");
		loadBalance_table.setDelete(2, "slbNewCfgUrlLbPathDelete");
		dialog.setAttr(loadBalance_table, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");
		return dialog;
    }
    /**
     * Builds the filter dialog for 180 and AD2; its table matches editFilters except that it has
     * no fltNewCfgUrlRedir column, twenty names against twenty-one.
     */
    public static DMDialog editFilters180andAD2(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] filter_names = { "fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState",
        	      				  "fltNewCfgInvert", "fltNewCfgLog", "fltNewCfgCache",
       	      					  "fltNewCfgClientProxy", "fltNewCfgNat", "fltNewCfgSrcIp",
       	      					   "fltNewCfgSrcIpMask", "fltNewCfgDstIp", "fltNewCfgDstIpMask",
       	      					   "fltNewCfgProtocol", "fltNewCfgRangeLowSrcPort", "fltNewCfgRangeHighSrcPort",
                                   "fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort" ,"fltNewCfgTcpAck","fltNewCfgRedirPort",
                                   "fltNewCfgRedirGroup"};
        EditTable filter_table = new EditTable(filter_names);
        // setInsert receives 2 here, where most tables pass 1; setDelete keeps 2.
        filter_table.setInsert(2, "fltNewCfgIndx");
        // FilterInsert supplies the insert form, as in editFilters.
        filter_table.setInsertFormClass(FilterInsert.class);
        filter_table.setDelete(2, "fltNewCfgDelete");
        dialog.setAttr(filter_table, "Filters", "fltNewCfg", "fltNewCfg");        
    	return dialog;
    }
    /**
     * Builds the default filter dialog; it adds the fltNewCfgUrlRedir column to the 180/AD2 list.
     */
    public static DMDialog editFilters(JFrame owner, SnmpSession session) {
        DMDialog dialog = new DMDialog(owner, session);
        String[] filter_names = { "fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState",
        	      				  "fltNewCfgInvert", "fltNewCfgLog", "fltNewCfgCache",
       	      					  "fltNewCfgClientProxy", "fltNewCfgNat", "fltNewCfgSrcIp",
       	      					  "fltNewCfgSrcIpMask", "fltNewCfgDstIp", "fltNewCfgDstIpMask",
       	      					  "fltNewCfgProtocol", "fltNewCfgRangeLowSrcPort", "fltNewCfgRangeHighSrcPort",
       	      					  "fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort","fltNewCfgTcpAck",
       	      					  "fltNewCfgRedirPort","fltNewCfgRedirGroup","fltNewCfgUrlRedir"};
		EditTable filter_table = new EditTable(filter_names);
        filter_table.setInsert(2, "fltNewCfgIndx");
        filter_table.setInsertFormClass(FilterInsert.class);
        filter_table.setDelete(2, "fltNewCfgDelete");
        dialog.setAttr(filter_table, "Filters", "fltNewCfg", "fltNewCfg");   
        return dialog;
    }
    /**
     * The name of this factory is the string that editSLB180andAD2 hands to VServerTable. Its
     * table has an insert key at 2 with InsertVirtService and no delete key.
     */
    public static DMDialog editVirtual_Services180andAD2(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
        String[] virtualServices_names = { "slbNewCfgVirtServIndex", "slbNewCfgVirtServiceIndex",
        								   "slbNewCfgVirtServiceVirtPort", "slbNewCfgVirtServiceRealGroup",
        								   "slbNewCfgVirtServiceRealPort", "slbNewCfgVirtServiceUDPBalance",
        								   "slbNewCfgVirtServicePBind", "slbNewCfgVirtServiceHname" };
        EditTable virtualServices_table = new EditTable(virtualServices_names);
		virtualServices_table.setInsert(2, "slbNewCfgVirtServIndex");
		virtualServices_table.setInsertFormClass(InsertVirtService.class);
		dialog.setAttr(virtualServices_table, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");
    	return dialog;
    }
    /**
     * Named by the string editSLB passes to VServerTable. It adds the URL balance and cookie
     * columns to the 180/AD2 list, ten names in all.
     */
    public static DMDialog editVirtual_Services(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
        String[] virtualServices_names = { "slbNewCfgVirtServIndex", "slbNewCfgVirtServiceIndex",
			   							   "slbNewCfgVirtServiceVirtPort", "slbNewCfgVirtServiceRealGroup",
			   							   "slbNewCfgVirtServiceRealPort", "slbNewCfgVirtServiceUDPBalance",
			   							   "slbNewCfgVirtServiceUrlBalance", "slbNewCfgVirtServicePBind",
			                               "slbNewCfgVirtServiceHname", "slbNewCfgVirtServiceCookie" };
        EditTable virtualServices_table = new EditTable(virtualServices_names);
		virtualServices_table.setInsert(2, "slbNewCfgVirtServIndex");
		virtualServices_table.setInsertFormClass(InsertVirtService.class);
		dialog.setAttr(virtualServices_table, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");
    	return dialog;
    }
    /**
     * Builds the VRRP dialog with Routers and Interfaces tables, both VRRPTable, and a General
     * WideEdit form. Only the router table gets a delete key.
     */
    public static DMDialog editVRRP(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
        String[] virtualrouter_names = { "vrrpNewCfgVirtRtrIndx", "vrrpNewCfgVirtRtrID", "vrrpNewCfgVirtRtrAddr",
        							     "vrrpNewCfgVirtRtrIfIndex", "vrrpNewCfgVirtRtrState", "vrrpNewCfgVirtRtrPriority",
        							     "vrrpNewCfgVirtRtrInterval", "vrrpNewCfgVirtRtrPreempt", "vrrpNewCfgVirtRtrSharing",
        							     "vrrpNewCfgVirtRtrTckVirtRtr", "vrrpNewCfgVirtRtrTckIpIntf", "vrrpNewCfgVirtRtrTckVlanPort",
        							     "vrrpNewCfgVirtRtrTckL4Port", "vrrpNewCfgVirtRtrTckRServer", "vrrpNewCfgVirtRtrTckHsrp"  }; 
        VRRPTable virtualrouter_table = new VRRPTable(virtualrouter_names);
		virtualrouter_table.setInsert(1, "vrrpNewCfgVirtRtrIndx");
		virtualrouter_table.setDelete(2, "vrrpNewCfgVirtRtrDelete");
		dialog.setAttr(virtualrouter_table, "Routers", "vrrpNewCfgVirtRtr", "vrrpNewCfgVirtRtr");
		// Two ipCurCfgIntf names sit beside the vrrpNewCfgIf names, although the table is
		// registered under the vrrpNewCfgIf strings.
		String[] interface_names = { "vrrpNewCfgIfIndx", "vrrpNewCfgIfAuthType", "vrrpNewCfgIfPasswd",
				                     "ipCurCfgIntfAddr", "ipCurCfgIntfState" };
        VRRPTable interface_table = new VRRPTable(interface_names);
		interface_table.setInsert(1, "vrrpNewCfgIfIndx");
		dialog.setAttr(interface_table, "Interfaces", "vrrpNewCfgIf", "vrrpNewCfgIf");
		String[] general_names = { "vrrpNewCfgGenState", "vrrpNewCfgGenTckVirtRtrInc", "vrrpNewCfgGenTckIpIntfInc",
		                           "vrrpNewCfgGenTckVlanPortInc", "vrrpNewCfgGenTckL4PortInc", "vrrpNewCfgGenTckRServerInc", 
		                           "vrrpNewCfgGenTckHsrpInc"};
		// Passes 20 as the WideEdit integer, against 70 for the port spanning tree tab.
		WideEdit general_form = new WideEdit(general_names, 20);
		dialog.setAttr(general_form, "General", "vrrpNewCfgGen", "vrrpNewCfgGen");
    	return dialog;
    }


    /**
     * Builds six statistics and info tables for the 180 and AD2 variants; despite the graph name,
     * each one is an EditTable with no insert or delete key.
     */
    public static DMDialog graphSLB180andAD2(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] realServerPortSLB_names = { "slbStatPortRealServerPortIndex","slbStatPortRealServerServerIndex","slbStatPortRealServerCurrSessions",
    			                             "slbStatPortRealServerTotalSessions","slbStatPortRealServerHCOctets","slbStatPortRealServerHCOctetsLow32",
    			                             "slbStatPortRealServerHCOctetsHigh32" };	    	
    	EditTable realServerPortSLB_table = new EditTable(realServerPortSLB_names);
    	dialog.setAttr(realServerPortSLB_table, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");
    	String[] realServerSLB_names = { "slbStatRServerIndex","slbStatRServerCurrSessions","slbStatRServerTotalSessions",
    			                         "slbStatRServerFailures","slbStatRServerHighestSessions","slbStatRServerHCOctets",
    			                         "slbStatRServerHCOctetsLow32","slbStatRServerHCOctetsHigh32" };
    	EditTable realServerSLB_table = new EditTable(realServerSLB_names);
    	dialog.setAttr(realServerSLB_table, "RealServers", "slbStatRServer", "slbStatRServer");
    	String[] groupSLB_names = { "slbStatGroupIndex","slbStatGroupCurrSessions","slbStatGroupTotalSessions",
	                                "slbStatGroupHighestSessions","slbStatGroupHCOctets","slbStatGroupHCOctetsLow32",
                                    "slbStatGroupHCOctetsHigh32" };
    	EditTable groupSLB_table = new EditTable(groupSLB_names);
    	dialog.setAttr(groupSLB_table, "Groups", "slbStatGroup", "slbStatGroup");
    	// Lacks the three cookie counters that graphSLB adds to its virtual server list; the other
    	// five lists match graphSLB.
    	String[] virtualServerSLB_names = { "slbStatVServerIndex","slbStatVServerCurrSessions","slbStatVServerTotalSessions",
                                            "slbStatVServerHighestSessions", "slbStatVServerHCOctets", "slbStatVServerHCOctetsLow32",
                                            "slbStatVServerHCOctetsHigh32" };
    	EditTable virtualServerSLB_table = new EditTable(virtualServerSLB_names);
    	dialog.setAttr(virtualServerSLB_table, "VirtualServers", "slbStatVServer", "slbStatVServer");
    	String[] failoverSLB_names = { "slbFailOverInfoIndex", "slbFailOverInfoPrimaryIp", "slbFailOverInfoPrimaryStatus",
                                     "slbFailOverInfoPrimaryState", "slbFailOverInfoSecondaryIp", "slbFailOverInfoSecondaryStatus",
                                     "slbFailOverInfoSecondaryState" };	      					
    	EditTable failoverSLB_table = new EditTable(failoverSLB_names);
    	dialog.setAttr(failoverSLB_table, "Fail Over", "slbFailOverInfo", "slbFailOverInfo");
    	String[] realServer_names = { "slbRealServerInfoIndex", "slbRealServerInfoIpAddr", "slbRealServerMacAddr",
		                              "slbRealServerInfoSwitchPort", "slbRealServerInfoHealthLayer", "slbRealServerInfoOverflow",
		                              "slbRealServerInfoState" };
    	EditTable realServer_table = new EditTable(realServer_names);
    	dialog.setAttr(realServer_table, "Real Servers State", "slbRealServer", "slbRealServer");
        return dialog;
    }
    /**
     * Builds the same six tables as graphSLB180andAD2; only the virtual server list differs.
     */
    public static DMDialog graphSLB(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] realServerPortSLB_names = { "slbStatPortRealServerPortIndex","slbStatPortRealServerServerIndex",
    			                             "slbStatPortRealServerCurrSessions","slbStatPortRealServerTotalSessions",
    			                             "slbStatPortRealServerHCOctets","slbStatPortRealServerHCOctetsLow32",
                                             "slbStatPortRealServerHCOctetsHigh32" };	    	
    	EditTable realServerPortSLB_table = new EditTable(realServerPortSLB_names);
    	dialog.setAttr(realServerPortSLB_table, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");
    	String[] realServerSLB_names = { "slbStatRServerIndex","slbStatRServerCurrSessions","slbStatRServerTotalSessions",
			                             "slbStatRServerFailures","slbStatRServerHighestSessions","slbStatRServerHCOctets",
			                             "slbStatRServerHCOctetsLow32","slbStatRServerHCOctetsHigh32" };
    	EditTable realServerSLB_table = new EditTable(realServerSLB_names);
    	dialog.setAttr(realServerSLB_table, "RealServers", "slbStatRServer", "slbStatRServer");
    	String[] groupSLB_names = { "slbStatGroupIndex","slbStatGroupCurrSessions","slbStatGroupTotalSessions",
                                    "slbStatGroupHighestSessions","slbStatGroupHCOctets","slbStatGroupHCOctetsLow32",
		                            "slbStatGroupHCOctetsHigh32" };
    	EditTable groupSLB_table = new EditTable(groupSLB_names);
    	dialog.setAttr(groupSLB_table, "Groups", "slbStatGroup", "slbStatGroup");
    	// Adds slbStatVServerCookieHits, CookieMisses and CookieTotalSessions to the seven names
    	// the 180/AD2 list shares.
    	String[] virtualServerSLB_names = { "slbStatVServerIndex","slbStatVServerCurrSessions","slbStatVServerTotalSessions",
                                            "slbStatVServerHighestSessions","slbStatVServerHCOctets","slbStatVServerHCOctetsLow32",
                                            "slbStatVServerHCOctetsHigh32","slbStatVServerCookieHits","slbStatVServerCookieMisses",
                                            "slbStatVServerCookieTotalSessions" };	      					
    	EditTable virtualServerSLB_table = new EditTable(virtualServerSLB_names);
    	dialog.setAttr(virtualServerSLB_table, "VirtualServers", "slbStatVServer", "slbStatVServer");
    	String[] failoverSLB_names = { "slbFailOverInfoIndex","slbFailOverInfoPrimaryIp","slbFailOverInfoPrimaryStatus",
                                       "slbFailOverInfoPrimaryState","slbFailOverInfoSecondaryIp","slbFailOverInfoSecondaryStatus",
                                       "slbFailOverInfoSecondaryState" };				
    	EditTable failoverSLB_table = new EditTable(failoverSLB_names);
    	dialog.setAttr(failoverSLB_table, "Fail Over", "slbFailOverInfo", "slbFailOverInfo");
    	String[] realServer_names = { "slbRealServerInfoIndex","slbRealServerInfoIpAddr","slbRealServerMacAddr",
                                      "slbRealServerInfoSwitchPort","slbRealServerInfoHealthLayer","slbRealServerInfoOverflow",
                                      "slbRealServerInfoState" };
    	EditTable realServer_table = new EditTable(realServer_names);
    	dialog.setAttr(realServer_table, "Real Servers State", "slbRealServer", "slbRealServer");
    	return dialog;
    }

    /**
     * Builds five GraphTable components over standard counter groups: IP, ICMP In, ICMP Out, RIP
     * and SNMP.
     */
    public static DMDialog graphSwitch(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] ipstats_names = { "ipInReceives", "ipInHdrErrors", "ipInAddrErrors",
                                   "ipForwDatagrams","ipInUnknownProtos",
                                   "ipInDiscards","ipInDelivers",
                                   "ipOutRequests","ipOutDiscards","ipOutNoRoutes",
                                   "ipFragOKs","ipFragFails","ipFragCreates",
                                   "ipReasmReqds","ipReasmOKs","ipReasmFails" };                            
    	GraphTable ipstats_table = new GraphTable(ipstats_names);
    	// The two strings differ here, ip then ipgr, as they do for the RIP tab with ripStat and
    	// ripgr.
    	dialog.setAttr(ipstats_table, "IP", "ip", "ipgr");
    	String[] icmpstatsIn_names = { "icmpInSrcQuenchs","icmpInRedirects","icmpInEchos","icmpInEchoReps",
                                       "icmpInTimestamps","icmpInTimestampReps","icmpInAddrMasks","icmpInAddrMaskReps",
                                       "icmpInParmProbs","icmpInDestUnreachs","icmpInTimeExcds" };
    	GraphTable icmpstatsIn_table = new GraphTable(icmpstatsIn_names);
    	dialog.setAttr(icmpstatsIn_table, "ICMP In", "icmpIn", "icmpIn");
    	String[] icmpstatsOut_names = { "icmpOutSrcQuenchs","icmpOutRedirects","icmpOutEchos","icmpOutEchoReps", 
                                        "icmpOutTimestamps","icmpOutTimestampReps","icmpOutAddrMasks","icmpOutAddrMaskReps",  
                                        "icmpOutParmProbs","icmpOutDestUnreachs","icmpOutTimeExcds" };
 	    GraphTable icmpstatsOut_table = new GraphTable(icmpstatsOut_names);
    	dialog.setAttr(icmpstatsOut_table, "ICMP Out", "icmpOut", "icmpOut");
    	String[] ripstats_names = { "ripStatInPkts", "ripStatOutPkts", "ripStatInErrorPkts" };
    	GraphTable ripstats_table = new GraphTable(ripstats_names);
    	dialog.setAttr(ripstats_table, "RIP", "ripStat", "ripgr");
		String[] snmpstats_names = { "snmpInPkts", "snmpOutPkts", "snmpInTotalReqVars",
                                     "snmpInTotalSetVars", "snmpInGetRequests", "snmpInGetNexts",
                                     "snmpInSetRequests", "snmpInGetResponses", "snmpOutTraps",
                                     "snmpOutTooBigs", "snmpOutNoSuchNames", "snmpOutBadValues",
                                     "snmpOutGenErrs", "snmpInBadVersions", "snmpInBadCommunityNames",
                                     "snmpInBadCommunityUses", "snmpInASNParseErrs", "snmpInTooBigs",
                                     "snmpInNoSuchNames", "snmpInBadValues","snmpInReadOnlys", "snmpInGenErrs"
                                    };
	    GraphTable snmpstats_table = new GraphTable(snmpstats_names);
		dialog.setAttr(snmpstats_table, "SNMP", "snmp", "snmp");
    	return dialog;
    }
    /**
     * Builds four GraphTable components for one port: interface counters, Ethernet errors, bridge
     * port frames and load-balancing maintenance counters.
     */
    public static DMDialog graphPort(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] interface_names = { "ifInOctets", "ifOutOctets", "ifInUcastPkts", "ifOutUcastPkts",
					                 "ifInMulticastPkts", "ifOutMulticastPkts", "ifInBroadcastPkts", "ifOutBroadcastPkts",
					                 "ifInDiscards", "ifOutDiscards", "ifInErrors", "ifOutErrors", "ifInUnknownProtos" };
    	GraphTable interface_form = new GraphTable(interface_names);
    	dialog.setAttr(interface_form, "Interface", "if", "ifgr");
    	String[] ethernet_names = { "dot3StatsAlignmentErrors", "dot3StatsFCSErrors", "dot3StatsInternalMacTransmitErrors",
				                   "dot3StatsInternalMacReceiveErrors", "dot3StatsCarrierSenseErrors",
				                   "dot3StatsFrameTooLongs","dot3StatsSQETestErrors", "dot3StatsDeferredTransmissions",
				                   "dot3StatsSingleCollisionFrames", "dot3StatsMultipleCollisionFrames",
				                   "dot3StatsLateCollisions", "dot3StatsExcessiveCollisions"};
    	GraphTable ethernet_form = new GraphTable(ethernet_names);
    	dialog.setAttr(ethernet_form, "Ethernet", "dot3Stats", "dot3Stats");
    	String[] dot1dStats_names = { "dot1dTpPortInFrames", "dot1dTpPortOutFrames", "dot1dTpPortInDiscards",
                                      "dot1dBasePortDelayExceededDiscards", "dot1dBasePortMtuExceededDiscards"  };
    	GraphTable dot1dStats_form = new GraphTable(dot1dStats_names);
    	// The list mixes dot1dTpPort and dot1dBasePort names, registered under dot1d and
    	// dot1dPort.
    	dialog.setAttr(dot1dStats_form, "Bridge", "dot1d", "dot1dPort");
    	String[] loadBalance_names = { "slbStatPortMaintCurBindings", "slbStatPortMaintBindingFails", "slbStatPortMaintNonTcpFrames",
                                       "slbStatPortMaintTcpFragments", "slbStatPortMaintUdpDatagrams", "slbStatPortMaintIncorrectVIPs",
                                       "slbStatPortMaintIncorrectVports", "slbStatPortMaintRealServerNoAvails" };
    	GraphTable loadBalance_form = new GraphTable(loadBalance_names);
    	dialog.setAttr(loadBalance_form, "LoadBalance", "slbStatPortMaint", "slbStatPortMaint");
    	
    	return dialog;
    }
    /**
     * A single remote real server EditTable; the graph prefix does not mean a GraphTable here.
     */
    public static DMDialog graphGSLB(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] remoteServer_names = { "gslbStatRemRealServerIndex", "gslbStatRemRealServerDnsHandoffs",
		             "gslbStatRemRealServerHttpRedirs" };			
		EditTable remoteServer_table = new EditTable(remoteServer_names);
		dialog.setAttr(remoteServer_table, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
		return dialog;
    }
    /**
     * Builds Route and ARP info tables, both EditTable with no insert or delete key.
     */
    public static DMDialog graphIPInformation(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] route_names = { "ipRouteInfoIndx", "ipRouteInfoDestIp", "ipRouteInfoMask", "ipRouteInfoGateway",
    							 "ipRouteInfoTag", "ipRouteInfoType", "ipRouteInfoInterface" }; 			
		EditTable route_table = new EditTable(route_names);
		dialog.setAttr(route_table, "Route", "ipRouteInfo", "ipRouteInfo");
		String[] arp_names = { "arpInfoDestIp", "arpInfoMacAddr", "arpInfoVLAN", "arpInfoSrcPort",
					           "arpInfoRefPorts", "arpInfoFlag" };
		EditTable arp_table = new EditTable(arp_names);
		dialog.setAttr(arp_table, "ARP", "arpInfo", "arpInfo");
		return dialog;
    }
    /**
     * One two-column table holding the virtual router index and state.
     */
    public static DMDialog graphVR(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] vrrp_names = { "vrrpInfoVirtRtrIndex", "vrrpInfoVirtRtrState" };    							    	
		EditTable vrrp_table = new EditTable(vrrp_names);
		dialog.setAttr(vrrp_table, "State", "vrrpInfoVirtRtr", "vrrpInfoVirtRtr");
		return dialog;
    }
    /**
     * Mixes an EditForm for the two redirect counters with an EditTable for the per-path hit
     * counts.
     */
    public static DMDialog graphURL(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] redirection_names = { "urlStatRedRedirs", "urlStatRedOrigSrvs" } ;
    	EditForm redirection_form = new EditForm(redirection_names);
    	dialog.setAttr(redirection_form, "Redirect", "urlStatRed", "urlStatRed");
		String[] loadBalance_names = { "urlStatSlbPathIndex", "urlStatSlbPathHits" };
		EditTable loadBalance_table = new EditTable(loadBalance_names);
		dialog.setAttr(loadBalance_table, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
    	return dialog;
    }
    /**
     * The only factory that queries before it builds. It discovers filter indexes and, from their
     * count, registers either a GraphTable of firings or a plain two-column table.
     */
    public static DMDialog graphFilters(JFrame owner, SnmpSession session) {
    	DMDialog dialog = new DMDialog(owner, session);
    	String[] filter_names = { "fltStatFltIndex", "fltStatFltFirings" };
    	// The return value is discarded, so this call is made only for what getInstance does
    	// before the static discoverIndexes runs; keep the two calls in this order.
    	Discover.getInstance();
    	// Discovery is keyed on the first name, fltStatFltIndex, through the static Discover API.
    	// The session argument is handed only to the DMDialog constructor.
    	Array indexes = Discover.discoverIndexes(filter_names[0]);
 		// Example: if discovery yields three indexes, size() is 3 and GraphTable receives the
 		// fltStatFltFirings name and that three-entry Array. If it yields none, size() is 0 and
 		// the else branch runs.
 		if (indexes.size() > 0) {    						
    		String[] gr_names = { "fltStatFltFirings" };
			GraphTable gr_statistics_table = new  GraphTable(gr_names, indexes);
			dialog.setAttr(gr_statistics_table, "Statistics", "fltStatFlt", "fltStatFlt");
    	} else {
			// Both branches register under the same label and strings, and each makes exactly one
			// setAttr call, so the dialog holds one Statistics entry either way.
			EditTable filter_table = new EditTable(filter_names);
			dialog.setAttr(filter_table, "Statistics", "fltStatFlt", "fltStatFlt");					
		}
    	return dialog;
    }
}
