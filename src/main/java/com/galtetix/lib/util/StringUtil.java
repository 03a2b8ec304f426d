package com.galtetix.lib.util;

import java.util.ArrayList;

public class StringUtil
{
	/**
	 * Splits text at any of the delimiter characters. Empty fields are kept, so "a\t\tc" gives
	 * three; one trailing empty field is dropped, so "a\nb\n" gives two.
	 */
	public static String[] tokenize(String text, String delimiters)
	{
		ArrayList tokens = new ArrayList();
		int start = 0;
		for (int i = 0; i <= text.length(); i++)
			if (i == text.length() || delimiters.indexOf(text.charAt(i)) >= 0)
			{
				tokens.add(text.substring(start, i));
				start = i + 1;
			}
		if (((String) tokens.get(tokens.size() - 1)).length() == 0)
			tokens.remove(tokens.size() - 1);
		return (String[]) tokens.toArray(new String[tokens.size()]);
	}
}
