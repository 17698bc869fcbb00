package com.fentenix.ui.util;

import android.content.Context;

/**
 * 按屏幕密度换算尺寸
 *
 */
public class DensityUtil
{

	/**
	 * The value times the screen density, rounded to whole pixels.
	 */
	public static int convertDimension(float value, Context context)
	{
		return Math.round(value * context.getResources().getDisplayMetrics().density);
	}

}
