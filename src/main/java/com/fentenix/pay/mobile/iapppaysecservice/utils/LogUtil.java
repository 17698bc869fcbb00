/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/**
 * 调试日志
 *
 */
public class LogUtil
{

	private static final String TAG = "iapppay";

	public static void log(String msg)
	{
		Log.d(TAG, msg);
	}

}
