/*
 * Orders objects by the values they map to, not by the objects themselves. Each compare looks up
 * both arguments in the stored map and passes the two results to the stored comparator.
 */
package com.google.common.reflect;

import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Map;

public final class OooOO0_2 extends Ordering<Object> {
    public final Comparator OooO0oO;
    public final Map OooO0oo;

    public OooOO0_2(Comparator valueComparator, Map valueMap) {
        this.OooO0oO = valueComparator;
        this.OooO0oo = valueMap;
    }

    @Override
    public int compare(Object left, Object right) {
        // Map.get returns null for a key that is absent, and that null is passed on to the
        // comparator. The comparator must therefore accept null for any argument that is not in
        // the map.
        return this.OooO0oO.compare(this.OooO0oo.get(left), this.OooO0oo.get(right));
    }
}
