package unnamed;

/**
 * Told by AudioFocusHelper when the music stream gains or loses audio focus.
 */
public interface AudioFocusCallback {
	void onGainedAudioFocus();

	void onLostAudioFocus(boolean canDuck);
}
