package tools.bass.booster.equlizer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part for the start and the tests: songs in the media store, the bound
 * MusicService, media durations and the answer to the permission request.
 */
class Harness {
	static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Puts songs into the device's media store, each with a duration of 185 s plus its index. */
	static void addSongs(String... titleAndArtist) {
		for (int i = 0; i < titleAndArtist.length; i += 2) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, titleAndArtist[i]);
			values.put(MediaStore.Audio.Media.ARTIST, titleAndArtist[i + 1]);
			values.put(MediaStore.Audio.Media.DURATION, 185000 + i * 1000);
			values.put(MediaStore.Audio.Media.ALBUM_ID, 1);
			app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/** Lets bindService reach a MusicService as Android would, and gives every song a duration. */
	static MusicService bindMusicService() {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(185000, 10));
		MusicService service = Robolectric.buildService(MusicService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), MusicService.class), service.onBind(null));
		return service;
	}

	/** Starts the main screen and answers its permission request, as a user tapping Allow or Deny. */
	static ActivityController<TSD_FirstActivity> startMainScreen(boolean allow) {
		ActivityController<TSD_FirstActivity> controller =
				Robolectric.buildActivity(TSD_FirstActivity.class).setup();
		int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		if (allow) {
			shadowOf(app()).grantPermissions(PERMISSIONS);
		}
		controller.get().onRequestPermissionsResult(
				shadowOf(controller.get()).getLastRequestedPermission().requestCode, PERMISSIONS,
				new int[] {result, result, result});
		return controller;
	}

	/** Runs the main looper until the condition holds, waiting for background threads. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
