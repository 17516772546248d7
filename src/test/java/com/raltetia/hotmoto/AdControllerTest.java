/*
 * The tests run on Robolectric's main looper, whose clock idleFor moves forward. The first puts
 * banners in the score and more areas and expects them centred horizontally with a keyword in
 * their text. The second expects each load to show one interstitial, seen as a toast, and
 * stoplInterstitial to make the next load immediate. The third overrides the ad's setAdListener
 * and loadAd to capture the listener and count requests, then steps the clock.
 */
package com.raltetia.hotmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Instrumented, so that the ads' clock is the looper's. */
@Config(instrumentedPackages = "com.raltetia.hotmoto")
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	/**
	 * A plain Activity is enough to host the ad views.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void idleFor(int minutes) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
	}

	private static void loadAfter(DroidhenInterstitialAd ad, int minutes) {
		idleFor(minutes);
		ad.loadIfNeeded();
		// Idling for zero time runs work that is already due, so any load posted by loadIfNeeded
		// happens before the count is checked.
		idleFor(0);
	}

	@Test
	public void scoreAndMoreScreensGetACentredBannerWithKeywords() {
		LinearLayout score = new LinearLayout(activity);
		LinearLayout more = new LinearLayout(activity);
		AdController.INSTANCE.showAdInScore(activity, score);
		AdController.INSTANCE.showAdInMore(activity, more);
		for (LinearLayout area : new LinearLayout[] { score, more }) {
			assertEquals(Gravity.CENTER_HORIZONTAL, area.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			assertTrue(((AdView) area.getChildAt(0)).getText().toString().contains("traffic"));
		}
	}

	@Test
	public void interstitialShowsOnceAndStopMakesTheNextLoadImmediate() {
		AdController.INSTANCE.loadInterstitial(activity);
		idleFor(0);
		AdController.INSTANCE.showInterstitial();
		// The shown interstitial appears as a toast of its unit id.
		assertEquals(AdController.AD_INTERSITIAL_ID, ShadowToast.getTextOfLatestToast());
		AdController.INSTANCE.showInterstitial();
		idleFor(0);
		AdController.INSTANCE.showInterstitial();
		// Showing again, even after the looper has run, adds no toast until the next load.
		assertEquals(1, ShadowToast.shownToastCount());

		AdController.INSTANCE.stoplInterstitial();
		AdController.INSTANCE.showInterstitial();
		idleFor(0);
		AdController.INSTANCE.showInterstitial();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void reloadWaitsTwoMinutesAfterFailureHalfAnHourAfterSuccessAndNotWhileLoading() {
		final AdListener[] listener = new AdListener[1];
		final int[] loads = new int[1];
		DroidhenInterstitialAd ad = new DroidhenInterstitialAd(activity, "unit") {
			@Override
			public void setAdListener(AdListener adListener) {
				listener[0] = adListener;
			}

			@Override
			public void loadAd(AdRequest request) {
				loads[0]++;
			}
		};
		loadAfter(ad, 0);
		// The first load, at minute 0, fails.
		listener[0].onFailedToReceiveAd(ad, AdRequest.ErrorCode.NO_FILL);
		loadAfter(ad, 1);
		// At minute 1 there is no reload; at minute 3 the second load is made; at minute 8, with
		// that load still unanswered, there is none.
		assertEquals(1, loads[0]);
		loadAfter(ad, 2);
		assertEquals(2, loads[0]);
		loadAfter(ad, 5);
		assertEquals(2, loads[0]);

		// The second load succeeds at minute 8.
		listener[0].onReceiveAd(ad);
		loadAfter(ad, 24);
		assertEquals(2, loads[0]);
		loadAfter(ad, 2);
		// No load at minute 32; the third comes at minute 34, 31 minutes after the second request.
		assertEquals(3, loads[0]);
	}
}
