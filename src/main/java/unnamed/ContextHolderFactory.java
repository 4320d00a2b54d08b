/*
 * Creates a new ContextHolder on each get call. The holder pairs the provided Context with a value
 * resolved from the shared AdServices info source, and it is checked before it is returned.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderFactory implements InstanceFactory {

    public final InstanceProvider<Context> contextProvider;

    public ContextHolderFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        ContextHolder holder = new ContextHolder(context, AdServices.instance.infoSource.resolve());
        CommonUtil.checkProvided(holder);
        return holder;
    }
}
