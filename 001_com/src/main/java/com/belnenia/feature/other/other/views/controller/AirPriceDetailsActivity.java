/*
 * Shows the price breakdown of a booking in a currency-aware cell view, with a disclaimer when a
 * foreign currency is selected, and links to the fare rules and the currency converter. onCreate
 * sets the layout, gets the portal configuration, binds views, reads the BookingDetails from the
 * "INIT_DATA" extra, fills the prices and disclaimer, then wires the two click listeners. A
 * currency change, reported through onCurrencyChanged or by a cancelled result from the converter,
 * fills the prices and disclaimer again. finish hands the container view to the compliance
 * manager.
 */
package com.belnenia.feature.other.other.views.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belnenia.di.component.AppComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit;
import com.belnenia.feature.flight.booking.views.customview.PriceDetailsCellView;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.portal.portalsettings.PortalCode;

import kotlin.collections.CollectionsKt;

public class AirPriceDetailsActivity extends BaseActivity {

	private IPortalConfiguration portalConfiguration;

	private BookingDetails bookingDetails;

	private PriceDetailsCellView priceDetailsView;

	private TextView priceDetailsText;

	private TextView disclaimerText;

	/**
	 * Request code given to the currency converter screen; onActivityResult compares the returned
	 * request code against it.
	 */
	private static int currencyRequestCode=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindViews, because findViewById looks up views in this
		// layout.
		super.onCreateWithLayout(savedInstanceState, R.layout.layout_price_details_controller);

		// Get the portal configuration service
		AppComponent serviceLocator = ServiceLocator.from(this);

		portalConfiguration = serviceLocator.getPortalConfiguration();

		bindViews();

		// Inherited flag; onCurrencyChanged below is the override that fills the screen again when
		// the currency changes.
		listensToCurrencyChanges = true;

		// bookingDetails stays null if the Intent has no extras. populatePriceData, openFareRules
		// and finish all read it.
		readBookingDetails(getIntent());

		refreshPriceDetails();

		setupClickListeners();

		updateDisclaimerText();
	}


	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * Finish activity
	 */
	@Override
	public void finish() {
		super.finish();

		// Records the PRICE_BREAK_UP shown for this contract (the container view) with the compliance manager.
		// bookingDetails must already have been read in onCreate.
		ServiceLocator.from(this).complianceManager().captureScreen(ComplianceEnabledUnit.PRICE_BREAK_UP ,
				bookingDetails.getContractId(), CollectionsKt.listOf(findViewById(R.id.containerView)));
	}


	/**
	 * The disclaimer applies the current conversion rate to an amount: the amount payable now for
	 * a last-minute flight, otherwise the total amount to be paid. The text is HTML turned into
	 * styled text by Html.fromHtml. In the home currency the view is GONE and takes no space.
	 */
	public void updateDisclaimerText() {
		if (CurrencyFormatter.isForeignCurrency()) {
			disclaimerText.setVisibility(View.VISIBLE);
			if (bookingDetails.isLastMinuteFlight()) {
				disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, priceDetailsView.getAmountPayableNow(), CurrencyFormatter.getConversionRate())));
			}else{
				disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, priceDetailsView.getTotalAmountToBePaid(), CurrencyFormatter.getConversionRate())));
			}
		} else {
			disclaimerText.setVisibility(View.GONE);
		}
	}

	private void onFareRulesClick(View view)
	{
		openFareRules();
	}
	private void  setupClickListeners()
	{
		priceDetailsView.setFareRulesOnClickListener(v-> onFareRulesClick(v));

		priceDetailsView.setChangeCurrencyClickListener(v-> onChangeCurrencyClick(v));

	}

	private void onChangeCurrencyClick(View view){
		openCurrencyConverter();
	}


	private void openCurrencyConverter()
	{
		// When the currency list is not loaded yet, the method shows a loading title and message
		// and runs CurrencyRefreshCommand instead of opening the converter.
		if (!CurrencyFormatter.isCurrencyListLoaded()) {
			setLoadingTitle(getString(R.string.ScreenTxtJustAMinute));
			setLoadingMessages(new String[]{getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg)});
			ActivityNavigator.execute(new CurrencyRefreshCommand(this),
					false, true);
		}
		else {

			// Sets up the converter as a COMPENDIUM screen with a menu and back button but no
			// call-to-action, and gives it currencyRequestCode so its result can be matched in
			// onActivityResult.
			BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
			propertiesModel.setCallToActionVisible(false);
			propertiesModel.setMenuVisible(true);
			propertiesModel.setCallToActionLabel(null);
			propertiesModel.setCompendiumScreenRequestCode(currencyRequestCode);
			propertiesModel.setScreenTitle(getString(R.string.GlobalCurrency));
			propertiesModel.setScreenSubTitle("");
			propertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
			propertiesModel.setBackButtonVisible(true);
			ActivityNavigator.navigate(this,CurrencyConverterActivity.class,propertiesModel,null);

		}
	}

	private void openFareRules()
	{
		BaseControllerPropertiesModel controllerProperties = new BaseControllerPropertiesModel();
		controllerProperties.setCallToActionVisible(false);
		controllerProperties.setMenuVisible(true);
		controllerProperties.setScreenTitle(this.getResources().getString(R.string.ScreenTitleFareRules));
		controllerProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
		// Request code 3 matches the result code 3 that FareRulesWebViewActivity sets when it
		// returns the fare-rule text.
		controllerProperties.setCompendiumScreenRequestCode(3);
		controllerProperties.setBackButtonVisible(true);

		FareRulesCriteria criteriaObject = new FareRulesCriteria();
		criteriaObject.setContractId(bookingDetails.getContractId());
		criteriaObject.setContractLocatorKey(bookingDetails.getContractLocatorKey());

		// Builds an HTML anchor: the portal's website URL as the link and the localized terms and
		// conditions label as the link text.
		String newTermsCond = "<a href=\"" + PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12)
				+ "\">" + this.getString(R.string.GlobalTermsAndConditions) + "</a>";
		String bwcText = "";

		// The book-with-confidence paragraph stays empty for the BUSINESS_PORTAL_COA_CA portal and
		// is filled on every other portal.
		if(PortalManager.getInstance().getCurrentPortal().getPortalEnum() != PortalCode.BUSINESS_PORTAL_COA_CA)
		{
			bwcText = getString(R.string.content_fare_rules_book_with_confidence);
		}

		String cepPolicy = "";
		// The new CEP policy text embeds a link built from the portal's policy URL and title. The
		// old text is a plain string resource with no link.
		if(portalConfiguration.getCurrentPortal().useNewCepPolicy()) {
			cepPolicy = this.getString(R.string.ScreenContentFareRuleCEPNew,
					"<a href=\"" + portalConfiguration.getCurrentPortal().getWebsiteUrl(100103) + "\">" + getString(R.string.cep_policy_title) + "</a>");
		} else {
			cepPolicy = this.getString(R.string.ScreenContentFareRuleCEPOld);
		}

		// The default template takes three arguments in order: book-with-confidence, CEP policy,
		// terms link. The LCC and fusion templates take only the CEP policy and terms link. The
		// LCC check comes first, so a booking that is both LCC and fusion gets the LCC text.
		String urlPath = String.format( getResources().getString(R.string.ScreenContentFareRule),
				bwcText, cepPolicy, newTermsCond);

		if(bookingDetails.isLCCSource())
		{
			urlPath = String.format(getResources().getString(R.string.ScreenContentFareRuleLCC), cepPolicy,
					newTermsCond);
		}
		else if(bookingDetails.isFusionFare())
		{
			urlPath = String.format(getResources().getString(R.string.ScreenContentFareRuleForFusion), cepPolicy,
					newTermsCond);
		}

		// This HTML header is what FareRulesWebViewActivity puts before the fare rules it loads.
		criteriaObject.setUrlPath(urlPath);

		ActivityNavigator.navigate(this , FareRulesWebViewActivity.class , controllerProperties , criteriaObject);
	}


	/**
	 * Fills the price details and the currency disclaimer
	 */
	private void refreshPriceDetails()
	{
		populatePriceData();
		updateDisclaimerText();
	}

	private void readBookingDetails(Intent intent) {

		// The session state is updated before the booking is read from the extras.
		AirBookingCriteria.updateSessionState();
		// Read data from the intent
		Bundle extras = intent.getExtras();
		if (null != extras) {
			bookingDetails = (BookingDetails)extras.getSerializable("INIT_DATA");
		}
	}


	/**
	 * All views of this screen
	 */
	private void bindViews() {
		priceDetailsView = findViewById(R.id.air_price_review_price_details_custom_view);

		priceDetailsText = findViewById(R.id.air_price_review_price_details_text_textview);

		disclaimerText =  findViewById(R.id.air_price_review_disclaimer_text);
	}

	@Override
	public void onCurrencyChanged() {
		populatePriceData();
		updateDisclaimerText();
	}

	private void populatePriceData()
	{
		priceDetailsView.setPriceData(bookingDetails);
		// The header is the price-details label followed by the selected currency code in
		// parentheses; for example, code EUR gives "<label> (EUR)".
		priceDetailsText.setText(getString(R.string.ScreenTxtPriceDetails)+" ("+
		CurrencyFormatter.getSelectedCurrency().getCode()+")");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to RESULT_CANCELED coming back from the converter. It shows the USD total
		// when a foreign currency is selected, hides it otherwise, and then fills the prices and
		// disclaimer again.
		if(requestCode==this.currencyRequestCode && resultCode==RESULT_CANCELED)
		{
			if(CurrencyFormatter.isForeignCurrency())
				priceDetailsView.showTotalUsd();
			else
				priceDetailsView.hideTotalUsd();
			onCurrencyChanged();
		}

		super.onActivityResult(requestCode, resultCode, data);    
	}


}
