package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the ad service's banner view: a loaded banner shows the keywords it was asked for. */
public class AdView extends TextView {
	public AdView(Context context, AdSize size, String adUnitId) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Ad: " + request.keywords);
	}
}
