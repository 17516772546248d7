/*
 * Drives the wall activity against the local server that ServerTest prepares. openWall waits until
 * loading ends, either with rows or with the retry button, and row and click find an offer by its
 * title; DownloadTest uses all three. The tests cover the balance and offer lists of the points
 * and recommendation modes, and serving from the cache or reloading when the ad version changes.
 * They also cover icon loading under the scroll lock, and sign-in rewards and launching for
 * installed offers.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetia.hotmoto.R;
import com.raltetia.hotmoto.ServerTest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dorvoza.SyncImageLoader.OnImageLoadListener;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wallserver.WallServer;

public class WallTest extends ServerTest {

	@Before
	public void start() throws Exception {
		startApp();
	}

	static aechlfhgkagl openWall(Intent intent) throws InterruptedException {
		aechlfhgkagl wall = Robolectric.buildActivity(aechlfhgkagl.class, intent).setup().get();
		// The first wait ends once the loading layout is hidden or retry shows; the second waits
		// for laid-out rows, because adapter data alone creates no children.
		waitFor(() -> wall.relativeLayout.getVisibility() == View.GONE || wall.againButton.getVisibility() == View.VISIBLE);
		waitFor(() -> wall.listView.getChildCount() > 0 || wall.againButton.getVisibility() == View.VISIBLE);
		return wall;
	}

	/** The row showing the offer of that title, or null. */
	static View row(aechlfhgkagl wall, String title) {
		for (int i = 0; i < wall.listView.getChildCount(); i++) {
			View row = wall.listView.getChildAt(i);
			// Only rows laid out on screen are searched, so an offer scrolled out of view counts
			// as absent.
			if (title.equals(((TextView) row.findViewById(R.id.aadccgac_show_box_title)).getText().toString()))
				return row;
		}
		return null;
	}

	static void click(aechlfhgkagl wall, String title) {
		row(wall, title).findViewById(R.id.aadccgac_show_box_item_button).performClick();
	}

	@Test
	public void pointsWallShowsBalanceAndOffersAndRecommendationWallHidesPoints() throws Exception {
		fun.saveEnCode(document + "/feeling.j", 30);
		aechlfhgkagl wall = openWall(new Intent(app, aechlfhgkagl.class));
		assertTrue(wall.pointTextView.getText().toString().endsWith(":30"));
		// The points wall lists 3 offers; the recommendation wall below shows a different set,
		// with Echo Farm present and Alpha Racer absent.
		assertEquals(3, wall.listView.getAdapter().getCount());
		assertNotNull(row(wall, "Gamma Chess"));
		wall.findViewById(R.id.aadccgac_show_box_backbutton).performClick();
		assertTrue(wall.isFinishing());

		aechlfhgkagl recommend = openWall(new Intent(app, aechlfhgkagl.class).putExtra("isGonePoint", true));
		assertEquals(View.GONE, recommend.pointTextView.getVisibility());
		assertNotNull(row(recommend, "Echo Farm"));
		assertNull(row(recommend, "Alpha Racer"));
	}

	@Test
	public void cacheServesWhileAdVersionHoldsAndReloadLoadsAgain() throws Exception {
		openWall(new Intent(app, aechlfhgkagl.class));
		int port = server.getPort();
		// With the server stopped, the second wall can only be filled from the cache the first one
		// wrote.
		server.stop();
		assertNotNull(row(openWall(new Intent(app, aechlfhgkagl.class)), "Alpha Racer"));

		JSONObject client = new JSONObject(fun.toDecode(fun.readfile(document + "/Client.ct")));
		// Once the cached adVersionNumb is raised to 4, the wall without a server shows retry and
		// no rows.
		fun.savafile(document + "/Client.ct", fun.toEncode(client.put("adVersionNumb", 4).toString()));
		aechlfhgkagl wall = openWall(new Intent(app, aechlfhgkagl.class));
		assertEquals(View.VISIBLE, wall.againButton.getVisibility());
		assertEquals(0, wall.listView.getChildCount());

		// The server restarts on the same port, because main.bat still names it.
		server = new WallServer(port, new File("stubs/wallserver/data"));
		wall.againButton.performClick();
		waitFor(() -> row(wall, "Alpha Racer") != null);
		// Reloading saved wall info that begins with version=4 in _2t.cn.
		assertTrue(fun.readfile(document + "/_2t.cn").startsWith("version=4"));

		// With an empty Client.ct the wall again offers retry.
		fun.savafile(document + "/Client.ct", "");
		assertEquals(View.VISIBLE, openWall(new Intent(app, aechlfhgkagl.class)).againButton.getVisibility());
	}

	@Test
	public void iconsLoadIntoCacheAndRowsAndWaitWhileScrolling() throws Exception {
		aechlfhgkagl wall = openWall(new Intent(app, aechlfhgkagl.class));
		waitFor(() -> {
			ImageView icon = row(wall, "Beta Puzzle").findViewById(R.id.aadccgac_show_box_item_imageview);
			// Waits until the icon is no longer the placeholder bitmap.
			return ((BitmapDrawable) icon.getDrawable()).getBitmap() != wall.defaultBitmap;
		});
		// Icons are cached under .FileData/icon in external storage, named by the URL's last path
		// segment.
		assertTrue(new File(Environment.getExternalStorageDirectory(), ".FileData/icon/b.png").isFile());

		final Bitmap[] loaded = new Bitmap[1];
		// A fling locks the loader, so the request below has to wait.
		wall.adapter.onScrollListener.onScrollStateChanged(wall.listView, OnScrollListener.SCROLL_STATE_FLING);
		wall.adapter.syncImageLoader.loadImage(0, "http://127.0.0.1:" + server.getPort() + "/files/a.png", new OnImageLoadListener() {
			@Override
			public void onImageLoad(Integer t, Bitmap bitmap) {
				loaded[0] = bitmap;
			}

			@Override
			public void onError(Integer t) {
			}
		});
		// Gives the loader thread time to run; nothing may arrive while the lock holds.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(loaded[0]);
		// Going idle releases the waiting request, which then loads.
		wall.adapter.onScrollListener.onScrollStateChanged(wall.listView, OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> loaded[0] != null);
	}

	@Test
	public void signInAfterADayAddsAFifthAndOpenLaunchesTheApp() throws Exception {
		install("com.offer.alpha");
		install("com.offer.beta");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// Alpha's sign-in is 25 hours old and Beta's 210 minutes, that is, 3.5 hours.
		fun.savafile(app.getFilesDir() + "/com.offer.alpha.Sign", format.format(new Date(now - 25 * 3600 * 1000L)));
		fun.savafile(app.getFilesDir() + "/com.offer.beta.Sign", format.format(new Date(now - 210 * 60 * 1000L)));
		fun.saveEnCode(document + "/feeling.j", 30);
		aechlfhgkagl wall = openWall(new Intent(app, aechlfhgkagl.class));

		TextView betaMemo = row(wall, "Beta Puzzle").findViewById(R.id.aadccgac_show_box_shortMemo);
		assertTrue(betaMemo.getText().toString().startsWith("21"));
		click(wall, "Beta Puzzle");
		// Beta's sign-in, less than a day old, only opens the app.
		assertEquals("com.offer.beta", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

		click(wall, "Alpha Racer");
		assertEquals("com.offer.alpha", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		// Alpha's day-old sign-in raises the balance from 30 to 40, the toast names the 10, and
		// the old .Sign file is deleted.
		assertEquals(40, fun.readDeCode(document + "/feeling.j"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
		assertFalse(new File(app.getFilesDir() + "/com.offer.alpha.Sign").exists());
	}
}
