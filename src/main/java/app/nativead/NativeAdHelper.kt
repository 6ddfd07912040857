/*
 * Requests one native ad per loadAd call for an activity and keeps the ads that the render
 * listener later adds to adList. The constructor registers a NativeAdListReleaser, given this
 * helper, on the activity's lifecycle. loadAd builds the ATNative together with its
 * NativeAdRenderListener, attaches size extras, and then starts the request. Results arrive later
 * through that listener.
 */
package app.nativead

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.module.nativee.NativeAdListReleaser
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdHelper(mActivity: FragmentActivity) {

    /**
     * The same FragmentActivity is kept twice, once typed as the Activity that ATNative needs and
     * once as a LifecycleOwner.
     */
    val activity: Activity = mActivity
    val lifecycleOwner: LifecycleOwner = mActivity
    /**
     * NativeAdRenderListener appends each rendered ad here, and DislikeListener removes an ad when
     * its close button is clicked.
     */
    val adList = mutableListOf<NativeAd>()

    init {
        mActivity.lifecycle.addObserver(NativeAdListReleaser(this))
    }

    fun loadAd(
        placementId: String,

        atNativeAdView: ATNativeAdView,
        adWidth: Int? = null,
        adHeight: Int? = null,
        contentView: View? = null,
        expressMode: Boolean = true,
        loadListener: ATNativeNetworkListener? = null,
    ) {
        // The listener has to exist before the ATNative it belongs to, so it gets this shared
        // reference. By the time a load callback fires, the reference holds the ATNative, and the
        // listener reads the loaded ad from it.
        val nativeRef = Ref.ObjectRef<ATNative>()

        nativeRef.element = ATNative(
            activity,
            placementId,
            NativeAdRenderListener(
                loadListener,
                nativeRef,
                atNativeAdView,
                null,
                this,
                expressMode
            )
        )

        // 宽为屏幕宽度，高为宽度的一半
        var screenWidth = activity.resources.displayMetrics.widthPixels
        // With a 1080 px wide screen, the extras carry 1080 and 540.
        val map: Map<String, Any> = mapOf(
            "key_width" to screenWidth,
            "key_height" to screenWidth / 2,
            "gdtad_height" to -2,
            "tt_image_height" to 0
        )

        // The extras are set before makeAdRequest so that they are already present when the
        // request is issued.
        nativeRef.element!!.setLocalExtra(map)
        nativeRef.element!!.makeAdRequest()
    }


}
