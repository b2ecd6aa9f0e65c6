/*
 * Renders the launched app's screen for a human to look at rather than asserting anything. It
 * walks the view tree, printing visible texts, then draws the decor view into a bitmap and writes
 * it as PNG.
 */
package com.valdelia.myfirstwords3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts the app under Robolectric (the host), prints the texts its screen shows and saves
// target/screen.png. Run with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity activity = Launch.launch();
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// createBitmap throws on a zero width or height, so this depends on the decor view having
		// been laid out by launch().
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create the target folder, so the run fails if target is
		// missing.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
	}

	static void printTexts(View view) {
		// A hidden or gone view stops the walk, so nothing inside it is printed even if its
		// children are visible.
		if(view.getVisibility() != View.VISIBLE) return;
		// Buttons and other TextView subclasses are printed as well.
		if(view instanceof TextView) System.out.println(((TextView)view).getText());
		if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
