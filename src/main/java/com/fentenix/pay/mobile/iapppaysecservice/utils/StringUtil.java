package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * 字符串工具
 *
 */
public class StringUtil
{

	/**
	 * Masks an account name for display: one longer than 7 characters keeps its first 3 and last
	 * 4, so 13812345678 reads 138****5678. A shorter name is shown as it is.
	 */
	public static String formatName(String name)
	{
		if (name.length() <= 7)
			return name;
		return name.substring(0, 3) + "****" + name.substring(name.length() - 4);
	}

}
