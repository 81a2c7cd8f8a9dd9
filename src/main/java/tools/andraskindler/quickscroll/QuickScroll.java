package tools.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.SectionIndexer;

/**
 * Scroll bar beside a list. Touching or dragging it at a height scrolls the list to the position
 * at the same fraction of its length, moves the handle there and shows that position's section
 * text in an indicator until the finger lifts. Child 0 is the handle, child 1 the indicator.
 */
public class QuickScroll extends FrameLayout {

    private ListView list;
    private SectionIndexer indexer;
    private View handle;
    private TextView indicator;

    public QuickScroll(Context context) {
        super(context);
        build(context);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public QuickScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    private void build(Context context) {
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundColor(Color.rgb(255, 216, 142));
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density), Gravity.TOP | Gravity.RIGHT));
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setBackgroundColor(Color.rgb(51, 51, 51));
        indicator.setTextColor(Color.rgb(255, 216, 142));
        indicator.setVisibility(View.GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Type 3 is an indicator with a handle and style 1 the one look, the only kinds this bar has,
     * so neither value is read. May be called again with the same list.
     */
    public void init(int type, ListView list, SectionIndexer indexer, int style) {
        this.list = list;
        this.indexer = indexer;
    }

    // The indicator is this many characters wide.
    public void setFixedSize(int chars) {
        indicator.setEms(chars);
    }

    public void setTextSize(int unit, float size) {
        indicator.setTextSize(unit, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list == null || list.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int count = list.getCount();
                int position = Math.max(0, Math.min((int) (event.getY() * count / getHeight()), count - 1));
                list.setSelection(indexer.getPositionForSection(position, 0));
                indicator.setText(indexer.getSectionText(position, 0));
                indicator.setVisibility(View.VISIBLE);
                handle.setTranslationY(Math.max(0, Math.min(event.getY() - handle.getHeight() / 2f, getHeight() - handle.getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.setVisibility(View.GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
