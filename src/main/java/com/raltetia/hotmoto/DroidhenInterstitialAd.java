/*
 * Wraps an interstitial ad with a status that throttles reloads. loadAd posts the request to the
 * handler and marks the status Loading. The listener then moves Loading to Ready or Failed.
 * loadIfNeeded reloads at once from null or Idle, from Ready after 30 minutes and from Failed
 * after 2 minutes. stopLoading resets the status to Idle, so the next loadIfNeeded loads
 * immediately.
 */
package com.raltetia.hotmoto;

import android.app.Activity;
import android.os.Handler;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class DroidhenInterstitialAd extends InterstitialAd {

	/**
	 * 1000 ms × 60 × 30 = 1,800,000 ms, which is 30 minutes.
	 */
	private static final long TIME_INTERVAL_AFTER_RECEIVED = 1000 * 60 * 30L;
	/**
	 * 1000 ms × 60 × 2 = 120,000 ms, which is 2 minutes.
	 */
	private static final long TIME_INTERVAL_AFTER_FAILED = 1000 * 60 * 2L;

	public static enum Status {
		Idle, Loading, Ready, Failed
	}

	private Status _status;
	private long _lastLoadAdTime;
	Handler refreshHandler = new Handler();

	public DroidhenInterstitialAd(final Activity activity, final String adUnitId) {
		super(activity, adUnitId);

		setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				// Only Loading advances, so a callback that arrives after stopLoading has set Idle
				// leaves the status Idle.
				if (_status == Status.Loading)
					_status = Status.Ready;
			}

			@Override
			public void onPresentScreen(Ad ad) {
			}

			@Override
			public void onLeaveApplication(Ad ad) {
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				if (_status == Status.Loading)
					_status = Status.Failed;
			}

			@Override
			public void onDismissScreen(Ad ad) {
			}
		});
	}

	private void loadAd() {
		refreshHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AdRequest adRequest = new AdRequest();
		            adRequest.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
		            DroidhenInterstitialAd.this.loadAd(adRequest);
		            // Status and timestamp change only if the load call returns; a thrown error is
		            // swallowed and leaves both as they were.
		            _status = Status.Loading;
		            _lastLoadAdTime = System.currentTimeMillis();
				} catch (Throwable t) {
				}
			}
		});
	}

	public void loadIfNeeded() {
		// Loading matches no branch, so a call made while a load is pending does nothing.
		if (_status == null || _status == Status.Idle) {
			loadAd();
		} else if (_status == Status.Ready) {
			// Example: an ad requested at t=0 and then received is skipped by a call at 29 minutes
			// and reloaded by a call at 31 minutes.
			if (System.currentTimeMillis() - _lastLoadAdTime > TIME_INTERVAL_AFTER_RECEIVED) {
				loadAd();
			}
		} else if (_status == Status.Failed) {
			if (System.currentTimeMillis() - _lastLoadAdTime > TIME_INTERVAL_AFTER_FAILED) {
				loadAd();
			}
		}
	}

	@Override
	public void stopLoading() {
		super.stopLoading();
		_status = Status.Idle;
	}

}
