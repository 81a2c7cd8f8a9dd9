/*
 * Tests the main screen with a bound MusicService: the ten equalizer bars, device presets in the
 * spinner, the power and quick boost buttons, the volume dial and keys, and the music player
 * button. It also checks how the screen copes with restarts, rotation and a permission denial.
 * setUp resets static equalizer and effect state, and start seeds two songs, binds the service,
 * grants permissions and waits until the screen is ready. Many checks read the shared
 * EqualizerController.equalizer, whose band levels sit 1500 below the bars' progress.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.EqualizerConfig;
import unnamed.EqualizerController;
import unnamed.RatePrefs;

/** The main screen's start, bars, device presets, buttons and volume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
	/**
	 * The implicit action that the music player button starts.
	 */
	static final String PLAYER = "android.intent.action.MUSIC_PLAYER";
	MusicService service;
	ActivityController<TSD_FirstActivity> controller;

	@Before
	public void setUp() {
		// These statics outlive any one activity, so each test resets them.
		// quickBoostMaxesPresetVolumeEffectsAndDial waits for bassBoost and virtualizer to become
		// non-null, which only means something because they are nulled here.
		EqualizerConfig.powerState = 0;
		EqualizerConfig.shuffleMode = 0;
		EqualizerConfig.repeatMode = 0;
		EqualizerConfig.currentSongId = 0;
		MusicService.bassBoost = null;
		MusicService.virtualizer = null;
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch (the rate prompt has its own tests)
	}

	private TSD_FirstActivity start() {
		Harness.addSongs("Morning Walk", "The Strollers", "Bass Line", "Low End");
		service = Harness.bindMusicService();
		controller = Harness.startMainScreen(true);
		TSD_FirstActivity a = controller.get();
		// Waiting on musicService == service confirms the screen bound the very service that
		// Harness set up.
		Harness.waitFor(() -> a.songsLoaded && a.musicService == service);
		return a;
	}

	static VerticalSeekBar[] bars(TSD_FirstActivity a) {
		// Listed in band order, matching bandFrequencies index by index.
		return new VerticalSeekBar[] {a.band1Bar, a.band2Bar, a.band3Bar, a.band4Bar, a.band5Bar,
				a.band6Bar, a.band7Bar, a.band8Bar, a.band9Bar, a.band10Bar};
	}

	/** Each bar's progress, and the equalizer's level + 1500 for the bar's frequency. */
	static void assertBarsFollowEqualizer(TSD_FirstActivity a) {
		int[] expected = new int[10], actual = new int[10];
		for (int i = 0; i < 10; i++) {
			// For example, a bar at progress 2250 maps to level 750.
			short band = EqualizerController.equalizer.getBand(a.bandFrequencies[i]);
			expected[i] = EqualizerController.equalizer.getBandLevel(band) + 1500;
			actual[i] = bars(a)[i].getProgress();
		}
		assertArrayEquals(expected, actual);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static AudioManager audio() {
		return (AudioManager) Harness.app().getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void startLoadsBandsSongsServiceAndWaveform() {
		TSD_FirstActivity a = start();
		for (VerticalSeekBar bar : bars(a)) {
			// Each bar spans 0..3000, which is a level range of -1500..1500 after the offset.
			assertEquals(3000, bar.getMax());
		}
		assertBarsFollowEqualizer(a);
		assertEquals(a.band1Bar.getProgress(), a.baseBar1.getProgress());
		assertEquals("31Hz", ((TextView) a.findViewById(R.id.tv1)).getText().toString());
		assertEquals("16Khz", ((TextView) a.findViewById(R.id.tv10)).getText().toString());

		// Titles come back in title order, not in the order addSongs inserted them.
		assertEquals(Arrays.asList("Bass Line", "Morning Walk"), TSD_FirstActivity.titles);
		assertEquals(Arrays.asList("Low End", "The Strollers"), TSD_FirstActivity.artists);
		assertEquals(TSD_FirstActivity.songIds, Arrays.asList(service.songIds));
		assertArrayEquals(new String[] {"Bass Line", "Morning Walk"}, service.songTitles);

		assertSame(a.visualizerView, a.visualContainer.getChildAt(0));
		// The waveform arrives from the visualizer later, so the test waits for it before checking
		// its 1024 bytes.
		Harness.waitFor(() -> ReflectionHelpers.getField(a.visualizerView, "waveform") != null);
		assertEquals(1024, ((byte[]) ReflectionHelpers.getField(a.visualizerView, "waveform")).length);
	}

	/** Asserts that a screen started with the permissions held has its bands, songs and service. */
	private void assertReady(TSD_FirstActivity a) {
		Harness.waitFor(() -> a.songsLoaded && a.musicService == service);
		assertEquals(3000, a.band10Bar.getMax());
		assertEquals("31Hz", ((TextView) a.findViewById(R.id.tv1)).getText().toString());
	}

	/** Status updates waiting in the main looper's queue, one for each running loop. */
	private static int queuedStatusUpdates() {
		int n = 0;
		// Walks the queue's private linked list of pending messages, from mMessages along each
		// next, and counts only those whose callback is a PlaybackStatusUpdater.
		for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
				m != null; m = ReflectionHelpers.getField(m, "next")) {
			n += m.getCallback() instanceof TSD_FirstActivity.PlaybackStatusUpdater ? 1 : 0;
		}
		return n;
	}

	@Test
	public void laterStartAndRotationWithPermissionsHeldWorkAsTheFirst() {
		TSD_FirstActivity first = start();
		controller.pause().stop().restart().resume(); // screen off and on
		// After the screen goes off and on, exactly one status loop is queued, so resuming does
		// not start a second one.
		assertEquals(1, queuedStatusUpdates());
		first.onBackPressed();
		controller.pause().stop().destroy();
		// Destroying the screen leaves no loop queued and releases the visualizer, so its
		// getEnabled then throws.
		assertEquals(0, queuedStatusUpdates());
		assertThrows(IllegalStateException.class, () -> first.visualizer.getEnabled()); // released

		ActivityController<TSD_FirstActivity> again = Robolectric.buildActivity(TSD_FirstActivity.class).setup();
		// The permissions granted on the first start are still held, so the new screen asks for
		// none.
		assertNull(shadowOf(again.get()).getLastRequestedPermission());
		assertReady(again.get());
		again.get().findViewById(R.id.playpause).performClick();
		Harness.waitFor(() -> service.playbackState == MusicService.PlaybackState.Playing);

		// Recreating while a song plays must rebuild the bars from the live equalizer and still
		// keep only one status loop.
		again.recreate(); // the phone turned while the song plays
		TSD_FirstActivity turned = again.get();
		assertReady(turned);
		assertBarsFollowEqualizer(turned);
		assertEquals(1, queuedStatusUpdates());
		turned.findViewById(R.id.playpause).performClick();
		assertEquals(MusicService.PlaybackState.Paused, service.playbackState);
		turned.onBackPressed();
		assertTrue(turned.isFinishing());
	}

	@Test
	public void denialClearsDataAndCloses() {
		// Passing false answers the request with PERMISSION_DENIED for all three permissions.
		TSD_FirstActivity a = Harness.startMainScreen(false).get();
		assertTrue(a.isFinishing());
		ActivityManager am = (ActivityManager) Harness.app().getSystemService(Context.ACTIVITY_SERVICE);
		assertTrue(shadowOf(am).isApplicationUserDataCleared());
	}

	@Test
	public void dragOnBandBarSetsItsLevelBaseBarThumbAndSpinner() {
		TSD_FirstActivity a = start();
		a.presetSpinner.setSelection(5);
		idle();
		VerticalSeekBar bar = a.band3Bar;
		float h = bar.getHeight(), x = bar.getWidth() / 2f;
		// A vertical bar is full at the top. The down at half height turns the thumb on and resets
		// the spinner to its first entry. The move to a quarter from the top then gives 3000 * 3/4
		// = 2250.
		touch(bar, MotionEvent.ACTION_DOWN, x, h / 2);
		assertEquals(R.drawable.thumbon, resId(bar.getThumb()));
		assertEquals(0, a.presetSpinner.getSelectedItemPosition());
		touch(bar, MotionEvent.ACTION_MOVE, x, h / 4);
		touch(bar, MotionEvent.ACTION_UP, x, h / 4);
		idle();
		assertEquals(R.drawable.thumboff, resId(bar.getThumb()));
		assertEquals(2250, bar.getProgress());
		assertEquals(2250, a.baseBar3.getProgress());
		// 125000 milliHertz is the 125 Hz band, whose level becomes -1500 + 2250 = 750.
		short band = EqualizerController.equalizer.getBand(125000);
		assertEquals(-1500 + 2250, EqualizerController.equalizer.getBandLevel(band));
	}

	@Test
	public void devicePresetInSpinnerSetsEqualizerAndBars() {
		TSD_FirstActivity a = start();
		a.presetSpinner.setSelection(7);
		idle();
		// Spinner entry 7 selects the equalizer's device preset 4.
		assertEquals(4, EqualizerController.equalizer.getCurrentPreset());
		assertEquals(200, EqualizerController.equalizer.getBandLevel((short) 3));
		assertBarsFollowEqualizer(a);
	}

	@Test
	public void powerButtonTogglesEqualizerAndIcon() {
		TSD_FirstActivity a = start();
		View power = a.findViewById(R.id.powerbtn);
		power.performClick();
		assertTrue(EqualizerController.equalizer.getEnabled());
		assertEquals(1, EqualizerConfig.powerState);
		assertEquals(R.drawable.power_on, resId(power.getBackground()));
		power.performClick();
		assertFalse(EqualizerController.equalizer.getEnabled());
		assertEquals(0, EqualizerConfig.powerState);
		assertEquals(R.drawable.power_off, resId(power.getBackground()));
	}

	@Test
	public void quickBoostMaxesPresetVolumeEffectsAndDial() {
		TSD_FirstActivity a = start();
		a.findViewById(R.id.playpause).performClick();
		Harness.waitFor(() -> MusicService.bassBoost != null && MusicService.virtualizer != null);
		a.volumeCroller.setProgress(30); // and the stream to 3
		a.findViewById(R.id.qboost).performClick();
		int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(3, EqualizerController.equalizer.getCurrentPreset());
		assertTrue(EqualizerController.equalizer.getEnabled());
		assertEquals(max, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		// The dial's progress is ten times the stream volume.
		assertEquals(max * 10, a.volumeCroller.getProgress());
		assertEquals(1000, MusicService.bassBoost.getRoundedStrength());
		assertEquals(1000, MusicService.virtualizer.getRoundedStrength());
	}

	@Test
	public void volumeDialAndKeysSetMusicStream() {
		TSD_FirstActivity a = start();
		int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(max * 10, a.volumeCroller.getProgress());

		View dial = a.volumeCroller;
		// r is half of the smaller half-size. The angle for 79 uses the same 30..330 degree sweep
		// from 6 o'clock as EffectsTest.turn.
		float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = Math.min(cx, cy) / 2;
		double target = Math.toRadians(30 + 300.0 * 79 / (max * 10));
		touch(dial, MotionEvent.ACTION_DOWN, cx + r, cy); // on the ring at 270 degrees, far off
		float x = cx - r * (float) Math.sin(target), y = cy + r * (float) Math.cos(target);
		touch(dial, MotionEvent.ACTION_MOVE, x, y);
		touch(dial, MotionEvent.ACTION_UP, x, y);
		assertEquals(79, a.volumeCroller.getProgress());
		assertEquals(7, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The asserted key steps move the dial from 79 to 81 and back. The stream follows at
		// progress over ten, giving 8 and then 7.
		assertEquals(81, a.volumeCroller.getProgress());
		assertEquals(8, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(79, a.volumeCroller.getProgress());
		assertEquals(7, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void musicPlayerButtonOpensPlayerIfAny() throws Exception {
		TSD_FirstActivity a = start();
		shadowOf(a).clearNextStartedActivities(); // the permission request
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so
		// this click shows the button copes when no player is installed.
		shadowOf(Harness.app()).checkActivities(true);
		a.findViewById(R.id.musicbtn1).performClick(); // no player: nothing starts, no crash
		assertNull(shadowOf(a).getNextStartedActivity());

		ComponentName player = new ComponentName("org.example.player", "org.example.player.Player");
		shadowOf(Harness.app().getPackageManager()).addActivityIfNotPresent(player);
		IntentFilter filter = new IntentFilter(PLAYER);
		// An implicit intent only resolves to filters that carry CATEGORY_DEFAULT, so the filter
		// needs it.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(Harness.app().getPackageManager()).addIntentFilterForActivity(player, filter);
		a.findViewById(R.id.musicbtn1).performClick();
		assertEquals(PLAYER, shadowOf(a).getNextStartedActivity().getAction());
	}
}
