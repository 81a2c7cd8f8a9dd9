/*
 * Checks the volume booster screen: its four bars for the music, system, notification and alarm
 * streams, a Croller dial that ramps every stream to its maximum, and the sample sound or ringtone
 * played after a change. setUp reaches the screen as a user would, by clicking the main screen's
 * booster button and building the activity from the intent it started. It first sets the four
 * streams to 1 so that each change shows. The helpers find views by id name, drag a bar's SeekBar
 * with touch events, and read the screen's private mediaPlayer and ringtone fields.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import tools.crollerTest.Croller;
import tools.sdsmdg.harjot.crollerTest.MainActivity;
import unnamed.RatePrefs;

/** The volume booster screen, opened from the main screen's booster button. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
	/**
	 * Kept in the same order as BARS, so index i pairs a stream with the bar whose id ends in
	 * BARS[i].
	 */
	static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM,
			AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM};
	static final String[] BARS = {"media", "system", "notification", "alarm"};
	AudioManager audio;
	ActivityController<MainActivity> controller;
	MainActivity booster;

	@Before
	public void setUp() {
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch
		Harness.addSongs("Bass Line", "Low End");
		Harness.bindMusicService();
		audio = (AudioManager) Harness.app().getSystemService(Context.AUDIO_SERVICE);
		TSD_FirstActivity main = Harness.startMainScreen(true).get();
		Harness.waitFor(() -> main.songsLoaded);
		for (int stream : STREAMS) {
			// Each stream starts at 1, below its maximum, so a raise is visible and
			// volumeKeysAreSwallowed can see that nothing moved.
			audio.setStreamVolume(stream, 1, 0);
		}
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0); // ringer not silent: ringtones sound
		main.findViewById(R.id.booster).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		booster = controller.get();
	}

	View view(String name) {
		return booster.findViewById(booster.getResources().getIdentifier(name, "id", booster.getPackageName()));
	}

	ViewGroup bar(int i) {
		return (ViewGroup) view("seekbarWithPoint_" + BARS[i]);
	}

	static SeekBar seekBar(ViewGroup bar) {
		// The SeekBar is the second child of the bar's first child. The bar's second child holds
		// the dots, one per volume step.
		return (SeekBar) ((ViewGroup) bar.getChildAt(0)).getChildAt(1);
	}

	/** Drags a bar's SeekBar to the given level and lifts the finger. */
	static void release(SeekBar seekBar, int level) {
		// Maps the level onto the track between the paddings. For example, a 300-pixel track with
		// max 15 puts level 5 at 100 pixels right of the left padding. The finger goes down at x =
		// 1, then moves to that point and lifts there.
		float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft()
				- seekBar.getPaddingRight()) * level / (float) seekBar.getMax();
		float y = seekBar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
	}

	MediaPlayer sample() {
		// Read by reflection because the field is private; it is null while no sample is held, as
		// leavingTheScreenHoldsTheRampUntilItReturns checks.
		return ReflectionHelpers.getField(booster, "mediaPlayer");
	}

	Ringtone ringtone() {
		return ReflectionHelpers.getField(booster, "ringtone");
	}

	@Test
	public void barsAreBuiltToStreamMaximaAndShowVolumes() {
		for (int i = 0; i < STREAMS.length; i++) {
			int max = audio.getStreamMaxVolume(STREAMS[i]);
			assertEquals(max, seekBar(bar(i)).getMax());
			assertEquals(max, ((ViewGroup) bar(i).getChildAt(1)).getChildCount()); // dots
			assertEquals(1, seekBar(bar(i)).getProgress());
		}
	}

	@Test
	public void releasingMediaBarSetsVolumeAndPlaysSample() {
		release(seekBar(bar(0)), 5);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		MediaPlayer first = sample();
		assertTrue(first.isPlaying());
		release(seekBar(bar(0)), 7);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(sample().isPlaying());
		// The first player reaching END shows it was released when the second release made a new
		// one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // released
	}

	@Test
	public void releasingAlarmBarSetsAlarmAndSystemAndRingsInsteadOfSample() {
		release(seekBar(bar(0)), 5);
		MediaPlayer media = sample();
		release(seekBar(bar(3)), 4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
		assertFalse(media.isPlaying()); // one sample at a time
		assertTrue(ringtone().isPlaying());
	}

	static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void boostButtonRampsDialThenRaisesEveryStream() {
		view("btn_booster_all").performClick();
		Croller dial = (Croller) view("croller");
		// Five seconds in, the ramp is only part way: the dial has moved, but the music stream
		// still holds 1.
		idleFor(5);
		assertTrue(dial.getProgress() > 0 && dial.getProgress() < dial.getMax());
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // not before the end
		view("btn_booster_all").performClick(); // a second tap: still one ramp, at its pace
		idleFor(5);
		// Ten seconds after the first tap the dial is still short of max, which shows the second
		// tap neither restarted nor sped up the ramp. Three more seconds end it.
		assertTrue(dial.getProgress() < dial.getMax());
		idleFor(3);
		assertBoosted(dial);
		MediaPlayer first = sample();
		view("btn_booster_all").performClick(); // at the end a tap boosts at once
		idleFor(1);
		assertBoosted(dial);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // released
	}

	@Test
	public void leavingTheScreenHoldsTheRampUntilItReturns() {
		view("btn_booster_all").performClick();
		Croller dial = (Croller) view("croller");
		idleFor(5);
		int held = dial.getProgress();
		// Pausing and stopping the activity freezes the ramp: thirteen seconds later the dial is
		// where it was and no stream has been raised.
		controller.pause().stop();
		idleFor(13);
		assertEquals(held, dial.getProgress());
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertNull(sample()); // no sample in the background
		controller.restart().resume();
		idleFor(13);
		assertBoosted(dial);
	}

	@Test
	public void tapOnDialBoostsLikeTheButton() {
		Croller dial = (Croller) view("croller");
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point with no move in between counts as a tap, not a turn.
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertBoosted(dial);
	}

	/**
	 * The boosted state means the dial is at max, each stream and its bar are at the stream's
	 * maximum, and a sample is playing.
	 */
	void assertBoosted(Croller dial) {
		assertEquals(dial.getMax(), dial.getProgress());
		for (int i = 0; i < STREAMS.length; i++) {
			assertEquals(audio.getStreamMaxVolume(STREAMS[i]), audio.getStreamVolume(STREAMS[i]));
			assertEquals(audio.getStreamMaxVolume(STREAMS[i]), seekBar(bar(i)).getProgress());
		}
		assertTrue(sample().isPlaying());
	}

	@Test
	public void volumeKeysAreSwallowed() {
		for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
			// dispatchKeyEvent returns true for both keys, so the screen consumes them and every
			// stream stays at 1.
			assertTrue(booster.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		for (int stream : STREAMS) {
			assertEquals(1, audio.getStreamVolume(stream));
		}
	}

	@Test
	public void backStopsTheSampleAndCloses() {
		release(seekBar(bar(0)), 5);
		// Only the down event is sent, and by then the screen has stopped the sample and is
		// finishing.
		booster.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(sample().isPlaying());
		assertTrue(booster.isFinishing());
	}

	@Test
	public void leavingTheScreenStopsTheRingtone() {
		release(seekBar(bar(1)), 3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
		assertTrue(ringtone().isPlaying());
		// Pausing alone is enough to stop the ringtone.
		controller.pause();
		assertFalse(ringtone().isPlaying());
	}
}
