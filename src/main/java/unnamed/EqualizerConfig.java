package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Playback state shared by MusicService and the screens, kept in static fields. An instance names
 * one song of the media store by its id.
 */
public class EqualizerConfig {
	public static int changed;
	public static int resumeFlag;
	public static int shuffleMode;
	public static int repeatMode;
	/** 1 while the equalizer is switched on by the power button, 0 while off. */
	public static int powerState;
	public static int playState;
	public static int volumeSaveMode;
	public static int savedVolume;
	public static long currentSongId;
	public static String currentSongTitle;
	public static String currentSongArtist;

	private final long songId;

	public EqualizerConfig(long songId) {
		this.songId = songId;
	}

	/** The song's content Uri, as MediaPlayer.setDataSource takes it. */
	public Uri toUri() {
		return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
	}
}
