/*
 * Sets up the main screen: binds the layout to this activity and its Koin view model, builds the
 * fragment tab host once, and then shows either the VIP welcome dialog or an interstitial ad,
 * depending on the operation switches in AuditChecker. The VIP dialog can also appear later. A
 * permission result with request code 96 sets showVipTips, and the next onResume uses that flag
 * and clears it. start() opens this activity through FragmentLauncher from any caller.
 */
package com.bririvik.touping.module.main

import ads.InterstitialAdHelper
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TabWidget
import androidx.core.view.children
import app.download.AuditChecker
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.welsalia.common.module.main.AhzyMainActivity
import com.bririvik.touping.R
import com.bririvik.touping.databinding.ActivityMainBinding
import com.bririvik.touping.databinding.DialogWelcomeVipBackBinding
import com.bririvik.touping.module.main.device.DeviceFragment
import dialogkit.bindDialog
import app.dialogs.DialogCloseListener
import app.launcher.FragmentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ActionWrapper
import app.dialogs.DialogDismissListener
import ui.MainTabs
import ui.NoOpAction
import util.DensityUtils

class MainActivity : AhzyMainActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Shared with the base class through obtainViewModel, so the binding and the base class use
     * one instance.
     */
    private val viewModel: MainViewModel by viewModel()

    /**
     * Stays null until the first initView builds the tabs; after that it holds the configured
     * MainTabs.
     */
    var tabHelper: MainTabs? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        mViewBinding.viewModel = viewModel
        // The tab setup runs only while tabHelper is null, so repeated initView calls never add
        // the same tabs twice.
        tabHelper ?: run {
            val tabs = MainTabs(mViewBinding.tabhost, supportFragmentManager, this)
            val host = tabs.mTabHost
            host.setup(host.context, tabs.mFragmentManager, tabs.tabContainerId)
            for (i in tabs.tabClasses.indices) {
                // Picks the indicator in order: title only, then icon only, then both. For
                // example, with both arrays present, the third branch overrides the first two.
                var indicator: View? = if (tabs.tabTitles != null) tabs.createTabView(tabs.tabTitles!![i], null) else null
                if (tabs.tabIcons != null) {
                    indicator = tabs.createTabView(null, tabs.tabIcons!![i])
                }
                if (tabs.tabTitles != null && tabs.tabIcons != null) {
                    indicator = tabs.createTabView(tabs.tabTitles!![i], tabs.tabIcons!![i])
                }
                val tabSpec = tabs.mTabHost.newTabSpec(i.toString()).setIndicator(indicator)
                val tabHost = tabs.mTabHost
                val clss = tabs.tabClasses[i]
                // Registers the tab, detaching a fragment that is already attached under the same tag
                tabSpec.setContent(StableFragmentTabHost.EmptyTabFactory(tabHost.mContext))
                val tag = tabSpec.tag
                val info = StableFragmentTabHost.TabInfo(tag, clss, null)
                // Once the host is attached, a fragment that is already attached under the tab's
                // tag has its arguments cleared and is detached before the tab is re-registered.
                if (tabHost.mAttached) {
                    info.fragment = tabHost.mFragmentManager?.findFragmentByTag(tag)
                    if (info.fragment != null && !info.fragment!!.isDetached) {
                        val transaction = tabHost.mFragmentManager!!.beginTransaction()
                        info.fragment!!.arguments = null
                        transaction.detach(info.fragment!!)
                        transaction.commit()
                    }
                }
                tabHost.mTabs!!.add(info)
                tabHost.addTab(tabSpec)
            }
            tabs.mTabHost.tabWidget.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            tabs.mTabHost.setOnTabChangedListener(tabs.tabChangeListener)
            tabs.mTabHost.currentTab = tabs.initialTab
            if (!tabs.tabIcons.isNullOrEmpty()) {
                tabs.updateTabIcon(tabs.initialTab, true)
            }
            // Set only after the tabs, the change listener and the initial tab are all in place.
            tabs.mTabHost.mSetupFinished = true
            tabHelper = tabs
            mViewBinding.apply {
                val verticalPadding = DensityUtils.dp2px(this@MainActivity, 16)
                val sidePadding = DensityUtils.dp2px(this@MainActivity, 40)
                // Needs at least two tab views, or indexing [1] throws. The first tab gets 16dp
                // top and bottom and 40dp on the right; the second gets 40dp on the left.
                val tabChildren = mViewBinding.tabhost.children.last().findViewById<TabWidget>(android.R.id.tabs).children.toList()
                tabChildren[0].setPadding(0, verticalPadding, sidePadding, verticalPadding)
                tabChildren[1].setPadding(sidePadding, verticalPadding, 0, verticalPadding)
            }
        }

        // With the interstitial switch off, the VIP dialog is offered instead. With it on, the ad
        // is shown with a 5000 ms timeout and a no-op success action.
        if (!AuditChecker.isOperationEnabled("interstitial_ad")) {
            showVipTipsDialog()
        } else {
            val successAction: () -> Unit = ActionWrapper(NoOpAction)
            val actionSwitcher = "interstitial_ad"
            val timeout = 5000L
            // Runs the success action directly when the switch is off, otherwise shows the interstitial
            if (!AuditChecker.isOperationEnabled(actionSwitcher)) {
                successAction.invoke()
            } else {
                InterstitialAdHelper.showInterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID", null, null, null, timeout, null, successAction)
            }
        }

        resources.getStringArray(R.array.zhxs_01)
        resources.getStringArray(R.array.zhxs_02)
    }

    /**
     * Returns the same Koin-provided instance that the binding uses.
     */
    override fun obtainViewModel(): MainViewModel = viewModel

    override fun placementId(): String = "YOUR_INTERSTITIAL_PLACEMENT_ID"
    override fun secondaryPlacementId(): String? = "YOUR_SECONDARY_PLACEMENT_ID"

    fun onClickGotoConnect(view: View) {
        DeviceFragment.start(this, null)
    }

    /**
     * Set in onRequestPermissionsResult and read in onResume, so the dialog waits until the
     * activity has resumed after the permission prompt.
     */
    var showVipTips = false
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 96) {
            showVipTips = AuditChecker.isOperationEnabled("launch_vip_tips_dialog")
        }
    }

    override fun onResume() {
        super.onResume()
        if (showVipTips) {
            // Cleared before the dialog is shown, so each permission result shows the dialog at
            // most once.
            showVipTips = false
            showVipTipsDialog()
        }
    }

    fun showVipTipsDialog() {
        // Checked again here because this method is also reached from onResume and from initView.
        if (!AuditChecker.isOperationEnabled("launch_vip_tips_dialog")) return
        bindDialog<DialogWelcomeVipBackBinding> {
            layoutId = R.layout.dialog_welcome_vip_back
            setDialogCancelable(false)
            setTouchOutside(false)
            setAction { dialogWelcomeVipBackBinding: DialogWelcomeVipBackBinding, dialog: Dialog ->
                dialogWelcomeVipBackBinding.onClickBack = DialogDismissListener(dialog, 0)
                dialogWelcomeVipBackBinding.onClickGotoVip = DialogCloseListener(dialog, this@MainActivity, 1)
            }
        }.show(this)
    }

    companion object {
        @JvmStatic
        fun start(any: Any) {
            FragmentLauncher(any).apply {
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                // finishes the activities above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.startActivity(MainActivity::class.java, null)
        }
    }
}
