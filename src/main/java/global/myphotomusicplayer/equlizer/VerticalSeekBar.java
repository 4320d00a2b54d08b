/*
 * Turns a standard SeekBar into a vertical one. It swaps width and height during measuring and
 * resizing, rotates the canvas before drawing, and computes progress from the touch height itself.
 */
package global.myphotomusicplayer.equlizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    // Rotate the canvas so the bar is drawn bottom-to-top
    @Override
    public void onDraw(Canvas canvas) {
        // After rotating by -90 degrees, translating by minus the height brings the drawing back
        // into view, so the start of the bar sits at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped and the result swapped back, so the parent sees a tall view
        // while SeekBar lays out as horizontal.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled())
            return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Map the touch height to progress, top being the maximum
                try{
                    float y = event.getY();
                    // Progress is the touch position scaled from the top. For example, max 100,
                    // height 200 and y 50 give 25, so prog is 75. setProgress clamps touches above
                    // or below the bar to the range.
                    float progress = (float) getMax() * y / getHeight();
                    int prog= getMax() - (int) progress;

                    setProgress(prog);
                    Log.i("Progress", getProgress() + "");
                    // Re-runs the swapped size handling so the superclass recomputes the thumb
                    // position for the new progress.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }catch (Exception e){}
                break;
        }
        // Consumes every event while enabled.
        return true;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
