package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the ad service's full-screen ad: a load is received on the main thread, and a
 * ready ad is shown once, as a toast naming its ad unit.
 */
public class InterstitialAd implements Ad {
	private final Activity activity;
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private Runnable pending;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.removeCallbacks(pending);
		pending = new Runnable() {
			@Override
			public void run() {
				ready = true;
				listener.onReceiveAd(InterstitialAd.this);
			}
		};
		handler.post(pending);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			Toast.makeText(activity, adUnitId, Toast.LENGTH_SHORT).show();
			listener.onPresentScreen(this);
		}
	}

	public void stopLoading() {
		handler.removeCallbacks(pending);
	}
}
