/*
 * Turns each ad event into a new request and sends it to the sink. The request is built from the
 * stored request info and the settings of a config that is captured once, at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzvh;

public final class AdRequestHandler implements AdEventCallback {
    public final AdRequestInfo adRequestInfo;
    public final AdRequestSink adRequestSink;
    public final AdRequestBuilder adRequestBuilder;
    public final AdConfig adConfig;

    @Override
    public void onAdEvent(zzvh event) {
        // The event argument is not read, and the second build argument is always null.
        this.adRequestSink.submit(this.adRequestBuilder.build(this.adRequestInfo, null, this.adConfig.settings));
    }

    public AdRequestHandler(AdRequestInfo adRequestInfo, AdRequestSink adRequestSink, AdRequestBuilder adRequestBuilder) {
        this.adRequestInfo = adRequestInfo;
        this.adRequestSink = adRequestSink;
        this.adRequestBuilder = adRequestBuilder;
        // The config reference is read once from the request info's response data, so onAdEvent
        // keeps using that object even if the field is later reassigned.
        this.adConfig = this.adRequestInfo.responseData.config;
    }
}
