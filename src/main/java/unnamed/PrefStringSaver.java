/*
 * Saves each accepted string through AdSystemUtils.saveString, using the context and key fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

public final class PrefStringSaver implements StringConsumer {
    public final Context context;
    public final String key;
    public PrefStringSaver(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void accept(String string) {
        AdSystemUtils prefs = AdServices.instance.utils;
        AdSystemUtils.saveString(this.context, this.key, string);
    }
}
