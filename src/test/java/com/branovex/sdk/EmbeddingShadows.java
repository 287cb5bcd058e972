/*
 * Test-only shadows (listed in robolectric.properties) that let Robolectric run the framework's
 * own TabHost / ActivityGroup embedding, as Home and ActivityStack use it on a device. By default
 * Robolectric fakes TabActivity, TabHost and TabSpec (no tab content is ever started) and answers
 * getParent() from a field of its own instead of the parent the framework attached; and on SDK 35
 * ActivityThread.startActivityNow asks the SDK sandbox service, which Robolectric lacks.
 */
package com.branovex.sdk;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Swaps Robolectric's default fakes for these shadows. The empty ones add no method of their own,
 * so the framework's own TabHost, TabSpec, ActivityGroup and TabActivity code runs. The Activity
 * shadow and the sandbox shadow each replace just one method. The subclass chain carries the
 * getParent rule to groups and tab activities.
 */
public class EmbeddingShadows {
	/** getParent() answers the parent the framework attached (an embedded screen's group). */
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// A parent the shadow itself holds wins; otherwise the @Direct call runs
			// Activity.getParent past this shadow and returns the parent the framework attached on
			// embedding.
			Activity parent = super.getParent();
			return parent != null ? parent : reflector(ActivityParent.class, realActivity).getParent();
		}
	}

	@ForType(Activity.class)
	interface ActivityParent {
		@Direct
		Activity getParent();
	}

	/**
	 * Extending EmbeddedActivity rather than Robolectric's group shadow keeps the getParent rule
	 * for groups.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends EmbeddedActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent counts as ordinary, so startActivityNow never reaches the sandbox
			// service.
			return false;
		}
	}
}
