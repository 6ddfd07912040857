package com.welsalia.common.module.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.launcher.FragmentLauncher

/**
 * 网页页：显示参数 url 的网页，或参数 html 的内容
 */
class WebPageFragment : Fragment() {

    /** 网页进度与同意的回调 */
    interface PageCallback {
        fun onProgress(progress: Int)
        fun onAgree()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        val args = arguments
        val url = args?.getString("url")
        val html = args?.getString("html")
        if (url != null) webView.loadUrl(url) else if (html != null) webView.loadData(html, "text/html", "UTF-8")
        return webView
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
            FragmentLauncher(any).putArgs(
                "url", url, "title", title, "need_close", needClose,
                "need_toolbar", needToolbar, "need_status_bar", needStatusBar
            ).startFragment(WebPageFragment::class.java)
        }
    }
}
