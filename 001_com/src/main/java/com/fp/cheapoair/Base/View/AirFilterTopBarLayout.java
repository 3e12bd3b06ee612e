/*
 * Inflates the flight filter top bar into this LinearLayout, fills its match-result,
 * cheapest-price and clear-filter labels from screen content looked up by key, and lets the host
 * update the result and price texts later. Clicks on clear filter are handled only after
 * setListner is called. It installs a handler that checks, on each click, whether the temporary
 * flight filter params report any filter applied. If so, it asks for confirmation in a dialog and
 * calls the registered IOnClearFilterClicked on Yes. The listener field is read when Yes is
 * pressed, so a later setListner call changes the target.
 */
package com.fp.cheapoair.Base.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class AirFilterTopBarLayout extends LinearLayout {

	// inflated top bar view
	View base_frag_view;
	/**
	 * Read at the moment Yes is pressed in the confirmation dialog; while it is null, confirming
	 * only closes the dialog.
	 */
	IOnClearFilterClicked listner = null;
	Context context;
	/**
	 * Keys resolved once in initializeLayout; every label and dialog string below is read from
	 * hashTable by one of these exact names.
	 */
	String[] content_identifier = new String[] { "flightFilterScreen_textLabel_matchResult",
		"flightFilterScreen_textLabel_clearFilter", "flightFilterScreen_textLabel_cheapestPrice",
		"global_screentitle_cheapoair", "global_alertText_Ok", "global_alertText_Yes", "baseScreen_btntxt_cancel",
		"flightFilterScreen_validate_clearfilter", "flightFilterScreen_validate_clearfilter_apply" };

	Hashtable<String, String> hashTable = null;
	TextView tv_matchResult, tv_cheapestPrice, tv_clearAllFilter;

	public AirFilterTopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeLayout(context);
	}

	public AirFilterTopBarLayout(Context context) {
		super(context);
		initializeLayout(context);
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	/**
	 * Method to initialize layout for screen.
	 * @param context context used to inflate the layout and load screen content
	 */
	private void initializeLayout(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this with attachToRoot true makes the LinearLayout the parent, so the returned
		// view is this layout and findViewById on it searches the inflated children.
		base_frag_view = inflater.inflate(R.layout.base_air_filter_top_bar, this, true);
		// Must run before the setText calls below, which all read their texts from this table.
		hashTable = RetrieveScreenContent.getContent(content_identifier, context);
		this.context = context;
		tv_matchResult = (TextView) base_frag_view.findViewById(R.id.base_air_filter_top_bar_tv_matchResult);
		tv_cheapestPrice = (TextView) base_frag_view.findViewById(R.id.base_air_filter_top_bar_tv_cheapestPrice);
		tv_clearAllFilter = (TextView) base_frag_view.findViewById(R.id.base_air_filter_top_bar_tv_clearFilter);
		tv_matchResult.setText(hashTable.get("flightFilterScreen_textLabel_matchResult"));
		tv_cheapestPrice.setText(hashTable.get("flightFilterScreen_textLabel_cheapestPrice"));
		tv_clearAllFilter.setText(hashTable.get("flightFilterScreen_textLabel_clearFilter"));
	}

	/**
	 * setting the clearfilter clicklistener
	 */
	private void setClearFilterListner() {
		View temp = base_frag_view.findViewById(R.id.base_air_filter_top_bar_tv_clearFilter);
		if (temp != null) {
			temp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Evaluated on every click rather than when the handler is installed, so it
					// reflects the filter state at click time.
					boolean isFilterApplied = FlightFilterService.getInstance().getTempFlightFilterParams()
						.isAnyFilterApplied();
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setInverseBackgroundForced(true);
					alertDialog.setCancelable(true);
					alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
					// check for if any filters are applied
					if (isFilterApplied) {
						alertDialog.setMessage(hashTable.get("flightFilterScreen_validate_clearfilter_apply"));
						alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"),
							new DialogInterface.OnClickListener() {

								// Cancel only closes the dialog and leaves the filters as they
								// are.
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
						alertDialog.setPositiveButton(hashTable.get("global_alertText_Yes"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (listner != null) {
										listner.onClearFilterClicked();
									}
								}
							});
						alertDialog.show();
					}

				}
			});
		}
	}

	/**
	 * Get the clear filter control listener
	 * @return the current listener
	 */
	public IOnClearFilterClicked getListner() {
		return listner;
	}

	/**
	 * set the clear filter control listener
	 * @param listner listener notified when filters are cleared
	 */
	public void setListner(IOnClearFilterClicked listner) {
		this.listner = listner;
		// The click handler is installed here, so clear-filter clicks do nothing until a listener
		// is set; calling again replaces the handler with an equivalent one.
		setClearFilterListner();
	}

	/**
	 * Clearfilter interface to implement to get the event.
	 */
	public interface IOnClearFilterClicked {
		public void onClearFilterClicked();
	}

	public View getTopBarView() {
		return base_frag_view;
	}

	/**
	 * update the cheapest price
	 * @param newPrice price text to show
	 */
	public void updateCheapestPrice(String newPrice) {
		if (newPrice != null) {

			// Looks up the price view by its id on each call, not the tv_cheapestPrice label set
			// in initializeLayout; a null text or a missing view leaves the bar unchanged.
			TextView temp = (TextView) base_frag_view.findViewById(R.id.base_air_filter_top_bar_img_cheapestPrice);
			if (temp != null) {
				temp.setText(newPrice);
			}
		}
	}

	/**
	 * update the matched results
	 * @param newResults matched results text to show
	 */
	public void updateMatchedResults(String newResults) {
		if (newResults != null) {

			TextView temp;
			// Same lookup-per-call pattern as the price update; a null text or missing view
			// changes nothing.
			temp = (TextView) base_frag_view.findViewById(R.id.base_air_filter_top_bar_img_matchResult);
			if (temp != null) {
				temp.setText(newResults);
			}
		}
	}

	/**
	 * Only swaps the background drawable; the clear-filter click handler stays attached in both
	 * states.
	 */
	public void setClearAllImage(boolean enable) {
		if (enable) {
			tv_clearAllFilter.setBackgroundResource(R.drawable.weblink_orange_background);
		} else {
			tv_clearAllFilter.setBackgroundResource(R.drawable.air_flt_flter_clear_button_bg_disabled);
		}
	}

}
