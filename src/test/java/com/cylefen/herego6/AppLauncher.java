package com.cylefen.herego6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does and saves a picture of the screen to target/. Run by name
 * (see README); it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws IOException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = main.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so this relies on setup() having given
		// the decor view its size.
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		// The path is relative to the working directory, so target/ must already exist or
		// FileOutputStream throws.
		File file = new File("target/screen.png").getAbsoluteFile();
		OutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("Screen saved to " + file);
	}
}
