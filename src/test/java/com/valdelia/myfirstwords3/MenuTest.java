/*
 * Covers the menu: the first launch's state, how each choice opens its group, the menu picture's
 * laugh rotation, and the release of media when the activity is destroyed.
 */
package com.valdelia.myfirstwords3;

import static com.valdelia.myfirstwords3.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startsToTheMenu() {
		MainActivity activity = launch();
		assertEquals(0, activity.currentScreen);
		for(View choice : new View[] {activity.choiceLayout1, activity.choiceLayout2, activity.choiceLayout3,
				activity.choiceLayout4, activity.choiceLayout5, activity.choiceLayout6}) {
			assertEquals(View.VISIBLE, choice.getVisibility());
		}
		assertEquals(View.GONE, activity.gameLayout.getVisibility());
		// Robolectric gives each test fresh preferences, so this is the first launch's count.
		assertEquals(1, stored("SCORE", "PLAY_COUNT"));
	}

	@Test
	public void eachChoiceOpensItsGroup() {
		MainActivity activity = launch();
		touch(activity.choice3, MotionEvent.ACTION_DOWN);
		// Checked between DOWN and UP: the press shrinks the choice before the release opens the
		// group.
		assertEquals(activity.pressedSize, activity.choice3.getLayoutParams().width);
		touch(activity.choice3, MotionEvent.ACTION_UP);
		assertEquals(activity.normalSize, activity.choice3.getLayoutParams().width);
		assertEquals(1, activity.currentScreen);
		ImageView[] choices = {activity.choice1, activity.choice2, activity.choice3, activity.choice4,
			activity.choice5, activity.choice6};
		String[] names = {"Bedroom", "Colors", "Garage", "Numbers", "Shapes", "Toys"};
		// Page counts per group, in the same order as choices and names.
		int[] counts = {9, 12, 10, 12, 8, 10};
		for(int i = 0; i < 6; i++) {
			// Returns to the menu first, so every choice is tapped from the menu state.
			activity.showMenu();
			tap(choices[i]);
			assertEquals(View.VISIBLE, activity.gameLayout.getVisibility());
			assertEquals(counts[i], activity.pager.getAdapter().getCount());
			assertEquals(names[i], activity.groupLabel.getText().toString());
		}
	}

	@Test
	public void menuPicturePlaysTheLaughsInTurn() {
		MainActivity activity = launch();
		int[] laughs = {R.raw._laugh, R.raw._laugh1, R.raw._laugh2};
		for(int i = 0; i < 3; i++) {
			// Checking that each laugh is unplayed before its tap proves the order, not just that
			// all three play.
			assertFalse(played(MainActivity.laughPool, laughs[i]));
			tap(activity.cycleButton);
			assertTrue(played(MainActivity.laughPool, laughs[i]));
		}
	}

	@Test
	public void menuPictureIsSilentWhileSoundIsOff() {
		MainActivity activity = launch();
		activity.toggleSound();
		tap(activity.cycleButton);
		// With sound off the first laugh doesn't play, and CycleSoundTouchListener doesn't advance
		// its index either.
		assertFalse(played(MainActivity.laughPool, R.raw._laugh));
	}

	@Test
	public void leavingReleasesTheMusicAndTheSounds() {
		// Gives every data source empty media info so the shadow player can load the background
		// music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Walks the full teardown. END is the shadow player's state after release.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.bgMusic).getState());
		// All seven pools, the six groups and laughPool, must be released.
		for(SoundPool pool : new SoundPool[] {MainActivity.pool1, MainActivity.pool2, MainActivity.pool3,
				MainActivity.pool4, MainActivity.pool5, MainActivity.pool6, MainActivity.laughPool}) {
			// PlayerBase's state 0 is PLAYER_STATE_RELEASED
			assertEquals(0, (int)ReflectionHelpers.getField(pool, "mState"));
		}
	}
}
