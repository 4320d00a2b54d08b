/*
 * Each get call builds a new one-element set holding a ListenerEntry. The entry pairs the
 * AppContext from the provider with SharedExecutors.defaultExecutor.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetProvider implements ObjectFactory {

    public final InstanceProvider<AppContext> provider;

    public SingletonSetProvider(AdModule module, InstanceProvider<AppContext> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppContext appContext = provider.get();
        // Collections.singleton gives an immutable set, so callers cannot add more entries to it.
        Set<ListenerEntry<AppContext>> singleton = Collections.singleton(new ListenerEntry<>(appContext, SharedExecutors.defaultExecutor));
        AdUtil.checkNotNull(singleton);
        return singleton;
    }

}
