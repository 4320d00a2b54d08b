// Stand-in for QuadFlask colorpicker's com.flask.colorpicker.ColorPickerView: instead of a wheel, a row of
// swatches (the initial colour first, then presets); a tap selects one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] PRESETS = {Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK, Color.WHITE};

    /**
     * Only FLOWER exists here; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final int[] colors = new int[PRESETS.length + 1];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        System.arraycopy(PRESETS, 0, colors, 1, PRESETS.length);
        colors[0] = Color.WHITE;
    }

    public void setInitialColor(int color) {
        colors[0] = color;
        selected = 0;
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        // Keeps a single listener and replaces any earlier one, while the library's
        // ColorPickerView adds each listener to a list and calls them all.
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int innerWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) innerWidth() / colors.length;
        float gap = w / 8;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < colors.length; i++) {
            float left = getPaddingLeft() + i * w;
            if (i == selected) {
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(left, top, left + w, bottom, paint);
            }
            paint.setColor(colors[i]);
            canvas.drawRect(left + gap, top + gap, left + w - gap, bottom - gap, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && innerWidth() > 0) {
            int index = (int) ((event.getX() - getPaddingLeft()) * colors.length / innerWidth());
            selected = Math.max(0, Math.min(colors.length - 1, index));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(getSelectedColor());
            }
        }
        return true;
    }
}
