/*
 * Tests the effects screen: its bass, virtualizer and balance dials, the mono button, the preset
 * spinner, the headphone hint and the buttons that lead to other screens. setUp loads four songs,
 * binds the service, opens the main screen and starts playback, so the service has a media player
 * and effects to act on. openEffects clicks the effects button and builds the activity from the
 * intent it started. touch, dragRing and turn convert a dial position into real touch events, and
 * band8k reads the shared equalizer's 8 kHz level.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.EqualizerController;
import unnamed.RatePrefs;

/** The effects screen, opened from the main screen's effects button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EffectsTest {
	ActivityController<TSD_FirstActivity> mainController;
	TSD_FirstActivity main;
	MusicService service;

	@Before
	public void setUp() {
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch
		// The effects screen puts this static level back when it opens, so each test starts from
		// 0.
		MEGS_MusicEffects.bassLevel = 0;
		Harness.addSongs("Bass Line", "Low End", "Morning Walk", "The Strollers");
		service = Harness.bindMusicService();
		mainController = Harness.startMainScreen(true);
		main = mainController.get();
		Harness.waitFor(() -> main.songsLoaded);
		main.findViewById(R.id.playpause).performClick();
		Harness.waitFor(() -> service.playbackState == MusicService.PlaybackState.Playing);
	}

	MEGS_MusicEffects openEffects() {
		main.findViewById(R.id.musicbtn0).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		MEGS_MusicEffects effects = Robolectric.buildActivity(MEGS_MusicEffects.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return effects;
	}

	/** Touches the screen at (x, y) from the view's centre, so views lying on top of it get the touch first. */
	static void touch(View view, int action, double x, double y) {
		long t = SystemClock.uptimeMillis();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Points are in window coordinates measured from the view's centre, and they go to the
		// root view so touch routing runs over the whole window.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action,
				at[0] + view.getWidth() / 2f + (float) x, at[1] + view.getHeight() / 2f + (float) y, 0));
	}

	/** Drags a CircularSeekBar to progress p of max: down, move and up at its point on the ring. */
	static void dragRing(View dial, int p, int max) {
		// The angle runs clockwise from 12 o'clock, with y negated because screen y grows
		// downward. For example, p = 250 of 1000 gives 90 degrees, the point (r, 0) at 3 o'clock.
		double a = Math.toRadians(360.0 * p / max), r = dial.getWidth() * 0.42;
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			touch(dial, action, r * Math.sin(a), -r * Math.cos(a));
		}
	}

	/** Turns a Croller to progress p of max: down at 0, move and up at p's point on the ring. */
	static void turn(View dial, int p, int max) {
		// The angle runs clockwise from 6 o'clock over 30..330 degrees. p = 0 sits 30 degrees left
		// of the bottom, where every down lands. p = 600 of 1000 is 210 degrees, at (r/2, -0.87r),
		// up and right of the centre.
		double r = dial.getWidth() / 3.0, a = Math.toRadians(30 + 300.0 * p / max), b = Math.toRadians(30);
		touch(dial, MotionEvent.ACTION_DOWN, -r * Math.sin(b), r * Math.cos(b));
		touch(dial, MotionEvent.ACTION_MOVE, -r * Math.sin(a), r * Math.cos(a));
		touch(dial, MotionEvent.ACTION_UP, -r * Math.sin(a), r * Math.cos(a));
	}

	static short band8k() {
		Equalizer eq = EqualizerController.equalizer;
		// getBand takes the frequency in milliHertz, so 8000000 is 8 kHz.
		return eq.getBandLevel(eq.getBand(8000000));
	}

	@Test
	public void bassDialSetsBassBoostAndBandAndIsKeptForNextStart() {
		MEGS_MusicEffects effects = openEffects();
		dragRing(effects.findViewById(R.id.bass_boost), 250, 1000);
		assertEquals(250, MusicService.bassBoost.getRoundedStrength());
		// The 8 kHz band is set to the strength minus 1500, which here is -1250.
		assertEquals(250 - 1500, band8k());
		assertEquals(250, MEGS_MusicEffects.bassLevel);
		// The next song gets a new equalizer; the next effects screen puts the level back.
		main.findViewById(R.id.next).performClick();
		Harness.waitFor(() -> service.playbackState == MusicService.PlaybackState.Playing);
		assertEquals(0, band8k());
		openEffects();
		assertEquals(250 - 1500, band8k());
	}

	@Test
	public void eitherVirtualizerKnobSetsStrengthAndTheOtherFollows() {
		MEGS_MusicEffects effects = openEffects();
		turn(effects.findViewById(R.id.virtualizer), 600, 1000);
		assertEquals(600, MusicService.virtualizer.getRoundedStrength());
		// Each virtualizer knob moves the other to the same progress, so either knob shows the
		// current strength.
		assertEquals(600, effects.bassVirtuCroller.getProgress());
		turn(effects.findViewById(R.id.base_virtu), 300, 1000);
		assertEquals(300, MusicService.virtualizer.getRoundedStrength());
		assertEquals(300, effects.virtualizerCroller.getProgress());
	}

	@Test
	public void balanceDialSetsChannelVolumesAndMonoKeepsFull() {
		MEGS_MusicEffects effects = openEffects();
		ShadowMediaPlayer player = shadowOf(service.mediaPlayer);
		View balance = effects.findViewById(R.id.balance1), mono = effects.findViewById(R.id.monobtn);
		mono.performClick();
		mono.performClick(); // mono off again: the dial starts centred, so both stay full
		assertVolumes(player, 1, 1);
		turn(balance, 250, 1000);
		// The asserted values fit the far channel dropping to the dial's distance from the near
		// end over 500. So 250 gives right 0.5, 750 gives left 0.5, and 100 later gives 0.2.
		assertVolumes(player, 1, 0.5f);
		turn(balance, 750, 1000);
		assertVolumes(player, 0.5f, 1);
		mono.performClick();
		assertVolumes(player, 1, 1);
		turn(balance, 100, 1000);
		// With mono on, the dial still moves but both channels stay full. Switching mono off
		// applies the dial's 100.
		assertVolumes(player, 1, 1);
		mono.performClick(); // mono off: the dial's balance again
		assertVolumes(player, 1, 0.2f);
	}

	@Test
	public void balanceDialAndMonoBeforeTheServiceConnectsWorkWithoutPlayer() {
		// Making the service unbindable leaves the effects screen with no player, so the dial and
		// mono must work without one. The separately built service's player keeps full volume.
		shadowOf(Harness.app()).declareComponentUnbindable(new ComponentName(Harness.app(), MusicService.class));
		MEGS_MusicEffects effects = openEffects();
		turn(effects.findViewById(R.id.balance1), 250, 1000);
		assertEquals(250, effects.balanceCroller.getProgress());
		effects.findViewById(R.id.monobtn).performClick();
		effects.findViewById(R.id.monobtn).performClick();
		assertVolumes(shadowOf(service.mediaPlayer), 1, 1);
	}

	static void assertVolumes(ShadowMediaPlayer player, float left, float right) {
		assertEquals(left, player.getLeftVolume(), 1e-6);
		assertEquals(right, player.getRightVolume(), 1e-6);
	}

	@Test
	public void hallEntrySetsPresetAndBand() {
		MEGS_MusicEffects effects = openEffects();
		((Spinner) effects.findViewById(R.id.spinner1)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		Equalizer eq = EqualizerController.equalizer;
		// Spinner position 3 sets the 500 Hz band to 2000 - 1500 = 500.
		assertEquals(2000 - 1500, eq.getBandLevel(eq.getBand(500000)));
		assertEquals(400, eq.getBandLevel((short) 0)); // the rest of preset 5, "Heavy Metal"
		assertEquals(300, eq.getBandLevel((short) 3));
		assertTrue(eq.getEnabled());
	}

	@Test
	public void dialTouchShowsHeadphoneHintOnlyWithoutHeadset() {
		MEGS_MusicEffects effects = openEffects();
		turn(effects.findViewById(R.id.balance1), 500, 1000);
		// No wired headset is on at first, so touching a dial shows the hint. reset clears it, so
		// the null check below only sees toasts raised after this point.
		assertEquals(effects.getString(R.string.headphonetoast), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		AudioManager audio = (AudioManager) effects.getSystemService(Context.AUDIO_SERVICE);
		audio.setWiredHeadsetOn(true);
		turn(effects.findViewById(R.id.balance1), 400, 1000);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void logoPulsesAndButtonsOpenTheirScreens() {
		MEGS_MusicEffects effects = openEffects();
		assertTrue(effects.findViewById(R.id.ibAppLogo).getAnimation() instanceof AlphaAnimation);
		assertEquals(Animation.INFINITE, effects.findViewById(R.id.ibAppLogo).getAnimation().getRepeatCount());

		effects.findViewById(R.id.themebtn).performClick();
		Intent store = shadowOf(effects).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the store URL prefix is checked, not the id after it.
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

		effects.findViewById(R.id.gifttt).performClick();
		Intent prize = shadowOf(effects).getNextStartedActivity();
		assertEquals(PAGS_PrizeActivity.class.getName(), prize.getComponent().getClassName());
		// Building the prize activity checks that it starts from that intent without throwing.
		Robolectric.buildActivity(PAGS_PrizeActivity.class, prize).setup();

		effects.findViewById(R.id.gotoequa).performClick();
		SongListTest.assertBackToMain(mainController, service, shadowOf(effects).getNextStartedActivity());
		// Back is sent as both a down and an up, as a real press would be.
		effects.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		effects.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		SongListTest.assertBackToMain(mainController, service, shadowOf(effects).getNextStartedActivity());
		assertTrue(effects.isFinishing());
	}
}
