/*
 * Edits general switch settings, sending field 6 as a raw octet string made from the typed text's
 * bytes in the platform default charset and leaving every other field to the base conversion.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditForm;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpVar;

public class EditSwitchGeneral extends EditForm
{
	final int TIME = 6;

	public EditSwitchGeneral(String[] vars)
	{
		super(vars);
	}

	protected SnmpVar getVarFromString(String text, int index)
		throws SnmpException
	{
		if (index == TIME)
		{
			return new SnmpString(text.getBytes());
		}
		return super.getVarFromString(text, index);
	}
}
