package com.fentenix.pay.mobile.iapppaysecservice.pricing;

import com.fentenix.pay.mobile.model.entity.PayType;
import com.fentenix.pay.mobile.model.entity.PriceInfo;

/**
 * 按支付方式的折扣计算价格
 *
 */
public class PriceCalculator
{

	/**
	 * Returns the price in tenths of a coin. A discount of 1 to 99 applies as price × discount /
	 * 100 with halves rounded up; any other discount leaves the full price.
	 */
	public static int calculate(PayType payType, PriceInfo priceInfo)
	{
		if (payType.discount > 0 && payType.discount < 100)
			return (priceInfo.price * payType.discount + 50) / 100;
		return priceInfo.price;
	}

}
