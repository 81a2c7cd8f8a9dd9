/*
 * Shows the song library as a list, binds to MusicService while visible, and plays a tapped song.
 * onStart binds and runs SongListLoader. Its onPostExecute fills positionLabels, creates or reuses
 * the static songAdapter over TSD_FirstActivity's title, artist and duration lists, then sets up
 * QuickScroll. A tap writes the chosen song into EqualizerConfig and the service's index, asks the
 * service to play, and redraws the rows. getView highlights the row whose id in
 * TSD_FirstActivity.songIds equals currentSongId.
 */
package tools.bass.booster.equlizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import tools.andraskindler.quickscroll.QuickScroll;

import unnamed.EqualizerConfig;
import unnamed.SectionIndexer;

public class SLAGS_SongListActivity extends Activity  {

	/**
	 * Set from the binder in onServiceConnected and cleared on disconnect.
	 */
	MusicService musicService = null; 
	Animation scaleAnimation;
	/**
	 * The row matching currentSongId, recomputed in getView. It is -1 when no entry matches.
	 */
	int playingIndex = 0;

	// Resource Identifiers ListView 

	ListView songList;

	// 	Quickscrollin gpart
	private static ArrayList<String> positionLabels = new ArrayList<String>();

	//Context
	private static Context appContext;

	/**
	 * Static: it is built on a screen's first load and dropped when that screen is destroyed, so
	 * it never outlives the screen it inflates rows for. Later loads call notifyDataSetChanged on
	 * the same list instances and hand it to this screen's list.
	 */
	public static SongAdapter songAdapter;

	// Service Connection Object and Methods 
	private ServiceConnection serviceConnection = new ServiceConnectionHandler();

	/**
	 * Binding is asynchronous, so the service is reachable only after onServiceConnected. The cast
	 * works because MusicService returns its in-process LocalBinder.
	 */
	class ServiceConnectionHandler implements ServiceConnection
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

				MusicService.LocalBinder binder = (MusicService.LocalBinder)service;
				musicService = binder.getService();

		}


		@Override
		public void onServiceDisconnected(ComponentName name) {

				musicService = null;

		}

	}

	// Item Cick Handler 

	class ItemClickHandler implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The row position indexes the service's arrays directly, so the service's arrays and
			// TSD_FirstActivity's lists must be in the same order.
			musicService.currentSongIndex = position;

			EqualizerConfig.currentSongId = musicService.songIds[position];
			EqualizerConfig.currentSongTitle = musicService.songTitles[position];
			EqualizerConfig.currentSongArtist = musicService.songArtists[position];

			if(musicService != null) {

				musicService.playSelectedSong();
				// Redrawing makes getView re-read currentSongId and move the highlight to the
				// tapped row.
				songAdapter.notifyDataSetChanged();
			}

		}

	}


	// On Click Methods

	@SuppressLint("WrongConstant") public void clickmethod( View view)
	{
		switch(view.getId()) 
		{

		case R.id.equa: 


			Intent intent = new Intent(SLAGS_SongListActivity.this,TSD_FirstActivity.class);
			// If TSD_FirstActivity is already in the task, CLEAR_TOP finishes the activities above
			// it, this one included, instead of stacking a new copy.
			intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);	
			overridePendingTransition(R.anim.slide,R.anim.slide2);	
			break;

		}

	}

	@SuppressLint("WrongConstant") 
	@Override
	public void onBackPressed() {



		Intent intent = new Intent(SLAGS_SongListActivity.this, TSD_FirstActivity.class);
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Back is handled like the equa button and does not call super, so it navigates to the
		// equalizer screen.
		overridePendingTransition(R.anim.slide,R.anim.slide2);

	}

	// Activity Methods 


	ImageView frameImage;
	ImageView playIcon;
	TextView titleView;
	TextView artistView;
	TextView durationView;

	QuickScroll quickScroll;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.songs_list);
		appContext = this.getApplicationContext(); 
		songList = findViewById(R.id.songslist1); 
		musicService = new MusicService();
		scaleAnimation= AnimationUtils.loadAnimation(appContext,R.anim.scale);
		quickScroll = findViewById(R.id.quickscroll);
		frameImage = findViewById(R.id.imvframe);
		songList.setOnItemClickListener(new ItemClickHandler());	


	}


	@SuppressLint("WrongConstant")
	@Override
	protected void onStart() {

		super.onStart();

		Intent serviceIntent = new Intent(SLAGS_SongListActivity.this, MusicService.class);
		// BIND_AUTO_CREATE creates the service if needed. It is unbound in onDestroy.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		// Runs on every start, so returning to the screen rebuilds positionLabels and refreshes
		// the list.
		new SongListLoader().execute();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

			unbindService(serviceConnection);
			songAdapter = null;
			
	}



	ProgressDialog loadingDialog;

	public class SongListLoader extends AsyncTask<Object, Object, Object>
	{

		@Override
		protected Object doInBackground(Object... params) {

			// No background work happens here. Everything runs on the main thread in onPreExecute
			// and onPostExecute.
			return null;	
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// Adds one label per title, "0" to "n-1". As the adapter's items these labels set the
			// row count, while the rows themselves display the title lists.
			for(int i=0; i < TSD_FirstActivity.titles.size(); i++) {

				positionLabels.add(String.valueOf(i)); 
			}

			if(songAdapter == null)
			{
			
			
				songAdapter = new SongAdapter(appContext,R.layout.song_row, TSD_FirstActivity.titles,TSD_FirstActivity.artists, TSD_FirstActivity.durations, positionLabels);
				
				songList.setAdapter(songAdapter);
				
			}
			
			else
			{
				songAdapter.notifyDataSetChanged();
				songList.setAdapter(songAdapter);
				Log.e("",TSD_FirstActivity.titles.size() +","+TSD_FirstActivity.artists.size()+","+TSD_FirstActivity.durations.size()+","+positionLabels.size()+"");

				
			}

			// Dismissed only after the adapter is set, so the non-cancelable dialog covers the
			// whole load.
			loadingDialog.dismiss();

			// QuickScroll takes the list and adapter, so it is set up only after setAdapter.
			quickScroll.init(3, songList, songAdapter, 1);

			quickScroll.setFixedSize(1);

			quickScroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48.0f);

		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			loadingDialog = new ProgressDialog(SLAGS_SongListActivity.this);
			loadingDialog.setMessage("\tLoading..."); 
			loadingDialog.show();
			loadingDialog.setCancelable(false); 


			// Cleared before each load so repeated onStart calls do not append duplicates. The
			// adapter holds this same list, so clearing and refilling show through
			// notifyDataSetChanged.
			positionLabels.clear();


		}


	}



	public class SongAdapter extends ArrayAdapter<String> implements  SectionIndexer  {  

		ArrayList<String> titles;
		ArrayList<String> artists;
		ArrayList<String> durations;

		LayoutInflater inflater;
		int rowLayout;

		public SongAdapter(Context context, int rowlayout, ArrayList<String> titles,
				ArrayList<String> artists,ArrayList<String> durations, ArrayList<String> positionLabels) {  

			// The base adapter is backed by positionLabels, so getCount follows that list. titles,
			// artists and durations must hold at least as many entries.
			super(context, rowlayout, positionLabels);
			this.titles = titles;
			this.artists = artists;
			this.durations = durations;
			inflater = getLayoutInflater();
			rowLayout = rowlayout;
		}

		@Override

		public String getSectionText(int position, int index) {  
			// The fast-scroll bubble shows the first character of the row's title. An empty title
			// throws StringIndexOutOfBoundsException here.
			return Character.toString(titles.get(position).charAt(0));
		}

		@Override
		public int getPositionForSection(int position, int index) {  
			// Each position is its own section.
			return position;  
		}

		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  

			View rowView = convertView;

			// Recycled rows are reused, and a row is inflated only when none is passed in.
			if (rowView == null) {

				rowView = inflater.inflate(rowLayout, null);

			} 
			// Looked up for every row. indexOf returns -1 when no id matches, and then no row is
			// highlighted.
			playingIndex = TSD_FirstActivity.songIds.indexOf(EqualizerConfig.currentSongId);

			titleView = rowView.findViewById(R.id.tx1);
			artistView= rowView.findViewById(R.id.tx2);
			durationView = rowView.findViewById(R.id.time);
			playIcon = rowView.findViewById(R.id.listplay);

			titleView.setText(titles.get(position));		
			durationView.setText(durations.get(position));					
			artistView.setText(artists.get(position));

			// Even rows get the darker shade: rgb 17,17,17 for rows 0, 2 and 4, and rgb 27,25,26
			// for odd rows.
			if(position%2==0)
				rowView.setBackgroundColor(Color.rgb(17, 17, 17));
			else
				rowView.setBackgroundColor(Color.rgb(27, 25, 26));


			// Both branches set typeface, size and colour because a recycled row may still carry
			// the highlight from its previous position.
			if(position == playingIndex) 
			{
				titleView.setTypeface(Typeface.SERIF, Typeface.ITALIC);
				titleView.setTextSize(14);
				titleView.setTextColor(Color.rgb(255, 216, 142));
			}
			else
			{
				titleView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
				titleView.setTextSize(12);
				titleView.setTextColor(Color.WHITE);

			}


			return rowView;
		} 

	}
}
