/*
 * Checks the rate prompt the main screen shows after fetching a sheet over HTTP: a non-zero flag
 * for this package brings up a CustomDialog whose last button is Rate Us. Each test serves the
 * sheet from a local SheetServer, or points the HTTP proxy properties at a closed port, and then
 * checks the stored RatePrefs flag, the activity Robolectric records as started and the latest
 * dialog. The @After step stops any server and clears both proxy properties so later tests start
 * without them.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.SheetServer;
import unnamed.CustomDialog;
import unnamed.RatePrefs;

/** The rate prompt as the main screen's start fetches it. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
	/**
	 * The two links Rate Us may open: the store app's market link, and the web page used when no
	 * app handles that link.
	 */
	static final String MARKET = "market://details?id=tools.bass.booster.equlizer";
	static final String WEB = "http://play.google.com/store/apps/details?id=tools.bass.booster.equlizer";
	private SheetServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static TSD_FirstActivity start() {
		// Takes a fresh main screen through create, start and resume, which begins the fetch.
		return Robolectric.buildActivity(TSD_FirstActivity.class).setup().get();
	}

	/** Lets a store app handle this link. */
	private static void handle(String link) {
		// Makes the package manager report an activity for VIEW intents on this exact link only.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.store";
		info.activityInfo.name = "com.example.store.Details";
		shadowOf(Harness.app().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
	}

	private static Dialog rateDialog() {
		// The prompt appears only after the fetch, so this waits for a dialog and then requires it
		// to be a showing CustomDialog.
		Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
		return dialog;
	}

	private static void clickRateUs(Dialog dialog) {
		// The dialog's layout is the first child of android.R.id.content, and Rate Us is its last
		// child.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Button button = (Button) content.getChildAt(content.getChildCount() - 1);
		assertEquals("Rate Us", button.getText().toString());
		shadowOf(Harness.app()).checkActivities(true); // links nothing handles now throw, as on a device
		button.performClick();
	}

	/** Runs the main looper for about two seconds while background threads may post to it. */
	private static void settle() throws InterruptedException {
		// 100 rounds of 10 ms looper time plus 20 ms of real sleep give background threads real
		// time to post and the looper time to run what they post.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(20);
		}
	}

	@Test
	public void rateUsStoresFlagOpensMarketAndStopsFetching() throws Exception {
		server = SheetServer.start(getClass().getResourceAsStream("/sheet.csv")).proxy();
		handle(MARKET);
		TSD_FirstActivity activity = start();
		Dialog dialog = rateDialog();
		clickRateUs(dialog);
		// Tapping Rate Us stores flag 1, opens the market link and closes the dialog.
		assertEquals(1, RatePrefs.getFlag(Harness.app()));
		assertEquals(Uri.parse(MARKET), shadowOf(activity).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		// Launch checking is turned off again before the second start.
		shadowOf(Harness.app()).checkActivities(false);
		start();
		settle(); // the sheet still says 1, so any fetch would show the dialog again
		// No newer dialog appeared, so with flag 1 stored the second start did not show the prompt
		// again.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateUsOpensWebPageWithoutMarketApp() throws Exception {
		server = SheetServer.start(getClass().getResourceAsStream("/sheet.csv")).proxy();
		// Only the web link resolves, so with launch checking on the market link cannot be opened
		// and the web page is opened instead.
		handle(WEB);
		TSD_FirstActivity activity = start();
		clickRateUs(rateDialog());
		assertEquals(Uri.parse(WEB), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void noRowForThisAppShowsNothing() throws Exception {
		server = SheetServer.start("packageName,rateFlag\ncom.example.other,1\n").proxy();
		start();
		// the answer was read and found no non-zero flag for this app
		Harness.waitFor(() -> !ShadowLog.getLogsForTag("Flage_value = ").isEmpty());
		// With no matching row, neither a dialog nor a stored flag results.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, RatePrefs.getFlag(Harness.app()));
	}

	@Test
	public void noServerShowsNothing() throws Exception {
		int closedPort;
		// Binding and then closing a loopback socket gives a port that nothing listens on, so
		// connections through that proxy fail.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closedPort));
		start();
		Harness.waitFor(() -> !ShadowLog.getLogsForTag("HttpRequest").isEmpty()); // the fetch failed
		// Extra time for anything posted after the failure was logged, before asserting that no
		// dialog appeared.
		settle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, RatePrefs.getFlag(Harness.app()));
	}
}
