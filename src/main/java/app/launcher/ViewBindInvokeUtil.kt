/*
 * Inflates a screen's view binding by reflection. getTargetClass finds the binding class named as
 * a type argument in the component's superclass chain, and invokeInflate calls that class's static
 * inflate with the inflater and the container. Only the first type argument of each parameterized
 * superclass is examined.
 */
package app.launcher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.io.InvalidClassException
import java.lang.reflect.ParameterizedType
import log.Logger

/**
 * Walks up the superclass chain to the first parameterized superclass whose first type argument's
 * simple name ends with "Binding". For example, with Foo : BaseFragment<FooBinding>, the result is
 * FooBinding.
 */
fun <VB : ViewBinding> getTargetClass(c: Class<Any>): Class<VB> {
    val first = c.genericSuperclass

    if (first !is ParameterizedType) {
        // A superclass without type arguments is skipped. Reaching Object this way leaves
        // superclass null, and the !! then throws NullPointerException.
        return getTargetClass(c.superclass!! as Class<Any>)
    }
    val arguments = first.actualTypeArguments
    // The cast assumes the first argument is a Class; a type variable or a nested generic in that
    // position fails with ClassCastException.
    if (arguments.isNotEmpty() && (arguments[0] as Class<Any>).simpleName.endsWith("Binding")) {
        return arguments[0] as Class<VB>
    }
    if (c.superclass == null) {
        throw InvalidClassException("The first generic type a class must be ViewBinding")
    }
    return getTargetClass(c.superclass!! as Class<Any>)
}

fun <VB : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
    // The search starts from the runtime class, so a subclass of a bound screen still finds its
    // ancestor's binding.
    val targetClass = getTargetClass<VB>(component.javaClass)
    // Boolean::class.java is the primitive boolean, matching the generated inflate(LayoutInflater,
    // ViewGroup, boolean).
    val m = targetClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    Logger.log("invokeInflate() called with: component = [${component}], inflater = [${inflater}], container = [${container}], targetClass = [${targetClass}]")
    // inflate is static, so the receiver argument is not used. Passing false means the root is not
    // attached to container.
    return m.invoke(targetClass, inflater, container, false) as VB

}
