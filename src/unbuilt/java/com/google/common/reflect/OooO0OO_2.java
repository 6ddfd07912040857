/*
 * Provides a type table that leaves the type variables of one generic declaration unresolved and
 * passes every other variable to a delegate table. It does not store the first constructor
 * argument.
 */
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class OooO0OO_2 extends TypeResolver.TypeTable {
    public final TypeResolver.TypeTable OooO0OO;
    public final TypeVariable OooO0O0;

    public OooO0OO_2(TypeResolver.TypeTable typeTable, TypeVariable var, TypeResolver.TypeTable delegate) {
        this.OooO0O0 = var;
        this.OooO0OO = delegate;
    }

    @Override
    public Type resolveInternal(TypeVariable<?> var, TypeResolver.TypeTable forDependants) {
        // Variables declared by the same generic declaration are left unresolved.
        if (var.getGenericDeclaration().equals(this.OooO0O0.getGenericDeclaration())) {
            return var;
        }
        // For a variable from a different declaration, the delegate resolves it with the same
        // forDependants table, so the result depends entirely on the delegate.
        return this.OooO0OO.resolveInternal(var, forDependants);
    }
}
