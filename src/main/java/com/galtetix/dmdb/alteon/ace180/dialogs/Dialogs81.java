/*
 * Assembles the SNMP dialogs for one device. Each public static method creates a DMDialog for the
 * given parent frame and session, attaches named panels through setAttr, sets a title and returns
 * the dialog. Each panel is built from a String array of SNMP object names that fixes its fields
 * or columns in order, and it is handed to EditForm, EditTable, GraphTable or one of the table and
 * form classes of this package. Builders for the same area share a private base builder or helper,
 * so the common panels come first and the variant panels follow. The graph builders call
 * Discover.discoverIndexes on an index column and choose a GraphTable when indexes come back, or
 * an EditTable when none do.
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
 * Holds only static builders and keeps no fields. Nothing is cached between calls, so every call
 * returns a newly built DMDialog and two calls give two independent dialogs. Classes such as
 * AddMembershipTable, VServerTable and TrunkInsert8 are not imported, so they resolve from this
 * package.
 */
public class Dialogs81 {
	/**
	 * The private constructor blocks instantiation, so the builders are always called through the
	 * class name.
	 */
	private Dialogs81() {
	}//no inst

	//Switch
	public static DMDialog editSwitch180andAD2(JFrame parent, SnmpSession session) {
		// Starts from editSwitchBase, which has already added General, Syslog, Image, Tftp,
		// TrapHosts, Diag and Radius and set the title. This builder then appends Trunks, Diag2
		// and Mirror in that order. Its Diag2 list leaves out tcpStatHalfOpens, which the other
		// two switch builders include.
		DMDialog dlg = editSwitchBase(parent, session);

		//Trunks
		final String[] trunkHdr = { "trunkGroupNewCfgIndex", "trunkGroupNewCfgPorts", "trunkGroupNewCfgState" };
		// AddMembershipTable gets the full column list and three more object names: the ports
		// column, which is also the second entry of trunkHdr, and the add-port and remove-port
		// objects, which are not listed as columns. The same four-argument shape is used for every
		// trunk and VLAN table in this class.
		AddMembershipTable trunks = new AddMembershipTable(trunkHdr, "trunkGroupNewCfgPorts", "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort");
		// The limit is given as the name of an object, trunkGroupTableMaxSize, not as a count.
		// Every setMaxSize call in this class follows that pattern.
		trunks.setMaxSize("trunkGroupTableMaxSize");
		// Insert keys on trunkGroupNewCfgIndex, the first column. The leading 1 is passed through
		// as written, and it differs from the 2 that setDelete receives on the next lines.
		trunks.setInsert(1, "trunkGroupNewCfgIndex");
		// The insert form is supplied as a class object, not an instance. All three trunk panels
		// in this class pass the same TrunkInsert8 class, so a change to that form reaches every
		// switch dialog.
		trunks.setInsertFormClass(TrunkInsert8.class);
		trunks.setDelete(2, "trunkGroupNewCfgDelete");
		// Here both name arguments are trunkGroupNewCfg. Elsewhere in the class the pair differs,
		// for example agNewCfgTrapHost with agCurCfgTrapHost, or dot1dStpPort with stpConfig. When
		// adding a panel, copy the pair from a matching panel rather than assuming the two are
		// always equal.
		dlg.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//Diagnostics
		final String[] diagHdr = { "ftpSlbStatTotal", "ftpNatStatTotal", "-", "tcpStatCurConns", "-", "dnsStatInGoodDnsRequests", "dnsStatInBadDnsRequests", "-", "slbStatMaintBackupServActs", "slbStatMaintOverflowServActs", "-", "arpStatEntries", "arpStatHighWater", "arpStatMaxEntries", "-", "routeStatEntries", "routeStatHighWater", "routeStatMaxEntries", "-", "vrrpStatInAdvers", "vrrpStatOutAdvers", "vrrpStatOutBadAdvers" };
		// The '-' entries stay in the array next to the object names and sit between groups of
		// related counters (FTP, TCP, DNS, maintenance, ARP, route and VRRP), as in every header
		// of this class that has them.
		EditForm diag = new EditForm(diagHdr);
		// Diag2 passes an empty first name and diag as the second, the same pair the base Diag
		// panel uses. The two panels differ only by their displayed names and lists.
		dlg.setAttr(diag, "Diag2", "", "diag");

		//Port Mirroring
		addPortMirroringTab(dlg);

		// Mirror was appended directly through addPortMirroringTab. Passing this dialog to the
		// same helper again, as editSwitchWithPortMirroring does for editSwitch, would call
		// setAttr for Mirror a second time.
		return dlg;
	}

	public static DMDialog editSwitchWithBWM(JFrame parent, SnmpSession session) {
		// Builds the same panels as editSwitch. The one difference is that trunkHdr gains
		// trunkGroupNewCfgBwmContract as a fourth column. No Mirror panel is added here;
		// editSwitchWithPortMirroringWithBWM wraps this builder to supply it.
		DMDialog dlg = editSwitchBase(parent, session);

		//Trunks
		final String[] trunkHdr = { "trunkGroupNewCfgIndex", "trunkGroupNewCfgPorts", "trunkGroupNewCfgState", "trunkGroupNewCfgBwmContract" };
		// The ports column named to AddMembershipTable is still the second entry, because the BWM
		// contract column was appended after the state column rather than inserted earlier.
		AddMembershipTable trunks = new AddMembershipTable(trunkHdr, "trunkGroupNewCfgPorts", "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort");
		trunks.setMaxSize("trunkGroupTableMaxSize");
		trunks.setInsert(1, "trunkGroupNewCfgIndex");
		trunks.setInsertFormClass(TrunkInsert8.class);
		trunks.setDelete(2, "trunkGroupNewCfgDelete");
		dlg.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//Diagnostics
		final String[] diagHdr = { "ftpSlbStatTotal", "ftpNatStatTotal", "-", "tcpStatCurConns", "tcpStatHalfOpens", "-", "dnsStatInGoodDnsRequests", "dnsStatInBadDnsRequests", "-", "slbStatMaintBackupServActs", "slbStatMaintOverflowServActs", "-", "arpStatEntries", "arpStatHighWater", "arpStatMaxEntries", "-", "routeStatEntries", "routeStatHighWater", "routeStatMaxEntries", "-", "vrrpStatInAdvers", "vrrpStatOutAdvers", "vrrpStatOutBadAdvers" };
		// This Diag2 list matches editSwitch exactly and differs from editSwitch180andAD2 only by
		// tcpStatHalfOpens after tcpStatCurConns.
		EditForm diag = new EditForm(diagHdr);
		dlg.setAttr(diag, "Diag2", "", "diag");

		return dlg;
	}

	public static DMDialog editSwitch(JFrame parent, SnmpSession session) {
		// The plain switch builder: base panels, then Trunks with the three-column list, then
		// Diag2 including tcpStatHalfOpens. editSwitchWithPortMirroring calls it and appends
		// Mirror.
		DMDialog dlg = editSwitchBase(parent, session);

		//Trunks
		final String[] trunkHdr = { "trunkGroupNewCfgIndex", "trunkGroupNewCfgPorts", "trunkGroupNewCfgState" };
		AddMembershipTable trunks = new AddMembershipTable(trunkHdr, "trunkGroupNewCfgPorts", "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort");
		trunks.setMaxSize("trunkGroupTableMaxSize");
		trunks.setInsert(1, "trunkGroupNewCfgIndex");
		trunks.setInsertFormClass(TrunkInsert8.class);
		trunks.setDelete(2, "trunkGroupNewCfgDelete");
		// The trunk setup here is identical to editSwitch180andAD2. A change to trunk columns or
		// insert handling has to be repeated in all three switch builders.
		dlg.setAttr(trunks, "Trunks", "trunkGroupNewCfg", "trunkGroupNewCfg");

		//Diagnostics
		final String[] diagHdr = { "ftpSlbStatTotal", "ftpNatStatTotal", "-", "tcpStatCurConns", "tcpStatHalfOpens", "-", "dnsStatInGoodDnsRequests", "dnsStatInBadDnsRequests", "-", "slbStatMaintBackupServActs", "slbStatMaintOverflowServActs", "-", "arpStatEntries", "arpStatHighWater", "arpStatMaxEntries", "-", "routeStatEntries", "routeStatHighWater", "routeStatMaxEntries", "-", "vrrpStatInAdvers", "vrrpStatOutAdvers", "vrrpStatOutBadAdvers" };
		EditForm diag = new EditForm(diagHdr);
		dlg.setAttr(diag, "Diag2", "", "diag");

		return dlg;
	}

	private static DMDialog editSwitchBase(JFrame parent, SnmpSession session) {
		// Shared first half of every switch dialog in this class. It sets the title Switch before
		// returning, and its callers only append panels after it, so all switch variants carry the
		// same title and the same seven leading panels.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "sysDescr", "sysUpTime", "sysName", "sysLocation", "sysContact", "agRtcDate", "agRtcTime", "agNewCfgHttpServerPort", "agNewCfgLoginBanner", "agNewCfgSmtpHost", "-", "hwPartNumber", "hwRevision", "hwPowerSupplyStatus", "hwRedundantPSPresent", "hwRedundantPSStatus", "hwSensor1Temp", "hwSensor2Temp", "hwSensor3Temp", "hwSensor4Temp" };
		// General and Syslog both use EditSwitchGeneral rather than EditForm. The General list
		// combines system identity, clock, HTTP port, login banner and SMTP host with hardware and
		// sensor readings after the '-' entry, yet both names passed to setAttr are hw.
		EditSwitchGeneral gen = new EditSwitchGeneral(generalHdr);
		dlg.setAttr(gen, "General", "hw", "hw");

		//Syslog
		final String[] syslogHdr = { "agNewCfgSyslogHost", "agNewCfgSyslog2Host", "agNewCfgSyslogFac", "agNewCfgSyslog2Fac" };
		EditSwitchGeneral syslog = new EditSwitchGeneral(syslogHdr);
		// Syslog lists two hosts and two facilities. It uses agNewCfg for both names, the same
		// prefix that starts each of its fields.
		dlg.setAttr(syslog, "Syslog", "agNewCfg", "agNewCfg");

		//Image
		final String[] imageHdr = { "agSoftwareVersion", "agEnabledSwFeatures", "agBootVer", "agImage1Ver", "agImage2Ver", "agImageForNxtReset", "agConfigForNxtReset", "agNewCfgBootp", "-", "agApplyPending" };
		EditForm im = new EditForm(imageHdr);
		// Image shows software and boot versions, the image and configuration chosen for the next
		// reset, and the bootp setting. After a '-' entry it shows agApplyPending.
		dlg.setAttr(im, "Image", "ag", "ag");

		//TFTP
		final String[] tftpHdr = { "agTftpServer", "agTftpCfgFileName", "agTftpDumpFileName", "agTftpImageFileName", "agTftpImage", "agTftpAction", "agTftpLastActionStatus" };
		// TFTP gets its own class, EditTftp. It covers the server, three file names, the image
		// selector, the action object and the status of the last action.
		EditTftp tftp = new EditTftp(tftpHdr);
		dlg.setAttr(tftp, "Tftp", "agTftp", "agTftp");

		//Trap Hosts
		final String[] trapHdr = { "agNewCfgTrapHostIpAddr.1", "agNewCfgTrapHostCommString.1", "agNewCfgTrapHostIpAddr.2", "agNewCfgTrapHostCommString.2", "snmpEnableAuthenTraps" };
		// Trap hosts are addressed through fixed instance suffixes .1 and .2, so the form lists
		// two trap host address and community pairs. A third host would need its own pair of
		// suffixed names, and snmpEnableAuthenTraps follows them.
		EditForm hosts = new EditForm(trapHdr);
		// The second name, agCurCfgTrapHost, differs from the first, agNewCfgTrapHost. This is one
		// of the few panels in the base builder where the two names differ.
		dlg.setAttr(hosts, "TrapHosts", "agNewCfgTrapHost", "agCurCfgTrapHost");

		//Diagnostics
		final String[] diagHdr = { "memStatsAllocs", "memStatsFrees", "memStatsAllocFails", "memStatsBytesCurr", "memStatsBytesHiwat", "memStatsPoolBytes", "memStatsLargest", "-", "pktStatsAllocs", "pktStatsFrees", "pktStatsAllocFails", "pktStatsMediums", "pktStatsJumbos", "pktStatsSmalls" };
		// Memory allocation statistics and packet buffer statistics, separated by a '-' entry.
		// Like Diag2, this panel passes an empty first name with diag as the second.
		EditForm diag = new EditForm(diagHdr);
		dlg.setAttr(diag, "Diag", "", "diag");

		//Radius Authentication
		final String[] radiusHdr = { "radNewCfgPrimaryIpAddr", "radNewCfgSecondaryIpAddr", "radNewCfgPort", "radNewCfgTimeout", "radNewCfgRetries", "radNewCfgState", "radNewCfgAuthenString" };
		EditForm radius = new EditForm(radiusHdr);
		// Radius covers the primary and secondary server addresses, port, timeout, retries, state
		// and authentication string, and uses radNewCfg for both names.
		dlg.setAttr(radius, "Radius", "radNewCfg", "radNewCfg");

		// The title is set here, before any variant adds its panels. Callers that append Trunks,
		// Diag2 or Mirror never call setTitle again.
		dlg.setTitle("Switch");
		return dlg;
	}

	public static DMDialog editSwitchWithPortMirroring(JFrame parent, SnmpSession session) {
		// Builds on editSwitch and appends Mirror, giving the base panels, Trunks, Diag2 and
		// Mirror in that order.
		DMDialog dlg = editSwitch(parent, session);
		addPortMirroringTab(dlg);
		return dlg;
	}

	public static DMDialog editSwitchWithPortMirroringWithBWM(JFrame parent, SnmpSession session) {
		// Same as editSwitchWithPortMirroring, but on top of editSwitchWithBWM, so the trunk table
		// also carries the BWM contract column.
		DMDialog dlg = editSwitchWithBWM(parent, session);
		addPortMirroringTab(dlg);
		return dlg;
	}

	private static void addPortMirroringTab(DMDialog dlg) {
		// Mirror shows state, monitoring port, mirrored port and monitored traffic. Because it is
		// appended last, it always follows whatever panels the caller already added. Three switch
		// builders use it.
		final String[] pmHdr = { "pmNewCfgState", "pmNewCfgMonitoringPort", "pmNewCfgMirroredPort", "pmNewCfgMonitoredTraffic" };
		EditForm mirror = new EditForm(pmHdr);
		dlg.setAttr(mirror, "Mirror", "pmNewCfg", "pmNewCfg");
	}

	//Port
	public static DMDialog editPort180(JFrame parent, SnmpSession session) {
		// Adds General and Port, then hands off to addCommonPortPanels for Spanning Tree,
		// Filtering and the title. Its Port list is the same as in editPort, entry for entry.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		// Called last, so Spanning Tree and Filtering always follow General and Port, and the
		// title Port is set after all panels are in place.
		addCommonPortPanels(dlg);
		return dlg;
	}

	public static DMDialog editPortWithBWM(JFrame parent, SnmpSession session) {
		// Identical to editPort except that agPortNewCfgBwmContract is inserted after the last '-'
		// entry, just before agPortNewCfgDiscardNonIPs.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgBwmContract", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels(dlg);
		return dlg;
	}

	public static DMDialog editPort(JFrame parent, SnmpSession session) {
		// Same General and Port lists as editPort180. A change to either list has to be made in
		// both builders to keep them alike.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels(dlg);
		return dlg;
	}

	public static DMDialog editPortForAD2(JFrame parent, SnmpSession session) {
		// This Port list adds agPortNewCfgPrefLink and agPortNewCfgBackLink right after the state
		// field, and it leaves out the GigEth group. Of the six port builders, only this one has
		// no GigEth entries.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels(dlg);
		return dlg;
	}

	public static DMDialog editPortForAD3WithBWM(JFrame parent, SnmpSession session) {
		// The longest Port list of the six, at 19 entries including separators. It has the
		// preferred and backup link fields, the GigEth group, and the BWM contract before the
		// discard flag.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgBwmContract", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels(dlg);
		return dlg;
	}

	public static DMDialog editPortForAD3(JFrame parent, SnmpSession session) {
		// The same as editPortForAD3WithBWM without agPortNewCfgBwmContract, giving 18 entries.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "agPortNewCfgPortName", "portInfoMode", "portInfoFlowCtrl", "portInfoLink", "portInfoSpeed", "ifDescr", "ifType", "ifMtu", "ifPhysAddress", "ifOperStatus", "ifLastChange", "ifSpeed", "ifLinkUpDownTrapEnable" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "agPortNewCfg", "agPortNewCfg");

		//Port
		final String[] portHdr = { "agPortNewCfgState", "agPortNewCfgPrefLink", "agPortNewCfgBackLink", "agPortNewCfgVlanTag", "agPortNewCfgPVID", "-", "agPortNewCfgGigEthAutoNeg", "agPortNewCfgGigEthFctl", "-", "agPortNewCfgFastEthAutoNeg", "agPortNewCfgFastEthSpeed", "agPortNewCfgFastEthMode", "agPortNewCfgFastEthFctl", "-", "agPortNewCfgStp", "agPortNewCfgRmon", "-", "agPortNewCfgDiscardNonIPs" };
		EditForm port = new EditForm(portHdr);
		dlg.setAttr(port, "Port", "agPortNewCfg", "agPortNewCfg");

		addCommonPortPanels(dlg);
		return dlg;
	}

	/**
	 * Appends Spanning Tree and Filtering to a port dialog and sets its title to Port. All six
	 * port builders call it as their final step, so any change here changes every port dialog.
	 */
	private static void addCommonPortPanels(DMDialog dlg) {
		//Spanning Tree
		final String[] stpHdr = { "dot1dStpPortPriority", "dot1dStpPortState", "dot1dStpPortPathCost", "dot1dStpPortDesignatedRoot", "dot1dStpPortDesignatedCost", "dot1dStpPortDesignatedBridge", "dot1dStpPortDesignatedPort", "dot1dStpPortForwardTransitions" };
		// WideEdit receives 70 here and in the bridge Spanning Tree panel, and 20 in the VRRP
		// General panel. The number is passed through unchanged. The names dot1dStpPort and
		// stpConfig differ for this panel.
		WideEdit stp = new WideEdit(stpHdr, 70);
		dlg.setAttr(stp, "Spanning Tree", "dot1dStpPort", "stpConfig");

		//Filtering
		final String[] fltHdr = { "fltNewCfgPortState", "fltNewCfgPortFiltBmap" };
		// fltNewCfgPortFiltBmap appears both as a column and as the bitmap argument, next to the
		// add-rule and remove-rule objects. This follows the same membership pattern
		// AddMembershipTable uses for ports.
		EditFiltersForPortForm flt = new EditFiltersForPortForm(fltHdr, "fltNewCfgPortFiltBmap", "fltNewCfgPortAddFiltRule", "fltNewCfgPortRemFiltRule");
		dlg.setAttr(flt, "Filtering", "fltNewCfgPort", "fltNewCfgPort");

		// The title is set last, after both shared panels, so callers must not set their own title
		// before this call if they expect Port to stand.
		dlg.setTitle("Port");
	}

	//Bridge
	public static DMDialog editBridge(JFrame parent, SnmpSession session) {
		// Bridge dialog with three panels. General shows base bridge data and, after a '-' entry,
		// the aging time and learned-entry discards.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "dot1dBaseBridgeAddress", "dot1dBaseNumPorts", "dot1dBaseType", "-", "dot1dTpAgingTime", "dot1dTpLearnedEntryDiscards" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "dot1dBase", "dot1dBase");

		//Spanning Tree
		final String[] stpHdr = { "agNewCfgSpanningTree", "dot1dStpProtocolSpecification", "dot1dStpPriority", "dot1dStpTimeSinceTopologyChange", "dot1dStpTopChanges", "dot1dStpDesignatedRoot", "dot1dStpRootCost", "dot1dStpRootPort", "dot1dStpMaxAge", "dot1dStpHelloTime", "dot1dStpForwardDelay", "dot1dStpBridgeMaxAge", "dot1dStpBridgeHelloTime", "dot1dStpBridgeForwardDelay" };
		// Spanning Tree mixes agNewCfgSpanningTree with the dot1dStp objects and uses the same
		// WideEdit value 70 as the port Spanning Tree panel.
		WideEdit stp = new WideEdit(stpHdr, 70);
		dlg.setAttr(stp, "Spanning Tree", "dot1dStp", "dot1dStp");

		//Forwarding
		final String[] fdbHdr = { "dot1dTpFdbStatus", "dot1dTpFdbAddress", "dot1dTpFdbPort" };
		// Forwarding has no setInsert, setDelete or setMaxSize call, unlike the configuration
		// tables in this class that allow adding and removing rows.
		EditTable fdb = new EditTable(fdbHdr);
		dlg.setAttr(fdb, "Forwarding", "dot1dTpFdb", "dot1dTpFdb");

		dlg.setTitle("Bridge");
		return dlg;
	}

	//Virtual LAN
	public static DMDialog editVLAN180andAD2(JFrame parent, SnmpSession session) {
		// The only VLAN panel is attached with a null display name. Each VLAN builder adds exactly
		// one panel, and VLAN builders are the only callers in this class that pass null there.
		DMDialog dlg = new DMDialog(parent, session);
		//VLAN
		final String[] vlanHdr = { "vlanNewCfgVlanId", "vlanNewCfgVlanName", "vlanNewCfgPorts", "vlanNewCfgState", "vlanNewCfgJumbo" };
		// Port membership works as in the trunk tables: vlanNewCfgPorts is both a column and the
		// membership argument, and the add-port and remove-port objects are given separately.
		AddMembershipTable vlan = new AddMembershipTable(vlanHdr, "vlanNewCfgPorts", "vlanNewCfgAddPort", "vlanNewCfgRemovePort");
		// The limit object here is vlanMaxEnt, which does not follow the TableMaxSize naming used
		// by the trunk, SLB and GSLB tables.
		vlan.setMaxSize("vlanMaxEnt");
		vlan.setInsert(1, "vlanNewCfgVlanId");
		// All three VLAN builders share VLANInsert8 as the insert form class.
		vlan.setInsertFormClass(VLANInsert8.class);
		vlan.setDelete(2, "vlanNewCfgDelete");
		dlg.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

		dlg.setTitle("Virtual LAN");

		return dlg;
	}

	public static DMDialog editVLANWithBWM(JFrame parent, SnmpSession session) {
		// Identical to editVLAN except that vlanNewCfgBwmContract is appended as a sixth column
		// after the jumbo flag.
		DMDialog dlg = new DMDialog(parent, session);
		//VLAN
		final String[] vlanHdr = { "vlanNewCfgVlanId", "vlanNewCfgVlanName", "vlanNewCfgPorts", "vlanNewCfgState", "vlanNewCfgJumbo", "vlanNewCfgBwmContract" };
		AddMembershipTable vlan = new AddMembershipTable(vlanHdr, "vlanNewCfgPorts", "vlanNewCfgAddPort", "vlanNewCfgRemovePort");
		vlan.setMaxSize("vlanMaxEnt");
		vlan.setInsert(1, "vlanNewCfgVlanId");
		vlan.setInsertFormClass(VLANInsert8.class);
		vlan.setDelete(2, "vlanNewCfgDelete");
		dlg.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

		dlg.setTitle("Virtual LAN");

		return dlg;
	}

	public static DMDialog editVLAN(JFrame parent, SnmpSession session) {
		// Same column list and setup as editVLAN180andAD2. The two differ only by method name.
		DMDialog dlg = new DMDialog(parent, session);
		//VLAN
		final String[] vlanHdr = { "vlanNewCfgVlanId", "vlanNewCfgVlanName", "vlanNewCfgPorts", "vlanNewCfgState", "vlanNewCfgJumbo" };
		AddMembershipTable vlan = new AddMembershipTable(vlanHdr, "vlanNewCfgPorts", "vlanNewCfgAddPort", "vlanNewCfgRemovePort");
		vlan.setMaxSize("vlanMaxEnt");
		vlan.setInsert(1, "vlanNewCfgVlanId");
		vlan.setInsertFormClass(VLANInsert8.class);
		vlan.setDelete(2, "vlanNewCfgDelete");
		dlg.setAttr(vlan, null, "vlanNewCfg", "vlanNewCfg");

		dlg.setTitle("Virtual LAN");

		return dlg;
	}

	//IP Routing
	public static DMDialog editIP(JFrame parent, SnmpSession session) {
		// IP dialog with seven panels: General, Interfaces, Routes, Gateways, DNS, RIP, Ports and
		// Static Routes. General uses ipFwdNewCfg for the first name and ip for the second.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "ipFwdNewCfgState", "ipFwdNewCfgLocalSubnet", "ipFwdNewCfgLocalMask", "ipFwdNewCfgDirectedBcast", "ipNewCfgGwMetric", "arpNewCfgReARPPeriod" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "ipFwdNewCfg", "ip");

		//Interfaces
		final String[] interfacesHdr = { "ipNewCfgIntfIndex", "ipNewCfgIntfAddr", "ipNewCfgIntfMask", "ipNewCfgIntfBroadcast", "ipNewCfgIntfVlan", "ipNewCfgIntfState" };
		// Interfaces table with a limit, insert keyed on the interface index, and delete through
		// ipNewCfgIntfDelete.
		EditTable interfaces = new EditTable(interfacesHdr);
		interfaces.setMaxSize("ipInterfaceTableMax");
		interfaces.setInsert(1, "ipNewCfgIntfIndex");
		interfaces.setDelete(2, "ipNewCfgIntfDelete");
		dlg.setAttr(interfaces, "Interfaces", "ipNewCfgIntf", "ipNewCfgIntf");

		//Routes
		final String[] routesHdr = { "ipRouteDest", "ipRouteIfIndex", "ipRouteNextHop", "ipRouteType", "ipRouteProto", "ipRouteAge", "ipRouteMask" };
		// Routes is a table with no insert, delete or limit set, over the standard route entries.
		EditTable routes = new EditTable(routesHdr);
		String[] routesKey = { "ipRouteDest", "ipRouteNextHop", "ipRouteMask" };
		dlg.setAttr(routes, "Routes", "ipRoute", "ipRoute");

		//Gateways
		final String[] gatewaysHdr = { "ipNewCfgGwIndex", "ipNewCfgGwAddr", "ipNewCfgGwInterval", "ipNewCfgGwRetry", "ipNewCfgGwState", "ipNewCfgGwArp" };
		// Gateways follow the interface pattern: limit object ipGatewayTableMax, insert keyed on
		// the gateway index, delete through ipNewCfgGwDelete.
		EditTable gateways = new EditTable(gatewaysHdr);
		gateways.setMaxSize("ipGatewayTableMax");
		gateways.setInsert(1, "ipNewCfgGwIndex");
		gateways.setDelete(2, "ipNewCfgGwDelete");
		dlg.setAttr(gateways, "Gateways", "ipNewCfgGw", "ipNewCfgGw");

		//DNS
		final String[] dnsHdr = { "dnsNewCfgPrimaryIpAddr", "dnsNewCfgSecondaryIpAddr", "dnsNewCfgDomainName" };
		// DNS lists the primary and secondary server addresses and the domain name.
		EditForm dns = new EditForm(dnsHdr);
		dlg.setAttr(dns, "DNS", "dnsNewCfg", "dnsNewCfg");

		//RIP
		final String[] ripHdr = { "ripNewCfgState", "ripNewCfgListen", "ripNewCfgSupply", "ripNewCfgDefListen", "ripNewCfgStaticSupply", "ripNewCfgPoisonReverse", "ripNewCfgUpdatePeriod" };
		// RIP lists state, listen and supply flags, default listen, static supply, poison reverse
		// and update period.
		EditForm rip = new EditForm(ripHdr);
		dlg.setAttr(rip, "RIP", "ripNewCfg", "ripNewCfg");

		//Ports
		final String[] portsHdr = { "ipFwdNewCfgPortIndex", "ipFwdNewCfgPortState" };
		// Per-port forwarding state. No insert or delete is configured, so rows come only from the
		// device.
		EditTable ports = new EditTable(portsHdr);
		dlg.setAttr(ports, "Ports", "ipFwdNewCfgPort", "ipFwdNewCfgPort");

		//Static Route
		final String[] staticHdr = { "ipNewCfgStaticRouteIndx", "ipNewCfgStaticRouteDestIp", "ipNewCfgStaticRouteMask", "ipNewCfgStaticRouteGateway", "ipNewCfgStaticRouteInterface" };
		// Static routes get insert and delete but no setMaxSize. Delete uses
		// ipNewCfgStaticRouteAction rather than an object ending in Delete, as every other delete
		// column in this class does.
		EditTable staticRoute = new EditTable(staticHdr);
		staticRoute.setInsert(1, "ipNewCfgStaticRouteIndx");
		staticRoute.setDelete(2, "ipNewCfgStaticRouteAction");
		dlg.setAttr(staticRoute, "Static Routes", "ipNewCfgStaticRoute", "ipNewCfgStaticRoute");

		dlg.setTitle("IP Routing");
		return dlg;
	}

	//Server Load Balancing
	public static DMDialog editSLB180andAD2(JFrame parent, SnmpSession session) {
		// Starts from editSLBbase, which has already added General, RealGroups, Ports and
		// Synchronization and set the title. This builder appends RealServers, LoadBalance and
		// VirtualServers. Its real server list has 13 columns and no cookie or exclude-string
		// columns.
		DMDialog dlg = editSLBbase(parent, session);
		//Real Servers
		final String[] realServersHdr = { "slbNewCfgRealServerIndex",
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
			"slbNewCfgRealServerSubmac" };
		// AddUrlPathMembershipTable gets the URL bitmap object and the add-URL and remove-URL
		// objects, following the same membership pattern as the port tables.
		AddUrlPathMembershipTable realServers = new AddUrlPathMembershipTable(realServersHdr, "slbNewCfgRealServerUrlBmap", "slbNewCfgRealServerAddUrl", "slbNewCfgRealServerRemUrl");
		realServers.setMaxSize("slbRealServerMaxSize");
		realServers.setInsert(1, "slbNewCfgRealServerIndex");
		realServers.setDelete(2, "slbNewCfgRealServerDelete");
		dlg.setAttr(realServers, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//LoadBalance
		final String[] loadBalanceHdr = { "slbNewCfgSyncFilt", "slbNewCfgSyncPort", "slbNewCfgSyncVrrp", "slbNewCfgSyncPip",
			"slbNewCfgVirtMatrixArch" };
		// The five LoadBalance fields are the sync flags and the virtual matrix architecture
		// setting.
		EditForm loadBalance = new EditForm(loadBalanceHdr);
		dlg.setAttr(loadBalance, "LoadBalance", "slbNewCfgGen", "slbNewCfgGen");

		//Virtual Servers
		final String[] virtualServersHdr = { "slbNewCfgVirtServerIndex",
			"slbNewCfgVirtServerIpAddress",
			"slbNewCfgVirtServerState",
			"slbNewCfgVirtServerLayer3Only",
			"slbNewCfgVirtServerDname",
			"slbNewCfgVirtServerFtpParsing" };
		// The string names editVirtual_Services180andAD2 in this class. Keep the two in step if
		// either is renamed, as the existing note on the BWM variant explains for its pair.
		VServerTable virtualServers = new VServerTable(virtualServersHdr, "editVirtual_Services180andAD2");
		virtualServers.setMaxSize("slbVirtServerTableMaxSize");
		virtualServers.setInsert(1, "slbNewCfgVirtServerIndex");
		virtualServers.setDelete(2, "slbNewCfgVirtServerDelete");
		dlg.setAttr(virtualServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return dlg;
	}

	public static DMDialog editSLBWithBWM(JFrame parent, SnmpSession session) {
		// Same panel order as editSLB180andAD2. The real server list adds cookie, exclude string
		// and URL bitmap columns, and the virtual server list adds the cookie, URI, hash-length
		// and header-name columns, ending with slbNewCfgVirtServerBwmContract.
		DMDialog dlg = editSLBbase(parent, session);
		//Real Servers
		final String[] realServersHdr = { "slbNewCfgRealServerIndex",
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
			"slbNewCfgRealServerUrlBmap" };
		// Same membership arguments as in the other SLB builders. Here the URL bitmap object is
		// also the last listed column.
		AddUrlPathMembershipTable realServers = new AddUrlPathMembershipTable(realServersHdr, "slbNewCfgRealServerUrlBmap", "slbNewCfgRealServerAddUrl", "slbNewCfgRealServerRemUrl");
		realServers.setMaxSize("slbRealServerMaxSize");
		realServers.setInsert(1, "slbNewCfgRealServerIndex");
		realServers.setDelete(2, "slbNewCfgRealServerDelete");
		dlg.setAttr(realServers, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//LoadBalance
		final String[] loadBalanceHdr = { "slbNewCfgSyncFilt", "slbNewCfgSyncPort", "slbNewCfgSyncVrrp", "slbNewCfgSyncPip",
			"slbNewCfgVirtMatrixArch" };
		EditForm loadBalance = new EditForm(loadBalanceHdr);
		dlg.setAttr(loadBalance, "LoadBalance", "slbNewCfg", "slbNewCfg");

		//Virtual Servers
		final String[] virtualServersHdr = { "slbNewCfgVirtServerIndex",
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
			"slbNewCfgVirtServerBwmContract" };
		// The string matches editVirtual_ServicesWithBWM, so the service table opened from here has
		// the slbNewCfgVirtServiceBwmContract column.
		VServerTable virtualServers = new VServerTable(virtualServersHdr, "editVirtual_ServicesWithBWM");
		// Virtual server limit, insert and delete are the same in all three SLB builders.
		virtualServers.setMaxSize("slbVirtServerTableMaxSize");
		virtualServers.setInsert(1, "slbNewCfgVirtServerIndex");
		virtualServers.setDelete(2, "slbNewCfgVirtServerDelete");
		dlg.setAttr(virtualServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return dlg;
	}

	public static DMDialog editSLB(JFrame parent, SnmpSession session) {
		// The real server list matches editSLBWithBWM exactly. The virtual server list ends with
		// slbNewCfgVirtServerResponseCount instead of the BWM contract.
		DMDialog dlg = editSLBbase(parent, session);
		//Real Servers
		final String[] realServersHdr = { "slbNewCfgRealServerIndex",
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
			"slbNewCfgRealServerUrlBmap" };
		AddUrlPathMembershipTable realServers = new AddUrlPathMembershipTable(realServersHdr, "slbNewCfgRealServerUrlBmap", "slbNewCfgRealServerAddUrl", "slbNewCfgRealServerRemUrl");
		realServers.setMaxSize("slbRealServerMaxSize");
		realServers.setInsert(1, "slbNewCfgRealServerIndex");
		realServers.setDelete(2, "slbNewCfgRealServerDelete");
		dlg.setAttr(realServers, "RealServers", "slbNewCfgRealServer", "slbNewCfgRealServer");

		//LoadBalance
		final String[] loadBalanceHdr = { "slbNewCfgSyncFilt", "slbNewCfgSyncPort", "slbNewCfgSyncVrrp", "slbNewCfgSyncPip",
			"slbNewCfgVirtMatrixArch" };
		EditForm loadBalance = new EditForm(loadBalanceHdr);
		dlg.setAttr(loadBalance, "LoadBalance", "slbNewCfg", "slbNewCfg");

		//Virtual Servers
		final String[] virtualServersHdr = { "slbNewCfgVirtServerIndex",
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
			"slbNewCfgVirtServerResponseCount" };
		// The string names editVirtual_Services, the service builder without the BWM contract
		// column, and must track that method's name.
		VServerTable virtualServers = new VServerTable(virtualServersHdr, "editVirtual_Services");
		virtualServers.setMaxSize("slbVirtServerTableMaxSize");
		virtualServers.setInsert(1, "slbNewCfgVirtServerIndex");
		virtualServers.setDelete(2, "slbNewCfgVirtServerDelete");
		dlg.setAttr(virtualServers, "VirtualServers", "slbNewCfgVirtServer", "slbNewCfgVirtServer");

		return dlg;
	}

	private static DMDialog editSLBbase(JFrame parent, SnmpSession session) {
		// Shared first half of the three SLB editors. It adds General, RealGroups, Ports and
		// Synchronization and sets the title, and the callers then append their variant panels.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "slbNewCfgGlobalControl", "slbNewCfgDirectMode", "slbNewCfgImask", "slbNewCfgMnet", "slbNewCfgMmask", "slbNewCfgRadiusAuthenString", "slbNewCfgPmask", "slbNewCfgGrace" };
		// General uses EditSblGeneral, a class not used anywhere else in this class. It covers
		// global control, direct mode, the masks and network, the RADIUS string and grace.
		EditSblGeneral gen = new EditSblGeneral(generalHdr);
		dlg.setAttr(gen, "General", "slbNewCfg", "slbNewCfg");

		//Real Groups
		final String[] realGroupsHdr = { "slbNewCfgGroupIndex", "slbNewCfgGroupName", "slbNewCfgGroupMetric", "slbNewCfgGroupBackupServer", "slbNewCfgGroupHealthCheckLayer", "slbNewCfgGroupHealthCheckUrl", "slbNewCfgGroupRealServers", "slbNewCfgGroupRealThreshold", "slbNewCfgGroupBackupGroup" };
		// Real groups membership is kept in slbNewCfgGroupRealServers, with separate add-server
		// and remove-server objects. This matches the argument order of the other membership
		// tables.
		RealGroupsTable realGroups = new RealGroupsTable(realGroupsHdr, "slbNewCfgGroupRealServers", "slbNewCfgGroupAddServer", "slbNewCfgGroupRemoveServer");
		realGroups.setMaxSize("slbGroupTableMaxSize");
		realGroups.setInsert(1, "slbNewCfgGroupIndex");
		realGroups.setDelete(2, "slbNewCfgGroupDelete");
		dlg.setAttr(realGroups, "RealGroups", "slbNewCfgGroup", "slbNewCfgGroup");

		//Ports
		final String[] portsHdr = { "slbNewCfgPortIndex", "slbNewCfgPortProxyIpAddr", "slbNewCfgPortSlbState", "slbNewCfgPortSlbHotStandby", "slbNewCfgPortSlbInterSwitch", "slbNewCfgPortSlbPipState" };
		// SLB ports allow insert and delete but have no limit object.
		EditTable ports = new EditTable(portsHdr);
		ports.setInsert(1, "slbNewCfgPortIndex");
		ports.setDelete(2, "slbNewCfgPortDelete");
		dlg.setAttr(ports, "Ports", "slbNewCfgPort", "slbNewCfgPort");

		//Synchronization
		final String[] synchronizationHdr = { "slbNewCfgPeerIndex", "slbNewCfgPeerIpAddr", "slbNewCfgPeerState" };
		// Synchronization peers: index, address and state, with insert and delete and no limit.
		EditTable synchronization = new EditTable(synchronizationHdr);
		synchronization.setInsert(1, "slbNewCfgPeerIndex");
		synchronization.setDelete(2, "slbNewCfgPeerDelete");
		dlg.setAttr(synchronization, "Synchronization", "slbNewCfgPeer", "slbNewCfgPeer");

		// Set before the callers append their panels. No SLB builder sets the title again.
		dlg.setTitle("Server Load Balancing");
		return dlg;
	}

	//Global Server Load Balancing
	public static DMDialog editGSLB(JFrame parent, SnmpSession session) {
		// Four panels: General, Remote Sites, Lookup and Network Preferences, and then the title.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "gslbNewCfgGenState", "gslbNewCfgGenDnsHandoff", "gslbNewCfgGenDnsTTL", "gslbNewCfgGenHttpRedirect", "gslbNewCfgGenDnsLocalPref", "gslbNewCfgGenRemSiteUpdateInterval", "gslbNewCfgGenMinco", "gslbNewCfgGenOne", "gslbNewCfgGenUsern", "gslbNewCfgGenGeo", "-", "gslbStatMaintInGoodSiteUpdates", "gslbStatMaintInBadSiteUpdates" };
		EditForm gen = new EditForm(generalHdr);
		// General uses gslbStatMaintIn for both names, although most of its fields are
		// gslbNewCfgGen settings. Two site-update counters follow a '-' entry.
		dlg.setAttr(gen, "General", "gslbStatMaintIn", "gslbStatMaintIn");

		//Remote Sites
		final String[] remoteSitesHdr = { "gslbNewCfgRemSiteIndx", "gslbNewCfgRemSitePrimaryIp", "gslbNewCfgRemSiteSecondaryIp", "gslbNewCfgRemSiteState", "gslbNewCfgRemSiteUpdate" };
		// Remote sites have a limit, insert keyed on gslbNewCfgRemSiteIndx, and delete.
		EditTable remoteSites = new EditTable(remoteSitesHdr);
		remoteSites.setMaxSize("gslbRemSiteTableMaxSize");
		remoteSites.setInsert(1, "gslbNewCfgRemSiteIndx");
		remoteSites.setDelete(2, "gslbNewCfgRemSiteDelete");
		dlg.setAttr(remoteSites, "Remote Sites", "gslbNewCfgRemSite", "gslbNewCfgRemSite");

		//Lookup
		final String[] lookupHdr = { "gslbNewCfgGenLookups", "gslbNewCfgGenLookupDname" };
		EditForm lookup = new EditForm(lookupHdr);
		// Lookup holds two fields and uses gslbNewCfgGen for both names.
		dlg.setAttr(lookup, "Lookup", "gslbNewCfgGen", "gslbNewCfgGen");

		//Network Preferences
		final String[] networkPreferencesHdr = { "gslbNewCfgNetworkIndx", "gslbNewCfgNetworkSourceIp", "gslbNewCfgNetworkNetMask", "gslbNewCfgNetworkVip1", "gslbNewCfgNetworkVip2" };
		EditTable networkPreferences = new EditTable(networkPreferencesHdr);
		// Network preferences map a source IP and mask to two virtual IPs, with a limit, insert
		// and delete like Remote Sites.
		networkPreferences.setMaxSize("gslbNetworkTableMaxSize");
		networkPreferences.setInsert(1, "gslbNewCfgNetworkIndx");
		networkPreferences.setDelete(2, "gslbNewCfgNetworkDelete");
		dlg.setAttr(networkPreferences, "Network Preferences", "gslbNewCfgNetwork", "gslbNewCfgNetwork");

		dlg.setTitle("Global Server Load Balancing");
		return dlg;
	}

	//URL Parsing
	public static DMDialog editURLParsing180andAD2(JFrame parent, SnmpSession session) {
		// Builds all three panels itself rather than through editURLParsingBase. Its Redirection
		// list has four fields, without the no-cache, URI hash length and error message fields
		// that the base list adds.
		DMDialog dlg = new DMDialog(parent, session);
		//Expressions
		final String[] expressionsHdr = { "slbNewCfgUrlExpIndex", "slbNewCfgUrlExpression" };
		EditTable expressions = new EditTable(expressionsHdr);
		// Expressions allow insert and delete but have no limit, and the same setup appears in the
		// base builder.
		expressions.setInsert(1, "slbNewCfgUrlExpIndex");
		expressions.setDelete(2, "slbNewCfgUrlExpDelete");
		dlg.setAttr(expressions, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

		//Redirection
		final String[] redirectionHdr = { "slbNewCfgUrlRedirNonGetOrigSrv", "slbNewCfgUrlRedirCookieOrigSrv", "slbNewCfgUrlRedirHeader", "slbNewCfgUrlRedirHeaderName" };
		EditForm redirection = new EditForm(redirectionHdr);
		dlg.setAttr(redirection, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

		//Load Balance
		final String[] loadBalanceHdr = { "slbNewCfgUrlLbPathIndex", "slbNewCfgUrlLbPathString" };
		// The Load Balance panel setup here is the same as in the two builders that use the base.
		EditTable loadBalance = new EditTable(loadBalanceHdr);
		loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
		loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");
		dlg.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		dlg.setTitle("URL Parsing");
		return dlg;
	}

	public static DMDialog editURLParsingWithBWM(JFrame parent, SnmpSession session) {
		// The body is the same as editURLParsing: the base panels plus Load Balance. Load Balance
		// comes after the title has been set, so it is the last panel.
		DMDialog dlg = editURLParsingBase(parent, session);

		//Load Balance
		final String[] loadBalanceHdr = { "slbNewCfgUrlLbPathIndex", "slbNewCfgUrlLbPathString" };
		EditTable loadBalance = new EditTable(loadBalanceHdr);
		loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
		loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");
		dlg.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		return dlg;
	}

	public static DMDialog editURLParsing(JFrame parent, SnmpSession session) {
		// Identical to editURLParsingWithBWM. The two entry points produce the same dialog.
		DMDialog dlg = editURLParsingBase(parent, session);

		//Load Balance
		final String[] loadBalanceHdr = { "slbNewCfgUrlLbPathIndex", "slbNewCfgUrlLbPathString" };
		EditTable loadBalance = new EditTable(loadBalanceHdr);
		loadBalance.setInsert(1, "slbNewCfgUrlLbPathIndex");
		loadBalance.setDelete(2, "slbNewCfgUrlLbPathDelete");
		dlg.setAttr(loadBalance, "Load Balance", "slbNewCfgUrlLb", "slbNewCfgUrlLb");

		return dlg;
	}

	private static DMDialog editURLParsingBase(JFrame parent, SnmpSession session) {
		// Adds Expressions and the seven-field Redirection panel and sets the title. Callers
		// append Load Balance afterwards.
		DMDialog dlg = new DMDialog(parent, session);
		//Expressions
		final String[] expressionsHdr = { "slbNewCfgUrlExpIndex", "slbNewCfgUrlExpression" };
		EditTable expressions = new EditTable(expressionsHdr);
		expressions.setInsert(1, "slbNewCfgUrlExpIndex");
		expressions.setDelete(2, "slbNewCfgUrlExpDelete");
		dlg.setAttr(expressions, "Expressions", "slbNewCfgUrl", "slbNewCfgUrl");

		//Redirection
		final String[] redirectionHdr = { "slbNewCfgUrlRedirNonGetOrigSrv", "slbNewCfgUrlRedirCookieOrigSrv", "slbNewCfgUrlRedirNoCacheOrigSrv", "slbNewCfgUrlRedirUriHashLength", "slbNewCfgUrlRedirHeader", "slbNewCfgUrlRedirHeaderName", "slbNewCfgUrlLbErrorMsg" };
		EditForm redirection = new EditForm(redirectionHdr);
		dlg.setAttr(redirection, "Redirection", "slbNewCfgUrlRedir", "slbNewCfgUrlRedir");

		dlg.setTitle("URL Parsing");
		return dlg;
	}

	//Filters
	public static DMDialog editFilters180andAD2(JFrame parent, SnmpSession session) {
		// The shortest of the three filter lists, with 34 columns. It has no fltNewCfgUrlRedir or
		// fltNewCfgFtpNatActive, which editFilters adds for 36.
		DMDialog dlg = new DMDialog(parent, session);
		final String[] filtersHdr = { "fltNewCfgIndx",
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
			"fltNewCfgFwlb" };
		EditTable filters = new EditTable(filtersHdr);
		filters.setMaxSize("fltCfgTableMaxSize");
		// Filters and virtual services pass 2 as the first setInsert argument, where most tables
		// in this class pass 1. The value is passed through unchanged.
		filters.setInsert(2, "fltNewCfgIndx");
		// The FilterInsert class serves as the insert form for all three filter builders.
		filters.setInsertFormClass(FilterInsert.class);
		filters.setDelete(2, "fltNewCfgDelete");

		dlg.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");
		dlg.setTitle("Filters");

		return dlg;
	}

	public static DMDialog editFiltersWithBWM(JFrame parent, SnmpSession session) {
		// The 37-column list. fltNewCfgBwmContract sits between fltNewCfgAclIpOption and
		// fltNewCfgAclIpTos rather than at the end, so its position matters if columns are matched
		// by place.
		DMDialog dlg = new DMDialog(parent, session);
		final String[] filtersHdr = { "fltNewCfgIndx",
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
			"fltNewCfgFwlb" };
		EditTable filters = new EditTable(filtersHdr);
		filters.setMaxSize("fltCfgTableMaxSize");
		filters.setInsert(2, "fltNewCfgIndx");
		filters.setInsertFormClass(FilterInsert.class);
		filters.setDelete(2, "fltNewCfgDelete");

		dlg.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");
		dlg.setTitle("Filters");

		return dlg;
	}

	public static DMDialog editFilters(JFrame parent, SnmpSession session) {
		// The 36-column list, with fltNewCfgUrlRedir after the redirect group and
		// fltNewCfgFtpNatActive after the MAC columns.
		DMDialog dlg = new DMDialog(parent, session);
		final String[] filtersHdr = { "fltNewCfgIndx",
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
			"fltNewCfgFwlb" };
		EditTable filters = new EditTable(filtersHdr);
		filters.setMaxSize("fltCfgTableMaxSize");
		filters.setInsert(2, "fltNewCfgIndx");
		filters.setInsertFormClass(FilterInsert.class);
		filters.setDelete(2, "fltNewCfgDelete");

		dlg.setAttr(filters, "Filters", "fltNewCfg", "fltNewCfg");
		dlg.setTitle("Filters");

		return dlg;
	}

	//Virtual Services
	public static DMDialog editVirtual_Services180andAD2(JFrame parent, SnmpSession session) {
		// Reached by name from VServerTable in editSLB180andAD2. This list has no
		// slbNewCfgVirtServiceHttpSlb column, which the other two service builders include.
		DMDialog dlg = new DMDialog(parent, session);
		//Services
		final String[] servicesHdr = { "slbNewCfgVirtServIndex", "slbNewCfgVirtServiceIndex", "slbNewCfgVirtServiceVirtPort", "slbNewCfgVirtServiceRealGroup", "slbNewCfgVirtServiceRealPort", "slbNewCfgVirtServiceUDPBalance", "slbNewCfgVirtServicePBind", "slbNewCfgVirtServiceHname", "slbNewCfgVirtServiceDirServerRtn" };
		EditTable services = new EditTable(servicesHdr);
		// The first column, slbNewCfgVirtServIndex, is the one given to setInsert;
		// slbNewCfgVirtServiceIndex follows it as the second column. InsertVirtService is the
		// insert form for all three service builders.
		services.setInsert(2, "slbNewCfgVirtServIndex");
		services.setInsertFormClass(InsertVirtService.class);
		services.setDelete(2, "slbNewCfgVirtServiceDelete");
		dlg.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		dlg.setTitle("Virtual Services");
		return dlg;
	}

	public static DMDialog editVirtual_ServicesWithBWM(JFrame parent, SnmpSession session) {
		// Reached by name from editSLBWithBWM. It adds HttpSlb and slbNewCfgVirtServiceBwmContract
		// just before DirServerRtn.
		DMDialog dlg = new DMDialog(parent, session);
		//Services
		final String[] servicesHdr = { "slbNewCfgVirtServIndex", "slbNewCfgVirtServiceIndex", "slbNewCfgVirtServiceVirtPort", "slbNewCfgVirtServiceRealGroup", "slbNewCfgVirtServiceRealPort", "slbNewCfgVirtServiceUDPBalance", "slbNewCfgVirtServicePBind", "slbNewCfgVirtServiceHname", "slbNewCfgVirtServiceHttpSlb", "slbNewCfgVirtServiceBwmContract", "slbNewCfgVirtServiceDirServerRtn" };
		EditTable services = new EditTable(servicesHdr);
		services.setInsert(2, "slbNewCfgVirtServIndex");
		services.setInsertFormClass(InsertVirtService.class);
		services.setDelete(2, "slbNewCfgVirtServiceDelete");
		dlg.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		dlg.setTitle("Virtual Services");
		return dlg;
	}

	public static DMDialog editVirtual_Services(JFrame parent, SnmpSession session) {
		// Reached by name from editSLB. It has HttpSlb but no BWM contract column.
		DMDialog dlg = new DMDialog(parent, session);
		//Services
		final String[] servicesHdr = { "slbNewCfgVirtServIndex", "slbNewCfgVirtServiceIndex", "slbNewCfgVirtServiceVirtPort", "slbNewCfgVirtServiceRealGroup", "slbNewCfgVirtServiceRealPort", "slbNewCfgVirtServiceUDPBalance", "slbNewCfgVirtServicePBind", "slbNewCfgVirtServiceHname", "slbNewCfgVirtServiceHttpSlb", "slbNewCfgVirtServiceDirServerRtn" };
		EditTable services = new EditTable(servicesHdr);
		services.setInsert(2, "slbNewCfgVirtServIndex");
		services.setInsertFormClass(InsertVirtService.class);
		services.setDelete(2, "slbNewCfgVirtServiceDelete");
		dlg.setAttr(services, "Services", "slbNewCfgVirtService", "slbNewCfgVirtService");

		dlg.setTitle("Virtual Services");
		return dlg;
	}

	//Virtual Routing
	public static DMDialog editVRRP(JFrame parent, SnmpSession session) {
		// Virtual routing dialog with General, Routers, Interfaces and Groups, then the title.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "vrrpNewCfgGenState", "vrrpNewCfgGenTckVirtRtrInc", "vrrpNewCfgGenTckIpIntfInc", "vrrpNewCfgGenTckVlanPortInc", "vrrpNewCfgGenTckL4PortInc", "vrrpNewCfgGenTckRServerInc", "vrrpNewCfgGenTckHsrpInc", "vrrpNewCfgGenHotstandby" };
		// WideEdit gets 20 here, unlike the 70 used for the spanning tree panels.
		WideEdit gen = new WideEdit(generalHdr, 20);
		dlg.setAttr(gen, "General", "vrrpNewCfgGen", "vrrpNewCfgGen");

		//Routers
		final String[] routersHdr = { "vrrpNewCfgVirtRtrIndx", "vrrpNewCfgVirtRtrID", "vrrpNewCfgVirtRtrAddr", "vrrpNewCfgVirtRtrIfIndex", "vrrpNewCfgVirtRtrState", "vrrpNewCfgVirtRtrPriority", "vrrpNewCfgVirtRtrInterval", "vrrpNewCfgVirtRtrPreempt", "vrrpNewCfgVirtRtrSharing", "vrrpNewCfgVirtRtrTckVirtRtr", "vrrpNewCfgVirtRtrTckIpIntf", "vrrpNewCfgVirtRtrTckVlanPort", "vrrpNewCfgVirtRtrTckL4Port", "vrrpNewCfgVirtRtrTckRServer", "vrrpNewCfgVirtRtrTckHsrp" };
		// Routers and Interfaces use VRRPTable, while Groups uses a plain EditTable. None of the
		// three sets a limit.
		VRRPTable routers = new VRRPTable(routersHdr);
		routers.setInsert(1, "vrrpNewCfgVirtRtrIndx");
		routers.setDelete(2, "vrrpNewCfgVirtRtrDelete");
		dlg.setAttr(routers, "Routers", "vrrpNewCfgVirtRtr", "vrrpNewCfgVirtRtr");

		//Interfaces
		final String[] interfacesHdr = { "vrrpNewCfgIfIndx", "vrrpNewCfgIfAuthType", "vrrpNewCfgIfPasswd", "ipCurCfgIntfAddr", "ipCurCfgIntfState" };
		// The interface list includes ipCurCfgIntfAddr and ipCurCfgIntfState, whose names do not
		// start with the vrrpNewCfgIf prefix passed to setAttr.
		VRRPTable interfaces = new VRRPTable(interfacesHdr);
		interfaces.setInsert(1, "vrrpNewCfgIfIndx");
		interfaces.setDelete(2, "vrrpNewCfgIfDelete");
		dlg.setAttr(interfaces, "Interfaces", "vrrpNewCfgIf", "vrrpNewCfgIf");

		//Groups
		final String[] groupsHdr = { "vrrpNewCfgVirtRtrGrpIndx", "vrrpNewCfgVirtRtrGrpID", "vrrpNewCfgVirtRtrGrpIfIndex", "vrrpNewCfgVirtRtrGrpInterval", "vrrpNewCfgVirtRtrGrpPriority", "vrrpNewCfgVirtRtrGrpPreempt", "vrrpNewCfgVirtRtrGrpState", "vrrpNewCfgVirtRtrGrpSharing", "vrrpNewCfgVirtRtrGrpTckVirtRtr", "vrrpNewCfgVirtRtrGrpTckIpIntf", "vrrpNewCfgVirtRtrGrpTckVlanPort", "vrrpNewCfgVirtRtrGrpTckL4Port", "vrrpNewCfgVirtRtrGrpTckRServer", "vrrpNewCfgVirtRtrGrpTckHsrp" };
		// Groups repeat the router tracking columns with the Grp infix, with insert keyed on
		// vrrpNewCfgVirtRtrGrpIndx.
		EditTable groups = new EditTable(groupsHdr);
		groups.setInsert(1, "vrrpNewCfgVirtRtrGrpIndx");
		groups.setDelete(2, "vrrpNewCfgVirtRtrGrpDelete");
		dlg.setAttr(groups, "Groups", "vrrpNewCfgVirtRtrGrp", "vrrpNewCfgVirtRtrGrp");

		dlg.setTitle("Virtual Routing");
		return dlg;
	}

	//BWM
	public static DMDialog editBWM(JFrame parent, SnmpSession session) {
		// Bandwidth management configuration: General, Traffic Policies and Traffic Contracts.
		DMDialog dlg = new DMDialog(parent, session);
		//General
		final String[] generalHdr = { "bwmNewCfgGenState", "bwmNewCfgGenEnforcePolicy", "bwmNewCfgGenSmtpUser" };
		EditForm gen = new EditForm(generalHdr);
		dlg.setAttr(gen, "General", "bwmNewCfgGen", "bwmNewCfgGen");

		//Traffic Policies
		final String[] trafficPoliciesHdr = { "bwmNewCfgPolicyIndx", "bwmNewCfgPolicyTosIn", "bwmNewCfgPolicyTosOut", "bwmNewCfgPolicyHard", "bwmNewCfgPolicySoft", "bwmNewCfgPolicyResv", "bwmNewCfgPolicyBuffer" };
		EditTable trafficPolicies = new EditTable(trafficPoliciesHdr);
		// Policies and contracts each have their own limit object, insert and delete.
		trafficPolicies.setMaxSize("bwmPolicyTableMaxEnt");
		trafficPolicies.setInsert(1, "bwmNewCfgPolicyIndx");
		trafficPolicies.setDelete(2, "bwmNewCfgPolicyDelete");
		dlg.setAttr(trafficPolicies, "Traffic Policies", "bwmNewCfgPolicy", "bwmNewCfgPolicy");

		//Traffic Contracts
		final String[] trafficContractsHdr = { "bwmNewCfgContractIndx", "bwmNewCfgContractName", "bwmNewCfgContractState", "bwmNewCfgContractPolicy", "bwmNewCfgContractPrec", "bwmNewCfgContractUseTos", "bwmNewCfgContractHistory" };
		EditTable trafficContracts = new EditTable(trafficContractsHdr);
		trafficContracts.setMaxSize("bwmContractTableMaxEnt");
		trafficContracts.setInsert(1, "bwmNewCfgContractIndx");
		trafficContracts.setDelete(2, "bwmNewCfgContractDelete");
		dlg.setAttr(trafficContracts, "Traffic Contracts", "bwmNewCfgContract", "bwmNewCfgContract");

		dlg.setTitle("Bandwidth Management");
		return dlg;
	}

	//Server Load Balancing
	public static DMDialog graphSLB180andAD2(JFrame parent, SnmpSession session) {
		// Statistics dialog. RealServerPorts is always a RealServerPortTable, RealServers, Groups
		// and VirtualServers depend on discovery, and Real Servers State is always an EditTable.
		DMDialog dlg = new DMDialog(parent, session);
		//RealServerPorts
		final String[] realServerPortsHdr =
			{
				"slbStatPortRealServerPortIndex",
				"slbStatPortRealServerServerIndex",
				"slbStatPortRealServerCurrSessions",
				"slbStatPortRealServerTotalSessions",
				"slbStatPortRealServerHCOctetsLow32",
				"slbStatPortRealServerHCOctetsHigh32" };
		RealServerPortTable realServerPorts = new RealServerPortTable(realServerPortsHdr);
		dlg.setAttr(realServerPorts, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

		//RealServers
		final String[] realServersHdr =
			{
				"slbStatRServerIndex",
				"slbStatRServerCurrSessions",
				"slbStatRServerTotalSessions",
				"slbStatRServerFailures",
				"slbStatRServerHighestSessions",
				"slbStatRServerHCOctetsLow32",
				"slbStatRServerHCOctetsHigh32" };
		// Discover.getInstance() runs before each discoverIndexes call and its result is dropped.
		// Keep that pairing when adding another discovered panel.
		Discover.getInstance();
		Array index = Discover.discoverIndexes(realServersHdr[0]);
		// With indexes, the panel is a GraphTable over the header minus its index column, plus the
		// discovered indexes. Without them, it falls back to an EditTable over the full header.
		// For example, 4 indexes give a GraphTable of 6 counters for 4 servers, while 0 give a
		// 7-column EditTable.
		if (index.size() > 0) {
			// This list must equal realServersHdr without its first entry, kept in step by hand.
			final String[] realServersGraphHdr =
				{
					"slbStatRServerCurrSessions",
					"slbStatRServerTotalSessions",
					"slbStatRServerFailures",
					"slbStatRServerHighestSessions",
					"slbStatRServerHCOctetsLow32",
					"slbStatRServerHCOctetsHigh32" };
			GraphTable realServers = new GraphTable(realServersGraphHdr, index);
			dlg.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
		} else {
			EditTable realServers = new EditTable(realServersHdr);
			dlg.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
		}

		//Groups
		final String[] groupsHdr =
			{
				"slbStatGroupIndex",
				"slbStatGroupCurrSessions",
				"slbStatGroupTotalSessions",
				"slbStatGroupHighestSessions",
				"slbStatGroupHCOctetsLow32",
				"slbStatGroupHCOctetsHigh32" };
		Discover.getInstance();
		// index is reused for each discovered panel. Each section overwrites it before reading its
		// size, so no result carries over.
		index = Discover.discoverIndexes(groupsHdr[0]);
		if (index.size() > 0) {
			final String[] groupsGraphHdr =
				{
					"slbStatGroupCurrSessions",
					"slbStatGroupTotalSessions",
					"slbStatGroupHighestSessions",
					"slbStatGroupHCOctetsLow32",
					"slbStatGroupHCOctetsHigh32" };
			GraphTable groups = new GraphTable(groupsGraphHdr, index);
			dlg.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
		} else {
			EditTable groups = new EditTable(groupsHdr);
			dlg.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
		}

		//VirtualServers
		final String[] virtualServersHdr =
			{
				"slbStatVServerIndex",
				"slbStatVServerCurrSessions",
				"slbStatVServerTotalSessions",
				"slbStatVServerHighestSessions",
				"slbStatVServerHCOctetsLow32",
				"slbStatVServerHCOctetsHigh32" };
		Discover.getInstance();
		index = Discover.discoverIndexes(virtualServersHdr[0]);
		if (index.size() > 0) {
			final String[] virtualServersGraphHdr =
				{
					"slbStatVServerCurrSessions",
					"slbStatVServerTotalSessions",
					"slbStatVServerHighestSessions",
					"slbStatVServerHCOctetsLow32",
					"slbStatVServerHCOctetsHigh32" };
			GraphTable virtualServers = new GraphTable(virtualServersGraphHdr, index);
			dlg.setAttr(virtualServers, "VirtualServers", "slbStatVServer", "slbStatVServer");
		} else {
			EditTable virtualServers = new EditTable(virtualServersHdr);
			dlg.setAttr(virtualServers, "VirtualServers", "slbStatVServer", "slbStatVServer");
		}

		//Real Servers State
		final String[] realServersHdr1 =
			{
				"slbRealServerInfoIndex",
				"slbRealServerInfoIpAddr",
				"slbRealServerMacAddr",
				"slbRealServerInfoSwitchPort",
				"slbRealServerInfoHealthLayer",
				"slbRealServerInfoOverflow",
				"slbRealServerInfoState" };
		// Real server state is never graphed and has no discovery step.
		EditTable realServers1 = new EditTable(realServersHdr1);
		dlg.setAttr(realServers1, "Real Servers State", "slbRealServer", "slbRealServer");

		dlg.setTitle("Server Load Balancing");
		return dlg;
	}

	public static DMDialog graphSLB(JFrame parent, SnmpSession session) {
		// Same structure as graphSLB180andAD2. The virtual server lists add header hits, misses
		// and total sessions: 9 columns for the table and 8 for the graph.
		DMDialog dlg = new DMDialog(parent, session);
		//RealServerPorts
		final String[] realServerPortsHdr =
			{
				"slbStatPortRealServerPortIndex",
				"slbStatPortRealServerServerIndex",
				"slbStatPortRealServerCurrSessions",
				"slbStatPortRealServerTotalSessions",
				"slbStatPortRealServerHCOctetsLow32",
				"slbStatPortRealServerHCOctetsHigh32" };
		RealServerPortTable realServerPorts = new RealServerPortTable(realServerPortsHdr);
		dlg.setAttr(realServerPorts, "RealServerPorts", "slbStatPortRealServer", "slbStatPortRealServer");

		//RealServers
		final String[] realServersHdr =
			{
				"slbStatRServerIndex",
				"slbStatRServerCurrSessions",
				"slbStatRServerTotalSessions",
				"slbStatRServerFailures",
				"slbStatRServerHighestSessions",
				"slbStatRServerHCOctetsLow32",
				"slbStatRServerHCOctetsHigh32" };
		Discover.getInstance();
		Array index = Discover.discoverIndexes(realServersHdr[0]);
		// Same discovery choice as in graphSLB180andAD2: the graph list drops the index column,
		// and an empty result falls back to the full table.
		if (index.size() > 0) {
			final String[] realServersGraphHdr =
				{
					"slbStatRServerCurrSessions",
					"slbStatRServerTotalSessions",
					"slbStatRServerFailures",
					"slbStatRServerHighestSessions",
					"slbStatRServerHCOctetsLow32",
					"slbStatRServerHCOctetsHigh32" };
			GraphTable realServers = new GraphTable(realServersGraphHdr, index);
			dlg.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
		} else {
			EditTable realServers = new EditTable(realServersHdr);
			dlg.setAttr(realServers, "RealServers", "slbStatRServer", "slbStatRServer");
		}

		//Groups
		final String[] groupsHdr =
			{
				"slbStatGroupIndex",
				"slbStatGroupCurrSessions",
				"slbStatGroupTotalSessions",
				"slbStatGroupHighestSessions",
				"slbStatGroupHCOctetsLow32",
				"slbStatGroupHCOctetsHigh32" };
		Discover.getInstance();
		index = Discover.discoverIndexes(groupsHdr[0]);
		if (index.size() > 0) {
			final String[] groupsGraphHdr =
				{
					"slbStatGroupCurrSessions",
					"slbStatGroupTotalSessions",
					"slbStatGroupHighestSessions",
					"slbStatGroupHCOctetsLow32",
					"slbStatGroupHCOctetsHigh32" };
			GraphTable groups = new GraphTable(groupsGraphHdr, index);
			dlg.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
		} else {
			EditTable groups = new EditTable(groupsHdr);
			dlg.setAttr(groups, "Groups", "slbStatGroup", "slbStatGroup");
		}

		//VirtualServers
		final String[] virtualServersHdr =
			{
				"slbStatVServerIndex",
				"slbStatVServerCurrSessions",
				"slbStatVServerTotalSessions",
				"slbStatVServerHighestSessions",
				"slbStatVServerHCOctetsLow32",
				"slbStatVServerHCOctetsHigh32",
				"slbStatVServerHeaderHits",
				"slbStatVServerHeaderMisses",
				"slbStatVServerHeaderTotalSessions" };
		Discover.getInstance();
		index = Discover.discoverIndexes(virtualServersHdr[0]);
		// A nonempty index Array selects the 8-counter graph, and an empty one the 9-column table.
		if (index.size() > 0) {
			final String[] virtualServersGraphHdr =
				{
					"slbStatVServerCurrSessions",
					"slbStatVServerTotalSessions",
					"slbStatVServerHighestSessions",
					"slbStatVServerHCOctetsLow32",
					"slbStatVServerHCOctetsHigh32",
					"slbStatVServerHeaderHits",
					"slbStatVServerHeaderMisses",
					"slbStatVServerHeaderTotalSessions" };
			GraphTable virtualServers = new GraphTable(virtualServersGraphHdr, index);
			dlg.setAttr(virtualServers, "VirtualServers", "slbStatVServer", "slbStatVServer");
		} else {
			EditTable virtualServers = new EditTable(virtualServersHdr);
			dlg.setAttr(virtualServers, "VirtualServers", "slbStatVServer", "slbStatVServer");
		}

		//Real Servers State
		final String[] realServersHdr1 =
			{
				"slbRealServerInfoIndex",
				"slbRealServerInfoIpAddr",
				"slbRealServerMacAddr",
				"slbRealServerInfoSwitchPort",
				"slbRealServerInfoHealthLayer",
				"slbRealServerInfoOverflow",
				"slbRealServerInfoState" };
		EditTable realServers1 = new EditTable(realServersHdr1);
		dlg.setAttr(realServers1, "Real Servers State", "slbRealServer", "slbRealServer");

		dlg.setTitle("Server Load Balancing");
		return dlg;
	}

	//Switch
	public static DMDialog graphSwitch(JFrame parent, SnmpSession session) {
		// Every panel here is a GraphTable built from the header alone, with no Discover call and
		// no index Array.
		DMDialog dlg = new DMDialog(parent, session);
		//IP
		final String[] ipHdr = { "ipInReceives", "ipInHdrErrors", "ipInAddrErrors", "ipForwDatagrams", "ipInUnknownProtos", "ipInDiscards", "ipInDelivers", "ipOutRequests", "ipOutDiscards", "ipOutNoRoutes", "ipFragOKs", "ipFragFails", "ipFragCreates", "ipReasmReqds", "ipReasmOKs", "ipReasmFails", "ipForwarding", "ipDefaultTTL", "ipReasmTimeout", "ipFragCreates", "ipRoutingDiscards" };
		GraphTable ip = new GraphTable(ipHdr);
		// The second name, ipgr, differs from the first, ip. RIP uses ripgr and the port Interface
		// panel ifgr in the same way.
		dlg.setAttr(ip, "IP", "ip", "ipgr");

		//ICMP In
		final String[] icmpInHdr = { "icmpInSrcQuenchs", "icmpInRedirects", "icmpInEchos", "icmpInEchoReps", "icmpInTimestamps", "icmpInTimestampReps", "icmpInAddrMasks", "icmpInAddrMaskReps", "icmpInParmProbs", "icmpInDestUnreachs", "icmpInTimeExcds", "icmpInMsgs", "icmpInErrors" };
		GraphTable icmpIn = new GraphTable(icmpInHdr);
		dlg.setAttr(icmpIn, "ICMP In", "icmpIn", "icmpIn");

		//ICMP Out
		final String[] icmpOutHdr = { "icmpOutSrcQuenchs", "icmpOutRedirects", "icmpOutEchos", "icmpOutEchoReps", "icmpOutTimestamps", "icmpOutTimestampReps", "icmpOutAddrMasks", "icmpOutAddrMaskReps", "icmpOutParmProbs", "icmpOutDestUnreachs", "icmpOutTimeExcds", "icmpOutMsgs", "icmpOutErrors" };
		GraphTable icmpOut = new GraphTable(icmpOutHdr);
		dlg.setAttr(icmpOut, "ICMP Out", "icmpOut", "icmpOut");

		//RIP
		final String[] ripHdr = { "ripStatInPkts", "ripStatOutPkts", "ripStatInErrorPkts" };
		GraphTable rip = new GraphTable(ripHdr);
		dlg.setAttr(rip, "RIP", "ripStat", "ripgr");

		//SNMP
		final String[] snmpHdr = { "snmpInPkts", "snmpOutPkts", "snmpInTotalReqVars", "snmpInTotalSetVars", "snmpInGetRequests", "snmpInGetNexts", "snmpInSetRequests", "snmpInGetResponses", "snmpOutTraps", "snmpOutTooBigs", "snmpOutNoSuchNames", "snmpOutBadValues", "snmpOutGenErrs", "snmpInBadVersions", "snmpInBadCommunityNames", "snmpInBadCommunityUses", "snmpInASNParseErrs", "snmpInTooBigs", "snmpInNoSuchNames", "snmpInBadValues", "snmpInReadOnlys", "snmpInGenErrs" };
		GraphTable snmp = new GraphTable(snmpHdr);
		dlg.setAttr(snmp, "SNMP", "snmp", "snmp");

		dlg.setTitle("Switch");
		return dlg;
	}

	//Port
	public static DMDialog graphPort(JFrame parent, SnmpSession session) {
		// Port statistics: interface, Ethernet, bridge and load balancing counters, all graphed
		// without discovery.
		DMDialog dlg = new DMDialog(parent, session);
		//Interface
		final String[] ifHdr = { "ifInOctets", "ifOutOctets", "ifInUcastPkts", "ifOutUcastPkts", "ifInMulticastPkts", "ifOutMulticastPkts", "ifInBroadcastPkts", "ifOutBroadcastPkts", "ifInDiscards", "ifOutDiscards", "ifInErrors", "ifOutErrors", "ifInUnknownProtos", "ifInNUcastPkts", "ifOutNUcastPkts", "ifOutQLen" };
		GraphTable interfaces = new GraphTable(ifHdr);
		dlg.setAttr(interfaces, "Interface", "if", "ifgr");

		//Ethernet
		final String[] ethHdr = { "dot3StatsAlignmentErrors", "dot3StatsFCSErrors", "dot3StatsInternalMacTransmitErrors", "dot3StatsInternalMacReceiveErrors", "dot3StatsCarrierSenseErrors", "dot3StatsFrameTooLongs", "dot3StatsSQETestErrors", "dot3StatsDeferredTransmissions", "dot3StatsSingleCollisionFrames", "dot3StatsMultipleCollisionFrames", "dot3StatsLateCollisions", "dot3StatsExcessiveCollisions" };
		GraphTable ethernet = new GraphTable(ethHdr);
		dlg.setAttr(ethernet, "Ethernet", "dot3Stats", "dot3Stats");

		//Bridge
		final String[] bridgeHdr = { "dot1dTpPortInFrames", "dot1dTpPortOutFrames", "dot1dTpPortInDiscards", "dot1dBasePortDelayExceededDiscards", "dot1dBasePortMtuExceededDiscards" };
		GraphTable bridge = new GraphTable(bridgeHdr);
		// Bridge counters mix dot1dTpPort and dot1dBasePort objects and use dot1d with dot1dPort
		// as the two names.
		dlg.setAttr(bridge, "Bridge", "dot1d", "dot1dPort");

		//LoadBalance
		final String[] loadHdr = { "slbStatPortMaintCurBindings", "slbStatPortMaintBindingFails", "slbStatPortMaintNonTcpFrames", "slbStatPortMaintTcpFragments", "slbStatPortMaintUdpDatagrams", "slbStatPortMaintIncorrectVIPs", "slbStatPortMaintIncorrectVports", "slbStatPortMaintRealServerNoAvails", "slbStatPortMaintFilteredDeniedFrames" };
		GraphTable load = new GraphTable(loadHdr);
		dlg.setAttr(load, "LoadBalance", "slbStatPortMaint", "slbStatPortMaint");

		dlg.setTitle("Port");
		return dlg;
	}

	//GSLB
	public static DMDialog graphGSLB(JFrame parent, SnmpSession session) {
		// A single panel. Discovery on gslbStatRemRealServerIndex chooses a 2-counter graph or a
		// 3-column table.
		DMDialog dlg = new DMDialog(parent, session);
		//Remote Real Servers
		final String[] Hdr = { "gslbStatRemRealServerIndex", "gslbStatRemRealServerDnsHandoffs", "gslbStatRemRealServerHttpRedirs" };
		Discover.getInstance();
		Array index = Discover.discoverIndexes(Hdr[0]);
		if (index.size() > 0) {
			final String[] graphHdr = { "gslbStatRemRealServerDnsHandoffs", "gslbStatRemRealServerHttpRedirs" };
			GraphTable remoteRealServers = new GraphTable(graphHdr, index);
			dlg.setAttr(remoteRealServers, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
		} else {
			EditTable remoteRealServers = new EditTable(Hdr);
			dlg.setAttr(remoteRealServers, "Remote Real Servers", "gslbStatRemRealServer", "gslbStatRemRealServer");
		}

		dlg.setTitle("Global Server Load Balancing");
		return dlg;
	}

	//IP Routing
	public static DMDialog graphIPInformation(JFrame parent, SnmpSession session) {
		// Mostly tables: route info, ARP, interfaces, IP addresses, TCP connections and UDP
		// listeners. Only TCP and UDP are GraphTables, built without discovery.
		DMDialog dlg = new DMDialog(parent, session);
		//Route
		final String[] routeHdr = { "ipRouteInfoIndx", "ipRouteInfoDestIp", "ipRouteInfoMask", "ipRouteInfoGateway", "ipRouteInfoTag", "ipRouteInfoType", "ipRouteInfoInterface" };
		EditTable route = new EditTable(routeHdr);
		dlg.setAttr(route, "Route", "ipRouteInfo", "ipRouteInfo");

		//ARP
		final String[] arpHdr = { "arpInfoDestIp", "arpInfoMacAddr", "arpInfoVLAN", "arpInfoSrcPort", "arpInfoRefPorts", "arpInfoFlag" };
		EditTable arp = new EditTable(arpHdr);
		dlg.setAttr(arp, "ARP", "arpInfo", "arpInfo");

		//Interface
		final String[] interfaceHdr = { "ifIndex", "ifDescr", "ifType", "ifMtu", "ifSpeed", "ifPhysAddress", "ifAdminStatus", "ifOperStatus", "ifLastChange", "ifSpecific" };
		EditTable interfaces = new EditTable(interfaceHdr);
		dlg.setAttr(interfaces, "Interface", "if", "if");

		//IP Address
		final String[] addressHdr = { "ipAdEntAddr", "ipAdEntIfIndex", "ipAdEntNetMask", "ipAdEntBcastAddr", "ipAdEntReasmMaxSize" };
		EditTable address = new EditTable(addressHdr);
		dlg.setAttr(address, "IP Address", "ipAdEnt", "ipAdEnt");

		//TCP
		final String[] tcpHdr = { "tcpRtoAlgorithm", "tcpRtoMin", "tcpRtoMax", "tcpMaxConn", "tcpActiveOpens", "tcpPassiveOpens", "tcpAttemptFails", "tcpEstabResets", "tcpCurrEstab", "tcpInSegs", "tcpOutSegs", "tcpRetransSegs", "tcpInErrs", "tcpOutRsts" };
		GraphTable tcp = new GraphTable(tcpHdr);
		dlg.setAttr(tcp, "TCP", "tcp", "tcp");

		//TCP Connection
		final String[] tcpConnHdr = { "tcpConnLocalAddress", "tcpConnLocalPort", "tcpConnRemAddress", "tcpConnRemPort" };
		EditTable connection = new EditTable(tcpConnHdr);
		dlg.setAttr(connection, "TCP Connection", "tcpConn", "tcpConn");

		//UDP
		final String[] udpHdr = { "udpInDatagrams", "udpNoPorts", "udpInErrors", "udpOutDatagrams" };
		GraphTable udp = new GraphTable(udpHdr);
		dlg.setAttr(udp, "UDP", "udp", "udp");

		//UDP Local
		final String[] udpLocalHdr = { "udpLocalAddress", "udpLocalPort" };
		EditTable udpLocal = new EditTable(udpLocalHdr);
		dlg.setAttr(udpLocal, "UDP Local", "udpLocal", "udpLocal");

		dlg.setTitle("IP Routing");
		return dlg;
	}

	//Virtual Routing
	public static DMDialog graphVR(JFrame parent, SnmpSession session) {
		// VRRP advertisement counters as a graph, plus a table of router index and state.
		DMDialog dlg = new DMDialog(parent, session);
		//Statistics
		final String[] statHdr = { "vrrpStatInAdvers", "vrrpStatOutAdvers", "vrrpStatOutBadAdvers" };
		GraphTable statistics = new GraphTable(statHdr);
		dlg.setAttr(statistics, "Statistics", "vrrpStat", "vrrpStat");

		//State
		final String[] stateHdr = { "vrrpInfoVirtRtrIndex", "vrrpInfoVirtRtrState" };
		EditTable state = new EditTable(stateHdr);
		dlg.setAttr(state, "State", "vrrpInfoVirtRtr", "vrrpInfoVirtRtr");

		dlg.setTitle("Virtual Routing");
		return dlg;
	}

	//URL
	public static DMDialog graphURL(JFrame parent, SnmpSession session) {
		// Redirect counters are shown in an EditForm, not graphed. Only Load Balance goes through
		// discovery.
		DMDialog dlg = new DMDialog(parent, session);
		//Redirect
		final String[] redirectHdr = { "urlStatRedRedirs", "urlStatRedOrigSrvs", "urlStatRedNonGets", "urlStatRedCookie", "urlStatRedNoCache" };
		EditForm redirect = new EditForm(redirectHdr);
		dlg.setAttr(redirect, "Redirect", "urlStatRed", "urlStatRed");

		//Load Balance
		final String[] loadBalanceHdr = { "urlStatSlbPathIndex", "urlStatSlbPathHits" };
		// A nonempty index gives a graph of the hit counter alone, and an empty one a 2-column
		// table with the path index.
		Discover.getInstance();
		Array index = Discover.discoverIndexes(loadBalanceHdr[0]);
		if (index.size() > 0) {
			final String[] graphHdr = { "urlStatSlbPathHits" };
			GraphTable loadBalance = new GraphTable(graphHdr, index);
			dlg.setAttr(loadBalance, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
		} else {
			EditTable loadBalance = new EditTable(loadBalanceHdr);
			dlg.setAttr(loadBalance, "Load Balance", "urlStatSlbPath", "urlStatSlbPath");
		}
		dlg.setTitle("URL");
		return dlg;
	}

	//Filters
	public static DMDialog graphFilters(JFrame parent, SnmpSession session) {
		// Discovery on fltStatFltIndex chooses a graph of fltStatFltFirings or a 2-column table.
		DMDialog dlg = new DMDialog(parent, session);
		//Statistics
		final String[] statisticsHdr = { "fltStatFltIndex", "fltStatFltFirings" };
		Discover.getInstance();
		Array index = Discover.discoverIndexes(statisticsHdr[0]);
		if (index.size() > 0) {
			final String[] graphHdr = { "fltStatFltFirings" };
			GraphTable statistics = new GraphTable(graphHdr, index);
			dlg.setAttr(statistics, "Statistics", "fltStatFlt", "fltStatFlt");
		} else {
			EditTable statistics = new EditTable(statisticsHdr);
			dlg.setAttr(statistics, "Statistics", "fltStatFlt", "fltStatFlt");
		}
		dlg.setTitle("Filters");
		return dlg;
	}

	//Bandwidth Management
	public static DMDialog graphBWM(JFrame parent, SnmpSession session) {
		// Both panels are EditTables. No GraphTable or discovery is used for bandwidth management
		// statistics.
		DMDialog dlg = new DMDialog(parent, session);
		//Traffic Contracts
		final String[] trafficContractsHdr = { "bwmStatTcContractIndex", "bwmStatTcName", "bwmStatTcOutoct", "bwmStatTcOutdisoct", "bwmStatTcBufferUsed", "bwmStatTcBufferMax" };
		EditTable trafficContracts = new EditTable(trafficContractsHdr);
		dlg.setAttr(trafficContracts, "Traffic Contracts", "bwmStatTc", "bwmStatTc");

		//Switch Port Traffic Contracts
		final String[] switchPortTrafficContractsHdr = { "bwmStatSpTcPortIndex", "bwmStatSpTcContractIndex", "bwmStatSpTcName", "bwmStatSpTcOutoct", "bwmStatSpTcOutdisoct", "bwmStatSpTcBufferUsed", "bwmStatSpTcBufferMax" };
		EditTable switchPortTrafficContracts = new EditTable(switchPortTrafficContractsHdr);
		dlg.setAttr(switchPortTrafficContracts, "Switch Port Traffic Contracts", "bwmStatSpTc", "bwmStatSpTc");

		dlg.setTitle("Bandwidth Management");
		return dlg;
	}
}
