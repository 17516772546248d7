/*
 * Robolectric tests that start MainActivity against the local wall server set up by ServerTest.
 * They check the banner and interstitial ads, and that a recommendation button appears and a
 * client file is written once the server answers. They also check that clicking the button starts
 * the wall activity with the isGonePoint extra, that nothing appears when the server is stopped,
 * and that rating opens the market page and finishes.
 */
package com.raltetia.hotmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evsarel.aechlfhgkagl;
import com.google.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ServerTest {

	/**
	 * The button is taken to be the last child of the content view; an empty view yields null,
	 * since getChildAt returns null for an out-of-range index.
	 */
	private static Button recommendButton(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		View last = content.getChildAt(content.getChildCount() - 1);
		return last instanceof Button ? (Button) last : null;
	}

	@Test
	public void startLoadsBannerInterstitialAndRecommendation() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdView banner = main.findViewById(R.id.ad_area);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The AdView stub shows the requested keywords as text, so this checks that the request
		// keywords contain "moto".
		assertTrue(banner.getText().toString().contains("moto"));

		waitFor(() -> recommendButton(main) != null);
		assertTrue(new File(document + "/Client.ct").isFile());
		AdController.INSTANCE.showInterstitial();
		// The stub shows a toast only when a load was received, so this also proves the load
		// finished.
		assertEquals(AdController.AD_INTERSITIAL_ID, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendationButtonOpensRecommendationWall() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> recommendButton(main) != null);
		recommendButton(main).performClick();
		Intent wall = shadowOf(main).getNextStartedActivity();
		assertEquals(aechlfhgkagl.class.getName(), wall.getComponent().getClassName());
		assertTrue(wall.getBooleanExtra("isGonePoint", false));

		// A plain Activity checks that initBeginRecomm adds the button to any screen and that the
		// click still passes the extra.
		Activity later = Robolectric.buildActivity(Activity.class).setup().get();
		BeginContents.initBeginRecomm(later);
		recommendButton(later).performClick();
		assertTrue(shadowOf(later).getNextStartedActivity().getBooleanExtra("isGonePoint", false));
	}

	@Test
	public void noButtonWhenServerFails() throws Exception {
		server.stop();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The sleep and looper idle let any answer and its posted UI work run before asserting
		// absence.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, recommendButton(main));
		assertFalse(new File(document + "/Client.ct").isFile());
	}

	@Test
	public void rateOpensMarketAndFinishes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BeginContents.rateBegin(main);
		assertEquals("market://details?id=com.raltetia.hotmoto", shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(main.isFinishing());
	}
}
