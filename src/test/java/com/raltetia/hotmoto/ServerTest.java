/*
 * Gives each subclass a fresh server and main.bat before every test, and stops the server after
 * it. startApp runs MainActivity until Begin has cached Client.ct. waitFor polls a condition while
 * advancing the main looper. install registers a launchable package with the shadow package
 * manager.
 */
package com.raltetia.hotmoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.dorvoza.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallserver.WallServer;

/** Runs the stand-in wall server on a free port and points Document/main.bat at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected final Function fun = new Function();
	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same Document folder that Begin, Function and the service use, next to the files folder.
	 */
	protected final String document = app.getFilesDir().getParent() + "/Document";
	protected WallServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server choose a free port, which getPort reads back.
		server = new WallServer(0, new File("stubs/wallserver/data"));
		// This is written before MainActivity starts, so Begin keeps this address rather than
		// copying the asset.
		fun.savafile(document + "/main.bat", "domain=http://127.0.0.1:" + server.getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the launcher and waits until it has saved the server's client info. */
	protected void startApp() throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> new File(document + "/Client.ct").isFile());
	}

	/** Lets the main looper and the background threads run until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds of real and looper time: sleeping lets
		// background threads progress, and idling runs what they posted.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(condition.getAsBoolean());
	}

	/** Installs an app that has a launcher activity. */
	protected void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = packageName;
		launcher.activityInfo.name = packageName + ".Main";
		// Adds a launcher activity for the package, so a launch intent can be resolved for it.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
	}
}
