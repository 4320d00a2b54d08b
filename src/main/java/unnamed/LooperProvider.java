/*
 * Hands out the Looper of one HandlerThread, counting acquisitions under a lock. The first
 * acquisition creates and starts the thread along with a LooperHandler on it. Later acquisitions
 * reuse the thread and raise refCount.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Provide a processing thread lazily.
 *
 */
public final class LooperProvider {
    public HandlerThread handlerThread = null;
    public Handler handler = null;
    /**
     * Counts acquireLooper calls; it is only increased in the code shown.
     */
    public int refCount = 0;
    public final Object lock = new Object();

    public Looper acquireLooper() {
        synchronized (lock) {
            // If refCount is zero but the thread already exists, the thread is reused and any
            // threads waiting on the lock are woken.
            if (refCount == 0) {
                if (handlerThread == null) {
                    CommonUtil.logStep();
                    handlerThread = new HandlerThread("LooperProvider");
                    handlerThread.start();

                    // may block when the handlerThread is initializing.
                    handler = new LooperHandler(handlerThread.getLooper());
                    CommonUtil.logStep();
                } else {
                    CommonUtil.logStep();
                    lock.notifyAll();
                }
            } else {
                // While refCount is above zero, the thread must already have been created.
                StateChecks.checkNotNull(handlerThread, "Invalid state: mHandlerThread should already been initialized.");
            }
            refCount++;
            return handlerThread.getLooper();
        }
    }
}
