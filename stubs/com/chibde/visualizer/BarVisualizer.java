// Stand-in for chibde audio-visualizer's com.chibde.visualizer.BarVisualizer: a plain view that stores its
// settings and draws nothing (the real one attaches android.media.audiofx.Visualizer).
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {
    private int color;
    private float density;
    private int audioSessionId;

    public BarVisualizer(Context context) {
        super(context);
    }

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setPlayer(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
