/*
 * Drives PayTypeActivity through an Intent under Robolectric and inspects the rows PayTypeAdapter
 * builds. Views are found by resource name through ResourceUtil, and drawables are read back
 * through Robolectric shadows as resource ids. setUp seeds the pricing response and the account
 * before any test starts the activity; the aibei tests show these values in their rows, and a test
 * needing other values overwrites them first. The h1000dp config gives enough height for every row
 * to exist as a ListView child.
 */
package com.fentenix.ui.paytype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.model.entity.PayType;
import com.fentenix.pay.mobile.model.entity.PriceInfo;
import com.fentenix.pay.mobile.model.entity.PricingMessageResponse;
import com.fentenix.plat.MyApplication;
import com.fentenix.ui.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PayTypeActivityTest
{

	private Activity activity;
	private ViewGroup screen;

	@Before
	public void setUp()
	{
		// Price 105 tenths, 10.5 coins, the figure the fee row also shows.
		MyApplication.getInstance().mPricingMessageResponse = new PricingMessageResponse(new PriceInfo(105));
		IpayAccountApi.getInstance().mUserName = "13812345678";
		// 125 tenths of a coin, expected on screen as 12.5.
		IpayAccountApi.getInstance().mBalance = 125;
	}

	/** Starts the screen as a caller does and returns the pay-type list, laid out. */
	private ListView start(int mode, PayType... payTypes)
	{
		// The fee rows are the same for every test; only mode and pay types vary.
		Intent intent = new Intent(MyApplication.getInstance(), PayTypeActivity.class)
				.putExtra(PayTypeActivity.EXTRA_PAY_TYPES, new ArrayList<PayType>(Arrays.asList(payTypes)))
				.putExtra(PayTypeActivity.EXTRA_MODE, mode)
				.putStringArrayListExtra(PayTypeActivity.EXTRA_FEE_INFOS,
						new ArrayList<String>(Arrays.asList("商品：金币", "价格：10.5元")));
		activity = Robolectric.buildActivity(PayTypeActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Child 0 of the content frame is the LinearLayout from onCreate, whose children are the
		// fee list and then the pay-type list.
		screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ListView) screen.getChildAt(1);
	}

	private String text(View row, String id)
	{
		return ((TextView) row.findViewById(ResourceUtil.getId(activity, id))).getText().toString();
	}

	private int visibility(View row, String id)
	{
		return row.findViewById(ResourceUtil.getId(activity, id)).getVisibility();
	}

	private int drawable(String name)
	{
		return ResourceUtil.getDrawableId(activity, name);
	}

	private int background(View row, String id)
	{
		// getCreatedFromResId gives the drawable resource id the background was loaded from, so it
		// can be compared with drawable(name).
		return shadowOf(row.findViewById(ResourceUtil.getId(activity, id)).getBackground()).getCreatedFromResId();
	}

	private int icon(View row)
	{
		// Reads the icon ImageView's drawable back to its resource id, the same way background
		// does.
		return shadowOf(((ImageView) row.findViewById(ResourceUtil.getId(activity, "iv_paytype_icon_aipay")))
				.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startsWithBothListsAndHandsTheTappedPayTypeBack()
	{
		// Mode 5 gave every row view type 0 in modePicksTheSpecialRows, so both rows here are
		// plain ones.
		ListView payTypes = start(5, new PayType(1, "支付宝", 0), new PayType(15, "银行卡", 0));
		ListView feeInfos = (ListView) screen.getChildAt(0);
		assertEquals(2, feeInfos.getChildCount());
		assertEquals("价格：10.5元", ((TextView) ((ViewGroup) feeInfos.getChildAt(1)).getChildAt(0)).getText().toString());
		assertEquals(2, payTypes.getChildCount());

		payTypes.getChildAt(1).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		PayType chosen = (PayType) shadowOf(activity).getResultIntent().getSerializableExtra(PayTypeActivity.EXTRA_PAY_TYPE);
		assertEquals("银行卡", chosen.name);
	}

	@Test
	public void normalRowsShowNameDescriptionIconsAndDiscount()
	{
		// Discounts test both sides of the 1 to 99 range: 5, 80 and 85 inside it get a label, 0
		// and 100 outside it do not.
		ListView list = start(5, new PayType(1, "支付宝", 5), new PayType(15, "银行卡", 80),
				new PayType(2, "手机充值卡", 85), new PayType(8, "点卡", 0), new PayType(9, "财付通", 100));
		View alipay = list.getChildAt(0);
		View bank = list.getChildAt(1);
		assertEquals("支付宝", text(alipay, "tv_paytype_name_aipay"));
		assertEquals(PayType.DESCRIPTIONS.get(1), text(alipay, "tv_illustration_aipay"));
		assertEquals(View.VISIBLE, visibility(alipay, "iv_paytype_atrr_aipay"));
		assertEquals(View.GONE, visibility(alipay, "iv_recmd_aipay"));
		assertEquals(View.GONE, visibility(bank, "iv_paytype_atrr_aipay"));
		assertEquals(View.VISIBLE, visibility(bank, "iv_recmd_aipay"));
		assertEquals(drawable("aipay_bank"), icon(bank));

		// Expected labels are 0.5折 for 5, 8折 for 80 and 85折 for 85.
		assertEquals("0.5折", text(alipay, "tv_discount_aipay"));
		assertEquals("8折", text(bank, "tv_discount_aipay"));
		assertEquals("85折", text(list.getChildAt(2), "tv_discount_aipay"));
		assertEquals(View.GONE, visibility(list.getChildAt(3), "tv_discount_aipay"));
		assertEquals(View.GONE, visibility(list.getChildAt(4), "tv_discount_aipay"));
	}

	@Test
	public void modePicksTheSpecialRows()
	{
		// Calls the adapter directly, with no activity, to read view types without laying out
		// rows; the null listener never runs because nothing is clicked.
		PayTypeAdapter adapter = new PayTypeAdapter(MyApplication.getInstance(), true);
		ArrayList<PayType> payTypes = new ArrayList<PayType>(Arrays.asList(new PayType(7, "爱贝币", 0),
				new PayType(15, "银行卡", 0, "农业银行 储蓄卡", "1234"), new PayType(15, "银行卡", 0, "中国银行 信用卡", "5678"),
				new PayType(15, "银行卡", 0), new PayType(1, "支付宝", 0)));
		// One row per mode from 0 to 5, one column per entry: aibei, two saved cards, a card-less
		// bank entry, Alipay. View type 1 marks a special row; for example, mode 2 makes only the
		// first saved card special, and mode 3 makes aibei and both saved cards special.
		int[][] expected = { {0, 1, 1, 0, 0}, {1, 0, 0, 0, 0}, {0, 1, 0, 0, 0}, {1, 1, 1, 0, 0}, {0, 1, 1, 0, 0},
				{0, 0, 0, 0, 0} };
		for (int mode = 0; mode < expected.length; mode++)
		{
			// One adapter serves every mode, so each updateData call must replace the previous
			// mode's rows.
			adapter.updateData(payTypes, mode, null);
			int[] types = new int[payTypes.size()];
			for (int position = 0; position < types.length; position++)
				types[position] = adapter.getItemViewType(position);
			assertArrayEquals("mode " + mode, expected[mode], types);
		}
	}

	@Test
	public void savedCardRowsShowTheirBankOrTheFallbacks()
	{
		// Mode 0 made both saved cards special in modePicksTheSpecialRows. The three names cover a
		// bank with its own watermark and logo, one with only a watermark, and one with no space
		// and no card-type part.
		ListView list = start(0, new PayType(15, "银行卡", 0, "招商银行 储蓄卡", "1234"),
				new PayType(15, "银行卡", 0, "浦发银行 储蓄卡", "4321"), new PayType(15, "银行卡", 0, "测试银行", "9999"));
		View zs = list.getChildAt(0);
		// Expected: the part before the space as bank name, the part after it as card type, and
		// the tail after three masked groups.
		assertEquals("招商银行", text(zs, "tv_paytype_aipay"));
		assertEquals("储蓄卡", text(zs, "tv_cardtype_aipay"));
		assertEquals("**** **** **** 1234", text(zs, "tv_lastno_aipay"));
		assertEquals(drawable("fentenix_red_bg"), background(zs, "rl_special_item_aipay"));
		assertEquals(drawable("fentenix_zs_bank_watermark"), background(zs, "iv_watermark_aipay"));
		assertEquals(drawable("fentenix_zs_bank_logo"), icon(zs));

		assertEquals(drawable("fentenix_pf_bank_watermark"), background(list.getChildAt(1), "iv_watermark_aipay"));
		// This bank has its own watermark but expects the default logo.
		assertEquals(drawable("fentenix_default_bank_logo"), icon(list.getChildAt(1)));

		View unknown = list.getChildAt(2);
		assertEquals("测试银行", text(unknown, "tv_paytype_aipay"));
		// A name with no card-type part expects 信用卡 and the blue background, where the first row
		// had 储蓄卡 and red.
		assertEquals("信用卡", text(unknown, "tv_cardtype_aipay"));
		assertEquals(drawable("fentenix_blue_bg"), background(unknown, "rl_special_item_aipay"));
		assertEquals(drawable("fentenix_default_bank_watermark"), background(unknown, "iv_watermark_aipay"));
		assertEquals(drawable("fentenix_default_bank_logo"), icon(unknown));
	}

	@Test
	public void aibeiRowsShowTheAccountAndThePrice()
	{
		// Writes the unit into the same package-named preferences file PreferenceUtil reads;
		// commit stores it synchronously, before the activity starts.
		MyApplication.getInstance().getSharedPreferences(MyApplication.getInstance().getPackageName(),
				Context.MODE_PRIVATE).edit().putString("yingyongdou_unit", "贝币").commit();
		View row = start(5, new PayType(7, "爱贝币", 85)).getChildAt(0);
		assertEquals("爱贝币", text(row, "tv_paytype_name_aipay"));
		assertEquals(View.GONE, visibility(row, "tv_illustration_aipay"));
		assertEquals(View.VISIBLE, visibility(row, "ll_aibei_info_aipay"));
		assertEquals("138****5678", text(row, "tv_name_aipay"));
		// Balance 125 tenths reads 12.5.
		assertEquals("12.5", text(row, "tv_balance_aipay"));
		assertEquals(" 贝币", text(row, "tv_blance_unit_aipay"));
		// 105 × 85 / 100 = 89.25 tenths
		assertEquals("8.9", text(row, "tv_price_aipay"));
		assertEquals(" 贝币", text(row, "tv_price_unit_aipay"));
	}

	@Test
	public void specialAibeiRowHidesAnEmptyNameAndTakesTheDefaultUnit()
	{
		IpayAccountApi.getInstance().mUserName = "";
		// Price 11 with discount 50 gives exactly a half, which checks the rounding direction.
		MyApplication.getInstance().mPricingMessageResponse = new PricingMessageResponse(new PriceInfo(11));
		// Mode 1 made the aibei row special in modePicksTheSpecialRows, and the special row
		// carries the fixed title 爱贝币支付.
		View row = start(1, new PayType(7, "爱贝币", 50)).getChildAt(0);
		assertEquals("爱贝币支付", text(row, "tv_paytype_aipay"));
		assertEquals(View.GONE, visibility(row, "tv_name_aipay"));
		assertEquals(View.GONE, visibility(row, "tv_lastno_aipay"));
		// 11 × 50 / 100 = 5.5 tenths, rounded up
		assertEquals("0.6", text(row, "tv_price_aipay"));
		// This test stores no unit, so 币 is the expected fallback.
		assertEquals(" 币", text(row, "tv_price_unit_aipay"));
	}

}
