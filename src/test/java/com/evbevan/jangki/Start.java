package com.evbevan.jangki;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README: mvn -q test -Dtest=Start): Robolectric hosts MainActivity as Android would,
 * with the app's log and the engine's lines on standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		// Set before setup so the activity's startup log lines reach standard output as well.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() gives the window no focus; only this call delivers it.
		main.windowFocusChanged(true);
		main.pause().stop().destroy();
	}
}
