/*
 * Provides a forwarding type collector that limits collection to class types. It filters
 * interfaces out of the starting types and reports no interfaces for any type, so only superclass
 * chains are followed. It does not store the outer argument.
 */
package com.google.common.reflect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public class OooO_2 extends TypeToken.TypeCollector.ForwardingTypeCollector {
    @Override
    public ImmutableList collectTypes(Iterable types) {
        // Keeps only the types whose raw type is not an interface.
        ImmutableList.Builder builder = ImmutableList.builder();
        for (Object type : types) {
            if (!getRawType(type).isInterface()) {
                builder.add(type);
            }
        }
        // The filtered list goes to the delegate's collectTypes, so only non-interface starting
        // types are seen by the collector that is wrapped.
        return super.collectTypes(builder.build());
    }

    public OooO_2(TypeToken.TypeCollector outer, TypeToken.TypeCollector delegate) {
        super(delegate);
    }

    @Override
    public Iterable<Object> getInterfaces(Object type) {
        return ImmutableSet.of();
    }
}
