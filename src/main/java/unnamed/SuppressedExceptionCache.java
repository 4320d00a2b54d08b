/*
 * Maps a throwable to a list of related throwables, keyed by ThrowableKey. Each lookup first
 * prunes entries whose key throwable has been reclaimed, using the reference queue, and can create
 * the list on demand.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedExceptionCache {

    public final ConcurrentHashMap<ThrowableKey, List<Throwable>> throwablesByKey = new ConcurrentHashMap<ThrowableKey, List<Throwable>>(16, 0.75f, 10);

    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

    public final List<Throwable> getSuppressedList(Throwable th, boolean buildList) {
        // Drop entries whose throwables have been garbage collected
        Reference<? extends Throwable> reference = referenceQueue.poll();
        while (reference != null) {
            throwablesByKey.remove(reference);
            reference = referenceQueue.poll();
        }
        // The lookup key is built with a null queue, so it is never enqueued. Only keys stored
        // through putIfAbsent are registered with referenceQueue.
        List<Throwable> list = throwablesByKey.get(new ThrowableKey(th, null));
        // With buildList false the call only looks up and may return null.
        if (!buildList) {
            return list;
        }
        if (list == null) {
            List<Throwable> vector = new Vector<Throwable>(2);
            // putIfAbsent settles races. If another thread stored a list first, that list is
            // returned and the new Vector is discarded, so all callers share one list per
            // throwable. Vector keeps concurrent additions synchronized.
            List<Throwable> putIfAbsent = throwablesByKey.putIfAbsent(new ThrowableKey(th, referenceQueue), vector);
            if (putIfAbsent != null) {
                vector = putIfAbsent;
            }
            return vector;
        }
        return list;
    }

}
