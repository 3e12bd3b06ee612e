/*
 * Shows a hotel search in a WebView. onActivityCreated reads the booking criteria from the hosting
 * activity's intent, turns them into a search URL with buildSearchUri, and loads it. As each page
 * starts loading, the WebView client logs an analytics event for it. The client also hides the
 * progress bar and offers each navigated URL to the injected URL handlers before the WebView
 * follows it. A back-press callback tied to the view lifecycle walks the WebView history. It
 * passes back presses to the activity once there is no history or the confirmation page is
 * showing.
 */
package com.belnenia.brandnew.hotelslisting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.common.extensions.setupToolbar
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.common.extension.getValue
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria
import com.belnenia.feature.hotel.search.models.HotelChildInfoDataModel
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.fragment_web.*
import java.util.Calendar

class HotelsListingWebViewFragment : Fragment() {

    /**
     * Both are resolved through the service locator on first use, and that first use happens in
     * onActivityCreated, when requireContext can succeed.
     */
    private val webComponent by lazyProperty { ServiceLocator.from(requireContext()).webComponent }
    private val settings by lazyProperty { ServiceLocator.from(requireContext()).settings }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the fragment's onOptionsItemSelected, and so handleMenuItem, would not be
        // called for menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_web, container, false)
    override fun onOptionsItemSelected(item: MenuItem) = handleMenuItem(item)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // A missing extra, or one of another type, gives null. buildSearchUri then produces a URL
        // carrying only the base path and the label.
        val bookingCriteria = activity.intent?.getSerializableExtra(NavigationMediator.INIT_DATA_KEY) as? HotelBookingCriteria
        val initUrl = buildSearchUri(bookingCriteria).toString()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = false
        setupToolbar(toolbarView, getString(R.string.HotelsLabel))
        toolbarView.setOnMenuItemClickListener { item -> handleMenuItem(item) }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is hidden from 60% progress on, so it can disappear before
                // onPageFinished, which hides it again.
                if (newProgress >= 60) {
                    progressBar?.visibility = View.GONE
                }
            }
        }
        val urlHandlers = webComponent.urlHandlers()
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Starts with a null URL are skipped, so nothing is tracked for them.
                url ?: return
                trackPageView(url)
            }

            override fun onPageFinished(view: WebView, webUrl: String) {
                super.onPageFinished(view, webUrl)

                progressBar?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url == null) return super.shouldOverrideUrlLoading(view, request)
                // Once the fragment is detached, requireActivity would throw, so the URL is left
                // for the WebView to load itself.
                if (!isAdded) return false

                val url = request.url.toString()
                // Handlers are asked in list order, and firstOrNull stops at the first one that
                // returns true, so later handlers never see that URL.
                val handledBy = urlHandlers.firstOrNull { handler -> handler.handle(url, requireActivity()) }

                // Returning true stops the WebView from loading the URL. Otherwise the base class
                // decides.
                return handledBy != null || super.shouldOverrideUrlLoading(view, request)
            }
        }

        webView.loadUrl(initUrl)

        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback disables and removes itself before calling the activity's
                // onBackPressed. Without that, the dispatcher would route the press straight back
                // into this callback instead of the activity's default handling.
                if (webView.url.toString().contains("secure.booking.com/confirmation") || !webView.canGoBack()) {
                    isEnabled = false
                    remove()
                    requireActivity().onBackPressed()
                } else {
                    webView.goBack()
                }
            }
        })
    }

    private fun trackPageView(url: String) {
        when {
            // Matching ignores case, and the when picks only the first matching pattern. Each page
            // start therefore logs at most one event, and reloading a page logs it again.
            url.contains("book.tripsite.example/searchresults", true) -> AnalyticsTracker.track(SearchResultsAnalyticsEvent())
            url.contains("book.tripsite.example/hotel", true) -> AnalyticsTracker.track(HotelPageAnalyticsEvent())
            url.contains("secure.booking.com/book", true) -> AnalyticsTracker.track(BookingAnalyticsEvent())
            url.contains("secure.booking.com/confirmation", true) -> AnalyticsTracker.track(ConfirmationAnalyticsEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun buildSearchUri(bookingCriteria: HotelBookingCriteria?): Uri {
        val initUrl = Uri.Builder().apply {
            scheme("https")
            authority(settings.getValue("HOTELS_WEB_VIEW_BASE_URL", ""))
            appendPath("searchresults.en-us.html")
        }

        // Without search criteria, only the label is added, so the base search page opens
        // unfiltered.
        if (bookingCriteria?.hotelSearchCriteria != null) {
            val hotelApiData = bookingCriteria.hotelSearchCriteria

            // Falls back to the airport code when no location details are set.
            val locationDetails = hotelApiData.locationDetails ?: hotelApiData.airportCode
            initUrl.appendQueryParameter("ss", locationDetails)

            val checkInMonth = hotelApiData.checkInDate.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0. A March date gives 2, and the value appended as
            // checkin_month is "3".
            val checkInDay = hotelApiData.checkInDate.get(Calendar.MONTH) + 1
            val checkInYear = hotelApiData.checkInDate.get(Calendar.DAY_OF_MONTH)

            val checkOutMonth = hotelApiData.checkOutDate.get(Calendar.YEAR)
            val checkOutDay = hotelApiData.checkOutDate.get(Calendar.MONTH) + 1
            val checkOutYear = hotelApiData.checkOutDate.get(Calendar.DAY_OF_MONTH)

            initUrl.apply {
                appendQueryParameter("checkin_month", checkInDay.toString())
                appendQueryParameter("checkin_monthday", checkInYear.toString())
                appendQueryParameter("checkin_year", checkInMonth.toString())

                appendQueryParameter("checkout_month", checkOutDay.toString())
                appendQueryParameter("checkout_monthday", checkOutYear.toString())
                appendQueryParameter("checkout_year", checkOutMonth.toString())
            }

            // Room counts are totalled across all rooms. For example, two rooms, one with 2 adults
            // and a child aged 5 and one with 1 adult, give group_adults=3, group_children=1,
            // no_rooms=2 and age=5.
            val numberOfRooms = hotelApiData.hotelRoomInformationList.size
            val numberOfAdults = hotelApiData.hotelRoomInformationList.map(HotelRoomInfoDataModel::getNumberOfAdult).sum()
            val childrensAges = ArrayList<HotelChildInfoDataModel>().apply {
                hotelApiData.hotelRoomInformationList.forEach { addAll(it.childAgeArrayList.orEmpty()) }
            }

            initUrl.apply {
                appendQueryParameter("group_adults", numberOfAdults.toString())
                appendQueryParameter("group_children", childrensAges.size.toString())
                appendQueryParameter("no_rooms", numberOfRooms.toString())
                // Each child adds its own repeated "age" parameter, in room order.
                childrensAges.forEach {
                    appendQueryParameter("age", it.age.toString())
                }
            }

            // The same label is appended in both branches, so every search URL carries it.
            initUrl.appendQueryParameter("label", "ANDROID_APP")
        } else {
            initUrl.appendQueryParameter("label", "ANDROID_APP")
        }

        return initUrl.build()
    }
}
