/*
 * The launcher activity shows the main layout, starts the banner and interstitial ad loads, then
 * calls BeginContents.initBegin with itself.
 */
package com.raltetia.hotmoto;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdController.loadAd(this);
		AdController.INSTANCE.loadInterstitial(this);
		BeginContents.initBegin(this);
	}
}
