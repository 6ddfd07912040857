/*
 * Turns interstitial ad events into two Kotlin callbacks: closing runs onClose, and showing runs
 * onShow only when one was supplied; other events are left to the parent adapter.
 */
package ads;

import com.anythink.core.api.ATAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class InterstitialAdCallbacks extends InterstitialAdListenerAdapter {

    @Nullable
    public final Function0<Unit> onShow;

    public final Function0<Unit> onClose;

    public InterstitialAdCallbacks(@Nullable Function0<Unit> onShow, Function0<Unit> onClose) {
        this.onShow = onShow;
        this.onClose = onClose;
    }

    public void onInterstitialAdClose(@Nullable ATAdInfo adInfo) {
        this.onClose.invoke();
    }

    public void onInterstitialAdShow(@Nullable ATAdInfo adInfo) {
        // onShow may be null, so it is checked here, while onClose is invoked unguarded.
        if (this.onShow != null) {
            this.onShow.invoke();
        }

    }

}
