/*
 * Reads string preferences through static fields. getValue opens the preferences on every call, so
 * context must be set before the first call or it throws NullPointerException.
 */
package unnamed;

import android.content.Context;

/**
 * Reads string values from the app's own preferences file (named after the app). MainActivity
 * sets the context and the file name before it creates the instance.
 */
public class AppPreferences {

    public static Context context;
    public static String appName;
    public static AppPreferences instance;

    public AppPreferences() {
    }

    /** The stored value, or "" when there is none. */
    public String getValue(String key) {
        return context.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, "");
    }
}
