/*
 * Binds a profile-and-settings screen to a MineFragment page and a MineViewModel: an avatar, a
 * display name, membership texts, an upgrade button and a set of clickable rows. Setters and
 * LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, derives texts and visibility from the current User, and pushes them into the views.
 * Each row's click handler is a small cached listener object that holds the page and starts a
 * login, navigation, clipboard or update action. The constructor maps the views from the root and
 * calls invalidateAll, so the first pass binds everything.
 */
package com.bririvik.touping.databinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.wechatlogin.LoginLaunchAction
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.anythink.nativead.api.ATNativeAdView
import com.bririvik.touping.module.mine.MineFragment
import com.bririvik.touping.module.mine.MineViewModel
import com.bririvik.touping.module.mine.accountsetting.AccountSettingFragment
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.download.AuditChecker
import app.launcher.FragmentLauncher
import app.login.FragmentResultCallback
import app.mine.CheckLoginAction
import app.mine.CheckUpdateAction
import app.pay2.AhzyManager
import prefs.ToastUtils
import ui.binding.BindingAdapters
import kotlinx.coroutines.launch

class FragmentMineBindingImpl : FragmentMineBinding {

    /**
     * Bit set of what must be rebound. 0x1 means the user LiveData changed, 0x2 the page was set,
     * 0x4 the view model was set and 0x8 a full invalidate. Bits from 0x10 upward are only set on
     * the local copy inside executeBindings to record which branches apply. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x8.
     */
    private var mDirtyFlags: Long = -1L
    /**
     * Listener instances are kept across passes and re-pointed at the current page, so the views
     * are not given a new object on every rebind.
     */
    private var mPageOnClickAccountSettingAndroidViewViewOnClickListener: OnClickListenerImpl4? = null
    private var mPageOnClickContactAndroidViewViewOnClickListener: OnClickListenerImpl3? = null
    private var mPageOnClickFeedbackAndroidViewViewOnClickListener: OnClickListenerImpl5? = null
    private var mPageOnClickLoginAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
    private var mPageOnClickPrivacyListAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private var mPageOnClickUpdateAndroidViewViewOnClickListener: OnClickListenerImpl6? = null
    private var mPageOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    /**
     * Indices in the names match positions in the bindings array that the constructor receives.
     */
    private val mboundView0: ScrollView
    private val mboundView1: LinearLayout
    private val mboundView10: FrameLayout
    private val mboundView11: FrameLayout
    private val mboundView12: FrameLayout
    private val mboundView13: FrameLayout
    private val mboundView2: QMUIRadiusImageView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: LinearLayout
    private val mboundView6: TextView
    private val mboundView7: TextView
    private val mboundView8: QMUIRoundButton
    private val mboundView9: FrameLayout
    /**
     * Runs one binding pass over a snapshot of the dirty bits. Listeners are rebuilt only under
     * 0xa (page or full invalidate). User-derived texts are rebuilt under 0xd (user data, view
     * model or full invalidate). The online-dependent visibility is applied only under 0x8, the
     * full invalidate.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives during the pass therefore sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var pageOnClickPrivacyListAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        val page = mPage
        var pageOnClickFeedbackAndroidViewViewOnClickListener: OnClickListenerImpl5? = null
        var pageOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
        val viewModel = mViewModel
        var pageOnClickLoginAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
        var pageOnClickContactAndroidViewViewOnClickListener: OnClickListenerImpl3? = null
        var pageOnClickAccountSettingAndroidViewViewOnClickListener: OnClickListenerImpl4? =
            null
        var pageOnClickUpdateAndroidViewViewOnClickListener: OnClickListenerImpl6? = null
        if (dirtyFlags and 0xaL != 0L) {
            // With a null page every listener local stays null, so the setDebouncedListener calls
            // below receive null for every row.
            if (page != null) {
                if (mPageOnClickPrivacyListAndroidViewViewOnClickListener.also {
                        pageOnClickPrivacyListAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickPrivacyListAndroidViewViewOnClickListener =
                        OnClickListenerImpl()
                    mPageOnClickPrivacyListAndroidViewViewOnClickListener =
                        pageOnClickPrivacyListAndroidViewViewOnClickListener
                }
                // setValue stores the page and returns the same instance, or null when the page is
                // null.
                pageOnClickPrivacyListAndroidViewViewOnClickListener =
                    pageOnClickPrivacyListAndroidViewViewOnClickListener!!.setValue(page)
                if (mPageOnClickVipAndroidViewViewOnClickListener.also {
                        pageOnClickVipAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickVipAndroidViewViewOnClickListener =
                        OnClickListenerImpl1()
                    mPageOnClickVipAndroidViewViewOnClickListener =
                        pageOnClickVipAndroidViewViewOnClickListener
                }
                pageOnClickVipAndroidViewViewOnClickListener =
                    pageOnClickVipAndroidViewViewOnClickListener!!.setValue(page)
                if (mPageOnClickLoginAndroidViewViewOnClickListener.also {
                        pageOnClickLoginAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickLoginAndroidViewViewOnClickListener =
                        OnClickListenerImpl2()
                    mPageOnClickLoginAndroidViewViewOnClickListener =
                        pageOnClickLoginAndroidViewViewOnClickListener
                }
                pageOnClickLoginAndroidViewViewOnClickListener =
                    pageOnClickLoginAndroidViewViewOnClickListener!!.setValue(page)
                if (mPageOnClickContactAndroidViewViewOnClickListener.also {
                        pageOnClickContactAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickContactAndroidViewViewOnClickListener =
                        OnClickListenerImpl3()
                    mPageOnClickContactAndroidViewViewOnClickListener =
                        pageOnClickContactAndroidViewViewOnClickListener
                }
                pageOnClickContactAndroidViewViewOnClickListener =
                    pageOnClickContactAndroidViewViewOnClickListener!!.setValue(page)
                if (mPageOnClickAccountSettingAndroidViewViewOnClickListener.also {
                        pageOnClickAccountSettingAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickAccountSettingAndroidViewViewOnClickListener =
                        OnClickListenerImpl4()
                    mPageOnClickAccountSettingAndroidViewViewOnClickListener =
                        pageOnClickAccountSettingAndroidViewViewOnClickListener
                }
                pageOnClickAccountSettingAndroidViewViewOnClickListener =
                    pageOnClickAccountSettingAndroidViewViewOnClickListener!!.setValue(
                        page
                    )
                if (mPageOnClickFeedbackAndroidViewViewOnClickListener.also {
                        pageOnClickFeedbackAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickFeedbackAndroidViewViewOnClickListener =
                        OnClickListenerImpl5()
                    mPageOnClickFeedbackAndroidViewViewOnClickListener =
                        pageOnClickFeedbackAndroidViewViewOnClickListener
                }
                pageOnClickFeedbackAndroidViewViewOnClickListener =
                    pageOnClickFeedbackAndroidViewViewOnClickListener!!.setValue(page)
                if (mPageOnClickUpdateAndroidViewViewOnClickListener.also {
                        pageOnClickUpdateAndroidViewViewOnClickListener = it
                    } == null) {
                    pageOnClickUpdateAndroidViewViewOnClickListener =
                        OnClickListenerImpl6()
                    mPageOnClickUpdateAndroidViewViewOnClickListener =
                        pageOnClickUpdateAndroidViewViewOnClickListener
                }
                pageOnClickUpdateAndroidViewViewOnClickListener =
                    pageOnClickUpdateAndroidViewViewOnClickListener!!.setValue(page)
            }
        }
        // These locals keep their defaults when no 0xd bit is dirty; they are only read under that
        // same mask further down.
        var userLiveData: LiveData<out User?>? = null
        var user: User? = null
        var notLoggedIn = false
        var status = false
        var drawableRightNickNameAndroidViewViewDrawableDrawable: Drawable? = null
        var avatarUrl: String? = null
        var versionTitle: String? = null
        var btnVisibility = false
        var vipBtn: String? = null
        var vipBarTitle: String? = null
        if (dirtyFlags and 0xdL != 0L) {
            userLiveData = viewModel?.userLiveData
            // Registers the LiveData as local field 0. Later value changes arrive in onFieldChange
            // with id 0 and set bit 0x1, which leads to another pass.
            updateLiveDataRegistration(0, userLiveData)
            user = userLiveData?.value
            notLoggedIn = user == null
            if (dirtyFlags and 0xdL != 0L) {
                // Marks which later branches apply: 0x40 means logged in, so the nickname is
                // needed, and 0x80 means logged out. For example, starting from 0x8 with a user
                // present gives 0x8 | 0x40 | 0x100 = 0x148.
                dirtyFlags = if (notLoggedIn) {
                    dirtyFlags or 0x80L or 0x200L
                } else {
                    dirtyFlags or 0x40L or 0x100L
                }
            }
            var memberStatus = false
            if (user != null) {
                status = user.mStatus
                avatarUrl = user.avatarUrl
                memberStatus = user.mStatus
            }
            if (dirtyFlags and 0xdL != 0L) {
                // 0x2000 records that the user is a member, so the expiry title is built below.
                // Continuing the example with status true gives 0x148 | 0x20 | 0x2000 | 0x8000 =
                // 0xA168.
                dirtyFlags = if (status) {
                    dirtyFlags or 0x20L or 0x2000L or 0x8000L
                } else {
                    dirtyFlags or 0x10L or 0x1000L or 0x4000L
                }
            }
            if (dirtyFlags and 0xdL != 0L) {
                dirtyFlags = if (memberStatus) {
                    dirtyFlags or 0x800L
                } else {
                    dirtyFlags or 0x400L
                }
            }
            // The right-hand arrow is shown only when logged out; otherwise the drawable stays
            // null and is cleared from the view.
            if (notLoggedIn) {
                drawableRightNickNameAndroidViewViewDrawableDrawable =
                    AppCompatResources.getDrawable(mboundView3.context, R.drawable.ic_arrow_right)
            }
            // With no user, status stays false, so a logged-out user sees the non-member texts.
            vipBarTitle =
                if (status) "您已是会员尊享版" else "升级纯净尊享版享受更多专属特权"
            vipBtn = if (status) "已升级" else "去升级"
            versionTitle = if (memberStatus) "当前为会员尊享版" else "当前为基础版,升级到尊享版"
            // The upgrade button is hidden for members.
            btnVisibility = !status
        }
        var vipTitleBar: String? = null
        var name: String? = null
        var noNickName = false
        // Entered when the user is a member (0x2000) or logged in (0x40). It re-reads the same
        // LiveData so that the user is available to both sub-branches.
        if (dirtyFlags and 0x2040L != 0L) {
            if (viewModel != null) {
                userLiveData = viewModel.userLiveData
            }
            updateLiveDataRegistration(0, userLiveData)
            if (userLiveData != null) {
                user = userLiveData.value
            }
            if (dirtyFlags and 0x2000L != 0L) {
                val expireTime = user?.expireTime
                // The title embeds the first ten characters of the user's expireTime.
                vipTitleBar = "尊享版(" + expireTime?.substring(0, 10) + "到期)"
            }
            if (dirtyFlags and 0x40L != 0L) {
                name = user?.nickName
                noNickName = name == null
                if (dirtyFlags and 0x40L != 0L) {
                    dirtyFlags = if (noNickName) {
                        dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags or 0x10000L
                    }
                }
            }
        }
        // Non-members get a fixed title in place of the expiry title.
        if (dirtyFlags and 0xdL != 0L) {
            if (!status) {
                vipTitleBar = "手机电视投屏助手-尊享版"
            }
        } else {
            vipTitleBar = null
        }
        // Falls back to the user name when no nickname is set
        val userName = if (dirtyFlags and 0x20000L != 0L && user != null) user.username else null
        // When logged in, a missing nickname (bit 0x20000) is replaced by the account's username.
        // For example, nickName null with username present shows the username.
        if (dirtyFlags and 0x40L != 0L) {
            if (noNickName) {
                name = userName
            }
        } else {
            name = null
        }
        // The logged-out prompt overrides any name, because a logged-out pass never reaches the
        // nickname branch.
        if (dirtyFlags and 0xdL != 0L) {
            if (notLoggedIn) {
                name = "立即登录"
            }
        } else {
            name = null
        }
        // Only a full invalidate (0x8) reads AuditChecker.isOnline. Later changes to it are not
        // picked up until invalidateAll runs again.
        if (dirtyFlags and 0x8L != 0L) {
            BindingAdapters.bindShowHideAnimated(
                mboundView1,
                AuditChecker.isOnline,
                null,
                null,
                null
            )
            BindingAdapters.bindShowHideAnimated(
                mboundView11,
                AuditChecker.isOnline,
                null,
                null,
                null
            )
            BindingAdapters.bindShowHideAnimated(
                mboundView5,
                AuditChecker.isOnline,
                null,
                null,
                null
            )
        }
        // Each row gets the listener for its action. The debounced setter receives null when the
        // page is absent.
        if (dirtyFlags and 0xaL != 0L) {
            BindingAdapters.setDebouncedListener(
                mboundView1,
                pageOnClickLoginAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView10,
                pageOnClickPrivacyListAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView11,
                pageOnClickAccountSettingAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView12,
                pageOnClickContactAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView13,
                pageOnClickUpdateAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView5,
                pageOnClickVipAndroidViewViewOnClickListener,
                null
            )
            BindingAdapters.setDebouncedListener(
                mboundView9,
                pageOnClickFeedbackAndroidViewViewOnClickListener,
                null
            )
        }
        // All user-dependent views are written together under the same 0xd mask that computed
        // their values. The default avatar drawable is passed as the fallback when avatarUrl is
        // null.
        if (dirtyFlags and 0xdL != 0L) {
            BindingAdapters.setImageSrcWithFallbacks(
                mboundView2,
                avatarUrl,
                AppCompatResources.getDrawable(mboundView2.context, R.drawable.ic_avatar_default),
                null
            )
            TextViewBindingAdapter.setText(mboundView3, name)
            // Only the end (right) drawable position is used; start, top and bottom are always
            // null.
            mboundView3.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null, drawableRightNickNameAndroidViewViewDrawableDrawable, null
            )
            TextViewBindingAdapter.setText(mboundView4, versionTitle)
            TextViewBindingAdapter.setText(mboundView6, vipTitleBar)
            TextViewBindingAdapter.setText(mboundView7, vipBarTitle)
            TextViewBindingAdapter.setText(mboundView8, vipBtn)
            BindingAdapters.bindShowHideAnimated(mboundView8, btnVisibility, null, null, null)
        }
    }

    /**
     * Sets only 0x8, which covers both the 0xa and 0xd masks, so the next pass rebuilds
     * everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * True while any dirty bit remains set between a setter or change and the next
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Called for the user LiveData. Field id 0 marks the user data dirty (0x1) and returns true so
     * that a rebind is requested; any other id is ignored.
     */
    private fun onChangeViewModelOUser(
        viewModelUser: MutableLiveData<User?>,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Storing the page sets 0x2, so the next pass re-points all cached listeners at it.
     */
    override fun setPage(page: MineFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Setting the view model sets 0x4. The next pass re-registers its userLiveData, replacing the
     * observation of any previous model.
     */
    override fun setViewModel(viewModel: MineViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Only local field 0, the user LiveData, is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelOUser(`object` as MutableLiveData<User?>, fieldId)
            }
        }
        return false
    }

    /**
     * Returns false for an unknown variable id, leaving both the page and the view model
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.page == variableId) {
            setPage((variable as MineFragment?))
        } else if (BR.viewModel == variableId) {
            setViewModel((variable as MineViewModel?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Opens the privacy list screen with a personalized_recommendation extra set to true.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

        /**
         * Relies on setValue having been given a non-null page. A listener is only attached to a
         * view when that is the case.
         */
        override fun onClick(arg0: View) {
            val value = this.value!!
            val launcher = FragmentLauncher(value)
            launcher.putExtra("personalized_recommendation", true)
            launcher.startFragment(PrivacyListFragment::class.java)
        }

    }

    /**
     * Handles the member row. The action wrapped in CheckLoginAction runs immediately when logged
     * in; otherwise it is handed to a login flow.
     */
    class OnClickListenerImpl1 : View.OnClickListener {

        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value = this.value!!
            // The cast requires the page to be an AhzyMineFragment subclass.
            val successCallback = CheckLoginAction(value as AhzyMineFragment<*, *>)
            val context: Context = value.requireContext()
            if (!AhzyManager.isLoggedIn(context)) {
                ToastUtils.show(value, "请登录后使用该功能~")
                val loginContext: Context = value.requireContext()
                val childFragmentManager: FragmentManager = value.childFragmentManager
                // Headless fragment that receives the login activity result
                val fragment = Fragment()
                // The headless fragment is added before registering, and the commit is
                // asynchronous. Registration therefore happens before the fragment is created,
                // which the AndroidX result API requires.
                childFragmentManager.beginTransaction().add(fragment, "loginActivityResultFragment").commit()
                // FragmentResultCallback receives the fragment, its manager and the pending
                // success action, so it can react to the login result.
                val launcher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    FragmentResultCallback(fragment, childFragmentManager, successCallback, null)
                )
                // The login launch waits until the headless fragment reaches CREATED, so the
                // launcher is never used on a fragment that is not yet attached.
                fragment.lifecycleScope.launchWhenCreated(
                    LoginLaunchAction(launcher, loginContext, null, null)
                )
            } else {
                successCallback.invoke()
            }
        }

    }

    /**
     * Handles the header row: starts a login when not logged in and does nothing when already
     * logged in.
     */
    class OnClickListenerImpl2 : View.OnClickListener {

        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value: Fragment = this.value!!
            val context: Context = value.requireContext()
            if (!AhzyManager.isLoggedIn(context)) {
                // Offers three login channels, passed either to a hook or to the login activity.
                val loginTypeList = listOf(LoginChannel.WECHAT, LoginChannel.QQ, LoginChannel.HUAWEI)
                if (loginTypeList.isEmpty()) {
                    throw Exception("loginTypeList must not empty")
                }
                // A registered login provider takes over. Otherwise the built-in login activity is
                // started with request code 1102 and the channel enum names as a string list.
                val loginProvider = AhzyManager.LoginHooks.loginProvider
                if (loginProvider != null) {
                    loginProvider.requestLogin(value, loginTypeList)
                } else {
                    val launcher = FragmentLauncher(value)
                    launcher.requestCode = 1102
                    launcher.putExtra("login_channel_list", loginTypeList.map { it.name })
                    launcher.startActivity(WeChatLoginActivity::class.java, null)
                }
            }
        }
    }

    /**
     * Copies a fixed contact text to the clipboard and confirms it with a toast.
     */
    class OnClickListenerImpl3 : View.OnClickListener {

        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value: Fragment = this.value!!
            val context: Context = value.requireContext()
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val cd =
                ClipData.newPlainText("code", "contact@mail.example")
            manager.setPrimaryClip(cd)
            ToastUtils.show(value, "已复制邮箱地址")
        }
    }

    /**
     * Opens account settings only when a login user exists; otherwise it shows a warning toast.
     */
    class OnClickListenerImpl4 : View.OnClickListener {

        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value: Fragment = this.value!!
            val context: Context = value.requireContext()
            if (AhzyManager.getLoginUser(context) == null) {
                ToastUtils.showWarning(value, "未登录")
            } else {
                FragmentLauncher(value).startFragment(AccountSettingFragment::class.java)
            }
        }

    }

    /**
     * Opens the feedback screen with no extras and no login check.
     */
    class OnClickListenerImpl5 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value = this.value!!
            FragmentLauncher(value).startFragment(FeedbackFragment::class.java)
        }

    }

    /**
     * Starts the update action only when the view model reports an available update. A false or
     * null value shows the up-to-date toast.
     */
    class OnClickListenerImpl6 : View.OnClickListener {

        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl6? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            val value = this.value!!
            // Requires createViewModel to return an AhzyMineViewModel; the page is also cast to
            // AhzyMineFragment below.
            if ((value.createViewModel() as AhzyMineViewModel).hasUpdate.getValue() == true) {
                value.launch(block = CheckUpdateAction(value as AhzyMineFragment<*, *>))
            } else {
                ToastUtils.show(value, "当前已是最新版本")
            }
        }

    }

    /**
     * Static layout metadata, shared by every instance and passed to mapBindings.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the two id-only views to slots 14 and 15 of the bindings array; slots 0 to 13 hold
         * the bound views.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds!!.put(R.id.tvVersion, 14)
            sViewsWithIds.put(R.id.nativeAdView, 15)
        }
    }


    /**
     * Maps 16 views from the root: slots 0 to 13 are bound views and slots 14 and 15 are the
     * id-only views.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root, ViewDataBinding.mapBindings(
            component, root, 16, sIncludes, sViewsWithIds
        )
    )

    /**
     * The superclass receives one observable local field (the user LiveData) plus the native ad
     * view at slot 15 and the version text at slot 14.
     */
    private constructor(
        component: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        component, root, 1, bindings[15] as ATNativeAdView,
        bindings[14] as TextView
    ) {
        // Each view's tag is cleared after it is taken from the bindings array, and setRootTag
        // then attaches this binding to the root.
        mboundView0 = bindings[0] as ScrollView
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView10 = bindings[10] as FrameLayout
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as FrameLayout
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as FrameLayout
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as FrameLayout
        mboundView13.setTag(null)
        mboundView2 = bindings[2] as QMUIRadiusImageView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as QMUIRoundButton
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as FrameLayout
        mboundView9.setTag(null)
        setRootTag(root)
        // Calls invalidateAll last, after all fields are assigned, so the first pass binds every
        // view.
        invalidateAll()
    }
}
