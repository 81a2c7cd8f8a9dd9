/*
 * Drives the main screen's preset spinner to save the current bar positions under a name, list the
 * saved presets in a dialog, load one back into the bars and the equalizer, and delete one. select
 * sets a spinner position and idles the main looper; save then fills in and submits the newest
 * dialog, and load waits until every row of the list is laid out. Each test starts with power off,
 * the rate flag set so no sheet fetch happens, three songs and a bound service.
 */
package tools.bass.booster.equlizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EqualizerConfig;
import unnamed.EqualizerController;
import unnamed.RatePrefs;

/** Saving the bars as a named preset, loading it and deleting it (spinner Save/Load). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PresetsTest {
	/**
	 * Spinner positions used here: 1 opens the load list, 2 the save dialog, and 3 and 7 apply the
	 * Normal and Folk presets.
	 */
	static final int LOAD = 1, SAVE = 2, NORMAL = 3, FOLK = 7;
	// Folk is {300, 0, 0, 200, -100} mB on bands 0-4; each band has two bars, at level + 1500.
	static final int[] FOLK_BARS = {1800, 1800, 1500, 1500, 1500, 1500, 1700, 1700, 1400, 1400};
	ActivityController<TSD_FirstActivity> controller;
	TSD_FirstActivity a;

	@Before
	public void setUp() {
		EqualizerConfig.powerState = 0;
		RatePrefs.setFlag(Harness.app(), 1); // no rate sheet fetch
		Harness.addSongs("Alpha", "A", "Bravo", "B", "Charlie", "C");
		MusicService service = Harness.bindMusicService();
		controller = Harness.startMainScreen(true);
		a = controller.get();
		Harness.waitFor(() -> a.songsLoaded && a.musicService == service);
	}

	private void select(int pos) {
		a.presetSpinner.setSelection(pos);
		// The spinner's selection reaches its listener through posted work, so the looper is idled
		// before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Spinner Save, type the name, tap save; returns the save dialog. */
	private Dialog save(String name) {
		select(SAVE);
		Harness.waitFor(() -> a.presetListView.getAdapter() != null); // names read for the check
		// The newest dialog is the save dialog the spinner just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(name);
		dialog.findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Spinner Load; returns the list once its rows are shown. */
	private ListView load() {
		select(LOAD);
		return shownList();
	}

	private ListView shownList() {
		ListView list = a.presetListView;
		assertTrue(a.presetListDialog.isShowing());
		// Waiting until there is a child view for every adapter row lets getChildAt(row) work for
		// any row.
		Harness.waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getCount());
		return list;
	}

	private static String name(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.presetname)).getText().toString();
	}

	private int[] bars() {
		int[] progress = new int[10];
		for (int i = 0; i < 10; i++) {
			// Reads the ten bars in the order MainScreenTest's accessor returns them.
			progress[i] = MainScreenTest.bars(a)[i].getProgress();
		}
		return progress;
	}

	@Test
	public void saveShowsToastAndRefusesSameNameAgain() {
		select(FOLK);
		Dialog first = save("Boomy");
		// A successful save closes the dialog, shows a toast with the quoted name and the added
		// suffix, and resets the spinner to position 0.
		assertFalse(first.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("'Boomy'" + a.getString(R.string.add_square_brakets)));
		assertEquals(0, a.presetSpinner.getSelectedItemPosition());

		// The second save opens a new dialog; the duplicate name is refused with the exists toast
		// and the dialog stays open for another name.
		Dialog second = save("Boomy");
		assertNotSame(first, second);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("'Boomy'" + a.getString(R.string.exist_square_brakets)));
		assertTrue(second.isShowing());
		second.dismiss();
		// Only one preset is listed, so the refused save stored nothing.
		assertEquals(1, load().getCount());
	}

	@Test
	public void loadListsSavedNameAndTapSetsBarsAndEqualizer() {
		select(FOLK);
		save("Boomy");
		// Normal moves the bars away from Folk, so the load below must be what restores Folk's
		// values.
		select(NORMAL);
		ListView list = load();
		controller.pause().stop().restart().resume(); // screen off and on with the list open
		// A layout pass after the lifecycle round trip rebuilds the list's rows before they are
		// counted.
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, list.getChildCount());
		assertEquals("Boomy", name(list, 0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertArrayEquals(FOLK_BARS, bars());
		// The equalizer receives levels in millibels, not bar positions: 1700 - 1500 = 200 on band
		// 3 and 1400 - 1500 = -100 on band 4.
		assertEquals(200, EqualizerController.equalizer.getBandLevel((short) 3));
		assertEquals(-100, EqualizerController.equalizer.getBandLevel((short) 4));
	}

	@Test
	public void deleteRemovesRowAndRebuildsList() {
		select(NORMAL);
		save("Flat top");
		select(FOLK);
		save("Boomy");
		select(NORMAL);
		ListView list = load();
		// Row 0 is the first saved preset, "Flat top", which is the one deleted below.
		assertEquals("Flat top", name(list, 0));

		// Delete asks for confirmation, which the positive button gives.
		list.getChildAt(0).findViewById(R.id.delbtn).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirm.isShowing());
		// After the delete the load list is shown again as a new ListView, not the old one
		// updated.
		ListView rebuilt = shownList();
		assertNotSame(list, rebuilt);
		assertEquals(1, rebuilt.getCount());
		assertEquals("Boomy", name(rebuilt, 0));

		// The rebuilt list's row 0 is now "Boomy", so a tap loads it and not the deleted row.
		rebuilt.performItemClick(rebuilt.getChildAt(0), 0, 0);
		assertArrayEquals(FOLK_BARS, bars());
	}
}
