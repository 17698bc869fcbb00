package com.fentenix.openid;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: it only holds the signed-in
 * account, and its caller sets the name and balance that sign-in would have given.
 *
 */
public class IpayAccountApi
{

	private static final IpayAccountApi INSTANCE = new IpayAccountApi();

	public String mUserName;
	/**
	 * 余额，单位为十分之一币
	 */
	public long mBalance;

	public static IpayAccountApi getInstance()
	{
		return INSTANCE;
	}

}
