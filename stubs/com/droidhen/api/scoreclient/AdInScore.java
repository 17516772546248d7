package com.droidhen.api.scoreclient;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/** Stand-in for the score screen's interface: it hands its banner area to the app. */
public interface AdInScore extends Serializable {
	void showAdInScore(Activity context, LinearLayout bannerArea);
}
