/*
 * Carries ad-request settings as integer-keyed entries in a SparseArray that is passed across the
 * bridge. RequestBuilder fills a PluginValueSetAdapter through chained setters, and build turns it
 * into a SparseArray that the AdRequestValues constructor wraps as a PluginValueSet. The getters
 * read the same keys back. Bidding and the config at 262113 are stored as nested SparseArrays and
 * are wrapped again into their own value classes on each call.
 */
package com.bytedance.sdk.openadsdk.cn.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.values.PrivacyConfigValues;

import java.util.Map;

import valueset.PluginValueSetAdapter;

public class AdRequestValues {

    /**
     * Setters return the builder for chaining; strings go straight into the raw array, and
     * booleans go through putBoolean.
     */
    public static class RequestBuilder {

        public RequestBuilder() {
            this.params = PluginValueSetAdapter.create();
        }

        private final PluginValueSetAdapter params;

        public RequestBuilder setRequestId(String requestId) {
            params.array.put(262112, requestId);
            return this;
        }

        public RequestBuilder setSlotId(String slotId) {
            params.array.put(262107, slotId);
            return this;
        }

        public RequestBuilder setUserId(String userId) {
            params.array.put(262109, userId);
            return this;
        }

        public RequestBuilder setBidding(BiddingValues bidding) {
            // Stores the bidding's raw SparseArray rather than the BiddingValues object, so
            // getBidding can rebuild it; a null bidding stores null under the key. The cast relies
            // on BiddingValues wrapping its map with PluginValueSetAdapter.build.
            params.array.put(262102, bidding == null ? null : ((PluginValueSetAdapter.ValueReader) bidding.values).sparseArray());
            return this;
        }

        public RequestBuilder setChannel(String channel) {
            params.array.put(262105, channel);
            return this;
        }

        public RequestBuilder setAutoPlay(boolean autoPlay) {
            params.putBoolean(262106, autoPlay);
            return this;
        }

        public RequestBuilder setSkipEnabled(boolean skipEnabled) {
            params.putBoolean(262103, skipEnabled);
            return this;
        }

        public RequestBuilder setNative(boolean isNative) {
            params.putBoolean(262108, isNative);
            return this;
        }

        public RequestBuilder setClickable(boolean clickable) {
            params.putBoolean(262104, clickable);
            return this;
        }

        public RequestBuilder setPreload(boolean preload) {
            params.putBoolean(262110, preload);
            return this;
        }

        public RequestBuilder setEnabled(boolean enabled) {
            params.putBoolean(262101, enabled);
            return this;
        }

        public AdRequestValues build() {
            // Flattens the builder to a SparseArray and wraps it again, so the result holds the
            // keys the setters wrote.
            return new AdRequestValues(((PluginValueSetAdapter.ValueReader) params.build()).sparseArray());
        }

        public RequestBuilder setLoaded(boolean loaded) {
            params.putBoolean(262111, loaded);
            return this;
        }
    }

    public final PluginValueSet values;

    public AdRequestValues(SparseArray<Object> map) {
        values = new PluginValueSetAdapter(map).build();
    }

    public BiddingValues getBidding() {
        // Each call wraps the nested array in a new BiddingValues, under the same key that
        // setBidding writes.
        SparseArray<Object> first = values.objectValue(262102, SparseArray.class);
        return new BiddingValues(first);
    }

    public boolean isAutoPlay() {
        return values.booleanValue(262106);
    }

    public boolean isSkipEnabled() {
        return values.booleanValue(262103);
    }

    /**
     * The builder has no setter for this key, nor for the debug, test and config keys below; those
     * entries come only from a map given to the constructor.
     */
    public Map<String, Object> getExtras() {
        return values.objectValue(262119, Map.class);
    }

    public boolean isNative() {
        return values.booleanValue(262108);
    }

    public boolean isClickable() {
        return values.booleanValue(262104);
    }

    public boolean isPreload() {
        return values.booleanValue(262110);
    }

    public String getSlotId() {
        return values.objectValue(262107, String.class);
    }

    public String getUserId() {
        return values.objectValue(262109, String.class);
    }

    public boolean isEnabled() {
        return values.booleanValue(262101);
    }

    public String getRequestId() {
        return values.objectValue(262112, String.class);
    }

    public boolean isDebug() {
        return values.booleanValue(262120);
    }

    public boolean isTest() {
        return values.booleanValue(262121);
    }

    public String getChannel() {
        return values.objectValue(262105, String.class);
    }

    public PrivacyConfigValues getMediationConfig() {
        // Reads a nested SparseArray and wraps it as a new PrivacyConfigValues on each call.
        SparseArray<Object> first = values.objectValue(262113, SparseArray.class);
        return new PrivacyConfigValues(first);
    }

    public boolean isLoaded() {
        return values.booleanValue(262111);
    }

}
