/*
 * Supplier that builds a new ComposedService on each get by taking one value from each of eight
 * injected providers. The providers are stored at construction and read only inside get, so each
 * call queries every provider again. Whether the values are shared or new instances depends on the
 * providers themselves.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbar;

public final class ComposedServiceFactory implements Supplier {
    public final Provider<Context> contextProvider;
    public final Provider<zzbar> adsDataProvider;
    public final Provider<VrClient> vrClientProvider;
    public final Provider<Creator<ConfigKey, ConfigValue>> creatorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<Telemetry> telemetryProvider;

    public ComposedServiceFactory(Provider<Context> contextProvider, Provider<zzbar> adsDataProvider, Provider<VrClient> vrClientProvider, Provider<Creator<ConfigKey, ConfigValue>> creatorProvider, Provider<Logger> loggerProvider, Provider<Scheduler> schedulerProvider, Provider<Storage> storageProvider, Provider<Telemetry> telemetryProvider) {
        this.contextProvider = contextProvider;
        this.adsDataProvider = adsDataProvider;
        this.vrClientProvider = vrClientProvider;
        this.creatorProvider = creatorProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.storageProvider = storageProvider;
        this.telemetryProvider = telemetryProvider;
    }

    @Override
    public final Object get() {
        // Values are passed by position in the ComposedService constructor's parameter order, so
        // reordering the providers here must be matched there.
        return new ComposedService(this.contextProvider.get(), this.adsDataProvider.get(), this.vrClientProvider.get(), this.creatorProvider.get(), this.loggerProvider.get(), this.schedulerProvider.get(), this.storageProvider.get(), this.telemetryProvider.get());
    }
}
