/*
 * Turns a standard SeekBar on its side. Measurement and size callbacks swap width and height,
 * drawing rotates the canvas a quarter turn, and touches map the vertical position to progress
 * with the top as maximum.
 */
package tools.bass.booster.equlizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the sizes swapped lets the base class lay out its track as if it were
        // horizontal.
        super.onSizeChanged(h, w, oldh, oldw);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the measured result back so the view occupies a tall box.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    public void refresh() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 turns the bar so it grows upward, and translating by minus the height
        // brings it back into view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            	// Top is max and bottom is 0. With max 100 and height 400, a touch at y 100 gives
            	// 100 - 25 = 75.
            	int progress=(getMax() - (int) (getMax() * event.getY() / getHeight()));

            	 setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
            	break;

        }
        // Consumes every event while enabled.
        return true;
    }

}
