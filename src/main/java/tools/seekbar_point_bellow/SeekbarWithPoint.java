/*
 * Builds a vertical widget of a SeekBar drawn over a line, with a row of square dots below whose
 * fill follows the progress. The constructors only store the context, and buildSeekbar must run
 * once before setProgress or any touch, since it creates the SeekBar, the dots and the layout.
 * Each progress change recolours the dots and goes to the PointListener; releasing the thumb
 * passes the SeekBar itself so the owner can read the final value.
 */
package tools.seekbar_point_bellow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.ArrayList;

import unnamed.ResourceHelper;

public class SeekbarWithPoint extends LinearLayout {

    private SeekBar seekBar;
    /**
     * Must be set before the first progress change, since SeekBarChangeHandler calls it on every
     * change.
     */
    private PointListener listener;
    /**
     * Kept alongside the SeekBar's own max; setMax changes only this field, not the SeekBar or the
     * number of dots.
     */
    private int max;
    private ArrayList<ImageView> dots;
    private Context context;
    private LinearLayout dotsLayout;
    FrameLayout container;

    public SeekbarWithPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SeekbarWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SeekbarWithPoint(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    public void buildSeekbar(int max) {
        setOrientation(LinearLayout.VERTICAL);
        setWeightSum(2f);
        seekBar = new SeekBar(context);
        LayoutParams seekBarParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        seekBar.setLayoutParams(seekBarParams);
        this.max = max;
        seekBar.setMax(max);
        seekBar.setProgressDrawable(context.getResources().getDrawable(ResourceHelper.getDrawable(context,"seekbar_progress")));
        seekBar.setThumb(context.getResources().getDrawable(ResourceHelper.getDrawable(context,"mode_2")));
        // one dot per volume step below the seekbar
        dotsLayout = new LinearLayout(context);
        LayoutParams linLayoutParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dot row takes weight 1 of the sum of 2 set above.
        linLayoutParam.weight = 1f;
        linLayoutParam.gravity = Gravity.LEFT;
        linLayoutParam.leftMargin=20;
        dotsLayout.setLayoutParams(linLayoutParam);
        dots = new ArrayList<>();
        // One dot per step above zero, so a max of 7 gives 7 dots and progress 0 leaves them all
        // empty.
        for (int i = 0; i < max; i++) {
            ImageView image = new ImageView(context);
            image.setImageResource(ResourceHelper.getDrawable(context, "squ_un"));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            image.setLayoutParams(params);
            dots.add(image);
        }
        for (int i = 0; i < dots.size(); i++) {
            dotsLayout.addView(dots.get(i));
        }

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler());


        container = new FrameLayout(context);
        ImageView line = new ImageView(context);
        line.setImageResource(ResourceHelper.getDrawable(context,"line"));
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineParams.leftMargin=10;
        lineParams.rightMargin=10;

        line.setLayoutParams(lineParams);
        // Index 0 draws the line beneath the SeekBar in the FrameLayout.
        container.addView(line,0);
        container.addView(seekBar,1);
        // The bar is added before the dot row, so in this vertical layout the dots sit below it.
        addView(container);
        addView(dotsLayout);
    }

    public int getMax() {
        return max;
    }

    public void setListener(PointListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Dots before index progress are filled and the rest cleared: with progress 3 of 7,
            // dots 0 to 2 fill and 3 to 6 clear. This runs on every change, including setProgress
            // calls, so the dots also follow changes made in code.
            for (int i = 0; i < progress; i++) {
                dots.get(i).setImageResource(ResourceHelper.getDrawable(context, "squ"));
            }
            for (int i = progress; i < dots.size(); i++) {
                dots.get(i).setImageResource(ResourceHelper.getDrawable(context, "squ_un"));
            }
            listener.onProgressChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the release is reported with the SeekBar, so owners can act once per drag.
            listener.onStopTracking(seekBar);
        }
    }

    /**
     * Owners get every value through onProgressChanged and the released value through
     * onStopTracking.
     */
    public interface PointListener {
        void onProgressChanged(int progress);

        void onStopTracking(SeekBar seekBar);
    }


}
