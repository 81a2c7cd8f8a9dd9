/*
 * Runs music playback as a bound Android service: it loads the device's audio library into
 * parallel arrays, plays the song whose id is in EqualizerConfig.currentSongId, and hangs
 * equalizer, bass boost, virtualizer and reverb effects on the player. Clients bind through
 * LocalBinder and call playOrPause or playSelectedSong. From there playCurrentSong prepares
 * asynchronously, onPrepared starts sound through updatePlayerVolume, and onCompletion picks the
 * next index and loops back into playCurrentSong. The audioFocus and playbackState fields are read
 * and written on these paths and decide whether the player is started, paused or left alone. The
 * song arrays stay null until SongLoader finishes, so playback calls have to come after it.
 */
package tools.bass.booster.equlizer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AudioFocusCallback;
import unnamed.AudioFocusHelper;
import unnamed.EqualizerConfig;
import unnamed.EqualizerController;
import unnamed.MediaNotification;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, AudioFocusCallback {

	/**
	 * Volume used when focus is held. setVolume takes 0.0 to 1.0 per channel, so this is full
	 * level.
	 */
	public final float unityVolume =1.0f;
	/**
	 * A partial wake lock keeps the CPU running while the player plays with the screen off.
	 */
	final int wakeMode = PowerManager.PARTIAL_WAKE_LOCK;
	/**
	 * Index into the parallel song arrays. onCompletion advances it, and the song list screen sets
	 * it when a row is tapped.
	 */
	int currentSongIndex = 0;

	/**
	 * Starts as not held. On platforms older than Froyo, onCreate sets Focused directly because no
	 * helper is created.
	 */
	AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;
	AudioFocusHelper audioFocusHelper = null;

	/**
	 * Handed to every binding client by onBind.
	 */
	private final IBinder binder = new LocalBinder();
	MediaNotification mediaNotification = null;
	PauseReason pauseReason = PauseReason.UserRequest;
	MediaPlayer mediaPlayer = null;
	public static Virtualizer virtualizer;
	public static BassBoost bassBoost;
	PresetReverb presetReverb;
	boolean playRequested = false;
	PlaybackState playbackState = PlaybackState.Stopped;
	android.net.Uri currentUri = null;
	public int playbackPosition = 0;
	NotificationManager notificationManager;
	/**
	 * createMediaPlayer sets this when it builds a new player, and playCurrentSong clears it once
	 * fresh effects are attached. While it is true, the next playCurrentSong rebuilds all effects.
	 */
	boolean playerRecreated;

	/**
	 * SongLoader fills these in title order. All five arrays share one index per song, so an index
	 * valid in songIds is valid in the others.
	 */
	Long[] songIds;
	String[] songTitles;
	String[] songArtists;
	String[] songDurations;
	Long[] albumIds;



	LayoutInflater inflater;

	View layoutView;


	/**
	 * RECEIVERS
	 */
	@Override
	public void onGainedAudioFocus() {

		// Only a Playing state resumes sound, so a Paused or Preparing player is left alone when
		// focus comes back.
		audioFocus = AudioFocus.Focused;
		if(playbackState == PlaybackState.Playing)
			updatePlayerVolume();
	}

	@Override
	public void onLostAudioFocus(boolean canDuck) {

		// A loss that allows ducking keeps playing. Any other loss pauses the player inside
		// updatePlayerVolume but leaves playbackState at Playing, so onGainedAudioFocus can
		// restart it later.
		audioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
		if(mediaPlayer != null && mediaPlayer.isPlaying())
			updatePlayerVolume();

	}

	/**
	 * MUSIC_PROCESSING
	 */
	void showNotification(String message)
	{
		
		MediaNotification.Builder builder = new MediaNotification.Builder(this);

		// Tapping the notification opens TSD_FirstActivity. SINGLE_TOP reuses that activity when
		// it is already on top instead of stacking a copy.
		Intent notificationIntent = new Intent(MusicService.this, TSD_FirstActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes both notification builders share one
		// PendingIntent, which is updated in place.
		PendingIntent pendingIntent= PendingIntent.getActivity(getApplicationContext(),
				0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setTitle("Music Equalizer");
		builder.setText(EqualizerConfig.currentSongTitle);		
		builder.setSmallIcon(R.drawable.launcher);
		// The launcher bitmap is decoded and scaled to 100 by 100 pixels on every call.
		builder.setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.launcher), 100, 100, true));
		builder.setContentIntent(pendingIntent);
			// Uses id 1, the same id startForegroundNotification passes to startForeground, so
			// this replaces the foreground notification's content rather than adding a second one.
			notificationManager.notify(1, builder.build()); 
			
	}
	void startForegroundNotification(String message)
	{
	
		MediaNotification.Builder builder = new MediaNotification.Builder(this);

		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.launcher));

		Intent notificationIntent = new Intent(MusicService.this, TSD_FirstActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent= PendingIntent.getActivity(getApplicationContext(),
				0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setTitle("Music Equalizer");
		builder.setText(EqualizerConfig.currentSongTitle);
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.launcher), 100, 100, true);
		builder.setSmallIcon(R.drawable.launcher);
		builder.setLargeIcon(bitmap);
		builder.setContentIntent(pendingIntent);
	
		// Promotes the service to the foreground so playback keeps running. releaseResources
		// undoes this through stopForeground.
		startForeground(1, builder.build()); 
			
	}
	void releaseResources(boolean releasePlayer) {
		// Always drops foreground status and removes its notification, even when the player is
		// kept for a later resume.
		stopForeground(true);
		if(releasePlayer && mediaPlayer != null) {

			// Reset and then release free the native player. Nulling the field makes
			// createMediaPlayer build a new player next time.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}
	void createMediaPlayer() {

		if(mediaPlayer == null) {

			// All three listeners point back at this service, so preparation, completion and
			// errors arrive in onPrepared, onCompletion and onError.
			mediaPlayer = new MediaPlayer();
			playerRecreated=true;
			Log.e("","isNEwMeialplayreCreated  : "+playerRecreated);
			mediaPlayer.setWakeMode(getApplicationContext(), wakeMode);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
		}
		else {
			// An existing player is reset to idle so setDataSource can be called on it again.
			// playerRecreated is left unchanged, so the effects are not rebuilt.
			mediaPlayer.reset();
		}
	}

	/**
	 * Preparing is paused like Playing, but only a started player may be paused; onPrepared then
	 * holds the prepared song. Paused resumes the existing player, while Stopped loads
	 * currentSongId from the start.
	 */
	public void playOrPause(){

		switch(playbackState)
        {

		case Stopped :
			// A stopped player has nothing loaded, so this branch takes focus and loads
			// currentSongId from scratch.
			requestAudioFocus();
			playCurrentSong();
			break;
		case Playing:
			// There is no break here: execution falls into the Preparing case, which records
			// Paused and releases.
			mediaPlayer.pause();
		case Preparing:
			playbackState = PlaybackState.Paused;
			// Keeps the player so the Paused case can resume it, but leaves the foreground and
			// gives focus back.
			releaseResources(false);
			giveUpAudioFocus();
			break;

		case Paused:

			EqualizerConfig.resumeFlag=1;
			requestAudioFocus();
			playbackState = PlaybackState.Playing;
			startForegroundNotification(null);
			// Sound restarts only here. updatePlayerVolume starts the player unless focus is
			// NoFocusNoDuck, so after a refused focus request the player stays silent while the
			// state reads Playing.
			updatePlayerVolume();
			sendUpdateBroadcast(getApplicationContext());

			break;
        }
	}
	void updatePlayerVolume() {

		// Requires a non-null mediaPlayer.
		if(audioFocus == AudioFocus.NoFocusNoDuck) {
			if(mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}
		else {
			// Both focus states that allow sound set volume 1.0 on each channel, then start the
			// player if it is not already running.
			if(audioFocus == AudioFocus.NoFocusCanDuck)
				mediaPlayer.setVolume(1.0f, 1.0f);
			else
				mediaPlayer.setVolume(unityVolume, unityVolume);

			if(!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}

		}

	}
	void requestAudioFocus() {

		// Skipped when focus is already held or there is no helper. A refused request leaves
		// audioFocus unchanged.
		if(audioFocus != AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.requestFocus()){
			audioFocus = AudioFocus.Focused;
		}


	}
	void giveUpAudioFocus() {

		// Only held focus is given up, and the state changes only when the helper reports success.
		if(audioFocus == AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.abandonFocus())
			audioFocus = AudioFocus.NoFocusNoDuck;
	}
	public void playSelectedSong()
	{
		// Unlike the Stopped case of playOrPause, this restarts from currentSongId whatever the
		// playback state is, because playCurrentSong resets the state first.
		requestAudioFocus();
		playCurrentSong();
	}
	public void sendUpdateBroadcast(Context context) {
	
		  Intent intent = new Intent();
		  // Receivers registered for this action string hear about song changes. It is sent on the
		  // context the caller passes in.
		  intent.setAction("hi");
		  context.sendBroadcast(intent);
		  Log.e("Enter","in Update sender");
		}
	void playCurrentSong()
	{
	 
		// Starts from a clean Stopped state at position 0. releaseResources(false) drops the
		// foreground notification but keeps the player for reuse.
		playbackState = PlaybackState.Stopped;
		releaseResources(false);
		playbackPosition = 0;

		// Requires songIds already filled by SongLoader. With an empty library nothing is loaded,
		// no broadcast is sent and no effects are created.
		if(songIds.length != 0) {
			try {

				createMediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// The data source is the URI EqualizerConfig builds from currentSongId, so callers
				// set that id before calling in.
				mediaPlayer.setDataSource(getApplicationContext(), new EqualizerConfig(EqualizerConfig.currentSongId).toUri());

				// Preparing is set only after setDataSource succeeds. On an IOException the state
				// stays Stopped and no foreground notification starts.
				playbackState =PlaybackState.Preparing;
				startForegroundNotification("HIHI (loading)");
				// Returns at once. onPrepared runs when the player is ready, and playOrPause may
				// mark the state Paused in between.
				mediaPlayer.prepareAsync();

			}
			catch(IOException ioe) {
				Log.e("MusicService", "IOException playing next song: " + ioe.getMessage());
				ioe.printStackTrace();
			}
			// Sent whether or not loading succeeded.
			sendUpdateBroadcast(getApplicationContext());
			// A new Equalizer is made for every song on the player's current session id, in place
			// of the last one. With no player it falls back to session 0.
			if(EqualizerController.equalizer != null)
				EqualizerController.equalizer.release();
			if(mediaPlayer!=null)
			{	EqualizerController.equalizer = new Equalizer(0,mediaPlayer.getAudioSessionId());
			// powerState 0 disables the equalizer and 1 enables it. Any other value leaves the new
			// equalizer as constructed.
			if(EqualizerConfig.powerState == 0)
			{
				EqualizerController.equalizer.setEnabled(false);

			}
			else if(EqualizerConfig.powerState == 1)
			{
				EqualizerController.equalizer.setEnabled(true);
			}
			}
				else
				{
					EqualizerController.equalizer = new Equalizer(0,0);
					if(EqualizerConfig.powerState == 0)
					{
						EqualizerController.equalizer.setEnabled(false);

					}
					else if(EqualizerConfig.powerState == 1)
					{
						EqualizerController.equalizer.setEnabled(true);
					}
				}

		// a newly created player gets fresh audio effects attached
		try{
			if(playerRecreated)
			{
				if (bassBoost != null) {
					bassBoost.release();
					bassBoost = null;
					Log.e("","bass bost : null");
				}
				if (virtualizer != null) {
					virtualizer.release();
					virtualizer = null;
					Log.e("","virtualizer : null");
				}
				if (presetReverb != null) {
					presetReverb.release();
					presetReverb = null;
					Log.e("","pReverb : null");

				}
				if(mediaPlayer!=null)
			{
				// Bass boost and virtualizer bind to the player's own session. The reverb is
				// created on session 0, the output mix, and reaches this player through
				// attachAuxEffect.
				bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
				mediaPlayer.attachAuxEffect(bassBoost.getId());
				virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
				mediaPlayer.attachAuxEffect(virtualizer.getId());
				presetReverb = new PresetReverb(0,0);
				mediaPlayer.attachAuxEffect(presetReverb.getId());
			
				// Reverb starts off. Bass boost and virtualizer start on at strength 0, so the
				// sound is unchanged until a strength is set.
				presetReverb.setEnabled(false);
				bassBoost.setEnabled(true);
				virtualizer.setEnabled(true);
				Log.e("","bass bost created &&  isNEwMeialplayreCreated  : "+playerRecreated);
				virtualizer.setStrength((short)0); 
				Log.e("","virtulizer.setStrength(0);");
				bassBoost.setStrength((short)0);
				Log.e("","bassBoost.setStrength((short) 0);");
				// Cleared only after every effect is built. If any step throws, the catch below
				// leaves it true, so the next song retries the whole rebuild.
				playerRecreated=false;

			}
			
			}
			
			}
		catch (Exception e) {
			Log.e("","Audio Effects Attached yo :"+e); 
		}

		}
		
}
		
	
	public int getPlaybackPosition()
	{
		// Milliseconds into the current song, or 0 when no player exists.
		return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;  
	}

	/**
	 * OVERRIDES
	 */

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * With neither mode set, it steps forward and wraps at the end: with 5 songs, index 4 goes to
	 * 0. Shuffle picks any index, which can be the same song, and makes it currentSongIndex.
	 * Repeat replays currentSongIndex. Any other combination replays currentSongId as
	 * it is.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {

		if(EqualizerConfig.shuffleMode == 0 && EqualizerConfig.repeatMode == 0)
		{
		if(songIds.length - 1 > currentSongIndex) {

			currentSongIndex++;
			EqualizerConfig.currentSongId = songIds[currentSongIndex];
			EqualizerConfig.currentSongTitle = songTitles[currentSongIndex];
			EqualizerConfig.currentSongArtist = songArtists[currentSongIndex];

		}
		else {

			currentSongIndex = 0;
			EqualizerConfig.currentSongId = songIds[currentSongIndex];
			EqualizerConfig.currentSongTitle = songTitles[currentSongIndex];
			EqualizerConfig.currentSongArtist = songArtists[currentSongIndex];

		}

		}
		
		else if(EqualizerConfig.shuffleMode == 1 && EqualizerConfig.repeatMode == 0)
		{
			
			// A fresh Random on each completion. nextInt(length) gives 0 to length-1, so with 5
			// songs any of indexes 0 to 4 can come up.
			currentSongIndex = new Random().nextInt(songIds.length);
	         
			EqualizerConfig.currentSongId = songIds[currentSongIndex];
			EqualizerConfig.currentSongTitle = songTitles[currentSongIndex];
			EqualizerConfig.currentSongArtist = songArtists[currentSongIndex];
		}
		else if(EqualizerConfig.shuffleMode == 0 && EqualizerConfig.repeatMode == 1)
		{
			// Repeat keeps currentSongIndex and reloads that entry's id, title and artist.
			EqualizerConfig.currentSongId = songIds[currentSongIndex];
			EqualizerConfig.currentSongTitle = songTitles[currentSongIndex];
			EqualizerConfig.currentSongArtist = songArtists[currentSongIndex];
		}
		
		// Every branch ends in a fresh load, including combinations that no branch matches.
		playCurrentSong();
	}


	@Override
	public void onCreate() {

		// Must be set here before showNotification can post anything.
		notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = inflater.inflate(R.layout.tsd_activity_first,null);
	
		// Runs the library query off the main thread. Until its onPostExecute runs, the song
		// arrays are null.
		new SongLoader().execute();
		
		// Audio focus exists from Froyo on. Older platforms get no helper and are treated as
		// always focused.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){

			
			audioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
		}
		else
		{
			audioFocus = AudioFocus.Focused;
		}

	}

	@Override
	public void onDestroy() {

		
		playbackState = PlaybackState.Stopped;
		// Unlike a pause, destruction releases the player as well as the foreground notification.
		releaseResources(true);
		giveUpAudioFocus();
		
		// The static effects are released and nulled so a later service instance builds new ones.
		if(bassBoost!=null)
		{
			bassBoost.release();
			bassBoost = null;
			Log.e("","bass bost : null");
		}
		if(virtualizer!=null)
		{
			virtualizer.release();
			virtualizer = null;
			Log.e("","virtualizer : null");
		}
	
		if(presetReverb!=null)
		{
			presetReverb.release();
			presetReverb = null;
			Log.e("","pReverb : null");

		}
	
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {

		playbackState = PlaybackState.Stopped;
		// Releases the player entirely, so the next play builds a new one through
		// createMediaPlayer, which also triggers an effect rebuild.
		releaseResources(true);
		giveUpAudioFocus();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion and advance to the next song.
		return true;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		if(playbackState == PlaybackState.Paused) return; // paused while preparing

		// Switches to Playing and refreshes notification id 1, then starts sound if focus allows.
		playbackState = PlaybackState.Playing;
		showNotification(EqualizerConfig.currentSongTitle);
		updatePlayerVolume();
	}


	/**
	 * Returned from onBind. Clients in the same process cast the IBinder to this type to reach the
	 * service instance directly.
	 */
	public class LocalBinder extends Binder {


		MusicService getService() {
			return MusicService.this;
		}

	}


	/**enums*/
	enum AudioFocus {

		/**
		 * NoFocusNoDuck pauses playback in updatePlayerVolume, while the other two values let it
		 * play.
		 */
		NoFocusNoDuck,
		NoFocusCanDuck,
		Focused,

	}

	enum PauseReason {

		UserRequest,  
		FocusLoss, 
	}
	/**
	 * Stopped means nothing is loaded, and Preparing means prepareAsync has not finished. Playing
	 * and Paused both keep the player object, which playOrPause resumes from Paused.
	 */
	enum PlaybackState {

		Stopped,
		Preparing,
		Playing,  
		Paused
	}



	/**
	 * onPreExecute creates the lists on the main thread, doInBackground appends one entry per
	 * media row, and onPostExecute copies the lists into the service arrays back on the main
	 * thread.
	 */
	public class SongLoader extends AsyncTask<Object, Object, Object>
	{

		/**
		 * These lists shadow the service's arrays of the same names, which is why onPostExecute
		 * qualifies the service's arrays with MusicService.this.
		 */
		ArrayList<Long> songIds;
		ArrayList<Long> albumIds;
		ArrayList<String> titles;
		ArrayList<String> durations;
		ArrayList<String> artists;
		public Cursor cursor;
		public int songCount;

		@Override
		protected Object doInBackground(Object... params) {

			String[] projection = {
					MediaStore.Audio.Media.TITLE,
					MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media.DURATION,
					MediaStore.Audio.Media.ALBUM_ID,

			};
			// Queries the whole external audio collection with no selection, sorted by title
			// ascending, so index 0 holds the first title.
			cursor = getApplicationContext().getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
					projection, 
					null,
					null,
					MediaStore.Audio.Media.TITLE + " ASC");

			songCount = cursor.getCount();

			if(cursor.moveToFirst()) {

				// Column indexes are looked up once and reused for every row.
				int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
				int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
				int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
				int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION); 
				int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID); 

				do {

					// One entry per row goes into each list, which keeps the five lists aligned by
					// index.
					titles.add(cursor.getString(titleIndex));
					songIds.add(cursor.getLong(idIndex));
					artists.add(cursor.getString(artistIndex));
					// Whole minutes and two-digit seconds: 185000 ms gives "3:05".
					durations.add(cursor.getLong(durationIndex)/60000 + ":" + String.format("%02d", cursor.getLong(durationIndex)/1000 %60)); 

					albumIds.add(cursor.getLong(albumIdIndex)); 

				} while(cursor.moveToNext());

			}
			cursor.close();

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			songTitles = titles.toArray(new String[titles.size()]);
			MusicService.this.songIds = this.songIds.toArray(new Long[this.songIds.size()]);
			songArtists =  artists.toArray(new String[artists.size()]); 
			songDurations =  durations.toArray(new String[durations.size()]);
			MusicService.this.albumIds = this.albumIds.toArray(new Long[this.albumIds.size()]); 

			// With songs present, the first title becomes current so a first play has an id. An
			// empty library leaves currentSongId untouched.
			if(MusicService.this.songIds.length != 0) {
				EqualizerConfig.currentSongId = MusicService.this.songIds[0];  
			}

			Log.e("","Music Service Load Song Name Executed: "+songTitles.length);
			
			
		}
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Created before the background step runs, so doInBackground can append without null
			// checks.
			titles = new ArrayList<String>();
			songIds = new ArrayList<Long>();
			albumIds = new ArrayList<Long>();
			durations = new ArrayList<String>();
			artists = new ArrayList<String>();

		}


	}

}
