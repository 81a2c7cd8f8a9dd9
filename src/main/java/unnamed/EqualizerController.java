package unnamed;

import android.media.audiofx.Equalizer;

/**
 * Holds the one Equalizer that the screens and MusicService share.
 */
public class EqualizerController {
	public static Equalizer equalizer;
}
