/*
 * Carries a single PriceInfo fixed at construction; getPriceInfo returns that same object.
 */
package com.fentenix.pay.mobile.model.entity;

/**
 * 计费响应。由获取它的一方创建并交给 MyApplication，这里不连接支付服务器。
 *
 */
public class PricingMessageResponse
{

	private final PriceInfo priceInfo;

	public PricingMessageResponse(PriceInfo priceInfo)
	{
		this.priceInfo = priceInfo;
	}

	public PriceInfo getPriceInfo()
	{
		return priceInfo;
	}

}
