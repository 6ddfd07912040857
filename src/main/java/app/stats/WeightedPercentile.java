/*
 * Keeps a sliding window of weighted float samples whose total weight never exceeds maxWeight, and
 * answers weighted percentile queries over it. Adding a sample evicts or trims the oldest ones and
 * keeps up to five evicted Sample objects for reuse. A query sorts the same list by value instead,
 * and sortOrder records the current order, so a list is sorted again only when adds and queries
 * alternate.
 */
package app.stats;

import java.util.ArrayList;
import java.util.Collections;

public class WeightedPercentile {

    public static class Sample {
        public int sequence;
        public float value;
        public int weight;
    }

    public final Sample[] samplePool;
    public int poolSize;
    public int nextSequence;
    public final int maxWeight;
    public int totalWeight;
    public final ArrayList<Sample> samples;
    public static final int UNSET = 0;
    // -1: not sorted yet, 1: sorted by insertion order, 0: sorted by value
    public int sortOrder;

    public WeightedPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        samplePool = new Sample[5];
        samples = new ArrayList();
        this.sortOrder = -1;
    }

    public void addSample(int weight, float value) {
        // Trimming removes from index 0, which must be the oldest sample, so any value order left
        // by a query is undone first.
        if (this.sortOrder != 1) {
            Collections.sort(this.samples, (a, b) -> a.sequence - b.sequence);
            this.sortOrder = 1;
        }
        int i = this.poolSize;
        Sample sample = i > 0 ? this.samplePool[this.poolSize = i - 1] : new Sample();
        int nextSequence = this.nextSequence;
        this.nextSequence = nextSequence + 1;
        sample.sequence = nextSequence;
        sample.value = value;
        sample.weight = weight;
        samples.add(sample);
        this.totalWeight += weight;
        // Drop or trim the oldest samples until the total weight fits again
        while (this.totalWeight > this.maxWeight) {
            int excessWeight = this.totalWeight - this.maxWeight;
            Sample oldest = this.samples.get(0);
            if (oldest.weight <= excessWeight) {
                this.totalWeight -= oldest.weight;
                this.samples.remove(0);
                i = this.poolSize;
                // Evicted samples beyond the five pool slots are not kept.
                if (i < 5) {
                    Sample[] sampleArr = this.samplePool;
                    this.poolSize = i + 1;
                    sampleArr[i] = oldest;
                }
            } else {
                // Only part of the oldest weight is cut: with maxWeight 10, weights 4 and 4 plus a
                // new 5 give a total of 13 and an excess of 3, so the oldest drops to 1 and the
                // total returns to 10.
                oldest.weight -= excessWeight;
                this.totalWeight -= excessWeight;
            }
        }
    }

    public float getPercentile(float percentile) {
        if (sortOrder != 0) {
            Collections.sort(this.samples, (a, b) -> Float.compare(a.value, b.value));
            this.sortOrder = 0;
        }
        float targetWeight = percentile * this.totalWeight;
        int weightSum = 0;
        for (int index = 0; index < this.samples.size(); index++) {
            Sample sample = this.samples.get(index);
            weightSum += sample.weight;
            // Returns the first value whose running weight reaches percentile times total: values
            // 1, 3, 5 with weights 2, 3, 5 and percentile 0.5 give a target of 5, which is reached
            // at value 3.
            if (weightSum >= targetWeight) {
                return sample.value;
            }
        }
        // An empty window gives NaN; a percentile above 1 overshoots the total and yields the
        // largest value.
        return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;
    }
}
