/*
 * Supplier that builds a new SettingsStore on each get from the provided Context and the settings
 * field of the current SettingsSource.
 */
package unnamed;

import android.content.Context;

public final class SettingsStoreFactory implements Supplier {
    public SettingsStoreFactory(Module module, Provider<Context> contextProvider, Provider<SettingsSource> settingsSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsSourceProvider = settingsSourceProvider;
    }
    public final Provider<Context> contextProvider;

    public final Provider<SettingsSource> settingsSourceProvider;

    @Override
    public final Object get() {
        // settingsSourceProvider must return a non-null source, because its settings field is read
        // directly.
        SettingsStore settingsStore = new SettingsStore(this.contextProvider.get(), this.settingsSourceProvider.get().settings);
        Validation.requireNonNull(settingsStore);
        return settingsStore;
    }
}
