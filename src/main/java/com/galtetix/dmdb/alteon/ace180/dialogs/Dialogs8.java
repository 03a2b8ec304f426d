/*
 * Builds the configuration and statistics dialogs for one switch family. Each public static
 * factory creates a DMDialog on the given frame and SNMP session, then adds panels by calling
 * setAttr once per panel with a component, a label and two name prefixes. Each component is built
 * from an ordered array of MIB object names, and table components are set up with setMaxSize,
 * setInsert, setInsertFormClass and setDelete before they are handed over. Variants of the same
 * dialog differ only in the names they list and the panels they add. Shared panels come from
 * private helpers that callers run first and then extend; the graph factories ask Discover for row
 * indexes to choose between a GraphTable and a plain EditTable.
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
 * Holds only static factory methods and keeps no fields, so two calls never share a component or a
 * dialog; each call builds its whole panel set from scratch.
 */
public class Dialogs8{
	/**
	 * Private so the class cannot be instantiated; every entry point is a static method.
	 */
	private Dialogs8(){}

	/**
	 * Takes the common switch panels from editSwitchBase, then adds a trunk table, a second
	 * diagnostics form and the mirror panel, in that setAttr order. The trunk columns match
	 * editSwitch, but the diagnostics list here has no tcpStatHalfOpens. The mirror panel is added
	 * directly rather than through editSwitchWithPortMirroring.
	 */
	public static DMDialog editSwitch180andAD2( JFrame parent, SnmpSession session){

		//General
		DMDialog ed = editSwitchBase( parent, session);

		//TRUNKS
		String[] columnOids1 = {
			"trunkGroupNewCfgIndex",
			"trunkGroupNewCfgPorts",
			"trunkGroupNewCfgState"
		};
		// The second argument repeats trunkGroupNewCfgPorts from the column list as the membership
		// column, and the next two name the objects for adding and removing a port. The VLAN,
		// real-group and filter-per-port tables use the same three-name pattern.
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"trunkGroupNewCfgPorts",
				"trunkGroupNewCfgAddPort",
				"trunkGroupNewCfgRemovePort" );
		// The limit is passed as the name of an object, not as a number, so this code holds no
		// fixed row count for the trunk table.
		lt.setMaxSize( "trunkGroupTableMaxSize");
		// The numbers passed to setInsert and setDelete are used as they stand. Most tables here
		// pair setInsert(1, …) with setDelete(2, …); the filter and virtual-service tables pass 2
		// to setInsert, and every setDelete call in this class passes 2.
		lt.setInsert( 1, "trunkGroupNewCfgIndex");
		// Hands the table a Class object, not an instance, for its insert form; all three switch
		// variants use the same TrunkInsert8 class.
		lt.setInsertFormClass( TrunkInsert8.class);
		lt.setDelete( 2, "trunkGroupNewCfgDelete");
      // Both prefix arguments are the same here. Some panels pass differing prefixes, such as
      // TrapHosts with agNewCfgTrapHost and agCurCfgTrapHost, so the two slots cannot be merged
      // into one.
      ed.setAttr( lt, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//DIAGNOSTICS
		String[] columnOids2 = {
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
		// The "-" entries sit between groups of names and are passed to EditForm in place like
		// every other entry, so inserting a name means keeping it inside the right group.
		EditForm ds = new EditForm( columnOids2);
		// An empty string fills the second prefix slot, as in the Diag panel from editSwitchBase;
		// both diagnostics forms pass "diag" as the last argument but use different labels, Diag
		// and Diag2.
		ed.setAttr( ds, "Diag2", "", "diag");

		//MIRROR
		addPortMirroringTab( ed);

		return ed;
	}

	/**
	 * Same panels as editSwitch except that the trunk table gains trunkGroupNewCfgBwmContract as a
	 * fourth column. It adds no mirror panel; editSwitchWithPortMirroringWithBWM wraps this method
	 * to add one.
	 */
	public static DMDialog editSwitchWithBWM( JFrame parent, SnmpSession session){

		//General
		DMDialog ed = editSwitchBase( parent, session);

		//TRUNKS
		String[] columnOids1 = {
			"trunkGroupNewCfgIndex",
			"trunkGroupNewCfgPorts",
			"trunkGroupNewCfgState",
			"trunkGroupNewCfgBwmContract"
		};
		// The added bandwidth-contract column goes after the state column. The membership, add and
		// remove names stay the same as in the other two trunk tables.
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"trunkGroupNewCfgPorts",
				"trunkGroupNewCfgAddPort",
				"trunkGroupNewCfgRemovePort" );
		lt.setMaxSize( "trunkGroupTableMaxSize");
		lt.setInsert( 1, "trunkGroupNewCfgIndex");
		lt.setInsertFormClass( TrunkInsert8.class);
		lt.setDelete( 2, "trunkGroupNewCfgDelete");
      ed.setAttr( lt, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//DIAGNOSTICS
		String[] columnOids2 = {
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
		// This diagnostics list is identical to the one in editSwitch, tcpStatHalfOpens included;
		// only editSwitch180andAD2 drops that name.
		EditForm ds = new EditForm( columnOids2);
		ed.setAttr( ds, "Diag2", "", "diag");

		return ed;
	}
		
	/**
	 * Plain switch dialog: the base panels from editSwitchBase plus a three-column trunk table and
	 * the extended diagnostics form. editSwitchWithPortMirroring builds on this result.
	 */
	public static DMDialog editSwitch( JFrame parent, SnmpSession session){

		//General
		DMDialog ed = editSwitchBase( parent, session);

		//TRUNKS
		String[] columnOids1 = {
			"trunkGroupNewCfgIndex",
			"trunkGroupNewCfgPorts",
			"trunkGroupNewCfgState"
		};
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"trunkGroupNewCfgPorts",
				"trunkGroupNewCfgAddPort",
				"trunkGroupNewCfgRemovePort" );
		lt.setMaxSize( "trunkGroupTableMaxSize");
		lt.setInsert( 1, "trunkGroupNewCfgIndex");
		lt.setInsertFormClass( TrunkInsert8.class);
		lt.setDelete( 2, "trunkGroupNewCfgDelete");
      ed.setAttr( lt, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//DIAGNOSTICS
		String[] columnOids2 = {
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
		EditForm ds = new EditForm( columnOids2);
		ed.setAttr( ds, "Diag2", "", "diag");

		return ed;
	}

	/**
	 * Creates the dialog and adds the panels every switch variant shares, in setAttr order
	 * General, Syslog, Image, Tftp, TrapHosts, Diag and Radius, then sets the title "Switch".
	 * Callers add their panels after this returns, so theirs always come after Radius in call
	 * order.
	 */
	private static DMDialog editSwitchBase( JFrame parent, SnmpSession session){
		
		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids0 = {
			"sysDescr", "sysUpTime", "sysName", "sysLocation", "sysContact",
			"agRtcDate", "agRtcTime", "agNewCfgHttpServerPort",
         "agNewCfgLoginBanner", "agNewCfgSmtpHost",         
         "-",
			"hwPartNumber", "hwRevision", "hwPowerSupplyStatus",
			"hwRedundantPSPresent", "hwRedundantPSStatus",
			"hwSensor1Temp", "hwSensor2Temp", "hwSensor3Temp", "hwSensor4Temp"
		};
      // General mixes read-only system and hardware names with agNewCfg settings, split by a
      // single "-" entry into two groups.
      EditSwitchGeneral esg = new EditSwitchGeneral( columnOids0);
		ed.setAttr( esg, "General", "hw", "hw");

		//SYSLOG
		String[] columnOids8 = {
			"agNewCfgSyslogHost", "agNewCfgSyslog2Host",
         "agNewCfgSyslogFac", "agNewCfgSyslog2Fac"
		};
      // The esg variable is reassigned to a second EditSwitchGeneral. The first instance has
      // already been passed to setAttr, so only the local reference is reused, not the component.
      esg = new EditSwitchGeneral( columnOids8);
		ed.setAttr( esg, "Syslog", "agNewCfg", "agNewCfg");

		//SOFTWARE
		String[] columnOids7 = {
			"agSoftwareVersion", 
         "agEnabledSwFeatures", 
         "agBootVer", "agImage1Ver",
			"agImage2Ver", "agImageForNxtReset",
         "agConfigForNxtReset",
         "agNewCfgBootp",
         "-",
			"agApplyPending"
		};
		// The Image form ends with agApplyPending after a "-" entry, which sets it apart from the
		// version and boot names above.
		EditForm ef = new EditForm( columnOids7);
		ed.setAttr( ef, "Image", "ag", "ag");

		//TFTP
		String[] columnOids5 = {
			"agTftpServer", 
         "agTftpCfgFileName", 
         "agTftpDumpFileName", 
         "agTftpImageFileName", 
         "agTftpImage", 
			"agTftpAction", 
         "agTftpLastActionStatus"
		};
		// Tftp gets its own EditTftp component instead of a plain EditForm; its seven names are
		// passed in the order shown.
		EditTftp et = new EditTftp( columnOids5);
		ed.setAttr( et, "Tftp", "agTftp", "agTftp");

		//TRAPHOST
		String[] columnOids6 = {
			"agNewCfgTrapHostIpAddr.1","agNewCfgTrapHostCommString.1",
			"agNewCfgTrapHostIpAddr.2","agNewCfgTrapHostCommString.2",
			"snmpEnableAuthenTraps"
		};
		// The ".1" and ".2" suffixes select two numbered trap-host entries by name, so exactly two
		// host and community pairs are listed. The two prefix arguments differ here, NewCfg then
		// CurCfg.
		ef = new EditForm( columnOids6);
		ed.setAttr( ef, "TrapHosts", "agNewCfgTrapHost", "agCurCfgTrapHost");

		//DIAGNOSTICS
		String[] columnOids1 = {
			"memStatsAllocs", "memStatsFrees", "memStatsAllocFails",
			"memStatsBytesCurr", "memStatsBytesHiwat", "memStatsPoolBytes",
			"memStatsLargest",
         "-",
			"pktStatsAllocs", "pktStatsFrees", "pktStatsAllocFails",
			"pktStatsMediums", "pktStatsJumbos", "pktStatsSmalls"
		};
		// First diagnostics form: memory and packet counters in two groups. The empty prefix and
		// "diag" match the Diag2 panels that some callers add later.
		EditForm ds = new EditForm( columnOids1);
		ed.setAttr( ds, "Diag", "", "diag");

		//RADIUS
		String[] columnOids9 = {
			"radNewCfgPrimaryIpAddr","radNewCfgSecondaryIpAddr","radNewCfgPort",
			"radNewCfgTimeout","radNewCfgRetries", "radNewCfgState", 
			"radNewCfgAuthenString" 
		};
		// Radius settings form; the radNewCfg prefix is passed in both slots.
		EditForm rc = new EditForm( columnOids9);
		ed.setAttr( rc, "Radius", "radNewCfg", "radNewCfg");

		// The title is set here, before callers add more panels, so all three switch variants and
		// both mirroring wrappers end up titled "Switch".
		ed.setTitle("Switch");
		return ed;
	}
 
	/**
	 * Composes editSwitch with the mirror panel, so the result equals editSwitch with Mirror as
	 * the last panel.
	 */
	public static DMDialog editSwitchWithPortMirroring( JFrame parent, SnmpSession session) {
		DMDialog ed = editSwitch( parent, session); 	
		addPortMirroringTab( ed);
		return ed;
	}

	/**
	 * Same composition over editSwitchWithBWM: the BWM trunk column plus a trailing Mirror panel.
	 */
	public static DMDialog editSwitchWithPortMirroringWithBWM( JFrame parent, SnmpSession session) {
		DMDialog ed = editSwitchWithBWM( parent, session); 	
		addPortMirroringTab( ed);
		return ed;
	}

	/**
	 * Adds one Mirror form with the four pmNewCfg names to a dialog that already exists. It
	 * returns nothing and sets no title, so it must run on a dialog that a builder has already
	 * titled.
	 */
	private static void addPortMirroringTab( DMDialog ed) {
		String[] columnOids11 = {
			"pmNewCfgState", "pmNewCfgMonitoringPort", "pmNewCfgMirroredPort", 
			"pmNewCfgMonitoredTraffic" 
		};
		EditForm mr = new EditForm( columnOids11);
		ed.setAttr( mr, "Mirror", "pmNewCfg", "pmNewCfg");
	}

	/**
	 * Port dialog listing both gigabit and fast-ethernet settings and no bandwidth contract; its
	 * name lists match editPort entry for entry. General and Port both use the agPortNewCfg
	 * prefixes. The spanning-tree and filtering panels and the title come from
	 * addCommonPortPanels, the only place a port dialog's title is set.
	 */
	public static DMDialog editPort180( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", 
         "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
			"ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", "ifLinkUpDownTrapEnable" 
		};
		// General mixes agPortNewCfgPortName, portInfo names and standard ifTable names; none of
		// them are grouped with "-".
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");

		String[] columnOids2 = {
			"agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", 
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", 
			"agPortNewCfgFastEthFctl", "-",
			"agPortNewCfgStp", "agPortNewCfgRmon", "-",
			"agPortNewCfgDiscardNonIPs" 
		};
		// Port settings, split by "-" into state and VLAN, gigabit, fast-ethernet, STP and RMON,
		// and a final discard option.
		EditForm pf = new EditForm( columnOids2);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		// Runs last so the Spanning Tree and Filtering panels follow General and Port in setAttr
		// order.
		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * Same as editPort except that agPortNewCfgBwmContract comes just before
	 * agPortNewCfgDiscardNonIPs in the last group of the Port form.
	 */
	public static DMDialog editPortWithBWM( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
			"ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", 
            "ifLinkUpDownTrapEnable" 
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");

		String[] columnOids2 = {
			"agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", 
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", 
			"agPortNewCfgFastEthFctl", "-",
			"agPortNewCfgStp", "agPortNewCfgRmon", "-",
			"agPortNewCfgBwmContract", "agPortNewCfgDiscardNonIPs" 
		};
		// Apart from the contract name, the array matches editPort's Port list, so a change to the
		// shared port settings must be made in each port builder separately.
		EditForm pf = new EditForm( columnOids2);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * Plain port dialog: gigabit and fast-ethernet settings, no link preference names, no
	 * bandwidth contract.
	 */
	public static DMDialog editPort( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
         "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", "ifLinkUpDownTrapEnable" 
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");

		String[] columnOids2 = {
			"agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", 
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode",
			"agPortNewCfgFastEthFctl", "-",
			"agPortNewCfgStp", "agPortNewCfgRmon", "-",
			"agPortNewCfgDiscardNonIPs" 
		};
		EditForm pf = new EditForm( columnOids2);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * AD2 port variant: the Port form adds agPortNewCfgPrefLink and agPortNewCfgBackLink after the
	 * state name, and it lists no gigabit names at all.
	 */
	public static DMDialog editPortForAD2( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
			"ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", "ifLinkUpDownTrapEnable" 
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");
		
		String[] columnOids2A = {
			"agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink",
			"agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed",  "agPortNewCfgFastEthMode",
			"agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp",
			"agPortNewCfgRmon", "-","agPortNewCfgDiscardNonIPs" 
		};
		// Uses the columnOids2A array, which holds the PrefLink/BackLink names and has only
		// fast-ethernet settings between its "-" groups.
		EditForm pf = new EditForm( columnOids2A);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * AD3 variant with a bandwidth contract: PrefLink and BackLink, both gigabit and fast-ethernet
	 * groups, and agPortNewCfgBwmContract before the discard option.
	 */
	public static DMDialog editPortForAD3WithBWM( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
         "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", "ifLinkUpDownTrapEnable" 
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");
		
		String[] columnOids2A = {
			"agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink",
			"agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-",
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed",  "agPortNewCfgFastEthMode",
			"agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp",
			"agPortNewCfgRmon", "-","agPortNewCfgBwmContract",
			"agPortNewCfgDiscardNonIPs" 
		};
		// The "-" layout here has one more group than in the AD2 form, because the gigabit names
		// sit in their own group.
		EditForm pf = new EditForm( columnOids2A);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * AD3 variant without a contract: the same as editPortForAD3WithBWM minus
	 * agPortNewCfgBwmContract.
	 */
	public static DMDialog editPortForAD3( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//PORT
		String[] columnOids1 = {
			"agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", 
			"portInfoLink", "portInfoSpeed", 
         "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", 
			"ifSpeed", "ifLinkUpDownTrapEnable" 
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "agPortNewCfg","agPortNewCfg");
		
		String[] columnOids2A = {
			"agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink",
			"agPortNewCfgVlanTag", "agPortNewCfgPVID", "-",
			"agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-",
			"agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed",  "agPortNewCfgFastEthMode",
			"agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp",
			"agPortNewCfgRmon", "-","agPortNewCfgDiscardNonIPs" 
		};
		EditForm pf = new EditForm( columnOids2A);
		ed.setAttr( pf, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels( ed);

		return ed;
	}

	/**
	 * Adds the two panels every port builder shares, Spanning Tree and Filtering, then sets the
	 * title "Port". It relies on the caller having created the dialog and added its own panels
	 * first.
	 */
	private static void addCommonPortPanels( DMDialog ed) {

		String[] columnOids3 = {
			"dot1dStpPortPriority", "dot1dStpPortState", "dot1dStpPortPathCost",
			"dot1dStpPortDesignatedRoot", "dot1dStpPortDesignatedCost", "dot1dStpPortDesignatedBridge",
			"dot1dStpPortDesignatedPort", "dot1dStpPortForwardTransitions" 
		};
		// The 70 is passed to WideEdit as it stands; editBridge passes the same value and editVRRP
		// passes 20.
		WideEdit wf = new WideEdit( columnOids3, 70);
		// The label matches the bridge dialog's Spanning Tree panel, but the last argument here is
		// "stpConfig" rather than repeating the dot1dStpPort prefix.
		ed.setAttr( wf, "Spanning Tree", "dot1dStpPort", "stpConfig");

		String[] columnOids4 = {
			"fltNewCfgPortState","fltNewCfgPortFiltBmap"
		};
		// Per-port filter form using the three-name pattern: fltNewCfgPortFiltBmap as the
		// membership name, with separate names for adding and removing a filter rule.
		EditFiltersForPortForm ef = new EditFiltersForPortForm( columnOids4,
				"fltNewCfgPortFiltBmap",
				"fltNewCfgPortAddFiltRule",
				"fltNewCfgPortRemFiltRule" );
		ed.setAttr( ef, "Filtering", "fltNewCfgPort", "fltNewCfgPort");

		ed.setTitle("Port");

	}

	/**
	 * Bridge dialog with three panels: base bridge information, bridge-wide spanning tree settings
	 * and the forwarding database.
	 */
	public static DMDialog editBridge( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		//GENERAL
		String[] columnOids1 = {
			"dot1dBaseBridgeAddress",
			"dot1dBaseNumPorts",
			"dot1dBaseType",
         "-",
         "dot1dTpAgingTime",
         "dot1dTpLearnedEntryDiscards"
		};
		EditForm eb = new EditForm( columnOids1);
		ed.setAttr( eb, "General", "dot1dBase", "dot1dBase");

		//SPANNING TREE
		String[] columnOids2 = {
			"agNewCfgSpanningTree", "dot1dStpProtocolSpecification", "dot1dStpPriority",
         "dot1dStpTimeSinceTopologyChange", "dot1dStpTopChanges", "dot1dStpDesignatedRoot",
			"dot1dStpRootCost", "dot1dStpRootPort", "dot1dStpMaxAge", "dot1dStpHelloTime",
			"dot1dStpForwardDelay", "dot1dStpBridgeMaxAge", "dot1dStpBridgeHelloTime",
			"dot1dStpBridgeForwardDelay" 
		};
		// Same WideEdit value as the port Spanning Tree panel. The first name,
		// agNewCfgSpanningTree, is a switch setting listed alongside the standard dot1dStp names.
		WideEdit wf = new WideEdit( columnOids2, 70);
		ed.setAttr( wf, "Spanning Tree", "dot1dStp", "dot1dStp");

		//FORWARDING DATABASE
		String[] columnOids3 = {
			"dot1dTpFdbStatus", "dot1dTpFdbAddress", "dot1dTpFdbPort"
		};
		// Forwarding table with no setMaxSize, setInsert or setDelete calls, unlike the
		// configurable tables elsewhere in this class.
		EditTable et = new EditTable( columnOids3);
		ed.setAttr( et, "Forwarding", "dot1dTpFdb", "dot1dTpFdb");
	
		ed.setTitle("Bridge");

		return ed;
	}

	/**
	 * VLAN dialog with a single membership table and no bandwidth-contract column; its name list
	 * matches editVLAN.
	 */
	public static DMDialog editVLAN180andAD2( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		String[] columnOids1 = {
			"vlanNewCfgVlanId", 
         "vlanNewCfgVlanName",
			"vlanNewCfgPorts", 
         "vlanNewCfgState",
			"vlanNewCfgJumbo"
		};
		//IN-LINE TABLE
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"vlanNewCfgPorts",
				"vlanNewCfgAddPort",
				"vlanNewCfgRemovePort" );
		// The VLAN limit comes from the vlanMaxEnt object name; every VLAN variant uses the same
		// name, VLANInsert8 insert form and delete object.
		lt.setMaxSize( "vlanMaxEnt");
		lt.setInsert( 1, "vlanNewCfgVlanId");
		lt.setInsertFormClass( VLANInsert8.class);
		lt.setDelete( 2, "vlanNewCfgDelete");
		// Passes null where the other setAttr calls pass a label; this table is the only panel the
		// VLAN dialogs get.
		ed.setAttr( lt, null, "vlanNewCfg", "vlanNewCfg");
		ed.setTitle("Virtual LAN");
		return ed;
	}

	/**
	 * Same VLAN table with vlanNewCfgBwmContract added as the sixth column.
	 */
	public static DMDialog editVLANWithBWM( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		String[] columnOids1 = {
			"vlanNewCfgVlanId", 
			"vlanNewCfgVlanName",
			"vlanNewCfgPorts", 
         "vlanNewCfgState",
         "vlanNewCfgJumbo",
			"vlanNewCfgBwmContract"
		};
		//IN-LINE TABLE
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"vlanNewCfgPorts",
				"vlanNewCfgAddPort",
				"vlanNewCfgRemovePort" );
		lt.setMaxSize( "vlanMaxEnt");
		lt.setInsert( 1, "vlanNewCfgVlanId");
		lt.setInsertFormClass( VLANInsert8.class);
		lt.setDelete( 2, "vlanNewCfgDelete");
		ed.setAttr( lt, null, "vlanNewCfg", "vlanNewCfg");
		ed.setTitle("Virtual LAN");
		return ed;
	}

	/**
	 * Plain VLAN dialog, identical to editVLAN180andAD2.
	 */
	public static DMDialog editVLAN( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);
		
		String[] columnOids1 = {
			"vlanNewCfgVlanId", 
         "vlanNewCfgVlanName",
			"vlanNewCfgPorts", 
         "vlanNewCfgState",
			"vlanNewCfgJumbo"
		};
		//IN-LINE TABLE
		AddMembershipTable lt = new AddMembershipTable( columnOids1,
				"vlanNewCfgPorts",
				"vlanNewCfgAddPort",
				"vlanNewCfgRemovePort" );
		lt.setMaxSize( "vlanMaxEnt");
		lt.setInsert( 1, "vlanNewCfgVlanId");
		lt.setInsertFormClass( VLANInsert8.class);
		lt.setDelete( 2, "vlanNewCfgDelete");
		ed.setAttr( lt, null, "vlanNewCfg", "vlanNewCfg");
		ed.setTitle("Virtual LAN");
		return ed;
	}

	/**
	 * IP routing dialog with seven panels in setAttr order: General, Interfaces, Routes, Gateways,
	 * DNS, RIP, Ports and Static Routes. Only the Interfaces and Gateways tables get a size limit.
	 */
	public static DMDialog editIP( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids1 = {
			"ipFwdNewCfgState", "ipFwdNewCfgLocalSubnet", "ipFwdNewCfgLocalMask",
         "ipFwdNewCfgDirectedBcast", "ipNewCfgGwMetric", "arpNewCfgReARPPeriod"
		};
		EditForm eb = new EditForm( columnOids1);
		// The last argument "ip" differs from the ipFwdNewCfg prefix before it; the form also
		// lists ipNewCfgGwMetric and arpNewCfgReARPPeriod, which do not share that prefix.
		ed.setAttr( eb, "General", "ipFwdNewCfg", "ip");

		//INTERFACES
		String[] columnOids2 = {
			"ipNewCfgIntfIndex", 
			"ipNewCfgIntfAddr", "ipNewCfgIntfMask",
			"ipNewCfgIntfBroadcast", "ipNewCfgIntfVlan",
         "ipNewCfgIntfState",
		};
		// The trailing comma after ipNewCfgIntfState is legal in a Java array initialiser and adds
		// no element, so the table gets six names.
		EditTable et = new EditTable( columnOids2);
		et.setMaxSize( "ipInterfaceTableMax");
		et.setInsert( 1, "ipNewCfgIntfIndex");
		et.setDelete( 2, "ipNewCfgIntfDelete");
		ed.setAttr( et, "Interfaces", "ipNewCfgIntf", "ipNewCfgIntf");

		//ROUTES
		String[] columnOids3 = {
			"ipRouteDest", "ipRouteIfIndex", "ipRouteNextHop",
			"ipRouteType", "ipRouteProto", "ipRouteAge", "ipRouteMask"
		};
		// The route table gets no insert, delete or size setup, so only the three configured
		// tables in this dialog pass insert and delete names.
		EditTable it = new EditTable( columnOids3);
      String[] keyColumn = {
         "ipRouteDest", "ipRouteNextHop", "ipRouteMask"
      };
		ed.setAttr( it, "Routes", "ipRoute", "ipRoute");

		//DEFAULT GATEWAY
		String[] columnOids4 = {
			"ipNewCfgGwIndex", "ipNewCfgGwAddr",
			"ipNewCfgGwInterval","ipNewCfgGwRetry", "ipNewCfgGwState",
			"ipNewCfgGwArp"
		};
		// Gateway table follows the same setup as Interfaces: a max-size object name, an index
		// name for insert and a delete name.
		EditTable kt = new EditTable( columnOids4);
		kt.setMaxSize( "ipGatewayTableMax");
		kt.setInsert( 1, "ipNewCfgGwIndex");
		kt.setDelete( 2, "ipNewCfgGwDelete");
		ed.setAttr( kt, "Gateways", "ipNewCfgGw", "ipNewCfgGw");

		//DNS
		String[] columnOids5 = {
			"dnsNewCfgPrimaryIpAddr", "dnsNewCfgSecondaryIpAddr", "dnsNewCfgDomainName"
		};
		EditForm df = new EditForm( columnOids5);
		ed.setAttr( df, "DNS", "dnsNewCfg", "dnsNewCfg");

		//RIP
		String[] columnOids6 = {
			"ripNewCfgState", "ripNewCfgListen", "ripNewCfgSupply", "ripNewCfgDefListen" ,
			"ripNewCfgStaticSupply", "ripNewCfgPoisonReverse", "ripNewCfgUpdatePeriod"
		};
		EditForm of = new EditForm( columnOids6);
		ed.setAttr( of, "RIP", "ripNewCfg", "ripNewCfg");

		//PORTS
		String[] columnOids7 = {
			"ipFwdNewCfgPortIndex", "ipFwdNewCfgPortState"
		};
		// IP forwarding per-port table, again with no insert or delete setup.
		EditTable ot = new EditTable( columnOids7);
		ed.setAttr( ot, "Ports", "ipFwdNewCfgPort", "ipFwdNewCfgPort");

		//STATIC ROUTES
		String[] columnOids7A = {
			"ipNewCfgStaticRouteIndx", "ipNewCfgStaticRouteDestIp", "ipNewCfgStaticRouteMask",
			"ipNewCfgStaticRouteGateway", "ipNewCfgStaticRouteInterface"
		};
		// Static routes get insert and delete but no setMaxSize. The delete name is
		// ipNewCfgStaticRouteAction, not a …Delete name as in the other tables.
		EditTable srt = new EditTable( columnOids7A);
		srt.setInsert( 1, "ipNewCfgStaticRouteIndx");
		srt.setDelete( 2, "ipNewCfgStaticRouteAction");
		ed.setAttr( srt, "Static Routes", "ipNewCfgStaticRoute", "ipNewCfgStaticRoute");

		ed.setTitle("IP Routing");
		return ed;
	}

	/**
	 * Server load balancing dialog: the editSLBbase panels plus RealServers, LoadBalance and
	 * VirtualServers. Its real-server list has 13 names, without the cookie, exclude-string and
	 * URL-bitmap names, and its virtual-server list has six.
	 */
	public static DMDialog editSLB180andAD2( JFrame parent, SnmpSession session) {

		DMDialog ed = editSLBbase( parent, session);

		//REAL SERVERS
		String[] columnOids7 = {
			"slbNewCfgRealServerIndex", "slbNewCfgRealServerIpAddr",
			"slbNewCfgRealServerState", "slbNewCfgRealServerName",
			"slbNewCfgRealServerWeight", "slbNewCfgRealServerMaxConns",
			"slbNewCfgRealServerTimeOut", "slbNewCfgRealServerBackUp",
			"slbNewCfgRealServerPingInterval", "slbNewCfgRealServerFailRetry",
			"slbNewCfgRealServerSuccRetry", "slbNewCfgRealServerType",
			"slbNewCfgRealServerSubmac"
		};
		// slbNewCfgRealServerUrlBmap is passed as the membership name with its add and remove
		// names. Here, unlike the other two SLB variants, the column list itself does not contain
		// that name.
		AddUrlPathMembershipTable rt = new AddUrlPathMembershipTable( columnOids7,
				"slbNewCfgRealServerUrlBmap",
				"slbNewCfgRealServerAddUrl",
				"slbNewCfgRealServerRemUrl");
		rt.setMaxSize( "slbRealServerMaxSize");
		rt.setInsert( 1, "slbNewCfgRealServerIndex");
		rt.setDelete( 2, "slbNewCfgRealServerDelete");
		ed.setAttr( rt, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//SYNCHRONIZATION
		String[] columnOids8 = {
			"slbNewCfgSyncFilt", "slbNewCfgSyncPort", 
			"slbNewCfgSyncVrrp", "slbNewCfgSyncPip",
			"slbNewCfgVirtMatrixArch" 
		};
		EditForm sf = new EditForm( columnOids8);
		// This LoadBalance form uses the slbNewCfgGen prefixes, while editSLB and editSLBWithBWM
		// pass slbNewCfg for the same five names.
		ed.setAttr( sf, "LoadBalance", "slbNewCfgGen", "slbNewCfgGen");

		//VIRT SERVERS
		String[] columnOids9 = {
			"slbNewCfgVirtServerIndex", "slbNewCfgVirtServerIpAddress",
			"slbNewCfgVirtServerState", "slbNewCfgVirtServerLayer3Only", 
			"slbNewCfgVirtServerDname",
			"slbNewCfgVirtServerFtpParsing" 
		};
		// The string spells the name of the editVirtual_Services180andAD2 method in this class, so
		// each SLB variant pairs with the virtual-services variant of the same suffix; if that
		// method is renamed, this string should change with it.
		VServerTable st = new VServerTable( columnOids9, "editVirtual_Services180andAD2");
		st.setMaxSize( "slbVirtServerTableMaxSize");
		st.setInsert( 1, "slbNewCfgVirtServerIndex");
		st.setDelete( 2, "slbNewCfgVirtServerDelete");
		ed.setAttr( st, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return ed;
	}

	/**
	 * Bandwidth-managed SLB dialog: 16 real-server names ending in Submac and UrlBmap, and a
	 * 13-name virtual-server list ending in slbNewCfgVirtServerBwmContract.
	 */
	public static DMDialog editSLBWithBWM( JFrame parent, SnmpSession session) {

		DMDialog ed = editSLBbase( parent, session);

		//REAL SERVERS
		String[] columnOids7 = {
			"slbNewCfgRealServerIndex", "slbNewCfgRealServerIpAddr",
			"slbNewCfgRealServerState", "slbNewCfgRealServerName",
			"slbNewCfgRealServerWeight", "slbNewCfgRealServerMaxConns",
			"slbNewCfgRealServerTimeOut", "slbNewCfgRealServerBackUp",
			"slbNewCfgRealServerPingInterval", "slbNewCfgRealServerFailRetry",
			"slbNewCfgRealServerSuccRetry", "slbNewCfgRealServerType",
			"slbNewCfgRealServerCookie", 
			"slbNewCfgRealServerExcludeStr",
			"slbNewCfgRealServerSubmac",
			"slbNewCfgRealServerUrlBmap"
		};
		AddUrlPathMembershipTable rt = new AddUrlPathMembershipTable( columnOids7,
				"slbNewCfgRealServerUrlBmap",
				"slbNewCfgRealServerAddUrl",
				"slbNewCfgRealServerRemUrl");
		rt.setMaxSize( "slbRealServerMaxSize");
		rt.setInsert( 1, "slbNewCfgRealServerIndex");
		rt.setDelete( 2, "slbNewCfgRealServerDelete");
		ed.setAttr( rt, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//SYNCHRONIZATION
		String[] columnOids8 = {
			"slbNewCfgSyncFilt", "slbNewCfgSyncPort", 
			"slbNewCfgSyncVrrp", "slbNewCfgSyncPip",
			"slbNewCfgVirtMatrixArch" 
		};
		EditForm sf = new EditForm( columnOids8);
		ed.setAttr( sf, "LoadBalance", "slbNewCfg", "slbNewCfg");

		//VIRT SERVERS
		String[] columnOids9 = {
			"slbNewCfgVirtServerIndex", "slbNewCfgVirtServerIpAddress",
			"slbNewCfgVirtServerState", "slbNewCfgVirtServerLayer3Only",
			"slbNewCfgVirtServerDname", "slbNewCfgVirtServerCname",
			"slbNewCfgVirtServerCoffset", "slbNewCfgVirtServerClength",
			"slbNewCfgVirtServerUriCookie", 
			"slbNewCfgVirtServerFtpParsing",
			"slbNewCfgVirtServerUrlHashLen",
			"slbNewCfgVirtServerHttpHdrName",
			"slbNewCfgVirtServerBwmContract"
		};
		// Names editVirtual_ServicesWithBWM, the virtual-services builder that also carries a
		// bandwidth-contract column.
		VServerTable st = new VServerTable( columnOids9, "editVirtual_ServicesWithBWM");
		st.setMaxSize( "slbVirtServerTableMaxSize");
		st.setInsert( 1, "slbNewCfgVirtServerIndex");
		st.setDelete( 2, "slbNewCfgVirtServerDelete");
		ed.setAttr( st, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return ed;
	}

	/**
	 * Plain SLB dialog. Its real-server list matches the BWM variant; its virtual-server list ends
	 * with slbNewCfgVirtServerResponseCount instead of the contract name.
	 */
	public static DMDialog editSLB( JFrame parent, SnmpSession session) {

		DMDialog ed = editSLBbase( parent, session);

		//REAL SERVERS
		String[] columnOids7 = {
			"slbNewCfgRealServerIndex", "slbNewCfgRealServerIpAddr",
			"slbNewCfgRealServerState", "slbNewCfgRealServerName",
			"slbNewCfgRealServerWeight", "slbNewCfgRealServerMaxConns",
			"slbNewCfgRealServerTimeOut", "slbNewCfgRealServerBackUp",
			"slbNewCfgRealServerPingInterval", "slbNewCfgRealServerFailRetry",
			"slbNewCfgRealServerSuccRetry", "slbNewCfgRealServerType",
			"slbNewCfgRealServerCookie", 
			"slbNewCfgRealServerExcludeStr",
			"slbNewCfgRealServerSubmac",
			"slbNewCfgRealServerUrlBmap"
		};
		AddUrlPathMembershipTable rt = new AddUrlPathMembershipTable( columnOids7,
				"slbNewCfgRealServerUrlBmap",
				"slbNewCfgRealServerAddUrl",
				"slbNewCfgRealServerRemUrl");
		rt.setMaxSize( "slbRealServerMaxSize");
		rt.setInsert( 1, "slbNewCfgRealServerIndex");
		rt.setDelete( 2, "slbNewCfgRealServerDelete");
		ed.setAttr( rt, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//SYNCHRONIZATION
		String[] columnOids8 = {
			"slbNewCfgSyncFilt", "slbNewCfgSyncPort", 
			"slbNewCfgSyncVrrp", "slbNewCfgSyncPip", 
			"slbNewCfgVirtMatrixArch" 
		};
		EditForm sf = new EditForm( columnOids8);
		ed.setAttr( sf, "LoadBalance", "slbNewCfg", "slbNewCfg");

		//VIRT SERVERS
		String[] columnOids9 = {
			"slbNewCfgVirtServerIndex", "slbNewCfgVirtServerIpAddress",
			"slbNewCfgVirtServerState", "slbNewCfgVirtServerLayer3Only",
			"slbNewCfgVirtServerDname", "slbNewCfgVirtServerCname",
			"slbNewCfgVirtServerCoffset", "slbNewCfgVirtServerClength",
			"slbNewCfgVirtServerUriCookie", 
			"slbNewCfgVirtServerFtpParsing",
			"slbNewCfgVirtServerUrlHashLen",
			"slbNewCfgVirtServerHttpHdrName",
			"slbNewCfgVirtServerResponseCount"
		};
		// Names editVirtual_Services, the plain virtual-services builder.
		VServerTable st = new VServerTable( columnOids9, "editVirtual_Services");
		st.setMaxSize( "slbVirtServerTableMaxSize");
		st.setInsert( 1, "slbNewCfgVirtServerIndex");
		st.setDelete( 2, "slbNewCfgVirtServerDelete");
		ed.setAttr( st, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return ed;
	}

	/**
	 * Creates the dialog and adds the SLB panels common to all three variants, General,
	 * RealGroups, Ports and Synchronization, then sets the title. Callers add RealServers,
	 * LoadBalance and VirtualServers afterwards. The peer table is labelled Synchronization, while
	 * the callers' sync settings form is labelled LoadBalance.
	 */
	private static DMDialog editSLBbase( JFrame parent, SnmpSession session) {

		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids1 = {
			"slbNewCfgGlobalControl", "slbNewCfgDirectMode",
			"slbNewCfgImask", "slbNewCfgMnet",
			"slbNewCfgMmask", "slbNewCfgRadiusAuthenString",
         "slbNewCfgPmask", "slbNewCfgGrace"
		};
		// General uses its own EditSblGeneral component rather than a plain EditForm.
		EditSblGeneral sl = new EditSblGeneral( columnOids1);
		ed.setAttr( sl, "General", "slbNewCfg","slbNewCfg");

		//REAL GROUPS
		String[] columnOids2 = {
			"slbNewCfgGroupIndex", "slbNewCfgGroupName",
			"slbNewCfgGroupMetric", "slbNewCfgGroupBackupServer",
			"slbNewCfgGroupHealthCheckLayer",
			"slbNewCfgGroupHealthCheckUrl",
			"slbNewCfgGroupRealServers", "slbNewCfgGroupRealThreshold",
			"slbNewCfgGroupBackupGroup"
		};
		// RealGroupsTable uses the three-name pattern, with slbNewCfgGroupRealServers as the
		// membership name and separate add and remove server names.
		RealGroupsTable gt = new RealGroupsTable( columnOids2,
				"slbNewCfgGroupRealServers",
				"slbNewCfgGroupAddServer",
				"slbNewCfgGroupRemoveServer");
		gt.setMaxSize( "slbGroupTableMaxSize");
		gt.setInsert( 1, "slbNewCfgGroupIndex");
		gt.setDelete( 2, "slbNewCfgGroupDelete");
		ed.setAttr( gt, "RealGroups", "slbNewCfgGroup", "slbNewCfgGroup");
		
		//PORTS
		String[] columnOids12 = {
			"slbNewCfgPortIndex", "slbNewCfgPortProxyIpAddr", 
			"slbNewCfgPortSlbState",
			"slbNewCfgPortSlbHotStandby", "slbNewCfgPortSlbInterSwitch",
			"slbNewCfgPortSlbPipState"
		};
		// The SLB port table has insert and delete setup but no setMaxSize.
		EditTable et = new EditTable( columnOids12);
		et.setInsert( 1, "slbNewCfgPortIndex");
		et.setDelete( 2, "slbNewCfgPortDelete");
		ed.setAttr( et, "Ports", "slbNewCfgPort", "slbNewCfgPort");

		//PEER CONFIG
		String[] columnOids13 = {
			"slbNewCfgPeerIndex",
			"slbNewCfgPeerIpAddr", "slbNewCfgPeerState"
		};
		// The peer table also has no size limit; its rows are keyed by slbNewCfgPeerIndex for
		// insert.
		EditTable pt = new EditTable( columnOids13);
		pt.setInsert( 1, "slbNewCfgPeerIndex");
		pt.setDelete( 2, "slbNewCfgPeerDelete");
		ed.setAttr( pt, "Synchronization", "slbNewCfgPeer", "slbNewCfgPeer");

		ed.setTitle("Server Load Balance");
		return ed;
	}

	/**
	 * Global SLB dialog with General, Remote Sites, Lookup and Network Preferences. The General
	 * form lists gslbNewCfgGen settings and, after a "-", two site-update counters, but its
	 * prefixes are gslbStatMaintIn.
	 */
	public static DMDialog editGSLB( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids1 = {
			"gslbNewCfgGenState", "gslbNewCfgGenDnsHandoff",
			"gslbNewCfgGenDnsTTL", "gslbNewCfgGenHttpRedirect",
			"gslbNewCfgGenDnsLocalPref", "gslbNewCfgGenRemSiteUpdateInterval",
			"gslbNewCfgGenMinco", "gslbNewCfgGenOne",
			"gslbNewCfgGenUsern", "gslbNewCfgGenGeo",
			"-",
         "gslbStatMaintInGoodSiteUpdates",
			"gslbStatMaintInBadSiteUpdates"
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "gslbStatMaintIn", "gslbStatMaintIn");

		//REMOTE SITES
		String[] columnOids2 = {
			"gslbNewCfgRemSiteIndx", "gslbNewCfgRemSitePrimaryIp",
			"gslbNewCfgRemSiteSecondaryIp", "gslbNewCfgRemSiteState",
			"gslbNewCfgRemSiteUpdate"
		};
		// Remote sites table, limited by the gslbRemSiteTableMaxSize object name.
		EditTable rt = new EditTable( columnOids2);
		rt.setMaxSize( "gslbRemSiteTableMaxSize");
		rt.setInsert( 1, "gslbNewCfgRemSiteIndx");
		rt.setDelete( 2, "gslbNewCfgRemSiteDelete");
		ed.setAttr( rt, "Remote Sites", "gslbNewCfgRemSite", "gslbNewCfgRemSite");

		//LOOKUP
		String[] columnOids3 = {
			"gslbNewCfgGenLookups", "gslbNewCfgGenLookupDname"
		};
		// The lookup form uses gslbNewCfgGen prefixes, which the General form above does not use.
		EditForm rf = new EditForm( columnOids3);
		ed.setAttr( rf, "Lookup", "gslbNewCfgGen", "gslbNewCfgGen");

		//NETWORK PREFERENCES
		String[] columnOids4 = {
			"gslbNewCfgNetworkIndx", "gslbNewCfgNetworkSourceIp",
			"gslbNewCfgNetworkNetMask", "gslbNewCfgNetworkVip1",
			"gslbNewCfgNetworkVip2"
		};
		// Network preference table, limited by gslbNetworkTableMaxSize, with the same insert and
		// delete setup as the remote sites table.
		EditTable nt = new EditTable( columnOids4);
		nt.setMaxSize( "gslbNetworkTableMaxSize");
		nt.setInsert( 1, "gslbNewCfgNetworkIndx");
		nt.setDelete( 2, "gslbNewCfgNetworkDelete");
		ed.setAttr( nt, "Network Preferences", "gslbNewCfgNetwork", "gslbNewCfgNetwork");

		ed.setTitle("Global Server Load Balance");
		return ed;
	}

	/**
	 * Standalone URL parsing dialog that does not use editURLParsingBase. Its Redirection form has
	 * four names against the base's seven, with no no-cache, URI-hash-length or error-message
	 * names; the Load Balance table is the same as in the other two variants.
	 */
	public static DMDialog editURLParsing180andAD2( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//EXPRESSIONS
		String[] columnOids1 = {
			"slbNewCfgUrlExpIndex",
			"slbNewCfgUrlExpression"
		};
		EditTable rt = new EditTable( columnOids1);
		rt.setInsert( 1, "slbNewCfgUrlExpIndex");
		rt.setDelete( 2, "slbNewCfgUrlExpDelete");
		ed.setAttr( rt, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

		//REDIRECTION
		String[] columnOids2 = {
			"slbNewCfgUrlRedirNonGetOrigSrv",
			"slbNewCfgUrlRedirCookieOrigSrv",
         "slbNewCfgUrlRedirHeader",
			"slbNewCfgUrlRedirHeaderName"
		};
		EditForm rf = new EditForm( columnOids2);
		// Same label and prefixes as the base's Redirection form; only the name list differs.
		ed.setAttr( rf, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

		//LOAD BALANCE
		String[] columnOids3 = {
			"slbNewCfgUrlLbPathIndex",
			"slbNewCfgUrlLbPathString",
		};
		// The trailing comma in this initialiser is legal Java and adds no element, so the table
		// has two columns.
		EditTable lt = new EditTable( columnOids3);
		lt.setInsert( 1, "slbNewCfgUrlLbPathIndex");
		lt.setDelete( 2, "slbNewCfgUrlLbPathDelete");
		ed.setAttr( lt, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		ed.setTitle("URL Parsing");
		return ed;
	}

	/**
	 * The base Expressions and Redirection panels plus a Load Balance path table; the panels match
	 * editURLParsing name for name.
	 */
	public static DMDialog editURLParsingWithBWM( JFrame parent, SnmpSession session){

		// The base sets the title, so this method only adds its table.
		DMDialog ed = editURLParsingBase( parent, session);

		//LOAD BALANCE
		String[] columnOids3 = {
			"slbNewCfgUrlLbPathIndex",
			"slbNewCfgUrlLbPathString"
		};
		EditTable lt = new EditTable( columnOids3);
		lt.setInsert( 1, "slbNewCfgUrlLbPathIndex");
		lt.setDelete( 2, "slbNewCfgUrlLbPathDelete");
		ed.setAttr( lt, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		return ed;
	}

	/**
	 * Plain URL parsing dialog, identical in content to editURLParsingWithBWM.
	 */
	public static DMDialog editURLParsing( JFrame parent, SnmpSession session){

		DMDialog ed = editURLParsingBase( parent, session);

		//LOAD BALANCE
		String[] columnOids3 = {
			"slbNewCfgUrlLbPathIndex",
			"slbNewCfgUrlLbPathString"
		};
		EditTable lt = new EditTable( columnOids3);
		lt.setInsert( 1, "slbNewCfgUrlLbPathIndex");
		lt.setDelete( 2, "slbNewCfgUrlLbPathDelete");
		ed.setAttr( lt, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		return ed;
	}

	/**
	 * Creates the URL parsing dialog with the Expressions table and the seven-name Redirection
	 * form, and sets the title. Callers then add the Load Balance table, which comes third in
	 * setAttr order.
	 */
	private static DMDialog editURLParsingBase( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//EXPRESSIONS
		String[] columnOids1 = {
			"slbNewCfgUrlExpIndex",
			"slbNewCfgUrlExpression"
		};
		EditTable rt = new EditTable( columnOids1);
		rt.setInsert( 1, "slbNewCfgUrlExpIndex");
		rt.setDelete( 2, "slbNewCfgUrlExpDelete");
		ed.setAttr( rt, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

		//REDIRECTION
		String[] columnOids2 = {
			"slbNewCfgUrlRedirNonGetOrigSrv",
			"slbNewCfgUrlRedirCookieOrigSrv",
			"slbNewCfgUrlRedirNoCacheOrigSrv",
			"slbNewCfgUrlRedirUriHashLength",
			"slbNewCfgUrlRedirHeader",
			"slbNewCfgUrlRedirHeaderName",
			"slbNewCfgUrlLbErrorMsg"
		};
		EditForm rf = new EditForm( columnOids2);
		ed.setAttr( rf, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

		ed.setTitle("URL Parsing");
		return ed;
	}

	/**
	 * Filter dialog with one 34-column table. Compared with editFilters it has no
	 * fltNewCfgUrlRedir or fltNewCfgFtpNatActive columns.
	 */
	public static DMDialog editFilters180andAD2( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
			"fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState", "fltNewCfgInvert",	
			
			"fltNewCfgLog",	"fltNewCfgCache", "fltNewCfgClientProxy", "fltNewCfgNat",

			"fltNewCfgSrcIp", "fltNewCfgSrcIpMask",	
			"fltNewCfgDstIp","fltNewCfgDstIpMask", "fltNewCfgProtocol", 
			
			"fltNewCfgRangeLowSrcPort", "fltNewCfgRangeHighSrcPort",	
			"fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort",	

			"fltNewCfgTcpAck", "fltNewCfgRedirPort", "fltNewCfgRedirGroup",   
			
			"fltNewCfgSrcMac", "fltNewCfgDstMac", 

         "fltNewCfgAclTcpUrg", 
			"fltNewCfgAclTcpAck", "fltNewCfgAclTcpPsh", 
			"fltNewCfgAclTcpRst", "fltNewCfgAclTcpSyn", 
			"fltNewCfgAclTcpFin", "fltNewCfgAclIcmp", 
			"fltNewCfgAclIpOption", "fltNewCfgAclIpTos",
			"fltNewCfgAclIpTosMask", 
         "fltNewCfgAclIpTosNew", "fltNewCfgFwlb"
		};

		// The column order sets the order the table receives its names in, so a new filter name
		// belongs in the matching group of each of the three filter builders.
		EditTable et = new EditTable( columnOids);
		et.setMaxSize( "fltCfgTableMaxSize");
		// Passes 2 to setInsert where most tables here pass 1; all three filter builders and the
		// virtual-services builders do this.
		et.setInsert( 2, "fltNewCfgIndx");
		// Every filter builder uses FilterInsert as its insert form class.
		et.setInsertFormClass( FilterInsert.class);
		et.setDelete( 2, "fltNewCfgDelete");
		ed.setAttr( et, "Filters", "fltNewCfg", "fltNewCfg");

		ed.setTitle("Filters");
		return ed;
	}

	/**
	 * 37-column filter table: the 36 names of editFilters plus fltNewCfgBwmContract, placed
	 * between fltNewCfgAclIpOption and fltNewCfgAclIpTos.
	 */
	public static DMDialog editFiltersWithBWM( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
			"fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState", "fltNewCfgInvert",	
			
			"fltNewCfgLog",	"fltNewCfgCache", "fltNewCfgClientProxy", "fltNewCfgNat",

			"fltNewCfgSrcIp", "fltNewCfgSrcIpMask",	
			"fltNewCfgDstIp","fltNewCfgDstIpMask", "fltNewCfgProtocol", 
			
			"fltNewCfgRangeLowSrcPort", "fltNewCfgRangeHighSrcPort",	
			"fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort",	
			
			"fltNewCfgTcpAck", "fltNewCfgRedirPort", 
			"fltNewCfgRedirGroup", "fltNewCfgUrlRedir",
			
			"fltNewCfgSrcMac", "fltNewCfgDstMac", 
			"fltNewCfgFtpNatActive",
			
			"fltNewCfgAclTcpUrg", 	
			"fltNewCfgAclTcpAck", "fltNewCfgAclTcpPsh", 
            "fltNewCfgAclTcpRst", "fltNewCfgAclTcpSyn", 
			"fltNewCfgAclTcpFin", "fltNewCfgAclIcmp", 
			"fltNewCfgAclIpOption", "fltNewCfgBwmContract",
			"fltNewCfgAclIpTos", "fltNewCfgAclIpTosMask", 
			"fltNewCfgAclIpTosNew", "fltNewCfgFwlb"
		};

		EditTable et = new EditTable( columnOids);
		et.setMaxSize( "fltCfgTableMaxSize");
		et.setInsert( 2, "fltNewCfgIndx");
		et.setInsertFormClass( FilterInsert.class);
		et.setDelete( 2, "fltNewCfgDelete");
		ed.setAttr( et, "Filters", "fltNewCfg", "fltNewCfg");

		ed.setTitle("Filters");
		return ed;
	}

	/**
	 * 36-column filter table that adds URL redirect and FTP NAT names to the 180andAD2 list but
	 * carries no bandwidth contract.
	 */
	public static DMDialog editFilters( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
			"fltNewCfgIndx", "fltNewCfgAction", "fltNewCfgState", "fltNewCfgInvert",	
			
			"fltNewCfgLog",	"fltNewCfgCache", "fltNewCfgClientProxy", "fltNewCfgNat",

			"fltNewCfgSrcIp", 	"fltNewCfgSrcIpMask",	
			"fltNewCfgDstIp",	"fltNewCfgDstIpMask", "fltNewCfgProtocol", 
			
			"fltNewCfgRangeLowSrcPort", "fltNewCfgRangeHighSrcPort",	
			"fltNewCfgRangeLowDstPort", "fltNewCfgRangeHighDstPort",	
			
			"fltNewCfgTcpAck", "fltNewCfgRedirPort", 
			"fltNewCfgRedirGroup", "fltNewCfgUrlRedir",
			
			"fltNewCfgSrcMac", "fltNewCfgDstMac", 
			"fltNewCfgFtpNatActive",
			
			"fltNewCfgAclTcpUrg", 	
			"fltNewCfgAclTcpAck", "fltNewCfgAclTcpPsh", 
            "fltNewCfgAclTcpRst", "fltNewCfgAclTcpSyn", 
			"fltNewCfgAclTcpFin", "fltNewCfgAclIcmp", 
			"fltNewCfgAclIpOption", "fltNewCfgAclIpTos",
			"fltNewCfgAclIpTosMask", "fltNewCfgAclIpTosNew",
			"fltNewCfgFwlb"
		};

		EditTable et = new EditTable( columnOids);
		et.setMaxSize( "fltCfgTableMaxSize");
		et.setInsert( 2, "fltNewCfgIndx");
		et.setInsertFormClass( FilterInsert.class);
		et.setDelete( 2, "fltNewCfgDelete");
		ed.setAttr( et, "Filters", "fltNewCfg", "fltNewCfg");

		ed.setTitle("Filters");
		return ed;
	}

	/**
	 * Virtual services table with nine columns; it is the dialog named by the VServerTable in
	 * editSLB180andAD2. It uses setInsert(2, …), InsertVirtService as its insert form and no size
	 * limit.
	 */
	public static DMDialog editVirtual_Services180andAD2( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
			"slbNewCfgVirtServIndex",
			"slbNewCfgVirtServiceIndex",
			"slbNewCfgVirtServiceVirtPort",
			"slbNewCfgVirtServiceRealGroup",
			"slbNewCfgVirtServiceRealPort",
			"slbNewCfgVirtServiceUDPBalance",
			"slbNewCfgVirtServicePBind",
			"slbNewCfgVirtServiceHname",
			"slbNewCfgVirtServiceDirServerRtn"
		};

		EditTable et = new EditTable( columnOids);
		// The first column, slbNewCfgVirtServIndex, is the insert key; it names the virtual
		// server, while slbNewCfgVirtServiceIndex in the second column is the service's own index.
		et.setInsert( 2, "slbNewCfgVirtServIndex");
		et.setInsertFormClass( InsertVirtService.class);
		et.setDelete( 2, "slbNewCfgVirtServiceDelete");
		ed.setAttr( et, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		ed.setTitle("Virtual Services");
		return ed;
	}

	/**
	 * Eleven-column variant: adds slbNewCfgVirtServiceHttpSlb and slbNewCfgVirtServiceBwmContract
	 * before the direct-server-return name. Named by editSLBWithBWM.
	 */
	public static DMDialog editVirtual_ServicesWithBWM( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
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
			"slbNewCfgVirtServiceDirServerRtn"
		};

		EditTable et = new EditTable( columnOids);
		et.setInsert( 2, "slbNewCfgVirtServIndex");
		et.setInsertFormClass( InsertVirtService.class);
		et.setDelete( 2, "slbNewCfgVirtServiceDelete");
		ed.setAttr( et, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		ed.setTitle("Virtual Services");
		return ed;
	}

	/**
	 * Ten-column variant with HttpSlb but no contract name; named by editSLB.
	 */
	public static DMDialog editVirtual_Services( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids = {
			"slbNewCfgVirtServIndex",
			"slbNewCfgVirtServiceIndex",
			"slbNewCfgVirtServiceVirtPort",
			"slbNewCfgVirtServiceRealGroup",
			"slbNewCfgVirtServiceRealPort",
			"slbNewCfgVirtServiceUDPBalance",
			"slbNewCfgVirtServicePBind",
			"slbNewCfgVirtServiceHname",
			"slbNewCfgVirtServiceHttpSlb",
			"slbNewCfgVirtServiceDirServerRtn"
		};

		EditTable et = new EditTable( columnOids);
		et.setInsert( 2, "slbNewCfgVirtServIndex");
		et.setInsertFormClass( InsertVirtService.class);
		et.setDelete( 2, "slbNewCfgVirtServiceDelete");
		ed.setAttr( et, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		ed.setTitle("Virtual Services");
		return ed;
	}

	/**
	 * Virtual routing dialog with General, Routers, Interfaces and Groups panels in setAttr order.
	 * Routers and Interfaces use VRRPTable, while Groups uses a plain EditTable.
	 */
	public static DMDialog editVRRP( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids1 = {
			"vrrpNewCfgGenState",
			"vrrpNewCfgGenTckVirtRtrInc",
         "vrrpNewCfgGenTckIpIntfInc",
			"vrrpNewCfgGenTckVlanPortInc",
         "vrrpNewCfgGenTckL4PortInc",
			"vrrpNewCfgGenTckRServerInc",
         "vrrpNewCfgGenTckHsrpInc",
			"vrrpNewCfgGenHotstandby" 
		};
		// The 20 is passed to WideEdit as it stands; the port and bridge Spanning Tree panels pass
		// 70.
		WideEdit gt = new WideEdit( columnOids1, 20);
		ed.setAttr( gt, "General", "vrrpNewCfgGen", "vrrpNewCfgGen");

		//ROUTERS
		String[] columnOids2 = {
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
		// Router table with insert and delete setup but no setMaxSize; its fifteen names end with
		// the six tracking settings.
		VRRPTable rt = new VRRPTable( columnOids2);
		rt.setInsert( 1, "vrrpNewCfgVirtRtrIndx");
		rt.setDelete( 2, "vrrpNewCfgVirtRtrDelete");
		ed.setAttr( rt, "Routers", "vrrpNewCfgVirtRtr","vrrpNewCfgVirtRtr");

		//INTERFACES 
		String[] columnOids3 = {
			"vrrpNewCfgIfIndx", "vrrpNewCfgIfAuthType", "vrrpNewCfgIfPasswd",
			"ipCurCfgIntfAddr", "ipCurCfgIntfState"
		};
		// The interface table mixes vrrpNewCfgIf names with ipCurCfgIntfAddr and
		// ipCurCfgIntfState, both of which lie outside the vrrpNewCfgIf prefixes passed below.
		VRRPTable it = new VRRPTable( columnOids3);
		it.setInsert( 1, "vrrpNewCfgIfIndx");
		it.setDelete( 2, "vrrpNewCfgIfDelete");
		ed.setAttr( it, "Interfaces", "vrrpNewCfgIf","vrrpNewCfgIf");

		//GROUPS 
		String[] columnOids4 = {
			"vrrpNewCfgVirtRtrGrpIndx",
			"vrrpNewCfgVirtRtrGrpID", "vrrpNewCfgVirtRtrGrpIfIndex",
			"vrrpNewCfgVirtRtrGrpInterval","vrrpNewCfgVirtRtrGrpPriority",
			"vrrpNewCfgVirtRtrGrpPreempt", "vrrpNewCfgVirtRtrGrpState",
         "vrrpNewCfgVirtRtrGrpSharing",
			"vrrpNewCfgVirtRtrGrpTckVirtRtr",
         "vrrpNewCfgVirtRtrGrpTckIpIntf",
			"vrrpNewCfgVirtRtrGrpTckVlanPort",
         "vrrpNewCfgVirtRtrGrpTckL4Port",
			"vrrpNewCfgVirtRtrGrpTckRServer",
         "vrrpNewCfgVirtRtrGrpTckHsrp"
		};
		// Groups mirrors the Routers columns under vrrpNewCfgVirtRtrGrp names but is a plain
		// EditTable rather than a VRRPTable.
		EditTable vrt = new EditTable( columnOids4);
		vrt.setInsert( 1, "vrrpNewCfgVirtRtrGrpIndx");
		vrt.setDelete( 2, "vrrpNewCfgVirtRtrGrpDelete");
		ed.setAttr( vrt, "Groups", "vrrpNewCfgVirtRtrGrp","vrrpNewCfgVirtRtrGrp");

		ed.setTitle("Virtual Routing");
		return ed;
	}

	/**
	 * Bandwidth management dialog: a General form and two tables, traffic policies and traffic
	 * contracts. Each table is limited by its own …MaxEnt object name.
	 */
	public static DMDialog editBWM( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		//GENERAL
		String[] columnOids1 = {
			"bwmNewCfgGenState", "bwmNewCfgGenEnforcePolicy",
			"bwmNewCfgGenSmtpUser"
		};
		EditForm gf = new EditForm( columnOids1);
		ed.setAttr( gf, "General", "bwmNewCfgGen", "bwmNewCfgGen");

		//POLICIES
		String[] columnOids2 = {
			"bwmNewCfgPolicyIndx", "bwmNewCfgPolicyTosIn",
			"bwmNewCfgPolicyTosOut", "bwmNewCfgPolicyHard",
			"bwmNewCfgPolicySoft", "bwmNewCfgPolicyResv",
			"bwmNewCfgPolicyBuffer"
		};
		EditTable pt = new EditTable( columnOids2);
		pt.setMaxSize( "bwmPolicyTableMaxEnt");
		pt.setInsert( 1, "bwmNewCfgPolicyIndx");
		pt.setDelete( 2, "bwmNewCfgPolicyDelete");
		ed.setAttr( pt, "Traffic Policies", "bwmNewCfgPolicy", "bwmNewCfgPolicy");

		//CONTRACTS
		String[] columnOids3 = {
			"bwmNewCfgContractIndx", "bwmNewCfgContractName",
			"bwmNewCfgContractState", "bwmNewCfgContractPolicy",
			"bwmNewCfgContractPrec", "bwmNewCfgContractUseTos",
			"bwmNewCfgContractHistory"
		};
		EditTable ct = new EditTable( columnOids3);
		ct.setMaxSize( "bwmContractTableMaxEnt");
		ct.setInsert( 1, "bwmNewCfgContractIndx");
		ct.setDelete( 2, "bwmNewCfgContractDelete");
		ed.setAttr( ct, "Traffic Contracts", "bwmNewCfgContract", "bwmNewCfgContract");

		ed.setTitle("Bandwidth Management");
		return ed;
	}
	 
	/**
	 * SLB statistics dialog. Real servers, groups and virtual servers each go through the same
	 * discovery step, while the real-server port table and the real-server state table are built
	 * directly. Its virtual-server statistics have no header-hit names, unlike graphSLB.
	 */
	public static DMDialog graphSLB180andAD2( JFrame parent, SnmpSession session){
		
		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids8 = {
			"slbStatPortRealServerPortIndex",
			"slbStatPortRealServerServerIndex",
			"slbStatPortRealServerCurrSessions",
			"slbStatPortRealServerTotalSessions",
			"slbStatPortRealServerHCOctetsLow32",
			"slbStatPortRealServerHCOctetsHigh32"				
		};

		// RealServerPortTable is built from the names alone, with no discovered index list.
		RealServerPortTable ps = new RealServerPortTable( columnOids8);
		ed.setAttr( ps, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

		String[] columnOids1 = {
			"slbStatRServerIndex",
			"slbStatRServerCurrSessions",
			"slbStatRServerTotalSessions",
			"slbStatRServerFailures",
			"slbStatRServerHighestSessions",
			"slbStatRServerHCOctetsLow32",
			"slbStatRServerHCOctetsHigh32"
		};

		// Discovery runs on the index name, the first element of the array, through
		// Discover.getInstance() rather than the session passed in. Example: three real-server
		// indexes give a GraphTable over the six counters and those three rows; none give an
		// EditTable over all seven names.
		Array list = Discover.getInstance().discoverIndexes( columnOids1[0]);
		if( list.size() > 0){
	  		// Declaring columnOids2 in this block is legal even though another columnOids2 appears
	  		// below, because this block's scope ends before that declaration.
	  		String[] columnOids2 = {
				"slbStatRServerCurrSessions",
				"slbStatRServerTotalSessions",
				"slbStatRServerFailures",
				"slbStatRServerHighestSessions",
				"slbStatRServerHCOctetsLow32",
				"slbStatRServerHCOctetsHigh32"
	  		};
	  		// The graph list must equal the table list minus its first, index entry; a counter
	  		// added to one array but not the other would show in only one branch.
	  		GraphTable gt = new GraphTable( columnOids2, list);
			ed.setAttr( gt, "RealServers", "slbStatRServer", "slbStatRServer");
		} else {
			// With no discovered rows, the full list including the index column is passed, so the
			// table still shows the index column.
			EditTable et = new EditTable( columnOids1);
			ed.setAttr( et, "RealServers", "slbStatRServer", "slbStatRServer");
		}

		//GROUPS
		String[] columnOids2 = {
			"slbStatGroupIndex",
			"slbStatGroupCurrSessions",
			"slbStatGroupTotalSessions",
			"slbStatGroupHighestSessions",
			"slbStatGroupHCOctetsLow32",
			"slbStatGroupHCOctetsHigh32"
		};
		
		// The same list variable is reassigned for each discovery; the earlier list has already
		// gone to its GraphTable or been dropped.
		list = Discover.getInstance().discoverIndexes( columnOids2[0]);
		if( list.size() > 0){
			String[] columnOids3 = {
				"slbStatGroupCurrSessions",
				"slbStatGroupTotalSessions",
				"slbStatGroupHighestSessions",
				"slbStatGroupHCOctetsLow32",
				"slbStatGroupHCOctetsHigh32"
			};
			GraphTable gt = new GraphTable( columnOids3, list);
			ed.setAttr( gt, "Groups", "slbStatGroup", "slbStatGroup");
		} else {
			EditTable et = new EditTable( columnOids2);
			ed.setAttr( et, "Groups", "slbStatGroup", "slbStatGroup");
		}

		//VIRT SERVERS
		String[] columnOids3 = {
			"slbStatVServerIndex",
			"slbStatVServerCurrSessions",
			"slbStatVServerTotalSessions",
			"slbStatVServerHighestSessions",
			"slbStatVServerHCOctetsLow32",
			"slbStatVServerHCOctetsHigh32"
		};

		// Third discovery, on slbStatVServerIndex, with the same if/else choice between graph and
		// table.
		list = Discover.getInstance().discoverIndexes( columnOids3[0]);
		if( list.size() > 0){
			String[] columnOids4 = {
				"slbStatVServerCurrSessions",
				"slbStatVServerTotalSessions",
				"slbStatVServerHighestSessions",
				"slbStatVServerHCOctetsLow32",
				"slbStatVServerHCOctetsHigh32"
			};
			GraphTable gt = new GraphTable( columnOids4, list);
			ed.setAttr( gt, "VirtualServers", "slbStatVServer", "slbStatVServer");
		} else {
			EditTable vt = new EditTable( columnOids3);
			ed.setAttr( vt, "VirtualServers", "slbStatVServer", "slbStatVServer");
		}

		//REAL SERVER INFO
		String[] columnOids4 = {
			"slbRealServerInfoIndex",   
			"slbRealServerInfoIpAddr",
			"slbRealServerMacAddr",
			"slbRealServerInfoSwitchPort",
			"slbRealServerInfoHealthLayer",
			"slbRealServerInfoOverflow",
			"slbRealServerInfoState"
		};
		
		// Real-server state is always shown as an EditTable; no discovery runs for it.
		EditTable ui = new EditTable( columnOids4);
		ed.setAttr( ui, "Real Servers State", "slbRealServer", "slbRealServer" );		

		ed.setTitle("Server Load Balancing");
		return ed;
	}
	
	/**
	 * Same structure as graphSLB180andAD2. The virtual-server graph adds slbStatVServerHeaderHits,
	 * HeaderMisses and HeaderTotalSessions, giving eight graphed counters against nine table
	 * names.
	 */
	public static DMDialog graphSLB( JFrame parent, SnmpSession session){
		
		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids8 = {
			"slbStatPortRealServerPortIndex",
			"slbStatPortRealServerServerIndex",
			"slbStatPortRealServerCurrSessions",
			"slbStatPortRealServerTotalSessions",
			"slbStatPortRealServerHCOctetsLow32",
			"slbStatPortRealServerHCOctetsHigh32"				
		};

		RealServerPortTable ps = new RealServerPortTable( columnOids8);
		ed.setAttr( ps, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

		String[] columnOids1 = {
			"slbStatRServerIndex",
			"slbStatRServerCurrSessions",
			"slbStatRServerTotalSessions",
			"slbStatRServerFailures",
			"slbStatRServerHighestSessions",
			"slbStatRServerHCOctetsLow32",
			"slbStatRServerHCOctetsHigh32"
		};

		// Example: if discovery on slbStatRServerIndex finds rows 1 and 2, the graph gets six
		// counter names and that two-row list; an empty list falls through to the seven-name
		// EditTable.
		Array list = Discover.getInstance().discoverIndexes( columnOids1[0]);
		if( list.size() > 0){
	  		String[] columnOids2 = {
				"slbStatRServerCurrSessions",
				"slbStatRServerTotalSessions",
				"slbStatRServerFailures",
				"slbStatRServerHighestSessions",
				"slbStatRServerHCOctetsLow32",
				"slbStatRServerHCOctetsHigh32"
	  		};
	  		GraphTable gt = new GraphTable( columnOids2, list);
			ed.setAttr( gt, "RealServers", "slbStatRServer", "slbStatRServer");
		} else {
			EditTable et = new EditTable( columnOids1);
			ed.setAttr( et, "RealServers", "slbStatRServer", "slbStatRServer");
		}

		//GROUPS
		String[] columnOids2 = {
			"slbStatGroupIndex",
			"slbStatGroupCurrSessions",
			"slbStatGroupTotalSessions",
			"slbStatGroupHighestSessions",
			"slbStatGroupHCOctetsLow32",
			"slbStatGroupHCOctetsHigh32"
		};
		
		list = Discover.getInstance().discoverIndexes( columnOids2[0]);
		if( list.size() > 0){
			String[] columnOids3 = {
				"slbStatGroupCurrSessions",
				"slbStatGroupTotalSessions",
				"slbStatGroupHighestSessions",
				"slbStatGroupHCOctetsLow32",
				"slbStatGroupHCOctetsHigh32"
			};
			GraphTable gt = new GraphTable( columnOids3, list);
			ed.setAttr( gt, "Groups", "slbStatGroup", "slbStatGroup");
		} else {
			EditTable et = new EditTable( columnOids2);
			ed.setAttr( et, "Groups", "slbStatGroup", "slbStatGroup");
		}

		//VIRT SERVERS
		String[] columnOids3 = {
			"slbStatVServerIndex",
			"slbStatVServerCurrSessions",
			"slbStatVServerTotalSessions",
			"slbStatVServerHighestSessions",
			"slbStatVServerHCOctetsLow32",
			"slbStatVServerHCOctetsHigh32",
			"slbStatVServerHeaderHits",
			"slbStatVServerHeaderMisses",
			"slbStatVServerHeaderTotalSessions"
		};

		// Both arrays in this section must keep the three header names in step: eight in the graph
		// list, nine with the index in the table list.
		list = Discover.getInstance().discoverIndexes( columnOids3[0]);
		if( list.size() > 0){
			String[] columnOids4 = {
				"slbStatVServerCurrSessions",
				"slbStatVServerTotalSessions",
				"slbStatVServerHighestSessions",
				"slbStatVServerHCOctetsLow32",
				"slbStatVServerHCOctetsHigh32",
				"slbStatVServerHeaderHits",
				"slbStatVServerHeaderMisses",
				"slbStatVServerHeaderTotalSessions"
			};
			GraphTable gt = new GraphTable( columnOids4, list);
			ed.setAttr( gt, "VirtualServers", "slbStatVServer", "slbStatVServer");
		} else {
			EditTable vt = new EditTable( columnOids3);
			ed.setAttr( vt, "VirtualServers", "slbStatVServer", "slbStatVServer");
		}

		//REAL SERVER INFO
		String[] columnOids4 = {
			"slbRealServerInfoIndex",   
			"slbRealServerInfoIpAddr",
			"slbRealServerMacAddr",
			"slbRealServerInfoSwitchPort",
			"slbRealServerInfoHealthLayer",
			"slbRealServerInfoOverflow",
			"slbRealServerInfoState"
		};
		
		EditTable ui = new EditTable( columnOids4);
		ed.setAttr( ui, "Real Servers State", "slbRealServer", "slbRealServer" );		

		ed.setTitle("Server Load Balancing");
		return ed;
	}
	
	/**
	 * Switch statistics dialog of five GraphTables built without an index list: IP, ICMP in, ICMP
	 * out, RIP and SNMP.
	 */
	public static DMDialog graphSwitch( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

 		// ipFragCreates appears twice in this array, at positions 13 and 20, and both entries are
 		// passed to the GraphTable.
 		String[] columnOids0 = {
			"ipInReceives", "ipInHdrErrors", "ipInAddrErrors", "ipForwDatagrams",
			"ipInUnknownProtos", "ipInDiscards", "ipInDelivers",
			"ipOutRequests", "ipOutDiscards", "ipOutNoRoutes",
			"ipFragOKs", "ipFragFails", "ipFragCreates",
			"ipReasmReqds", "ipReasmOKs", "ipReasmFails", 
			"ipForwarding", "ipDefaultTTL",
			"ipReasmTimeout", "ipFragCreates", "ipRoutingDiscards"
		};
		GraphTable gi = new GraphTable( columnOids0);
		// The last argument "ipgr" differs from the "ip" prefix; the RIP panel likewise passes
		// "ripgr".
		ed.setAttr( gi, "IP", "ip","ipgr");

 		String[] columnOids2 = {
			"icmpInSrcQuenchs", "icmpInRedirects",
			"icmpInEchos", "icmpInEchoReps",
			"icmpInTimestamps", "icmpInTimestampReps",
			"icmpInAddrMasks", "icmpInAddrMaskReps",
			"icmpInParmProbs", "icmpInDestUnreachs",
			"icmpInTimeExcds", "icmpInMsgs", "icmpInErrors"
		};
		GraphTable gc = new GraphTable( columnOids2);
		ed.setAttr( gc, "ICMP In", "icmpIn", "icmpIn");

		String[] columnOids3 = {
			"icmpOutSrcQuenchs", "icmpOutRedirects",
			"icmpOutEchos", "icmpOutEchoReps",
			"icmpOutTimestamps", "icmpOutTimestampReps",
			"icmpOutAddrMasks", "icmpOutAddrMaskReps",
			"icmpOutParmProbs", "icmpOutDestUnreachs",
			"icmpOutTimeExcds", "icmpOutMsgs", "icmpOutErrors"
		};
		GraphTable ic = new GraphTable( columnOids3);
		ed.setAttr( ic, "ICMP Out", "icmpOut", "icmpOut");

		String[] columnOids5 = {
			"ripStatInPkts", "ripStatOutPkts", 
			"ripStatInErrorPkts"
		};
		GraphTable rs = new GraphTable( columnOids5);
		ed.setAttr( rs, "RIP", "ripStat", "ripgr");

 		String[] columnOids6 = {
			"snmpInPkts", "snmpOutPkts",
			"snmpInTotalReqVars", "snmpInTotalSetVars",
			"snmpInGetRequests", "snmpInGetNexts",
			"snmpInSetRequests", "snmpInGetResponses",
			"snmpOutTraps", "snmpOutTooBigs",
			"snmpOutNoSuchNames", "snmpOutBadValues",
			"snmpOutGenErrs", "snmpInBadVersions",
			"snmpInBadCommunityNames", 
			"snmpInBadCommunityUses", "snmpInASNParseErrs",
			"snmpInTooBigs", "snmpInNoSuchNames",
			"snmpInBadValues", "snmpInReadOnlys",
			"snmpInGenErrs"
		};
		GraphTable sn = new GraphTable( columnOids6);
		ed.setAttr( sn, "SNMP", "snmp","snmp");

		ed.setTitle("Switch");

		return ed;
	}

	/**
	 * Port statistics dialog of four GraphTables with no index lists: interface, Ethernet, bridge
	 * and SLB port counters.
	 */
	public static DMDialog graphPort( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

 		String[] columnOids0 = {
			"ifInOctets", "ifOutOctets", "ifInUcastPkts", "ifOutUcastPkts",
			"ifInMulticastPkts", "ifOutMulticastPkts",
			"ifInBroadcastPkts", "ifOutBroadcastPkts",
			"ifInDiscards", "ifOutDiscards", "ifInErrors",
			"ifOutErrors", "ifInUnknownProtos", "ifInNUcastPkts",
			"ifOutNUcastPkts", "ifOutQLen"
         };
		GraphTable gi = new GraphTable( columnOids0);
		ed.setAttr( gi, "Interface", "if", "ifgr");

		String[] columnOids2 = {
			"dot3StatsAlignmentErrors", "dot3StatsFCSErrors",
			"dot3StatsInternalMacTransmitErrors", "dot3StatsInternalMacReceiveErrors",
			"dot3StatsCarrierSenseErrors", "dot3StatsFrameTooLongs",
			"dot3StatsSQETestErrors", "dot3StatsDeferredTransmissions",
			"dot3StatsSingleCollisionFrames", "dot3StatsMultipleCollisionFrames",
			"dot3StatsLateCollisions", "dot3StatsExcessiveCollisions" };
		GraphTable ge = new GraphTable( columnOids2);
		ed.setAttr( ge, "Ethernet", "dot3Stats", "dot3Stats");

		String[] columnOids3 = {
			"dot1dTpPortInFrames",
			"dot1dTpPortOutFrames", "dot1dTpPortInDiscards",
         "dot1dBasePortDelayExceededDiscards", "dot1dBasePortMtuExceededDiscards"
         };
		GraphTable gb = new GraphTable( columnOids3);
		// The prefix "dot1d" is shorter than the names' own dot1dTpPort and dot1dBasePort stems,
		// and the last argument is "dot1dPort".
		ed.setAttr( gb, "Bridge", "dot1d", "dot1dPort");

		String[] columnOids4 = {
         "slbStatPortMaintCurBindings", "slbStatPortMaintBindingFails",
			"slbStatPortMaintNonTcpFrames", "slbStatPortMaintTcpFragments", 
         "slbStatPortMaintUdpDatagrams",
			"slbStatPortMaintIncorrectVIPs", "slbStatPortMaintIncorrectVports", 
         "slbStatPortMaintRealServerNoAvails",
			"slbStatPortMaintFilteredDeniedFrames"
       };
		GraphTable gs = new GraphTable( columnOids4);
		ed.setAttr( gs, "LoadBalance", "slbStatPortMaint","slbStatPortMaint");

		ed.setTitle("Port");

		return ed;
	}

	/**
	 * GSLB statistics dialog with one panel chosen by discovery on gslbStatRemRealServerIndex: a
	 * two-counter GraphTable if any indexes are found, otherwise a three-name EditTable.
	 */
	public static DMDialog graphGSLB( JFrame parent,SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

 		String[] columnOids0 = {
			"gslbStatRemRealServerIndex",
         "gslbStatRemRealServerDnsHandoffs",
			"gslbStatRemRealServerHttpRedirs"
       };
		Array list = Discover.getInstance().discoverIndexes( columnOids0[0]);
		if( list.size() > 0){
	  		String[] columnOids = {
				"gslbStatRemRealServerDnsHandoffs",
				"gslbStatRemRealServerHttpRedirs"
	  		};
	  		GraphTable gt = new GraphTable( columnOids, list);
			ed.setAttr( gt, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
		} else {
			EditTable et = new EditTable( columnOids0);
			ed.setAttr( et, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
		}

		ed.setTitle("Global Server Load Balancing");

		return ed;
	}

	/**
	 * IP information dialog with eight panels. TCP and UDP counters are GraphTables with no index
	 * list; routes, ARP, interfaces, IP addresses, TCP connections and UDP listeners are plain
	 * EditTables with no insert or delete setup.
	 */
	public static DMDialog graphIPInformation( JFrame parent,SnmpSession session){
	
		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids0 = {
			"ipRouteInfoIndx", 
			"ipRouteInfoDestIp",
			"ipRouteInfoMask",
			"ipRouteInfoGateway",
			"ipRouteInfoTag",
			"ipRouteInfoType",
			"ipRouteInfoInterface"
		};
   	EditTable it = new EditTable( columnOids0);
		ed.setAttr( it, "Route", "ipRouteInfo", "ipRouteInfo");

		String[] columnOids1 = {
			"arpInfoDestIp", 
			"arpInfoMacAddr",
			"arpInfoVLAN",
			"arpInfoSrcPort",
			"arpInfoRefPorts",
			"arpInfoFlag" 
		};
   	EditTable at = new EditTable( columnOids1);
		ed.setAttr( at, "ARP", "arpInfo", "arpInfo");

		String[] columnOids2 = {
			"ifIndex", 
			"ifDescr",
			"ifType",
			"ifMtu",
			"ifSpeed",
			"ifPhysAddress",
			"ifAdminStatus",
			"ifOperStatus", 
			"ifLastChange",
			"ifSpecific"
		};
   	EditTable if1 = new EditTable( columnOids2);
		ed.setAttr( if1, "Interface", "if", "if");

		String[] columnOids3 = {
			"ipAdEntAddr", 
			"ipAdEntIfIndex",
			"ipAdEntNetMask",
			"ipAdEntBcastAddr",
			"ipAdEntReasmMaxSize"
		};
   	EditTable ia= new EditTable( columnOids3);
		ed.setAttr( ia, "IP Address", "ipAdEnt", "ipAdEnt");

		String[] columnOids4 = {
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
				"tcpOutRsts"
		};
		// The TCP GraphTable includes tcpRtoAlgorithm, tcpRtoMin, tcpRtoMax and tcpMaxConn
		// alongside the counters, since it receives all fourteen names.
		GraphTable tc = new GraphTable( columnOids4);
		ed.setAttr( tc, "TCP", "tcp", "tcp");

	    String[] columnOids5 = {
			"tcpConnLocalAddress",
		    "tcpConnLocalPort",
		    "tcpConnRemAddress",
		    "tcpConnRemPort" 
		};
		EditTable ct = new EditTable( columnOids5);
		ed.setAttr( ct, "TCP Connection", "tcpConn", "tcpConn");

		String[] columnOids6 = {
			"udpInDatagrams",
		    "udpNoPorts",
		    "udpInErrors",
		    "udpOutDatagrams"
		};
		GraphTable ud = new GraphTable( columnOids6);
		ed.setAttr( ud, "UDP", "udp", "udp");

		String[] columnOids7 = {
			"udpLocalAddress",
		    "udpLocalPort"
		};
		EditTable ul = new EditTable( columnOids7);
		ed.setAttr( ul, "UDP Local", "udpLocal", "udpLocal");

		ed.setTitle("IP Routing");
		return ed;
	}

	/**
	 * Virtual routing statistics: an advertisement GraphTable with no index list and a two-column
	 * router state table.
	 */
	public static DMDialog graphVR( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids1 = {
			"vrrpStatInAdvers", "vrrpStatOutAdvers",
			"vrrpStatOutBadAdvers"
		};
		GraphTable gs = new GraphTable( columnOids1);
		ed.setAttr( gs, "Statistics", "vrrpStat", "vrrpStat");

		String[] columnOids2 = {
			"vrrpInfoVirtRtrIndex",
			"vrrpInfoVirtRtrState"
		};
		EditTable st = new EditTable( columnOids2);
		ed.setAttr( st, "State", "vrrpInfoVirtRtr", "vrrpInfoVirtRtr");

		ed.setTitle("Virtual Routing");
		return ed;
	}

	/**
	 * URL statistics: a redirect form, then a path panel chosen by discovery on
	 * urlStatSlbPathIndex. With rows present the GraphTable graphs only urlStatSlbPathHits over
	 * them; otherwise an EditTable shows both names.
	 */
	public static DMDialog graphURL( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);

		String[] columnOids1 = {
			"urlStatRedRedirs", "urlStatRedOrigSrvs",
			"urlStatRedNonGets", "urlStatRedCookie",
			"urlStatRedNoCache"
		};
		// Redirect counters use an EditForm here rather than a GraphTable.
		EditForm rf = new EditForm( columnOids1);
		ed.setAttr( rf, "Redirect", "urlStatRed", "urlStatRed");

	  	String[] columnOids2 = {
			"urlStatSlbPathIndex",   
			"urlStatSlbPathHits"
      	};
		Array list = Discover.getInstance().discoverIndexes( columnOids2[0]);
		if( list.size() > 0){
	  		String[] columnOids3 = {
				 "urlStatSlbPathHits"
	  		};
	  		GraphTable gt = new GraphTable( columnOids3, list);
			ed.setAttr( gt, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
		} else {
			EditTable et = new EditTable( columnOids2);
			ed.setAttr( et, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
		}

		ed.setTitle("URL");
		return ed;
	}

	/**
	 * Filter statistics: discovery on fltStatFltIndex gives either a one-counter GraphTable of
	 * fltStatFltFirings over the found indexes, or, when none are found, an EditTable with the
	 * index and firings columns.
	 */
	public static DMDialog graphFilters( JFrame parent, SnmpSession session){

		DMDialog ed = new DMDialog( parent, session);
	
		String[] columnOids1 = {
			"fltStatFltIndex", "fltStatFltFirings"
      	   };

		Array list = Discover.getInstance().discoverIndexes( columnOids1[0]);
		if( list.size() > 0){
	  		String[] columnOids2 = {
			   "fltStatFltFirings"
	  		};
	  		GraphTable gt = new GraphTable( columnOids2, list);
			ed.setAttr( gt, "Statistics", "fltStatFlt", "fltStatFlt");
		} else {
			EditTable et = new EditTable( columnOids1);
			ed.setAttr( et, "Statistics", "fltStatFlt", "fltStatFlt");
		}
		
		ed.setTitle("Filters");
		return ed;
	}

	/**
	 * Bandwidth statistics, shown as two plain EditTables; unlike the other graph builders, no
	 * discovery and no GraphTable are used.
	 */
	public static DMDialog graphBWM( JFrame parent, SnmpSession session){

       	DMDialog ed = new DMDialog( parent, session);

		String[] columnOids1 = {
			"bwmStatTcContractIndex", "bwmStatTcName", "bwmStatTcOutoct",
			"bwmStatTcOutdisoct", "bwmStatTcBufferUsed", "bwmStatTcBufferMax"
      	   };

       	EditTable ct = new EditTable( columnOids1);
		ed.setAttr( ct, "Traffic Contracts", "bwmStatTc", "bwmStatTc");

		String[] columnOids2 = {
			"bwmStatSpTcPortIndex", "bwmStatSpTcContractIndex", "bwmStatSpTcName",
			"bwmStatSpTcOutoct", "bwmStatSpTcOutdisoct", "bwmStatSpTcBufferUsed",
			"bwmStatSpTcBufferMax" 
      	};

       	// The switch-port table repeats the contract table's names under bwmStatSpTc, with a port
       	// index column first.
       	EditTable at = new EditTable( columnOids2);
		ed.setAttr( at, "Switch Port Traffic Contracts", "bwmStatSpTc", "bwmStatSpTc");

		ed.setTitle("Bandwidth Management");
		return ed;
	}
}
