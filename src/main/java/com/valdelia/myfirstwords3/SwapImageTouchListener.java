/*
 * Each page gets its own listener, holding that page's two images and its position. A touch
 * animates the picture and chooses between the item's sound and its word by whether the music icon
 * is visible.
 */
package com.valdelia.myfirstwords3;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A page's picture: animates it and plays the item's tool or toy sound when its music icon shows,
 * else its word.
 */
public class SwapImageTouchListener implements View.OnTouchListener {
	PagerAdapter adapter;
	ImageView musicImage, itemImage;
	/**
	 * Index into the current group's items, fixed when the page is built.
	 */
	int position;

	public SwapImageTouchListener(PagerAdapter adapter, ImageView musicImage, ImageView itemImage,
			int position) {
		this.adapter = adapter;
		this.musicImage = musicImage;
		this.itemImage = itemImage;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// the page was inflated by the activity, so its context is the activity
			MainActivity activity = (MainActivity)itemImage.getContext();
			activity.animateItem(musicImage, itemImage);
			// Example: the garage's car page has its icon visible, so it plays _car instead of the
			// word car.
			if(musicImage.getVisibility() == View.VISIBLE) {
				activity.playSound(position);
			} else {
				activity.playItem(position);
			}
		}
		return true;
	}
}
