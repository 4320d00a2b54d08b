/*
 * Handles a parsed ad response: it queues the request at the head of the owner's response queue,
 * then returns the json.ads array as an already completed future, or throws when success is not
 * true.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzamh;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonProcessingTask implements JsonProcessor {
    public final AdOwner adOwner;
    public final  ResponseRequest responseRequest;

    public JsonProcessingTask(AdOwner adOwner, ResponseRequest responseRequest) {
        this.adOwner = adOwner;
        this.responseRequest = responseRequest;
    }

    @Override
    public final ListenableFuture processJson(Object obj) throws zzamh, JSONException {
        AdOwner adOwner = this.adOwner;
        ResponseRequest responseRequest = this.responseRequest;
        JSONObject jSONObject = (JSONObject) obj;
        ResponseQueue responseQueue = adOwner.queue;
        ListenableFuture future = Futures.immediateFuture(responseRequest);
        // Locks the queue itself, so this addFirst does not interleave with other writers on the
        // same queue.
        synchronized (responseQueue) {
            responseQueue.items.addFirst(future);
        }
        // When success is missing or not true, the result is false and the method throws, although
        // the request has already been queued.
        if (jSONObject.optBoolean("success")) {
            // getJSONObject and getJSONArray throw JSONException if json or ads is absent.
            return Futures.immediateFuture(jSONObject.getJSONObject("json").getJSONArray("ads"));
        }
        throw new zzamh("process json failed");
    }
}
