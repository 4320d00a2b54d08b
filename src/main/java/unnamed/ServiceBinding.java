/*
 * Pairs a service interface with its component name as two final fields set once at construction.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceBinding {

    public final ServiceInterface binder;

    public final ComponentName componentName;

    public ServiceBinding(ServiceConnector connector, ServiceInterface binder, ComponentName name) {
        this.binder = binder;
        this.componentName = name;
    }

}
