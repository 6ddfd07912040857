package binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.welsalia.common.R

/**
 * 自定义数据绑定适配器，用于为 [ImageView] 设置图标着色效果。
 *
 * 该工具类提供一个静态方法，可通过 XML 数据绑定的方式，为 ImageView 设置主题主色调着色。
 */
object TintBindings {
    /**
     * XML 中可调用的数据绑定属性，用于设置 ImageView 的图标着色状态。
     *
     * 示例用法：
     * ```xml
     * <ImageView
     *     tintPrimaryColor="@{true}" />
     * ```
     *
     * 该属性启用后，会将当前上下文的主题主色调（`colorPrimary`）应用于图标颜色；
     * 若禁用，则清除所有着色效果。
     *
     * @param imageView 接收着色的 [ImageView]
     * @param tintPrimary 布尔值，控制是否应用主题主色调
     */
    @JvmStatic
    @BindingAdapter("tintPrimaryColor")
    fun setTintPrimary(imageView: ImageView, tintPrimary: Boolean) {
        if (tintPrimary) {
            try {
                // The attribute resolves against the theme of the view's own context.
                val typedArray = imageView.context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                // If the theme defines no colorPrimary, green is used instead.
                val colorPrimary = typedArray.getColor(0, Color.GREEN)
                imageView.imageTintList = ColorStateList.valueOf(colorPrimary)
                typedArray.recycle()
            } catch (e: Throwable) {
                e.printStackTrace()
                // 忽略错误
            }
        } else {
            // 清除tint
            imageView.imageTintList = null
        }
    }

}
