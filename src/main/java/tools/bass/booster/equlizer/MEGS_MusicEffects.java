/*
 * Runs the sound-effects screen. It lays out the bass, virtualizer and balance dials, binds to
 * MusicService in onStart and unbinds it in onDestroy. Dial movement becomes calls on the
 * service's static bass boost and virtualizer, on the shared EqualizerController equalizer, and on
 * the bound service's media player. Each effect has two dials that stay in step because every move
 * copies its progress into the twin. Balance progress 0–1000 is split into left and right player
 * volumes around a centre of 500 unless mono is on. Player calls depend on musicService, which
 * stays null until onServiceConnected runs.
 */
package tools.bass.booster.equlizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import tools.crollerTest.Croller;

import unnamed.CrollerChangeListener;
import unnamed.EqualizerConfig;
import unnamed.EqualizerController;

public class MEGS_MusicEffects extends Activity implements View.OnClickListener, CrollerChangeListener, CircularSeekBar.CircularSeekBarListener
{
    /**
     * Last progress of the base_bass dial, from 0 to 1000. Being static, it outlives this activity
     * instance, and onStart adds it to the lowest band level to restore the band that holds
     * 8000000.
     */
    static short bassLevel = 0;
    AudioManager audioManager = null;

    /**
     * virtualizerCroller and bassVirtuCroller mirror each other. balanceCroller (balance0) and
     * volumeCroller (balance1) also mirror each other, and only volumeCroller's listener changes
     * the player volumes.
     */
    Croller virtualizerCroller, bassVirtuCroller, balanceCroller, volumeCroller;
    String[] hallNames;
    String colorHex;
    /**
     * Twin bass dials: moving either one copies its progress into the other, but only base_bass
     * applies it to the equalizer and bass boost.
     */
    CircularSeekBar bassBoostSeekBar, bassSeekBar;
    Spinner presetSpinner;
    RelativeLayout baseLayout;
    TextView bassLabel;
    ImageView logoView, giftButton, themeButton;
    Animation logoAnimation;

    /*Layouts*/
    RelativeLayout.LayoutParams effectParams, filterFrameParams, textParams,
            balanceFrameParams, labelParams, secondaryEffectParams;
    /**
     * The two frames in each pair get the same LayoutParams object in onCreate, so they share one
     * position.
     */
    FrameLayout effectFrame0, filterFrame0, effectFrame1, filterFrame1, balanceFrame0, balanceFrame1;

    /**
     * One connection object is used for every bindService call and for the unbindService in
     * onDestroy.
     */
    private ServiceConnection serviceConnection = new MusicServiceConnection();
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    MusicService musicService = null;
    /**
     * While true, balance changes leave the player at equal full volume; the monobtn branch of
     * clickmethod2 flips it.
     */
    Boolean monoEnabled = false;


    /**
     * Handles two buttons. gotoequa returns to TSD_FirstActivity with a slide transition. monobtn
     * toggles mono: it swaps the button's background drawable, then either forces equal channel
     * volumes or reapplies the balance from volumeCroller.
     */
    @SuppressLint("WrongConstant")
    public void clickmethod2(View view) {
        switch (view.getId()) {
            case R.id.gotoequa:
                Intent intent = new Intent(MEGS_MusicEffects.this,
                        TSD_FirstActivity.class);
                // CLEAR_TOP removes the activities that sit above an existing TSD_FirstActivity in
                // the task instead of stacking a new copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide1, R.anim.slide0);
                break;
            case R.id.monobtn:
                if (!monoEnabled) {
                    findViewById(R.id.monobtn).setBackgroundResource(R.drawable.mono);
                    final Toast toast = Toast.makeText(getApplicationContext(),
                            "L-R Doest not work when mono enabled",
                            Toast.LENGTH_LONG);
                    toast.show();
                    // Cancels the LENGTH_LONG toast after 1500 ms, which cuts its display time
                    // short.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 1500);


                    if (musicService != null && musicService.mediaPlayer != null) {
                        // Mono here means both channels at volume 1.0; any balance setting is
                        // ignored until mono is turned off.
                        musicService.mediaPlayer.setVolume(1F, 1F);
                    }
                    monoEnabled = true;
                } else if (monoEnabled) {
                    findViewById(R.id.monobtn).setBackgroundResource(R.drawable.monoonclick);
                    if (musicService != null && musicService.mediaPlayer != null) {
                        // Restores the balance split. Progress 250 gives left 1.0 and right
                        // 250/500 = 0.5. Progress 750 gives left 1 − 250/500 = 0.5 and right 1.0.
                        if (volumeCroller.getProgress() <= 500) {
                            musicService.mediaPlayer.setVolume(1F, ((float) volumeCroller.getProgress()) / 500);
                        } else {
                            musicService.mediaPlayer.setVolume(1 - ((float) ((volumeCroller.getProgress() - 500)) / 500), 1F);
                        }
                    }
                    monoEnabled = false;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens TSD_FirstActivity the same way the gotoequa button does, then lets super finish this
     * activity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MEGS_MusicEffects.this,
                TSD_FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide1, R.anim.slide0);
        super.onBackPressed();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibAppLogo:
                // As written, isLinkEnabled returns false, so tapping the logo opens nothing. When
                // it returns true, the logo's content description is parsed as the URI to view.
                if (isLinkEnabled()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getContentDescription())));
                }
                break;
            default:
                break;
        }
    }

    public boolean isLinkEnabled() {
        return false;
    }

    /**
     * Builds the screen once: it finds the views, sizes the frames for the display density, sets
     * the dial ranges and wires the listeners. Binding to the service happens later, in onStart.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfgs_music_fragment);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Lifts StrictMode thread checks, so disk or network access on the main thread is neither
        // reported nor penalised.
        StrictMode
                .setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll()
                        .build());
        logoView = findViewById(R.id.ibAppLogo);
        logoView.setOnClickListener(this);
        // The logo pulses between full and 70% opacity, taking 500 ms each way and reversing
        // forever.
        logoAnimation = new AlphaAnimation(1, 0.7f);
        logoAnimation.setDuration(500);
        logoAnimation.setInterpolator(new LinearInterpolator());
        logoAnimation.setRepeatCount(Animation.INFINITE);
        logoAnimation.setRepeatMode(Animation.REVERSE);
        logoView.startAnimation(logoAnimation);

        giftButton = findViewById(R.id.gifttt);
        themeButton = findViewById(R.id.themebtn);
        themeButton.setOnClickListener(new StoreClickListener());
        giftButton.setOnClickListener(new PrizeClickListener());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        virtualizerCroller = findViewById(R.id.virtualizer);
        bassBoostSeekBar = findViewById(R.id.bass_boost);
        volumeCroller = findViewById(R.id.balance1);
        bassVirtuCroller = findViewById(R.id.base_virtu);
        bassSeekBar = findViewById(R.id.base_bass);
        balanceCroller = findViewById(R.id.balance0);
        baseLayout = findViewById(R.id.rlbase);
        effectFrame0 = findViewById(R.id.effectfl0);
        effectFrame1 = findViewById(R.id.effectfl1);
        filterFrame0 = findViewById(R.id.ffl0);
        filterFrame1 = findViewById(R.id.ffl1);
        balanceFrame0 = findViewById(R.id.balanceframe0);
        balanceFrame1 = findViewById(R.id.balanceframe1);
        bassLabel = findViewById(R.id.textViewbass);

        //----------------Scale Layouts--------------------------------------------
        float scale = getApplicationContext().getResources().getDisplayMetrics().density;

        // Picks pixel sizes and margins for four density bands: up to 1.0, up to 1.5, up to 2.0,
        // and above 2.0. For example, density 3.0 takes the last branch, with 510-pixel effect
        // frames and 400-pixel filter frames. The values are raw pixels, so each band sets its own
        // larger numbers.
        if (scale <= 1.0f) {
            effectParams = new RelativeLayout.LayoutParams(280, 280);
            effectParams.setMargins(0, 80, 80, 0);
            effectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            secondaryEffectParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            secondaryEffectParams.setMargins(0, 270, 270, 0);
            secondaryEffectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            filterFrameParams = new RelativeLayout.LayoutParams(180, 180);
            filterFrameParams.setMargins(16, 0, 0, 0);
            filterFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(120, 110, 0, 0);
            textParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            balanceFrameParams = new RelativeLayout.LayoutParams(260, 260);
            balanceFrameParams.setMargins(0, 0, 20, 0);
            balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(270, 190, 0, 0);
            labelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
        } else if (scale <= 1.5) {
            effectParams = new RelativeLayout.LayoutParams(280, 280);
            effectParams.setMargins(0, 80, 80, 0);
            effectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            secondaryEffectParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            secondaryEffectParams.setMargins(0, 270, 270, 0);
            secondaryEffectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            filterFrameParams = new RelativeLayout.LayoutParams(180, 180);
            filterFrameParams.setMargins(16, 0, 0, 0);
            filterFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(120, 110, 0, 0);
            // Only the bands above 1.0 change the bass label's text size; at density 1.0 or lower
            // it keeps the size from the layout.
            bassLabel.setTextSize(15);
            textParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            balanceFrameParams = new RelativeLayout.LayoutParams(260, 260);
            balanceFrameParams.setMargins(0, 0, 20, 0);
            balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(250, 200, 0, 0);
            labelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
        } else if (scale <= 2) {
            effectParams = new RelativeLayout.LayoutParams(360, 360);
            effectParams.setMargins(0, 120, 120, 0);
            effectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            secondaryEffectParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            secondaryEffectParams.setMargins(0, 370, 360, 15);
            secondaryEffectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            filterFrameParams = new RelativeLayout.LayoutParams(260, 260);
            filterFrameParams.setMargins(30, 0, 0, 0);
            filterFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(200, 170, 0, 0);
            bassLabel.setTextSize(15);
            textParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            balanceFrameParams = new RelativeLayout.LayoutParams(400, 400);
            balanceFrameParams.setMargins(0, 0, 20, 0);
            balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(420, 310, 0, 0);
            labelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
        } else {
            effectParams = new RelativeLayout.LayoutParams(510, 510);
            effectParams.setMargins(0, 160, 160, 0);
            effectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            secondaryEffectParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            secondaryEffectParams.setMargins(0, 530, 500, 15);
            secondaryEffectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            filterFrameParams = new RelativeLayout.LayoutParams(400, 400);
            filterFrameParams.setMargins(40, 0, 0, 0);
            filterFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

            textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(290, 310, 0, 0);
            bassLabel.setTextSize(18);
            textParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);


            balanceFrameParams = new RelativeLayout.LayoutParams(560, 560);
            balanceFrameParams.setMargins(0, 0, 40, 0);
            balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

            labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(600, 450, 0, 0);
            labelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
        }

        // Pairs that share one params object get the same rules and margins, so each pair's two
        // frames sit on top of each other.
        effectFrame0.setLayoutParams(effectParams);
        effectFrame1.setLayoutParams(effectParams);
        filterFrame0.setLayoutParams(filterFrameParams);
        filterFrame1.setLayoutParams(filterFrameParams);
        bassLabel.setLayoutParams(textParams);
        balanceFrame0.setLayoutParams(balanceFrameParams);
        balanceFrame1.setLayoutParams(balanceFrameParams);

        // Removing and re-adding these views moves them to the end of baseLayout's child list, so
        // they are drawn after the other children, in this order. The filter frames stay where
        // they were.
        baseLayout.removeView(effectFrame0);
        baseLayout.removeView(effectFrame1);
        baseLayout.removeView(bassLabel);
        baseLayout.removeView(balanceFrame0);
        baseLayout.removeView(balanceFrame1);

        baseLayout.addView(effectFrame0);
        baseLayout.addView(effectFrame1);
        baseLayout.addView(bassLabel);
        baseLayout.addView(balanceFrame0);
        baseLayout.addView(balanceFrame1);


        virtualizerCroller.setOnCrollerChangeListener(new VirtualizerListener());

        bassVirtuCroller.setOnCrollerChangeListener(new BassVirtuListener());


        // Both bass dials report to this activity's seek-bar callbacks, which tell them apart by
        // view id.
        bassBoostSeekBar.setOnSeekBarChangeListener(this);
        bassSeekBar.setOnSeekBarChangeListener(this);
        // Every effect dial runs from 0 to 1000. That progress is passed unchanged as effect
        // strength and as the offset of the bass band.
        virtualizerCroller.setMax(1000);
        bassVirtuCroller.setMax(1000);
        bassBoostSeekBar.setMax(1000);
        bassSeekBar.setMax(1000);


        // Balance dials start centred, before their listeners can reach the unbound service.
        balanceCroller.setMax(1000);
        // volumeCroller gets its own listener, while balanceCroller reports to this activity's
        // Croller callbacks, which are empty.
        volumeCroller.setMax(1000);
        balanceCroller.setProgress(500);
        volumeCroller.setProgress(500);
        balanceCroller.setOnCrollerChangeListener(this);
        volumeCroller.setOnCrollerChangeListener(new VolumeListener());
        // These names feed the adapter, and PresetAdapter.customView also reads hallNames directly
        // by position.
        hallNames = getResources().getStringArray(R.array.arrHall);

        presetSpinner = findViewById(R.id.spinner1);
        PresetAdapter adapter = new PresetAdapter(getApplicationContext(),
                R.layout.slttgs_spinner_layoutttttt, hallNames);
        presetSpinner.setAdapter(adapter);
        // Selects the first entry without animation before the listener is attached.
        presetSpinner.setSelection(0, false);
        presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener());



    }

    /**
     * Releases the service binding before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        Log.d("d", "Inside on destroy main activity ");
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Before binding, copies the current effect strengths into the dials and reapplies the stored
     * bass level, so the screen shows settings made earlier.
     */
    @SuppressLint({"WrongConstant", "ResourceType"})
    @Override
    protected void onStart() {
        super.onStart();
        try {

            // Both twin dials receive the same strength, so each pair starts in step.
            if (MusicService.bassBoost != null) {
                bassBoostSeekBar.setProgress(MusicService.bassBoost.getRoundedStrength());
                bassSeekBar.setProgress(MusicService.bassBoost.getRoundedStrength());
                Log.e("", "bass progress: " + MusicService.bassBoost.getRoundedStrength());
            }
            if (MusicService.virtualizer != null) {
                virtualizerCroller.setProgress(MusicService.virtualizer.getRoundedStrength());
                bassVirtuCroller.setProgress(MusicService.virtualizer.getRoundedStrength());
            }
            // Sets the band holding 8000000 to the lowest allowed level plus bassLevel; bassLevel
            // 0 leaves it at the floor. If the equalizer is null or the call throws, the catch
            // below handles it.
            EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(8000000), (short) (bassLevel + EqualizerController.equalizer.getBandLevelRange()[0]));

        }
        catch (Exception e){
            // Any exception in the block above shows a warning that cannot be dismissed by tapping
            // outside. Its OK button sends the whole task to the background through
            // DialogOkListener. Binding still runs afterwards.
            new AlertDialog.Builder(MEGS_MusicEffects.this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.other_app_close_msg)
                    .setCancelable(false)
                    .setPositiveButton(
                            android.R.string.ok,
                            new DialogOkListener())
                    .setIcon(
                            android.R.drawable.ic_dialog_alert)
                    .show();
        }




        // Binds again on every start; Android keeps one binding per connection, which onDestroy
        // ends. musicService stays null until onServiceConnected runs, later on the main thread.
        Intent serviceIntent = new Intent(MEGS_MusicEffects.this, MusicService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Warns only when neither a wired headset nor Bluetooth A2DP output is active, and cancels the
     * short toast after 800 ms.
     */
    public void showHeadphoneToast()
    {
        if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
            final Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.headphonetoast,
                    Toast.LENGTH_SHORT);
            toast.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 800);
        }

    }


    /**
     * balanceCroller is the only Croller that reports to these three callbacks, and they do
     * nothing, so turning it moves no volume by itself.
     */
    @Override
    public void onCrollerTouchStart(Croller croller) {

    }

    @Override
    public void onCrollerProgress(Croller croller, int progress) {

    }

    /**
     * Touching base_virtu or base_bass enables that effect before any progress arrives. Every
     * listed id also shows the headphone hint; any other id does nothing.
     */
    @Override
    public void onSeekBarTouchStart(CircularSeekBar circularSeekBar) {
        switch (circularSeekBar.getId()) {
            case R.id.bass_boost:
                showHeadphoneToast();
                break;
            case R.id.balance0:
                showHeadphoneToast();
                break;
            case R.id.balance1:
                showHeadphoneToast();
                break;
            case R.id.virtualizer:
                showHeadphoneToast();
                break;
            case R.id.base_virtu:
                if (MusicService.virtualizer != null) {
                    MusicService.virtualizer.setEnabled(true);
                }
                showHeadphoneToast();
                break;
            case R.id.base_bass:
                if (MusicService.bassBoost != null) {
                    MusicService.bassBoost.setEnabled(true);
                }
                showHeadphoneToast();
                break;
        }
    }

    @Override
    public void onSeekBarProgress(final CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        // Flags the equalizer configuration as changed on every progress event, whichever dial
        // sent it.
        EqualizerConfig.changed = 1;
        switch (circularSeekBar.getId()) {
            case R.id.bass_boost:
                // Only mirrors the dial; the effects change when the base_bass twin reports the
                // copied progress.
                bassSeekBar.setProgress(progress);
                break;
            case R.id.virtualizer:
                bassVirtuCroller.setProgress(progress);
                break;
            case R.id.balance0:
                volumeCroller.setProgress(progress);
                break;
            case R.id.balance1:
                balanceCroller.setProgress(progress);
                if (musicService.mediaPlayer != null) {
                    // Uses the same balance split as VolumeListener; progress 500 gives 1.0 on
                    // both channels.
                    if (progress <= 500) {
                        if (!monoEnabled) {
                            musicService.mediaPlayer.setVolume(1F, ((float) progress) / 500);
                        }
                        // colorHex takes a two-digit hex value that falls from ff at the centre to
                        // 00 at either end, padded with a leading 0 when needed. For example,
                        // progress 250 gives 255 − round(127.5) = 127, which is 7f.
                        if (Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)).length() < 2) {
                            colorHex = "#0" + Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)) + "ffd88e";
                        } else {
                            colorHex = "#" + Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)) + "ffd88e";
                        }
                    } else {
                        if (!monoEnabled) {
                            musicService.mediaPlayer.setVolume(1 - ((float) ((progress - 500)) / 500), 1F);
                        }
                        if (Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)).length() < 2) {
                            colorHex = "#0" + Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)) + "ffd88e";
                        } else {
                            colorHex = "#" + Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)) + "ffd88e";
                        }

                    }
                }
                break;
            case R.id.base_virtu:

                virtualizerCroller.setProgress(progress);
                if (MusicService.virtualizer != null) {
                    // The short cast keeps the value intact, since progress never exceeds the
                    // dial's maximum of 1000.
                    MusicService.virtualizer.setStrength((short) progress);
                    Log.e("", "virtualizer: " + MusicService.virtualizer.getRoundedStrength());
                }
                break;
            case R.id.base_bass:
                bassBoostSeekBar.setProgress(progress);
                // Saved before it is applied, so onStart can restore the same band level later.
                bassLevel = (short) progress;
                // Progress is an offset above the band's minimum level. With a minimum of -1500,
                // progress 1000 sets -500.
                EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(8000000), (short) (progress + EqualizerController.equalizer.getBandLevelRange()[0]));
                if (MusicService.bassBoost != null) {
                    MusicService.bassBoost.setStrength((short) progress);
                    Log.e("", "bass: " + MusicService.bassBoost.getRoundedStrength());
                }
                break;
        }
    }

    @Override
    public void onSeekBarTouchEnd(CircularSeekBar circularSeekBar) {
        if (musicService != null && musicService.mediaPlayer != null) {
            // Releasing any seek bar sets the player's auxiliary effect send level to full, 1.0,
            // once the service is bound.
            musicService.mediaPlayer.setAuxEffectSendLevel(1F);
        }
    }

    @Override
    public void onCrollerTouchEnd(Croller croller) {

    }


    /**
     * Drives the left/right balance from the balance1 dial. It writes the progress into both
     * balance dials and, unless mono is on, keeps the nearer channel at 1.0 while lowering the
     * other one linearly, down to 0 at progress 0 or 1000.
     */
    class VolumeListener implements CrollerChangeListener {
        @Override
        public void onCrollerTouchStart(Croller croller) {
            showHeadphoneToast();
        }

        @Override
        public void onCrollerProgress(Croller croller, int progress) {
            balanceCroller.setProgress(progress);
            volumeCroller.setProgress(progress);
            // Neither the volume nor colorHex changes until the service is bound and has a player.
            if (musicService != null && musicService.mediaPlayer != null) {
                if (progress <= 500) {
                    if (!monoEnabled) {
                        musicService.mediaPlayer.setVolume(1F, ((float) progress) / 500);
                    }
                    if (Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)).length() < 2) {
                        colorHex = "#0" + Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)) + "ffd88e";
                    } else {
                        colorHex = "#" + Integer.toHexString(255 - Math.round((500 - progress) / 500f * 255f)) + "ffd88e";
                    }
                } else {
                    if (!monoEnabled) {
                        musicService.mediaPlayer.setVolume(1 - ((float) ((progress - 500)) / 500), 1F);
                    }
                    if (Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)).length() < 2) {
                        colorHex = "#0" + Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)) + "ffd88e";
                    } else {
                        colorHex = "#" + Integer.toHexString(255 - Math.round((progress - 500) / 500f * 255f)) + "ffd88e";
                    }

                }
            }
        }

        @Override
        public void onCrollerTouchEnd(Croller croller) {
            // Like the seek bars, releasing this dial sets the aux effect send level to full.
            if (musicService != null && musicService.mediaPlayer != null) {
                musicService.mediaPlayer.setAuxEffectSendLevel(1F);
            }

        }
    }

    /**
     * Applies the dial progress directly as virtualizer strength and mirrors it into the other
     * virtualizer knob. The effect is enabled when a touch starts.
     */
    class VirtualizerListener implements CrollerChangeListener
    {

        @Override
        public void onCrollerTouchStart(Croller croller) {
            if (MusicService.virtualizer != null) {
                MusicService.virtualizer.setEnabled(true);
            }
            showHeadphoneToast();
        }

        @Override
        public void onCrollerProgress(Croller croller, int progress) {
            bassVirtuCroller.setProgress(progress);
            if (MusicService.virtualizer != null) {
                // Strength is applied on every progress event, not only when the touch is
                // released.
                MusicService.virtualizer.setStrength((short) progress);
                Log.e("", "virtualizer: " + MusicService.virtualizer.getRoundedStrength());
            }
        }

        @Override
        public void onCrollerTouchEnd(Croller croller) {
            if (musicService != null && musicService.mediaPlayer != null) {
                musicService.mediaPlayer.setAuxEffectSendLevel(1F);
            }
        }
    }

    /**
     * Enables the virtualizer on touch; every move flags the config, mirrors the progress into
     * the other virtualizer knob and applies it as virtualizer strength.
     */
    class BassVirtuListener implements CrollerChangeListener
    {

        @Override
        public void onCrollerTouchStart(Croller croller) {
            if (MusicService.virtualizer != null) {
                MusicService.virtualizer.setEnabled(true);
            }
            showHeadphoneToast();
        }

        @Override
        public void onCrollerProgress(Croller croller, int progress) {
            EqualizerConfig.changed = 1;
            virtualizerCroller.setProgress(progress);
            if (MusicService.virtualizer != null) {
                MusicService.virtualizer.setStrength((short) progress);
            }
        }

        @Override
        public void onCrollerTouchEnd(Croller croller) {
            // All three Croller listeners set the same full aux send level when the touch ends.
            if (musicService != null && musicService.mediaPlayer != null) {
                musicService.mediaPlayer.setAuxEffectSendLevel(1F);
            }
        }

    }
    
    /**
     * Renders rows for both the closed spinner and its dropdown through customView. Row text is
     * taken from hallNames by position, not from the adapter's own items.
     */
    public class PresetAdapter extends ArrayAdapter<String>
    {

        public PresetAdapter(Context context, int resource,
                                String[] objects) {
            super(context, resource, objects);
        }

        /**
         * Inflates a new row on every call instead of using the recycled view. The first entry is
         * dimmed, the others use the normal spinner colour, and all rows use text size 13.
         */
        public View customView(int position, View view, ViewGroup parent) {
            View rowView;
            LayoutInflater inflater = getLayoutInflater();
            rowView = inflater.inflate(R.layout.slttgs_spinner_layoutttttt,
                    parent, false);
            TextView textView = rowView.findViewById(R.id.txt1);
            textView.setText(hallNames[position]);

            if (position == 0) {
                textView.setTextColor(getResources().getColor(R.color.spinerdim));
            } else {
                textView.setTextColor(getResources().getColor(R.color.spiner));
            }
            textView.setTextSize(13);
            return rowView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return customView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return customView(position, convertView, parent);
        }
    }

    /**
     * Applies a preset on each selection. It first tries to enable the equalizer, ignoring any
     * failure, and then flags the configuration as changed.
     */
    class PresetSpinnerListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.e("", "entre  " + position);
            try
            {
                EqualizerController.equalizer.setEnabled(true);
            } catch (Exception exception) {
            }
            EqualizerConfig.changed = 1;
            // Positions 1 to 3 load a built-in preset and then set one band to the minimum level
            // plus an offset. Positions 4 and 5 only set the band holding 2000000, so the current
            // preset's other bands stay as they are. Positions above 5 change nothing. For
            // example, position 2 uses preset 3 with that band at minimum + 2200.
            switch (position) {
                case 0:
                    // Only this case catches a NullPointerException; the other cases let equalizer
                    // failures propagate out of the listener.
                    try
                    {
                        EqualizerController.equalizer.usePreset((short) 0);
                    } catch (NullPointerException exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case 1:
                    EqualizerController.equalizer.usePreset((short) 3);
                    EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(2000000),
                            (short) (1500 + EqualizerController.equalizer.getBandLevelRange()[0]));
                    break;
                case 2:

                    EqualizerController.equalizer.usePreset((short) 3);
                    EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(2000000),
                            (short) (2200 + EqualizerController.equalizer.getBandLevelRange()[0]));
                    break;
                case 3:
                    EqualizerController.equalizer.usePreset((short) 5);
                    EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(500000),
                            (short) (2000 + EqualizerController.equalizer.getBandLevelRange()[0]));
                    break;
                case 4:
                    EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(2000000),
                            (short) (800 + EqualizerController.equalizer.getBandLevelRange()[0]));
                    break;
                case 5:
                    EqualizerController.equalizer.setBandLevel(EqualizerController.equalizer.getBand(2000000),
                            (short) (600 + EqualizerController.equalizer.getBandLevelRange()[0]));
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Takes the service instance from the binder; the cast requires the service to return its
     * LocalBinder.
     */
    class MusicServiceConnection implements ServiceConnection
    {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicService.LocalBinder binder = (MusicService.LocalBinder) iBinder;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that the null checks elsewhere skip player calls while the service is
            // gone.
            musicService = null;
        }
    }


    /**
     * giftButton uses this listener to open PAGS_PrizeActivity on top of this screen.
     */
    class PrizeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MEGS_MusicEffects.this, PAGS_PrizeActivity.class));
        }
    }

    /**
     * themeButton uses this listener to open a fixed store page through ACTION_VIEW.
     */
    class StoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bank.volume.booster")));
        }
    }

    /**
     * Used by the onStart warning dialog. moveTaskToBack(true) moves the task back even when this
     * activity is not its root.
     */
    class DialogOkListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            moveTaskToBack(true);
        }

    }
}
