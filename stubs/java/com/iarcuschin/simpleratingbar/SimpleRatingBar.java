/*
 * Stand-in for the SimpleRatingBar view, which no registry serves: only the members this app
 * calls. Five stars drawn as squares, filled up to the rating; a touch sets the rating from where
 * the finger lifts, unless the bar is an indicator. Every change is reported to the listener.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five squares in fixed colours and ignores layout attributes, and a touch sets a whole
 * rating from 1 to 5. The library draws star shapes, reads its own srb_ attributes and supports
 * fractional steps.
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.parseColor("#FFB300"));
        empty.setColor(Color.parseColor("#D6D6D6"));
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, this.rating, false);
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rating = Math.max(1, Math.min(STARS, (float) Math.ceil(event.getX() * STARS / getWidth())));
            invalidate();
            if (listener != null) listener.onRatingChanged(this, rating, true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float side = Math.min(cell, getHeight()) * 0.8f;
        for (int i = 0; i < STARS; i++) {
            float left = i * cell + (cell - side) / 2;
            canvas.drawRect(left, (getHeight() - side) / 2, left + side, (getHeight() + side) / 2, i < rating ? filled : empty);
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
