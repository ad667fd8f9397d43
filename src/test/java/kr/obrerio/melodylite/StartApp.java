/*
 * Draws the launched activity's whole window into an off-screen bitmap, writes that bitmap out as
 * a PNG file, and prints the activity's class and the file's path.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its launcher intent in Robolectric and saves a
 * picture of the screen as target/screens/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException {
		Activity launcher = Device.launchApp().get();
		View screen = launcher.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so it covers the whole window; a zero
		// width or height would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/screens/launcher.png");
		// Creates target/screens when it is missing; the result is ignored, so a failure appears
		// only when the stream opens.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getClass().getName() + "; its screen is in " + file.getAbsolutePath());
	}
}
