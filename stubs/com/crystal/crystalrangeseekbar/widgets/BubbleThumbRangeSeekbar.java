// Stand-in for crystalrangeseekbar's com.crystal.crystalrangeseekbar.widgets.BubbleThumbRangeSeekbar: a
// two-thumb range bar over min..max (0..100 by default) that reports whole numbers (Long). The listener
// fires when it is set and while a thumb is dragged; a drag moves the thumb nearer to the touch.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class BubbleThumbRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minValue = 0;
    private float maxValue = 100;
    // Thumb positions as fractions of the bar, 0..1.
    private float minThumb = 0;
    private float maxThumb = 1;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public BubbleThumbRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the thumb size is fixed here; the library reads XML attributes such as min and max
        // values and bar colours, which this stub ignores.
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public BubbleThumbRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private Long valueAt(float thumb) {
        return Math.round(minValue + (double) thumb * (maxValue - minValue));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(valueAt(minThumb), valueAt(maxThumb));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float thumbAt(float x) {
        return Math.max(0, Math.min(1, (x - barLeft()) / barWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (3 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Both thumbs are drawn as plain circles that never change, whereas the library's bubble
     * thumbs grow into a bubble while pressed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = barLeft() + minThumb * barWidth();
        float maxX = barLeft() + maxThumb * barWidth();
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        paint.setColor(Color.rgb(0x30, 0x9f, 0xe0));
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float thumb = thumbAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(thumb - minThumb) < Math.abs(thumb - maxThumb)
                        || (thumb < minThumb && minThumb == maxThumb);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) {
                    minThumb = Math.min(thumb, maxThumb);
                } else {
                    maxThumb = Math.max(thumb, minThumb);
                }
                invalidate();
                notifyListener();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
