package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerActivityTest {

	@Test
	public void aPickGoesBackToTheControlThatOpenedThePicker() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TextView gender = new TextView(host);
		final int[] picked = { -1 };
		SpinnerControl control = new SpinnerControl(new String[] { "男", "女" }, gender, host, "gender1");
		control.setSpinnerDelListten(new SpinnerDelListen() {
			public void spinnerDel(String spinnerName, int position) {
				picked[0] = position;
			}
		});

		gender.performClick();
		SpinnerActivity picker = Robolectric.buildActivity(SpinnerActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(picker.isFinishing());
		assertEquals("女", gender.getText().toString());
		assertEquals(1, picked[0]);
		assertFalse(control.getSb().getCheck());
	}
}
