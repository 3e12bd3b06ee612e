package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import java.util.ArrayList;
import java.util.Hashtable;

public class ExpressCheckoutScreen extends BaseScreen {

    Hashtable<String, String> hashTable;
    PaymentData paymentData;
    SegmentRefDetailsVO segmentRefDetailsVO;
    String CntKey;
    TextView usrProfileCardExpDate, usrPrflBillingAddress1, usrPrflBillingAddress2, usrPrflBillingZipCode, usrPrflEmailAddress, usrPrflBillingPhone;
    ImageView usrProfileCreditCardLogo;
    EditText usrProfileCVVNumber, usrProfileCreditCardType;
    TextView usrProfileCardholderName, usrProfileCreditCardNumber;
    int indexCreditCardAliasList;
    int currentSaveCardIndex = 0;
    ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
    public String[] creditCardAliasNameStringList;

    AlertDialog.Builder alertCreditCardAliasList;
    float totalCharges, totalInsuranceCost, totalTravelAssistCost;
    boolean isInsuranceSelected = false, isTravelAssistSelected = false;
    String totalTravelAmount;
    TextView totalChargeValue, tvDiscountAmount;
    LinearLayout layoutDiscount;
    float totalDiscountAmount = 0, initialDiscount = 0;

    ClsShareApp clsShareApp;
    String couponCode;

    void manageCreditCardTypeForUserProfileSaveCard() {

        if (alertCreditCardAliasList == null) {

            // Without aliases no dialog is built.
            if (creditCardAliasNameStringList != null) {
                alertCreditCardAliasList = new AlertDialog.Builder(instance);
                alertCreditCardAliasList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_creditCardType"));

                // list of saved card aliases
                alertCreditCardAliasList.setItems(creditCardAliasNameStringList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        indexCreditCardAliasList = which;

                        usrProfileCreditCardType.setText(creditCardAliasNameStringList[which]);

                        showDefaultCreditCardInfo(indexCreditCardAliasList);

                        // Clearing the builder on selection lets the next tap open the dialog
                        // again; while it is non-null the method does nothing, so a second dialog
                        // cannot open.
                        alertCreditCardAliasList = null;
                    }
                });

                alertCreditCardAliasList.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel must clear it too, or the alias picker could never be shown
                        // again.
                        alertCreditCardAliasList = null;
                    }
                });
                alertCreditCardAliasList.show();

            }

        }

    }

    public void showDefaultCreditCardInfo(int index) {
        // savePaymentDataWithSaveCard reads this index, so the card shown is the card charged.
        currentSaveCardIndex = index;
        // The CVV belongs to one card, so it is cleared whenever the selection changes.
        usrProfileCVVNumber.setText("");

        if (creditCardAliasNameStringList != null) {
            if (creditCardAliasNameStringList[index] != null) {
                usrProfileCreditCardType.setText(creditCardAliasNameStringList[index]);
            }
        }

        // The index must be valid in both creditCardAliasNameStringList and
        // profileCreditCardDetailsVOList; the two lists are read by the same position.
        setCreditCardLogoForSaveCreditCard(profileCreditCardDetailsVOList.get(index).getCardType());

        String cardHolderName;

        if (profileCreditCardDetailsVOList.get(index).getLastName() != null) {
            cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName() + " " + profileCreditCardDetailsVOList.get(index).getLastName();
        } else {
            cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName();
        }

        usrProfileCardholderName.setText(cardHolderName);

        if (profileCreditCardDetailsVOList.get(index).getCardNumber() != null) {
            usrProfileCreditCardNumber.setText(profileCreditCardDetailsVOList.get(index).getCardNumber());
        }
        if (profileCreditCardDetailsVOList.get(index).getAddress1() != null) {
            usrPrflBillingAddress1.setText(profileCreditCardDetailsVOList.get(index).getAddress1());
        }
        String expirationDate = profileCreditCardDetailsVOList.get(index).getExpirationDate();
        String city, state, countrycode, countryName, phoneCode;

        try {
            // Only the first and third "-" parts are shown, so a formatted date "a-b-c" reads
            // "Expires a/c". If formatting fails the previous expiry text stays on screen.
            final String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
            usrProfileCardExpDate.setText("Expires " + expirationDateArr[0] + "/" + expirationDateArr[2]);

        } catch (Exception ex) {
        }
        city = profileCreditCardDetailsVOList.get(index).getCity();
        state = profileCreditCardDetailsVOList.get(index).getState();
        countrycode = profileCreditCardDetailsVOList.get(index).getCountry();
        countryName = FlightUtility.countryStringList[FlightUtility.getSelectedCountryCodeIndex(countrycode)];
        phoneCode = FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(countrycode)];

        // Builds "City, State, Country", dropping null parts. A null country name leaves a
        // trailing ", ".
        String address2 = "";
        if (city != null)
            address2 = address2 + city + ", ";
        // A state of one character or less is left out of the address line.
        if (state != null && state.length() > 1)
            address2 = address2 + state + ", ";
        if (countryName != null)
            address2 = address2 + countryName;
        usrPrflBillingAddress2.setText(address2);
        usrPrflBillingZipCode.setText(profileCreditCardDetailsVOList.get(index).getPostalCode());

        if (phoneCode != null) {
            // get country code
            phoneCode = phoneCode.substring(0, phoneCode.indexOf("("));
            phoneCode = phoneCode.trim() + " " + profileCreditCardDetailsVOList.get(index).getBillingPhone();
        }

        usrPrflBillingPhone.setText(phoneCode);

        String emailAddress = DatabaseUtility.getEmailAddressFromDB(this);

        if (emailAddress != null && emailAddress.length() > 0) {
            usrPrflEmailAddress.setText(emailAddress);
        } else {
            // A single space is shown when no email is stored.
            usrPrflEmailAddress.setText(" ");
        }

    }

    /**
     * cardType must not be null; any code not listed gets the blank logo.
     */
    private void setCreditCardLogoForSaveCreditCard(String cardType) {
        if (cardType.equalsIgnoreCase("VI")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_visa);
        } else if (cardType.equalsIgnoreCase("CA")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_mastercard);
        } else if (cardType.equalsIgnoreCase("AX")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_amex);
        } else if (cardType.equalsIgnoreCase("DC")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_dinnerclub);
        } else if (cardType.equalsIgnoreCase("DS")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_discover);
        } else if (cardType.equalsIgnoreCase("CB")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_carteblanche);
        } else {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_blank);
        }
    }

    /**
     * Returns 0 to 5 in the order the names are checked, ignoring case; any other text, including
     * empty, gives -1.
     */
    public int manageCreditCardTypeValidate() {

        int ccTypeIndex;
        if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("MasterCard"))
        {
            ccTypeIndex = 0;
        } else if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("VISA"))
        {
            ccTypeIndex = 1;
        } else if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("American Express"))
        {
            ccTypeIndex = 2;
        } else if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("Discover"))
        {
            ccTypeIndex = 3;
        } else if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("Diners Club"))
        {
            ccTypeIndex = 4;
        } else if (usrProfileCVVNumber.getEditableText().toString().equalsIgnoreCase("Carte Blanche"))
        {
            ccTypeIndex = 5;
        } else {
            ccTypeIndex = -1;
        }
        return ccTypeIndex;
    }

    /**
     * Builds the payment from the card at currentSaveCardIndex, which stays 0 until a card is
     * picked. The full card number is sent empty, and the card is identified by its card id
     * instead.
     */
    void savePaymentDataWithSaveCard() {

        paymentData = new PaymentData();

        paymentData.setCreditCardCode(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardType());

        String cardHolderName;

        if (profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName() != null) {
            cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName() + " " + profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName();
        } else {
            cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName();
        }

        paymentData.setCardHolderName(cardHolderName);

        String expirationDate = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getExpirationDate();

        // The formatted date is rejoined as its three "-" parts; any failure, including a null
        // date, sends "N/A" as the expiry.
        try {
            final String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
            expirationDate = expirationDateArr[0] + "-" + expirationDateArr[1] + "-" + expirationDateArr[2];
        } catch (Exception ex) {
            expirationDate = "N/A";
        }

        paymentData.setCardExpirationDate(expirationDate);
        paymentData.setCcvNumber(usrProfileCVVNumber.getEditableText().toString().trim());
        paymentData.setCardNumber("");
        paymentData.setBillingPhoneNumber(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getBillingPhone());

        try {
            String country = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry();

            // Both branches do the same lookup; a null or one-character country leaves the phone
            // code unset, and it becomes "" below.
            if (country != null && country.length() == 2) {
                paymentData.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
            } else if (country != null && country.length() > 2) {
                paymentData.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
            }

            if (paymentData.getBillingPhoneCode() != null && paymentData.getBillingPhoneCode().length() > 0) {
                // Only the text before the first space of the phone code entry is sent.
                final String[] phoneCode = paymentData.getBillingPhoneCode().split(" ");
                paymentData.setBillingPhoneCode(phoneCode[0].trim());
            } else {
                paymentData.setBillingPhoneCode("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String emailAddress = DatabaseUtility.getEmailAddressFromDB(this);

        // With no stored email the billing email is left unset.
        if (emailAddress != null && emailAddress.length() > 0) {
            paymentData.setBillingEmail(emailAddress);
        }

        paymentData.setBillingAddress1(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress1());
        paymentData.setBillingAddress2(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress2());
        paymentData.setBillingCity(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCity());
        paymentData.setBillingState(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getState());
        paymentData.setBillingCountry(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry());
        paymentData.setBillingZip(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getPostalCode());
        String sessionToken = AppPreference.getAppPreference(instance, "session_token", "");
        // The mobile token is the stored session token, a "|", then the card id. Example: "abc"
        // and card id 42 give "abc|42"; with no stored token it is "|42".
        sessionToken += "|" + profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId();
        paymentData.setMobileToken(sessionToken);
        paymentData.setCreditCardID(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId());
        
        paymentData.setPromotion(false);
    }

    /**
     * Changes the given object in place and returns the same instance. Each preference is turned
     * into its server request value and display text through one shared index, so each request
     * array must stay aligned with its display array.
     */
    public TravelerIconDetails updateServerReqArray(TravelerIconDetails traveleIconDetails) {

        if (traveleIconDetails.getTitle() != null) {
            int selectedIndexTitle = FlightUtility.getSelectedTitleIndex(traveleIconDetails.getTitle());
            traveleIconDetails.setTitle(FlightUtility.titleReqArray[selectedIndexTitle]);
            traveleIconDetails.setTitleDisplayText(FlightUtility.titleArray[selectedIndexTitle]);
        }

        if (traveleIconDetails.getGender() != null) {
            int selectedIndexGender = FlightUtility.getSelectedGenderIndex(traveleIconDetails.getGender());

            traveleIconDetails.setGender(FlightUtility.genderReqArray[selectedIndexGender]);
            traveleIconDetails.setGenderDisplayText(FlightUtility.genderArray[selectedIndexGender]);

        }

        if (traveleIconDetails.getSpecialServices() != null) {

            int selectedIndexSpecialServices = FlightUtility.getSpecialServiceIndex(traveleIconDetails.getSpecialServices());
            traveleIconDetails.setSpecialServices(FlightUtility.specialServicesServerReqArray[selectedIndexSpecialServices]);
            traveleIconDetails.setSpecialServicesDisplayText(FlightUtility.specialServicesArray[selectedIndexSpecialServices]);

        }

        if (traveleIconDetails.getSeatPreference() != null) {

            int selectedIndexSeatPreference = FlightUtility.getSelectedSeatPreferenceIndex(traveleIconDetails.getSeatPreference());
            traveleIconDetails.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[selectedIndexSeatPreference]);
            traveleIconDetails.setSeatPreferenceDisplayText(FlightUtility.seatPreferenceArray[selectedIndexSeatPreference]);
        }

        // Children use their own meal tables; without a traveler type the meal preference is left
        // unchanged.
        if (traveleIconDetails.getMealPreference() != null && traveleIconDetails.getTravelerType() != null) {
            if (traveleIconDetails.getTravelerType().equalsIgnoreCase("CHILD")) {
                int selectedIndexMealPreference = FlightUtility.getSelectedMealPreferenceChildIndex(traveleIconDetails.getMealPreference());
                traveleIconDetails.setMealPreference(FlightUtility.mealPreferenceServerReqArrayChild[selectedIndexMealPreference]);
                traveleIconDetails.setMealPreferenceDisplayText(FlightUtility.mealPreferenceArrayChild[selectedIndexMealPreference]);
            } else {
                int selectedIndexMealPreference = FlightUtility.getSelectedMealPreferenceNonChildIndex(traveleIconDetails.getMealPreference());
                traveleIconDetails.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[selectedIndexMealPreference]);
                traveleIconDetails.setMealPreferenceDisplayText(FlightUtility.mealPreferenceArrayNonChild[selectedIndexMealPreference]);
            }

        }
        // Every listed traveler type needs a non-null first name, which is trimmed into the icon
        // label. Any other type keeps its existing icon fields.
        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("ADULT")) {
            traveleIconDetails.setIconType("adult");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("SENIOR")) {
            traveleIconDetails.setIconType("senior");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }
        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("CHILD")) {
            traveleIconDetails.setIconType("child");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
            traveleIconDetails.setIconType("infantonseat");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
            traveleIconDetails.setIconType("infantinlap");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }
        return traveleIconDetails;
    }

    /**
     * Adds each selected extra to totalCharges and shows it with two decimals. Example: 185 + 20
     * travel assist + 12.5 insurance shows "$217.50".
     */
    void displayTAandInsurence() {

        if (isInsuranceSelected == true && isTravelAssistSelected == true) {

            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost + totalInsuranceCost);

        } else if (isInsuranceSelected == false && isTravelAssistSelected == true) {

            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost);

        } else if (isInsuranceSelected == true && isTravelAssistSelected == false) {
            totalTravelAmount = convertStringToFloat(totalCharges + totalInsuranceCost);

        } else if (isInsuranceSelected == false && isTravelAssistSelected == false) {

            totalTravelAmount = convertStringToFloat(totalCharges);

        }
        totalChargeValue.setText("$" + totalTravelAmount);
    }

    void showTotalCharge() {
        // A negative discount is flipped, so the label always shows one minus sign and the amount
        // is always subtracted.
        if (totalDiscountAmount < 0) {
            totalDiscountAmount *= -1;
        }
        initialDiscount = totalDiscountAmount;
        tvDiscountAmount.setText("-$" + convertStringToFloat(totalDiscountAmount));
        // The discount is subtracted from totalCharges on every call, so call this once per
        // applied discount or the total drops twice. Example: totalCharges 200 and discount -15
        // give 15, the label "-$15.00" and totalCharges 185.
        totalCharges -= totalDiscountAmount;

        // After the flip the discount is never negative, so the row is hidden only when it is
        // zero.
        if (totalDiscountAmount <= 0) {
            layoutDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * The string must parse as a float, or Float.parseFloat throws.
     */
    private String convertStringToFloat(String string) {

        String amountStr = String.format("%.2f", Float.parseFloat(string));
        return amountStr;

    }

    private String convertStringToFloat(float value) {
        return String.format("%.2f", value);
    }

    /**
     * Applies the fixed "APP15" coupon to the current contract; segmentRefDetailsVO must have its
     * CNTVO set.
     */
    void manageShareApp() {
        PromoCouponSO couponCodeSO = new PromoCouponSO();

        couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
        couponCodeSO.setContractLocatorKey(CntKey);

        couponCodeSO.setCouponCode("APP15");
        // couponCode is set even when offline, where only the network message is shown and no task
        // starts.
        couponCode = "APP15";

        if (!DeviceInfoManager.isNetworkAvailable(instance)) {
            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable
                    .get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
        } else {

            clsShareApp = new ClsShareApp();
            clsShareApp.execute(couponCodeSO);
        }
    }

}
