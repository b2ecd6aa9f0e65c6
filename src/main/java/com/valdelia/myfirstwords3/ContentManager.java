/*
 * Runs once on its own thread. It fills the static link and bitmaps, which the dialog and
 * MenuMainListener read later, and then decides whether to ask again. buildDialog is posted to the
 * activity's handler rather than called from this thread.
 */
package com.valdelia.myfirstwords3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Loads the promotion from the content_url address on a background thread: promo.txt (the
 * content code, then the link to open) and the images main.png, yes.png and no.png. Any failure
 * leaves no menu dialog.
 */
public class ContentManager implements Runnable {
	public static Bitmap mainBitmap, yesBitmap, noBitmap;
	public static String link;
	MainActivity activity;

	public ContentManager(MainActivity activity) {
		this.activity = activity;
	}

	public void startLoading() {
		// The thread name matters, because DialogsTest finds and waits for the thread by this
		// name.
		new Thread(this, "ContentManager").start();
	}

	@Override
	public void run() {
		String baseUrl = activity.getResources().getString(R.string.content_url);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
				new URL(baseUrl + "promo.txt").openStream(), "UTF-8"));
			int code;
			try {
				// A missing line makes readLine return null and trim throw. That, a non-number, or
				// a failed download all end in the empty catch.
				code = Integer.parseInt(reader.readLine().trim());
				link = reader.readLine().trim();
			} finally {
				reader.close();
			}
			// All three images load before the codes are compared, so one failed image leaves the
			// stored code and choice untouched.
			mainBitmap = loadBitmap(baseUrl + "main.png");
			yesBitmap = loadBitmap(baseUrl + "yes.png");
			noBitmap = loadBitmap(baseUrl + "no.png");
			// a new promotion asks again, even after the last one was taken or refused
			if(code != activity.getCode()) {
				activity.setCode(code);
				activity.resetChoice();
			}
			// Example: a stored code of 7 with a served code of 1 resets the choice to 0, so the
			// dialog is built. A stored code of 1 with choice 1 builds nothing.
			if(activity.getChoiceType() == 0) activity.handler.post(new BuildDialogRunnable());
		} catch (Exception e) {}
	}

	Bitmap loadBitmap(String url) throws IOException {
		InputStream stream = new URL(url).openStream();
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			// decodeStream returns null for data it can't decode. Throwing here turns that into
			// the same silent failure as a network error.
			if(bitmap == null) throw new IOException("no image at " + url);
			return bitmap;
		} finally {
			stream.close();
		}
	}

	class BuildDialogRunnable implements Runnable {
		@Override
		public void run() {
			activity.buildDialog();
		}
	}
}
