/*
 * Shows the minimum a host must do before opening the community: run the community server, set
 * Const.SERVER and Const.GAMEID, then start Home. When Home finishes at once and has asked for
 * another screen, that screen is built from the same Intent, so the picture shows what a new user
 * actually sees.
 */
package com.branovex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.branovex.sdk.config.Const;
import com.branovex.stub.CommunityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, and no more: start the community server (here the stand-in), point the SDK at
 * it, name the host game and launch Home. A new user is sent to Login; the screen shown is saved
 * as target/host-example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
	@Test
	public void launchHome() throws Exception {
		CommunityServer server = CommunityServer.start(0);
		Const.SERVER = server.url();
		Const.GAMEID = 101;
		// setup() runs create, start and resume, so Home has already decided by this point whether
		// to stay or to send the user on.
		Activity shown = Robolectric.buildActivity(Home.class).setup().get();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Both checks are needed: a finishing Home with no next Intent, or a live Home, leaves
		// shown as it is.
		if (shown.isFinishing() && next != null) {
			shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// Runs the work the new screen posted to the main looper so that its layout is complete
		// before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = shown.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; the NATIVE graphics mode on the class
		// is what makes draw() write real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/host-example.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect; the target directory
			// must already exist or the stream fails to open.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}
}
