/*
 * Reports a native ad load outcome to the helper it was built with by passing true on success and
 * false on failure to the helper's onLoadResult callback.
 */
package ads;

import com.welsalia.common.topon.AhzyNativeAdHelper;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class NativeAdLoadListener implements ATNativeNetworkListener {
    public final AhzyNativeAdHelper helper;

    public NativeAdLoadListener(AhzyNativeAdHelper helper) {
        this.helper = helper;
    }

    public void onNativeAdLoaded() {
        // The callback is read when the event arrives, so one set on the helper after construction
        // is still used.
        Function1 callback = this.helper.onLoadResult;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }

    }

    /**
     * The error details are dropped, so only the failure flag reaches the callback.
     */
    public void onNativeAdLoadFail(@Nullable AdError error) {
        Function1 callback = this.helper.onLoadResult;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }

    }


}
