/*
 * Data binding adapters that load images through Glide, recolor a round button background, animate
 * a view between visible and gone, and wrap click handlers in debouncing listeners. The show/hide
 * adapter delegates to the animateVisibility extension, which decides whether to animate or to
 * switch visibility directly.
 */
package ui.binding

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import java.io.File

object BindingAdapters {

    @BindingAdapter("bindFilePathOrUriToImage")
    @JvmStatic
    fun loadFilePathOrUriToImage(imageView: ImageView, path: String?) {
        path?.let {
            val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
            Glide.with(imageView).asDrawable().load(uri).into(imageView)
        }
    }

    @BindingAdapter("bindQMUIDrawableBgColor")
    @JvmStatic
    fun setRoundButtonBgColor(view: View, color: Int?) {
        color?.let {
            // The cast throws if the view's background is not a QMUIRoundButtonDrawable, so this
            // attribute only fits views with that background.
            val drawable = view.background as QMUIRoundButtonDrawable
            drawable.setColor(ColorStateList.valueOf(color))
        }
    }

    @BindingAdapter(value = ["bindSrcToImage", "bindSrcDefaultToImage", "bindSrcErrorToImage"], requireAll = false)
    @JvmStatic
    fun setImageSrcWithFallbacks(
        imageView: ImageView,
        src: String?,
        placeholder: Drawable?,
        error: Drawable?
    ) {
        // A null src skips Glide and shows the placeholder directly, which clears the image when
        // no placeholder is bound.
        src?.let {
            Glide.with(imageView)
                .asDrawable()
                .load(it)
                .placeholder(placeholder)
                .error(error)
                .into(imageView)
        } ?: imageView.setImageDrawable(placeholder)
    }

    @BindingAdapter("bindDrawableToImageView")
    @JvmStatic
    fun setImageFromDrawableRes(imageView: ImageView, resId: Int?) {
        resId?.let {
            val drawable = AppCompatResources.getDrawable(imageView.context, resId)
            imageView.setImageDrawable(drawable)
        }
    }

    @BindingAdapter(value = ["isShow", "showAnim", "hideAnim", "duration"], requireAll = false)
    @JvmStatic
    fun bindShowHideAnimated(
        view: View,
        isShow: Boolean,
        showAnim: Animator?,
        hideAnim: Animator?,
        duration: Long?
    ) {
        // With both animators bound, animateVisibility animates between VISIBLE and GONE;
        // otherwise it only switches between them.
        view.animateVisibility(isShow, showAnim, hideAnim, duration, View.GONE)
    }

    @BindingAdapter(value = ["android:onBindClick", "interval"], requireAll = false)
    @JvmStatic
    fun setDebouncedClick(view: View, function: (() -> Unit)?, interval: Int?) {
        // Without an interval, the listener falls back to its 500 ms default.
        view.setOnClickListener(function?.let { DebounceClickListener(interval, it) })
    }

    @JvmStatic
    @BindingAdapter(value = ["android:onClick", "interval"], requireAll = false)
    fun setDebouncedListener(view: View, listener: View.OnClickListener?, interval: Int?) {
        // A null listener clears the click listener; otherwise each rebinding wraps it in a new
        // listener, so the debounce timer starts over.
        view.setOnClickListener(listener?.let { DebounceViewClickListener(interval, it) })
    }

    // 切换显示状态：两个动画都存在时带动画显示/隐藏，否则直接设置可见性，隐藏时使用 gone 指定的值
    @JvmStatic
    fun View.animateVisibility(
        show: Boolean, showAnim: Animator?, hideAnim: Animator?, duration: Long?, gone: Int
    ) {
        if (showAnim == null || hideAnim == null) {
            visibility = if (show) View.VISIBLE else gone
            return
        }
        if (show) {
            // Showing animates only from the gone value, so a view already visible, or hidden with
            // a different visibility, is left as it is.
            if (visibility == gone) {
                visibility = View.VISIBLE
                showAnim.setTarget(this)
                // Without a bound duration, show and hide animations both run for 300 ms.
                showAnim.duration = duration ?: 300L
                showAnim.start()
            }
        } else {
            if (visibility == View.VISIBLE) {
                hideAnim.setTarget(this)
                hideAnim.duration = duration ?: 300L
                // The view is set to gone only when the animation ends, so it stays visible, and
                // animatable, during the hide.
                hideAnim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        visibility = gone
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                hideAnim.start()
            }
        }
    }
}
