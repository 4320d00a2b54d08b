/*
 * Builds an ad request by passing its context, ad unit ID, two bundles, test-device flag,
 * location, two integer settings, query and non-personalized bundle to AdRequestBase, adding no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Every parameter in this class is treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
public class BundledAdRequest extends AdRequestBase {

    public BundledAdRequest(Context context, String adUnitID, Bundle bundle,
                            Bundle bundle2, boolean isTestDevice, Location location,
                            int i, int i2, String query, RequestExtras extras,
                            String nonPersonalizedAdBundle) {

        super(context, adUnitID, bundle, bundle2, isTestDevice, location, i, i2, query, nonPersonalizedAdBundle);

    }

}
