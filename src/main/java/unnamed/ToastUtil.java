package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts. The success/warning/error kinds are plain toasts; callers call show().
 */
public class ToastUtil {

    public static Toast success(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
