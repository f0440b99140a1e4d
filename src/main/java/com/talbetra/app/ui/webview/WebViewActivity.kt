/*
 * Displays a web page in a WebView under a toolbar, with a status view and pull-to-refresh.
 * sendIntent starts the activity with TITLE and LINK extras. onCreate reads them, configures the
 * WebView and schedules the load. The WebViewClient callbacks move the status view between
 * loading, error and normal, and its listener shows or hides the WebView and stops the refresh
 * spinner.
 */
package com.talbetra.app.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talbetra.app.databinding.ActivityWebViewBinding
import com.talbetra.app.ui.base.BaseActivity
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    private lateinit var binding: ActivityWebViewBinding
    private var title = ""
    private var link = ""

    companion object {
        private const val TAG = "WebViewActivityTAG"

        /**
         * Starts the activity itself and also returns the built intent, so callers must not start
         * it again.
         */
        fun sendIntent(context: Context, title: String, link: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("TITLE", title)
            intent.putExtra("LINK", link)
            context.startActivity(intent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkArguments()
        initToolbar(binding.layoutToolbar, title)
        // Enters the loading state before anything has been requested, covering the one-second
        // delay below.
        binding.uiStatusView.loading()
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        // mixedContentMode exists only from API 21; NEVER_ALLOW stops an HTTPS page from loading
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The load runs one second later on the main thread, so the client assigned below is
        // already in place when the first page starts.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.webView.loadUrl(link)
        }, 1000)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.uiStatusView.loading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload is reported for failed subresources as well, so one failing
                // resource can switch the view to error.
                binding.uiStatusView.error()

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.uiStatusView.normal()
            }
        }
    }

    private fun checkArguments() {
        intent?.let {
            title = it.getStringExtra("TITLE").toString()
            link = it.getStringExtra("LINK").toString()
        }
    }

    override fun listeners() {
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.webView.gone()
            }

            override fun onError() {
                binding.webView.gone()
                // Each settled state stops the spinner that a pull-to-refresh may have started.
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onNormal() {
                binding.webView.visible()
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onEmpty() {
                binding.webView.gone()
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onReload() {
                binding.webView.reload()
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // Passing true also clears disk cache files, so the refresh fetches the page again.
            binding.webView.clearCache(true)
            binding.webView.reload()
        }

        binding.webView.viewTreeObserver.addOnScrollChangedListener {
            // Refresh is enabled only at the very top of the page, so scrolling up inside it isn't
            // taken as a pull.
            binding.swipeRefresh.isEnabled = binding.webView.scrollY == 0
        }
    }


}
