package converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 泛型类型捕获工具类
 *
 * @param T 泛型类型
 *
 */
abstract class TypeToken<T> {
    // 取子类声明的泛型父类中的第一个类型参数
    val type: Type by lazy {
        // Works only for a direct anonymous subclass with a concrete argument, such as object :
        // TypeToken<List<String>>() {}.
        (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }
}
