/*
 * Holds a ContentSource together with the Context and Uri it works with, in final fields set once
 * at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ContextUriHolder implements UriHolder {
    public final ContentSource contentSource;
    public final Context context;
    public final Uri uri;

    public ContextUriHolder(ContentSource contentSource, Context context, Uri uri) {
        this.contentSource = contentSource;
        this.context = context;
        this.uri = uri;
    }
}
