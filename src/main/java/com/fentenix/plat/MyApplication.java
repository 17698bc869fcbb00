package com.fentenix.plat;

import android.app.Application;

import com.fentenix.pay.mobile.model.entity.PricingMessageResponse;

/**
 * 应用入口，保存当前的计费响应
 *
 */
public class MyApplication extends Application
{

	private static MyApplication instance;

	/**
	 * Set by whoever fetched the pricing response; nothing here talks to a pay server.
	 */
	public PricingMessageResponse mPricingMessageResponse;

	public static MyApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

}
