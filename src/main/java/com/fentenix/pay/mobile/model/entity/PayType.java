/*
 * Describes one payment method by type number, name and discount, with an optional saved bank card
 * whose presence hasCard reports from a non-null card name alone. Instances are Serializable, so a
 * list of them can travel in an Intent extra and the chosen one can come back in a result Intent.
 * DESCRIPTIONS maps a type number to a row caption, and a type with no entry gets null from a
 * lookup.
 */
package com.fentenix.pay.mobile.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式，可带一张已保存的银行卡
 *
 */
public class PayType implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 普通支付项显示的说明，按支付方式编号查找（爱贝币 7 没有说明）
	 */
	public static final Map<Integer, String> DESCRIPTIONS = new HashMap<Integer, String>();
	static
	{
		DESCRIPTIONS.put(1, "支付宝账户或快捷支付");
		DESCRIPTIONS.put(20, "支付宝账户或快捷支付");
		DESCRIPTIONS.put(2, "移动、联通、电信充值卡");
		DESCRIPTIONS.put(8, "游戏点卡支付");
		DESCRIPTIONS.put(9, "财付通账户支付");
		DESCRIPTIONS.put(21, "财付通账户支付");
		DESCRIPTIONS.put(15, "储蓄卡、信用卡快捷支付");
		DESCRIPTIONS.put(22, "网上银行支付");
	}

	/**
	 * 支付方式编号：1、20 支付宝，2 手机充值卡，7 爱贝币，8 点卡，9、21 财付通，15 银行卡，22 银行支付
	 */
	public int type;
	public String name;
	/**
	 * 折扣，1 到 99 有效，例如 85 为 85折
	 */
	public int discount;
	/**
	 * 已保存银行卡的名称，例如 "农业银行 储蓄卡"，以及卡号尾号
	 */
	private String cardName;
	private String cardTail;

	public PayType(int type, String name, int discount)
	{
		this.type = type;
		this.name = name;
		this.discount = discount;
	}

	public PayType(int type, String name, int discount, String cardName, String cardTail)
	{
		// Chains to the three-argument constructor so type, name and discount are set in one
		// place.
		this(type, name, discount);
		this.cardName = cardName;
		this.cardTail = cardTail;
	}

	public int getId()
	{
		return type;
	}

	public boolean hasCard()
	{
		return cardName != null;
	}

	public String getCardName()
	{
		return cardName;
	}

	public String getCardTail()
	{
		return cardTail;
	}

}
