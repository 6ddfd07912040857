/*
 * Holds two bid prices as doubles under fixed keys; BiddingBuilder writes them and the getters
 * read them back.
 */
package com.bytedance.sdk.openadsdk.cn.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.cn.BridgeValues;

import valueset.PluginValueSetAdapter;

public class BiddingValues {

    public static class BiddingBuilder {

        /**
         * Each builder creates its own value set; each setter stores one price, and build hands
         * the resulting array to a new BiddingValues.
         */
        private final BridgeValues values = BridgeValues.create();

        public BiddingBuilder setSecondPrice(double secondPrice) {
            values.put(262002, secondPrice);
            return this;
        }

        public BiddingBuilder setFirstPrice(double firstPrice) {
            values.put(262001, firstPrice);
            return this;
        }

        public BiddingValues build() {
            return new BiddingValues(values.build());
        }

    }

    /**
     * AdRequestValues.setBidding casts this field to PluginValueSetAdapter.ValueReader to extract
     * the raw array.
     */
    public PluginValueSet values;

    public BiddingValues(SparseArray<Object> map) {
        values = new PluginValueSetAdapter(map).build();
    }

    public double getSecondPrice() {
        return values.doubleValue(262002);
    }

    public double getFirstPrice() {
        return values.doubleValue(262001);
    }

}
