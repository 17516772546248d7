/*
 * Runs offer downloads on background threads and pays out once a downloaded package is installed.
 * onStartCommand passes each start intent to download, which streams downUrl into savePath and
 * broadcasts progress through sendProgress. When a download succeeds, download stores the intent
 * in downloaded under its packageName. installReceiver is registered in onCreate and removed in
 * onDestroy, and it matches each added package against that map. For a matched type-2 offer it
 * adds the points to the encoded balance, writes a .Sign timestamp and opens the wall as a dialog,
 * and for every match it broadcasts the package name.
 */
package com.evsarel;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dorvoza.Function;

/**
 * The wall's download service: downloads an offer, reports its progress, and when the downloaded
 * app is installed awards the points wall's offer and tells the wall.
 */
public class jdcajciieb extends Service {

	Function fun = new Function();
	/** The start intents of finished downloads, by package. */
	Map<String, Intent> downloaded = new ConcurrentHashMap<String, Intent>();

	BroadcastReceiver installReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A package-added broadcast carries a package: URI, so the scheme-specific part is the
			// bare package name.
			String packageName = intent.getData().getSchemeSpecificPart();
			// remove makes each download pay at most once; a package that was not downloaded here,
			// or that was already paid for, gives null and nothing happens.
			Intent offer = downloaded.remove(packageName);
			if (offer == null)
				return;
			// A missing type counts as 2; any other type skips the award and the dialog but still
			// gets the broadcast below.
			if (offer.getIntExtra("type", 2) == 2) {
				int point = offer.getIntExtra("point", 0);
				String pointPath = getFilesDir().getParent() + "/Document/feeling.j";
				// Read, add and write of the balance: readDeCode gives 0 for a missing file, and a
				// stored 30 plus a point of 100 saves 130.
				fun.saveEnCode(pointPath, fun.readDeCode(pointPath) + point);
				String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				// The install time, in the yyyy-MM-dd HH:mm:ss form that Function.getTwoDay and
				// getHour parse.
				fun.savafile(getFilesDir().getPath() + "/" + packageName + ".Sign", nowTime);
				Intent wall = new Intent(context, aechlfhgkagl.class);
				wall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				wall.putExtra("isDialog", true);
				wall.putExtra("message", offer.getStringExtra("title") + " +" + point);
				wall.putExtra("packageName", packageName);
				wall.putExtra("addPoint", point);
				startActivity(wall);
			}
			Intent installed = new Intent("lffggdfekjcb.gfalhickjhik.fgfjabcaaaaj");
			installed.putExtra("packageName", packageName);
			sendBroadcast(installed);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(installReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(installReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(intent);
			}
		}).start();
		// If the process is killed, the download is not restarted.
		return START_NOT_STICKY;
	}

	void download(Intent intent) {
		String url = intent.getStringExtra("downUrl");
		File file = new File(intent.getStringExtra("savePath"));
		// savePath must name a file inside a folder; the folders are created on first use.
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int fileSize = connection.getContentLength();
			long start = System.currentTimeMillis();
			int done = 0;
			int percentage = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					done += n;
					// The multiplication is done in long, so done * 100 cannot overflow int on
					// files over about 21 million bytes; for example, 20000 of 40000 bytes gives
					// 50.
					int now = (int) (done * 100L / fileSize);
					// A broadcast goes out only when the whole percentage changes, so there are at
					// most 99 of them here; 100 is held back until the file is closed and
					// registered.
					if (now != percentage && now < 100) {
						percentage = now;
						sendProgress(url, done, fileSize, start, percentage, false);
					}
				}
			}
			// The offer is registered before the final 100 broadcast, so the install receiver can
			// already match the package when completion is announced.
			downloaded.put(intent.getStringExtra("packageName"), intent);
			sendProgress(url, done, fileSize, start, 100, false);
		} catch (IOException e) {
			// Any I/O failure, including a failed connect, reports isStop with zeroed figures; the
			// partial file stays, and nothing is put in downloaded.
			sendProgress(url, 0, 0, 0, 0, true);
		}
	}

	private void sendProgress(String url, int done, int fileSize, long start, int percentage, boolean isStop) {
		Intent progress = new Intent("ibbjggkgjfcnj.jahlkfllnalln.lajjchdgggkda");
		progress.putExtra("downUrlTag", url);
		// Sizes are float megabytes, that is, bytes divided by 1048576; 40000 bytes is about
		// 0.038.
		progress.putExtra("size", done / 1048576f);
		progress.putExtra("fileSize", fileSize / 1048576f);
		// Bytes per millisecond divided by 1.024 gives KiB per second; 40000 bytes in 500 ms gives
		// 78. The max keeps the divisor at 1 ms or more.
		progress.putExtra("speed", (int) (done / 1.024 / Math.max(1, System.currentTimeMillis() - start)));
		progress.putExtra("percentage", percentage);
		progress.putExtra("isStop", isStop);
		sendBroadcast(progress);
	}
}
