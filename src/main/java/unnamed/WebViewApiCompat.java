/*
 * The API 21 version of WebViewBase. It builds WebResourceResponse objects that carry status and
 * headers, creates zzbgl web views, and returns the Material alert dialog theme. It also fetches
 * the CookieManager, returning null when PlatformChecks reports it unavailable or when obtaining
 * it throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.google.android.gms.internal.ads.zzbfh;
import com.google.android.gms.internal.ads.zzbgl;

import java.io.InputStream;
import java.util.Map;

/**
 * Tells lint that the methods here use API 21 calls, such as the six-argument WebResourceResponse
 * constructor, so this class fits only devices at that level or above.
 */
@TargetApi(21)
public class WebViewApiCompat extends WebViewBase {

    @Override
    public final WebResourceResponse createWebResourceResponse(
            String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {

        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);

    }

    @Override
    public final zzbfh createWebView(WebViewContext webViewContext, WebViewConfig webViewConfig, boolean b) {
        return new zzbgl(webViewContext, webViewConfig, b);
    }

    @Override
    public final CookieManager getCookieManager(Context context) {

        if (PlatformChecks.isCookieManagerUnavailable()) {
            return null;
        }

        // Any Throwable from CookieManager.getInstance is caught, logged, and reported to the
        // crash reporter under the ApiLevelUtil.getCookieManager tag. Null is then returned, so
        // callers must handle a missing cookie manager.
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            AdUtil.logWarning("Failed to obtain CookieManager.", th);
            RuntimeInfo runtimeInfo = ServiceRegistry.instance.runtimeInfo;
            CrashReporter.getInstance(runtimeInfo.applicationContext, runtimeInfo.versionInfo)
                    .report(th, "ApiLevelUtil.getCookieManager");
            return null;
        }

    }

    @Override
    public final int getAlertDialogTheme() {

        // Theme_Material_Dialog_Alert exists only from API 21, which matches the target level of
        // this class.
        return android.R.style.Theme_Material_Dialog_Alert;

    }

}
