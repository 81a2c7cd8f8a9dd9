/*
 * Runs the app's start as a single Robolectric test and reports what the main screen shows. The
 * shared Harness seeds three songs and binds the music service. A SheetServer is started from the
 * test resource sheet.csv, and the main screen is started with its permissions allowed. Once the
 * songs are loaded and three more seconds of main-looper time have passed, print writes out the
 * view tree and any showing dialog. The decor view is then drawn into a PNG.
 */
package tools.bass.booster.equlizer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.SheetServer;

/**
 * The app's start under Robolectric: `mvn -B test -Dtest=AppStart`. It does the host's part, starts
 * the main screen, grants its permissions, lets a few seconds pass, then prints what the screen
 * shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		Harness.addSongs("Morning Walk", "The Strollers", "Bass Line", "Low End", "Night Drive", "Neon");
		Harness.bindMusicService();
		// The server is stopped in the finally block, so a failing step still shuts it down.
		SheetServer sheet = SheetServer.start(getClass().getResourceAsStream("/sheet.csv")).proxy();
		try {
			TSD_FirstActivity activity = Harness.startMainScreen(true).get();
			Harness.waitFor(() -> activity.songsLoaded);
			// This advances the main looper's clock by three seconds and runs whatever was posted
			// with a delay in that window, so the screen settles before it is captured.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

			View screen = activity.getWindow().getDecorView();
			System.out.println("Main screen shows:");
			print(screen, "  ");
			System.out.println("Songs loaded: " + TSD_FirstActivity.titles + " by " + TSD_FirstActivity.artists
					+ ", durations " + TSD_FirstActivity.durations);

			// getLatestDialog is null when no dialog was ever made, and isShowing skips a dialog
			// that has already been dismissed.
			if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
				System.out.println("A dialog shows:");
				print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
			}

			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved " + png.getAbsolutePath());
		} finally {
			sheet.stop();
		}
	}

	/**
	 * Walks the tree depth first. An invisible or gone view is skipped along with its whole
	 * subtree. A TextView is printed with its text, and any other view only when it has an id.
	 * Indentation grows only below a view with an id, so unnamed wrappers add no depth.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + id + " \"" + ((TextView) view).getText() + "\"");
		} else if (!id.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
			}
		}
	}
}
