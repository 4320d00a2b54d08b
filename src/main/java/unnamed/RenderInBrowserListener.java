/*
 * Reads the render_in_browser entry of a message map and orders the render modes: "true" passes 1
 * then 2, and any other text passes 2 then 1. A missing or empty entry leaves the settings
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserListener implements MessageListener<Object> {
    public final RenderSettings renderSettings;

    public RenderInBrowserListener(RenderSettings renderSettings) {
        this.renderSettings = renderSettings;
    }

    @Override
    public final void handle(Object object, Map<String, String> map) {
        String str = map.get("render_in_browser");
        if (!TextUtils.isEmpty(str)) {
            try {
                RenderSettings renderSettings = this.renderSettings;
                if (Boolean.parseBoolean(str)) {
                    renderSettings.setRenderModes(1, 2);
                } else {
                    renderSettings.setRenderModes(2, 1);
                }
            } catch (Exception e) {
                // Any exception thrown while setting the modes is rethrown as an
                // IllegalStateException with a fixed message.
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
