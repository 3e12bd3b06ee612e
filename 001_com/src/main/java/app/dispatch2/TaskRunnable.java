/*
 * Wraps a selected operation and up to four arguments in a Runnable so the call can run later. The
 * constructors only record kind and the four Object slots. run switches on kind and casts each
 * slot to the type its branch expects, so a slot of the wrong type fails with a ClassCastException
 * when run executes, not when the task is built. Kinds 0 to 11 forward to static helpers or build
 * a result inline, and every other kind takes the event-dispatch branch.
 */
package app.dispatch2;

import tasks.WhenAllContinuation;

import userdata.ParameterWriter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.m1_2;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.DefaultDevLoadingViewImplementation;
import com.facebook.react.devsupport.DevSupportManagerBase;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.oney.WebRTCModule.S_2;
import com.oney.WebRTCModule.WebRTCModule;
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import callbacks.ResultCallback;

import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import events.CallbackHolder;
import events.EventPayload;

import transport.BackendFactory;

import dispatch.EventDispatcher;

import store.EventStore;

import sync.TaskHolder;

// Runs one of several deferred calls, chosen by kind; the four slots hold that call's arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 11, negatives included, falls to the
     * default dispatch branch.
     */
    public final int kind;
    /**
     * The slots are untyped and their meaning depends on kind; some constructors fill them in a
     * different order than their parameters.
     */
    public final Object first, second, third, fourth;

    /**
     * Builds a kind 0 task; the listener goes in fourth and the second string in third, which is
     * where case 0 reads them back from.
     */
    public TaskRunnable(JSONObject jobject, String s, ViewOnClickListener viewOnClickListener, String s2) {
        this.kind = 0;
        this.first = jobject;
        this.second = s;
        this.fourth = viewOnClickListener;
        this.third = s2;
    }



    /**
     * General form: the caller must pair kind with slot values of the types that the matching case
     * casts to.
     */
    public TaskRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewOnClickListener.a((JSONObject) this.first, (String) this.second, (ViewOnClickListener) this.fourth, (String) this.third);
                break;
            }
            case 1: {
                // Case 1 copies state from the holder into its writer under the key in second:
                // first the referenced string when it is set, then the map from third and the list
                // from fourth, each only when non-empty.
                m1_2 holder = (m1_2) this.first;
                String reference = (String) ((AtomicMarkableReference) holder.g).getReference();
                String key = (String) this.second;
                ParameterWriter writer = (ParameterWriter) holder.a;
                // A null reference means no value is written, but the map and list steps still
                // run.
                if (reference != null) {
                    writer.writeValue(key, (String) ((AtomicMarkableReference) holder.g).getReference());
                }
                Map values = (Map) this.third;
                if (!values.isEmpty()) {
                    writer.writeMap(key, values, false);
                }
                List items = (List) this.fourth;
                if (!items.isEmpty()) {
                    writer.writeList(key, items);
                }
                break;
            }
            case 2: {
                ImageStoreManager.a((ImageStoreManager) this.first, (String) this.second, (Callback) this.third, (Callback) this.fourth);
                break;
            }
            case 3: {
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) this.first,
                        (Runnable) this.second, (InAppPurchaseUtils.IAPProductType) this.third, (List) this.fourth);
                break;
            }
            case 4: {
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) this.first,
                        (Runnable) this.second, (InAppPurchaseUtils.IAPProductType) this.third, (List) this.fourth);
                break;
            }
            case 5: {
                BufferedDiskCache.c(this.first, (BufferedDiskCache) this.second, (CacheKey) this.third, (EncodedImage) this.fourth);
                break;
            }
            case 6: {
                // The slots are read back as first, third, fourth, second to match the helper's
                // parameter order, mirroring the kind 6 constructor.
                DefaultDevLoadingViewImplementation.a((Integer) this.first, (Integer) this.third,
                        (DefaultDevLoadingViewImplementation) this.fourth, (String) this.second);
                break;
            }
            case 7: {
                DevSupportManagerBase.n((DevSupportManagerBase) this.first, (String) this.second, (File) this.third,
                        (DevSupportManagerBase.CallbackWithBundleLoader) this.fourth);
                break;
            }
            case 8: {
                WebRTCModule.G((WebRTCModule) this.first, (String) this.second, (ReadableMap) this.third, (Promise) this.fourth);
                break;
            }
            case 9: {
                WebRTCModule.s((WebRTCModule) this.first, (ReadableMap) this.second, (Callback) this.third, (Callback) this.fourth);
                break;
            }
            case 10: {
                // Case 10 resolves the promise with a map holding sdpInfo, which has the
                // description text and its canonical type name, plus transceiversInfo built from
                // observer.w and the peer connection.
                S_2 observer = (S_2) this.first;
                WritableMap result = Arguments.createMap();
                WritableMap sdpInfo = Arguments.createMap();
                SessionDescription description = (SessionDescription) this.second;
                sdpInfo.putString("sdp", description.description);
                sdpInfo.putString("type", description.type.canonicalForm());
                result.putArray("transceiversInfo", WebRTCModule.O(observer.w, (PeerConnection) this.third));
                result.putMap("sdpInfo", sdpInfo);
                ((Promise) this.fourth).resolve(result);
                break;
            }
            case 11: {
                ReanimatedNativeHierarchyManager.b((ArrayList) this.first, (View) this.second,
                        (ViewGroupManager) this.third, (ViewGroup) this.fourth);
                break;
            }
            default: {
                // The default branch looks up the backend registered under the holder's transport
                // name, transforms the payload with it and schedules the new event through the
                // dispatcher's guard, then reports the outcome to the callback.
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                CallbackHolder callbackHolder = (CallbackHolder) this.second;
                String transportName = callbackHolder.transportName;
                ResultCallback callback = (ResultCallback) this.third;
                EventPayload eventPayload = (EventPayload) this.fourth;
                Logger logger = EventDispatcher.logger;
                try {
                    BackendFactory transport = (BackendFactory) (dispatcher.backends.get(transportName));
                    // An unregistered name is not thrown; it is logged and handed to the callback
                    // as an IllegalArgumentException carrying the same message.
                    if (transport == null) {
                        String warningMsg = "Transport backend '"
                            + transportName + "' is not registered";
                        logger.warning(warningMsg);
                        callback.onResult(new IllegalArgumentException(warningMsg));
                    } else {
                        EventPayload newEvent = transport.transform(eventPayload);
                        TaskHolder fileStore = dispatcher.guard;
                        ((EventStore) fileStore).runGuarded(new WhenAllContinuation(dispatcher, callbackHolder, newEvent, 7));
                        // Null is passed to the callback on this path, and only after runGuarded
                        // returns without throwing.
                        callback.onResult(null);
                    }
                } catch (Exception exception) {
                    // Any exception from the lookup, the transform or the scheduling is logged
                    // with its message and passed to the callback instead of propagating out of
                    // run.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onResult(exception);
                }
                break;
            }
        }
    }
    /**
     * Fixes kind at 6 and stores the string in second and the other number in third, the slots
     * that case 6 reads them from.
     */
    public TaskRunnable(Integer number, Integer otherNumber, DefaultDevLoadingViewImplementation loadingView, String message) {
        this.kind = 6;
        this.first = number;
        this.third = otherNumber;
        this.fourth = loadingView;
        this.second = message;
    }
}
