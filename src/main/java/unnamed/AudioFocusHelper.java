/*
 * Wraps the system AudioManager. requestFocus asks for lasting focus on the music stream and
 * registers this object as the change listener; abandonFocus gives focus up. Each returns true
 * only when the system answers REQUEST_GRANTED. While focus is held, the system calls
 * onAudioFocusChange, which passes each change on to the one callback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and gives up audio focus for the music stream, and hands focus changes to the callback.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
	private final AudioManager audioManager;
	private final AudioFocusCallback callback;

	public AudioFocusHelper(Context context, AudioFocusCallback callback) {
		// The AudioManager is looked up once, here, and shared by all three methods.
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.callback = callback;
	}

	public boolean requestFocus() {
		return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
				== AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	public boolean abandonFocus() {
		return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Permanent and transient loss both report canDuck false, and only the can-duck loss
		// reports true. Any other code, such as a transient gain, is ignored.
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			callback.onGainedAudioFocus();
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			callback.onLostAudioFocus(false);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			callback.onLostAudioFocus(true);
			break;
		}
	}
}
