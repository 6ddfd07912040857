/*
 * Binds the home screen layout to a HomeFragment page and a HomeViewModel, turning cast-device,
 * mirroring and user state into texts, visibility and click handlers. Setters and change callbacks
 * only OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes the bits, resets them to zero, reads current values and updates only the views whose masks
 * overlap the taken bits. It observes the static CastController.deviceInfo field and the view
 * model's recording and user LiveData under local ids 1, 0 and 2, which onFieldChange maps back to
 * dirty bits. Click listeners are created lazily and pointed at the current page on each rebind.
 */
package com.bririvik.touping.databinding

import app.player.setup.ForwardAdCallback
import ads.InterstitialAdHelper
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.download.AuditChecker
import ui.binding.BindingAdapters
import app.home.callbacks.OnAdInfoVideoOpen
import app.home.callbacks.OpenHistoryClick
import app.home.callbacks.OpenMusicClick
import app.home.callbacks.OpenPhotoListClick
import app.home.callbacks.VipCheckAction
import app.screen.CastController
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.bririvik.touping.data.adapter.bindAppName
import com.bririvik.touping.module.main.device.DeviceFragment
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.main.home.HomeViewModel
import com.pedro.rtspserver.RecordingService
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.ykbjson.lib.screening.bean.DeviceInfo
import config.AdConfigManager
import app.launcher.FragmentLauncher

/**
 * The super call passes 3 as the count of observed local fields, and takes the two home texts and
 * the home view from slots 14, 13 and 4 of the mapped views array.
 */
class FragmentHomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentHomeBinding(
        bindingComponent,
        root,
        3,
        bindings[14] as TextView?,
        bindings[13] as TextView?,
        bindings[4] as QMUILinearLayout?) {

    /**
     * mapBindings walks root and fills a 15-slot array; sViewsWithIds places homeText2 at slot 13
     * and homeText1 at slot 14, which the private constructor then casts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds))

    private val rootFrame: FrameLayout
    private val appNameText: TextView
    private val onlineLayout: LinearLayout
    private val vipIcon: ImageView
    private val statusText: TextView
    private val closeMirrorIcon: ImageView
    private val hintText: TextView
    private val mirrorIcon: ImageView
    private val videoLayout: QMUILinearLayout
    private val photoLayout: QMUILinearLayout
    private val musicLayout: QMUILinearLayout
    private val historyLayout: QMUILinearLayout

    /**
     * Each listener stays null until the first rebind with a non-null page, then the same instance
     * is reused and retargeted on later rebinds.
     */
    private var musicListener: OnClickListenerImpl? = null
    private var historyListener: OnClickListenerImpl6? = null
    private var mirrorListener: OnClickListenerImpl3? = null
    private var closeMirrorListener: OnClickListenerImpl4? = null
    private var photoListener: OnClickListenerImpl5? = null
    private var videoListener: OnClickListenerImpl1? = null
    private var vipListener: OnClickListenerImpl2? = null

    companion object {

        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Maps view ids that have no binding expressions to their array slots so the superclass
         * fields can reach them.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.homeText2, 13)
            put(R.id.homeText1, 14)
        }
    }

    // Dirty bits: 0x1 mirroring state, 0x2 connected device, 0x4 user, 0x8 page, 0x10 view model, 0x20 all
    private var mDirtyFlags: Long = -1

    /**
     * Each mapped view's tag is cleared once it is held in a field, setRootTag ties the root to
     * this binding, and invalidateAll then schedules the first full pass.
     */
    init {
        this.homeView.setTag(null)
        this.rootFrame = (bindings[0] as FrameLayout).apply {
            setTag(null)
        }
        this.appNameText = (bindings[1] as TextView).apply {
            setTag(null)
        }
        this.photoLayout = (bindings[10] as QMUILinearLayout).apply {
            setTag(null)
        }
        this.musicLayout = (bindings[11] as QMUILinearLayout).apply {
            setTag(null)
        }
        this.historyLayout = (bindings[12] as QMUILinearLayout).apply {
            setTag(null)
        }
        this.onlineLayout = (bindings[2] as LinearLayout).apply {
            setTag(null)
        }
        this.vipIcon = (bindings[3] as ImageView).apply {
            setTag(null)
        }
        this.statusText = (bindings[5] as TextView).apply {
            setTag(null)
        }
        this.closeMirrorIcon = (bindings[6] as ImageView).apply {
            setTag(null)
        }
        this.hintText = (bindings[7] as TextView).apply {
            setTag(null)
        }
        this.mirrorIcon = (bindings[8] as ImageView).apply {
            setTag(null)
        }
        this.videoLayout = (bindings[9] as QMUILinearLayout).apply {
            setTag(null)
        }
        setRootTag(root)
        invalidateAll()
    }

    /**
     * True while any dirty bit is pending; executeBindings resets the flags to zero when it runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Sets only 0x20 rather than ORing; every mask tested in executeBindings includes 0x20, so a
     * full pass still updates every bound view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelIsMirroring(observable as MutableLiveData<Boolean>?,
                    fieldId)
            }
            1 -> {
                onChangeCastHelperDeviceInfo(observable as ObservableField<DeviceInfo>?,
                    fieldId)
            }
            2 -> {
                onChangeViewModelUser(observable as MutableLiveData<User>?,
                    fieldId)
            }
            else -> false
        }
    }

    /**
     * Only BR._all counts as a change; any other field id returns false and leaves the flags
     * untouched. Bit 0x1 reaches masks 0x33, 0x37 and 0x31, so the hint, status visibility and
     * close icon are refreshed.
     */
    private fun onChangeViewModelIsMirroring(ViewModelIsMirroring: MutableLiveData<Boolean>?,
        fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x2 reaches masks 0x33, 0x22 and 0x37, so a device change refreshes the status text,
     * status visibility and hint but not the close icon.
     */
    private fun onChangeCastHelperDeviceInfo(CastHelperDeviceInfo: ObservableField<DeviceInfo>?,
        fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4 reaches only masks 0x37 and 0x34, so a user change refreshes just the VIP icon.
     */
    private fun onChangeViewModelUser(ViewModelUser: MutableLiveData<User>?,
        fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * The page is stored before the bit is set so the rebind reads it; 0x8 falls only in mask
     * 0x28, so a new page rebinds the click listeners and no texts.
     */
    override fun setPage(page: HomeFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Accepts only the page and viewModel ids, returning true; any other id is rejected with
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.page == variableId) {
            setPage(variable as HomeFragment?)
        } else {
            if (BR.viewModel != variableId) {
                return false
            }
            setViewModel(variable as HomeViewModel?)
        }
        return true
    }

    /**
     * Bit 0x10 falls in masks 0x33, 0x37, 0x34 and 0x31, so a new view model re-registers its
     * recording and user LiveData and refreshes the hint, status visibility, VIP icon and close
     * icon.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val page = this.mPage
        val viewModel = this.mViewModel
        // Device state is read whenever mirroring, device, view model or full bits are set,
        // because the hint and status visibility depend on both device and mirroring.
        val deviceFlags = dirtyFlags and 0x33L
        val info: DeviceInfo?
        val noDevice: Boolean
        val statusString: String?
        if (deviceFlags != 0L) {
            val deviceInfoField = CastController.deviceInfo
            // Keeps the static device field observed under local id 1, so its later changes reach
            // onChangeCastHelperDeviceInfo.
            updateRegistration(1, deviceInfoField)
            info = deviceInfoField?.get()
            noDevice = info == null
            // Adds derived bit 0x80 when no device is present or 0x40 when one is; 0x40 later
            // decides whether notMirroring is computed.
            if (deviceFlags != 0L) {
                if (noDevice) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or if (noDevice) 0x200L else 0x100L
            }
            // The status text changes only on device or full bits: with no device it gets the
            // first string, otherwise the second.
            statusString = if ((dirtyFlags and 0x22L) != 0L) {
                if (noDevice) "\u70b9\u51fb\u8fde\u63a5" else "\u5f00\u59cb\u5171\u4eab"
            } else {
                null
            }
        } else {
            // With no device-related bit set these defaults are never shown, since every view that
            // uses them is guarded by a mask inside 0x33.
            statusString = null
            info = null
            noDevice = false
        }

        var musicClick: OnClickListenerImpl? = null
        var videoClick: OnClickListenerImpl1? = null
        var vipClick: OnClickListenerImpl2? = null
        var mirrorClick: OnClickListenerImpl3? = null
        var closeMirrorClick: OnClickListenerImpl4? = null
        var photoClick: OnClickListenerImpl5? = null
        var historyClick: OnClickListenerImpl6? = null
        // With a null page all click variables stay null, so the setDebouncedListener calls below
        // receive null listeners.
        if ((dirtyFlags and 0x28L) != 0L && page != null) {
            // The elvis-also pattern creates each listener once and keeps it; setValue returns the
            // listener only when the page is non-null.
            val music = this.musicListener ?: OnClickListenerImpl().also { this.musicListener = it }
            musicClick = music.setValue(page)
            val video = this.videoListener ?: OnClickListenerImpl1().also { this.videoListener = it }
            videoClick = video.setValue(page)
            val vip = this.vipListener ?: OnClickListenerImpl2().also { this.vipListener = it }
            vipClick = vip.setValue(page)
            val mirror = this.mirrorListener ?: OnClickListenerImpl3().also { this.mirrorListener = it }
            mirrorClick = mirror.setValue(page)
            val closeMirror = this.closeMirrorListener ?: OnClickListenerImpl4().also { this.closeMirrorListener = it }
            closeMirrorClick = closeMirror.setValue(page)
            val photo = this.photoListener ?: OnClickListenerImpl5().also { this.photoListener = it }
            photoClick = photo.setValue(page)
            val history = this.historyListener ?: OnClickListenerImpl6().also { this.historyListener = it }
            historyClick = history.setValue(page)
        }

        var isMirroring = false
        var showVipIcon = false
        // Mask 0x37 joins the mirroring mask 0x33 and the user mask 0x34; both reads go through
        // the view model.
        if ((dirtyFlags and 0x37L) != 0L) {
            val mirrorFlags = dirtyFlags and 0x33L
            if (mirrorFlags != 0L) {
                val isMirroringData = viewModel?.recordingLiveData
                updateLiveDataRegistration(0, isMirroringData)
                // safeUnbox turns a null LiveData value into false, so a missing view model or an
                // unset value counts as not mirroring.
                isMirroring = ViewDataBinding.safeUnbox(isMirroringData?.value)
                if (mirrorFlags != 0L) {
                    if (isMirroring) {
                        // 0x800 marks mirroring and 0x400 not mirroring; 0x800 later decides
                        // whether the device name is taken.
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val userData = viewModel?.userLiveData
                updateLiveDataRegistration(2, userData)
                val user = userData?.value
                // A null user or an mStatus of false shows the VIP icon; only mStatus true hides
                // it.
                showVipIcon = !(user?.mStatus ?: false)
            }
        }

        // True only when a device is present and mirroring is off; with no device it stays false,
        // but statusVisible then relies on noDevice instead.
        val notMirroring = if ((dirtyFlags and 0x40L) != 0L) !isMirroring else false
        val deviceName = if ((dirtyFlags and 0x800L) != 0L && info != null) info.name else null
        val mirrorTextFlags = dirtyFlags and 0x33L
        val hintString: String?
        val statusVisible: Boolean
        // Example: no device gives a visible status and the first hint string; a device without
        // mirroring gives the same; a device while mirroring hides the status and shows info.name.
        // Mirroring with no device leaves the status visible and the hint null.
        if (mirrorTextFlags != 0L) {
            hintString = if (!isMirroring) "\u6295\u5c4f\u524d\u8bf7\u5148\u8fde\u63a5\u7535\u89c6" else deviceName
            statusVisible = if (noDevice) true else notMirroring
        } else {
            statusVisible = false
            hintString = null
        }

        // The home view and the mirror icon share the same mirror listener, so both start the same
        // flow.
        if ((dirtyFlags and 0x28L) != 0L) {
            BindingAdapters.setDebouncedListener(this.homeView, mirrorClick, null)
            BindingAdapters.setDebouncedListener(this.photoLayout, photoClick, null)
            BindingAdapters.setDebouncedListener(this.musicLayout, musicClick, null)
            BindingAdapters.setDebouncedListener(this.historyLayout, historyClick, null)
            BindingAdapters.setDebouncedListener(this.vipIcon, vipClick, null)
            BindingAdapters.setDebouncedListener(this.closeMirrorIcon, closeMirrorClick, null)
            BindingAdapters.setDebouncedListener(this.mirrorIcon, mirrorClick, null)
            BindingAdapters.setDebouncedListener(this.videoLayout, videoClick, null)
        }
        // The app name and the online entry visibility are set only on a full pass;
        // AdConfigManager is not observed here, so a change there shows only after another
        // invalidateAll.
        if ((dirtyFlags and 0x20L) != 0L) {
            bindAppName(this.appNameText, "\u6b22\u8fce\u4f7f\u7528")
            BindingAdapters.bindShowHideAnimated(this.onlineLayout, AdConfigManager.INSTANCE.isEntryVisible(), null, null, null)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            BindingAdapters.bindShowHideAnimated(this.vipIcon, showVipIcon, null, null, null)
        }
        if ((dirtyFlags and 0x22L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusString)
        }
        if (mirrorTextFlags != 0L) {
            BindingAdapters.bindShowHideAnimated(this.statusText, statusVisible, null, null, null)
            TextViewBindingAdapter.setText(this.hintText, hintString)
        }
        // The close icon is shown exactly while the recording LiveData holds true.
        if ((dirtyFlags and 0x31L) != 0L) {
            BindingAdapters.bindShowHideAnimated(this.closeMirrorIcon, isMirroring, null, null, null)
        }
    }

    /**
     * Music entry: opens through the page's runWithPermission. onClick needs a page set by
     * setValue, which the binder guarantees by attaching the listener only after a non-null
     * setValue.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            value.runWithPermission(OpenMusicClick(value))
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Video entry: the full-screen ad runs only if the ad_full_video key is enabled, the user is
     * not VIP and no audit is active. ForwardAdCallback wraps the same call that runs directly
     * when no ad is shown.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            val activity: FragmentActivity = value.requireActivity()
            val call = OnAdInfoVideoOpen(value)
            val adConfig = AdConfigManager.INSTANCE
            // Show the full-screen video ad first when ads apply, otherwise continue directly
            if (adConfig.isAdEnabled("ad_full_video") && !adConfig.isVip() && !AuditChecker.isAuditing()) {
                InterstitialAdHelper.showInterstitialAd(activity, "YOUR_PLACEMENT_ID", "ad_full_video", callback = ForwardAdCallback(call))
            } else {
                call.invoke(null)
            }
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * VIP icon: runs VipCheckAction through runAfterLogin with the page's login observer and
     * context.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            val observer: AhzyLoginActivity.LoginResultLauncherLifecycleObserver = value.getLoginObserver()
            val context: Context = value.requireContext()
            AhzyLoginActivity.runAfterLogin(observer, context, callback = VipCheckAction(value))
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Mirror entry: a connected device that is already mirroring falls to the else branch, so the
     * device picker opens again.
     */
    class OnClickListenerImpl3 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            // Start recording when a device is connected and not yet mirroring, otherwise pick a device
            if (CastController.deviceInfo.get() != null
                    && value.viewModel.recordingLiveData.value != true) {
                RecordingService.Companion.requestRecord(value)
            } else {
                // The device fragment is opened for a result under request code 1005 with the
                // need_result extra set.
                val requestCode: Int? = 1005
                val launcher = FragmentLauncher(value)
                if (requestCode != null) {
                    launcher.putExtra("need_result", true)
                    launcher.requestCode = requestCode
                }
                launcher.startFragment(DeviceFragment::class.java)
            }
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Close icon: calls stopMirroring(true) on the page.
     */
    class OnClickListenerImpl4 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            value.stopMirroring(true)
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Photo entry: opens through runWithPermission in the same way as the music listener.
     */
    class OnClickListenerImpl5 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            value.runWithPermission(OpenPhotoListClick(value))
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * History entry: opens through runWithPermission in the same way as the music listener.
     */
    class OnClickListenerImpl6 : View.OnClickListener {
        private var value: HomeFragment? = null

        override fun onClick(view: View) {
            val value = this.value!!
            value.runWithPermission(OpenHistoryClick(value))
        }

        fun setValue(value: HomeFragment?): OnClickListenerImpl6? {
            this.value = value
            return if (value == null) null else this
        }
    }
}
