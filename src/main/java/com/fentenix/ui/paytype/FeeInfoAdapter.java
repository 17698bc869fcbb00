/*
 * Shows a list of plain strings, one per row. Each row is a centred TextView built in code rather
 * than inflated from a layout. The view sits inside a LinearLayout wrapper with margins taken from
 * dimension resources. The TextView is stored as the row's tag, so a recycled row is refilled
 * without being rebuilt.
 */
package com.fentenix.ui.paytype;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.ui.util.DensityUtil;
import com.fentenix.ui.util.ResourceUtil;

import java.util.List;

/**
 * 计费点详情列表适配器
 * 
 */
public class FeeInfoAdapter extends ArrayAdapter<String>
{
	
	private static final String TAG = FeeInfoAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Holds the TextView of whichever row getView last built or bound. It is reassigned on every
	 * call, so outside getView it only reflects the last row handled.
	 */
	private TextView textView;

	public FeeInfoAdapter(Context context, List<String> objects)
	{
		// Resource id 0 is passed because getView builds every row itself and never asks
		// ArrayAdapter to inflate a layout.
		super(context, 0, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			//动态创建TextView和父容器
			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER);
			this.textView = new TextView(context);
			//父容器设置为100%宽度，利于文本水平居中
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Both margins come from dimension resources looked up by name, and each value goes
			// through DensityUtil before being used as a pixel margin.
			int horizontalMargin = DensityUtil.convertDimension(context.getResources().getDimension(ResourceUtil.getDimenId(context, "aipayfeeinfolist_item_margin_left_right")),context);
			int verticalMargin = DensityUtil.convertDimension(context.getResources().getDimension(ResourceUtil.getDimenId(context, "aipayfeeinfolist_item_margin_top_bottom")),context);
			params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
			this.textView.setLayoutParams(params);
			this.textView.setTextColor(Color.parseColor("#303030"));
			layout.addView(this.textView);
			convertView = layout;
			// The else branch reads this tag back, so a convertView not created here would have no
			// TextView to reuse.
			convertView.setTag(this.textView);
		}
		else
		{
			textView = (TextView) convertView.getTag();
		}
		
		//设置文本
		textView.setText(getItem(position));

		return convertView;
	}

}
