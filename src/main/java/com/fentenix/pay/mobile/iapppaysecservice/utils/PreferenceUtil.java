/*
 * Reads string settings from the app's private SharedPreferences file, which is named after the
 * app's package.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取应用的 SharedPreferences
 *
 */
public class PreferenceUtil
{

	private final SharedPreferences preferences;

	public PreferenceUtil(Context context)
	{
		this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue)
	{
		// Returns defValue when the key has no entry.
		return preferences.getString(key, defValue);
	}

}
