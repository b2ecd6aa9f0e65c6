/*
 * Checks the settings dialog of the main activity under Robolectric, through the launch, tap and
 * stored helpers imported from Launch. Each test builds a fresh activity, drives taps or activity
 * results, and then checks the activity's fields, the views' state and the GAME values that stored
 * reads. A second launch() in the same test shows what a new activity picks up from those values.
 * Media and billing come from the stub players and services, so purchases arrive only as results
 * the test delivers.
 */
package com.valdelia.myfirstwords3;

import static com.valdelia.myfirstwords3.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Gives the resource id the icon's current drawable was built from, using Robolectric's
	 * drawable shadow.
	 */
	static int shown(ImageView icon) {
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsButtonOpensTheDialogAndOkClosesIt() {
		MainActivity activity = GameTest.openGroup(1);
		tap(activity.settingsButton);
		assertTrue(activity.settingsDialog.isShowing());
		// The dialog window must carry the activity's settingsWidth and settingsHeight as its
		// exact layout size.
		WindowManager.LayoutParams size = activity.settingsDialog.getWindow().getAttributes();
		assertEquals(activity.settingsWidth, size.width);
		assertEquals(activity.settingsHeight, size.height);
		assertEquals(View.VISIBLE, activity.adsLayout.getVisibility());
		tap(activity.okButton);
		assertFalse(activity.settingsDialog.isShowing());
	}

	@Test
	public void eachIconTogglesItsOwnSettingAndTheNextLaunchKeepsIt() {
		MainActivity activity = launch();
		activity.showSettingsDialog();
		tap(activity.musicIcon);
		assertTrue(activity.musicOff);
		assertFalse(activity.soundOff || activity.animationOff);
		tap(activity.soundIcon);
		assertTrue(activity.soundOff);
		assertFalse(activity.animationOff);
		tap(activity.animationIcon);
		assertTrue(activity.animationOff);
		// The ids are compared exactly as written, once all three settings are off.
		assertEquals(2131165246, shown(activity.musicIcon));
		assertEquals(2131165282, shown(activity.soundIcon));
		assertEquals(2131165185, shown(activity.animationIcon));
		// The bitwise & is 1 only when each value has its lowest bit set, so with 0/1 flags all
		// three must be 1.
		assertEquals(1, stored("GAME", "MUSIC") & stored("GAME", "SOUND") & stored("GAME", "ANIMATION"));
		// A fresh activity must read the three off flags back from what was stored.
		activity = launch();
		assertTrue(activity.musicOff && activity.soundOff && activity.animationOff);
		activity.showSettingsDialog();
		assertEquals(2131165185, shown(activity.animationIcon));
		// A second tap turns animation back on, which is stored as 0 and seen by the next launch.
		tap(activity.animationIcon);
		assertEquals(0, stored("GAME", "ANIMATION"));
		assertFalse(launch().animationOff);
	}

	@Test
	public void musicButtonsSwitchTheMenuMusic() {
		// Robolectric's media player rejects data sources it has no info for, so every source gets
		// a default entry and bgMusic can play.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		MainActivity activity = launch();
		assertTrue(activity.bgMusic.isPlaying());
		tap(activity.actionButton);
		assertFalse(activity.bgMusic.isPlaying());
		tap(activity.actionButton);
		assertTrue(activity.bgMusic.isPlaying());
		// Turning music off from the in-game button must be stored and must keep the menu music
		// silent after going back and on the next launch.
		tap(activity.choice1);
		tap(activity.musicButton);
		assertEquals(1, stored("GAME", "MUSIC"));
		activity.onBackPressed();
		assertFalse(activity.bgMusic.isPlaying());
		activity = launch();
		assertFalse(activity.bgMusic.isPlaying());
	}

	@Test
	public void boughtRemoveAdsHidesTheBannerAndLaterLaunchesLoadNoAds() {
		MainActivity activity = launch();
		activity.showSettingsDialog();
		tap(activity.adsIcon);
		ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BillingManager.REQUEST_CODE, buy.requestCode);
		// Delivers the buy intent back as a successful result, standing in for the store screen
		// that nobody answers.
		shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, buy.intent);
		assertTrue(activity.removeAds);
		assertEquals(1, stored("GAME", "BUY"));
		assertEquals(View.GONE, activity.adView.getVisibility());
		activity = launch();
		// Once BUY is stored, a new launch creates no banner at all.
		assertNull(activity.adView);
		activity.showSettingsDialog();
		assertEquals(View.INVISIBLE, activity.adsLayout.getVisibility());
	}

	@Test
	public void anUnpaidOrForeignResultChangesNothing() {
		MainActivity activity = launch();
		tap(activity.adsIcon);
		ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
		// Neither a cancelled result nor an OK result with a different request code may count as a
		// purchase.
		shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_CANCELED, buy.intent);
		assertFalse(activity.billingHelper.handleActivityResult(BillingManager.REQUEST_CODE + 1,
			Activity.RESULT_OK, buy.intent));
		assertFalse(activity.removeAds);
		assertEquals(0, stored("GAME", "BUY"));
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void destroyLetsTheBillingServiceGo() {
		// setup() takes the activity through create, start and resume, so destroy() then runs from
		// the resumed state.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.destroy();
		assertNull(controller.get().billingHelper.service);
	}
}
