/*
 * Drives the main screen's buttons under Robolectric and checks the bound MusicService's player,
 * playback state, foreground notification and the static EqualizerConfig fields the screen and
 * service share. Setup resets those static fields and the service's static effects, seeds three
 * songs, binds the service, opens the main screen and waits until the screen holds that same
 * service and the ids are loaded. Each click is followed by idling the main looper so posted work
 * runs before assertions. assertPlaying builds the expected data source from the service's song id
 * at an index and also reads the title from notification 1.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import unnamed.EqualizerConfig;
import unnamed.EqualizerController;

/** Playback through MusicService as the main screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private TSD_FirstActivity activity;
	private MusicService service;

	@Before
	public void startWithSongs() {
		// These fields are static and outlive a single test, so they are reset before the screen
		// or service reads them.
		EqualizerConfig.shuffleMode = 0;
		EqualizerConfig.repeatMode = 0;
		EqualizerConfig.powerState = 0;
		EqualizerConfig.currentSongTitle = null;
		// Cleared so the newly bound service does not see effect objects left by an earlier test.
		MusicService.bassBoost = null;
		MusicService.virtualizer = null;
		// Three title/artist pairs; the wrap-around checks below, such as (shuffled + 1) % 3,
		// depend on there being exactly three songs.
		Harness.addSongs("Alpha", "A", "Bravo", "B", "Charlie", "C");
		service = Harness.bindMusicService();
		activity = Harness.startMainScreen(true).get();
		// assertPlaying indexes songIds, so the wait also requires the service's id array to
		// exist.
		Harness.waitFor(() -> activity.songsLoaded && activity.musicService == service && service.songIds != null);
		idle(300); // the screen's status updater starts 200 ms after the grant
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Idling 100 ms after the click lets the click's posted work and any short delays run before
	 * the next assertion.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(100);
	}

	/**
	 * Gives the resource id the view's background drawable was created from, which tells the play,
	 * pause and repeat icons apart.
	 */
	private int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Asserts that the player plays the song at this index and the notification names it. */
	private void assertPlaying(int index) {
		// The expected source is the MediaStore external audio URI with the song id appended,
		// converted the way the shadow player records sources.
		assertEquals(DataSource.toDataSource(Harness.app(), ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, service.songIds[index])),
				shadowOf(service.mediaPlayer).getDataSource());
		assertEquals(MusicService.PlaybackState.Playing, service.playbackState);
		assertTrue(service.mediaPlayer.isPlaying());
		NotificationManager manager = Harness.app().getSystemService(NotificationManager.class);
		// Notification id 1 is the one checked; its android.text extra must hold the title of the
		// song at the same index.
		assertEquals(service.songTitles[index],
				shadowOf(manager).getNotification(1).extras.getCharSequence("android.text").toString());
	}

	@Test
	public void playPausesAndResumesWithNotificationIconAndHint() {
		// The hint starts hidden, shows once playback starts, and is hidden again below by
		// reporting a wired headset.
		assertEquals(View.GONE, activity.headphoneText.getVisibility());
		click(R.id.playpause);
		assertPlaying(0);
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
		assertFalse(shadowOf(service).isForegroundStopped());
		assertEquals(R.drawable.selpause, background(R.id.playpause));
		assertEquals(View.VISIBLE, activity.headphoneText.getVisibility());

		click(R.id.playpause);
		assertEquals(MusicService.PlaybackState.Paused, service.playbackState);
		assertFalse(service.mediaPlayer.isPlaying());
		// Pausing leaves the state Paused and drops foreground status; resuming below brings
		// foreground back.
		assertTrue(shadowOf(service).isForegroundStopped());
		assertEquals(R.drawable.selplay, background(R.id.playpause));

		click(R.id.playpause);
		assertPlaying(0);
		assertFalse(shadowOf(service).isForegroundStopped());
		assertEquals(R.drawable.selpause, background(R.id.playpause));

		Harness.app().getSystemService(AudioManager.class).setWiredHeadsetOn(true);
		idle(100);
		assertEquals(View.GONE, activity.headphoneText.getVisibility());
	}

	@Test
	public void nextAndPreviousStepAndWrap() {
		click(R.id.playpause);
		click(R.id.next);
		assertPlaying(1);
		click(R.id.prev);
		assertPlaying(0);
		// Previous from index 0 wraps to the last song, 2, and next from 2 wraps back to 0.
		click(R.id.prev);
		assertPlaying(2);
		click(R.id.next);
		assertPlaying(0);
	}

	@Test
	public void completionFollowsShuffleAndRepeat() {
		click(R.id.playpause);
		idle(185000); // the song ends and MediaPlayer reports completion
		// Song 0 lasts 185 s under the seeding helper, so with neither shuffle nor repeat its
		// completion moves on to index 1.
		assertPlaying(1);
		click(R.id.next);
		// Completion is called directly rather than by waiting out the song; next moved to index
		// 2, and completion from 2 wraps to 0.
		service.onCompletion(service.mediaPlayer);
		idle(100);
		assertPlaying(0);

		// Repeat mode 1 makes completion replay the current song, so index 0 stays.
		click(R.id.repeat);
		assertEquals(1, EqualizerConfig.repeatMode);
		assertEquals(R.drawable.repeat_active, background(R.id.repeat));
		service.onCompletion(service.mediaPlayer);
		idle(100);
		assertPlaying(0);

		// Turning shuffle on here also clears repeat and resets the repeat icon.
		click(R.id.suffle);
		assertEquals(0, EqualizerConfig.repeatMode);
		assertEquals(1, EqualizerConfig.shuffleMode);
		assertEquals(R.drawable.repeat_normal, background(R.id.repeat));
		List<Long> played = new ArrayList<>();
		// Shuffle is random, so twenty completions are sampled and only checked to have reached a
		// song other than 0 at least once.
		for (int i = 0; i < 20; i++) {
			service.onCompletion(service.mediaPlayer);
			idle(100);
			played.add(EqualizerConfig.currentSongId);
		}
		assertTrue(played.contains(service.songIds[1]) || played.contains(service.songIds[2]));
		// Moves off song 0 so the repeat replay below is checked against a song that shuffle
		// picked.
		while (EqualizerConfig.currentSongId == service.songIds[0]) {
			service.onCompletion(service.mediaPlayer);
			idle(100);
		}
		int shuffled = Arrays.asList(service.songIds).indexOf(EqualizerConfig.currentSongId);

		click(R.id.musicbtn2); // the third round button toggles repeat and clears shuffle
		assertEquals(0, EqualizerConfig.shuffleMode);
		assertEquals(1, EqualizerConfig.repeatMode);
		service.onCompletion(service.mediaPlayer); // repeat replays the shuffled song
		idle(100);
		assertPlaying(shuffled);
		click(R.id.next);
		// With shuffle cleared, next steps in list order; for example from index 2 it wraps to (2
		// + 1) % 3 = 0.
		assertPlaying((shuffled + 1) % 3);
		click(R.id.musicbtn2);
		assertEquals(0, EqualizerConfig.repeatMode);
	}

	@Test
	public void focusLossPausesAndGainResumes() {
		click(R.id.playpause);
		// The listener is taken from the last audio focus request, made when playback started.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(
				Harness.app().getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
		// A transient loss that allows ducking keeps playing; a full loss pauses the player while
		// playbackState stays Playing, and a later gain resumes it.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertTrue(service.mediaPlayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(service.mediaPlayer.isPlaying());
		assertEquals(MusicService.PlaybackState.Playing, service.playbackState);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(service.mediaPlayer.isPlaying());
	}

	@Test
	public void powerStateCarriesOverToNextSong() {
		click(R.id.playpause);
		// Power turns the equalizer on; that state holds after moving to the next song, and after
		// turning power off the next song's equalizer is off too.
		click(R.id.powerbtn);
		assertTrue(EqualizerController.equalizer.getEnabled());
		click(R.id.next);
		assertTrue(EqualizerController.equalizer.getEnabled());
		click(R.id.powerbtn);
		click(R.id.next);
		assertFalse(EqualizerController.equalizer.getEnabled());
	}

	@Test
	public void receiverIsDeclaredAndIgnoresUpdates() {
		// The first receiver Robolectric returns for this intent is expected to be the app's music
		// intent receiver.
		BroadcastReceiver receiver = shadowOf(Harness.app()).getReceiversForIntent(new Intent("hi")).get(0);
		assertTrue(receiver instanceof MRGS_MusicIntentReceiver);
		click(R.id.playpause);
		assertNotNull(shadowOf(receiver).getOriginalPendingResult()); // onReceive ran
		assertPlaying(0);
	}
}
