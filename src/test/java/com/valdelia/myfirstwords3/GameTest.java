/*
 * Drives the game screen through real taps: opening a group, paging with next and replay, and
 * touching pictures, info, home and the toggles. It checks which raw resources each group's
 * SoundPool played.
 */
package com.valdelia.myfirstwords3;

import static com.valdelia.myfirstwords3.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * choice is 1-based, so 3 taps choice3, the garage. idle(100) runs whatever the tap posts
	 * within 100 ms.
	 */
	static MainActivity openGroup(int choice) {
		MainActivity activity = launch();
		tap(new View[] {activity.choice1, activity.choice2, activity.choice3, activity.choice4,
			activity.choice5, activity.choice6}[choice - 1]);
		idle(100);
		return activity;
	}

	// the picture of the page that the pager shows
	static View picture(MainActivity activity) {
		String name = MainActivity.currentItems.get(activity.pager.getCurrentItem()).name;
		// ViewPager keeps neighbouring pages as children in no fixed order, so the shown page is
		// found by its item_text.
		for(int i = 0; i < activity.pager.getChildCount(); i++) {
			View page = activity.pager.getChildAt(i);
			if(((TextView)page.findViewById(R.id.item_text)).getText().toString().equals(name)) {
				return page.findViewById(R.id.item_image);
			}
		}
		throw new AssertionError("no page shows " + name);
	}

	@Test
	public void nextPageSaysItsWordAndTheLastPageOffersReplay() {
		MainActivity activity = openGroup(1);
		tap(activity.nextButton);
		assertEquals(1, activity.pager.getCurrentItem());
		// The word is posted with a delay, so it hasn't played until hideDelayMs has passed.
		assertFalse(played(MainActivity.pool1, R.raw.bedlinen));
		idle(activity.hideDelayMs);
		assertTrue(played(MainActivity.pool1, R.raw.bedlinen));
		// Seven more taps reach position 8, the last of the bedroom's 9 pages.
		for(int i = 2; i < 9; i++) tap(activity.nextButton);
		assertEquals(8, activity.pager.getCurrentItem());
		assertEquals(View.GONE, activity.nextButton.getVisibility());
		assertEquals(View.VISIBLE, activity.replayButton.getVisibility());
		tap(activity.replayButton);
		assertEquals(0, activity.pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
		assertEquals(View.GONE, activity.replayButton.getVisibility());
	}

	@Test
	public void touchingAPictureAnimatesItAndSaysItsWord() {
		MainActivity activity = openGroup(1);
		View picture = picture(activity);
		tap(picture);
		// A non-null animation shows that animateItem ran on this view.
		assertNotNull(picture.getAnimation());
		assertTrue(played(MainActivity.pool1, R.raw.bed));
	}

	// the word plays when the page shows; a touch then plays the tool or toy sound instead of it
	static void touchItem(MainActivity activity, int position, int soundResId, int wordResId) {
		// Jumps without scrolling. The idle lets the delayed word play, and clearPlayed then
		// forgets it, so only the touch's sounds are checked.
		activity.pager.setCurrentItem(position, false);
		idle(activity.hideDelayMs);
		shadowOf(MainActivity.currentPool).clearPlayed();
		tap(picture(activity));
		assertTrue(played(MainActivity.currentPool, soundResId));
		// Example: position 1 of the garage plays _car but not car. Position 0 plays brick, where
		// the sound and the word are the same resource.
		assertEquals(soundResId == wordResId, played(MainActivity.currentPool, wordResId));
	}

	@Test
	public void toolsWithAMusicIconPlayTheirSound() {
		MainActivity activity = openGroup(3);
		touchItem(activity, 0, R.raw.brick, R.raw.brick);
		touchItem(activity, 1, R.raw._car, R.raw.car);
		touchItem(activity, 2, R.raw._drill, R.raw.drill);
		touchItem(activity, 3, R.raw._hammer, R.raw.hammer);
		touchItem(activity, 4, R.raw.ladder, R.raw.ladder);
		touchItem(activity, 9, R.raw._wrench, R.raw.wrench);
		activity = openGroup(6);
		touchItem(activity, 3, R.raw._xylophone, R.raw.xylophone);
	}

	@Test
	public void soundOffAndAnimationOffKeepThePictureStill() {
		MainActivity activity = openGroup(1);
		// Both toggles are flipped before paging, so the delayed word, the touch and info must all
		// stay silent, and the picture still.
		activity.toggleSound();
		activity.toggleAnimation();
		tap(activity.nextButton);
		idle(activity.hideDelayMs);
		View picture = picture(activity);
		tap(picture);
		tap(activity.infoButton);
		assertNull(picture.getAnimation());
		assertFalse(played(MainActivity.pool1, R.raw.bedlinen));
	}

	@Test
	public void homeAndBackLeaveTheGameForTheMenu() {
		MainActivity activity = openGroup(2);
		tap(activity.homeButton);
		assertEquals(0, activity.currentScreen);
		// Home hides gameLayout. The second round shows that Back reaches the same menu.
		assertEquals(View.GONE, activity.gameLayout.getVisibility());
		tap(activity.choice2);
		activity.onBackPressed();
		assertEquals(0, activity.currentScreen);
		assertEquals(View.VISIBLE, activity.choiceLayout2.getVisibility());
	}

	@Test
	public void infoSaysTheWordAgainAndTheGameHidesTheSystemBars() {
		MainActivity activity = openGroup(5);
		tap(activity.infoButton);
		assertTrue(played(MainActivity.pool5, R.raw.circle));
		idle(activity.hideDelayMs);
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		// The mask checks only the navigation bit, which HideRunnable sets once the delay has run
		// on the game screen.
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
}
