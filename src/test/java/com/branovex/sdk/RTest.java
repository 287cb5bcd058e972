/*
 * Checks that R.init resolves a string to the id the resources give that name, and that the id
 * loads the expected text.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	@Test
	public void initResolvesNamesToTheIdsAaptGave() {
		Context ctx = RuntimeEnvironment.getApplication();
		R.init(ctx);
		int id = ctx.getResources().getIdentifier("egame_app_name", "string", "com.branovex.sdk");
		assertNotEquals(0, id);
		// R.string must equal the id found by name, not just be non-zero.
		assertEquals(id, R.string.egame_app_name);
		assertEquals("游戏社区", ctx.getString(R.string.egame_app_name));
	}
}
