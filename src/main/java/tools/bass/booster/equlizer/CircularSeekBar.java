package tools.bass.booster.equlizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ring with a progress arc and a thumb. Progress runs from 0 to max (100 unless set); like
 * SeekBar, a change from code reports fromUser false and a drag reports true.
 */
public class CircularSeekBar extends View {

    public interface CircularSeekBarListener {
        void onSeekBarProgress(CircularSeekBar seekBar, int progress, boolean fromUser);

        void onSeekBarTouchStart(CircularSeekBar seekBar);

        void onSeekBarTouchEnd(CircularSeekBar seekBar);
    }

    private int progress, max = 100;
    private CircularSeekBarListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircularSeekBar(Context context) {
        super(context);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMax(int max) {
        this.max = max;
        progress = Math.min(progress, max);
        invalidate();
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setOnSeekBarChangeListener(CircularSeekBarListener listener) {
        this.listener = listener;
    }

    // Clamps to 0..max; only a changed value redraws and is reported.
    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(value, max));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onSeekBarProgress(this, value, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16;
        float r = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float sweep = 360f * progress / Math.max(max, 1);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(51, 51, 51));
        canvas.drawCircle(cx, cy, r, paint);
        // Canvas angles start at 3 o'clock, so the top is -90.
        paint.setColor(Color.rgb(255, 216, 142));
        canvas.drawArc(oval, -90, sweep, false, paint);
        double a = Math.toRadians(sweep);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) (Math.sin(a) * r), cy - (float) (Math.cos(a) * r), stroke, paint);
    }

    /**
     * Down, move and up each set the progress from the touch angle, in degrees clockwise on screen
     * from the top (12 o'clock) around the view's centre (cx, cy): angle a in [0, 360) gives
     * round(a / 360 * max). The point for progress p is (cx + r sin a, cy - r cos a) with
     * a = 360 * p / max, for any radius r; max itself lies just left of the top.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSeekBarTouchStart(this);
        }
        double a = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        setProgress((int) Math.round((a < 0 ? a + 360 : a) / 360 * max), true);
        if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onSeekBarTouchEnd(this);
        }
        return true;
    }
}
