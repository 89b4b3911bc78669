/*
 * Checks what a single MainActivity launch hands the engine and the shared C fields: the asset
 * manager, the cache and documents paths, and the Kakao login request when no login is stored. It
 * also checks the billing items, fonts and build version, and a content view that holds the GL
 * view followed by the hidden banner layout.
 */
package com.evbevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.evbevan.jangki.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

public class LaunchTest extends AppHarness {

	@Test
	public void launchHandsTheEngineItsAssetsAndPathsAndAsksForKakaoLogin() {
		MainActivity activity = launch(null);

		assertTrue(engine(), engine().contains("omjangki: setAssetManager(android.content.res.AssetManager"));
		assertTrue(engine().contains("omjangki: SetCachePath(" + activity.getExternalCacheDir().getAbsolutePath() + ")"));
		// Documents go in a jangki folder under the external files directory while shared storage
		// is usable. With an unknown storage state they go under the internal files directory
		// instead, as the next test shows.
		assertTrue(engine().contains("omjangki: SetDocumentsPath(" + activity.getExternalFilesDir(null).getAbsolutePath() + "/jangki)"));
		assertTrue(engine().contains("omjangki: setKakaoLogin(false)"));
		assertTrue(engine().contains("omjangki: sendMobNotification(NEED_KAKAO_LOGIN, )"));

		assertEquals(activity, C.mainActivity);
		assertTrue(C.IAB_ITEMS.containsAll(Arrays.asList("jk_star1", "jk_star2", "jk_star3", "jk_star4", "jk_star5")));
		assertTrue(C.FONT_MAP.get("THEJung120") != null && C.FONT_MAP.get("THEJung160") != null);
		assertEquals("1.0", C.buildVersion);
		// Billing setup fails in this test environment, and the failure is only logged, so the
		// launch carries on.
		assertTrue(log().contains("In-app billing setup failed"));

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof MonoGLSurfaceView);
		assertEquals(C.adLayout, content.getChildAt(1));
		assertEquals(View.GONE, C.adLayout.getVisibility());
	}

	@Test
	public void withoutSharedStorageTheDocumentsGoToInternalFiles() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
		MainActivity activity = launch(null);
		assertTrue(engine(), engine().contains("omjangki: SetDocumentsPath(" + activity.getFilesDir().getAbsolutePath() + "/jangki)"));
	}
}
