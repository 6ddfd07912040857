/*
 * Holds three immutable on/off flags for splash, interstitial and native ads. Two instances are
 * equal exactly when all three flags match.
 */
package ad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 是/否展示广告
 * 开关状态
 */
public final class AdSwitchState {
    public final boolean splashAd;
    public final boolean interAd;
    public final boolean nativeAd;

    public AdSwitchState(boolean splashAd, boolean interAd, boolean nativeAd) {
        this.splashAd = splashAd;
        this.interAd = interAd;
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof AdSwitchState)) return false;
        final AdSwitchState that = (AdSwitchState) o;
        if (this.splashAd != that.splashAd) return false;
        if (this.interAd != that.interAd) return false;
        return this.nativeAd == that.nativeAd;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1 and is folded in with multiplier 31. For example, splash
        // true, inter false and native true gives (1*31 + 0)*31 + 1 = 962. This uses the same
        // three fields as equals, so equal states hash alike.
        int result = ((((this.splashAd ? 1 : 0) * 31) + (this.interAd ? 1 : 0)) * 31) + (this.nativeAd ? 1 : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "ShortcutUninstallSwitcher(splashAd=" + this.splashAd + ", interAd=" + this.interAd + ", nativeAd=" + this.nativeAd + ')';
    }
}
