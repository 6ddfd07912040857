/*
 * Receives the load result of one native ad request, passes it to the caller's optional listener
 * and to the global callback, and on success lays the loaded ad out. Template (express) ads render
 * straight into the ATNativeAdView with a dislike listener attached. Self-rendered ads fill the
 * named child views of contentView and collect those views in an ATNativePrepareExInfo. Whenever
 * an ad is present, prepare is then called, a NativeEventListener starts reporting impressions,
 * clicks and video start/end, and the ad is added to the helper's list, which DislikeListener
 * shrinks again on close.
 */
package app.nativead

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import app.global.GlobalCallBackHolder
import com.welsalia.topon.R
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdAppInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlin.jvm.internal.Ref
import log.Logger

/**
 * nativeRef is filled by NativeAdHelper after this listener is constructed. adView is the
 * container handed to renderAdContainer, and contentView is the layout whose child views are
 * filled for self-rendered ads. expressMode is the caller's flag, not the ad's own template
 * status.
 */
class NativeAdRenderListener(
    private val loadListener: ATNativeNetworkListener?,
    private val nativeRef: Ref.ObjectRef<ATNative>,
    private val adView: ATNativeAdView,
    private val contentView: View?,
    private val helper: NativeAdHelper,
    private val expressMode: Boolean,
) : ATNativeNetworkListener {

    /**
     * A failure only reports, never renders. The caller's listener is told first, then the global
     * callback if one is set.
     */
    override fun onNativeAdLoadFail(p0: AdError?) {
        Logger.d("onNativeAdLoadFail, p0: ${p0?.fullErrorInfo}")
        loadListener?.onNativeAdLoadFail(p0)
        GlobalCallBackHolder.globalCallBack?.onAdFail(TopOnGlobalCallBack.AdType.NATIVE, p0)

    }

    /**
     * Both listeners hear about the load before any rendering happens. If the ATNative holds no
     * ad, they still fire, with null ad info, and everything below is skipped.
     */
    override fun onNativeAdLoaded() {
        Logger.d("onNativeAdLoaded")
        loadListener?.onNativeAdLoaded()
        val nativeAd = nativeRef.element?.nativeAd
        GlobalCallBackHolder.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.NATIVE, nativeAd?.adInfo)

        nativeAd?.apply {
            val adView = adView
            val contentView = contentView

            // This caller flag controls padding, whether text, logo and source fields are filled,
            // how the media is sized and which fallback is used when there is no media view. The
            // path itself is chosen by the ad's isNativeExpress.
            val express = expressMode
            val prepareInfo = ATNativePrepareExInfo()
            // Template ads ignore contentView entirely. They get a dislike listener so a close
            // click removes them, and they render with no custom view.
            if (isNativeExpress) {
                setDislikeCallbackListener(DislikeListener(helper, this))
                renderAdContainer(adView, null)
            } else if (contentView != null) {
                val context = helper.activity
                val mediaView = adMaterial

                mediaView?.run {
                    when (adType) {
                        "1" -> {
                            val videoDuration = videoDuration
                        }
                    }

                    val nativeType = nativeType
                    toString()

                    val title = title
                    val mainDesc = descriptionText
                    val nativeType1 = this.nativeType

                    val mediaView1 = getAdMediaView()
                    val iconView = adIconView

                    val imageUrl = iconImageUrl
                    val imageMainUrl = mainImageUrl
                    val imageWidth = mainImageWidth
                    val imageHeight = mainImageHeight
                    val videoWidth = videoWidth
                    val videoHeight = videoHeight
                    val priceStr = appPrice
                    val commentNumber = appCommentNum

                    // Cta文本
                    val cta = callToActionText

                    // 评分
                    val star = starRating
                    val videoUrl = videoUrl
                    val adLogoUrl = adChoiceIconUrl
                    val formSosure = adFrom

                    val moreImageList = imageUrlList
                    val nativeNetworkMap = networkInfoMap
                    val adAppinfo = adAppInfo

                    val VideoClickType = nativeAdInteractionType

                    // 视频时长
                    val VideoDuration = videoDuration

                    // 广告主
                    val advertiser = advertiserName
                    val nativeADType = this.nativeType
                    val adType = adType
                    val customVideo = nativeCustomVideo
                    val adFormIconView = adLogo
                    val adWidthForExpressAd = nativeExpressWidth
                    val adHeightForExpressAd = nativeExpressHeight
                }

                // Self-rendered layouts get 5 dp of padding on every side, while express mode
                // leaves the padding untouched.
                if (express) {
                    // do nothing
                } else {
                    val padding = AdViewUtils.dp2px(context, 5f)
                    contentView.setPadding(padding, padding, padding, padding)
                }
                // 不区分模板与自渲染
                val titleTV = contentView.findViewById<TextView>(R.id.native_ad_title)
                // mainContent
                val descTV = contentView.findViewById<TextView>(R.id.native_ad_desc)
                // 行动按钮
                val installBtn = contentView.findViewById<TextView>(R.id.native_ad_install_btn)
                // 广告来源
                val formIMG = contentView.findViewById<TextView>(R.id.native_ad_from)
                // icon 区域
                val adImgLayout = contentView.findViewById<FrameLayout>(R.id.native_ad_image)
                // MediaView Container
                val mediaContainer =
                    contentView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
                // 广告logo
                val iconImage = contentView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
                // 广告关闭
                val close = contentView.findViewById<View>(R.id.native_ad_close)
                // 摇一摇
                val shakeViewContainer =
                    contentView.findViewById<FrameLayout>(R.id.native_ad_shake_view_container)
                // 侧滑按钮
                val slideAreaContainer =
                    contentView.findViewById<FrameLayout>(R.id.native_ad_slide_view_container)
                // 广告logo区域
                val logoContainer = contentView.findViewById<FrameLayout>(R.id.native_ad_logo_container)

                // Each view added here is handed to prepare as a click target. A field is added
                // only when it actually shows content.
                val clickViewList: ArrayList<View> = arrayListOf()

                // Title, description, icon and CTA are filled only when expressMode is off. An
                // empty text hides its view with GONE, so the layout collapses around it.
                if (!express) {
                    val title = mediaView.title
                    if (!TextUtils.isEmpty(title)) {
                        titleTV.text = title
                        prepareInfo.titleView = titleTV
                        clickViewList.add(titleTV)
                        titleTV.visibility = View.VISIBLE
                    } else {
                        titleTV.visibility = View.GONE
                    }

                    // descTV mainContent
                    val desc = mediaView.descriptionText
                    if (!TextUtils.isEmpty(desc)) {
                        descTV.text = desc
                        prepareInfo.descView = descTV
                        clickViewList.add(descTV)
                        descTV.visibility = View.VISIBLE
                    } else {
                        descTV.visibility = View.GONE
                    }

                    // icon
                    val adIconView = mediaView.adIconView
                    val adIconUrl = mediaView.iconImageUrl
                    // The icon slot is cleared first so that rendering again into the same layout
                    // does not stack icons. The SDK's own icon view is preferred, then an image
                    // loaded from iconImageUrl. With neither, the slot becomes INVISIBLE, which
                    // keeps its space, unlike the GONE used for the text fields.
                    adImgLayout.removeAllViews()
                    val iconImageView = ATNativeImageView(context)
                    if (adIconView != null) {
                        adImgLayout.addView(adIconView)
                        prepareInfo.iconView = adIconView
                        clickViewList.add(adIconView)
                        adImgLayout.visibility = View.VISIBLE
                    } else {
                        if (TextUtils.isEmpty(adIconUrl)) {
                            adImgLayout.visibility = View.INVISIBLE
                        } else {
                            adImgLayout.addView(iconImageView)
                            iconImageView.setImage(adIconUrl)
                            prepareInfo.iconView = iconImageView
                            clickViewList.add(iconImageView)
                            adImgLayout.visibility = View.VISIBLE
                        }
                    }

                    // 按钮文本cta(call to action)
                    val callToActionText = mediaView.callToActionText
                    if (!TextUtils.isEmpty(callToActionText)) {
                        installBtn.text = callToActionText
                        prepareInfo.ctaView = installBtn
                        clickViewList.add(installBtn)
                        installBtn.visibility = View.VISIBLE
                    } else {
                        installBtn.visibility = View.GONE
                    }
                }

                // A non-null result is the ad's own media view and takes priority over images
                // further down.
                var mediaViewObj = mediaView.getAdMediaView(mediaContainer)
                var imgHeight = mediaView.mainImageHeight
                var imgWidth = mediaView.mainImageWidth
                // This one params object is shared: it sizes the media view, or the single main
                // image, and it is also handed to MainImageLayoutListener.
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
                // Without a media view, express mode tries TTAdSdk's backup view. Otherwise sizing
                // is deferred to MainImageLayoutListener, which receives the image size and the
                // shared params, so params keeps WRAP_CONTENT height here.
                if (mediaViewObj == null) {
                    if (express) {
                        var backupView = TTAdSdk.getEcMallBackUpView()
                        if (backupView != null) {
                            mediaContainer.removeAllViews()
                            mediaContainer.addView(backupView)
                            mediaViewObj = backupView
                        }
                    } else {
                        contentView.viewTreeObserver.addOnGlobalLayoutListener(
                            MainImageLayoutListener(
                                contentView,
                                context,
                                imgWidth,
                                imgHeight,
                                params
                            )
                        )
                    }
                } else {
                    // The base width is the screen width minus 10 dp. In landscape (width greater
                    // than height), a further 330 dp and 130 dp are subtracted. This width only
                    // feeds the height calculation below, because the view's width stays
                    // MATCH_PARENT.
                    var adWidth = context.resources.displayMetrics.widthPixels -
                            AdViewUtils.dp2px(context, 10f)
                    if (context.resources.displayMetrics.widthPixels
                        > context.resources.displayMetrics.heightPixels
                    ) {
                        adWidth = context.resources.displayMetrics.widthPixels -
                                AdViewUtils.dp2px(
                                    context, 10f
                                ) - AdViewUtils.dp2px(context, 330f) -
                                AdViewUtils.dp2px(context, 130f)
                    }
                    // Paired with 1024 as a fallback ratio: an adWidth of 1000 gives 1000 * 600 /
                    // 1024 = 585 px of height.
                    val adHeight = 600

                    // Only a known landscape image keeps its own aspect ratio, for example adWidth
                    // 1000 and a 1280x720 image give 1000 * 720 / 1280 = 562. Portrait, square or
                    // unknown sizes use the fallback ratio. Multiplying before dividing keeps
                    // integer precision.
                    if (imgWidth > 0 && imgHeight > 0 && imgWidth > imgHeight) {
                        params.width = LayoutParams.MATCH_PARENT
                        params.height = adWidth * imgHeight / imgWidth
                    } else {
                        params.width = LayoutParams.MATCH_PARENT
                        params.height = adWidth * adHeight / 1024
                    }
                }

                // 多图广告
                val imageUrls = mediaView.imageUrlList
                // Clearing here also detaches a backup view added just above, and the branch below
                // adds it again.
                mediaContainer.removeAllViews()
                // 优先判断视频广告
                if (mediaViewObj != null) {
                    // addView throws IllegalStateException for a view that already has a parent,
                    // so the view is detached from wherever it currently sits.
                    if (mediaViewObj.parent != null) {
                        (mediaViewObj.parent as ViewGroup).removeView(mediaViewObj)
                    }

                    // In express mode the media fills the container in both directions, discarding
                    // the computed height. Otherwise the height from above stays.
                    if (express) {
                        params.width = LayoutParams.MATCH_PARENT
                        params.height = LayoutParams.MATCH_PARENT
                    }
                    params.gravity = Gravity.CENTER
                    mediaViewObj.layoutParams = params
                    mediaContainer.addView(mediaViewObj, params)
                    mediaContainer.visibility = View.VISIBLE
                } else {
                    // Only more than one URL triggers the multi-image layout. A single-entry or
                    // empty list falls through to mainImageUrl.
                    if (imageUrls != null && imageUrls.size > 1) {
                        // 适配多图广告
                        val imageListView = ImageListView(context)
                        imageListView.removeAllViews()
                        val imageSize = imageUrls.size
                        for (imageUrl in imageUrls) {
                            // Each image gets an equal share of a 600/1024 height, for example
                            // 1080 px wide with 3 images gives 1080 * 600 / 3 / 1024 = 210 px.
                            // With a known 1280x720 image, it is 1080 * 720 / 3 / 1280 = 202 px
                            // instead.
                            val width = imageListView.resources.displayMetrics.widthPixels
                            val multiImageView = ATNativeImageView(imageListView.context)
                            multiImageView.setImage(imageUrl)
                            val mPadding: Int = imageListView.spacing
                            multiImageView.setPadding(mPadding, mPadding, mPadding, mPadding)
                            val contentParams =
                                LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    width * 600 / imageSize / 1024
                                )
                            if (imgWidth > 0 && imgHeight > 0) {
                                contentParams.height =
                                    width * imgHeight / imageSize / imgWidth
                            }
                            contentParams.weight = 1f
                            imageListView.addView(multiImageView, contentParams)
                        }
                        // The whole list view is registered as the main image and as one click
                        // target, rather than each image separately.
                        prepareInfo.mainImageView = imageListView
                        mediaContainer.addView(
                            imageListView,
                            LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                            )
                        )
                        clickViewList.add(imageListView)
                    } else {
                        // 单图
                        if (TextUtils.isEmpty(mediaView.mainImageUrl)) {
                            // With no main image URL, the media area is hidden entirely.
                            mediaContainer.removeAllViews()
                            mediaContainer.visibility = View.GONE
                        } else {
                            // The single image uses the shared params, so its height is whatever
                            // the sizing branch above computed.
                            val mainImageView = ATNativeImageView(context)
                            mainImageView.setImage(mediaView.mainImageUrl)
                            mainImageView.layoutParams = params
                            mediaContainer.addView(mainImageView, params)
                            prepareInfo.mainImageView = mainImageView
                            clickViewList.add(mainImageView)
                            mediaContainer.visibility = View.VISIBLE
                        }
                    }
                }


                // LOGO区域
                if (!express) {
                    // The SDK's ad-choice view goes into logoContainer. Otherwise the container is
                    // hidden and iconImage shows the logo from a URL, which is registered as
                    // adLogoView, or from a bitmap, which is not registered. With neither, it is
                    // cleared to null so a logo from an earlier render does not linger.
                    val adChoiceView = mediaView.adLogoView

                    if (adChoiceView != null) {
                        logoContainer.visibility = View.VISIBLE
                        logoContainer.removeAllViews()
                        logoContainer.addView(adChoiceView)
                    } else {
                        logoContainer.visibility = View.GONE
                        val adLogoUrl = mediaView.adChoiceIconUrl
                        val adLogoBitmap = mediaView.adLogo
                        if (!TextUtils.isEmpty(adLogoUrl)) {
                            iconImage.setImage(adLogoUrl)
                            prepareInfo.adLogoView = iconImage
                            iconImage.visibility = View.VISIBLE
                        } else if (adLogoBitmap == null) {
                            iconImage.setImageBitmap(null)
                            iconImage.visibility = View.GONE
                        } else {
                            iconImage.setImageBitmap(adLogoBitmap)
                            iconImage.visibility = View.VISIBLE
                        }
                    }
                    // The source text is shown only when non-empty, but the view is registered as
                    // adFromView either way.
                    val adFrom = mediaView.adFrom
                    if (!TextUtils.isEmpty(adFrom)) {
                        formIMG.text = adFrom
                        formIMG.visibility = View.VISIBLE
                    } else {
                        formIMG.visibility = View.GONE
                    }

                    // 设置广告来源
                    prepareInfo.adFromView = formIMG
                }

                // 摇一摇
                shakeViewContainer.removeAllViews()
                // Shake view is requested at 100x100 dp. The container is emptied beforehand, so
                // an old shake view disappears even when none is returned this time.
                var paramsWidth = AdViewUtils.dp2px(context, 100f)
                var paramsHeight = AdViewUtils.dp2px(context, 100f)
                val shakeView = mediaView.getShakeView(paramsWidth, paramsHeight, ShakeListener(shakeViewContainer))
                if (shakeView != null) {
                    shakeViewContainer.visibility = View.VISIBLE
                    shakeViewContainer.removeAllViews()
                    val frameParams = LayoutParams(paramsWidth, paramsHeight)
                    frameParams.gravity = Gravity.CENTER
                    shakeViewContainer.addView(shakeView, frameParams)
                }

                // 侧滑
                slideAreaContainer.removeAllViews()
                // Slide view is requested at 120x50 dp, but its frame is 50 dp taller, giving a
                // 120x100 dp slot centred in the container.
                paramsWidth = AdViewUtils.dp2px(context, 120f)
                paramsHeight = AdViewUtils.dp2px(context, 50f)
                val slideView = mediaView.getSlideView(
                    paramsWidth,
                    paramsHeight,
                    5,
                    SlideListener(slideAreaContainer)
                )
                if (slideView != null) {
                    slideAreaContainer.visibility = View.VISIBLE
                    slideAreaContainer.removeAllViews()
                    val frameParams = LayoutParams(
                        paramsWidth, paramsHeight + AdViewUtils.dp2px(context, 50f)
                    )
                    frameParams.gravity = Gravity.CENTER
                    slideAreaContainer.addView(slideView, frameParams)
                }


                // The choice view is placed 40x10 dp at the bottom-right.
                val choiceInfoParams = LayoutParams(
                    AdViewUtils.dp2px(
                        context, 40f
                    ), AdViewUtils.dp2px(context, 10f)
                )
                choiceInfoParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
                prepareInfo.choiceViewLayoutParams = choiceInfoParams
                // The close view and all collected click targets are handed over only after every
                // branch above has run, so the list is complete.
                prepareInfo.setCloseView(close)
                prepareInfo.clickViewList = clickViewList


                // 应用信息：开发者、版本、功能、隐私与权限
                val adMetaView = contentView.findViewById<View>(R.id.six_info)
                // Developer and version are always shown, as empty text when blank, and count as
                // app-info click targets. Function, privacy and permission rows appear only with a
                // URL bound to their click. Without one they are hidden and their click listener
                // is cleared, so a reused layout keeps no old URL.
                val info: ATAdAppInfo? = mediaView.adAppInfo
                if (info != null) {

                    adMetaView.visibility = View.VISIBLE

                    val function = adMetaView.findViewById<TextView>(R.id.function_test)
                    val developer = adMetaView.findViewById<TextView>(R.id.developer_test)
                    val version = adMetaView.findViewById<TextView>(R.id.version_test)

                    val privacy_policy = adMetaView.findViewById<TextView>(R.id.privacy_test)
                    val privacy = adMetaView.findViewById<TextView>(R.id.permission_test)

                    val appInfoClickable = arrayListOf<View>()
                    val privacyClickable = arrayListOf<View>()
                    val premissionClickable = arrayListOf<View>()

                    developer.text =
                        if (TextUtils.isEmpty(info.publisher)) "" else info.publisher

                    version.text =
                        if (TextUtils.isEmpty(info.appVersion)) "" else info.appVersion

                    appInfoClickable.add(developer)
                    appInfoClickable.add(version)


                    if (!TextUtils.isEmpty(info.functionUrl)) {
                        function.visibility = View.VISIBLE
                        appInfoClickable.add(function)
                        AdViewUtils.bindUrlClick(function, info.functionUrl)


                    } else {
                        function.setOnClickListener(null)
                        function.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(info.appPrivacyUrl)) {
                        privacy_policy.visibility = View.VISIBLE
                        privacyClickable.add(privacy_policy)
                        AdViewUtils.bindUrlClick(privacy_policy, info.appPrivacyUrl)
                    } else {
                        privacy_policy.visibility = View.GONE
                        privacy_policy.setOnClickListener(null)
                    }


                    if (!TextUtils.isEmpty(info.appPermissonUrl)) {
                        privacy.visibility = View.VISIBLE
                        premissionClickable.add(privacy)
                        AdViewUtils.bindUrlClick(privacy, info.appPermissonUrl)
                    } else {
                        privacy.visibility = View.GONE
                        privacy.setOnClickListener(null)
                    }
                    // The privacy and permission lists hold at most one view each.
                    prepareInfo.appInfoClickViewList = appInfoClickable
                    prepareInfo.permissionClickViewList = premissionClickable
                    prepareInfo.privacyClickViewList = privacyClickable

                } else {
                    adMetaView.visibility = View.GONE
                }

                // The custom layout is attached only after all of its children have been filled.
                renderAdContainer(adView, contentView)
            }

            // prepare runs for template and self-rendered ads alike. For template ads, prepareInfo
            // is still empty.
            prepare(adView, prepareInfo)
            setNativeEventListener(NativeEventListener(this))

            // The ad joins the helper's list only after prepare. DislikeListener is the only place
            // that removes it again.
            helper.adList.add(this)
        }
    }

    /**
     * Forwards SDK events to the global callback as NATIVE ads. Impressions and clicks pass the
     * ATAdInfo from the event, while video start and end pass this ad's own adInfo. End is
     * reported with true, and progress is ignored.
     */
    class NativeEventListener(private val nativeAd: NativeAd) : ATNativeEventListener {
        override fun onAdImpressed(p0: ATNativeAdView?, p1: ATAdInfo?) {
            GlobalCallBackHolder.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.NATIVE, p1)

        }

        override fun onAdClicked(p0: ATNativeAdView?, p1: ATAdInfo?) {
            GlobalCallBackHolder.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.NATIVE, p1)
        }

        override fun onAdVideoStart(p0: ATNativeAdView?) {
            GlobalCallBackHolder.globalCallBack?.onPlayStart(TopOnGlobalCallBack.AdType.NATIVE, nativeAd.adInfo)
        }

        override fun onAdVideoEnd(p0: ATNativeAdView?) {
            GlobalCallBackHolder.globalCallBack?.onPlayEnd(TopOnGlobalCallBack.AdType.NATIVE, nativeAd.adInfo, true)
        }

        override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
        }

    }

    /**
     * Attached only to template ads. A close click detaches the ad view from its parent and drops
     * the ad from the helper's list.
     */
    class DislikeListener(
        private val helper: NativeAdHelper,
        private val nativeAd: NativeAd
    ) : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
            // 移除广告
            val parent = nativeAdView?.parent
            // A null or non-ViewGroup parent leaves the view in place, but the ad is still removed
            // from the list.
            val parentViewGroup = if (parent is ViewGroup) parent else null
            parentViewGroup?.removeView(nativeAdView)

            helper.adList.remove(nativeAd)
        }
    }
}
