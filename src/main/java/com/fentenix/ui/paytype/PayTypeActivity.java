/*
 * Builds the screen in code as a vertical stack: a fee-detail list sized to its content above a
 * pay-type list. The intent extras feed both adapters. The activity passes itself to
 * PayTypeAdapter.updateData as the listener, so a choice comes back to onPayTypeSelected, which
 * returns that PayType with RESULT_OK and closes the screen.
 */
package com.fentenix.ui.paytype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fentenix.pay.mobile.model.entity.PayType;

import java.util.ArrayList;

/**
 * 支付方式界面：上方为计费点详情，下方为支付方式列表，选中的支付方式作为结果返回
 *
 */
public class PayTypeActivity extends Activity implements PayTypeAdapter.PayTypeListener
{

	/** ArrayList of PayType */
	public static final String EXTRA_PAY_TYPES = "pay_types";
	/** int, passed to PayTypeAdapter.updateData */
	public static final String EXTRA_MODE = "mode";
	/** ArrayList of String, one row each */
	public static final String EXTRA_FEE_INFOS = "fee_infos";
	/** the chosen PayType, in the result */
	public static final String EXTRA_PAY_TYPE = "pay_type";

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		ListView feeInfoList = new ListView(this);
		feeInfoList.setAdapter(new FeeInfoAdapter(this, intent.getStringArrayListExtra(EXTRA_FEE_INFOS)));
		layout.addView(feeInfoList, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ListView payTypeList = new ListView(this);
		PayTypeAdapter adapter = new PayTypeAdapter(this, true);
		// The cast from the extra is unchecked, hence the annotation; mode falls back to 0 when
		// its extra is absent.
		adapter.updateData((ArrayList<PayType>) intent.getSerializableExtra(EXTRA_PAY_TYPES),
				intent.getIntExtra(EXTRA_MODE, 0), this);
		payTypeList.setAdapter(adapter);
		// Height 0 with weight 1 lets this list fill whatever height the fee list leaves.
		layout.addView(payTypeList, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		setContentView(layout);
	}

	@Override
	public void onPayTypeSelected(PayType payType)
	{
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAY_TYPE, payType));
		finish();
	}

}
