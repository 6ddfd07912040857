/*
 * Defines five interchangeable instances with no fields, so all of them behave identically.
 * createModules returns a StreamDecoderModule, and fromBundle rebuilds a Playback through its
 * Builder. The invoke callback reports a timeout-based ExoPlaybackException to its argument, and
 * accept triggers a DRM listener. Interpolation delegates to Transition.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.OooOo00_2;
import com.google.android.exoplayer2.o0OOO0o_2;

import decoder.StreamDecoderModule;

import module.BundleFactory;
import module.Module;

import playback.Playback;

import util.Action;
import util.Callback;

public final class OooOOO0_2 implements
        Interpolator, Action.Listener, Callback, BundleFactory,
        Bundleable.Creator {

    /**
     * The five instances carry no state, so they differ only in identity.
     */
    public static final OooOOO0_2 OooO0oO = new OooOOO0_2();
    public static final OooOOO0_2 OooO0oo = new OooOOO0_2();
    public static final OooOOO0_2 OooO = new OooOOO0_2();
    public static final OooOOO0_2 OooOO0 = new OooOOO0_2();
    public static final OooOOO0_2 OooOO0O = new OooOOO0_2();

    @Override
    public final Module[] createModules() {
        return new Module[]{new StreamDecoderModule(0)};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Playback.Mode mode = Playback.Mode.DEFAULT;
        // The builder receives the whole bundle plus a null second argument.
        Playback.Builder builder =
                new Playback.Builder(bundle, null);

        return builder.build();
    }

    @Override
    public final void invoke(Object arg0) {
        o0OOO0o_2.OooO0OO_2 flowCollector = (o0OOO0o_2.OooO0OO_2)arg0;
        int action = OooOo00_2.Oooo00o;
        // Each call builds a new exception wrapping ExoTimeoutException(1) with code 1003 and
        // hands it to the argument's OooOOOo.
        ExoPlaybackException exoPlaybackException = ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003);

        flowCollector.OooOOOo(exoPlaybackException);
    }

    /**
     * A non-listener argument throws ClassCastException on the cast.
     */
    @Override
    public final void accept(Object arg0) {
        ((com.google.android.exoplayer2.drm.OooO0OO_2.OooO00o_2)arg0).OooO00o();
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.OooO0oO(f);
    }
}
