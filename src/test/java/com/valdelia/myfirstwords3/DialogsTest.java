/*
 * Tests the promotion dialog and the quit-and-rate dialog against a local HTTP server and stored
 * preferences, and the interstitial shown on leaving the game. launchAndLoad waits for
 * ContentManager's thread, then runs the main looper so that any posted dialog exists. store
 * writes preferences before a launch reads them.
 */
package com.valdelia.myfirstwords3;

import static com.valdelia.myfirstwords3.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	HttpServer server;

	// serves stubs/promo at the content_url address, as the README says
	void servePromotion() throws Exception {
		URL base = new URL(RuntimeEnvironment.getApplication().getString(R.string.content_url));
		// Binds the port from content_url so ContentManager's requests reach this server.
		server = HttpServer.create(new InetSocketAddress("localhost", base.getPort()), 0);
		server.createContext("/", exchange -> {
			// The request's path is resolved as a file under stubs/promo.
			byte[] body = Files.readAllBytes(new File("stubs/promo", exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServing() {
		// Stopping frees the port for the next test's server.
		if(server != null) server.stop(0);
	}

	static MainActivity launchAndLoad() throws InterruptedException {
		MainActivity activity = launch();
		for(Thread thread : Thread.getAllStackTraces().keySet()) {
			// The join waits up to 10 s for the download. idle(0) then runs the
			// BuildDialogRunnable the thread posted.
			if(thread.getName().equals("ContentManager")) thread.join(10000);
		}
		idle(0);
		return activity;
	}

	static void store(String file, String key, int value) {
		// commit writes synchronously, so the value is in place before the next launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putInt(key, value).commit();
	}

	@Test
	public void theInterstitialClosesBackToTheMenuAndTheNextIsRequested() {
		MainActivity activity = GameTest.openGroup(1);
		activity.onBackPressed();
		assertEquals(0, activity.currentScreen);
		assertTrue(ReflectionHelpers.<com.google.android.gms.ads.InterstitialAd>getField(activity,
			"interstitialAd").isLoaded());
		// With BUY stored as 1, no interstitial is created, yet Back still returns to the menu.
		store("GAME", "BUY", 1);
		activity = GameTest.openGroup(1);
		assertNull(ReflectionHelpers.getField(activity, "interstitialAd"));
		activity.onBackPressed();
		assertEquals(0, activity.currentScreen);
	}

	@Test
	public void aServedPromotionShowsOnBackAndItsImageOpensTheLink() throws Exception {
		servePromotion();
		MainActivity activity = launchAndLoad();
		// The served promotion's code is stored on the first load.
		assertEquals(1, stored("SCORE", "CODE"));
		// Back toggles the dialog: shown, dismissed, then shown again for the click.
		activity.onBackPressed();
		assertTrue(activity.menuDialog.isShowing());
		activity.onBackPressed();
		assertFalse(activity.menuDialog.isShowing());
		activity.onBackPressed();
		activity.menuDialog.findViewById(103).performClick();
		// Clicking view 103 must take the offer: choice type 1 is stored, the link opens and the
		// dialog closes.
		assertEquals(1, stored("CHOICE", "CHOICE_TYPE"));
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost:8765/main.png", link.getDataString());
		assertFalse(activity.menuDialog.isShowing());
		// With the choice taken and the same code served, the next launch builds no dialog.
		assertNull(launchAndLoad().menuDialog);
	}

	@Test
	public void refusingThePromotionCountsAndCloses() throws Exception {
		servePromotion();
		MainActivity activity = launchAndLoad();
		activity.onBackPressed();
		activity.menuDialog.findViewById(101).performClick();
		// Clicking view 101 refuses: the count reaches 1 and the activity finishes.
		assertEquals(1, stored("CHOICE", "NO_COUNT"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aNewContentCodeAsksAgainAndTheSameOneKeepsTheChoice() throws Exception {
		servePromotion();
		store("SCORE", "CODE", 1);
		store("CHOICE", "CHOICE_TYPE", 1);
		// The same code with a taken choice builds no dialog and keeps the choice.
		assertNull(launchAndLoad().menuDialog);
		assertEquals(1, stored("CHOICE", "CHOICE_TYPE"));
		store("SCORE", "CODE", 7);
		// A stored code of 7 differs from the served one, so the choice resets to 0 and the dialog
		// is built.
		assertNotNull(launchAndLoad().menuDialog);
		assertEquals(0, stored("CHOICE", "CHOICE_TYPE"));
	}

	@Test
	public void withNothingServedBackClosesTheFirstLaunch() throws Exception {
		// No server runs, so loading fails silently and Back on the first launch just finishes.
		MainActivity activity = launchAndLoad();
		assertNull(activity.menuDialog);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	static MainActivity backOnTheSecondLaunch() throws Exception {
		// On the second launch, Back opens the quit dialog instead of finishing.
		launch();
		MainActivity activity = launchAndLoad();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		return activity;
	}

	static void answer(int button) {
		// idle(0) runs any work the button's handler posts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	@Test
	public void theQuitDialogAsksToRateFromTheSecondLaunch() throws Exception {
		MainActivity activity = backOnTheSecondLaunch();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, stored("SCORE", "RATE_TYPE"));
		// The store intent carries this package's id.
		assertEquals("market://details?id=com.valdelia.myfirstwords3",
			shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterAsksAgainAndNoNeverAgain() throws Exception {
		MainActivity activity = backOnTheSecondLaunch();
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		// Later stores nothing, so the next launch asks again.
		assertEquals(0, stored("SCORE", "RATE_TYPE"));
		activity = launchAndLoad();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertEquals(2, stored("SCORE", "RATE_TYPE"));
		activity = launchAndLoad();
		activity.onBackPressed();
		// After no, Back on a later launch finishes without a dialog.
		assertTrue(activity.isFinishing());
	}
}
