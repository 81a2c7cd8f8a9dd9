/*
 * Runs the main equalizer screen. Ten pairs of vertical seek bars drive a shared Equalizer held in
 * EqualizerController, a Croller knob sets the music stream volume, and a WaveformView draws
 * Visualizer waveform captures. onCreate finds the views and creates a placeholder equalizer on
 * session 0. On API 23 and above, the rest of the setup waits for the permission result, which
 * rebuilds the equalizer, binds MusicService, starts the status updater and loads songs; below API
 * 23, onCreate and onStart do that work. SongLoader fills static MediaStore lists and copies them
 * into the service. Presets are stored through PresetDatabase as a name plus ten top-bar progress
 * values and are shared by the list, save and delete dialogs.
 */
package tools.bass.booster.equlizer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import tools.crollerTest.Croller;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import unnamed.CrollerChangeListener;
import unnamed.EqualizerConfig;
import unnamed.PresetDatabase;
import unnamed.SessionTracker;
import unnamed.RatePrefs;
import unnamed.AppEntry;
import unnamed.EqualizerController;
import unnamed.CustomDialog;
import unnamed.HttpRequest;
import unnamed.ResponseListener;
import unnamed.ResponseInfo;

public class TSD_FirstActivity extends Activity {
	/**
	 * Each bandNBar is the bar the user drags, and baseBarN shows the same value:
	 * BandLevelChangeListener copies every band bar change into its base bar, and
	 * syncBandsFromEqualizer sets both.
	 */
	VerticalSeekBar band1Bar;
	VerticalSeekBar baseBar1;
	VerticalSeekBar band2Bar;
	VerticalSeekBar baseBar2;
	VerticalSeekBar band3Bar;
	VerticalSeekBar baseBar3;
	VerticalSeekBar band4Bar;
	VerticalSeekBar baseBar4;
	VerticalSeekBar band5Bar;
	VerticalSeekBar baseBar5;
	VerticalSeekBar band6Bar;
	VerticalSeekBar baseBar6;
	VerticalSeekBar band7Bar;
	VerticalSeekBar baseBar7;
	VerticalSeekBar band8Bar;
	VerticalSeekBar baseBar8;
	VerticalSeekBar band9Bar;
	VerticalSeekBar baseBar9;
	VerticalSeekBar band10Bar ;
	VerticalSeekBar baseBar10;
	/**
	 * Filled by readBandRange from the equalizer's band count.
	 */
	short bandCount;
	/**
	 * Compared with spinnerMode. spinnerMode starts as modeEdit and no code here reassigns it, so
	 * Load and Save always open their dialogs.
	 */
	int modeNormal = 0;
	/**
	 * Centre frequencies in milliHertz, the unit Equalizer.getBand expects; getBand returns the
	 * device band that contains each frequency. For example 31500 is 31.5 Hz and 16000000 is 16
	 * kHz.
	 */
	int[] bandFrequencies = {31500, 63000, 125000, 250000, 500000, 1000000, 2000000, 4000000, 8000000, 16000000};
	/**
	 * Millibel limits read by readBandRange. Each bar's max is max-min, and progress p means level
	 * min+p: a range of -1500..1500 gives max 3000, and progress 1500 is 0 mB. The fixed 1500 in
	 * syncBandsFromEqualizer is the inverse of this mapping when minBandLevel is -1500.
	 */
	short minBandLevel, maxBandLevel;
	Croller volumeCroller;
	/**
	 * Set in onCreate; used by the volume listener, the status updater, qboost and onPause.
	 */
	private AudioManager audioManager = null;
	Dialog saveDialog;
	/**
	 * Must be a constant so it can be a case label in onRequestPermissionsResult;
	 * requestPermissions passes the same value both to the real request and to the direct call.
	 */
	private final int permissionRequestCode = 123;
	LinearLayout visualContainer;
	//Visualizer items
	public WaveformView visualizerView;
	/**
	 * Recreated by setupVisualizer and rebuildVisualizer, each of which releases the previous
	 * instance first; onDestroy releases the last one.
	 */
	public Visualizer visualizer;
	/**
	 * Starts at 9 so the first play action makes it 10 and rebuilds the visualizer; after that the
	 * rebuild happens on every tenth action (20, 30, ...).
	 */
	int playCounter = 9;

	int modeEdit = 1;
	
	float[] bandGains = {0f,0f,0f,0f,0f,0f,0f,0f,0f,0f};
	int selectedIndex = 0;
	TextView freqLabel1;
	TextView freqLabel2;
	TextView freqLabel3;
	TextView freqLabel4;
	TextView freqLabel5;
	TextView freqLabel6;
	TextView freqLabel7;
	TextView freqLabel8;
	TextView freqLabel9;
	TextView freqLabel10;
	TextView headphoneText;

	Spinner presetSpinner;
	ImageView effectsButton ,shuffleButton,repeatButton;
	ImageView musicPlayerButton;
	ImageView rateButton;
	ImageView powerButton;
	ImageView deleteButton;
	int songCount;
	/**
	 * On connect, the binder's service replaces whatever musicService held, including the instance
	 * constructed directly in onCreate or in the permission result.
	 */
	private ServiceConnection serviceConnection = new MusicServiceConnection();
	MusicService musicService = null;
	/**
	 * Becomes true in onCreate below API 23, or at the end of a permission grant after the
	 * visualizer is enabled. It gates rebinding in onStart, band setup in onResume and unbinding
	 * in onDestroy.
	 */
	boolean serviceReady;
	int pendingCount = 0;
	/**
	 * Created during activity construction on the main thread, so posted runnables run on the UI
	 * thread and may touch views.
	 */
	private Handler handler = new Handler();
	// The one status updater: onStop takes it off the handler and onStart posts it again.
	private Runnable statusUpdater = new PlaybackStatusUpdater();
	/**
	 * The Croller works in tenths of a stream volume step: with a stream max of 15 the knob max is
	 * 150, and knob progress 73 sets stream volume 73/10 = 7.
	 */
	int volumeScale = 10;
	/**
	 * Set by SongLoader.onPostExecute; the effects button and the song list open only once it is
	 * true.
	 */
	boolean songsLoaded;
	/**
	 * Taken from the remote entry that matches this package; when it is nonzero, loadRateInfo
	 * shows the rate dialog.
	 */
	private int rateFlag;
	private ArrayList<AppEntry> appEntries;
	Dialog presetListDialog;
	/**
	 * Each user opens the database, does one operation and closes it again.
	 */
	PresetDatabase presetDb;
	ListView presetListView;
	/**
	 * presetNames and presetIds are parallel lists rebuilt by PresetLoader: list row i shows
	 * presetNames[i] and deletes or loads presetIds[i]. savedPresetNames is the array snapshot
	 * that PresetListAdapter reads.
	 */
	ArrayList<String> presetNames;
	ArrayList<Long> presetIds;
	String[] savedPresetNames;
	/**
	 * Static so the lists outlive this activity instance. SongLoader clears and refills them on a
	 * background thread, keeping index i the same song in every list.
	 */
	public static ArrayList<Long> albumIds = new ArrayList<Long>();
	public static ArrayList<String> durations = new ArrayList<String>();
	/**
	 * Set by onStart: true when the MediaStore song count differs from lastSongCount, false
	 * otherwise.
	 */
	public static boolean songsChanged = true;
	public static ArrayList<Long> songIds = new ArrayList<Long>();
	public static ArrayList<String> artists = new ArrayList<String>();
	public static ArrayList<String> titles = new ArrayList<String>();
	int layoutSize;
	private boolean ignoreBack ;
	int spinnerMode = modeEdit;
	/**
	 * Spinner entries: position 0 does nothing, 1 is Load, 2 is Save, and 3 onward map to
	 * equalizer presets pos-3.
	 */
	String[] spinnerItems; 
	/**
	 * JSON source that loadRateInfo fetches and maps to AppEntry.
	 */
	private String sheetUrl = "http://gsx2json.com/api?id=YOUR_SHEET_ID&sheet=1&columns=false";
	/**
	 * Square size chosen in onCreate from the screen density and applied to the knob's
	 * FrameLayout.
	 */
	RelativeLayout.LayoutParams layoutParams;
	private AlertDialog createDeleteDialog(final int index, final String presetName){
		// Builds the confirmation for a list row; index must be a position in presetIds, which
		// PresetListAdapter guarantees by passing its own row position.
		return new AlertDialog.Builder(this)
		.setTitle("Delete")
		.setMessage("Do you want to delete '"+presetName+"'")
		.setIcon(R.drawable.launcher)
		.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//Delete the preset.
				presetDb.open();
				// The row position maps straight to a database id, because PresetLoader fills
				// presetNames and presetIds in the same cursor order.
				presetDb.deletePreset(presetIds.get(index));
				presetDb.close();
				// The list is rebuilt rather than refreshed: showPresetListDialog makes a new
				// Dialog and starts a new PresetLoader, so the deleted row is gone once that
				// loader finishes.
				presetListDialog.dismiss();
				showPresetListDialog();
				presetListDialog.show();

				dialog.dismiss();
			}

		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create();
	}
	/**
	 * Fetches the remote app list, maps it to AppEntry with Gson and takes the rate flag of the
	 * entry whose package name matches this app, ignoring case. The loop does not stop at a match,
	 * so the last match wins. A null response does nothing.
	 */
	private void loadRateInfo() {
		HttpRequest httpRequest = new HttpRequest(this);		
		httpRequest.get(sheetUrl, JSONObject.class, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(String url, JSONObject response,ResponseInfo responseInfo) {
				if(response != null){
					// The org.json object is reparsed from its string form into a Gson tree so
					// Gson can map it to AppEntry.
					JsonParser parser = new JsonParser();
					JsonElement obj = parser.parse(response.toString());
					Type entryType = new TypeToken<AppEntry>() {
					}.getType();
					Gson deserializer = new Gson();
					AppEntry appEntry = deserializer.fromJson(obj, entryType);
					appEntries = appEntry.getEntries();
					for(int i=0;i<appEntries.size();i++){
						if(appEntries.get(i).getPackageName().equalsIgnoreCase("tools.bass.booster.equlizer")){
							rateFlag = appEntries.get(i).getRateFlag();
						}
					}

					final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(TSD_FirstActivity.this);
					LayoutInflater inflater = getLayoutInflater();
					builder.setView(inflater.inflate(R.layout.component_app_rate_dialog, null));
					builder.setCancelable(false);
					// rateFlag keeps its previous value, initially 0, when no entry matches, so in
					// that case only a log line is written and no dialog is shown.
					if(rateFlag == 0){
						Log.d("Flage_value = ", String.valueOf(0));
					}else{
						builder.setPositiveButton("Rate Us", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								// Storing 1 means onCreate, which calls loadRateInfo only while
								// the stored flag is 0, skips the remote request on later
								// launches.
								RatePrefs.setFlag(TSD_FirstActivity.this,1);
								Uri uri = Uri.parse("market://details?id=" + getPackageName());
								Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
								goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
										Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
										Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								// The market: URI needs a store app to handle it;
								// ActivityNotFoundException falls back to the web store page.
								try {
									startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
								}
							}
						});


						CustomDialog alert = builder.create();
						alert.show();
					}
				}
			}
		});	
	}
	/**
	 * Opens the store page for this package through whatever app handles the https link.
	 */
	private void openPlayStore(){
		Intent viewIntent = 
				new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=tools.bass.booster.equlizer"));
		startActivity(viewIntent);
	}

	//Setup band labels and seekbar ranges
	@SuppressLint("ResourceType")
	private void setupEqualizerBands(){
		// Needs findBandViews and readBandRange to have run first; with the level range still
		// 0..0, every bar max would be 0.
		freqLabel1 = findViewById(R.id.tv1);
		// Integer division drops fractions: 31500/1000 gives 31, so the label reads "31Hz", and
		// 500000/1000 gives "500Hz".
		freqLabel1.setText(bandFrequencies[0]/1000+"Hz");
		band1Bar.setMax(maxBandLevel-minBandLevel);
		baseBar1.setMax(maxBandLevel - minBandLevel);

		freqLabel2 = findViewById(R.id.tv2);
		freqLabel2.setText(String.valueOf(bandFrequencies[1]/1000)+"Hz");
		band2Bar.setMax(maxBandLevel-minBandLevel);
		baseBar2.setMax(maxBandLevel - minBandLevel);

		freqLabel3 = findViewById(R.id.tv3);
		freqLabel3.setText(String.valueOf(bandFrequencies[2]/1000)+"Hz");
		band3Bar.setMax(maxBandLevel-minBandLevel);
		baseBar3.setMax(maxBandLevel - minBandLevel);

		freqLabel4 = findViewById(R.id.tv4);
		freqLabel4.setText(String.valueOf(bandFrequencies[3]/1000) + "Hz");
		band4Bar.setMax(maxBandLevel-minBandLevel);
		baseBar4.setMax(maxBandLevel - minBandLevel);

		freqLabel5 = findViewById(R.id.tv5);
		freqLabel5.setText(String.valueOf(bandFrequencies[4]/1000) + "Hz");
		band5Bar.setMax(maxBandLevel-minBandLevel);
		baseBar5.setMax(maxBandLevel - minBandLevel);
		
		freqLabel6 = findViewById(R.id.tv6);
		// From here labels switch to kHz with 1000000 as divisor: 1000000 gives "1Khz" and
		// 16000000 gives "16Khz". Some labels carry a space before the unit.
		freqLabel6.setText(String.valueOf(bandFrequencies[5]/1000000) + "Khz");
		band6Bar.setMax(maxBandLevel-minBandLevel);
		baseBar6.setMax(maxBandLevel - minBandLevel);

		freqLabel7 = findViewById(R.id.tv7);
		freqLabel7.setText(String.valueOf(bandFrequencies[6]/1000000) + " Khz");
		band7Bar.setMax(maxBandLevel-minBandLevel);
		baseBar7.setMax(maxBandLevel - minBandLevel);

		freqLabel8 = findViewById(R.id.tv8);
		freqLabel8.setText(String.valueOf(bandFrequencies[7]/1000000) + "Khz");
		band8Bar.setMax(maxBandLevel-minBandLevel);
		baseBar8.setMax(maxBandLevel - minBandLevel);

		freqLabel9 = findViewById(R.id.tv9);
		freqLabel9.setText(String.valueOf(bandFrequencies[8]/1000000) + " Khz");
		band9Bar.setMax(maxBandLevel-minBandLevel);
		baseBar9.setMax(maxBandLevel - minBandLevel);
		
		freqLabel10 = findViewById(R.id.tv10);
		freqLabel10.setText(String.valueOf(bandFrequencies[9]/1000000) + "Khz");
		band10Bar.setMax(maxBandLevel-minBandLevel);
		baseBar10.setMax(maxBandLevel - minBandLevel);

		// usePreset(0) resets every band to the device's first preset, and the bars are then read
		// back from the equalizer. Any failure here, such as an equalizer that cannot be
		// controlled, leads to the warning dialog.
		try{
			EqualizerController.equalizer.usePreset((short)0);
			syncBandsFromEqualizer();
		}catch(Exception ee){
			Log.e("", "cought out");

			new AlertDialog.Builder(this)
			.setTitle(R.string.warning)
			.setMessage(R.string.other_app_close_msg)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Sends the whole task to the background instead of finishing the activity.
					moveTaskToBack(true);
				}
			}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}

	//Callback for permission request
	@SuppressLint({"Override", "NewApi", "WrongConstant"}) public void 
	onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		// Reached both from the system and directly from requestPermissions. On a grant it
		// rebuilds the equalizer on the player's audio session, or on session 0, the output mix,
		// when there is no player, then binds the service and starts the status updater. The
		// constructed MusicService is used here only to read mediaPlayer; onServiceConnected later
		// swaps in the bound instance.
		switch (requestCode) {
		case permissionRequestCode: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0	&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				musicService = new MusicService();
				// Releasing before reassigning frees the native effect of the placeholder
				// equalizer that onCreate created.
				EqualizerController.equalizer.release(); // the one onCreate made
				if(musicService.mediaPlayer != null)
					EqualizerController.equalizer = new Equalizer(0, musicService.mediaPlayer.getAudioSessionId());
				else
					EqualizerController.equalizer = new Equalizer(0, 0);

				visualizerView = new WaveformView(this);
				visualizerView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						(int)(50 * getResources().getDisplayMetrics().density)));

				Intent i = new Intent (this, MusicService.class);
				bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
				// The updater reposts itself every 100 ms until onStop takes it off.
				handler.postDelayed(statusUpdater, 200);
				// Without a player yet, the band UI is built here; onResume repeats the same setup
				// once serviceReady is true.
				if(musicService.mediaPlayer == null){
					readBandRange();
					setupEqualizerBands();
					syncBandsFromEqualizer();
				}
				if(EqualizerConfig.powerState==1){
					powerButton.setBackgroundResource(R.drawable.power_on);
				}
				// SongLoader runs asynchronously, and its onPostExecute writes into whichever
				// musicService is current at that moment. serviceReady is set only when the
				// visualizer setup does not throw; otherwise it stays false, and onStart, onResume
				// and onDestroy skip their service work.
				try{
					new SongLoader(false).execute();		
					rebuildVisualizer();
					visualizer.setEnabled(true);
					serviceReady = true;
				}catch(Exception e){
					
				}
			} else {

				((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
				// Denial clears the app's stored data through ActivityManager and closes the
				// screen.
				finish();
			}
			return;
		}}
	}

	//Request all necessary permissions
	private void requestPermissions(){
		//Check if permissions granted
		boolean writeGranted = PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// All three permissions are requested together whenever any one of them is missing; the
		// result handler checks only grantResults[0], the first permission in this order.
		boolean readGranted = PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		boolean recordGranted = PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO);

		//Request permissions
		if(!(writeGranted && readGranted && recordGranted))
			PermissionHelper.requestPermissions(this, 
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.RECORD_AUDIO}, 
					permissionRequestCode);
		else//Already granted: run the same path as an Allow
			onRequestPermissionsResult(permissionRequestCode, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
	}

	//Seekbar progress is the band level shifted by 1500
	public void syncBandsFromEqualizer(){
		// For each frequency, getBand picks the device band and getBandLevel returns its
		// millibels; adding 1500 turns a level of -300 into progress 1200. The base bars are set
		// to the same values, and refresh is called on every bar only after all progress values
		// are in place.
		band1Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[0])) 
                            + 1500);

		band2Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[1])) 
                            + 1500);

		band3Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[2])) 
                            + 1500);

		band4Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[3])) 
                            + 1500);
		band5Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[4])) 
                            + 1500);

		band6Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[5])) 
                            + 1500);

		band7Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[6])) 
                            + 1500);

		band8Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[7])) 
                            + 1500);

		band9Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[8])) 
                             + 1500);
		band10Bar.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[9])) 
                            + 1500);

		baseBar1.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[0])) 
                              + 1500);
		baseBar2.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[1])) 
                            + 1500);
		baseBar3.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[2])) 
                            + 1500);
		baseBar4.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[3])) 
                            + 1500);
		baseBar5.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[4])) 
                            + 1500);
		baseBar6.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[5])) 
                            + 1500);
		baseBar7.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[6])) 
                            + 1500);
		baseBar8.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[7])) 
                            + 1500);
		baseBar9.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[8]))
                            + 1500);
		baseBar10.setProgress(EqualizerController.equalizer.getBandLevel(EqualizerController.equalizer.getBand(bandFrequencies[9])) 
                            + 1500);
		band1Bar.refresh();
		band2Bar.refresh();
		band3Bar.refresh();
		band4Bar.refresh();
		band5Bar.refresh();
		band6Bar.refresh();
		band7Bar.refresh();
		band8Bar.refresh();
		band9Bar.refresh();
		band10Bar.refresh();

		baseBar1.refresh();
		baseBar2.refresh();
		baseBar3.refresh();
		baseBar4.refresh();
		baseBar5.refresh();
		baseBar6.refresh();
		baseBar7.refresh();
		baseBar8.refresh();
		baseBar9.refresh();
		baseBar10.refresh();
		
}

	public void setBandProgresses(int band1prog,int band2prog,int band3prog,int band4prog,int band5prog,int band6prog,int band7prog,int band8prog,int band9prog,int band10prog){
		// Applies raw progress values such as a saved preset row. Only the band bars are set;
		// SeekBar calls the shared listener when a value changes, and that listener copies the
		// value to the base bar and sets the equalizer level.
		band1Bar.setProgress(band1prog);
		band2Bar.setProgress(band2prog);
		band3Bar.setProgress(band3prog);
		band4Bar.setProgress(band4prog);
		band5Bar.setProgress(band5prog);
		band6Bar.setProgress(band6prog);
		band7Bar.setProgress(band7prog);
		band8Bar.setProgress(band8prog);
		band9Bar.setProgress(band9prog);
		band10Bar.setProgress(band10prog);
		band1Bar.refresh();
		band2Bar.refresh();
		band3Bar.refresh();
		band4Bar.refresh();
		band5Bar.refresh();
		band6Bar.refresh();
		band7Bar.refresh();
		band8Bar.refresh();
		band9Bar.refresh();
		band10Bar.refresh();
	}



	public void setBandChangeListener(SeekBar.OnSeekBarChangeListener listener){
		// The listener goes on the ten band bars only, so the base bars never change the equalizer
		// and only mirror the band bars.
		band1Bar.setOnSeekBarChangeListener(listener);
		band2Bar.setOnSeekBarChangeListener(listener);
		band3Bar.setOnSeekBarChangeListener(listener);
		band4Bar.setOnSeekBarChangeListener(listener);
		band5Bar.setOnSeekBarChangeListener(listener);
		band6Bar.setOnSeekBarChangeListener(listener);
		band7Bar.setOnSeekBarChangeListener(listener);
		band8Bar.setOnSeekBarChangeListener(listener);
		band9Bar.setOnSeekBarChangeListener(listener);
		band10Bar.setOnSeekBarChangeListener(listener);
	}


	public void updateBarThumb(SeekBar bar, MotionEvent event){
		// Swaps the thumb image on press and release; moves keep the current image. The thumb
		// offset is set again after every event.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: 
			bar.setThumb(getResources().getDrawable(R.drawable.thumbon));
			break;
		case MotionEvent.ACTION_UP: 
			bar.setThumb(getResources().getDrawable(R.drawable.thumboff));
			break;

		}
		bar.setThumbOffset(15);
	}

	//Equalizer seekbar listener
	class BandLevelChangeListener implements SeekBar.OnSeekBarChangeListener{
		/**
		 * Picks the band by the bar's view id, mirrors the progress into the paired base bar and
		 * sets that band to minBandLevel+progress: with min -1500, progress 2100 gives 600 mB.
		 * Exceptions are swallowed, so dragging does not crash when the equalizer call fails.
		 */
		public void onProgressChanged(SeekBar sb, int progress, boolean fromUser){
			switch(sb.getId()){
			case R.id.bar1:
				try{
					baseBar1.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[0]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar2:
				try{
					baseBar2.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[1]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar3:
				try{
					baseBar3.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[2]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar4:
				try{
					baseBar4.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[3]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar5:
				try{
					baseBar5.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[4]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar6:
				try{
					baseBar6.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[5]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar7:
				try{
					baseBar7.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[6]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar8:
				try{
					baseBar8.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[7]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar9:
				try{
					baseBar9.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[8]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			case R.id.bar10:
				try{
					baseBar10.setProgress(progress);
					EqualizerController.equalizer.setBandLevel(
                            EqualizerController.equalizer.getBand(bandFrequencies[9]), (short)(minBandLevel+progress));
				}catch(Exception ex){}
				break;
			}
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
	}

	//Volume seekbar OnchangeListener
	class VolumeChangeListener implements CrollerChangeListener,
	                                        CircularSeekBar.CircularSeekBarListener{

		//For volumeCroller
		public void onCrollerProgress(Croller c, int progress){
			// Divides out volumeScale to get a stream volume index; flags 0 means the system
			// volume panel is not shown.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
                                        progress/volumeScale, 
                                        0);
			volumeCroller.setProgress(progress);
		}

		public void onCrollerTouchStart(Croller c) {	}

		public void onCrollerTouchEnd(Croller c) {
		}

		public void onSeekBarTouchStart(CircularSeekBar seekBar) { }

		@Override
		public void onSeekBarProgress(CircularSeekBar seekBar, int progress, boolean fromUser){
		}

		public void onSeekBarTouchEnd(CircularSeekBar seekBar) {
		}
	}

	public void readBandRange(){
		//How many equalizer bands available?
		bandCount = EqualizerController.equalizer.getNumberOfBands();

		//Get lowest and highest band levels
		minBandLevel = EqualizerController.equalizer.getBandLevelRange()[0];
		maxBandLevel = EqualizerController.equalizer.getBandLevelRange()[1];
	}

	protected void onStart(){
		// SessionTracker.track runs on every start. Once serviceReady is true, each start rebinds,
		// restarts the updater and compares the MediaStore song count with lastSongCount: going
		// from 40 to 42 songs starts a forced reload, stores 42 and sets songsChanged. Below API
		// 23 this branch already runs on the first start, because onCreate sets serviceReady.
		super.onStart();
		SessionTracker.track(TSD_FirstActivity.this);	
		if(serviceReady){
			Intent i = new Intent (this, MusicService.class);
			bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
			// Removing first keeps a single pending status updater even when this branch runs
			// while one is already posted.
			handler.removeCallbacks(statusUpdater);
			handler.postDelayed(statusUpdater, 200);
			//Reload songs if songs added to memory card
			Cursor cursor = getApplicationContext().getContentResolver()
				.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
                       null, 
                       null, 
                       null, 
                       null);
			songCount = cursor.getCount();
			cursor.close();
			Log.e("", "count " + songCount);
			if(lastSongCount != songCount){
				new SongLoader(true).execute();
				lastSongCount = songCount;
				songsChanged = true;
			}
			else
				songsChanged = false;
		}
	}
	/**
	 * Static, so the count survives activity recreation within the process. SongLoader sets it on
	 * a non-forced load, and onStart sets it when it detects a change.
	 */
	public static int lastSongCount;

	class MusicServiceConnection implements ServiceConnection{
		public void onServiceConnected(ComponentName name, IBinder service){
			// The cast only works for a local bind in this process, where the service hands back
			// its LocalBinder.
			MusicService.LocalBinder binder = (MusicService.LocalBinder)service;
			musicService = binder.getService();
		} 
		public void onServiceDisconnected(ComponentName name){ musicService = null; }
	}

	class PlaybackStatusUpdater implements Runnable{
		/**
		 * Expects musicService to be set. Each run shows the headphone hint when a player exists
		 * and no wired headset is on, maps the playback state to EqualizerConfig.playState (0
		 * while playing or preparing, 1 when stopped, paused or without a player) and sets the
		 * matching play/pause icon.
		 */
		@SuppressLint("WrongConstant") public void run(){
			ImageView playPauseButton = findViewById(R.id.playpause);
			if (!audioManager.isWiredHeadsetOn() && musicService.mediaPlayer!=null) {
				//no headphone
				headphoneText.setVisibility(View.VISIBLE);
			}
			else
			{
				//headphone
				headphoneText.setVisibility(View.GONE);
			}
			if (musicService.mediaPlayer != null) {
				musicService.getPlaybackPosition();
				// After the position is refreshed, a position of 0 is stored as 1.
				if (musicService.playbackPosition == 0) musicService.playbackPosition = 1;
				switch(musicService.playbackState){
				case Playing:
				case Preparing:
					EqualizerConfig.playState = 0;
					playPauseButton.setBackgroundResource(R.drawable.selpause);
					break;

				case Stopped:
				case Paused:
					EqualizerConfig.playState = 1;
					playPauseButton.setBackgroundResource(R.drawable.selplay);
					break;
				}
			}else{
				EqualizerConfig.playState = 1;
				playPauseButton.setBackgroundResource(R.drawable.selplay);
			}
			handler.postDelayed(this, 100);
		}
	}

	public void updateNowPlayingState() {
		// Copies the entry at currentSongIndex from the service's parallel arrays into
		// EqualizerConfig. Callers check that songIds is not empty first, since indexing an empty
		// array throws.
		EqualizerConfig.currentSongId  = musicService.songIds[musicService.currentSongIndex];
		EqualizerConfig.currentSongTitle  = musicService.songTitles[musicService.currentSongIndex];
		EqualizerConfig.currentSongArtist  = musicService.songArtists[musicService.currentSongIndex];
	}

	@SuppressLint("WrongConstant")
	public void togglePlayback() {
		// Returns early until a service instance exists. With a player it toggles play and pause;
		// without one it starts from the first song.
		if (musicService == null) return;

		if (musicService.mediaPlayer != null) {
			
			musicService.playOrPause();
		} else {
			musicService.currentSongIndex = 0;
			musicService.playSelectedSong();
			if (musicService.songIds.length != 0) {
				updateNowPlayingState();
			}
		}

		playCounter++;
		if(playCounter % 10 == 0) {
			setupVisualizer();
			visualizer.setEnabled(true);
		}
	}
	
	public void clickBooster(View view) {
		// Opens the booster screen, a separate activity class named by its full package path.
		startActivity(new Intent(TSD_FirstActivity.this, tools.sdsmdg.harjot.crollerTest.MainActivity.class));
	}

	public void playPrevious() {
		// Steps back one song and wraps from index 0 to the last one: with five songs, index 0
		// becomes 4.
		if (musicService.currentSongIndex > 0) {
			musicService.currentSongIndex = musicService.currentSongIndex - 1;
			if (musicService.songIds.length != 0) {
				updateNowPlayingState();
			}
		}
		else {
			musicService.currentSongIndex = musicService.songTitles.length - 1;
			if (musicService.songIds.length != 0) {
				updateNowPlayingState();
			}
		}
		if(musicService != null) {
			musicService.playSelectedSong();
			playCounter++;
			if(playCounter % 10 == 0) {
				setupVisualizer();
				visualizer.setEnabled(true);
			}
		}
	}
	public void playNext() {
		// Steps forward one song and wraps from the last index to 0: with five songs, index 4
		// becomes 0.
		if (musicService.currentSongIndex < (musicService.songIds.length - 1)) {
			musicService.currentSongIndex = musicService.currentSongIndex + 1;
			if (musicService.songIds.length != 0) {
				updateNowPlayingState();
			}
		}
		else {
			musicService.currentSongIndex = 0;
			if (musicService.songIds.length != 0) {
				updateNowPlayingState();
			}
		} 
		if(musicService != null) {
			musicService.playSelectedSong();
			playCounter++;
			if(playCounter % 10 == 0) {
				setupVisualizer();
				visualizer.setEnabled(true);
			}
		}
	}

	//EqualizerBands listener
	class Band1TouchListener implements View.OnTouchListener{
		public boolean onTouch(android.view.View v, MotionEvent event) 
        {
			// Stops parent views from taking over the vertical drag; spinner position 0 marks the
			// bands as hand-edited; returning false lets the bar handle the touch itself.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			updateBarThumb(band1Bar, event);
			presetSpinner.setSelection(0);
			return false;
		}
	}
	class Band2TouchListener implements View.OnTouchListener{
		public boolean onTouch(android.view.View v, MotionEvent event) 
		{
			v.getParent().requestDisallowInterceptTouchEvent(true);
			presetSpinner.setSelection(0);
			updateBarThumb(band2Bar, event);
			return false;
		}
	}

	//Locate all gui widgets
	public void findBandViews(){
		// Must run before attachBandTouchListeners, setBandChangeListener and setupEqualizerBands,
		// which all use these views. onCreate also depends on volumeCroller being found here.
		band1Bar = findViewById(R.id.bar1);
		baseBar1	= findViewById(R.id.basebar1);

		band2Bar = findViewById(R.id.bar2);
		baseBar2 = findViewById(R.id.basebar2);

		band3Bar = findViewById(R.id.bar3);
		baseBar3 = findViewById(R.id.basebar3);

		band4Bar = findViewById(R.id.bar4);
		baseBar4 = findViewById(R.id.basebar4);

		band5Bar = findViewById(R.id.bar5);
		baseBar5 = findViewById(R.id.basebar5);

		band6Bar = findViewById(R.id.bar6);
		baseBar6 = findViewById(R.id.basebar6);

		band7Bar = findViewById(R.id.bar7);
		baseBar7 = findViewById(R.id.basebar7);

		band8Bar = findViewById(R.id.bar8);
		baseBar8 = findViewById(R.id.basebar8);

		band9Bar = findViewById(R.id.bar9);
		baseBar9 = findViewById(R.id.basebar9);

		band10Bar = findViewById(R.id.bar10);
		baseBar10 = findViewById(R.id.basebar10);
		
		volumeCroller = findViewById(R.id.circularSeekBar0);
		

		effectsButton = findViewById(R.id.musicbtn0);

		musicPlayerButton =findViewById(R.id.musicbtn1);

		rateButton = findViewById(R.id.musicbtn2);
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Repeat and shuffle exclude each other: this clears shuffleMode and toggles
				// repeatMode, and the highlighted image stays only while repeatMode is 1.
				rateButton.setBackgroundResource(R.drawable.rate);
				EqualizerConfig.shuffleMode =0;
				if(EqualizerConfig.repeatMode == 0) {
					EqualizerConfig.repeatMode = 1;
					rateButton.setBackgroundResource(R.drawable.rateonclick);
				}else {
					EqualizerConfig.repeatMode = 0;
				}
			}
		});
	}

	@SuppressLint("ClickableViewAccessibility") public void attachBandTouchListeners(){
		// Bars 3 to 10 get the same behaviour inline: no parent interception, a spinner reset and
		// a thumb swap, with false returned so the bar still handles the event.
		band1Bar.setOnTouchListener(new Band1TouchListener());
		band2Bar.setOnTouchListener(new Band2TouchListener());

		band3Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band3Bar, event);
				return false;
			}
		});

		band4Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band4Bar, event);
				return false;
			}
		});

		band5Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band5Bar, event);
				return false;
			}
		});

		band6Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band6Bar, event);
				return false;
			}
		});

		band7Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band7Bar, event);
				return false;
			}
		});

		band8Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band8Bar, event);
				return false;
			}
		});

		band9Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band9Bar, event);
				return false;
			}
		});
		
		band10Bar.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(android.view.View v, MotionEvent event) 
            {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				presetSpinner.setSelection(0);
				updateBarThumb(band10Bar, event);
				return false;
			}
		});
	}

	public void setupVisualizer(){
		// Does nothing on API 23 itself. Otherwise it puts the waveform view back in its container
		// and replaces the visualizer: it uses the player's session when one exists and session 0
		// if there is no player or the session is rejected with UnsupportedOperationException.
		// Callers enable the visualizer afterwards.
		if(Build.VERSION.SDK_INT != 23){
			visualContainer.removeAllViews();
			visualContainer.addView(visualizerView);
			if(visualizer != null)
				visualizer.release();
			if(musicService.mediaPlayer != null)
				try{
			visualizer = new Visualizer(musicService.mediaPlayer.getAudioSessionId());
		}
		catch(UnsupportedOperationException ex){
			visualizer = new Visualizer(0);
		}
		else
			visualizer = new Visualizer(0);
			// Visualizer allows a capture size change only while disabled, so it is disabled
			// first; range index 1 is the largest supported size.
			visualizer.setEnabled(false);
			visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
			visualizer.setDataCaptureListener(
					new Visualizer.OnDataCaptureListener(){
						public void onFftDataCapture(Visualizer vis, byte[] bytes, int rate) {}
						@Override
						public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate){
							visualizerView.setWaveform(bytes);
						}
					}, Visualizer.getMaxCaptureRate()/2, true, false);
		}
	}
	public void rebuildVisualizer(){

		visualContainer.removeAllViews();
		visualContainer.addView(visualizerView);
		if(visualizer != null)
			visualizer.release();
		if(musicService.mediaPlayer != null)
			visualizer = new Visualizer(musicService.mediaPlayer.getAudioSessionId());
		else
			visualizer = new Visualizer(0);
		visualizer.setEnabled(false);


		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(
				new Visualizer.OnDataCaptureListener(){
					public void onFftDataCapture(Visualizer vis, byte[] bytes, int rate) {}

					@Override
					public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate){
						visualizerView.setWaveform(bytes);
					}
				}, Visualizer.getMaxCaptureRate()/2, true, false);
	}

	/**
	 * Draws the latest waveform capture as a polyline that fills the view, with the centre line as
	 * silence.
	 */
	class WaveformView extends View {

		public WaveformView(Context context){
			super(context);
			initPaint();
		}

		private byte[] waveform;
		/**
		 * Reused between draws and grown only when a capture has more samples, at four floats (x0,
		 * y0, x1, y1) per segment.
		 */
		private float[] points;
		private Paint paint = new Paint();
		private Rect bounds = new Rect();

		private void initPaint(){
			waveform = null;
			paint.setStrokeWidth(1f);
			paint.setAntiAlias(true);
			paint.setColor(Color.rgb(255, 216, 142));
		}

		public void setWaveform(byte[] wfData){
			// Called from the capture listener; invalidate schedules onDraw with the new samples.
			waveform = wfData;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if(waveform != null){
				if(points == null || points.length < waveform.length * 4){
					points = new float[waveform.length * 4];
				}

				bounds.set(0, 0, getWidth(), getHeight());
				// Segment i runs from sample i to i+1 and x is scaled with integer arithmetic:
				// 1024 samples across a 1023-pixel width put sample i at x = i.
				for(int i = 0; i < waveform.length - 1; i++){
					points[i*4] = bounds.width()*i/(waveform.length-1);
					// Casting b+128 to byte turns an unsigned 8-bit sample u into u-128, so the y
					// offset is (u-128)*(h/2)/128. With h = 100, u = 128 stays on the centre line
					// (50), u = 192 gives y = 75, and u = 0 gives y = 0.
					points[i*4+1] = bounds.height()/2 + 
							((byte)(waveform[i] + 128)*(bounds.height()/2))/128;
					points[i*4+2] = bounds.width()*(i+1)/(waveform.length-1);
					points[i*4+3] = bounds.height()/2 + 
							((byte)(waveform[i+1] + 128)*(bounds.height()/2))/128;
				}

				canvas.drawLines(points, paint);
			}
		}
	}

	//Preset Spinner Listener
	class PresetSelectListener implements AdapterView.OnItemSelectedListener{
		/**
		 * Position 0 is the reset target and does nothing. Load opens the preset list; Save builds
		 * the list dialog too, which starts PresetLoader and refreshes presetNames for the
		 * duplicate check, but shows only the save dialog. Higher positions apply device preset
		 * pos-3, so position 5 applies preset 2. Every nonzero position then resyncs the bars.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id){
			if(pos == 0){

			}
			//Load...
			else if(pos == 1){
				if(spinnerMode == modeEdit){
					showPresetListDialog();
					presetListDialog.show();
					presetListDialog.setOnDismissListener(new SpinnerResetListener());
				}else{

				}				
			}
			//Save...
			else if(pos == 2){
				if(spinnerMode == modeEdit){
					showPresetListDialog();
					showSaveDialog();
					saveDialog.show();
					saveDialog.setOnDismissListener(new SpinnerResetOnDismissListener());
				}
			}
			else{
				EqualizerController.equalizer.usePreset((short)(pos-3));
			}
			if(pos != 0) syncBandsFromEqualizer();
		}
		public void onNothingSelected(AdapterView<?> parent){}

	}

	/**
	 * Sets up views and listeners, creates a placeholder equalizer on session 0, turns the music
	 * stream up to its maximum, and then either requests permissions (API 23+) or sets up the
	 * service state inline and loads songs.
	 */
	@Override
	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		new EqualizerConfig(0L);
		setContentView(R.layout.tsd_activity_first);
		// The remote rate info is fetched only while the stored flag is 0; the Rate Us button sets
		// it to 1.
		int rateFlagValue = RatePrefs.getFlag(TSD_FirstActivity.this);
		if(rateFlagValue == 0){
			loadRateInfo();
		}else{
			Log.d("Flage_Value", String.valueOf(rateFlagValue));
		}
		//Instantiate the equalizer
		EqualizerController.equalizer = new Equalizer(0, 0);

		findBandViews();
		attachBandTouchListeners();
		headphoneText=findViewById(R.id.textheadphone);
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),0);
		presetDb = new PresetDatabase(this);
		// The pre-23 counterpart of the permission-grant path. serviceReady is set here so onStart
		// binds the service and starts the updater, and onResume builds the band UI.
		if(Build.VERSION.SDK_INT < 23){
			serviceReady = true;
			musicService  = new MusicService();
			EqualizerController.equalizer.release(); // the one made above
			if(musicService.mediaPlayer != null)
				EqualizerController.equalizer = new Equalizer(0, musicService.mediaPlayer.getAudioSessionId());
			else
				EqualizerController.equalizer = new Equalizer(0, 0);

			visualizerView = new WaveformView(this);
			visualizerView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					(int)(50 * getResources().getDisplayMetrics().density)));
		}
		//Load visualizer
		visualContainer = findViewById(R.id.visual);
		visualContainer.setVisibility(View.VISIBLE);
		//Load spinner adapter and listener
		presetSpinner = findViewById(R.id.spinner1);

		powerButton = findViewById(R.id.powerbtn);

		// Both values are scaled by volumeScale: a stream max of 15 and current volume 9 give a
		// knob max of 150 and progress 90.
		volumeCroller.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeScale);
		volumeCroller.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * volumeScale);

		spinnerItems = getResources().getStringArray(R.array.arrPresetMy);
		presetSpinner.setAdapter(new PresetSpinnerAdapter(this, 
				R.layout.slgs_spinner_layout, spinnerItems));
		// The listener is attached after this call. Position 0 does nothing in
		// PresetSelectListener, so an initial selection callback has no effect.
		presetSpinner.setSelection(0, false);
		//Get dpi dynamically
		DisplayMetrics myMetric = getApplicationContext().getResources().getDisplayMetrics();

		presetSpinner.setOnItemSelectedListener(new PresetSelectListener());
		float dpiDensity = myMetric.density;
		Log.e(""+myMetric.density+"--"+myMetric.widthPixels+myMetric.widthPixels/myMetric.density, myMetric.heightPixels/myMetric.density+""); 

		FrameLayout layout = findViewById(R.id.fl0);
		// The knob area is a fixed pixel square picked by density: 3.0 or more gives 560, 2.0 up
		// to 3.0 gives 360, and anything lower gives 240, so a density of 2.75 gets 360 px.
		if(dpiDensity>=3.0){
			layoutSize=560;
			layoutParams = new RelativeLayout.LayoutParams(layoutSize,layoutSize);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); 
		}else if(dpiDensity>=2.0){
			layoutSize=360;
			layoutParams = new RelativeLayout.LayoutParams(layoutSize,layoutSize);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); 
		}
		else{
			layoutSize=240;
			layoutParams = new RelativeLayout.LayoutParams(layoutSize,layoutSize);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); 
		}
		layout.setLayoutParams(layoutParams);

		volumeCroller.setOnCrollerChangeListener(new VolumeChangeListener());
		setBandChangeListener(new BandLevelChangeListener());

		/*
		 * Run the songloader and request permissions
		 */
		if(Build.VERSION.SDK_INT >= 23){
			requestPermissions();
		}
		else//Execute the loader
			new SongLoader(false).execute();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:

			int value = volumeCroller.getProgress();
			if(volumeCroller.getMax()>=value){
				volumeCroller.setProgress(value + 2);
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			int value2 = volumeCroller.getProgress();

			if(value2-1>0){
				volumeCroller.setProgress(value2 - 2);
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		// Rebuilds the band bars only after setup has finished and while there is no player; the
		// power icon is restored from EqualizerConfig.powerState.
		if(serviceReady && musicService.mediaPlayer == null){
			readBandRange();
			setupEqualizerBands();
			syncBandsFromEqualizer();
		}
		if(EqualizerConfig.powerState==1){
			powerButton.setBackgroundResource(R.drawable.power_on);
		}
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Saves the current music volume only when EqualizerConfig.volumeSaveMode is nonzero.
		if(EqualizerConfig.volumeSaveMode != 0)
			EqualizerConfig.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	@Override
	protected void onStop(){
		super.onStop();
		// Stops the 100 ms status polling while hidden; onStart posts it again.
		handler.removeCallbacks(statusUpdater);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();

		// Unbinding and releasing the equalizer happen only once setup has finished; the
		// visualizer is released in every case.
		if(serviceReady){
			unbindService(serviceConnection);
			EqualizerController.equalizer.release();
		}
		if(visualizer != null)
			visualizer.release();
	}


	//SaveDialog
	public void showSaveDialog() {

		// A new Dialog is built on each call. Save stores the ten band bar progress values under
		// the typed name. With an empty presetNames it saves at once; otherwise it refuses a name
		// equal to an existing one, and then the toast shows and the dialog stays open.
		// presetNames must already be set by PresetLoader.
		saveDialog = new Dialog(TSD_FirstActivity.this);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		saveDialog.setContentView(R.layout.dgs_dialog);
		final ImageView save = saveDialog.findViewById(R.id.save);
		ImageView can = saveDialog.findViewById(R.id.can);
		final EditText nameInput = saveDialog.findViewById(R.id.editText1);

		can.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDialog.dismiss();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("WrongConstant") public void onClick(View v) {
				if (presetNames.size() == 0) {
					presetDb.open();
					//bandProgresses
					presetDb.savePreset(
							nameInput.getText().toString(), 
							band1Bar.getProgress(),
							band2Bar.getProgress(), 
							band3Bar.getProgress(),
							band4Bar.getProgress(),
							band5Bar.getProgress(),
							band6Bar.getProgress(),
							band7Bar.getProgress(),
							band8Bar.getProgress(),
							band9Bar.getProgress(),
							band10Bar.getProgress());
					presetDb.close();
					Toast.makeText(getApplicationContext(), "'"
							+ nameInput.getText().toString() + "'"+ getString(R.string.add_square_brakets), 
							Toast.LENGTH_LONG).show();
					saveDialog.dismiss();
				} else {
					boolean alreadyExistFlag = false;
					// Once a match sets the flag, later iterations skip the compare, so the flag
					// stays true. The compare is case-sensitive: with "Rock" and "Pop" saved,
					// "Pop" is refused and "pop" is saved.
					for (int i = 0; i < presetNames.size(); i++) {
						if (!alreadyExistFlag) {
							if (presetNames.get(i).equals(nameInput.getText().toString())) {
								Toast.makeText(getApplicationContext(), "'"
										+ nameInput.getText().toString() + "'"
										+ getString(R.string.exist_square_brakets), Toast.LENGTH_LONG).show();
								alreadyExistFlag = true;
							} else {
								alreadyExistFlag = false;
							}
						}
					}
					if (!alreadyExistFlag) {
						presetDb.open();
						
						presetDb.savePreset(
								nameInput.getText().toString(), 
								band1Bar.getProgress(),
								band2Bar.getProgress(), 
								band3Bar.getProgress(),
								band4Bar.getProgress(),
								band5Bar.getProgress(),
								band6Bar.getProgress(),
								band7Bar.getProgress(),
								band8Bar.getProgress(),
								band9Bar.getProgress(),
								band10Bar.getProgress());
						presetDb.close();
						Toast.makeText(getApplicationContext(), "'"
									+ nameInput.getText().toString() + "'"
									+ getString(R.string.add_square_brakets), Toast.LENGTH_LONG).show();
						saveDialog.dismiss();
					}
				}
			}
		});

	}
	public void showPresetListDialog(){
		// Makes a fresh Dialog and starts PresetLoader, which fills the list when it finishes.
		// Tapping a row reads that preset by id and applies columns 1 to 10 (column 0 is the id,
		// 11 the name) to the band bars; the dialog stays open.
		presetListDialog = new Dialog(TSD_FirstActivity.this);
		presetListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		presetListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		presetListDialog.setContentView(R.layout.dlgs_dialoglist);

		presetListView = presetListDialog.findViewById(R.id.listView1);
		new PresetLoader().execute();
		presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> list, View view, int pos, long id) {
				presetDb.open();
				Cursor cursor = presetDb.getPreset(presetIds.get(pos));
				setBandProgresses(
									cursor.getInt(1),
									cursor.getInt(2), 
									cursor.getInt(3),
									cursor.getInt(4),
									cursor.getInt(5),
									cursor.getInt(6),
									cursor.getInt(7),
									cursor.getInt(8),
									cursor.getInt(9),
									cursor.getInt(10));
				cursor.close();
				presetDb.close();
			}
		});
	}

	/**
	 * doInBackground rebuilds the static song lists from MediaStore sorted by title; onPostExecute
	 * runs on the main thread and hands them to the service.
	 */
	public class SongLoader extends AsyncTask<Object, Object, Object>{
		Cursor cursor;
		/**
		 * False for the first load, which then records lastSongCount; true when onStart has
		 * already stored the new count itself.
		 */
		boolean forceReload;
		public SongLoader(boolean forceReload){
			this.forceReload = forceReload;
		}
		protected Object doInBackground(Object... params) {
			//Clear the arraylists before adding to it.
			titles.clear();
			artists.clear();
			songIds.clear();
			albumIds.clear();
			durations.clear();
			String[] projection = {
					MediaStore.Audio.Media.TITLE, //title
					MediaStore.Audio.Media._ID,  //ids
					MediaStore.Audio.Media.ARTIST, //artistnames
					MediaStore.Audio.Media.DURATION, //times
					MediaStore.Audio.Media.ALBUM_ID}; //album ids
			String sort = MediaStore.Audio.Media.TITLE + " ASC";
			cursor = getApplicationContext().getContentResolver()
					.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							projection, null, null, sort);
			songCount = cursor.getCount(); 
			if(!forceReload) {
				lastSongCount = songCount;
			}
			if (cursor.moveToFirst()) {
				int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
				int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
				int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
				int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
				int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
				do {
					titles.add(cursor.getString(titleIndex));
					songIds.add(cursor.getLong(idIndex));
					artists.add(cursor.getString(artistIndex));
					// Duration shows whole minutes and two-digit seconds. 185000 ms gives "3:05",
					// and 3725000 ms (62 min 5 s) gives "62:05".
					durations.add((cursor.getLong(durationIndex)/60000)+":"+
							String.format("%02d", (cursor.getLong(durationIndex)/1000)%60));
					albumIds.add(cursor.getLong(albumIdIndex));
				} while (cursor.moveToNext());

			}
			cursor.close();

			return null;
		}
		@Override
		protected void onPostExecute(Object result){
			//Send to music service
			super.onPostExecute(result);
			// The five arrays are built from the same cursor rows, so index i in each refers to
			// the same song.
			musicService.songTitles = titles.toArray(new String[titles.size()]);
			musicService.songIds = songIds.toArray(new Long[songIds.size()]);
			musicService.songArtists = artists.toArray(new String[artists.size()]);
			musicService.songDurations = durations.toArray(new String[durations.size()]);
			musicService.albumIds= albumIds.toArray(new Long[albumIds.size()]);
			songsLoaded = true;
			Log.e("", "Full screen Activity Load Song Name Executed: " + titles.size());
		}
		@Override
		protected void onPreExecute(){
			super.onPreExecute();

		}
	}
	/**
	 * Shared click handler that dispatches on the clicked view's id. shuffleButton and
	 * repeatButton are looked up again on every call.
	 */
	@SuppressLint("WrongConstant") public void musicbtn(View view) {
		shuffleButton = findViewById(R.id.suffle);
		repeatButton = findViewById(R.id.repeat);
		switch(view.getId()) {
		case R.id.musicbtn0:{
			Intent i = new Intent(this, MEGS_MusicEffects.class);
			// The effects screen opens only after songs have loaded; otherwise the tap is ignored.
			if(songsLoaded) {
				startActivity(i);
				overridePendingTransition(R.anim.slide, R.anim.slide2);
			}
		}break;
		case R.id.musicbtn1:
			// API 15 and below launch a fixed player package by its launch intent, and any failure
			// is ignored; newer versions ask for the system music player action.
			if (Build.VERSION.SDK_INT <= 15) {
				try{
					Intent launchPlayer = getPackageManager()
							.getLaunchIntentForPackage("com.sec.android.app.music");
					startActivity(launchPlayer);
				}
				catch(Exception e)
				{
				}
				break;                                           
			}
			else {
				try { 
					Intent i = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
					startActivity(i);
				} catch (ActivityNotFoundException e1) {
				}
			}
			break;
		case R.id.musicbtn2: 			              
			openPlayStore();
			break;
		case R.id.playpause:
			try {
				togglePlayback();
			} catch (Exception e1) {
			}
			break;
		case R.id.prev:
			try
			{
				playPrevious();
			}
			catch (Exception e)
			{	}          
			break;
		case R.id.repeat:
			// Repeat and shuffle exclude each other: turning on repeat clears shuffleMode, and the
			// shuffle case below clears repeatMode.
			shuffleButton.setBackgroundResource(R.drawable.shuffle_normal);
			EqualizerConfig.shuffleMode = 0;
			if(EqualizerConfig.repeatMode == 0) {
				EqualizerConfig.repeatMode = 1;
				repeatButton.setBackgroundResource(R.drawable.repeat_active);
			}
			else {
				EqualizerConfig.repeatMode = 0;
				repeatButton.setBackgroundResource(R.drawable.repeat_normal);
			}
			break;     
		case R.id.next: 
			try
			{
				playNext();
			}
			catch(Exception e){	}
			break;
		case R.id.suffle:
			repeatButton.setBackgroundResource(R.drawable.repeat_normal);
			EqualizerConfig.repeatMode = 0;
			if(EqualizerConfig.shuffleMode == 0) {
				EqualizerConfig.shuffleMode = 1;
				shuffleButton.setBackgroundResource(R.drawable.shuffle_active);
			}
			else {
				EqualizerConfig.shuffleMode = 0;
				shuffleButton.setBackgroundResource(R.drawable.shuffle_normal);
			}
			break;
		case R.id.powerbtn:
			if (EqualizerController.equalizer != null) {
				// Toggles the equalizer and records the state in EqualizerConfig.powerState (1 on,
				// 0 off); onResume and the permission path read it to restore the icon.
				if(EqualizerController.equalizer.getEnabled() ){
					powerButton.setBackgroundResource(R.drawable.power_off);
					EqualizerConfig.powerState=0;
					EqualizerController.equalizer.setEnabled(false);
					return;
					 }
				else{
					if(!EqualizerController.equalizer.getEnabled()){
						powerButton.setBackgroundResource(R.drawable.power_on);
						EqualizerController.equalizer.setEnabled(true);
						EqualizerConfig.powerState=1;
					}
				}
			}
			break;
		case R.id.qboost:
			SessionTracker.track(TSD_FirstActivity.this);
			// Quick boost applies device preset 3, sets the music stream to its maximum, enables
			// the equalizer, moves the knob to match, and sets each existing service effect to
			// strength 1000, the top of the 0 to 1000 range.
			EqualizerController.equalizer.usePreset((short)3);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),0);
			EqualizerController.equalizer.setEnabled(true);
			volumeCroller.setProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeScale);
			if(MusicService.virtualizer!=null) {
				MusicService.virtualizer.setStrength((short)1000);
				Log.e("","virtualizer: "+MusicService.virtualizer.getRoundedStrength());
				MusicService.virtualizer.setEnabled(true);
			}			
			if(MusicService.bassBoost!=null) {
				MusicService.bassBoost.setStrength((short)1000);
				Log.e("", "bass : "+MusicService.bassBoost.getRoundedStrength());
				MusicService.bassBoost.setEnabled(true);
			}
			
			break;
		case R.id.imvolume:
			// Notifies the song list adapter of changes before opening it; until songs have
			// loaded, only a wait toast is shown.
			if (songsLoaded) {
				Intent i1 = new Intent(this, SLAGS_SongListActivity.class);
				if(SLAGS_SongListActivity.songAdapter != null) //Refresh adapter to update songlist
					SLAGS_SongListActivity.songAdapter.notifyDataSetChanged();
				
				 startActivity(i1);
				overridePendingTransition(R.anim.slide1, R.anim.slide0);
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.wait), Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	public class PresetLoader extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			presetDb.open();
			Cursor cursor = presetDb.getAllPresets();
			presetNames = new ArrayList<String>(); 
			presetIds = new ArrayList<Long>();
			if (cursor.moveToFirst()) {
				do {
					String name = cursor.getString(11);
					Long id = cursor.getLong(0);
					presetNames.add(name);
					presetIds.add(id);
				} while (cursor.moveToNext());
			}
			presetDb.close();
			songCount = cursor.getCount();
			cursor.close();
			return null;
		}
		@Override
		protected void onPostExecute(Object result){
			super.onPostExecute(result);
			// Takes an array snapshot and sets a new adapter on the list once the background read
			// is done, on the main thread.
			savedPresetNames = presetNames.toArray(new String[presetNames.size()]);
			presetListView.setAdapter(new PresetListAdapter());
		}
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
		}
	}
	@SuppressLint("WrongConstant") @Override
	public void onBackPressed() {
		// ignoreBack swallows one press. With a playing player, Back only shows the home screen
		// and the activity stays alive; with a paused player it also finishes; without a player it
		// behaves normally.
		if (ignoreBack) {
			ignoreBack = false;
		} else if (musicService.mediaPlayer != null) {
			if (musicService.mediaPlayer.isPlaying()) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				super.onBackPressed();
			}
		} else if (!ignoreBack) {
			if (musicService.mediaPlayer == null) {
				super.onBackPressed();
			}
		}
	}	

	public class PresetListAdapter extends BaseAdapter{
		@Override
		public int getCount() { return savedPresetNames.length; }
		@Override
		public Object getItem(int position) { return position; }

		@Override
		public long getItemId(int position) { return position; }

		@SuppressLint({"ViewHolder", "SetTextI18n", "InflateParams"})
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position. Each delete button captures its own
			// position, so the shared deleteButton field is not read when it is tapped. Even rows
			// get the black background.
			View row = getLayoutInflater().inflate(R.layout.pstgs_presetrow, null);

			TextView presetName = row.findViewById(R.id.presetname);

			presetName.setText("No Saved Preset Availbale");
			
			deleteButton = row.findViewById(R.id.delbtn);
			
			presetName.setText(savedPresetNames[position]);
			
			deleteButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					AlertDialog delete = createDeleteDialog(position, savedPresetNames[position]);
					delete.show();
				}
			});
			if (position % 2 == 0) {
				row.setBackgroundResource(R.drawable.black);
			} 
			return row;
		}
	}	

	public class PresetSpinnerAdapter extends ArrayAdapter<String>{
		/**
		 * Spinner views come from buildSpinnerView for both the closed spinner and its drop-down,
		 * each a newly inflated row with the spinner text colour.
		 */
		public PresetSpinnerAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
		} 

		@Override
		public View getDropDownView(int position, View view, ViewGroup parent){
			return buildSpinnerView(position, view, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return buildSpinnerView(position, convertView, parent);
		}

		public View buildSpinnerView(final int position, View view, final ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.slgs_spinner_layout, parent, false);
			TextView label = row.findViewById(R.id.txt);
			//Change spinner item colors
			label.setTextColor(getResources().getColor(R.color.spiner));
			if (position != -1) {
				label.setText(spinnerItems[position]);
			}else if(spinnerMode!=modeNormal){
				label.setText(Html.fromHtml("<i>"+spinnerItems[position]+"</i>"));
			}
			return row;
		}
	}

	class SpinnerResetOnDismissListener implements DialogInterface.OnDismissListener{
		/**
		 * Moving the spinner back to 0 when the dialog closes lets the same Load or Save entry be
		 * chosen again, since a Spinner reports only changes of selection.
		 */
		public void onDismiss(DialogInterface dlg){
			presetSpinner.setSelection(0);
		}
	}
	class SpinnerResetListener implements DialogInterface.OnDismissListener{
		/**
		 * Same reset for the Load dialog, so reopening it fires the selection callback again.
		 */
		public void onDismiss(DialogInterface dlg){
			presetSpinner.setSelection(0);
		}
	}
	
	
}
