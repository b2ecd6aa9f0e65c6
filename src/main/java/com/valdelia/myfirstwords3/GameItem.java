/*
 * Builds the six groups' picture lists. add picks group N's static SoundPool and list from
 * MainActivity, loads the word sound, and appends the item, so the order of the add calls is the
 * page order.
 */
package com.valdelia.myfirstwords3;

import android.content.res.Resources;
import android.media.SoundPool;

import java.util.ArrayList;

// one picture of a group: its word, its image and its spoken word in the group's sound pool
public class GameItem {
	public String name;
	/**
	 * soundId is the id returned by load, and it is meaningful only in its own group's pool.
	 */
	public int imageResId, soundId;

	public GameItem(String name, int imageResId) {
		this.name = name;
		this.imageResId = imageResId;
	}

	/**
	 * The word's sound is the raw resource named like the item's drawable. It is loaded into the
	 * pool of the group, and the item is appended to that group's list.
	 */
	public static void add(String name, int imageResId, int group, MainActivity activity) {
		SoundPool pool;
		ArrayList<GameItem> items;
		if(group == 1) {
			pool = MainActivity.pool1;
			items = MainActivity.group1Items;
		} else if(group == 2) {
			pool = MainActivity.pool2;
			items = MainActivity.group2Items;
		} else if(group == 3) {
			pool = MainActivity.pool3;
			items = MainActivity.group3Items;
		} else if(group == 4) {
			pool = MainActivity.pool4;
			items = MainActivity.group4Items;
		} else if(group == 5) {
			pool = MainActivity.pool5;
			items = MainActivity.group5Items;
		} else {
			pool = MainActivity.pool6;
			items = MainActivity.group6Items;
		}
		Resources resources = activity.getResources();
		// Example: an item drawn with the drawable named bed loads the raw resource named bed.
		int soundResId = resources.getIdentifier(resources.getResourceEntryName(imageResId), "raw",
			activity.getPackageName());
		GameItem gI = new GameItem(name, imageResId);
		// The priority is 1, and the returned id is what the group's pool plays later.
		gI.soundId = pool.load(activity, soundResId, 1);
		items.add(gI);
	}
}
