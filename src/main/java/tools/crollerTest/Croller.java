package tools.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.CrollerChangeListener;
import unnamed.CrollerProgressListener;

/**
 * Round dial. Progress runs from 0 to max (100 unless set); the drawn dial turns toward it one
 * step per interval. Dragging around the centre sets the progress, a tap calls the OnTapListener.
 */
public class Croller extends View {

    /**
     * Angles are degrees clockwise on screen from straight down (6 o'clock), around the view's
     * centre (cx, cy). The dial sweeps from 30 (progress 0, lower left) over the top to 330 (max,
     * lower right); in the gap at the bottom, the left half gives 0 and the right half max. A touch
     * at angle a sets round((a - 30) / 300 * max), so the point for progress p is
     * (cx - r sin a, cy + r cos a) with a = 30 + 300 * p / max, for any radius r.
     */
    private static final float START = 30, SWEEP = 300, STEP = 3;

    /**
     * Called on a tap: down and up without turning the dial.
     */
    public interface OnTapListener {
        void onTap();
    }

    private int progress, max = 100;
    // ms between two steps of STEP degrees of the drawn dial
    private int interval = 10;
    private float drawnSweep;
    private boolean turning, dragging;
    private float downX, downY;
    private CrollerChangeListener changeListener;
    private CrollerProgressListener progressListener;
    private OnTapListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private Runnable turn = new TurnRunnable();

    public Croller(Context context) {
        super(context);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Croller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        progress = Math.min(progress, max);
        startTurning();
    }

    /**
     * Clamps to 0..max. Only a changed value redraws and tells the listeners, so a listener may
     * set the same value again.
     */
    public void setProgress(int value) {
        value = Math.max(0, Math.min(value, max));
        if (value == progress) {
            return;
        }
        progress = value;
        startTurning();
        if (changeListener != null) {
            changeListener.onCrollerProgress(this, value);
        }
        if (progressListener != null) {
            progressListener.onProgressChanged(this, value);
        }
    }

    public void setOnCrollerChangeListener(CrollerChangeListener listener) {
        changeListener = listener;
    }

    public void setOnCrollerChangeListener(CrollerProgressListener listener) {
        progressListener = listener;
    }

    public void setListener(OnTapListener listener) {
        this.listener = listener;
    }

    public void setKhoangCachTimeXoay(int ms) {
        interval = ms;
    }

    private void startTurning() {
        if (!turning) {
            turning = true;
            postDelayed(turn, interval);
        }
    }

    // Moves the drawn dial one step toward the progress, and again after the interval until there.
    class TurnRunnable implements Runnable {
        @Override
        public void run() {
            float target = SWEEP * progress / Math.max(max, 1);
            if (Math.abs(target - drawnSweep) <= STEP) {
                drawnSweep = target;
            } else {
                drawnSweep += target > drawnSweep ? STEP : -STEP;
            }
            invalidate();
            turning = drawnSweep != target;
            if (turning) {
                postDelayed(this, interval);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float r = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(27, 25, 26));
        canvas.drawCircle(cx, cy, r - stroke, paint);
        // Canvas angles start at 3 o'clock, so straight down is 90.
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(51, 51, 51));
        canvas.drawArc(oval, 90 + START, SWEEP, false, paint);
        paint.setColor(Color.rgb(255, 216, 142));
        canvas.drawArc(oval, 90 + START, drawnSweep, false, paint);
        // indicator dot on the knob, pointing at the drawn angle
        double a = Math.toRadians(START + drawnSweep);
        float d = r - 2 * stroke;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx - (float) (Math.sin(a) * d), cy + (float) (Math.cos(a) * d), stroke / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                if (changeListener != null) {
                    changeListener.onCrollerTouchStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The dial turns only once the finger has left the touch slop, so a tap keeps it.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    double a = Math.toDegrees(Math.atan2(getWidth() / 2f - x, y - getHeight() / 2f));
                    setProgress((int) Math.round(((a < 0 ? a + 360 : a) - START) / SWEEP * max));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                if (changeListener != null) {
                    changeListener.onCrollerTouchEnd(this);
                }
                if (!dragging && listener != null) {
                    listener.onTap();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
