/*
 * Places banner ads into layouts for the score and more-games screens, and drives a single
 * interstitial ad. Both interface callbacks go through showAdInLayout, which builds a banner and
 * passes it to the shared loadAd(AdView). The static loadAd(Activity) uses that same path for a
 * banner already declared in a layout. The interstitial methods all act on the field that
 * loadInterstitial sets, so loadInterstitial must run before stoplInterstitial or
 * showInterstitial.
 */
package com.raltetia.hotmoto;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.droidhen.api.promptclient.more.AdInMore;
import com.droidhen.api.scoreclient.AdInScore;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController implements AdInScore,AdInMore {

	/**
	 * Keywords attached to each banner request that loadAd(AdView) builds.
	 */
	public static final Set<String> KEYWORDS;
	static {
		KEYWORDS = new HashSet<String>();
		KEYWORDS.add("traffic");
		KEYWORDS.add("moto");
		KEYWORDS.add("racing");
	}
	public static final String AD_UNIT_ID = "AD_UNIT_ID_PLACEHOLDER";
	public static final String AD_INTERSITIAL_ID = "AD_INTERSTITIAL_ID_PLACEHOLDER";

	/**
	 * Shared instance, so every caller that uses INSTANCE works with the same interstitial field.
	 */
	public static final AdController INSTANCE = new AdController();
	private DroidhenInterstitialAd interstitialAd;

	private static final long serialVersionUID = 1L;

	@Override
	public void showAdInMore(Activity context, LinearLayout bannerArea) {
		showAdInLayout(context, bannerArea);
	}
	@Override
	public void showAdInScore(Activity context, LinearLayout bannerArea) {
		showAdInLayout(context, bannerArea);
	}

	/*
	 * Adds a horizontally centered banner to the given layout and loads it.
	 */
	private void showAdInLayout(Activity context, LinearLayout bannerArea) {
		// A new AdView is created on each call, so calling this twice with the same layout adds a
		// second banner.
		AdView adView = new AdView(context, AdSize.BANNER,
				AD_UNIT_ID);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bannerArea.setGravity(Gravity.CENTER_HORIZONTAL);
		bannerArea.addView(adView, params);
		loadAd(adView);
	}

	public static void loadAd(Activity context) {
		// The activity's layout must hold an AdView with id ad_area. If the id is absent,
		// findViewById returns null and loadAd fails with a NullPointerException.
		AdView adView = (AdView) context.findViewById(R.id.ad_area);
		loadAd(adView);
	}

	private static void loadAd(AdView adView) {
		// Set visible before the request, so a banner hidden in the layout appears while it loads.
		adView.setVisibility(View.VISIBLE);
		AdRequest request = new AdRequest();
		request.setKeywords(KEYWORDS);
		adView.loadAd(request);
	}

	public void loadInterstitial(Activity activity) {
		// Replaces any earlier interstitial; the new one has a null status, so loadIfNeeded queues
		// a load straight away.
		interstitialAd = new DroidhenInterstitialAd(activity,
				AD_INTERSITIAL_ID);
		interstitialAd.loadIfNeeded();
	}
	
	public void stoplInterstitial() {
		interstitialAd.stopLoading();
	}

	public void showInterstitial() {
        if (interstitialAd.isReady()) {
        	interstitialAd.show();
        } else {
        	// When the ad is not ready, this asks for a load instead. A Failed ad is retried only
        	// once its two-minute gate in loadIfNeeded has passed.
        	interstitialAd.loadIfNeeded();
        }
	}

}
