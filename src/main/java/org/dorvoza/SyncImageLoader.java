/*
 * loadImage starts one thread per request, and that thread blocks in await while the lock is in
 * force. It then drops the request if its position lies outside the inclusive startLimit to
 * endLimit range. Otherwise load reuses or fetches the cached file, and the result goes to the
 * listener through a main-looper Handler. lock, unlock, setLoadLimit and await synchronize on the
 * loader, so limits set before unlock are seen by every thread that wakes.
 */
package org.dorvoza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Loads the rows' icons in the background, from the cache folder or else from the network into
 * it, and answers on the main thread. While locked (the list scrolls) loads wait; unlock lets
 * through those inside the last load limit.
 */
public class SyncImageLoader {

	public interface OnImageLoadListener {
		void onImageLoad(Integer t, Bitmap bitmap);

		void onError(Integer t);
	}

	private final String cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean locked = false;
	private int startLimit = 0;
	private int endLimit = Integer.MAX_VALUE;

	/**
	 * context is not kept; only the cache folder is used.
	 */
	public SyncImageLoader(Context context, String cacheDir) {
		this.cacheDir = cacheDir;
	}

	public synchronized void setLoadLimit(int start, int end) {
		startLimit = start;
		endLimit = end;
	}

	public synchronized void lock() {
		locked = true;
	}

	public synchronized void unlock() {
		locked = false;
		notifyAll();
	}

	private synchronized boolean await(int position) throws InterruptedException {
		while (locked) {
			wait();
		}
		// The limits are read after the wait ends, so the ones set before unlock decide. With
		// limits 3 to 8, position 2 is dropped and neither callback is called.
		return position >= startLimit && position <= endLimit;
	}

	public void loadImage(final Integer t, final String url, final OnImageLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (!await(t)) {
						return;
					}
					final Bitmap bitmap = load(url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap == null) {
								listener.onError(t);
							} else {
								listener.onImageLoad(t, bitmap);
							}
						}
					});
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	private Bitmap load(String url) {
		// The cache name is the URL's last path segment, so URLs that end in the same file name
		// share one file.
		File file = new File(cacheDir, url.substring(url.lastIndexOf('/') + 1));
		try {
			if (!file.isFile()) {
				file.getParentFile().mkdirs();
				// The download is written to a .part file and renamed afterwards, so a broken
				// download never leaves a file that the isFile check would take as cached.
				File part = new File(file.getPath() + ".part");
				try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				}
				part.renameTo(file);
			}
		} catch (Exception e) {
			return null;
		}
		// A file that cannot be decoded gives null, which reaches the listener as onError.
		return BitmapFactory.decodeFile(file.getPath());
	}
}
