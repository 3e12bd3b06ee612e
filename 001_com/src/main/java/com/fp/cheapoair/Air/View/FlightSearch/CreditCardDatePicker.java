package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;

import com.facebook.AppEventsLogger;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.kahuna.sdk.KahunaAnalytics;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Customised date picker in which only month and year are displayed.
 */
public class CreditCardDatePicker extends Activity {

	private int mYear;
	private int mMonth;
	private int mDay;
	Button btnSet;
	Button btnCancel;
	static final int DATE_DIALOG_ID = 1;
	DatePicker datePicker;
	String crediCardExpiryDate;
	Hashtable<String, String> hashTable;
	String[] content_identifier = { "global_screentitle_cheapoair",
			"paymentDetailScreen_validate_creditCardExpiryDate",
			"global_alertText_Ok", "dateScreen_monthShort_jan",
			"dateScreen_monthShort_feb", "dateScreen_monthShort_mar",
			"dateScreen_monthShort_apr", "dateScreen_monthShort_may",
			"dateScreen_monthShort_jun", "dateScreen_monthShort_jul",
			"dateScreen_monthShort_aug", "dateScreen_monthShort_sep",
			"dateScreen_monthShort_oct", "dateScreen_monthShort_nov",
			"dateScreen_monthShort_dec" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_credit_card_datepicker);
		setTitle("Date Picker11");
		btnSet = (Button) findViewById(R.id.button_Set);
		btnCancel = (Button) findViewById(R.id.button_cancel);
		datePicker = (DatePicker) findViewById(R.id.expiration_date);

		// block focus on the picker's text fields
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// hide the day field so only month and year remain
		try {
			// Finds the day field by its internal name, "mDayPicker" or "mDaySpinner". Newer
			// platforms keep it in a delegate, so the spinner is also found by its view id "day".
			Field f[] = datePicker.getClass().getDeclaredFields();
			for (Field field : f) {
				if (field.getName().equals("mDayPicker")
						|| field.getName().equals("mDaySpinner")) {
					field.setAccessible(true);
					Object dayPicker = new Object();
					dayPicker = field.get(datePicker);
					((View) dayPicker).setVisibility(View.GONE);
				}
			}
			View daySpinner = datePicker.findViewById(getResources().getIdentifier("day", "id", "android"));
			if (daySpinner != null) {
				daySpinner.setVisibility(View.GONE);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		Bundle data = getIntent().getExtras();
		// Expected as "month-day-year" with a 1-based month, or the literal "N/A" when no date is
		// set.
		crediCardExpiryDate = data.getString("CreditCardDate");

		// Start from the passed date, or from today's date when none is set
		if (!crediCardExpiryDate.equalsIgnoreCase("N/A")) {
			String spliExpiryDate[] = crediCardExpiryDate.split("-");
			// The string uses a 1-based month while DatePicker is 0-based, so 12 becomes 11.
			mMonth = Integer.parseInt(spliExpiryDate[0]) - 1;
			mDay = Integer.parseInt(spliExpiryDate[1]);
			mYear = Integer.parseInt(spliExpiryDate[2]);

			datePicker.init(mYear, mMonth, mDay, mDateSetListener);
			// updateDisplay rebuilds crediCardExpiryDate, so the stored day becomes the last day
			// of the chosen month.
			updateDisplay();
		} else {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			datePicker.init(mYear, mMonth, mDay, mDateSetListener);
			updateDisplay();
		}

		// Set button click to pass the date back to previous activity
		btnSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validates the string built by updateDisplay, not the raw extra, because both
				// startup paths call updateDisplay.
				boolean isValidCardExpDate = ScreenValidityFunctions
						.isValidCreditCardExpirationDate(crediCardExpiryDate);

				if (!isValidCardExpDate) {
					showCardDateAlert(
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("paymentDetailScreen_validate_creditCardExpiryDate"),
							hashTable.get("global_alertText_Ok"));
				} else {
					Intent intencc = new Intent();
					intencc.putExtra("CreditCardDate", crediCardExpiryDate);
					// The caller reads the date from the "CreditCardDate" extra.
					setResult(RESULT_OK, intencc);
					finish();
				}
			}
		});

		// Cancel button will finish the activity.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// Date change listener to change the title when date will change.
	private DatePicker.OnDateChangedListener mDateSetListener = new DatePicker.OnDateChangedListener() {

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();

		}
	};

	// Title of date picker activity is changed when user changed date.
	private void updateDisplay() {

		// getMonthName runs first and sets mDay, so the string below always carries the month's
		// last day. For example, mMonth 3 gives "4-30-" followed by the year.
		this.setTitle(new StringBuilder().append(getMonthName(mMonth)).append(
				"-").append(mYear));

		crediCardExpiryDate = new StringBuilder().append(mMonth + 1)
				.append("-").append(mDay).append("-").append(mYear).toString();


	}

	// Month name of selected date; also sets the day to the month's last day.
	public String getMonthName(int pMonth) {
		// Any month outside 0–11 returns "..." and leaves mDay unchanged.
		String retVal;
		switch (pMonth) {
		case 0:
			retVal = hashTable.get("dateScreen_monthShort_jan");
			mDay = 31;
			break;
		case 1:
			retVal = hashTable.get("dateScreen_monthShort_feb");
			// Always 28, with no leap-year adjustment.
			mDay = 28;
			break;
		case 2:
			retVal = hashTable.get("dateScreen_monthShort_mar");
			mDay = 31;
			break;
		case 3:
			retVal = hashTable.get("dateScreen_monthShort_apr");
			mDay = 30;
			break;
		case 4:
			retVal = hashTable.get("dateScreen_monthShort_may");
			mDay = 31;
			break;
		case 5:
			retVal = hashTable.get("dateScreen_monthShort_jun");
			mDay = 30;
			break;
		case 6:
			retVal = hashTable.get("dateScreen_monthShort_jul");
			mDay = 31;
			break;
		case 7:
			retVal = hashTable.get("dateScreen_monthShort_aug");
			mDay = 31;
			break;
		case 8:
			retVal = hashTable.get("dateScreen_monthShort_sep");
			mDay = 30;
			break;
		case 9:
			retVal = hashTable.get("dateScreen_monthShort_oct");
			mDay = 31;
			break;
		case 10:
			retVal = hashTable.get("dateScreen_monthShort_nov");
			mDay = 30;
			break;
		case 11:
			retVal = hashTable.get("dateScreen_monthShort_dec");
			mDay = 31;
			break;
		default:
			retVal = "...";
			break;
		}
		return (retVal);

	}

	/**
	 * Method to show the alert based on the parameters value.
	 * 
	 * @param title
	 *            : Pass the title of the alert dialog.
	 * @param message
	 *            : Pass the message which need to be show to user in alert.
	 * @param backButtonText
	 *            : Pass the text which need to be set for back button in alert.
	 */
	private void showCardDateAlert(String title, String message,
			String backButtonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setInverseBackgroundForced(true);
		// The alert can only be closed with its button.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(backButtonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	/**
	 * Consumes the Menu key so that no menu is shown.
	 */

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Hiding the menu
		if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			// Returning true consumes the Menu key, so no menu opens.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Starts the analytics sessions.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		 // Paired with KahunaAnalytics.stop() in onStop.
		 KahunaAnalytics.start();

		// Google analytics
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//Facebook analytics
		AppEventsLogger.activateApp(this,
				"YOUR_FACEBOOK_APP_ID");
	}

	/**
	 * Stops the analytics sessions.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		 KahunaAnalytics.stop();

		// Google analytics
		EasyTracker.getInstance().activityStop(this);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, while the view tree is still reachable through findViewById.
		unbindDrawables(findViewById(R.id.base_credit_card_datepicker_main_layout));
		hashTable = null;
		content_identifier = null;
		crediCardExpiryDate = null;
		datePicker = null;
		btnCancel = null;
		btnSet = null;
	}
	
	/**
	 * Walks the tree recursively and clears background callbacks. AdapterView is skipped because
	 * its removeAllViews throws UnsupportedOperationException.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

}
