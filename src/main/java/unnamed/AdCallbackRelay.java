/*
 * Forwards ad lifecycle events to one AdCallback. The other emitters are handed to the base class,
 * while the overrides here send reward, opened, loaded, impression and metadata events to the
 * callback. Reward events become a zzavy carried by a RewardDispatcher.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavy;

public class AdCallbackRelay extends AdCallbackBase {
    /**
     * Receives every event overridden in this class. It is public and non-final, so it can be
     * replaced after construction.
     */
    public AdCallback callback;

    public AdCallbackRelay(AdClickEmitter clickEmitter,
                           AdClosedEmitter closedEmitter, AdFailedEmitter failedEmitter,
                           AdLeftAppEmitter leftAppEmitter, AdImpressionEmitter impressionEmitter,
                           AdMetadataEmitter metadataEmitter, AppEventEmitter appEventEmitter,
                           AdOpenedEmitter openedEmitter, AdCallback callback, VideoEventEmitter videoEventEmitter) {

        super(clickEmitter, closedEmitter, failedEmitter, leftAppEmitter, metadataEmitter, openedEmitter, appEventEmitter, videoEventEmitter, impressionEmitter);

        this.callback = callback;

    }

    @Override
    public final void onRequest(RewardInfo reward) throws RemoteException {
        AdListenerEmitter emitter = this.callback;
        // Copies the reward's type and amount into a zzavy, the same item type onAdMetadata
        // receives, so both paths dispatch through a RewardDispatcher.
        zzavy rewardItem = new zzavy(reward.getType(), reward.getAmount());
        emitter.dispatch((new RewardDispatcher(rewardItem)));
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        this.callback.dispatch(RewardedAdListener::onStarted);
    }

    @Override
    public final void onAdImpression() {
        this.callback.handleImpression();
    }

    @Override
    public final void onAdLoaded() {
        this.callback.dispatch(RewardedAdListener::onStarted);
    }

    @Override
    public final void onAdMetadata(zzavy zzavy) {
        this.callback.dispatch(new RewardDispatcher(zzavy));
    }

}
