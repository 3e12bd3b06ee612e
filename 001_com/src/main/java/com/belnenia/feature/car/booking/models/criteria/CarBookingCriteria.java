/*
 * Carries the state of one car booking flow: search, promo, detail, filter and listing models, the
 * chosen car, sorted results, payment and traveler criteria, the booked result and the currency at
 * booking time. Setters store references as given and getters return them, so every holder shares
 * and sees changes to the same objects. Login state is a static flag shared by all instances;
 * updateLoggedInState refreshes it from the stored session token. getClientIp looks up the address
 * again on every call instead of caching it.
 */
package com.belnenia.feature.car.booking.models.criteria;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.details.models.CarDetailCriteria;
import com.belnenia.feature.car.details.models.CarDetailInfoDataModel;
import com.belnenia.feature.car.details.models.CarDetailsViewModel;
import com.belnenia.feature.car.details.models.CarListingViewModel;
import com.belnenia.feature.car.details.models.CarPromoCodeCriteria;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.utilities.imaging.CarDisplayHelper;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

public class CarBookingCriteria implements Serializable {

	/**
	 * Starts empty; each getClientIp call overwrites it, so it holds only the latest lookup.
	 */
	private String clientIp = "";
	private CarSearchCriteria carSearchCriteria;
	private CarPromoCodeCriteria carPromoCodeCriteria;
	private CarDetailCriteria mCarDetailsCriteria;
	private CarFilterScreenViewModel carFilterScreenViewModel;
	private CarInfoListItemViewModel selectedCar;
	private CarDetailsViewModel mCarDetailViewModel;
	private ArrayList<CarInfoListItemViewModel> carInfoSortedListItemViewModels;
	/**
	 * Static, so one value serves every instance and Java serialization leaves it out. A
	 * deserialized criteria object sees whatever the running process last set.
	 */
	private static boolean loggedIn;

	private CarPaymentCriteria carPaymentCriteria;

	private BookedCarInformationModel bookedCarInformationModel;

	private CarListingViewModel carListingViewModel;
	private  CarDetailInfoDataModel mCarDetailInfoDataModel;
	private ArrayList<CarTravelerCriteria> travelerCriteriaArrayList;
	private boolean isPassedFromHotelPriceScreen = false;
	private boolean isSynchronyCardBooking=false;
	private boolean isSynchronyPromoAccepted=false;
	private boolean isCrossSellBooking=false;
	
	public boolean isCarFiltered() {
		return carFiltered;
	}

	public void setCarFiltered(boolean carFiltered) {
		this.carFiltered = carFiltered;
	}

	private boolean carFiltered = false;
	/**
	 * Stays 0 until assigned; loyaltyFactor is set through setLoyaltyFactor with no range check.
	 */
	private long synchronyRewardPoints;

	private int loyaltyFactor;

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static void setLoggedIn(boolean loggedIn) {
		CarBookingCriteria.loggedIn = loggedIn;
	}

	public CarListingViewModel getCarListingViewModel() {
		return carListingViewModel;
	}

	public void setCarListingViewModel(CarListingViewModel carListingViewModel) {
		this.carListingViewModel = carListingViewModel;
	}

	public void setBookedCarInformationModel(BookedCarInformationModel bookedCarInformationModel) {
		this.bookedCarInformationModel = bookedCarInformationModel;
	}
	
	/**
	 * Reads the "session_token" preference with null as the default. A non-null, non-empty token
	 * sets the shared flag true; null or an empty string sets it false. The flag changes only
	 * through this method or setLoggedIn, so call this method when the token may have changed.
	 */
	public static void updateLoggedInState() {
		String sessionToken = PreferenceManager.getInstance().getString("session_token", null);

		// The null test must come first: && stops there, so length() is never called on null.
		if ((sessionToken != null) && (sessionToken.length() > 0)) {
			setLoggedIn(true);
		} else {
			setLoggedIn(false);
		}
	}

	/**
	 * Looks up the address through CarDisplayHelper.getIpAddress(true) on each call and overwrites
	 * clientIp with the result.
	 */
	public String getClientIp() {
		clientIp = CarDisplayHelper.getIpAddress(true);
		return clientIp;
	}

	public CarSearchCriteria getCarSearchCriteria() {
		return carSearchCriteria;
	}

	public void setCarSearchCriteria(CarSearchCriteria carSearchCriteria) {
		this.carSearchCriteria = carSearchCriteria;
	}

	public CarPromoCodeCriteria getCarPromoCodeCriteria() {
		return carPromoCodeCriteria;
	}

	public void setCarPromoCodeCriteria(CarPromoCodeCriteria carPromoCodeCriteria) {
		this.carPromoCodeCriteria = carPromoCodeCriteria;
	}

	/**
	 * Returns the stored reference itself, so edits made through it reach every other holder of
	 * this criteria.
	 */
	public CarDetailsViewModel getCarDetailViewModel() {
		return mCarDetailViewModel;
	}

	public CarDetailInfoDataModel getCarDetailInfoDataModel() {
		return mCarDetailInfoDataModel;
	}

	public void setCarDetailInfoDataModel(CarDetailInfoDataModel carDetailInfoDataModel) {
		this.mCarDetailInfoDataModel = carDetailInfoDataModel;
	}
	public CarInfoListItemViewModel getSelectedCar() {
		return selectedCar;
	}


	public void setCarDetailViewModel(CarDetailsViewModel carDetailViewModel) {
		this.mCarDetailViewModel = carDetailViewModel;
		
	}

	public CarDetailCriteria getCarDetailsCriteria() {
		return mCarDetailsCriteria;
	}
	
	public void setCarDetailsCriteria(CarDetailCriteria carDetailCriteria) {
		this.mCarDetailsCriteria = carDetailCriteria;
	}

	public ArrayList<CarInfoListItemViewModel> getCarInfoSortedListItemViewModels() {
		return carInfoSortedListItemViewModels;
	}

	/**
	 * Keeps the caller's list reference, so later sorting or edits of that list show up here too.
	 */
	public void setCarInfoSortedListItemViewModels(ArrayList<CarInfoListItemViewModel> carInfoSortedListItemViewModels) {
		this.carInfoSortedListItemViewModels = carInfoSortedListItemViewModels;
	}

	public CarFilterScreenViewModel getCarFilterScreenViewModel() {
		return carFilterScreenViewModel;
	}

	public void setCarFilterScreenViewModel(CarFilterScreenViewModel carFilterScreenViewModel) {
		this.carFilterScreenViewModel = carFilterScreenViewModel;
	}

	public void setSelectedCar(CarInfoListItemViewModel selectedCar) {
		this.selectedCar = selectedCar;
	}

	public void setLoyaltyFactor(int loyaltyFactor) {
		this.loyaltyFactor = loyaltyFactor;
	}

	public CarPaymentCriteria getCarPaymentCriteria() {
		return carPaymentCriteria;
	}

	public void setCarPaymentCriteria(CarPaymentCriteria carPaymentCriteria) {
		this.carPaymentCriteria = carPaymentCriteria;
	}

	public void setTravelerCriteriaArrayList(ArrayList<CarTravelerCriteria> travelerCriteriaArrayList){
		this.travelerCriteriaArrayList=travelerCriteriaArrayList;
		
	}
	private boolean searchFromAirBookingConfirmation;

	public boolean isSearchFromAirBookingConfirmation() {
		return searchFromAirBookingConfirmation;
	}

	public void setSearchFromAirBookingConfirmation(boolean searchFromAirBookingConfirmation) {
		this.searchFromAirBookingConfirmation = searchFromAirBookingConfirmation;
	}


	/**
	 * Separate from the pair in bookedCarInformationModel: setting this pair does not change that
	 * one. The ratio is 0.0 until setSelectedCurrencyAndRatio runs.
	 */
	private ICurrency selectedCurrencyAtBookingTime;
	private double selectedCurrencyRatioAtBookingTime;

	public ICurrency getSelectedCurrencyAtBookingTime() {
		return selectedCurrencyAtBookingTime;
	}

	public double getSelectedCurrencyRatioAtBookingTime() {
		return selectedCurrencyRatioAtBookingTime;
	}

	/**
	 * Writes currency and ratio together, with no check, so a zero or negative ratio is stored as
	 * given.
	 */
	public void setSelectedCurrencyAndRatio(ICurrency selectedCurrencyAtBookingTime, double selectedCurrencyRatioAtBookingTime) {
		this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
		this.selectedCurrencyRatioAtBookingTime = selectedCurrencyRatioAtBookingTime;
	}

}
