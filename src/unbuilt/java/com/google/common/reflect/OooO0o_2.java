/*
 * Provides a wildcard capturer tied to one type variable. When it captures, it merges the bounds
 * it is given with that variable's declared bounds before passing them to the base capturer. It
 * calls super with the counter and a null second argument, and it does not store the parent
 * argument.
 */
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class OooO0o_2 extends TypeResolver.WildcardCapturer {
    public final TypeVariable OooO0OO;

    public OooO0o_2(TypeResolver.WildcardCapturer parent, AtomicInteger counter, TypeVariable typeVar) {
        super(counter, null);
        this.OooO0OO = typeVar;
    }

    @Override
    public TypeVariable<?> captureAsTypeVariable(Type[] types) {
        // Combines the given bounds with the bounds declared on the type variable.
        LinkedHashSet<Type> boundsBuilder = new LinkedHashSet<>(Arrays.asList(types));
        // The LinkedHashSet removes duplicate bounds and keeps the given bounds ahead of the
        // declared ones.
        boundsBuilder.addAll(Arrays.asList(this.OooO0OO.getBounds()));
        // Object is dropped only when other bounds remain, so the bound list is never empty. For
        // example, {Number, Object} becomes {Number}, while {Object} on its own stays as it is.
        if (boundsBuilder.size() > 1) {
            boundsBuilder.remove(Object.class);
        }
        return super.captureAsTypeVariable((Type[]) boundsBuilder.toArray(new Type[0]));
    }
}
