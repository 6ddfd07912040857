/*
 * Generic web screen opened through start, which packs url, title and display flags into fragment
 * arguments. onViewCreated reads them back to set the title and load the URL or, if there is none,
 * inline HTML. The progress callback lives in the companion, so it is shared by every instance and
 * outlives any one of them.
 */
package com.welsalia.common.module.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.launcher.FragmentLauncher
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.databinding.AhzyFragmentWebPageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 网页页：显示参数 url 的网页，或参数 html 的内容；标题为参数 title
 */
class WebPageFragment : BaseVMFragment<AhzyFragmentWebPageBinding, WebPageViewModel>() {

    /** 网页进度与同意的回调 */
    interface PageCallback {
        fun onProgress(progress: Int)
        fun onAgree()
    }

    private val viewModelLazy: Lazy<WebPageViewModel> = viewModel()

    override fun createViewModel(): WebPageViewModel = viewModelLazy.value

    /**
     * A missing bundle or key leaves the toolbar shown; only an explicit false hides it.
     */
    override fun shouldShowToolbar(): Boolean = arguments?.getBoolean("need_toolbar", true) ?: true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        topBar?.setTitle(args?.getString("title"))
        val webView = binding.webView
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                callback?.onProgress(newProgress)
            }
        }
        val url = args?.getString("url")
        val html = args?.getString("html")
        // url wins when both are present, and with neither the WebView stays blank; loadData
        // renders html itself, so a string like "<p>hi</p>" shows directly.
        if (url != null) webView.loadUrl(url) else if (html != null) webView.loadData(html, "text/html", "UTF-8")
    }

    companion object {
        @JvmStatic
        var callback: PageCallback? = null

        @JvmStatic
        fun start(
            any: Any,
            url: String,
            title: String?,
            needClose: Boolean = false,
            closeColor: Int? = null,
            needToolbar: Boolean = true,
            needStatusBar: Boolean = true
        ) {
            // Arguments are passed as alternating key and value pairs, and each key here is one
            // that onViewCreated or shouldShowToolbar reads back.
            FragmentLauncher(any).putArgs(
                "url", url, "title", title, "need_close", needClose,
                "need_toolbar", needToolbar, "need_status_bar", needStatusBar
            ).startFragment(WebPageFragment::class.java)
        }
    }
}
