// Stands in for ViewPagerIndicator's CirclePageIndicator: one dot per page, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private ViewPager pager;

    public CirclePageIndicator(Context context) { this(context, null); }

    /**
     * The XML attributes reach only View, so dots are always white with a 4dp radius, whereas the
     * library takes fill and stroke colours and the radius from its style attributes.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(radius / 4);
    }

    /** Like the real one, it takes the pager's page change listener. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { invalidate(); }
        });
        invalidate();
    }

    private int count() { return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount(); }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (radius * 3 * count() + radius * 2), widthSpec),
                resolveSize((int) (radius * 3), heightSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        int n = count();
        float x = (getWidth() - radius * 3 * (n - 1)) / 2, y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * radius * 3, y, radius, paint);
        }
    }
}
