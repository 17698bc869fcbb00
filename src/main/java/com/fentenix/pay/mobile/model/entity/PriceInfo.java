/*
 * Wraps one mutable int price, where 105 means 10.5 coins.
 */
package com.fentenix.pay.mobile.model.entity;

/**
 * 计费点价格，单位为十分之一币
 *
 */
public class PriceInfo
{

	public int price;

	public PriceInfo(int price)
	{
		this.price = price;
	}

}
