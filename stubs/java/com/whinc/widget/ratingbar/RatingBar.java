/*
 * Stand-in for the com.whinc RatingBar view, which no registry serves: only the member this app
 * calls. It draws five stars as dots, the first count of them filled.
 */
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stars are drawn here as plain filled circles, unlike the library view, which draws star images.
 */
public class RatingBar extends View {

    private static final int MAX = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.parseColor("#FFB300"));
        empty.setColor(Color.parseColor("#D6D6D6"));
    }

    public void setCount(int count) {
        this.count = Math.max(0, Math.min(MAX, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < MAX; i++) {
            canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, radius, i < count ? filled : empty);
        }
    }
}
