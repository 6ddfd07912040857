/*
 * Logs each ad-source status event the splash SDK reports (attempt, bidding attempt, bidding fill
 * or failure, load fill or failure) through the shared Logger and does nothing else.
 */
package ad.splash;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import log.Logger;

import org.jetbrains.annotations.Nullable;

public final class AdSourceStatusLogger implements ATAdSourceStatusListener {
    @Override
    public void onAdSourceAttempt(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdSourceAttempt, p0: " + p0);
    }

    @Override
    public void onAdSourceBiddingAttempt(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdSourceBiddingAttempt, p0: " + p0);
    }

    /**
     * Both arguments are joined into the message by string concatenation, so a null info or error
     * prints as "null" rather than throwing.
     */
    @Override
    public void onAdSourceBiddingFail(@Nullable ATAdInfo p0, @Nullable AdError p1) {
        Logger.INSTANCE.log("onAdSourceBiddingFail, p0: " + p0 + ", p1: " + p1);
    }

    @Override
    public void onAdSourceBiddingFilled(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdSourceBiddingFilled, p0: " + p0);
    }

    @Override
    public void onAdSourceLoadFail(@Nullable ATAdInfo p0, @Nullable AdError p1) {
        Logger.INSTANCE.log("onAdSourceLoadFail, p0: " + p0 + ", p1: " + p1);
    }

    @Override
    public void onAdSourceLoadFilled(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdSourceLoadFilled, p0: " + p0);
    }
}
