/*
 * Starting from a 30-point balance, a click on an offer's button sends a service intent, which the
 * test feeds to jdcajciieb by hand. The first test follows a download to 100%, then the installer
 * intent and the package-added broadcast that pays 100 points and writes the .Sign file. It ends
 * with the dialog whose confirm button opens the app. The second test stops the server so the
 * download fails, then checks that the button starts the service again.
 */
package com.evsarel;

import static com.evsarel.WallTest.click;
import static com.evsarel.WallTest.openWall;
import static com.evsarel.WallTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltetia.hotmoto.R;
import com.raltetia.hotmoto.ServerTest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DownloadTest extends ServerTest {
	aechlfhgkagl wall;

	@Before
	public void openPointsWall() throws Exception {
		startApp();
		fun.saveEnCode(document + "/feeling.j", 30);
		wall = openWall(new Intent(app, aechlfhgkagl.class));
	}

	/** Clicks the offer's download button and runs the service with the intent the wall sent. */
	private Intent download(String title) {
		click(wall, title);
		// Robolectric records started services instead of running them, so the recorded intent is
		// used to build the service; startCommand then runs download on its own thread.
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(jdcajciieb.class, start).create().startCommand(0, 1);
		return start;
	}

	private Button button(String title) {
		return row(wall, title).findViewById(R.id.aadccgac_show_box_item_button);
	}

	@Test
	public void downloadShowsProgressThenInstallAwardsPointsAndOpensTheDialog() throws Exception {
		Intent start = download("Beta Puzzle");
		waitFor(() -> ((ProgressBar) row(wall, "Beta Puzzle").findViewById(R.id.aadccgac_show_box_progressBar)).getProgress() == 100);
		File apk = new File(start.getStringExtra("savePath"));
		// The whole 40000-byte file served for this offer must reach savePath.
		assertEquals(40000, apk.length());

		button("Beta Puzzle").performClick();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		install("com.offer.beta");
		// Robolectric sends no broadcast on install, so the test sends ACTION_PACKAGE_ADDED itself
		// with the package: URI that the receiver reads.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.offer.beta")));
		waitFor(() -> "Beta Puzzle".equals(((TextView) wall.listView.getChildAt(0).findViewById(R.id.aadccgac_show_box_title)).getText().toString()));
		// The 30 saved in setup plus the offer's 100 points gives 130.
		assertEquals(130, fun.readDeCode(document + "/feeling.j"));
		assertTrue(new File(app.getFilesDir(), "com.offer.beta.Sign").isFile());

		Intent dialogWall = shadowOf(app).getNextStartedActivity();
		assertEquals(100, dialogWall.getIntExtra("addPoint", 0));
		Robolectric.buildActivity(aechlfhgkagl.class, dialogWall).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog's button before checking which activity started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.offer.beta", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void failedDownloadOffersToContinue() throws Exception {
		// With the server down the connection fails, and the service broadcasts isStop.
		server.stop();
		download("Alpha Racer");
		CharSequence waiting = button("Alpha Racer").getText();
		// Waits until the button text differs from the text it showed while downloading.
		waitFor(() -> !waiting.equals(button("Alpha Racer").getText()));
		button("Alpha Racer").performClick();
		assertNotEquals(null, shadowOf(app).getNextStartedService());
	}
}
