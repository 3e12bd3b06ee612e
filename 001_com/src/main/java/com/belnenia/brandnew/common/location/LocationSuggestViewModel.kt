package com.belnenia.brandnew.common.location

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.common.location.entity.LocationConfig
import com.belnenia.brandnew.common.location.navigation.LocationSuggestArguments
import com.belnenia.di.component.AppComponent
import com.belnenia.feature.other.other.model.location.LocationSearchModel
import com.belnenia.feature.other.portal.models.PortalManager
import com.fp.cheapoair.R
import fb.belnenia.domain.portal.BaseServiceURLType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import kotlin.concurrent.thread

sealed class LocationSuggestState
/** The place picked is the trip's other end. */
object NoAction : LocationSuggestState()
class LocationSelected(val location: LocationSearchModel) : LocationSuggestState()

/**
 * Places matching what is typed, from the location suggestion service; the answer to the latest
 * query only is shown.
 */
class LocationSuggestViewModel(private val config: LocationConfig?, private val httpClient: OkHttpClient) : ViewModel() {

    val locations: LiveData<List<LocationSearchModel>> = MutableLiveData(emptyList())
    val state: LiveData<LocationSuggestState> = MutableLiveData()

    @Volatile
    private var latestQuery = ""

    fun search(query: String) {
        latestQuery = query.trim()
        val typed = latestQuery
        if (typed.length < MIN_QUERY_LENGTH) {
            (locations as MutableLiveData).value = emptyList()
            return
        }
        thread {
            val found = runCatching { fetch(typed) }.getOrDefault(emptyList())
            if (typed == latestQuery) (locations as MutableLiveData).postValue(found)
        }
    }

    fun onLocationSelected(location: LocationSearchModel) {
        (state as MutableLiveData).value =
            if (location.code != null && location.code.equals(config?.otherEndCode, true)) NoAction else LocationSelected(location)
    }

    private fun fetch(query: String): List<LocationSearchModel> {
        val url = Uri.parse(PortalManager.getInstance().currentPortal.getServiceUrl(BaseServiceURLType.SERVICE_URL_LOCATION_AUTO_SUGGEST))
            .buildUpon().appendQueryParameter("q", query).build().toString()
        httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val locations = JSONObject(response.body!!.string()).optJSONArray("locations") ?: return emptyList()
            return (0 until locations.length()).map { i ->
                val json = locations.getJSONObject(i)
                LocationSearchModel().apply {
                    code = json.optString("code")
                    name = json.optString("name")
                    setCity(json.optString("city"))
                    detail = json.optString("name") + ", " + json.optString("city")
                    setLocationId(json.optString("id"))
                }
            }
        }
    }

    companion object {
        private const val MIN_QUERY_LENGTH = 2
    }
}

object LocationViewModelFactory {
    fun createFactory(arguments: Bundle?, appComponent: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LocationSuggestViewModel(LocationSuggestArguments.configOf(arguments), appComponent.httpClient) as T
    }
}

class LocationItemViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

/**
 * One row per suggested place: its code, name and city.
 */
class LocationSuggestAdapter(private val onClick: (LocationSearchModel) -> Unit) : RecyclerView.Adapter<LocationItemViewHolder>() {

    private var items: List<LocationSearchModel> = emptyList()

    fun setItems(items: List<LocationSearchModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LocationItemViewHolder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = parent.resources.getDimensionPixelSize(R.dimen.margin_8dp)
        setPadding(padding * 2, padding * 2, padding * 2, padding * 2)
    })

    override fun onBindViewHolder(holder: LocationItemViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = "${item.code} - ${item.name}, ${item.city}"
        holder.label.setOnClickListener { onClick(item) }
    }
}
