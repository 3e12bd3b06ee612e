/*
 * Shows a web page in a WebView under a toolbar, taking its title, page type and URL from the host
 * activity's intent. In onActivityCreated it reads those extras, resolves the URL from the page
 * type when one is given, configures the WebView and loads the page. Link clicks are first offered
 * to the injected URL handlers. Downloads are reloaded into the same view. The back button walks
 * the WebView history before falling back to the activity.
 */
package com.belnenia.brandnew.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.app.di.component.WebComponent
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.common.extensions.setupToolbar
import com.belnenia.feature.other.language.models.LanguageConfiguration
import com.belnenia.logger.Logger
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.fragment_web.view.*

class WebFragment : Fragment() {

    private var title: String = ""
    // Resolved lazily, since requireContext only works once the fragment is attached.
    private val webComponent: WebComponent by lazy {
        ServiceLocator.from(requireContext()).webComponent
    }
    private var url: String? = null
    private var webType: WebType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so that onOptionsItemSelected is called for this fragment's menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webType = requireActivity().intent?.getSerializableExtra("web_enum_key") as? WebType
        url = requireActivity().intent?.getStringExtra("web_url_key")
        title = requireActivity().intent?.getStringExtra("title_key") ?: ""

        requireView().toolbarView?.let {toolbar ->
            setupToolbar(toolbar, title)
            toolbar.setOnMenuItemClickListener { item ->
                handleMenuItem(item)
            }
        }

        // At least one URL source is required. When both are given, the type wins, because its
        // resolved URL overwrites the url extra.
        if (url == null && webType == null) {
            throw NullPointerException("Url or type should not be null")
        } else {
            webType?.let {
                url = WebUrlResolver.resolve(this, it, LanguageConfiguration.getLanguage())
            }
        }

        with(requireView()) {
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = false

            val handlers = webComponent.urlHandlers()

            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning true stops the WebView from loading the link. The any call stops
                    // at the first handler that claims the URL, so later handlers never see it.
                    return if (request.url==null) super.shouldOverrideUrlLoading(view,
                                                                                 request) else if (
                        handlers.any {
                            it.handle(request.url.toString(), requireActivity())
                        }
                    ) true else super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView, webUrl: String) {
                    super.onPageFinished(view, webUrl)

                    val pageTitle = view.title ?: return
                    // Matches only titles with no dot, so a title like "Baggage Fees" is shown
                    // while one like "page.html" is ignored.
                    val pattern = Regex("^([^.]+)$")

                    if (pattern.containsMatchIn(pageTitle)) {
                        webUrl?.let {
                            // Here url is the fragment's field, so only pages reached after the
                            // first one retitle the toolbar. The starting page keeps the title
                            // passed in the intent.
                            if (it != url) {
                                view.findViewById<View>(R.id.toolbarTitleLabel)?.let { view ->
                                    (view as? TextView)?.text = pageTitle
                                }
                            }
                        }
                    }
                }
            }

            webView.setDownloadListener(object : DownloadListener {
                override fun onDownloadStart(
                    url: String?,
                    userAgent: String?,
                    contentDisposition: String?,
                    mimetype: String?,
                    contentLength: Long
                ) {
                    try {
                        // PDF links are opened through an embedded online document viewer instead
                        // of being loaded directly. The url here is the download's parameter, not
                        // the fragment's field.
                        if (url?.contains(".pdf") == true) {
                            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
                        } else {
                            webView.loadUrl(url)
                        }
                    } catch (ex: Exception) {
                        // Load failures are logged rather than allowed to escape the listener.
                        Logger.logException(ex)
                    }
                }
            })

            webView.loadUrl(url)

            // Tied to the view lifecycle, so the callback goes away along with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            // Disabling and removing the callback first keeps the activity's
                            // onBackPressed from dispatching back into this same callback.
                            isEnabled = false
                            remove()
                            requireActivity().onBackPressed()
                        }
                    }
                })
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
