/*
 * Forwards attach, start and stop events to a replaceable delegate and ignores them while none is
 * set.
 */
package unnamed;

import android.view.View;

import javax.annotation.concurrent.GuardedBy;

public final class DelegatingViewListener implements ViewListener {
    /**
     * Assign this only while holding this object's lock, as the annotation declares, because the
     * synchronized methods read it under that lock.
     */
    @GuardedBy("this")
    public ViewListener delegate;

    @Override
    public final synchronized void onAttach(View view) {
        if (this.delegate != null) {
            this.delegate.onAttach(view);
        }
    }

    @Override
    public final synchronized void onStart() {
        if (this.delegate != null) {
            this.delegate.onStart();
        }
    }

    @Override
    public final synchronized void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        }
    }
}
