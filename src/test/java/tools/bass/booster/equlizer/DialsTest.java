/*
 * Tests two dial widgets: the main screen's volume Croller, driven by touches and setProgress, and
 * a bare CircularSeekBar whose listener records each call. Both clamp progress to 0..max, and
 * setting the current value again reports nothing. That keeps a listener that sets the dial back
 * from looping.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.crollerTest.Croller;
import unnamed.RatePrefs;

/** The dials' rules: progress clamps to 0..max and only a change is reported, so no loops. */
@RunWith(RobolectricTestRunner.class)
public class DialsTest {
	@Test
	public void crollerClampsAndASameValueSetFromItsListenerDoesNotLoop() {
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch
		Harness.bindMusicService();
		TSD_FirstActivity main = Harness.startMainScreen(true).get();
		Harness.waitFor(() -> main.songsLoaded);
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		// The volume dial's listener sets the dial to the value it is told of.
		Croller dial = main.findViewById(R.id.circularSeekBar0);
		// Turning to 73 sets the music stream to 7, which is the dial's progress divided by ten
		// and rounded down.
		EffectsTest.turn(dial, 73, dial.getMax());
		assertEquals(73, dial.getProgress());
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		dial.setProgress(dial.getMax() + 50);
		assertEquals(dial.getMax(), dial.getProgress());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		dial.setProgress(-3);
		assertEquals(0, dial.getProgress());
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		dial.setProgress(0); // unchanged: no callback, so the volume stays
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void circularSeekBarTellsCodeChangesFromDrags() {
		List<String> calls = new ArrayList<>();
		CircularSeekBar bar = new CircularSeekBar(Harness.app());
		// Laid out at 200 by 200, so the centre is (100, 100) and the touch points below fall on
		// its right and bottom edges.
		bar.layout(0, 0, 200, 200);
		bar.setOnSeekBarChangeListener(new CircularSeekBar.CircularSeekBarListener() {
			public void onSeekBarProgress(CircularSeekBar seekBar, int progress, boolean fromUser) {
				calls.add(progress + (fromUser ? " user" : " code"));
			}

			public void onSeekBarTouchStart(CircularSeekBar seekBar) {
				calls.add("start");
			}

			public void onSeekBarTouchEnd(CircularSeekBar seekBar) {
				calls.add("end");
			}
		});
		bar.setProgress(40);
		// The repeated 40 yields no second call. 250 and -1 clamp to 100 and 0, which shows the
		// max here is 100.
		bar.setProgress(40);
		bar.setProgress(250);
		bar.setProgress(-1);
		long t = SystemClock.uptimeMillis();
		// 3 o'clock is a quarter turn from the top, so the down reports 25 of 100. The up at 6
		// o'clock reports 50, and both calls fall between start and end.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 100, 0)); // 3 o'clock
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 180, 0)); // 6 o'clock
		assertEquals(List.of("40 code", "100 code", "0 code", "start", "25 user", "50 user", "end"), calls);
	}
}
