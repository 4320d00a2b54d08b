/*
 * Deferred task that, when run, builds a CacheResult around a CacheStore created from the source's
 * parent source and its entry, with fixed flag and count arguments.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CacheLoadCallable implements Callable {
    public final CacheSource cacheSource;

    public CacheLoadCallable(CacheSource cacheSource) {
        this.cacheSource = cacheSource;
    }

    @Override
    public final Object call() throws Exception {
        CacheSource cacheSource = this.cacheSource;
        return new CacheResult(CacheStore.create(cacheSource.parent.source, cacheSource.entry, false, 1));
    }
}
