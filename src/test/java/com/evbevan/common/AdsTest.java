/*
 * Checks the ad paths: the Cauly and InMobi interstitial activities, the fallback from the primary
 * network to the other when no ad comes, the Cauly native ad activity's lifecycle logging, the
 * hidden Cauly banner's listener calls on MainActivity, and Kakao promo ads opened and laid out
 * through KakaoManager. AppHarness first resets every availability flag to false, and each test
 * sets the flags it needs. Results are read from the log, the engine's output and the queue of
 * started activities.
 */
package com.evbevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evbevan.common.kakao.KakaoManager;
import com.evbevan.jangki.MainActivity;
import com.fsn.cauly.CaulyAdInfo;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMInterstitialListener;
import com.kakao.game.promo.Promo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends AppHarness {

	/**
	 * Pops the next activity started on the application and returns its class name, or null when
	 * none is queued; each call consumes one entry, so a second call after a single start returns
	 * null.
	 */
	private String nextStarted() {
		android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	/**
	 * Leaving the ad and closing it both finish the activity, and leaving also asks the engine for
	 * a redraw with setDrawTick. A second activity is built for the close case because the first
	 * is already finishing.
	 */
	@Test
	public void caulyInterstitialIsShownAndLeavingCancelsIt() {
		launch(null);
		CaulyAdInfo.adsAvailable = true;
		CaulyAdActivity ad = Robolectric.buildActivity(CaulyAdActivity.class).setup().get();
		assertTrue(log().contains("Cauly: interstitial ad shown"));

		ad.onLeaveInterstitialAd(null);
		assertTrue(log().contains("Cauly: interstitial ad cancelled"));
		assertTrue(engine().contains("omjangki: setDrawTick()"));
		assertTrue(ad.isFinishing());

		ad = Robolectric.buildActivity(CaulyAdActivity.class).setup().get();
		ad.onClosedInterstitialAd(null);
		assertTrue(ad.isFinishing());
	}

	/**
	 * With no ad available, each interstitial activity finishes at once, and only the one matching
	 * C.primaryAd starts the other network's activity, so the chain stops after two tries. With
	 * "cauly", Cauly opens InMobi and InMobi opens nothing; with "inmobi" the order is reversed.
	 */
	@Test
	public void withoutAnAdOnlyThePrimaryNetworkOpensTheOther() {
		launch(null);
		CaulyAdActivity cauly = Robolectric.buildActivity(CaulyAdActivity.class).setup().get();
		assertTrue(cauly.isFinishing());
		assertEquals(InMobiAdActivity.class.getName(), nextStarted());
		InMobiAdActivity inMobi = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
		assertTrue(inMobi.isFinishing());
		assertNull(nextStarted());

		// Switching the primary network without a relaunch is enough to reverse which activity
		// opens the other.
		C.primaryAd = "inmobi";
		Robolectric.buildActivity(InMobiAdActivity.class).setup();
		assertEquals(CaulyAdActivity.class.getName(), nextStarted());
		cauly = Robolectric.buildActivity(CaulyAdActivity.class).setup().get();
		assertTrue(cauly.isFinishing());
		assertNull(nextStarted());
	}

	/**
	 * No MainActivity launch is needed here. The InMobi listener is read by reflection from the
	 * activity's private interstitial field, because only that object holds it. Dismissing the
	 * screen and leaving the application both finish the activity.
	 */
	@Test
	public void inMobiInterstitialIsShownThroughTheHandlerAndDismissFinishes() {
		InMobi.adsAvailable = true;
		InMobiAdActivity ad = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
		assertTrue(log().contains("InMobi: onShowInterstitialScreen."));
		assertFalse(ad.isFinishing());

		IMInterstitialListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(ad, "interstitial"), "listener");
		listener.onDismissInterstitialScreen(null);
		assertTrue(ad.isFinishing());
		ad = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
		listener = ReflectionHelpers.getField(ReflectionHelpers.getField(ad, "interstitial"), "listener");
		listener.onLeaveApplication(null);
		assertTrue(ad.isFinishing());
	}

	/**
	 * The controller runs the whole lifecycle, so both the request logged at creation and the
	 * release logged at destruction appear in the log.
	 */
	@Test
	public void caulyNativeAdIsRequestedOnCreateAndReleasedOnDestroy() {
		Robolectric.buildActivity(CaulyNativeAdActivity.class).setup().pause().stop().destroy();
		assertTrue(log().contains("Cauly: native ad requested\n"));
		assertTrue(log().contains("Cauly: native ads destroyed\n"));
	}

	/**
	 * The banner layout stays GONE after launch. The listener methods are called directly on
	 * MainActivity with C.adView. The failure call logs its message, here "none", on its own line
	 * after the failure text.
	 */
	@Test
	public void theHiddenBannerLogsItsListenerCalls() {
		MainActivity activity = launch(null);
		assertEquals(View.GONE, C.adLayout.getVisibility());
		activity.onReceiveAd(C.adView, false);
		activity.onFailedToReceiveAd(C.adView, 1, "none");
		activity.onShowLandingScreen(C.adView);
		activity.onCloseLandingScreen(C.adView);
		assertTrue(log().contains("Cauly: free banner AD received.\nCauly: failed to receive banner AD.\nnone\n"
				+ "Cauly: banner AD landing screen opened.\nCauly: banner AD landing screen closed."));
	}

	/**
	 * With a stored login and promo ads available, only the cached "kakao_start" interstitial
	 * opens; an unknown name is logged as a failure with that name.
	 */
	@Test
	public void promoOpensTheCachedStartAdAndStacksBannersBottomRight() {
		storedLogin();
		Promo.adsAvailable = true;
		MainActivity activity = launch(null);
		KakaoManager.showInterstitialAd("kakao_start");
		KakaoManager.showInterstitialAd("never_cached");
		assertTrue(log().contains("Kakao onOpenInterstitialAd."));
		assertTrue(log().contains("Kakao onFailToOpenInterstitialAd : never_cached"));

		// Two banners share one overlay: the content view gains a third child after the GL view
		// and the Cauly banner layout, and C.kakaoAdLayout holds both banners. The second banner
		// is a square a quarter of the display's longer side, so a 1280 by 720 display gives 320
		// by 320, pinned to the bottom right.
		KakaoManager.showBannerAdView("a");
		KakaoManager.showBannerAdView("b");
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(3, content.getChildCount());
		assertEquals(2, C.kakaoAdLayout.getChildCount());
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) C.kakaoAdLayout.getChildAt(1).getLayoutParams();
		assertEquals(Math.max(size.x, size.y) / 4, params.width);
		assertEquals(params.width, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}
}
