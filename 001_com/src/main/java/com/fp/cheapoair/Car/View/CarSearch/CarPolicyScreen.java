/*
 * Builds a read-only car policy page at runtime from the CarPolicyScreenSO passed as the INIT_DATA
 * intent extra. onCreate loads localized labels for the content_identifier keys into hashTable,
 * then addPolicyInfo appends sections to mainLayout in a fixed order: opening hours, the
 * specification of the car whose type matches carCode, vendor policies and special equipment.
 * Small helpers inflate each header, time row, specification block or titled item. When the screen
 * is opened to jump to the age policy, the Age Restrictions header is remembered while building
 * and every other child of mainLayout is hidden afterwards. dInitMemory drops views and
 * references.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarDetails.CarPolicyScreenSO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehiclePolicyInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehiclePolicySubInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleSpecificationsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleVendorPolicyInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VendorOpeningAndClosingHoursVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class CarPolicyScreen extends BaseScreen {
	/**
	 * Compared case-insensitively with vendor policy titles to find the age section.
	 */
	private static final String AGE_RESTRICTION = "Age Restrictions";
	private VehiclePolicyInformationVO vehiclePolicyInformationVO;
	private SpecialEquipmentsVO specialEquipmentsVO;
	private String carCode;
	private String carType;
	private ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO;
	private LayoutInflater inflator;
	private LinearLayout mainLayout;
	/**
	 * Header of the age policy section; set only while jumpToAge is true, and stays null when no
	 * policy carries the age title.
	 */
	private LinearLayout age_policy = null;
	private boolean jumpToAge;
	private Hashtable<String, String> hashTable;

	/**
	 * Label keys fetched in one call in onCreate; each label shown on the page is read from
	 * hashTable by one of these keys.
	 */
	String[] content_identifier = { "carPolicyScreen_helpText",
			"carPolicyScreen_helpText_Age25",
			"carPolicyScreen_imageLabel_openClosehours",
			"carPolicyScreen_textLabel_day",
			"carPolicyScreen_textLabel_openingHour",
			"carPolicyScreen_textLabel_closingHour",
			"carPolicyScreen_textLabel_carSpec",
			"carPolicyScreen_textLabel_specEquip",
			"global_textLabel_notApplicable",
			"carPolicyScreen_textLabel_carType",
			"carPolicyScreen_textLabel_carMake",
			"carPolicyScreen_textLabel_carExample",
			"carPolicyScreen_textLabel_capacity",
			"carPolicyScreen_textLabel_cardoors",
			"carPolicyScreen_textLabel_carBags" };

	/**
	 * Function to be called on creation of screen for the first time.
	 * 
	 * @return None.
	 */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.car_policy_screen);
		Bundle b = getIntent().getExtras();
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				getApplicationContext());

		CarPolicyScreenSO carPolicyScreenSO = (CarPolicyScreenSO) b
				.get("INIT_DATA");

		vehiclePolicyInformationVO = carPolicyScreenSO
				.getVehiclePolicyInformationVO();
		carCode = carPolicyScreenSO.getCar_Code();
		carType = carPolicyScreenSO.getCar_Type();
		// Defaulting to an empty string means the specification view shows a blank type, not the
		// "-" it uses for null.
		if (carType == null) {
			carType = "";
		}
		jumpToAge = carPolicyScreenSO.isJumptoAgePolicy();
		// The help text depends on whether the screen was opened to jump to the age policy.
		if (!jumpToAge) {
			setHelpText(hashTable.get("carPolicyScreen_helpText"));
		} else {
			setHelpText(hashTable.get("carPolicyScreen_helpText_Age25"));
		}
		specialEquipmentsVO = carPolicyScreenSO.getSpecialEquipmentsVO();
		inflator = LayoutInflater.from(CarPolicyScreen.this);
		mainLayout = (LinearLayout) findViewById(R.id.car_policy_ll_main);
		// Must run after inflator and mainLayout are set, since every section is inflated with
		// inflator and appended to mainLayout.
		addPolicyInfo();
		
		// Hides every top-level child except the age header; the age description was added inside
		// that header, so it stays visible. For children [hours header, day rows, Age Restrictions
		// header, equipment header], only the age header remains. If no title matched, age_policy
		// is null and the full page shows.
		if (jumpToAge && age_policy != null) {
			for (int i = 0; i < mainLayout.getChildCount(); i++) {
				// Should the comparison throw, the child is hidden anyway.
				try {
					if (!mainLayout.getChildAt(i).equals(age_policy))  {
					mainLayout.getChildAt(i).setVisibility(View.GONE);
					}
				} catch (Exception e) {
					mainLayout.getChildAt(i).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Function to add all the details associated to this page.
	 * 
	 * @return None.
	 */
	private void addPolicyInfo() {

		// Every section, special equipment included, is skipped when the policy information is
		// null.
		if (vehiclePolicyInformationVO != null) {
			vehiclesVendorPolicyInformationVO = vehiclePolicyInformationVO
					.getVehiclesVendorPolicyInformationVO();

			if (vehiclePolicyInformationVO.getOpeningAndClosingHoursVO() != null) {
				ArrayList<VendorOpeningAndClosingHoursVO> vendorOpeningAndClosingHoursVOList = vehiclePolicyInformationVO
						.getOpeningAndClosingHoursVO()
						.getVendorOpeningAndClosingHoursVOList();
				if (vendorOpeningAndClosingHoursVOList != null) {
					mainLayout.addView(getHeader(hashTable
							.get("carPolicyScreen_imageLabel_openClosehours")));
					// Column title row, drawn bold, placed ahead of the day rows.
					mainLayout.addView(getTimeView(
							hashTable.get("carPolicyScreen_textLabel_day"),
							hashTable
									.get("carPolicyScreen_textLabel_openingHour"),
							hashTable
									.get("carPolicyScreen_textLabel_closingHour"),
							true));

					// One row per entry in list order, holding its day, opening and closing hours.
					for (int i = 0; i < vendorOpeningAndClosingHoursVOList
							.size(); i++) {
						mainLayout.addView(getTimeView(
								vendorOpeningAndClosingHoursVOList.get(i)
										.getDayOfWeek(),
								vendorOpeningAndClosingHoursVOList.get(i)
										.getOpenHours(),
								vendorOpeningAndClosingHoursVOList.get(i)
										.getClosingHours(), false));
					}
				}
			}
			// The specification section needs carCode to pick the matching vehicle.
			if (vehiclePolicyInformationVO.getVehicleSpecificationsVO() != null
					&& carCode != null) {

				ArrayList<VehicleSpecificationsVO> vehicleSpecificationsVOsList = vehiclePolicyInformationVO
						.getVehicleSpecificationsVO()
						.getVehicleSpecificationsVOList();
				if (vehicleSpecificationsVOsList != null) {
					// -1 marks no match; the loop keeps the first vehicle whose type equals
					// carCode ignoring case, e.g. carCode "icar" matches type "ICAR", and when
					// nothing matches the section is left out.
					int k = -1;
					for (int i = 0; i < vehicleSpecificationsVOsList.size(); i++) {
						if (vehicleSpecificationsVOsList.get(i).getVehicleType()
								.equalsIgnoreCase(carCode)) {
							k = i;
							break;
						}
					}
					if (k >= 0) {
						VehicleSpecificationsVO vehicleSpecificationsVO = vehicleSpecificationsVOsList
								.get(k);

						mainLayout
								.addView(getHeader(hashTable
										.get("carPolicyScreen_textLabel_carSpec")));
						mainLayout
								.addView(getCarSpecificationView(
										carType,
										vehicleSpecificationsVO
												.getMakeClassGroup(),
										vehicleSpecificationsVO.getExample(),
										vehicleSpecificationsVO
												.getPassengerCapacity(),
										vehicleSpecificationsVO
												.getNumberOfDoors(),
										vehicleSpecificationsVO
												.getNumberOfBags()));
					}
				}
			}
			if (vehiclesVendorPolicyInformationVO != null
					&& vehiclesVendorPolicyInformationVO.size() > 0) {
				// Each vendor policy takes one of two shapes: with no sub information it gets a
				// header and one description row; otherwise its description, when non-empty, and
				// one titled row per inner policy are nested inside its header.
				for (int i = 0; i < vehiclesVendorPolicyInformationVO.size(); i++) {
					VehicleVendorPolicyInformationVO vehicleVendorPolicyInformationVO = vehiclesVendorPolicyInformationVO
							.get(i);

					if (vehicleVendorPolicyInformationVO
							.getVehiclePolicySubInformationVO() == null) {
						View header = getHeader(vehicleVendorPolicyInformationVO
								.getTitle());
						//To extract the age policy screen view
						if (vehicleVendorPolicyInformationVO.getTitle() != null
								&& vehicleVendorPolicyInformationVO.getTitle()
										.equalsIgnoreCase(AGE_RESTRICTION)
								&& jumpToAge) {
							// The header layout's root must be a LinearLayout for this cast and
							// the one below; if several policies carry the age title, the last one
							// wins.
							age_policy = (LinearLayout) header;
						}
						mainLayout.addView(header);
						// The age header jumped to keeps its description inside it, so it is not hidden.
						((header == age_policy) ? age_policy : mainLayout)
								.addView(getItemView(
										null,
										vehicleVendorPolicyInformationVO
												.getDescription()));
					} else {
						LinearLayout sub_header = (LinearLayout) getHeader(vehicleVendorPolicyInformationVO
								.getTitle());
						if (vehicleVendorPolicyInformationVO.getTitle() != null
								&& vehicleVendorPolicyInformationVO.getTitle()
										.equalsIgnoreCase(AGE_RESTRICTION)
								&& jumpToAge) {
							age_policy = sub_header;
						}
						mainLayout.addView(sub_header);
						// Unlike the branch above, a null or empty description adds no row here
						// instead of showing the not-applicable text.
						if (vehicleVendorPolicyInformationVO.getDescription() != null
								&& vehicleVendorPolicyInformationVO
										.getDescription().length() > 0) {
							sub_header
									.addView(getItemView(
											null,
											vehicleVendorPolicyInformationVO
													.getDescription()));
						}
						VehiclePolicySubInformationVO vehiclePolicySubInformationVO = vehicleVendorPolicyInformationVO
								.getVehiclePolicySubInformationVO();

						// Inner rows are added to sub_header, not mainLayout, so they stay with
						// their header when other sections are hidden.
						if (vehiclePolicySubInformationVO
								.getVehicleVendorPolicyInformationVOList() != null) {
							for (int j = 0; j < vehiclePolicySubInformationVO
									.getVehicleVendorPolicyInformationVOList()
									.size(); j++) {
								VehicleVendorPolicyInformationVO innervehicleVendorPolicyInformationVO = vehiclePolicySubInformationVO
										.getVehicleVendorPolicyInformationVOList()
										.get(j);
								sub_header
										.addView(getItemView(
												innervehicleVendorPolicyInformationVO
														.getTitle(),
												innervehicleVendorPolicyInformationVO
														.getDescription()));
							}
						}

					}
				}
			}
			// Each equipment description serves as the row title and its free text as the body.
			if (specialEquipmentsVO != null) {
				ArrayList<SpecialEquipmentVO> specialEquipmentsVOList = specialEquipmentsVO
						.getSpecialEquipmentsVOList();
				if (specialEquipmentsVOList != null) {
					mainLayout.addView(getHeader(hashTable
							.get("carPolicyScreen_textLabel_specEquip")));
					for (int i = 0; i < specialEquipmentsVOList.size(); i++) {
						mainLayout
								.addView(getItemView(
										specialEquipmentsVOList.get(i)
												.getDescription(),
										specialEquipmentsVOList.get(i)
												.getFreetext()));
					}
				}
			}
		}
	}

	/**
	 * Fills six label and value pairs; labels come from hashTable, and any null value shows as "-"
	 * so no cell is left empty.
	 */
	private View getCarSpecificationView(String carType, String gropuName,
			String carExample, String gropuCapacity, String doors, String bags) {
		View header = inflator.inflate(R.layout.car_policy_timing_list_item,
				null);
		TextView typeviewLabel = (TextView) header
				.findViewById(R.id.car_type_label);
		TextView makeviewLabel = (TextView) header
				.findViewById(R.id.car_make_label);
		TextView exampleviewLabel = (TextView) header
				.findViewById(R.id.car_example_label);
		TextView capacityviewLabel = (TextView) header
				.findViewById(R.id.car_capacity_label);
		TextView doorsviewLabel = (TextView) header
				.findViewById(R.id.car_door_label);
		TextView bagviewLabel = (TextView) header
				.findViewById(R.id.car_bag_label);
		typeviewLabel
				.setText(hashTable.get("carPolicyScreen_textLabel_carType"));
		makeviewLabel
				.setText(hashTable.get("carPolicyScreen_textLabel_carMake"));
		exampleviewLabel.setText(hashTable
				.get("carPolicyScreen_textLabel_carExample"));
		capacityviewLabel.setText(hashTable
				.get("carPolicyScreen_textLabel_capacity"));
		doorsviewLabel.setText(hashTable
				.get("carPolicyScreen_textLabel_cardoors"));
		bagviewLabel
				.setText(hashTable.get("carPolicyScreen_textLabel_carBags"));

		TextView typeview = (TextView) header.findViewById(R.id.car_type);
		TextView makeview = (TextView) header.findViewById(R.id.car_make);
		TextView exampleview = (TextView) header.findViewById(R.id.car_example);
		TextView capacityview = (TextView) header
				.findViewById(R.id.car_capacity);
		TextView doorsview = (TextView) header.findViewById(R.id.car_doors);
		TextView bagview = (TextView) header.findViewById(R.id.car_bag);

		if (gropuName == null)
			gropuName = "-";
		if (carExample == null)
			carExample = "-";
		if (gropuCapacity == null)
			gropuCapacity = "-";
		if (doors == null)
			doors = "-";
		if (bags == null)
			bags = "-";

		// carType is never null when called from addPolicyInfo, since onCreate replaces null with
		// an empty string.
		carType = carType == null ? "-" : carType;

		typeview.setText(carType);
		makeview.setText(gropuName);
		exampleview.setText(carExample);
		capacityview.setText(gropuCapacity);
		doorsview.setText(doors);
		bagview.setText(bags);

		return header;
	}

	private View getHeader(String Title) {
		// Inflated without a parent; the caller adds it to mainLayout, and policy sections also
		// nest their rows inside it.
		View header = inflator.inflate(R.layout.car_policy_list_header, null);
		TextView titleview = (TextView) header
				.findViewById(R.id.car_policy_header_title);
		titleview.setText(Title);
		return header;
	}

	/**
	 * isHeader bolds all three columns; addPolicyInfo sets it once for the column titles and
	 * leaves the rows for each day plain.
	 */
	private View getTimeView(String textDay, String openHour,
			String closingHour, boolean isHeader) {
		View header = inflator.inflate(R.layout.car_policy_type_list_item, null);
		TextView dayview = (TextView) header
				.findViewById(R.id.car_policy_timimg_day);
		TextView openview = (TextView) header
				.findViewById(R.id.car_policy_timimg_opening_hour);
		TextView closeview = (TextView) header
				.findViewById(R.id.car_policy_timimg_closing_hour);
		dayview.setText(textDay);
		openview.setText(openHour);
		closeview.setText(closingHour);
		if (isHeader) {
			dayview.setTypeface(null, Typeface.BOLD);
			openview.setTypeface(null, Typeface.BOLD);
			closeview.setTypeface(null, Typeface.BOLD);
		}
		return header;
	}

	/**
	 * A null Title hides the title view, and a null Description shows the not-applicable label, so
	 * every item has body text.
	 */
	private View getItemView(String Title, String Description) {

		View item = inflator.inflate(R.layout.car_policy_list_detailed_item,
				null);

		TextView titleView = (TextView) item.findViewById(R.id.title);
		TextView descriptionView = (TextView) item
				.findViewById(R.id.description);
		if (Title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(Title);
		}
		if (Description != null) {
			descriptionView.setText(Description);
		} else {
			descriptionView
					.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		return item;
	}

	/**
	 * This method handled the user click on the MainMenu button
	 * 
	 * @return None
	 */
	@Override
	protected void onMainMenuClicked() {
		// Base handling runs first, then this screen closes.
		super.onMainMenuClicked();
		finish();
	}

	/**
	 * Function to release memory.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.car_policy_screen_main_layout));
		vehiclePolicyInformationVO = null;
		specialEquipmentsVO = null;
		carType = null;
		carCode = null;
		vehiclesVendorPolicyInformationVO = null;
		content_identifier = null;
		inflator = null;
		mainLayout = null;
		age_policy = null;
		hashTable = null;
	}

}
