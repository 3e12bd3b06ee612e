package com.belnenia.brandnew.flow.flight.travelers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerConfig
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerModel
import com.belnenia.brandnew.flow.flight.travelers.helper.TravelerRules
import com.belnenia.brandnew.view.TravelersTextInputLayout
import com.fp.cheapoair.R

/**
 * The travellers form: one row per traveller. A row's last name left reports the row as edited;
 * the first check of the whole form moves the focus to the first field in error, in the first
 * traveller in error.
 */
class TravelersAdapter(private val config: TravelerConfig) : RecyclerView.Adapter<TravelerViewHolder>() {

    private var travelers: List<TravelerModel> = emptyList()
    private var hasTravelers = false
    private var onTravelerClick: (Int) -> Unit = {}
    private var onTravelerEdit: (Int) -> Unit = {}

    fun setTravelers(travelers: List<TravelerModel>) {
        this.travelers = travelers
        notifyDataSetChanged()
    }

    /**
     * Whether there are travellers known from earlier to pick from. The rows are bound again only
     * when it changes, as binding writes the rows' models over what was typed since.
     */
    fun setHasTravelers(hasTravelers: Boolean) {
        if (this.hasTravelers == hasTravelers) return
        this.hasTravelers = hasTravelers
        notifyDataSetChanged()
    }

    fun setOnTravelerClick(listener: (Int) -> Unit) {
        onTravelerClick = listener
    }

    fun setOnTravelerEdit(listener: (Int) -> Unit) {
        onTravelerEdit = listener
    }

    /** Travellers come from the search, so the form offers no row of its own to add one. */
    fun setOnAddTraveler(listener: () -> Unit) {
    }

    override fun getItemCount() = travelers.size

    override fun getItemId(position: Int) = travelers[position].index.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelerViewHolder {
        val holder = TravelerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_traveler, parent, false), config)
        // A focus lost while the list lays its rows out again is no edit: the list takes no new rows
        // in the middle of its layout.
        holder.itemView.findViewById<TravelersTextInputLayout>(R.id.lastNameInput).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && holder.adapterPosition != RecyclerView.NO_POSITION && !(parent as RecyclerView).isComputingLayout) {
                onTravelerEdit(holder.adapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TravelerViewHolder, position: Int) {
        val model = travelers[position]
        holder.bindModel(
            model,
            hasTravelers,
            model.validation != null && travelers.firstOrNull { it.validation != null && !TravelerRules.isValid(it.validation) } == model,
            { showTsaRedressInfo(holder) },
            onTravelerClick,
            {}
        )
    }

    private fun showTsaRedressInfo(holder: TravelerViewHolder) {
        AlertDialog.Builder(holder.itemView.context)
            .setMessage(R.string.travelers_tsa_redress_info)
            .setPositiveButton(R.string.GlobalOK, null)
            .show()
    }
}
