/*
 * Draws page-indicator dots for a ViewPager entirely in code. setViewPager moves the page listener
 * to the new pager, then forces a new measure and draw. onMeasure sizes the view to fit every dot
 * plus padding, and onDraw centres the row and fills the dot of the pager's current item. A page
 * change only calls invalidate, because the dot count and current item are read again on each
 * draw.
 */
package fst.sareee.UiLibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager: the current page's dot is filled, the others are
 * rings. setViewPager reads the pager's page count (so call it after setting the adapter) and
 * follows its page changes.
 */
public class CircleIndicator extends View {

    private ViewPager viewPager;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: on a density-2 screen the radius is 8 px, the gap 16 px and the ring
        // stroke 3 px.
        radius = 4 * density;
        gap = 8 * density;
        int colour = Color.parseColor("#C2185B");
        fillPaint.setColor(colour);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(colour);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
    }

    public void setViewPager(ViewPager pager) {
        // The old pager's listener is removed first so that pager no longer redraws this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float stroke = ringPaint.getStrokeWidth();
        // Each dot takes its diameter plus one stroke width, and gaps sit only between dots; for 3
        // dots at density 1 that is 3 × (8 + 1.5) + 2 × 8 = 44.5, rounded up to 45 plus padding.
        // Zero pages give a width of just the padding.
        int width = (int) Math.ceil(count * (2 * radius + stroke) + Math.max(0, count - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + stroke) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or allows less.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float stroke = ringPaint.getStrokeWidth();
        float step = 2 * radius + stroke + gap;
        float rowWidth = count * (2 * radius + stroke) + (count - 1) * gap;
        // Centres the row in the space inside the padding; if the view is narrower than the row,
        // left goes below the padding and the dots spill past both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            // Adding half a stroke keeps the first ring's outer edge at left; each later centre
            // lies one step, a diameter plus stroke plus gap, further right.
            float cx = left + stroke / 2f + radius + i * step;
            canvas.drawCircle(cx, cy, radius, i == current ? fillPaint : ringPaint);
        }
    }
}
