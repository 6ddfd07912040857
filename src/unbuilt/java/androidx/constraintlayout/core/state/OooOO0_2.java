/*
 * Shares five stateless instances whose final selector only fromBundle consults. Selector 1
 * rebuilds an OooOOO_2 from three ints, selector 2 rebuilds an o00oO0o after checking a fixed
 * marker value, and any other selector rebuilds a validated Playback.Segment. Every instance
 * returns a SubtitlesModule from createModules and delegates interpolation to Transition.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.OooOOO_2;
import com.google.android.exoplayer2.o00oO0o;

import java.util.Objects;

import module.BundleFactory;
import module.Module;

import playback.Playback;

import subtitles.SubtitlesModule;

import util.Checks;

public final class OooOO0_2 implements Interpolator, Bundleable.Creator, BundleFactory {

    /**
     * Five presets with selectors 0 to 4.
     */
    public static final OooOO0_2 OooO0oo = new OooOO0_2(0);
    public static final OooOO0_2 OooO = new OooOO0_2(1);
    public static final OooOO0_2 OooOO0 = new OooOO0_2(2);
    public static final OooOO0_2 OooOO0O = new OooOO0_2(3);
    public static final OooOO0_2 OooOO0o = new OooOO0_2(4);

    // Selects which behaviour this shared instance provides.
    public final int OooO0oO;

    public OooOO0_2(int variantId) {
        this.OooO0oO = variantId;
    }

    @Override
    public final Module[] createModules() {
        return new Module[]{new SubtitlesModule()};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        switch (this.OooO0oO) {
            case 1:
                String widthKey = OooOOO_2.OooO00o(0);
                // Width, height and rotation all read as 0 when missing.
                int widthValue = bundle.getInt(widthKey, 0);

                String heightKey = OooOOO_2.OooO00o(1);
                int heightValue = bundle.getInt(heightKey, 0);

                String unappliedRotationDegKey = OooOOO_2.OooO00o(2);
                int unappliedRotationDegValue = bundle.getInt(unappliedRotationDegKey, 0);

                return new OooOOO_2(widthValue, heightValue, unappliedRotationDegValue);

            case 2:
                String softDenominatorKey = o00oO0o.OooO00o(0);

                String maxRendererScaleKey = o00oO0o.OooO00o(1);

                // Key 0 must hold exactly 1; a missing key reads as -1 and is rejected, so such
                // bundles cannot be decoded.
                int softDenominatorValue = bundle.getInt(softDenominatorKey, -1);
                Checks.checkArgument(softDenominatorValue == 1);

                float maxRendererScaleValue = bundle.getFloat(maxRendererScaleKey, -1.0F);

                // -1.0F marks an absent scale and selects the no-argument constructor; any other
                // value, such as 1.5, goes to the float constructor. A stored -1.0 also picks the
                // no-argument form.
                return maxRendererScaleValue == -1.0F ? new o00oO0o() : new o00oO0o(maxRendererScaleValue);

            default:
                String fromQueueIndexKey = Playback.Segment.keyFor(0);
                String segmentSequencesKey = Playback.Segment.keyFor(1);
                String repeatCountKey = Playback.Segment.keyFor(2);

                int fromQueueIndexValue = bundle.getInt(fromQueueIndexKey, -1);

                int[] segmentSequencesValue = bundle.getIntArray(segmentSequencesKey);

                int repeatCountValue = bundle.getInt(repeatCountKey, -1);

                // Both ints default to -1 when absent, so either key missing fails this check
                // before the array is examined.
                Checks.checkArgument(fromQueueIndexValue >= 0 && repeatCountValue >= 0);

                // A missing int array throws NullPointerException here, after the range check has
                // passed.
                Objects.requireNonNull(segmentSequencesValue);

                return new Playback.Segment(fromQueueIndexValue, segmentSequencesValue, repeatCountValue);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Every instance delegates to Transition.OooO0oo, whatever its selector.
        return Transition.OooO0oo(f);
    }
}
