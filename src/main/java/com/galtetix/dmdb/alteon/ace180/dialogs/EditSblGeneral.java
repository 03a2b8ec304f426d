package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditForm;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpVar;

public class EditSblGeneral extends EditForm
{
	final int AUTHEN = 5;

	public EditSblGeneral(String[] vars)
	{
		super(vars);
	}

	protected SnmpVar getVarFromString(String text, int index)
		throws SnmpException
	{
		if (index == AUTHEN)
		{
			// Field 5 must be exactly 16 characters; any other length is rejected before
			// conversion.
			if (text.length() != 16)
			{
				throw new SnmpException("must be 16 characters");
			}
		}
		return super.getVarFromString(text, index);
	}
}
