/*
 * The constructor saves the cid in the begin preferences that Function.getCid reads, and copies
 * the bundled main.bat into Document if it is not already there. sendNotice reads the domain from
 * that copy on a background thread and requests client.jsp with the cid, mcc, wifi, type and
 * state. It caches a JSON reply Base64-encoded in Client.ct and reports adid_size and adSwitch to
 * the listener on the main thread. startShowApp opens the wall activity, passing isGonePoint.
 */
package org.json.xml;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evsarel.aechlfhgkagl;

import java.io.File;
import java.io.IOException;

import org.dorvoza.Function;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recommendation SDK: keeps the cid, asks the server for the client info (which the wall
 * reads from Document/Client.ct) and opens the wall.
 */
public class Begin {

	public interface OnBeginListener {
		void BeginListener(int adid_size, boolean isShow);
	}

	Function fun = new Function();
	Handler handler = new Handler(Looper.getMainLooper());
	OnBeginListener onBeginListener;
	String DocumentPath;

	public Begin(Activity activity, int cid) {
		// commit writes synchronously, so the cid is stored before any sendNotice reads it.
		activity.getSharedPreferences("begin", Context.MODE_PRIVATE).edit().putInt("cid", cid).commit();
		DocumentPath = activity.getFilesDir().getParent() + "/Document";
		// An existing main.bat is left alone, so a copy written earlier takes precedence over the
		// asset.
		if (!new File(DocumentPath + "/main.bat").isFile()) {
			try {
				fun.savafile(DocumentPath + "/main.bat", fun.readStream(activity.getAssets().open("main.bat"), "UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setOnBeginListener(OnBeginListener listener) {
		onBeginListener = listener;
	}

	public void sendNotice(final Activity activity, final int type, final int state) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// main.bat is read again on every call, so a changed domain applies without a new
				// Begin.
				String domain = fun.getDomain(fun.readfile(DocumentPath + "/main.bat"));
				String url = domain + "/json/client.jsp?cid=" + fun.getCid(activity) + fun.getMccWifi(activity) + "&type=" + type + "&state=" + state;
				String html = fun.geturldecode(url, "UTF-8");
				int adidSize = 0;
				boolean isShow = false;
				try {
					// The reply is parsed before it is saved, so only a valid JSON object replaces
					// Client.ct; an empty reply keeps the old cache and reports 0 and false.
					JSONObject json = new JSONObject(html);
					fun.savafile(DocumentPath + "/Client.ct", fun.toEncode(html));
					adidSize = json.optInt("adid_size");
					// The ad shows only when adSwitch is exactly 1.
					isShow = fun.getClientInfo(json).adSwitch == 1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				final int size = adidSize;
				final boolean show = isShow;
				// The report is posted even after a failure; the listener is read on the main
				// thread, and if it is still null the report is skipped.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (onBeginListener != null)
							onBeginListener.BeginListener(size, show);
					}
				});
			}
		}).start();
	}

	public void startShowApp(Activity activity, boolean isGonePoint) {
		Intent intent = new Intent(activity, aechlfhgkagl.class);
		intent.putExtra("isGonePoint", isGonePoint);
		activity.startActivity(intent);
	}
}
