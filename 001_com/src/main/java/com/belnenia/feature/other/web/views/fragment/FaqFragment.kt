package com.belnenia.feature.other.web.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fp.cheapoair.R

/**
 * An FAQ page shown in the app under its title; links open inside it.
 */
class FaqFragment : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<TextView>(R.id.faq_title).text = arguments.getString(TITLE)
        webView = view.findViewById<WebView>(R.id.faq_web_view).apply {
            webViewClient = WebViewClient()
            loadUrl(arguments.getString(URL).orEmpty())
        }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /**
     * Goes back in the page's own history; false when there is none, so the host closes the FAQ.
     */
    fun onBackPressed(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        fun newInstance(title: String, url: String): FaqFragment = FaqFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(URL, url)
            }
        }
    }
}
