/*
 * Shows a dial and four dotted sliders for the media, system, notification and alarm streams, and
 * turns all four streams up to their maximums when the booster button or the dial is tapped.
 * onCreate reads each stream's maximum from AudioManager, sizes the sliders to it, then copies the
 * current levels onto them through syncSeekbars. A tap starts RampRunnable on the shared Handler;
 * it moves the dial one unit per post and, once the dial reaches its max, applyMaxVolumes sets
 * every stream and plays a sample on the media stream. Releasing a slider sets its stream and
 * plays a matching sound; onPause holds the ramp and stops sounds, and onResume restarts a held
 * ramp.
 */
package tools.sdsmdg.harjot.crollerTest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import tools.crollerTest.Croller;
import tools.seekbar_point_bellow.SeekbarWithPoint;

import unnamed.CrollerProgressListener;
import unnamed.ResourceHelper;

public class MainActivity extends Activity {

    private Croller croller; // booster all
    /**
     * Each slider's scale runs from 0 to its stream's maximum volume, set by buildSeekbar in
     * onCreate, so slider progress and stream index use the same units.
     */
    private SeekbarWithPoint mediaSeekbar, systemSeekbar, notificationSeekbar, alarmSeekbar;
    private AudioManager audioManager;
    /**
     * The player for the media-stream sample; it is released and recreated before each new
     * playback, so only one instance is held at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The last sound started by the system, notification or alarm slider, kept so a later release,
     * pause or back press can stop it.
     */
    private Ringtone ringtone;
    /**
     * Read once in onCreate from getStreamMaxVolume and reused by buildSeekbar and
     * applyMaxVolumes.
     */
    private int mediaMaxVolume, systemMaxVolume, notificationMaxVolume, alarmMaxVolume;
    private ImageButton btnBooster;
    /**
     * Created with the activity, so it posts to the main thread; rampRunnable is one shared
     * instance, which is what lets removeCallbacks cancel a pending step.
     */
    private Handler handler = new Handler();
    private Runnable rampRunnable = new RampRunnable();
    /**
     * True from a start until the ramp ends, so onResume goes on with a ramp that onPause held.
     */
    private boolean rampRunning;


    /**
     * Writes the four maximums read in onCreate, with flag 0 so no system volume panel appears,
     * then plays the sample at full media volume. The old player is released before create so its
     * native resources are not left held.
     */
    private void applyMaxVolumes() {
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notificationMaxVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, systemMaxVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaMaxVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmMaxVolume, 0);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The raw resource is looked up by name at run time; create returns an already prepared
        // player, so start can follow at once.
        mediaPlayer = MediaPlayer.create(MainActivity.this, ResourceHelper.getRaw(MainActivity.this, "ringtone"));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
        // Needed because setStreamVolume does not move the sliders; without it they would keep
        // showing the old levels.
        syncSeekbars();
    }

    private void startBooster() {
        Log.e("test_booster","startBoosterAll");
        // The first ramp step runs after 10 ms. Each step reposts itself until the dial reaches
        // max. A ramp already running is taken off first, so only one chain runs.
        rampRunning = true;
        handler.removeCallbacks(rampRunnable);
        handler.postDelayed(rampRunnable, 10);
    }

    // Turns the dial step by step (slower in the first quarter), then sets every stream to its maximum
    class RampRunnable implements Runnable {
        @Override
        public void run() {
            // Integer division sets the slow phase: with a max of 100, progress 0 to 24 steps
            // every 200 ms (5 s) and 25 to 99 every 100 ms (7.5 s), so the volumes are applied
            // about 12.5 s after the start.
            if (croller.getProgress() < croller.getMax() / 4) {
                croller.setProgress(croller.getProgress() + 1);
                croller.setKhoangCachTimeXoay(20);
                handler.postDelayed(this, 200);
            } else if (croller.getProgress() < croller.getMax()) {
                croller.setProgress(croller.getProgress() + 1);
                croller.setKhoangCachTimeXoay(20);
                handler.postDelayed(this, 100);
            } else if (croller.getProgress() == croller.getMax()) {
                croller.setKhoangCachTimeXoay(50);
                // Cleared before the volumes are applied so a later onResume does not start the
                // ramp again.
                rampRunning = false;
                applyMaxVolumes();
            }
        }
    }

    // seekbars
    public void syncSeekbars() {
        // Reads the live system levels, so changes made while this screen was away show up.
        // Setting progress repaints the dots, but the listeners' onProgressChanged methods are
        // empty, so syncing never writes a stream back.
        int mediaNow = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int systemNow = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        int notificationNow = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        int alarmNow = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        mediaSeekbar.setProgress(mediaNow);
        systemSeekbar.setProgress(systemNow);
        notificationSeekbar.setProgress(notificationNow);
        alarmSeekbar.setProgress(alarmNow);
    }

    @Override
    public void onBackPressed() {
        // Stops any sample still playing before the activity finishes; MediaPlayer.stop can throw
        // IllegalStateException in some player states, so each stop is wrapped and only logged.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (ringtone != null) {
            try {
                ringtone.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onBackPressed();
    }
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayout(this, "activity_booster"));
        croller = findViewById(ResourceHelper.getId(this, "croller"));
        // Starting at zero means each new screen ramps from the bottom of the dial.
        croller.setProgress(0);
        croller.setOnCrollerChangeListener(new CrollerChangeListener());
        // A tap on the dial and a click on btnBooster both lead to startBooster.
        croller.setListener(new CrollerListener());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The maximums differ by stream and by device, so they are read, not fixed.
        mediaMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        notificationMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);


        mediaSeekbar = findViewById(ResourceHelper.getId(this, "seekbarWithPoint_media"));
        systemSeekbar = findViewById(ResourceHelper.getId(this, "seekbarWithPoint_system"));
        notificationSeekbar = findViewById(ResourceHelper.getId(this, "seekbarWithPoint_notification"));
        alarmSeekbar = findViewById(ResourceHelper.getId(this, "seekbarWithPoint_alarm"));


        // Listeners go on before any progress change, since SeekbarWithPoint passes every change
        // to its listener.
        mediaSeekbar.setListener(new MediaSeekListener());
        systemSeekbar.setListener(new SystemSeekListener());
        notificationSeekbar.setListener(new NotificationSeekListener());
        alarmSeekbar.setListener(new AlarmSeekListener());

        // build each seekbar with its stream's maximum volume
        mediaSeekbar.buildSeekbar(mediaMaxVolume);
        systemSeekbar.buildSeekbar(systemMaxVolume);
        notificationSeekbar.buildSeekbar(notificationMaxVolume);
        alarmSeekbar.buildSeekbar(alarmMaxVolume);

        //buttons
        btnBooster = findViewById(ResourceHelper.getId(this, "btn_booster_all"));
        btnBooster.setOnClickListener(new BoosterClickListener());
        // Runs last because setProgress needs the SeekBar that buildSeekbar creates.
        syncSeekbars();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Volume keys are consumed and do nothing, so levels change here only through the sliders
        // and the booster; Back goes through onBackPressed so playback stops first.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            handled = true;
        } else {
            super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Holds a running ramp and stops any sample when the screen leaves the foreground.
        handler.removeCallbacks(rampRunnable);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (ringtone != null) {
            try {
                ringtone.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sliders are refreshed first, since levels may have changed while paused; a held ramp
        // then goes on from the dial's current progress, because startBooster does not reset it.
        syncSeekbars();
        if (rampRunning) {
            startBooster();
        }
    }

    /**
     * Repeated clicks restart the step timing but not the dial position, since startBooster
     * removes the pending step first.
     */
    class BoosterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startBooster();
        }
    }

    class CrollerListener implements Croller.OnTapListener {
        @Override
        public void onTap() {
            startBooster();
        }
    }

    /**
     * Dial movement is not tied to volume; streams change only when the ramp ends.
     */
    class CrollerChangeListener implements CrollerProgressListener {
        @Override
        public void onProgressChanged(Croller croller, int progress) {

        }
    }

    class MediaSeekListener implements SeekbarWithPoint.PointListener {
        @Override
        public void onProgressChanged(int progress) {
        }

        /**
         * The volume is applied only when the finger lifts, since onProgressChanged does nothing.
         * So each drag changes the stream once.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onStopTracking(SeekBar seekBar) {
            // The slider's scale matches the stream's, so its progress is passed straight through
            // as the volume index.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ringtone != null) {
                try {
                    ringtone.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Replays the sample on the media stream so the new level can be heard; only
            // IllegalStateException is caught here, unlike the stop calls above.
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(MainActivity.this, ResourceHelper.getRaw(MainActivity.this, "ringtone"));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.start();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    class SystemSeekListener implements SeekbarWithPoint.PointListener {
        @Override
        public void onProgressChanged(int progress) {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onStopTracking(SeekBar seekBar) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), 0);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ringtone != null) {
                try {
                    ringtone.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // Plays the default ringtone as a sample of the new level; any failure, including
                // a null result from getRingtone, is only logged.
                ringtone = RingtoneManager.getRingtone(MainActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                ringtone.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    class NotificationSeekListener implements SeekbarWithPoint.PointListener {
        @Override
        public void onProgressChanged(int progress) {
        }

        @Override
        public void onStopTracking(SeekBar seekBar) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, seekBar.getProgress(), 0);
            // The same index is also written to the system stream, so releasing this slider
            // changes two streams.
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), 0);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ringtone != null) {
                try {
                    ringtone.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // Plays the default notification sound as the sample; failures are only logged.
                ringtone = RingtoneManager.getRingtone(MainActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                ringtone.play();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    class AlarmSeekListener implements SeekbarWithPoint.PointListener {
        @Override
        public void onProgressChanged(int progress) {
        }

        @Override
        public void onStopTracking(SeekBar seekBar) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, seekBar.getProgress(), 0);
            // As with notifications, the alarm index is also written to the system stream.
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), 0);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ringtone != null) {
                try {
                    ringtone.stop();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // Plays the default alarm sound as the sample; failures are only logged.
                ringtone = RingtoneManager.getRingtone(MainActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                ringtone.play();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
