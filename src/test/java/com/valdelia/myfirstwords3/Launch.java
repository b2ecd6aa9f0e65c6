/*
 * Helpers shared by the Robolectric tests. Each launch builds a fully resumed MainActivity, and
 * touches go through dispatchTouchEvent like real input. Delayed work runs only as idle advances
 * the main looper's clock.
 */
package com.valdelia.myfirstwords3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// what the tests share: launching the app, touching its views, and reading what it stored and played
class Launch {
	static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		return activity;
	}

	static void touch(View view, int action) {
		// Coordinates and times are 0, because the listeners only read the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		// Both halves are sent because the listeners act on ACTION_UP, while onChoiceTouch also
		// reacts to ACTION_DOWN.
		touch(view, MotionEvent.ACTION_UP);
	}

	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static boolean played(SoundPool pool, int resId) {
		return shadowOf(pool).wasResourcePlayed(resId);
	}

	static int stored(String file, String key) {
		// A key that was never written reads as 0.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
	}
}
