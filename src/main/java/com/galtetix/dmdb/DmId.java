/*
 * Identifies the managed switch from its SNMP system object identifier, description, interface
 * count and firmware version, and keeps the result in static state that the rest of the program
 * reads. get() must run first. It stores the port count, the version as integer components and the
 * numeric product type, then returns the class name of the element tree to load, or throws for a
 * refused device. matchType, compareVersion, IsWithinVersionRange and versionString() all read the
 * state get() left behind, so their answers describe the most recently identified switch.
 */
package com.galtetix.dmdb;

import com.galtetix.dm.Discover;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.Util;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class DmId
{
// Numeric device types
	public static final int TYPE_NOTALTEON	= 0;
	/**
	 * Values for _type. get() is the only code here that assigns _type, and it sets only AS180,
	 * AS180e, AD2, AD3, AD4, AS184 or TYPE_NOTALTEON.
	 */
	public static final int TYPE_AS180	= 1;
	public static final int TYPE_AS180e	= 2;
	public static final int TYPE_AD2	= 3;
	public static final int TYPE_AD3	= 4;
	public static final int TYPE_AS110	= 5;
	public static final int TYPE_AD	= 6;
	public static final int TYPE_CD	= 7;
	public static final int TYPE_AS184	= 8;
	public static final int TYPE_AD4	= 9;
	public static final int TYPE_AS708	= 10;
	public static final int TYPE_AS714	= 11;
	public static final int TYPE_AS308	= 12;
	public static final int TYPE_AS316	= 13;
	public static final int TYPE_AS324	= 14;
	public static final int TYPE_AS332	= 15;
	public static final int TYPE_AS340	= 16;

	public static final int TYPE_UNKNOWNALTEON	= 10000;

// SNMP id strings supported by Discover Manager for Alteon	
	static final int[] _SysIdAlteon	 = new int [] { 1 ,  3 ,  6 ,  1 ,  4 ,  1 ,  1872 ,  1};
// Alteon Products
	public static final int A180	= 3;
	/**
	 * Each product code is the arc that follows _SysIdAlteon in the object identifier, so an
	 * identifier of 1.3.6.1.4.1.1872.1.3 selects A180.
	 */
	public static final int A180e	= 5;
	public static final int AD2	= 4;
	public static final int AceSwitch_110 = 1;
	public static final int AceDirector	 = 2;
	public static final int AceDirector3	 = 6;
	public static final int CacheDirector	 = 7;
	public static final int AceSwitch_184	 = 9;
	public static final int AceDirector4	 = 10;

/* SNMP Ids */
	public static final int[] GS_SysIdAlteon  = new int[] { 1, 3, 6, 1, 4, 1, 1872, 1, 8, 1, 1 };
// GigaSwitch
	public static final int Alteon708 = 1;
	/**
	 * Codes for the arc that follows GS_SysIdAlteon. get() names these models but leaves them
	 * refused.
	 */
	public static final int Alteon714 = 2;

/* SNMP Ids */
	public static final int[] stand_switch_SysIdAlteon  = new int[] { 1, 3, 6, 1, 4, 1, 1872, 1, 8, 1, 1, 2, 1 };
// Alteon Stand Alone Switch
	public static final int Alteon308 = 1;
	/**
	 * Codes for the arc that follows stand_switch_SysIdAlteon, which is GS_SysIdAlteon extended by
	 * two more arcs.
	 */
	public static final int Alteon316 = 2;
	public static final int Alteon324 = 3;
	public static final int Alteon332 = 4;
	public static final int Alteon340 = 5;

	/**
	 * get() replaces this with the interface count when the agent reports it as an INTEGER;
	 * otherwise the previous value, initially 9, stays. EditFiltersForPortForm lists ports 1 to
	 * this number.
	 */
	public static int _NumPorts = 9;

	/**
	 * Only get() assigns this, and only for recognised products. A refused device leaves the
	 * open device's type.
	 */
	private static int _type = TYPE_NOTALTEON;
	/**
	 * Version components of the identified switch: "8.3.2" becomes {8, 3, 2}. It is null until
	 * get() runs, and get() sets it before checking the product, so even a refused device replaces
	 * it.
	 */
	private static int[] _version = null;
	
	public static int getType()
	{
		return _type;
	}

	public static int[] getVersion()
	{
		return _version;
	}

	/**
	 * Joins the components with dots, so {8, 3, 2} gives "8.3.2".
	 */
	public static String versionString(int[] versionInput)
	{
		StringBuffer version = new StringBuffer();
		
		for ( int index = 0; index < versionInput.length; index++){
			if (index != 0) {
				version.append(".");
			}
			version.append(versionInput[index]);
		}
		
		return version.toString();
	}
	
	public static String versionString(){
		return versionString(_version);
	}
	
	/**
	 * Every path that does not throw returns the same chassis class name, including the
	 * unsupported-version and patch-warning paths below. A refused product throws SnmpException,
	 * and a user who declines a flagged version gets a plain Exception.
	 */
	public static String get(SnmpOID sysObjectId, String sysDescr, String version, SnmpVar ifNumber)
		throws SnmpException, Exception
        {
		String typeName = "Unknown Node Type";

		if ( ifNumber.getType() == SnmpVar.INTEGER )
		{
			_NumPorts = ((SnmpInt)ifNumber).getValue();
		}
		
		// Configured version properties take precedence over what the agent reported. The
		// engineering override applies only when the version compares equal to 0.0.0, and because
		// compareVersions stops at the shorter length, "0" or "0.0" also qualify.
		if ( Discover.getInstance()._Dm.getHardCodeVersionProperty() != null) {
			version = Discover.getInstance()._Dm.getHardCodeVersionProperty() ; 
		}
		
		if ( Discover.getInstance()._Dm.getHardCodeEngVersionProperty() != null
			&& compareVersions(version, "0.0.0") == 0) {
			version = Discover.getInstance()._Dm.getHardCodeEngVersionProperty() ; 
		}
		
		_version = SnmpOID.stringToOid(version);

/*
 * determine the product type from the sysObjectID
 */
		int[]objectId = sysObjectId.getValue();
		// The previous type is kept so that a refused device can restore it before throwing.
		int oldType = _type;
		_type = TYPE_NOTALTEON;
		// The most specific prefix is tested first. stand_switch_SysIdAlteon begins with
		// GS_SysIdAlteon, which begins with _SysIdAlteon, so reversing the order would send
		// stand-alone and GigaSwitch identifiers into a broader branch.
		if ( sysObjectId.startsWith(stand_switch_SysIdAlteon))
		{
			// Stand-alone and GigaSwitch models only get a name here. _type stays TYPE_NOTALTEON,
			// so they reach the refusal at the end with a descriptive message.
			switch ( objectId[stand_switch_SysIdAlteon.length]) {
			case DmId.Alteon308:
				typeName = "Alteon 308";
				break;
			case DmId.Alteon316:
				typeName = "Alteon 316";
				break;
			case DmId.Alteon324:
				typeName = "Alteon 324";
				break;
			case DmId.Alteon332:
				typeName = "Alteon 332";
				break;
			case DmId.Alteon340:
				typeName = "Alteon 340";
				break;
			} 				
		}
		else if ( sysObjectId.startsWith(GS_SysIdAlteon))
		{
			switch ( objectId[GS_SysIdAlteon.length]) {
			case DmId.Alteon708:
				typeName = "Alteon 708";
				break;
			case DmId.Alteon714:
				typeName = "Alteon 714";
				break;
			} 				
		}
		else if ( sysObjectId.startsWith(_SysIdAlteon))
		{
			// Only the cases that set _type are accepted. 110, AceDirector and a plain Cache
			// Director are named and then refused, and any unlisted code is refused under the
			// generic name.
			switch ( objectId[_SysIdAlteon.length]) {
			case DmId.AceSwitch_110:	typeName = "Alteon 110";	break;
			case DmId.AceDirector:		
				typeName = "Alteon AceDirector";	
				break;
			case DmId.A180:				
				_type = TYPE_AS180;
				typeName = "Alteon 180";			
				break;
			case DmId.AceDirector4:		
				_type = TYPE_AD4;
				typeName = "Alteon AceDirector 4";	
				break;
			case DmId.AceDirector3:

				_type = TYPE_AD3;
				typeName = "Alteon AceDirector 3";		
				break;
			case DmId.AD2:	
				// Code 4 is shared: a description of exactly "ACEdirector 3" is treated as an
				// AceDirector 3, and anything else as an AceDirector 2.
				if (sysDescr.equals("ACEdirector 3"))
					{
					_type = TYPE_AD3;
					typeName = "Alteon AceDirector 3";			
				}
				else
				{
					_type = TYPE_AD2;
					typeName = "Alteon AceDirector 2";			
				}
				break;
			case DmId.A180e:
				_type = TYPE_AS180e;
				typeName = "Alteon 180e";									
				break;
			case DmId.CacheDirector:	
				// Code 7 is shared: a description of exactly "ACEswitch 184" is treated as a 184,
				// and anything else is named Cache Director and refused.
				if (sysDescr.equals("ACEswitch 184"))
				{
					_type = TYPE_AS184;
					typeName = "Alteon 184";			
				}
				else
				{
					typeName = "Alteon Cache Director";	
				}
				break;
			case DmId.AceSwitch_184:	
				_type = TYPE_AS184;
				typeName = "Alteon 184";
				break;

			} 
		}
		if (_type != TYPE_NOTALTEON)
		{
			// compareVersions returns -1 when its first argument is higher, so this catches any
			// version below 5.2.21. For "5.1.3", 5 equals 5, then 2 > 1 gives -1. The message is
			// shown, but _type stays set and the chassis class is still returned.
			if (compareVersions("5.2.21", version) < 0)
			{
				Util.errorMessage("Versions prior to 5.2.21 are unsupported");
				return  "com.galtetix.dmdb.alteon.ace180.elements.Chassis";
			}
			// Only two components are compared because "8.2" is shorter, so any 8.2.x release such
			// as "8.2.7" matches.
			if (compareVersions("8.2", version) == 0)
			{
				Util.errorMessage("8.2.x versions are unsupported, please upgrade to 8.3.x");
				return  "com.galtetix.dmdb.alteon.ace180.elements.Chassis";
			}
			String lowWorkingVersions = Discover.getInstance()._Dm.getLowWorkingVersionProperty();
			if ( lowWorkingVersions != null)
			{
				// The property holds semicolon-separated minimum patch versions. An entry applies
				// when all but the last of the common components equal the switch's. Entry "8.3.5"
				// against switch "8.3.2" matches on 8.3, and since 5 > 2 the user is asked. The
				// first entry that applies ends the search, whether or not it warned.
				StringTokenizer lowVersion = new StringTokenizer(lowWorkingVersions, ";");
				while (lowVersion.hasMoreTokens())
				{
					String versionString = lowVersion.nextToken();
					int[] versionArray = SnmpOID.stringToOid(versionString);
					int length = ( versionArray.length <= _version.length ) ?
						versionArray.length : _version.length;
					boolean versionInRange = true;
					for (int index = 0; index < length - 1; index++)
					{
						if ( versionArray[index] != _version[index]) {
							versionInRange = false;
							break;
						}
					}
					if (versionInRange) {
						if (versionArray[length - 1] > _version[length - 1])
						{
							Toolkit.getDefaultToolkit().beep();
							String msg =
								new String(
									"This switch is running WebOS version "
										+ versionString()
										+ ".\n"
										+ "There are known issues with this version's SNMP agent.\n"
										+ "It is possible that this program may cause the switch to behave in an unpredictable manner.\n"
										+ "Please upgrade to a later patch equal to or greater than "
										+ versionString(versionArray)
										+ ".\n\n"
										+ "Would you like to continue?");
							if (JOptionPane.showConfirmDialog(Discover.getInstance()._Dm, msg, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION) 
							{
								// Declining aborts with an empty Exception, and _type is left set
								// to the recognised product.
								throw new Exception();
							}
						}
						return  "com.galtetix.dmdb.alteon.ace180.elements.Chassis";
					}
				}
			}
			return  "com.galtetix.dmdb.alteon.ace180.elements.Chassis";
		}
		// A refused device restores the earlier type, though _version already holds this device's
		// version. An unidentified product also gets the raw object identifier in the message.
		_type = oldType;
                if ( typeName.equals("Unknown Node Type"))
                {
                        throw new SnmpException("Unsupported device: "+typeName+" "+sysObjectId);
                }
                throw new SnmpException("Unsupported device: "+typeName);
        }

	/**
	 * True when the current _type equals any element of types; an empty array gives false.
	 */
	public static boolean matchType(int[] types)
	{
		for ( int index = 0; index < types.length; index++ )
		{
			if ( _type == types[index] ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks the stored switch version against both bounds with compareVersion, where a positive
	 * result means the bound is lower. With switch 8.3.2, min "8.3" yields 1 and passes, but max
	 * "8.3" also yields 1 and fails, because a shorter bound with equal leading parts counts as
	 * lower.
	 */
	public static boolean IsWithinVersionRange(String minRange, String maxRange, boolean includeMin, boolean includeMax)
	{
		int[] minVersion = SnmpOID.stringToOid(minRange);
		int result =  compareVersion( minVersion );
		if ( result < 0) {
			return false;
		}
		if ( !includeMin && result == 0) {
			return false;
		}

		int[] maxVersion = SnmpOID.stringToOid(maxRange);
		result =  compareVersion( maxVersion );
		if ( result > 0) {
			return false;
		}
		if ( !includeMax && result == 0) {
			return false;
		}
		return true;
	}


	/**
	 * Returns 1 when the given version is lower than the switch's, -1 when it is higher and 0 when
	 * equal. Unlike compareVersions, a difference in length breaks a tie, with the longer array
	 * counted higher.
	 */
	public static int compareVersion(int[] version)
	{
		int length = ( version.length <= _version.length ) ?
			version.length : _version.length;
		for (int index = 0; index < length; index++) {
			if ( version[index] < _version[index]) {
				return 1;
			}
			if ( version[index] > _version[index]) {
				return -1;
			}
		}
		if ( version.length > _version.length) {
			return -1;
		}
		if ( version.length < _version.length) {
			return 1;
		}
		return 0;
	}
	/**
	 * Returns 1 when firstVersion is lower, -1 when higher, and 0 when equal over the shorter
	 * length only, so "8.2" and "8.2.7" compare equal.
	 */
	public static int compareVersions(String firstVersion, String secondVersion)
	{
		int[] first = SnmpOID.stringToOid(firstVersion);
		int[] second = SnmpOID.stringToOid(secondVersion);
		int length = ( first.length <= second.length ) ?
			first.length : second.length;
		for (int index = 0; index < length; index++) {
			if ( first[index] < second[index]) {
				return 1;
			}
			if ( first[index] > second[index]) {
				return -1;
			}
		}
		return 0;
	}

}
