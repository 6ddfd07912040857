/*
 * Base dialog fragment that inflates its view binding with invokeInflate, then calls the
 * subclass's initView. Its dialog can't be cancelled by Back or by an outside touch, and it has no
 * window background. It also serves as a main-thread coroutine scope that is cancelled when the
 * fragment detaches.
 */
package com.bririvik.touping.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import dialogs.DialogKeyListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.launcher.invokeInflate

/**
 * 弹窗
 *
 * @param VB 绑定
 */
abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment()
    , CoroutineScope by MainScope() {

    /**
     * Only set in onCreateView, so subclasses may use it from initView onward but not before.
     */
    lateinit var binding: VB

    /*** 初始化视图 */
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = invokeInflate<VB>(this, inflater, container)
        initView()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        // 点击空白不消失
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Key events go to DialogKeyListener, which gets this fragment.
        dialog.setOnKeyListener(DialogKeyListener(this))

        return dialog
    }


    override fun onDetach() {
        super.onDetach()
        // Cancels the MainScope so coroutines launched from this fragment do not outlive its
        // attachment.
        this.cancel()
    }

    companion object {

        /*** 零flag */
        const val ZERO_FLAG: Int = 0
    }
}
