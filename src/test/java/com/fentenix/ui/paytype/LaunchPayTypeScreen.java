/*
 * Seeds the account and pricing singletons before the launch, because the intent carries neither.
 * The activity is built with mode 3 and five pay types covering aibei, a saved card, discounted
 * and plain entries. It then walks the two lists under the content view and prints each row's
 * visible text depth-first.
 */
package com.fentenix.ui.paytype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.model.entity.PayType;
import com.fentenix.pay.mobile.model.entity.PriceInfo;
import com.fentenix.pay.mobile.model.entity.PricingMessageResponse;
import com.fentenix.plat.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the pay-type screen under Robolectric with sample inputs, prints what each row shows,
 * taps one and prints the PayType handed back. Not part of the test run:
 * mvn -B test -Dtest=LaunchPayTypeScreen
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LaunchPayTypeScreen
{

	@Test
	public void launch()
	{
		// What the sign-in and pricing servers would have sent: set by the caller.
		IpayAccountApi.getInstance().mUserName = "13812345678";
		// 1250 tenths of a coin, that is 125.0 coins.
		IpayAccountApi.getInstance().mBalance = 1250;
		// 100 tenths, 10 coins, matching the 价格：10币 fee row below.
		MyApplication.getInstance().mPricingMessageResponse = new PricingMessageResponse(new PriceInfo(100));

		Intent intent = new Intent(MyApplication.getInstance(), PayTypeActivity.class)
				.putExtra(PayTypeActivity.EXTRA_MODE, 3)
				.putExtra(PayTypeActivity.EXTRA_PAY_TYPES, new ArrayList<PayType>(Arrays.asList(
						new PayType(7, "爱贝币", 0), new PayType(15, "银行卡", 0, "招商银行 储蓄卡", "1234"),
						new PayType(1, "支付宝", 85), new PayType(2, "手机充值卡", 0), new PayType(9, "财付通", 80))))
				.putStringArrayListExtra(PayTypeActivity.EXTRA_FEE_INFOS,
						new ArrayList<String>(Arrays.asList("商品：100金币", "价格：10币")));
		Activity activity = Robolectric.buildActivity(PayTypeActivity.class, intent).setup().get();
		// Runs pending main-looper tasks so the lists have laid out their rows before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The content frame's only child is the LinearLayout from onCreate; its child 0 is the fee
		// list and child 1 the pay-type list.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int list = 0; list < 2; list++)
		{
			ViewGroup rows = (ViewGroup) screen.getChildAt(list);
			System.out.println(list == 0 ? "Charge details:" : "Pay types:");
			// A ListView only has child views for rows it has laid out, so the tall h1000dp screen
			// is what lets every row appear here.
			for (int row = 0; row < rows.getChildCount(); row++)
				System.out.println("  " + row + ":" + shownText(rows.getChildAt(row)));
		}

		((ListView) screen.getChildAt(1)).getChildAt(2).performClick();
		// The result intent holds whichever PayType onPayTypeSelected returned for the tapped row.
		PayType chosen = (PayType) shadowOf(activity).getResultIntent()
				.getSerializableExtra(PayTypeActivity.EXTRA_PAY_TYPE);
		// The result code prints as -1, the value of RESULT_OK.
		System.out.println("Tapped row 2; result " + shadowOf(activity).getResultCode() + ": " + chosen.name
				+ " (type " + chosen.type + ", discount " + chosen.discount + ")");
	}

	/**
	 * Collects the text of every visible TextView under view, depth-first, each after a space; a
	 * hidden view drops its whole subtree, and views that are neither text nor groups add nothing.
	 */
	private static String shownText(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView)
			return " " + ((TextView) view).getText();
		String text = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += shownText(((ViewGroup) view).getChildAt(i));
		return text;
	}

}
