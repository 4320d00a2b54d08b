/*
 * Supplies a set that holds at most one Registration of the registrar with the executor. The set
 * is empty when the JSON provider yields null and a singleton otherwise, and it is checked for
 * non-null before being returned.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class SetProviderFactory implements Supplier {
    public final Provider<Registrar> registrarProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<JSONObject> jsonProvider;

    public SetProviderFactory(Provider<Registrar> registrarProvider, Provider<Executor> executorProvider, Provider<JSONObject> jsonProvider) {
        this.registrarProvider = registrarProvider;
        this.executorProvider = executorProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        Registrar webViewCacheHandler = this.registrarProvider.get();
        Executor executor = this.executorProvider.get();
        // The JSON value only decides whether the set is empty and is never passed into the
        // registration, while the registrar and executor providers are queried even when the set
        // ends up empty.
        Set set = this.jsonProvider.get() == null ? Collections.emptySet() : Collections.singleton(new Registration<>(webViewCacheHandler, executor));
        Validation.requireNonNull(set);
        return set;
    }
}
