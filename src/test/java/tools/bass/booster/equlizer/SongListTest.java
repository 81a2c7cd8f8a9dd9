/*
 * Opens the song list screen from the main screen's list button with thirty seeded songs and
 * checks its rows, the playing song's highlight, quick-scroll dragging, playing a tapped row
 * through the bound MusicService, and returning to the main screen. listController clicks the
 * button, builds the list activity from the intent the main screen started, waits for its loading
 * dialog to close and idles the looper. assertBackToMain delivers the return intent to the main
 * screen's controller and checks that the screen keeps its songs, its service and an equalizer it
 * can still enable.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import tools.andraskindler.quickscroll.QuickScroll;
import unnamed.EqualizerConfig;
import unnamed.EqualizerController;
import unnamed.RatePrefs;

/** The song list screen, opened from the main screen's list button. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	/**
	 * Text colour of the playing song's title; other titles are white.
	 */
	static final int HIGHLIGHT = Color.rgb(255, 216, 142);
	ActivityController<TSD_FirstActivity> mainController;
	TSD_FirstActivity main;
	MusicService service;

	@Before
	public void setUp() {
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch
		// The static adapter is cleared so the list screen does not start with one left by an
		// earlier test.
		SLAGS_SongListActivity.songAdapter = null;
		// 30 songs sorted as added: "Aa song", "Ab song", "Ba song", ... "Ob song"
		String[] songs = new String[60];
		for (int i = 0; i < 30; i++) {
			// Worked example: i = 20 gives 'A' + 10 = 'K' and 'a' + 0 = 'a', so "Ka song"; odd i
			// give the "b" variant.
			songs[2 * i] = (char) ('A' + i / 2) + "" + (char) ('a' + i % 2) + " song";
			songs[2 * i + 1] = "Artist " + i;
		}
		Harness.addSongs(songs); // song i lasts 185 + 2i s
		service = Harness.bindMusicService();
		mainController = Harness.startMainScreen(true);
		main = mainController.get();
		Harness.waitFor(() -> main.songsLoaded);
	}

	ActivityController<SLAGS_SongListActivity> listController() {
		// Robolectric records the started intent instead of launching it, so the list activity is
		// built from it by hand.
		main.findViewById(R.id.imvolume).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<SLAGS_SongListActivity> controller =
				Robolectric.buildActivity(SLAGS_SongListActivity.class, intent).setup();
		SLAGS_SongListActivity list = controller.get();
		// The null check keeps this from passing before the loading dialog exists; once it exists
		// and is hidden, the rows are filled.
		Harness.waitFor(() -> list.loadingDialog != null && !list.loadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	SLAGS_SongListActivity openList() {
		return listController().get();
	}

	static TextView cell(SLAGS_SongListActivity list, int position, int id) {
		// Child views exist only for visible rows, so the adapter position is offset by the first
		// visible position.
		return list.songList.getChildAt(position - list.songList.getFirstVisiblePosition()).findViewById(id);
	}

	@Test
	public void rowsShowSongsAndHighlightThePlayingOne() {
		// Song 2 is set as current before the list opens, so only its row should get the highlight
		// colour.
		EqualizerConfig.currentSongId = TSD_FirstActivity.songIds.get(2);
		SLAGS_SongListActivity list = openList();
		assertEquals(30, list.songList.getCount());
		assertEquals("Ab song", cell(list, 1, R.id.tx1).getText().toString());
		assertEquals("Artist 1", cell(list, 1, R.id.tx2).getText().toString());
		assertEquals("3:07", cell(list, 1, R.id.time).getText().toString()); // 187 s
		assertEquals(HIGHLIGHT, cell(list, 2, R.id.tx1).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(list, 1, R.id.tx1).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(list, 3, R.id.tx1).getCurrentTextColor());
	}

	@Test
	public void listOpenedAgainShowsTheSongs() {
		ActivityController<SLAGS_SongListActivity> first = listController();
		first.get().findViewById(R.id.equa).performClick();
		first.pause().stop().destroy(); // CLEAR_TOP finishes it
		SLAGS_SongListActivity again = openList();
		assertEquals(30, again.songList.getCount());
		assertSame(again, again.songList.getChildAt(0).getContext()); // rows made by this screen
	}

	@Test
	public void quickScrollDragMovesListAndShowsLetter() {
		SLAGS_SongListActivity list = openList();
		QuickScroll bar = list.quickScroll;
		TextView indicator = (TextView) bar.getChildAt(1);
		// Each of the 30 rows gets height / 30 of the bar, and the extra 0.5 aims at the middle of
		// row 20.
		float y = (20 + 0.5f) * bar.getHeight() / 30; // position 20, "Ka song"
		long t = SystemClock.uptimeMillis();
		// Down near the top, then a move to y: while dragging, the indicator shows the first
		// letter of the title at that position and it hides again on up.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, list.songList.getFirstVisiblePosition());
		assertEquals("K", indicator.getText().toString());
		assertEquals(View.VISIBLE, indicator.getVisibility());
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(View.GONE, indicator.getVisibility());
	}

	@Test
	public void tapOnRowPlaysThatSongThroughTheService() {
		SLAGS_SongListActivity list = openList();
		// Tapping row 3 makes its id current, gives the service player that song's URI and starts
		// playback; after idling, the row takes the highlight colour.
		list.songList.performItemClick(list.songList.getChildAt(3), 3, 3);
		long id = TSD_FirstActivity.songIds.get(3);
		assertEquals(id, EqualizerConfig.currentSongId);
		assertEquals(DataSource.toDataSource(Harness.app(), new EqualizerConfig(id).toUri()),
				shadowOf(service.mediaPlayer).getDataSource());
		Harness.waitFor(() -> service.playbackState == MusicService.PlaybackState.Playing);
		assertTrue(service.mediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HIGHLIGHT, cell(list, 3, R.id.tx1).getCurrentTextColor());
	}

	@Test
	public void equalizerButtonAndBackReturnToMainScreen() {
		SLAGS_SongListActivity list = openList();
		list.findViewById(R.id.equa).performClick();
		assertBackToMain(mainController, service, shadowOf(list).getNextStartedActivity());
		// Back is sent as a down and up pair and must start the main screen with the same kind of
		// intent as the equalizer button.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertBackToMain(mainController, service, shadowOf(list).getNextStartedActivity());
	}

	/**
	 * Asserts that the intent reaches the running main screen, as Android delivers a CLEAR_TOP
	 * intent to a singleTop activity, and that this screen still has its songs and service.
	 */
	static void assertBackToMain(ActivityController<TSD_FirstActivity> main, MusicService service, Intent intent) {
		// The intent must name the main screen and carry CLEAR_TOP, and the main screen must be
		// declared singleTop, so the running screen is reused rather than a new one made.
		assertEquals(TSD_FirstActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
				intent.resolveActivityInfo(Harness.app().getPackageManager(), 0).launchMode);
		// The controller is first moved to stopped, then restarted with the intent delivered as a
		// new intent before resuming.
		main.pause().stop(); // it was behind the other screen
		main.restart().newIntent(intent).resume();
		assertTrue(main.get().songsLoaded);
		assertSame(service, main.get().musicService);
		// Next must still play through the same service after returning.
		main.get().findViewById(R.id.next).performClick();
		Harness.waitFor(() -> service.playbackState == MusicService.PlaybackState.Playing);
		assertTrue(service.mediaPlayer.isPlaying());
		EqualizerController.equalizer.setEnabled(true); // throws if the screen released it
	}
}
