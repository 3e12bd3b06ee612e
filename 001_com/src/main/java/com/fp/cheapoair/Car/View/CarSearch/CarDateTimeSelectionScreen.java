package com.fp.cheapoair.Car.View.CarSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarSearch.CarDateSelectionScreenSO;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Rental dates and times: the pick-up or drop-off side (the one the search screen opened it for)
 * takes the picked date and time. Dates are "month-day-year" with a zero-based month, times
 * "hh:mm a", as the search screen reads them; "N/A" is a date not chosen yet. Both are returned
 * under "INIT_DATA" when the user is done.
 */
public class CarDateTimeSelectionScreen extends BaseScreen {

	private TextView tvPickupLabel, tvPickupValue, tvDropOffLabel, tvDropOffValue;
	private DatePicker datePicker;
	private Spinner timeSpinner;
	private String dateType;
	private String pickupDate = "N/A", pickupTime = "10:00 AM", dropOffDate = "N/A", dropOffTime = "10:00 AM";
	private String[] times;
	private Hashtable<String, String> hashTable;
	String content_identifier[] = { "global_imageLabel_Pickup", "global_imageLabel_Dropoff" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.car_date_time_selection_screen);
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		tvPickupLabel = (TextView) findViewById(R.id.car_date_time_pickup_label);
		tvPickupValue = (TextView) findViewById(R.id.car_date_time_pickup_value);
		tvDropOffLabel = (TextView) findViewById(R.id.car_date_time_dropoff_label);
		tvDropOffValue = (TextView) findViewById(R.id.car_date_time_dropoff_value);
		datePicker = (DatePicker) findViewById(R.id.car_date_time_date_picker);
		timeSpinner = (Spinner) findViewById(R.id.car_date_time_time_spinner);
		tvPickupLabel.setText(hashTable.get("global_imageLabel_Pickup"));
		tvDropOffLabel.setText(hashTable.get("global_imageLabel_Dropoff"));

		CarDateSelectionScreenSO carDateSelectionSO = getIntent().getExtras() == null ? null
				: (CarDateSelectionScreenSO) getIntent().getExtras().get("INIT_DATA");
		if (carDateSelectionSO != null) {
			dateType = carDateSelectionSO.getDateType();
			pickupDate = carDateSelectionSO.getPickupDate();
			pickupTime = carDateSelectionSO.getPickupTime();
			dropOffDate = carDateSelectionSO.getDropoffDate();
			dropOffTime = carDateSelectionSO.getDropoffTime();
		}

		times = new String[48];
		for (int i = 0; i < times.length; i++) {
			int hour = (i / 2) % 12 == 0 ? 12 : (i / 2) % 12;
			times[i] = String.format("%02d:%s %s", hour, i % 2 == 0 ? "00" : "30", i < 24 ? "AM" : "PM");
		}
		timeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, times));

		View.OnClickListener sideListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				keepPicked();
				dateType = (v == tvPickupValue || v == tvPickupLabel) ? CarSearchScreen.TRAVEL_DATE_TYPE_PICKUP
						: CarSearchScreen.TRAVEL_DATE_TYPE_DROPOFF;
				showSide();
			}
		};
		tvPickupLabel.setOnClickListener(sideListener);
		tvPickupValue.setOnClickListener(sideListener);
		tvDropOffLabel.setOnClickListener(sideListener);
		tvDropOffValue.setOnClickListener(sideListener);

		if (dateType == null) {
			dateType = CarSearchScreen.TRAVEL_DATE_TYPE_PICKUP;
		}
		showSide();
	}

	/** Shows the chosen side's date and time in the picker (today when no date is chosen yet). */
	private void showSide() {
		boolean pickup = CarSearchScreen.TRAVEL_DATE_TYPE_PICKUP.equals(dateType);
		String date = pickup ? pickupDate : dropOffDate;
		String time = pickup ? pickupTime : dropOffTime;
		Calendar calendar = Calendar.getInstance();
		if (date != null && !date.equalsIgnoreCase("N/A")) {
			String[] temp = date.split("-");
			calendar.set(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		} else if (!pickup && pickupDate != null && !pickupDate.equalsIgnoreCase("N/A")) {
			String[] temp = pickupDate.split("-");
			calendar.set(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		}
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		for (int i = 0; i < times.length; i++) {
			if (times[i].equalsIgnoreCase(time)) {
				timeSpinner.setSelection(i);
			}
		}
		tvPickupValue.setText(shownDate(pickupDate) + " " + pickupTime);
		tvDropOffValue.setText(shownDate(dropOffDate) + " " + dropOffTime);
		tvPickupValue.setSelected(pickup);
		tvDropOffValue.setSelected(!pickup);
	}

	/** A kept date as the other date screens show it, e.g. "Jan 4 | Mon"; "N/A" stays. */
	private static String shownDate(String date) {
		if (date == null || date.equalsIgnoreCase("N/A")) {
			return date;
		}
		String[] temp = date.split("-");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		return new SimpleDateFormat("MMM d | EEE").format(calendar.getTime());
	}

	/** Keeps the picker's date and time for the side being edited. */
	private void keepPicked() {
		String date = datePicker.getMonth() + "-" + datePicker.getDayOfMonth() + "-" + datePicker.getYear();
		String time = times[timeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION ? 20
				: timeSpinner.getSelectedItemPosition()];
		if (CarSearchScreen.TRAVEL_DATE_TYPE_PICKUP.equals(dateType)) {
			pickupDate = date;
			pickupTime = time;
		} else {
			dropOffDate = date;
			dropOffTime = time;
		}
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		keepPicked();
		CarDateSelectionScreenSO carDateSelectionSO = new CarDateSelectionScreenSO();
		carDateSelectionSO.setDateType(dateType);
		carDateSelectionSO.setPickupDate(pickupDate);
		carDateSelectionSO.setPickupTime(pickupTime);
		carDateSelectionSO.setDropoffDate(dropOffDate);
		carDateSelectionSO.setDropoffTime(dropOffTime);
		Intent intent = new Intent();
		intent.putExtra("INIT_DATA", carDateSelectionSO);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void dInitMemory() {
		hashTable = null;
		times = null;
	}
}
