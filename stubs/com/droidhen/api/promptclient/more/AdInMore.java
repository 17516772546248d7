package com.droidhen.api.promptclient.more;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/** Stand-in for the more screen's interface: it hands its banner area to the app. */
public interface AdInMore extends Serializable {
	void showAdInMore(Activity context, LinearLayout bannerArea);
}
