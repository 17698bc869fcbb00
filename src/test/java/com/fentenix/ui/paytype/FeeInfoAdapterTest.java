/*
 * Checks under Robolectric that FeeInfoAdapter gives one row per string, each a centred
 * LinearLayout holding a TextView in colour #303030 with side and vertical margins. It also checks
 * that a row passed back in is reused rather than rebuilt.
 */
package com.fentenix.ui.paytype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeeInfoAdapterTest
{

	@Test
	public void rowsShowEachStringCentredWithTheDimenMargins()
	{
		FeeInfoAdapter adapter = new FeeInfoAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList("商品：金币", "价格：1.0元"));
		assertEquals(2, adapter.getCount());

		LinearLayout row = (LinearLayout) adapter.getView(1, null, null);
		TextView text = (TextView) row.getChildAt(0);
		assertEquals("价格：1.0元", text.getText().toString());
		assertEquals(Gravity.CENTER, row.getGravity());
		assertEquals(Color.parseColor("#303030"), text.getCurrentTextColor());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
		// 10px and 5px at the default mdpi density
		assertEquals(10, params.leftMargin);
		assertEquals(10, params.rightMargin);
		assertEquals(5, params.topMargin);
		assertEquals(5, params.bottomMargin);

		// Passing row back as convertView tests recycling: the same object must return, and the
		// earlier TextView reference now shows row 0's string.
		View recycled = adapter.getView(0, row, null);
		assertSame(row, recycled);
		assertEquals("商品：金币", text.getText().toString());
	}

}
