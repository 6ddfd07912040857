/*
 * Describes an ad slot as integer-keyed entries: text and URLs, sizes, counts, ratios and display
 * flags. SlotBuilder collects these with chained setters, and build produces a SlotValues that
 * wraps the result as a PluginValueSet. A builder can start empty or from an existing SlotValues,
 * so one slot can serve as a template for another. Each getter reads the key that its matching
 * setter writes.
 */
package com.bytedance.sdk.openadsdk.cn.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import valueset.PluginValueSetAdapter;

public class SlotValues {

    public static class SlotBuilder {

        /**
         * Each setter writes into this adapter and returns the builder.
         */
        private final PluginValueSetAdapter params;

        public SlotBuilder setDescription(String description) {
            // Object values such as strings go straight into the raw array; the primitive setters
            // below use the typed put methods instead.
            params.array.put(260022, description);
            return this;
        }

        public SlotBuilder setCoverUrl(String coverUrl) {
            params.array.put(260004, coverUrl);
            return this;
        }

        public SlotBuilder setImageUrl(String imageUrl) {
            params.array.put(260002, imageUrl);
            return this;
        }

        public SlotBuilder setIconUrl(String iconUrl) {
            params.array.put(260013, iconUrl);
            return this;
        }

        public SlotBuilder setLinkUrl(String linkUrl) {
            params.array.put(260003, linkUrl);
            return this;
        }

        public SlotBuilder setDesc(String desc) {
            // Uses a different key from setDescription, so the two values are kept and read
            // independently.
            params.array.put(260014, desc);
            return this;
        }

        public SlotBuilder setExtra(Object extra) {
            // Accepts any object; getExtra hands it back as Object, and the caller must cast it.
            params.array.put(260023, extra);
            return this;
        }

        public SlotBuilder setSource(String source) {
            params.array.put(260021, source);
            return this;
        }

        public SlotBuilder setPlacement(String placement) {
            params.array.put(260024, placement);
            return this;
        }

        public SlotBuilder setTag(String tag) {
            params.array.put(260019, tag);
            return this;
        }

        public SlotBuilder setName(String name) {
            params.array.put(260001, name);
            return this;
        }

        public SlotBuilder setSizes(int[] sizes) {
            params.array.put(260017, sizes);
            return this;
        }

        public SlotBuilder() {
            // Starts with no entries.
            this.params = PluginValueSetAdapter.create();
        }

        public SlotBuilder(SlotValues base) {
            // Seeds the builder from the base slot's entries, so any entry not set again keeps the
            // base's value; base must not be null, because its values field is read here.
            this.params = PluginValueSetAdapter.copyOf(base.values);
        }

        public SlotBuilder setMaxCount(int maxCount) {
            params.putInt(260015, maxCount);
            return this;
        }

        public SlotBuilder setVisible(boolean isVisible) {
            // Flags go through putBoolean and are read back with booleanValue by isVisible and the
            // other is-getters.
            params.putBoolean(260026, isVisible);
            return this;
        }

        public SlotBuilder setScale(float scale) {
            // Floats and ints use putFloat and putInt, and the getters read them back with
            // floatValue and intValue.
            params.putFloat(260009, scale);
            return this;
        }

        public SlotBuilder setHeight(int height) {
            params.putInt(260007, height);
            return this;
        }

        public SlotBuilder setRepeatable(boolean isRepeatable) {
            params.putBoolean(260010, isRepeatable);
            return this;
        }

        public SlotBuilder setMaxRetry(int maxRetry) {
            params.putInt(260016, maxRetry);
            return this;
        }

        public SlotBuilder setRetryCount(int retryCount) {
            params.putInt(2600012, retryCount);
            return this;
        }

        public SlotBuilder setAutoClose(boolean isAutoClose) {
            params.putBoolean(260011, isAutoClose);
            return this;
        }

        public SlotBuilder setMinCount(int minCount) {
            params.putInt(260018, minCount);
            return this;
        }

        public SlotBuilder setMinRatio(float minRatio) {
            params.putFloat(260008, minRatio);
            return this;
        }

        public SlotBuilder setWidth(int width) {
            params.putInt(260006, width);
            return this;
        }

        public SlotBuilder setFullScreen(boolean isFullScreen) {
            params.putBoolean(260005, isFullScreen);
            return this;
        }

        public SlotValues build() {
            // Converts the collected entries to a SparseArray and wraps it in a new SlotValues.
            return new SlotValues(((PluginValueSetAdapter.ValueReader) params.build()).sparseArray());
        }

        public SlotBuilder setSort(int sort) {
            params.putInt(260025, sort);
            return this;
        }

        public SlotBuilder setRefreshTime(int refreshTime) {
            params.putInt(260020, refreshTime);
            return this;
        }

    }

    /**
     * A view built once in the constructor; every getter reads through it.
     */
    public final PluginValueSet values;

    public SlotValues(SparseArray<Object> map) {
        values = new PluginValueSetAdapter(map).build();
    }

    public String getDescription() {
        return values.objectValue(260022, String.class);
    }

    public int[] getSizes() {
        // Returns the array stored by setSizes, typed as int[].
        return values.objectValue(260017, int[].class);
    }

    public float getScale() {
        return values.floatValue(260009);
    }

    public String getCoverUrl() {
        return values.objectValue(260004, String.class);
    }

    public String getImageUrl() {
        return values.objectValue(260002, String.class);
    }

    public int getMaxCount() {
        return values.intValue(260015);
    }

    public boolean isFullScreen() {
        return values.booleanValue(260005);
    }

    public String getLinkUrl() {
        return values.objectValue(260003, String.class);
    }

    public int getWidth() {
        return values.intValue(260006);
    }

    public String getTag() {
        return values.objectValue(260019, String.class);
    }

    public boolean isAutoClose() {
        return values.booleanValue(260011);
    }

    public Object getExtra() {
        // Returns the extra untyped; callers cast it to whatever they stored with setExtra.
        return values.objectValue(260023, Object.class);
    }

    public int getRetryCount() {
        // Reads the same key that setRetryCount writes.
        return values.intValue(2600012);
    }

    public String getSource() {
        return values.objectValue(260021, String.class);
    }

    public int getMinCount() {
        return values.intValue(260018);
    }

    public int getRefreshTime() {
        return values.intValue(260020);
    }

    public boolean isVisible() {
        return values.booleanValue(260026);
    }

    public String getName() {
        return values.objectValue(260001, String.class);
    }

    public String getDesc() {
        return values.objectValue(260014, String.class);
    }

    public float getMinRatio() {
        return values.floatValue(260008);
    }

    public String getIconUrl() {
        return values.objectValue(260013, String.class);
    }

    public boolean isRepeatable() {
        return values.booleanValue(260010);
    }

    public int getMaxRetry() {
        return values.intValue(260016);
    }

    public String getPlacement() {
        return values.objectValue(260024, String.class);
    }

    public int getHeight() {
        return values.intValue(260007);
    }

    public int getSort() {
        return values.intValue(260025);
    }

}
