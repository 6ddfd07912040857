package model;

import org.jetbrains.annotations.Nullable;

public class ParamsConfig {

    public final @Nullable String source;

    public final @Nullable String medium;

    public final @Nullable String campaign;

    public final @Nullable String content;

    public final @Nullable Integer startTime;

    public final @Nullable Integer endTime;

    public ParamsConfig() {
        // Mask 63 sets the low six bits, so all six fields end up null.
        this(null, null, null, null, null, null, 63);
    }

    // each set bit of mask replaces the matching argument with null
    public ParamsConfig(String source, String medium, String campaign, String content, Integer startTime, Integer endTime, int mask) {
        this.source = (mask & 1) != 0 ? null : source;
        this.medium = (mask & 2) != 0 ? null : medium;
        this.campaign = (mask & 4) != 0 ? null : campaign;
        this.content = (mask & 8) != 0 ? null : content;
        this.startTime = (mask & 16) != 0 ? null : startTime;
        this.endTime = (mask & 32) != 0 ? null : endTime;
    }

    public void clear() {}

    public void reset() {
    }
}
