/*
 * Shows the driver details of a confirmed car booking on an Android screen built on the shared
 * booking-confirmation base screen. onCreate reads the reservation object from the launching
 * intent, pulls out its driver and special-equipment parts, loads localized strings into a table
 * and binds every view. It then fills the booking number, date, confirmation and contact values
 * and calls displayCurrentTravelerData for the name, email, airline and equipment rows. onStart
 * later applies the localized labels through initScreenData, and dInitMemory drops every view and
 * data reference when the base screen asks it to free memory.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.DriverDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.List;

public class CarBookingConfirmationDriverDetailsScreen extends BookingConfirmationBaseScreen
{

    /**
     * View references bound once in onCreate and cleared in dInitMemory; the "Label" fields get
     * localized captions in initScreenData while the others get booking values.
     */
    private TextView layout_traveler_one_detail, confirmationNumber, tvBookingNumber, tvBookingDate, tvContactNumber, tvSpecEuipment1, tvSpecEuipment2, tvSpecEuipment3,
            tvAirlineName, tvFlightNumber, nameTxt, emailTxt, confirmationNumberLabel, emailTxtLabel, nameTxtLabel, tvPersonalInfoLabel, tvBookingDateLabel,
            tvBookingNumberLabel, flightNumberTxtLabel, airlineNameTxtLabel, tvContactNoLabel, tvAirlineInfoLabel, tvSpecialEqupLabel;
    /**
     * Set from the intent in onCreate; driverDetailsVO and specialEquipmentsVO are read from it
     * and stay null when it is null.
     */
    private VehicleReservationRSVO vehicleReservationRSVO;
    private SpecialEquipmentsVO specialEquipmentsVO;
    private DriverDetailVO driverDetailsVO;

    /**
     * Keys fetched into hashTable in one call; every key the class later looks up appears here, so
     * a new hashTable.get needs its key added to this array or the lookup finds nothing.
     */
    String content_identifier[] = { "global_bookingTravelerDetails_screenText_personalInfo",
            "global_textLabel_bookingNo", "global_screenText_name", "global_textLabel_bookedOn",
            "global_textLabel_notAvailable", "carbookingDriverDetailsScreen_helpText", "global_screenText_emailId",
            "checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo",
            "global_carbookingDtls_screenTitle_driverDetails", "global_txtLabel_specialEqup",
            "global_txtLabel_airlineInfo", "global_txtLabel_airlineName", "global_txtLabel_flightNo",
            "global_txtLabel_contactNo" };

    /**
     * Localized text keyed by the content_identifier entries, filled in onCreate and read by both
     * the value code and initScreenData.
     */
    private Hashtable<String, String> hashTable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base onCreate receives the layout id, so the views looked up below come from that
        // layout.
        super.onCreate(savedInstanceState, R.layout.car_booking_confirmation_driver_details_screen);

        Intent myIntent = getIntent();
        // The reservation arrives under the "INIT_DATA" extra and is cast directly, so the caller
        // must put a VehicleReservationRSVO there.
        vehicleReservationRSVO = (VehicleReservationRSVO) myIntent.getExtras().get("INIT_DATA");

        // Only the two sub-objects are guarded here; later code reads vehicleReservationRSVO
        // directly.
        if (vehicleReservationRSVO != null)
        {
            driverDetailsVO = vehicleReservationRSVO.getDriverDetailsVO();
            specialEquipmentsVO = vehicleReservationRSVO.getSpecialEquipmentsVO();
        }

        // Loaded before any view is filled, because the "not available" fallbacks below read from
        // this table.
        hashTable = RetrieveScreenContent.getContent(content_identifier, CarBookingConfirmationDriverDetailsScreen.this);

        layout_traveler_one_detail = (TextView) findViewById(R.id.car_conf_trvl_det_traveler_one_detail);
        nameTxt = (TextView) findViewById(R.id.car_book_cnf_trvl_det_passenger_name);
        emailTxt = (TextView) findViewById(R.id.car_book_cnf_trvl_det_passenger_email);
        confirmationNumber = (TextView) findViewById(R.id.car_book_cnf_trvl_det_confirmation_no_value);
        tvContactNumber = (TextView) findViewById(R.id.car_book_cnf_trvl_det_contact_no_value);

        tvSpecEuipment1 = (TextView) findViewById(R.id.car_book_cnf_trvl_det_spec_equip1_value);
        tvSpecEuipment2 = (TextView) findViewById(R.id.car_book_cnf_trvl_det_spec_equip2_value);
        tvSpecEuipment3 = (TextView) findViewById(R.id.car_book_cnf_trvl_det_spec_equip3_value);
        tvAirlineName = (TextView) findViewById(R.id.car_book_cnf_trvl_det_airline_name_value);
        tvFlightNumber = (TextView) findViewById(R.id.car_book_cnf_trvl_det_flight_number_value);

        nameTxtLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_name_label);
        emailTxtLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_email_label);

        confirmationNumberLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_confirmation_number);
        tvContactNoLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_contact_number_label);
        airlineNameTxtLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_airline_name_label);
        flightNumberTxtLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_flight_number_label);
        tvBookingNumberLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_booking_no_label);
        tvBookingDateLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_booked_on_label);

        tvPersonalInfoLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_personal_info_label);
        tvSpecialEqupLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_spec_equp_label);
        tvAirlineInfoLabel = (TextView) findViewById(R.id.car_book_cnf_trvl_det_airline_info_label);

        tvBookingDate = (TextView) findViewById(R.id.car_book_cnf_trvl_det_booking_date);
        tvBookingNumber = (TextView) findViewById(R.id.car_book_cnf_trvl_det_booking_no);
        

        tvBookingNumber.setText(vehicleReservationRSVO.getBookingNumber());

        String bookedDate;
        try
        {
            // The raw booked-on value is reformatted; when it can't be parsed the literal "N/A" is
            // used instead of the localized not-available text.
            bookedDate = ServiceUtilityFunctions.getDOBFormatForCarSearch(vehicleReservationRSVO.getBookedOn());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            bookedDate = "N/A";
        }
        // Either the formatted date or "N/A" is passed through the multilingual date conversion
        // before display.
        tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookedDate));

        // A missing confirmation number shows the localized not-available string rather than an
        // empty field.
        if (vehicleReservationRSVO.getConfirmation() != null)
        {
            confirmationNumber.setText(vehicleReservationRSVO.getConfirmation());
        }
        else
        {
            confirmationNumber.setText(hashTable.get("global_textLabel_notAvailable"));
        }

        // The contact number falls back to not-available both when driver details are absent and
        // when the number itself is null.
        if (driverDetailsVO != null && driverDetailsVO.getContactNumber() != null)
        {
            tvContactNumber.setText(driverDetailsVO.getContactNumber());
        }
        else
        {
            tvContactNumber.setText(hashTable.get("global_textLabel_notAvailable"));
        }

        // Runs last, after every view it writes to has been bound.
        displayCurrentTravelerData();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // onStart follows onCreate in the activity lifecycle, so labels are set after hashTable
        // exists and are reapplied each time the screen becomes visible again.
        initScreenData();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Fills the name, email, airline and special-equipment rows from the reservation's
     * sub-objects. Any exception inside, such as a null first or last name, is caught and printed,
     * and the rows after the failing step keep their layout defaults.
     */
    void displayCurrentTravelerData()
    {
        try
        {
            if (driverDetailsVO != null)
            {
                // The middle name is used only when non-null and non-empty; for "Ann", "", "Lee"
                // the name shows as "Ann Lee", not "Ann  Lee".
                if (driverDetailsVO.getMiddleName() != null && driverDetailsVO.getMiddleName().length() > 0)
                {
                    nameTxt.setText(driverDetailsVO.getFirstName().trim() + " " + driverDetailsVO.getMiddleName().trim() + " "
                            + driverDetailsVO.getLastName().trim());
                }
                else
                {
                    nameTxt.setText(driverDetailsVO.getFirstName().trim() + " "
                            + driverDetailsVO.getLastName().trim());
                }

                if (driverDetailsVO.getEmail() != null)
                    emailTxt.setText(driverDetailsVO.getEmail());
                else
                    emailTxt.setText(hashTable.get("global_textLabel_notAvailable"));

                // The airline-info heading is made visible when either the airline name or the
                // flight number is present, and each row's label and value become visible only
                // with its own value.
                if (driverDetailsVO.getAirlineName() != null)
                {
                    tvAirlineInfoLabel.setVisibility(View.VISIBLE);
                    airlineNameTxtLabel.setVisibility(View.VISIBLE);
                    tvAirlineName.setVisibility(View.VISIBLE);
                    tvAirlineName.setText(driverDetailsVO.getAirlineName().trim());
                }

                if (driverDetailsVO.getAirlineNumber() != null)
                {
                    tvAirlineInfoLabel.setVisibility(View.VISIBLE);
                    flightNumberTxtLabel.setVisibility(View.VISIBLE);
                    tvFlightNumber.setVisibility(View.VISIBLE);
                    tvFlightNumber.setText(driverDetailsVO.getAirlineNumber().trim());
                }
            }
            if (specialEquipmentsVO != null)
            {
                List<SpecialEquipmentVO> SpecialEquipmentVOList = specialEquipmentsVO.getSpecialEquipmentsVOList();
                // The special-equipment heading appears only when the list has at least one entry.
                if (SpecialEquipmentVOList.size() > 0)
                {
                    tvSpecialEqupLabel.setVisibility(View.VISIBLE);
                }
                // Only the first three entries have views: for a list of four items, indexes 0 to
                // 2 fill the three rows and index 3 is skipped.
                for (int i = 0; i < SpecialEquipmentVOList.size(); i++)
                {
                    SpecialEquipmentVO specialEqupVO = SpecialEquipmentVOList.get(i);
                    if (i == 0)
                    {
                        tvSpecEuipment1.setVisibility(View.VISIBLE);
                        // Each description is passed through capitalizeString before display.
                        tvSpecEuipment1.setText(ServiceUtilityFunctions.capitalizeString(specialEqupVO.getDescription()));
                    }

                    if (i == 1)
                    {
                        tvSpecEuipment2.setVisibility(View.VISIBLE);
                        tvSpecEuipment2.setText(ServiceUtilityFunctions.capitalizeString(specialEqupVO.getDescription()));
                    }

                    if (i == 2)
                    {
                        tvSpecEuipment3.setVisibility(View.VISIBLE);
                        tvSpecEuipment3.setText(ServiceUtilityFunctions.capitalizeString(specialEqupVO.getDescription()));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMainMenuClicked()
    {
        super.onMainMenuClicked();

        // After the base handling, this screen is removed from the mediator's screen stack.
        AbstractMediator.popScreen(instance);
    }

    /**
     * Sets the help text and every caption from hashTable; it needs onCreate to have loaded the
     * table and bound the views.
     */
    void initScreenData()
    {
        setHelpText(hashTable.get("carbookingDriverDetailsScreen_helpText"));
        tvPersonalInfoLabel.setText(hashTable.get("global_bookingTravelerDetails_screenText_personalInfo"));
        nameTxtLabel.setText(hashTable.get("global_screenText_name"));
        tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
        tvBookingDateLabel.setText(hashTable.get("global_textLabel_bookedOn"));
        emailTxtLabel.setText(hashTable.get("global_screenText_emailId"));
        confirmationNumberLabel.setText(hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo"));
        layout_traveler_one_detail.setText(hashTable.get("global_carbookingDtls_screenTitle_driverDetails"));
        tvSpecialEqupLabel.setText(hashTable.get("global_txtLabel_specialEqup"));
        tvAirlineInfoLabel.setText(hashTable.get("global_txtLabel_airlineInfo"));
        airlineNameTxtLabel.setText(hashTable.get("global_txtLabel_airlineName"));
        flightNumberTxtLabel.setText(hashTable.get("global_txtLabel_flightNo"));
        tvContactNoLabel.setText(hashTable.get("global_txtLabel_contactNo"));
    }

    /**
     * Frees the screen's drawables and then clears every view, data and string reference. After
     * this runs, initScreenData and displayCurrentTravelerData would dereference null fields, so
     * neither may run afterwards.
     */
    @Override
    public void dInitMemory()
    {
        // Unbind drawables
        unbindDrawables(findViewById(R.id.car_booking_confirmation_driver_details_screen_main_layout));

        layout_traveler_one_detail = null;
        confirmationNumber = null;
        tvBookingNumber = null;
        tvBookingDate = null;
        tvContactNumber = null; 
        tvSpecEuipment1 = null; 
        tvSpecEuipment2 = null;
        tvSpecEuipment3 = null;
        tvAirlineName = null;
        tvFlightNumber = null;
        nameTxt = null;
        emailTxt = null;
        confirmationNumberLabel = null;
        emailTxtLabel = null;
        nameTxtLabel = null;
        tvPersonalInfoLabel = null;
        tvBookingDateLabel = null;
        tvBookingNumberLabel = null;
        flightNumberTxtLabel = null;
        airlineNameTxtLabel = null;
        tvContactNoLabel = null;
        tvAirlineInfoLabel = null;
        tvSpecialEqupLabel = null;
        vehicleReservationRSVO = null;
        specialEquipmentsVO = null;
        driverDetailsVO = null;
        // The key array and the string table are cleared as well, so no later lookup can succeed
        // on this instance.
        content_identifier = null;
        hashTable = null;
    }
}
