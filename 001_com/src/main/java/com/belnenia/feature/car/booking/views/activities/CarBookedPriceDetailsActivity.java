/*
 * Shows the price breakdown of a car rental that is already booked. The booking model comes from
 * saved state or from the launching intent. buildRateViewModel turns its string amounts and
 * rate-breakup entries into a CarRateViewModel of floats, counts and labels, and applyRateCharges
 * prices each rental period. bindPriceDetails copies that model onto the price-detail layout and
 * calls updateTotalPrice to work out the reservation total before showing it. Click handlers open
 * the tax, car-policy and rental-notice screens, and the booking model is saved to the bundle so a
 * recreated screen rebuilds the same figures.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.views.customviews.CarPriceDetailCellLayout;
import com.belnenia.feature.car.details.models.CarPolicyScreenViewModel;
import com.belnenia.feature.car.details.models.CarRateMileageBreakUpDataModel;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.car.details.models.RateOrMileageBreakupVO;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * Holds the booking model and the rate model built from it as fields. onCreate sets both before
 * any binding or click handler reads them, and the price layout is the only view that shows the
 * figures.
 */
public class CarBookedPriceDetailsActivity extends BaseActivity {

	/**
	 * Found in onCreate. Every figure on the screen is written through its setters, and its taxes
	 * label also serves as the tax-details button.
	 */
	private CarPriceDetailCellLayout priceDetailsLayout;

	/**
	 * The policy link is visible only when the booking has policy information. The notice link is
	 * always clickable.
	 */
	private TextView carPolicyTextView, rentalNoticeTextView;

	/**
	 * Built once by buildRateViewModel in onCreate, read by bindPriceDetails, and changed in place
	 * by updateTotalPrice.
	 */
	private CarRateViewModel rateViewModel;

	/**
	 * onCreate replaces this empty instance before it is used. onSaveInstanceState stores this
	 * model rather than the derived figures.
	 */
	private BookedCarInformationModel bookedCarInformation = new BookedCarInformationModel();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The views looked up below come from this layout, so it must be set before the
		// findViewById calls.
		super.onCreateWithLayout(savedInstanceState, R.layout.car_booking_car_price_summary_screen);
		// Saved state takes priority over the intent, and the two use different keys. "outState"
		// matches onSaveInstanceState, while "INIT_DATA" must be in the launching intent's extras.
		if (savedInstanceState != null) {
			bookedCarInformation = (BookedCarInformationModel) savedInstanceState.getSerializable("outState");
		} else {
			Bundle inputData = getIntent().getExtras();
			bookedCarInformation = (BookedCarInformationModel) inputData.getSerializable("INIT_DATA");
		}

		priceDetailsLayout = findViewById(R.id.car_details_price_layout);
		rentalNoticeTextView = findViewById(R.id.car_prc_tv_rental_notice);
		carPolicyTextView = findViewById(R.id.car_prc_tv_car_policy);

		// These two controls are hidden whatever the booking data is, and this happens before the
		// model is handed to the layout.
		priceDetailsLayout.getTvPromoCode().setVisibility(View.GONE);
		priceDetailsLayout.getTvChangeCurrency().setVisibility(View.GONE);
		priceDetailsLayout.setBookedCarInformationModel(bookedCarInformation);

		// Order matters: bindPriceDetails and the total calculation read the rateViewModel field,
		// so it must be built first. The listeners read only the booking model, which is already
		// set.
		rateViewModel = buildRateViewModel();
		bindPriceDetails();
		setupClickListeners();
	}

	/**
	 * Each row is set only when its value passes a check, so an unset row keeps whatever the
	 * layout shows by default. For opaque fares the optional rows are hidden and the rate
	 * description, taxes and drop-off charge are skipped entirely.
	 */
	private void bindPriceDetails() {
		// A zero or negative estimated total leaves the subtotal unset, and so does one that
		// failed to parse and was set to 0.
		if (rateViewModel.getEstimatedTotal() > 0) {
			priceDetailsLayout.setTextInSubTotalTextview(rateViewModel.getEstimatedTotal());
		}

		// buildRateViewModel has already negated the discount, so a parsed "20" arrives here as
		// -20.
		priceDetailsLayout.setTotalDiscount(rateViewModel.getTotalDiscount(), true);

		if (rateViewModel.isOpaqueFair()) {
			priceDetailsLayout.hideOptionalRows();
		} else {
			priceDetailsLayout.setDescriptionText(rateViewModel.getDescriptionText());
			priceDetailsLayout.setDescriptionTextAmount(rateViewModel.getDescriptionAmount());
			// Unlike the other amounts, zero taxes are still shown; only a negative value skips
			// the row.
			if (rateViewModel.getTaxesAndFee() >= 0.0) {
				priceDetailsLayout.setTextInTaxNFeesAmountTextView(rateViewModel.getTaxesAndFee());
			}
			priceDetailsLayout.setDropOffCharge(rateViewModel.getDropOffCharges());
		}

		if (!TextUtils.isEmpty(rateViewModel.getTrueCurrency())) {
			// Currency and amount are joined with no separator. An empty or null currency sends
			// null to the layout instead.
			String trueCurrencyPriceText = rateViewModel.getTrueCurrency() + rateViewModel.getTrueCurrencyAmount();
			priceDetailsLayout.setTrueCurrencyPrice(trueCurrencyPriceText);
		} else {
			priceDetailsLayout.setTrueCurrencyPrice(null);
		}

		if (rateViewModel.getTransactionFee() > 0) {
			priceDetailsLayout.setTransactionFee(rateViewModel.getTransactionFee());
		}

		// Must run before setTotalReservationPrice below, which shows the total this method
		// computes.
		updateTotalPrice();

		if (rateViewModel.getTotalInsurance() > 0)
			priceDetailsLayout.setInsurance(rateViewModel.getTotalInsurance(), true);

		// A non-numeric value, such as the not-applicable text, leaves the rental-desk amount
		// unshown.
		if (bookedCarInformation.getRateDetailsVO().getAmountToBePaidOnRentalDesk() != null) {
			try {
				rateViewModel.setAmountToBePaidOnRentalDesk(Float.parseFloat(bookedCarInformation.getRateDetailsVO().getAmountToBePaidOnRentalDesk()));
				priceDetailsLayout.setRentalDeskAmount(rateViewModel.getAmountToBePaidOnRentalDesk());
			} catch (Exception ignored) {
			}
		}
		// The amount payable now is the booking-time amount parsed in buildRateViewModel. The
		// label below is set after the value.
		priceDetailsLayout.setAmountPayableNowText(rateViewModel.getAmountPayableNow());
		priceDetailsLayout.setPayableAmountLabel(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.screen_text_amount_paid));
		priceDetailsLayout.setTotalReservationPrice(rateViewModel.getTotalReservationCharges());
	}

	/**
	 * Builds a new model from the booking. Most money strings are parsed only when they are
	 * non-null and differ from the localized not-applicable text. When that check fails the setter
	 * is not called at all, while text that fails to parse sets 0 in the catch. Period counts come
	 * from the breakup list and prices from applyRateCharges; the description label, description
	 * values and base fare are derived last from those prices.
	 */
	private CarRateViewModel buildRateViewModel() {

		CarRateViewModel rateViewModel = new CarRateViewModel();

		RateDetailInfoDataModel rateDetailInfoDataModel = bookedCarInformation.getRateDetailsVO();
		rateViewModel.setOpaqueFair(rateDetailInfoDataModel.isOpaqueCar());

		try {
			// Example: "12.40" sets 12.4, the not-applicable text leaves taxes untouched, and
			// "abc" throws NumberFormatException and sets 0.
			if (rateDetailInfoDataModel.getTaxesAndFee() != null && !rateDetailInfoDataModel.getTaxesAndFee().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setTaxesAndFee(Float.parseFloat(rateDetailInfoDataModel.getTaxesAndFee()));
			}
		} catch (Exception ignored) {
			rateViewModel.setTaxesAndFee(0f);
		}
		try {
			if (rateDetailInfoDataModel.getEstimatedTotal() != null && !rateDetailInfoDataModel.getEstimatedTotal().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setEstimatedTotal(Float.parseFloat(rateDetailInfoDataModel.getEstimatedTotal()));
			}
		} catch (Exception ignored) {
			rateViewModel.setEstimatedTotal(0f);
		}
		try {
			if (rateDetailInfoDataModel.getTotalDiscount() != null && !rateDetailInfoDataModel.getTotalDiscount().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				// Stored as a negative number, so "15" becomes -15. bindPriceDetails and
				// updateTotalPrice both depend on this sign.
				rateViewModel.setTotalDiscount(Float.parseFloat(rateDetailInfoDataModel.getTotalDiscount()) * -1);
			}
		} catch (Exception ignored) {
			rateViewModel.setTotalDiscount(0f);
		}

		try {
			if (rateDetailInfoDataModel.getDropOffCharges() != null && !rateDetailInfoDataModel.getDropOffCharges().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setDropOffCharges(Float.parseFloat(rateDetailInfoDataModel.getDropOffCharges()));
			}
		} catch (Exception ignored) {
			rateViewModel.setDropOffCharges(0f);
		}

		try {
			// The catch covers only failures while reading the value; a null currency just leaves
			// the setter uncalled.
			if (rateDetailInfoDataModel.getSelectedCurrencyAtBookingTime() != null) {
				rateViewModel.setSelectedCurrencyAtBookingTime(rateDetailInfoDataModel.getSelectedCurrencyAtBookingTime());
			}
		} catch (Exception ignored) {
			rateViewModel.setSelectedCurrencyAtBookingTime(CurrencyFormatter.getDefaultCurrency());
		}

		try {
			// Both true-currency fields come from one nested object, and neither is set when it is
			// null.
			if (rateDetailInfoDataModel.getEstimatedTotalInTrueCurrency() != null) {
				rateViewModel.setTrueCurrency(rateDetailInfoDataModel.getEstimatedTotalInTrueCurrency().getTrueCurrency());
				rateViewModel.setTrueCurrencyAmount(rateDetailInfoDataModel.getEstimatedTotalInTrueCurrency().getEstimatedTotal());
			}
		} catch (Exception ignored) {
			rateViewModel.setTrueCurrency("");
		}
		try {
			if (rateDetailInfoDataModel.getAmountToBePaidOnBooking() != null) {
				rateViewModel.setAmountPayableNow(Float.parseFloat(rateDetailInfoDataModel.getAmountToBePaidOnBooking()));
			}
		} catch (Exception ignored) {
			rateViewModel.setAmountPayableNow(0f);
		}
		try {
			if (rateDetailInfoDataModel.getTransactionFee() != null && !rateDetailInfoDataModel.getTransactionFee().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setTransactionFee(Float.parseFloat(rateDetailInfoDataModel.getTransactionFee()));
			}
		} catch (Exception ignored) {
			rateViewModel.setTransactionFee(0f);
		}
		try {
			if (rateDetailInfoDataModel.getTotalInsurance() != null && !rateDetailInfoDataModel.getTotalInsurance().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setTotalInsurance(Float.parseFloat(rateDetailInfoDataModel.getTotalInsurance()));
			}
		} catch (Exception ignored) {
			rateViewModel.setTotalInsurance(0f);
		}
		try {
			if (rateDetailInfoDataModel.getAmountToBePaidOnBooking() != null && !rateDetailInfoDataModel.getAmountToBePaidOnBooking().equals(DateUtils.getLocalizedString(CarBookedPriceDetailsActivity.this, R.string.GlobalNotApplicable))) {
				rateViewModel.setAmountPayableNow(Float.parseFloat(rateDetailInfoDataModel.getAmountToBePaidOnBooking()));
			}
		} catch (Exception ignored) {
			rateViewModel.setAmountPayableNow(0f);
		}

		// stays true when there is no breakup list or when a positive "Rental Period" entry is found
		boolean baseRentalOnly = true;
		RateOrMileageBreakupVO rateMileageInfo = bookedCarInformation.getRateOrMileageBreakupVO();
		if (rateMileageInfo != null) {
			// A non-empty list starts the flag at false. Each entry's type must be non-null and
			// its occurrence an integer string, since Integer.parseInt here sits outside any try.
			// The first "Rental Period" entry with a positive occurrence sets the flag back to
			// true and ends the loop, so later entries are not read.
			if (bookedCarInformation.getRateOrMileageBreakupVO().getVehicleRateOrMileageBreakupVOArray() != null && bookedCarInformation.getRateOrMileageBreakupVO().getVehicleRateOrMileageBreakupVOArray().size() > 0) {
				baseRentalOnly = false;
				ArrayList<CarRateMileageBreakUpDataModel> carMileageDetails = bookedCarInformation.getRateOrMileageBreakupVO().getVehicleRateOrMileageBreakupVOArray();
				for (int i = 0; i < carMileageDetails.size(); i++) {
					if (carMileageDetails.get(i) != null) {

						String carMileageType = carMileageDetails.get(i).getRateOrMileageBreakupType();
						if (carMileageType.equalsIgnoreCase("Rental Period")) {
							int rPeriody = Integer.parseInt(carMileageDetails.get(i).getOccurrence());
							if (rPeriody > 0) {
								baseRentalOnly = true;
								break;
							}
						} else if (carMileageType.equalsIgnoreCase("Monthly")) {
							rateViewModel.setNumOfMonths(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));

						} else if (carMileageType.equalsIgnoreCase("Weekly")) {
							rateViewModel.setNumOfWeeks(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));

						} else if (carMileageType.equalsIgnoreCase("Extra Day")) {
							// Both "Extra Day" and "Daily" write the day count, so whichever comes
							// later in the list wins.
							rateViewModel.setNumOfDays(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));
						} else if (carMileageType.equalsIgnoreCase("Extra Hour")) {
							rateViewModel.setNumOfHours(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));
						} else if (carMileageType.equalsIgnoreCase("Week end")) {
							rateViewModel.setNumOfWeekends(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));
						} else if (carMileageType.equalsIgnoreCase("Daily")) {
							rateViewModel.setNumOfDays(Integer.parseInt(carMileageDetails.get(i).getOccurrence()));
						}
					}
				}

				if ((rateViewModel.getNumOfDays() > 0) && (rateViewModel.getNumOfDays() == 0))
					rateViewModel.setNumOfDays(rateViewModel.getNumOfDays());
			}
		}
		// This flag chooses between a single base-rental line and the per-period breakdown in the
		// description below.
		rateViewModel.setRentalPeriod(baseRentalOnly);
		// Must run after the loop because it multiplies rates by the counts just collected. It
		// changes and returns the same object.
		rateViewModel = applyRateCharges(rateViewModel);

		String rateBreakupLabel = "";
		String rateBreakupValues = "";
		if (rateViewModel.isRentalPeriod()) {
			rateBreakupLabel = DateUtils.getLocalizedString(this, R.string.car_priceScreen_txtLabel_baseRental);
			rateBreakupValues = CurrencyFormatter.formatPrice(rateViewModel.getBaseFair(), false);
		} else {
			// Tracks the widest formatted month, week, weekend or day amount, passing the running
			// width through CarDisplayHelper.getMaxLength. Each appendAmount call gets this width
			// so the values line up. The hour amount is appended below but is not measured here.
			int dailyWeeklyMonthlyHighestStringLength = 0;
			if (rateViewModel.getMonthPrice() > 0) {
				dailyWeeklyMonthlyHighestStringLength = CurrencyFormatter.formatPrice(rateViewModel.getMonthPrice(), false).length();
			}

			if (rateViewModel.getWeekPrice() > 0) {
				dailyWeeklyMonthlyHighestStringLength = CarDisplayHelper.getMaxLength(rateViewModel.getWeekPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
			if (rateViewModel.getWeekendPrice() > 0) {
				dailyWeeklyMonthlyHighestStringLength = CarDisplayHelper.getMaxLength(rateViewModel.getWeekendPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
			if (rateViewModel.getDayPrice() > 0) {
				dailyWeeklyMonthlyHighestStringLength = CarDisplayHelper.getMaxLength(rateViewModel.getDayPrice(), dailyWeeklyMonthlyHighestStringLength);
			}

			// Pieces are appended in a fixed order: month, week, weekend, day, hour, and only for
			// positive prices. Only a month amount goes through formatFirstAmount; without one,
			// the first appendAmount call starts from the empty string.
			if (rateViewModel.getMonthPrice() > 0) {
				rateBreakupLabel = String.valueOf(rateViewModel.getMonthPriceDetails());
				rateBreakupValues = CarDisplayHelper.formatFirstAmount(CurrencyFormatter.formatPrice(rateViewModel.getMonthPrice(), false));
			}
			if (rateViewModel.getWeekPrice() > 0) {
				rateBreakupLabel = CarDisplayHelper.appendLabel(rateViewModel.getWeekPriceDetails(), rateBreakupLabel);
				rateBreakupValues = CarDisplayHelper.appendAmount(rateBreakupValues, rateViewModel.getWeekPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
			if (rateViewModel.getWeekendPrice() > 0) {
				rateBreakupLabel = CarDisplayHelper.appendLabel(rateViewModel.getWeekendPriceDetails(), rateBreakupLabel);
				rateBreakupValues = CarDisplayHelper.appendAmount(rateBreakupValues, rateViewModel.getWeekendPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
			if (rateViewModel.getDayPrice() > 0) {
				rateBreakupLabel = CarDisplayHelper.appendLabel(rateViewModel.getDayPriceDetails(), rateBreakupLabel);
				rateBreakupValues = CarDisplayHelper.appendAmount(rateBreakupValues, rateViewModel.getDayPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
			if (rateViewModel.getHourPrice() > 0) {
				rateBreakupLabel = CarDisplayHelper.appendLabel(rateViewModel.getHourPriceDetails(), rateBreakupLabel);
				rateBreakupValues = CarDisplayHelper.appendAmount(rateBreakupValues, rateViewModel.getHourPrice(), dailyWeeklyMonthlyHighestStringLength);
			}
		}

		rateViewModel.setDescriptionText(rateBreakupLabel);
		rateViewModel.setDescriptionAmount(rateBreakupValues);

		// Sum of the five period prices: 2 weeks at 150 plus 1 extra day at 50 gives 300 + 50 =
		// 350. This is set after the description, so the base-rental value formatted above uses
		// the base fare the model held before this line.
		rateViewModel.setBaseFair(rateViewModel.getMonthPrice() + rateViewModel.getWeekPrice() + rateViewModel.getWeekendPrice()
				+ rateViewModel.getDayPrice() + rateViewModel.getHourPrice());

		return rateViewModel;
	}

	/**
	 * Chooses a branch by the rental-period code, compared without case: M or MONTHLY, W or
	 * WEEKLY, D or DAILY, E or WEEKEND. Any other code leaves every price as it was, and the code
	 * must be non-null. Each branch multiplies the car rate by the count of its main period. Extra
	 * days and hours use their own rates only when their count is positive, and a label is built
	 * only when the product is positive.
	 */
	private CarRateViewModel applyRateCharges(CarRateViewModel rateViewModel) {
		RateDetailInfoDataModel rateDetailInfoDataModel = bookedCarInformation.getRateDetailsVO();
		if (rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("M") || rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("MONTHLY")) {
			// As in the other branches, a rate that fails to parse sets 0.
			try {
				rateViewModel.setMonthPrice(Float.parseFloat(rateDetailInfoDataModel.getCarRate()));
			} catch (Exception ignored) {
				rateViewModel.setMonthPrice(0f);
			}
			// Without a Monthly entry the count stays 0, so the price becomes 0 and no label is
			// built. A rate of "900" over 2 months gives 1800.
			rateViewModel.setMonthPrice(rateViewModel.getMonthPrice() * rateViewModel.getNumOfMonths());
			if (rateViewModel.getMonthPrice() > 0) {
				rateViewModel.setMonthPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfMonths(), R.string.global_txtLabel_monthsAt, R.string.global_txtLabel_monthAt, rateViewModel.getMonthPrice(),
						R.string.global_txtLabel_permonth, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
			}
			// The week price here and the weekend price below are cleared, so they add nothing to
			// the base fare in this branch.
			rateViewModel.setWeekPrice(0f);
			if (rateViewModel.getNumOfDays() > 0) {
				try {
					rateViewModel.setDayPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraDayRate()));
				} catch (Exception ignored) {
					rateViewModel.setDayPrice(0f);
				}
				rateViewModel.setDayPrice(rateViewModel.getDayPrice() * rateViewModel.getNumOfDays());
				if (rateViewModel.getDayPrice() > 0) {
					rateViewModel.setDayPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfDays(), R.string.global_txtLabel_daysAt, R.string.global_txtLabel_dayAt, rateViewModel.getDayPrice(),
							R.string.global_txtLabel_perday, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}

			rateViewModel.setWeekendPrice(0f);
			if (rateViewModel.getNumOfHours() > 0) {
				try {
					rateViewModel.setHourPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraHourRate()));
				} catch (Exception ignored) {
					rateViewModel.setHourPrice(0f);
				}
				rateViewModel.setHourPrice(rateViewModel.getHourPrice() * rateViewModel.getNumOfHours());
				if (rateViewModel.getHourPrice() > 0) {
					rateViewModel.setHourPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfHours(), R.string.global_txtLabel_hoursAt, R.string.global_txtLabel_hourAt, rateViewModel.getHourPrice(),
							R.string.global_txtLabel_perhour, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}
		} else if (rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("W") || rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("WEEKLY")) {
			// Month and weekend are cleared in this branch. Example: a rate of "150" over 2 weeks
			// gives 300, and one extra day at "50" gives a day price of 50.
			rateViewModel.setMonthPrice(0f);

			try {
				rateViewModel.setWeekPrice(Float.parseFloat(rateDetailInfoDataModel.getCarRate()));
			} catch (Exception ignored) {
				rateViewModel.setWeekPrice(0f);
			}
			rateViewModel.setWeekPrice(rateViewModel.getWeekPrice() * rateViewModel.getNumOfWeeks());
			if (rateViewModel.getWeekPrice() > 0) {
				rateViewModel.setWeekPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfWeeks(), R.string.global_txtLabel_weeksAt, R.string.global_txtLabel_weekAt, rateViewModel.getWeekPrice(),
						R.string.global_txtLabel_perweek, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
			}
			if (rateViewModel.getNumOfDays() > 0) {
				try {
					rateViewModel.setDayPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraDayRate()));
				} catch (Exception ignored) {
					rateViewModel.setDayPrice(0f);
				}
				rateViewModel.setDayPrice(rateViewModel.getDayPrice() * rateViewModel.getNumOfDays());
				if (rateViewModel.getDayPrice() > 0) {
					rateViewModel.setDayPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfDays(), R.string.global_txtLabel_daysAt, R.string.global_txtLabel_dayAt, rateViewModel.getDayPrice(),
							R.string.global_txtLabel_perday, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}
			rateViewModel.setWeekendPrice(0f);

			if (rateViewModel.getNumOfHours() > 0) {
				try {
					rateViewModel.setHourPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraHourRate()));
				} catch (Exception ignored) {
					rateViewModel.setHourPrice(0f);
				}
				rateViewModel.setHourPrice(rateViewModel.getHourPrice() * rateViewModel.getNumOfHours());
				if (rateViewModel.getHourPrice() > 0) {
					rateViewModel.setHourPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfHours(), R.string.global_txtLabel_hoursAt, R.string.global_txtLabel_hourAt, rateViewModel.getHourPrice(),
							R.string.global_txtLabel_perhour, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}
		} else if (rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("D") || rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("DAILY")) {
			// Only month and weekend are cleared here; the week price keeps its value.
			rateViewModel.setMonthPrice(0f);
			rateViewModel.setWeekendPrice(0f);
			rateViewModel.setWeekendPrice(0f);

			try {
				// In the daily branch the car rate is itself the day rate, so the extra-day rate
				// is never read. "40" over 3 days gives 120.
				rateViewModel.setDayPrice(Float.parseFloat(rateDetailInfoDataModel.getCarRate()));
			} catch (Exception ignored) {
				rateViewModel.setDayPrice(0f);
			}

			rateViewModel.setDayPrice(rateViewModel.getDayPrice() * rateViewModel.getNumOfDays());
			if (rateViewModel.getDayPrice() > 0) {
				rateViewModel.setDayPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfDays(), R.string.global_txtLabel_daysAt, R.string.global_txtLabel_dayAt, rateViewModel.getDayPrice(),
						R.string.global_txtLabel_perday, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
			}
			if (rateViewModel.getNumOfHours() > 0) {
				try {
					rateViewModel.setHourPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraHourRate()));
				} catch (Exception ignored) {
					rateViewModel.setHourPrice(0f);
				}
				rateViewModel.setHourPrice(rateViewModel.getHourPrice() * rateViewModel.getNumOfHours());
				if (rateViewModel.getHourPrice() > 0) {
					rateViewModel.setHourPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfHours(), R.string.global_txtLabel_hoursAt, R.string.global_txtLabel_hourAt, rateViewModel.getHourPrice(),
							R.string.global_txtLabel_perhour, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}
		} else if (rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("E") || rateDetailInfoDataModel.getRentalPeriod().equalsIgnoreCase("WEEKEND")) {
			// The day price is cleared first and may be set again below from the extra-day rate if
			// extra days were counted.
			rateViewModel.setMonthPrice(0f);
			rateViewModel.setWeekPrice(0f);
			rateViewModel.setDayPrice(0f);

			try {
				rateViewModel.setWeekendPrice(Float.parseFloat(rateDetailInfoDataModel.getCarRate()));
			} catch (Exception ignored) {
				rateViewModel.setWeekendPrice(0f);
			}

			rateViewModel.setWeekendPrice(rateViewModel.getWeekendPrice() * rateViewModel.getNumOfWeekends());
			if (rateViewModel.getWeekendPrice() > 0) {
				rateViewModel.setWeekendPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfWeekends(), R.string.global_txtLabel_weekendsAt, R.string.global_txtLabel_weekendAt, rateViewModel.getWeekendPrice(),
						R.string.global_txtLabel_perday, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
			}
			if (rateViewModel.getNumOfDays() > 0) {
				try {
					rateViewModel.setDayPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraDayRate()));
				} catch (Exception ignored) {
					rateViewModel.setDayPrice(0f);
				}
				rateViewModel.setDayPrice(rateViewModel.getDayPrice() * rateViewModel.getNumOfDays());
				if (rateViewModel.getDayPrice() > 0) {
					rateViewModel.setDayPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfDays(), R.string.global_txtLabel_daysAt, R.string.global_txtLabel_dayAt, rateViewModel.getDayPrice(),
							R.string.global_txtLabel_perday, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}

			if (rateViewModel.getNumOfHours() > 0) {
				try {
					rateViewModel.setHourPrice(Float.parseFloat(rateDetailInfoDataModel.getExtraHourRate()));
				} catch (Exception ignored) {
					rateViewModel.setHourPrice(0f);
				}
				rateViewModel.setHourPrice(rateViewModel.getHourPrice() * rateViewModel.getNumOfHours());
				if (rateViewModel.getHourPrice() > 0) {
					rateViewModel.setHourPriceDetails(CarDisplayHelper.buildRateLabel(CarBookedPriceDetailsActivity.this, rateViewModel.getNumOfHours(), R.string.global_txtLabel_hoursAt, R.string.global_txtLabel_hourAt, rateViewModel.getHourPrice(),
							R.string.global_txtLabel_perhour, bookedCarInformation.getSelectedCurrencyAtBookingTime().getCode(), bookedCarInformation.getSelectedCurrencyAtBookingTime().getSymbol()));
				}
			}
		}
		// Returns the same object it was given.
		return rateViewModel;
	}

	/**
	 * Runs after bindPriceDetails. The policy link is shown or hidden depending on whether policy
	 * information exists, but its listener is set either way.
	 */
	private void setupClickListeners() {
		priceDetailsLayout.getTfTaxesNFees().setOnClickListener(this::onTaxDetailsClicked);

		if (bookedCarInformation.getVehiclePolicyInformationVO() == null)
			carPolicyTextView.setVisibility(View.GONE);
		else
			carPolicyTextView.setVisibility(View.VISIBLE);

		carPolicyTextView.setOnClickListener(this::onCarPolicyClicked);
		rentalNoticeTextView.setOnClickListener(this::onRentalNoticeClicked);
	}

	private void onTaxDetailsClicked(View view) {
		// The taxes label is recolored before navigating, and nothing here restores its color.
		priceDetailsLayout.getTfTaxesNFees().setTextColor(ContextCompat.getColor(CarBookedPriceDetailsActivity.this, R.color.info_icon_hit_color));

		BaseControllerPropertiesModel controllerInitModelTax = new BaseControllerPropertiesModel();
		controllerInitModelTax.setFullScreen(false);
		controllerInitModelTax.setScreenTitle(getString(R.string.global_screenTitle_taxDetail));
		controllerInitModelTax.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
		controllerInitModelTax.setBackButtonVisible(true);

		// Passes the whole booking model as data for the tax screen, with a web-view type,
		// non-full-screen setup and a visible back button.
		ActivityNavigator.navigate(CarBookedPriceDetailsActivity.this, CarTaxDetailActivity.class, controllerInitModelTax, bookedCarInformation);
	}

	private void onCarPolicyClicked(View view) {
		CarPolicyScreenViewModel carPolicyViewModel = new CarPolicyScreenViewModel();
		carPolicyViewModel.setVehiclePolicyInformationVO(bookedCarInformation.getVehiclePolicyInformationVO());
		// Reads the vehicle type code and name, so the booking must carry vehicle details whenever
		// this link is tapped.
		carPolicyViewModel.setCarCode(bookedCarInformation.getVehicleDetailVO().getVehicleTypeCode());
		carPolicyViewModel.setCarType(bookedCarInformation.getVehicleDetailVO().getVehicleTypeName());

		BaseControllerPropertiesModel controllerinitModelCPolicy = new BaseControllerPropertiesModel();
		controllerinitModelCPolicy.setFullScreen(false);
		controllerinitModelCPolicy.setScreenTitle(getString(R.string.carDetailsScreen_label_car_policy));
		controllerinitModelCPolicy.setScreenType(BaseControllerTypeEnum.WEB_VIEW);

		ActivityNavigator.navigate(CarBookedPriceDetailsActivity.this, CarPolicyActivity.class, controllerinitModelCPolicy, carPolicyViewModel);
	}

	private void onRentalNoticeClicked(View view) {
		BaseControllerPropertiesModel controllerInitModelNotice = new BaseControllerPropertiesModel();
		controllerInitModelNotice.setScreenTitle(getString(R.string.car_rental_title_label));
		controllerInitModelNotice.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
		controllerInitModelNotice.setFullScreen(false);

		// Passes no data object; the notice screen gets only its title, type and full-screen
		// setting.
		ActivityNavigator.navigate(CarBookedPriceDetailsActivity.this, CarRentalNoticeActivity.class, controllerInitModelNotice, null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The key must match the one read in onCreate. Only the booking model is saved; the rate
		// model is rebuilt from it when the screen is recreated.
		outState.putSerializable("outState", bookedCarInformation);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Works out the reservation total in place. It starts from the estimated total only when that
	 * is positive and otherwise keeps the model's current total. It then adds the transaction fee
	 * when positive, and insurance when the model marks it as applied.
	 */
	private void updateTotalPrice() {
		if (rateViewModel.getEstimatedTotal() > 0)
			rateViewModel.setTotalReservationCharges(rateViewModel.getEstimatedTotal());
		if (rateViewModel.getTransactionFee() > 0) {
			rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + rateViewModel.getTransactionFee());
		}

		//if Insurance Selected
		if (rateViewModel.isInsuranceApplied()) {
			rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + rateViewModel.getTotalInsurance());
		}

		// for Discount
		float discountValue = -(rateViewModel.getTotalDiscount());
		// The stored discount is negative, so discountValue is positive. A discount string "20" is
		// stored as -20, discountValue becomes 20, and a total of 300 becomes 320. A discount of 0
		// leaves the total unchanged.
		if (rateViewModel.getTotalReservationCharges() > 0) {
			rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + discountValue);
		}

		//applying promocode
		float promoValue = -(rateViewModel.getPromoCodeDiscount());
		// Applies only when the total is positive and a promo code is marked as applied. Both
		// branches add zero or less, so the total drops by the gap between promoValue and
		// discountValue. Example: discountValue 20 and a promo discount of 30 give promoValue -30,
		// which is smaller, so 320 + (-30 - 20) leaves 270.
		if (rateViewModel.getTotalReservationCharges() > 0 && rateViewModel.isPromoCodeApplied()) {
			//if promo discount is greater than normal discount then subtract extra amount
			if (promoValue < discountValue) {
				rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + (promoValue - discountValue));
			}
			else {
				rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + (discountValue - promoValue));
			}
		}
	}

	@Override
	protected void onMenuItemSelected(MenuItem menuItem) {
		// Reads the support number from the portal configuration on every menu selection and
		// passes it with the item to SupportMenuHelper.
		String mRetailNoCustomerCare = ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber();
		SupportMenuHelper.handleMenuItem(this, menuItem, mRetailNoCustomerCare);
	}
}
