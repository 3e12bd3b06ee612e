/*
 * Lists a car rental's taxes and fees, each with a description, a dollar amount and an
 * included-in-rate mark. The data comes from either booking criteria or a booked car's
 * information. onCreate picks the source by the type of the "INIT_DATA" extra. Criteria supply a
 * ready view model, while booked-car data is converted entry by entry in buildViewModelFromBooked.
 * addTaxRows then inflates one row per usable entry into a container; when none qualify, a
 * non-cancelable alert appears whose OK button closes the screen. The header labels are set in
 * onStart, each time the screen becomes visible.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarTaxAndFeeDetailModel;
import com.belnenia.feature.car.details.models.CarTaxDetailScreenViewModel;
import com.belnenia.feature.car.details.models.VehicleTaxAndFeeDetailVO;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class CarTaxDetailActivity extends BaseActivity {

	private TextView amountLabel;

	private LinearLayout taxListContainer;

	/**
	 * Built from whichever source onCreate finds; addTaxRows reads its list of tax and fee models.
	 */
	private CarTaxDetailScreenViewModel taxDetailViewModel;

	/**
	 * Only one of this and bookedCarInfo is set, chosen by the runtime type of the INIT_DATA
	 * extra.
	 */
	private CarBookingCriteria bookingCriteria;

	private BookedCarInformationModel bookedCarInfo;

	private TextView taxInfoText;

	private TextView chargeTypeLabel;

	private TextView includedLabel;

	/**
	 * Set by addTaxRows once at least one row has been added; it decides whether the no-taxes
	 * alert is shown.
	 */
	private boolean hasTaxRows = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.car_tax_details_screen);
		// The layout is the older app's screen too: its bar stays hidden under this screen's toolbar.
		findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);

		Bundle receivedBundle = getIntent().getExtras();

		// An extra of any other type leaves both sources null, so no view model is built.
		if (receivedBundle.get("INIT_DATA") instanceof CarBookingCriteria) {
			bookingCriteria = (CarBookingCriteria)receivedBundle.get("INIT_DATA");
		} else if (receivedBundle.get("INIT_DATA") instanceof BookedCarInformationModel) {
			bookedCarInfo = (BookedCarInformationModel)receivedBundle.get("INIT_DATA");
		}

		if (bookingCriteria != null) {
			taxDetailViewModel = bookingCriteria.getCarDetailViewModel().getTaxAndFeeDetailViewModel();
		} else if (bookedCarInfo != null){
			taxDetailViewModel = buildViewModelFromBooked();
		}

		if (taxDetailViewModel == null) {
			finish();
		}

		taxListContainer = (LinearLayout)findViewById(R.id.car_policy_ll_main);

		taxInfoText = (TextView)findViewById(R.id.car_tax_details_info);
		chargeTypeLabel = (TextView)findViewById(R.id.car_tax_details_label_chargestype);
		amountLabel = (TextView)findViewById(R.id.car_tax_details_type_amount);
		includedLabel = (TextView)findViewById(R.id.car_tax_details_type_included);
		// Rows must be added before hasTaxRows is read, because the alert check depends on the
		// flag that addTaxRows sets.
		addTaxRows();
		if (!hasTaxRows) {
			AlertDialog.Builder taxAlertBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			taxAlertBuilder.setInverseBackgroundForced(true);
			// Back presses and outside taps cannot dismiss the alert, so OK is the only way out,
			// and OK also finishes the activity.
			taxAlertBuilder.setCancelable(false);
			taxAlertBuilder.setTitle(getString(R.string.carTaxDetailScreen_dilaogTitle_taxSurcharge));
			taxAlertBuilder.setMessage(getString(R.string.carTaxDetailScreen_alertMsg_taxSurcharge));
			taxAlertBuilder.setNegativeButton(getString(R.string.GlobalOk), (dialog, which) -> {
						dialog.dismiss();
						finish();
					}
			);
			taxAlertBuilder.show();
		}
	}

	private CarTaxDetailScreenViewModel buildViewModelFromBooked() {
		// A missing container or array gives an empty list, which adds no rows and leads to the
		// no-taxes alert.
		ArrayList<CarTaxAndFeeDetailModel> taxAndFeeDetailModels = new ArrayList<CarTaxAndFeeDetailModel>();
		if (bookedCarInfo.getTaxesAndFeeDetailsVO() != null
						&& bookedCarInfo.getTaxesAndFeeDetailsVO().getVehicleTaxAndFeeDetailVOArray() != null) {
			for (VehicleTaxAndFeeDetailVO taxAndFeeDetailVO : bookedCarInfo.getTaxesAndFeeDetailsVO().getVehicleTaxAndFeeDetailVOArray()) {
				CarTaxAndFeeDetailModel taxAndFeeDetailModel = new CarTaxAndFeeDetailModel();
				taxAndFeeDetailModel.setAmount(taxAndFeeDetailVO.getAmount());
				taxAndFeeDetailModel.setDescription(taxAndFeeDetailVO.getDescription());
				taxAndFeeDetailModel.setIncludedInRate(taxAndFeeDetailVO.getIsIncludedInRate());
				taxAndFeeDetailModels.add(taxAndFeeDetailModel);
			}
		}

		CarTaxDetailScreenViewModel screenViewModel = new CarTaxDetailScreenViewModel();
		screenViewModel.setCarTaxAndFeeDetailModelList(taxAndFeeDetailModels);
		return screenViewModel;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, after onCreate has bound the four label views.
		bindLabels();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void addTaxRows() {

		TextView typeNameText, amountValueText;
		ImageView includedIcon;
		LayoutInflater inflater = LayoutInflater.from(this);
		View vi = null;

		int validRowCount = 0;

		if (taxDetailViewModel != null) {

			final ArrayList<CarTaxAndFeeDetailModel> carTaxModel = taxDetailViewModel.getCarTaxAndFeeDetailModelList();

			if (carTaxModel != null && carTaxModel.size() > 0) {
				for(int i = 0; i < carTaxModel.size(); i++) {
					// Entries with a null or empty description or amount are skipped and do not
					// count toward validRowCount.
					if (carTaxModel.get(i).getDescription() != null && carTaxModel.get(i).getDescription().length() > 0
									&& carTaxModel.get(i).getAmount() != null && carTaxModel.get(i).getAmount().length() > 0) {
						// The row is inflated without a parent and attached to the container by
						// addView below.
						vi = inflater.inflate(R.layout.car_tax_detail_list_item, null);

						typeNameText = (TextView)vi.findViewById(R.id.car_tax_details_type);
						amountValueText = (TextView)vi.findViewById(R.id.car_tax_details_type_amount);
						includedIcon = (ImageView)vi.findViewById(R.id.car_tax_details_type_included);

						typeNameText.setText(DateUtils.formatLabel(carTaxModel.get(i).getDescription()));
						// The amount string is parsed as a float and shown with two decimals after
						// a dollar sign, so "12.5" becomes "$12.50".
						amountValueText.setText("$" + formatAmount(Float.parseFloat(carTaxModel.get(i).getAmount())));

						// Only the text "false", in any letter case, hides the included icon; any
						// other value leaves it visible. INVISIBLE keeps the icon's space in the
						// row.
						if (carTaxModel.get(i).isIncludedInRate().equalsIgnoreCase("false")) {
							includedIcon.setVisibility(View.INVISIBLE);
						}
						taxListContainer.addView(vi);

						validRowCount++;
					}
				}
			}
		}

		if (validRowCount > 0) {
			hasTaxRows = true;
		}
	}

	/**
	 * String.format uses the default locale here, so the decimal separator follows the device's
	 * locale.
	 */
	private String formatAmount(float amount) {
		return String.format("%.2f", amount);
	}

	void bindLabels() {
		taxInfoText.setText(getString(R.string.carTaxDetailScreen_txtLabel_taxDetailinfo));
		chargeTypeLabel.setText(getString(R.string.carTaxDetailScreen_txtLabel_chargeType));
		amountLabel.setText(getString(R.string.carTaxDetailScreen_txtLabel_amountType));
		includedLabel.setText(getString(R.string.carTaxDetailScreen_txtLabel_included));
	}

	@Override
	protected void registerMediator() {
		super.registerMediator();
		ActivityNavigator.register(this);
	}

	@Override
	protected void onMenuItemSelected(MenuItem item) {
		SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
	}
}
