/*
 * Displays the boarding pass list. The view model is built lazily from the BoardingPassInfoModel
 * in the host activity's intent. onViewCreated sets up the toolbar and layout manager before
 * onActivityCreated starts observing the view model's items. Observing with viewLifecycleOwner
 * stops updates once the view is destroyed.
 */
package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.fp.cheapoair.R

import com.belnenia.common.extensions.setupToolbar

import kotlinx.android.synthetic.main.boarding_pass_info_fragment.*

class BoardingPassInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.boarding_pass_info_fragment, group, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emitted list replaces the adapter with a new one instead of updating the existing
        // adapter.
        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            boardingRecyclerView.adapter = BoardingPassInfoAdapter(items)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbarView, getString(R.string.boarding_pass))
        boardingRecyclerView.layoutManager = LinearLayoutManager(view.context)
    }

    private val viewModel by lazy {
        // If the extra is missing, the null result cannot be cast to the non-null model type, so
        // this line throws.
        val boardingInfo = requireActivity().intent.getParcelableExtra<Parcelable>("KEY_BOARDING_PASS_INFO") as BoardingPassInfoModel
        ViewModelProviders.of(this, BoardingPassInfoViewModelFactory.create(boardingInfo)).get(BoardingPassInfoViewModel::class.java)
    }
}
