/*
 * Draws a grey ring, a coloured arc from 12 o'clock whose sweep is progress over maxProgress of a
 * full turn, and a white thumb at the arc's end. A touch maps the finger's angle around the centre
 * back to progress. The view redraws and notifies the listener only when the value changes.
 * setMaxProgress clamps both values but neither redraws nor notifies.
 */
package global.myphotomusicplayer.equlizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import global.myphotomusicplayer.R;

/**
 * A round knob: the ring fills clockwise from the top as progress goes from 0 to the maximum. A
 * touch or drag sets progress from the angle of the finger around the centre.
 */
public class CircularSeekBar extends View {

    /**
     * Called only when a touch changes progress, with the new value in the range 0 to maxProgress.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Ring thickness in pixels (6 dp), also used as the thumb's radius.
     */
    private final float strokeWidth;
    private int maxProgress = 100;
    private int progress;
    private OnSeekBarChangeListener listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.GRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMaxProgress(int maxProgress) {
        // A negative maximum becomes 0, and progress is cut down to fit. For example,
        // setMaxProgress(50) with progress 80 leaves progress at 50.
        this.maxProgress = Math.max(0, maxProgress);
        progress = Math.min(progress, this.maxProgress);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for an 80 dp square. resolveSize lets an exact or smaller size from the parent win.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by one stroke width so that the ring and the thumb stay inside the view. For
        // example, 200 px wide at density 2 gives a stroke of 12 and a radius of 88.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // For example, progress 25 of 100 gives a 90 degree sweep, a quarter of the ring. A max of
        // 0 draws no arc instead of dividing by zero.
        float sweep = maxProgress == 0 ? 0 : 360f * progress / maxProgress;
        canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        // Canvas angles start at 3 o'clock, so 90 is subtracted. A sweep of 0 puts the thumb at
        // the top.
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), strokeWidth, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag after the first touch.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Angle clockwise from the top, 0 to 360 degrees.
                double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                if (degrees < 0) {
                    degrees += 360;
                }
                // Rounding makes both ends reachable: 359 degrees with a max of 100 gives 100, and
                // 1 degree gives 0.
                int newProgress = (int) Math.round(degrees / 360 * maxProgress);
                if (newProgress != progress) {
                    progress = newProgress;
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this, progress);
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing progress.
                return true;
        }
    }
}
