/*
 * Adds a bottom-right button that calls startShowApp on a shared Begin object, and opens this
 * app's market page for rating. initBegin must run first: it creates the static begin, and its
 * listener sets showAd once it reports isShow. initBeginRecomm adds the same button to later
 * activities, but only after that flag is set. Both click handlers use the static begin that
 * initBegin created.
 */
package com.raltetia.hotmoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;

import org.json.xml.Begin;
import org.json.xml.Begin.OnBeginListener;
import org.dorvoza.ResourceUtil;

public class BeginContents {
	static Begin begin;
	/**
	 * Set only by the listener in initBegin, so initBeginRecomm does nothing until isShow has been
	 * reported once.
	 */
	static boolean showAd=false;
	public static void initBegin(final Activity start) {
		begin = new Begin(start, 69);
		begin.sendNotice(start, 5, 1);
		begin.setOnBeginListener(new OnBeginListener() {//监听
			public void BeginListener(int adid_size, boolean isShow) {
				if (isShow) {
					showAd=true;
					Button bt = new Button(start);
					bt.setText("更多精品游戏");
					bt.setBackgroundResource(ResourceUtil.getDrawableId(start,
							"aadccgac_fine_bt"));
					bt.setTextSize(15);
					bt.setTextColor(Color.WHITE);
					LayoutParams lpbutton = new LayoutParams(// 显示再右下角
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lpbutton.bottomMargin = 0;
					lpbutton.gravity = Gravity.RIGHT | Gravity.BOTTOM;
					// addContentView layers the button over the activity's existing content
					// instead of replacing it.
					start.addContentView(bt, lpbutton);
					bt.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							begin.startShowApp(start, true);
						}
					});
				}
			}
		});
	}
	public static void initBeginRecomm(final Activity start) {
		if(showAd){
		// Same button and click action as in initBegin, built for whichever activity is passed in.
		Button bt = new Button(start);
		bt.setText("更多精品游戏");
		bt.setBackgroundResource(ResourceUtil.getDrawableId(start, "aadccgac_fine_bt"));
		bt.setTextSize(15);
		bt.setTextColor(Color.WHITE);
		LayoutParams lpbutton = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpbutton.bottomMargin = 0;
		lpbutton.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		start.addContentView(bt, lpbutton);
		bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				begin.startShowApp(start, true);
			}
		});
		}
	}
	public static void rateBegin(Activity start){
		Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+start.getPackageName()));
		try {
			start.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		// Runs whether or not the store opened, so the activity closes in both cases.
		start.finish();
	}
}
