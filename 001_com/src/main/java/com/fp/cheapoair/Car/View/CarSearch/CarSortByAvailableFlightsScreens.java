/*
 * Lets the user choose how available cars are sorted: by price, car type or car company. onCreate
 * reads the current choice from the CarAvailableSortBySO in the intent and highlights the matching
 * option, and onStart fills the three labels from localized content. Tapping an option stores its
 * key and calls manageUpdate, which returns a new CarAvailableSortBySO under INIT_DATA as an OK
 * result and finishes the screen. The main-menu action returns the current choice the same way.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.AvailableCar.CarAvailableSortBySO;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class CarSortByAvailableFlightsScreens extends BaseScreen
{

	private ImageView btnPrice, btnCarType, btnCarCompany;
	private TextView sortByPriceLabel, sortByCarTypeLabel, sortByCarCompanyLabel;
	private Hashtable<String, String> hashTable;
	/**
	 * The current sort key, one of the CarUtility CAR_KEY_SORT_BY constants. It starts from the
	 * intent value and is overwritten by each tap before manageUpdate sends it back.
	 */
	private int carSortByType;



	private String[] content_identifier =
	{
		"global_txtLabel_sortByPrice", "carSortByAvailableFlightsScreens_sortByCarType", "carSortByAvailableFlightsScreens_sortByCarCompany"
	};

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.car_sortby_available_flights_screen);

		Intent myIntent = getIntent();

		CarAvailableSortBySO carAvailableSortBySO = (CarAvailableSortBySO)myIntent.getExtras().get("INIT_DATA");
		carSortByType = carAvailableSortBySO.getCarSortByType();


		btnPrice = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg1);
		btnCarType = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg2);
		btnCarCompany = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg3);
		sortByPriceLabel = (TextView) findViewById(R.id.priceLabel);
		sortByCarTypeLabel = (TextView) findViewById(R.id.carTypeLabel);
		sortByCarCompanyLabel = (TextView) findViewById(R.id.carCompanyLabel);

		// Any value other than the price or car-type key, including an unknown one, highlights the
		// car-company option.
		if (carSortByType == CarUtility.CAR_KEY_SORT_BY_PRICE)
			setOrganizeByPrice();
		else if (carSortByType == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE)
			setOrganizeByCarType();
		else
			setOrganizeByCarCompany();



		// Each option first sets its key, then returns it through manageUpdate (which already
		// calls finish), and then also pops the screen through AbstractMediator.
		btnPrice.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				carSortByType = CarUtility.CAR_KEY_SORT_BY_PRICE;

				manageUpdate();
				AbstractMediator.popScreen(instance);
			}



		});



		btnCarType.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				carSortByType = CarUtility.CAR_KEY_SORT_BY_CAR_TYPE;
				manageUpdate();
				AbstractMediator.popScreen(instance);
			}
		});

		btnCarCompany.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				carSortByType = CarUtility.CAR_KEY_SORT_BY_CAR_COMPANY;

				manageUpdate();
				AbstractMediator.popScreen(instance);
			}
		});



	}


	@Override
	protected void onStart()
	{
		super.onStart();
		// Labels load in onStart rather than onCreate, so hashTable is refilled each time the
		// screen starts; initScreenData reads it and therefore has to run after this line.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	/**
	 * Marks one option active, with an orange background and white text, and gives the other two
	 * the grey inactive background and black text; the next two methods apply the same pattern to
	 * the other options.
	 */
	public void setOrganizeByPrice()
	{
		btnPrice.setImageResource(R.drawable.air_org_avl_orange_active);
		btnCarType.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnCarCompany.setImageResource(R.drawable.air_org_avl_grey_inactive);
		sortByPriceLabel.setTextColor(this.getResources().getColor(R.color.COLOR_WHITE));
		sortByCarTypeLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
		sortByCarCompanyLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
	}

	public void setOrganizeByCarType()
	{
		btnPrice.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnCarType.setImageResource(R.drawable.air_org_avl_orange_active);
		btnCarCompany.setImageResource(R.drawable.air_org_avl_grey_inactive);
		sortByPriceLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
		sortByCarTypeLabel.setTextColor(this.getResources().getColor(R.color.COLOR_WHITE));
		sortByCarCompanyLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
	}

	public void setOrganizeByCarCompany()
	{
		btnPrice.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnCarType.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnCarCompany.setImageResource(R.drawable.air_org_avl_orange_active);
		sortByPriceLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
		sortByCarTypeLabel.setTextColor(this.getResources().getColor(R.color.COLOR_BLACK));
		sortByCarCompanyLabel.setTextColor(this.getResources().getColor(R.color.COLOR_WHITE));
	}


	protected void onMainMenuClicked()
	{
		// The main-menu action also returns a result; the key still holds the value read from the
		// intent unless a tap has changed it.
		manageUpdate();
	}

	/**
	 * Wraps carSortByType in a new CarAvailableSortBySO. When this activity is hosted inside a
	 * parent, the result is set on that parent; otherwise it is set on this activity. Either way
	 * the screen then finishes.
	 */
	void manageUpdate()
	{
		Intent intent = new Intent();

		// write response to intent
		CarAvailableSortBySO carAvailableSortBySO = new CarAvailableSortBySO();
		carAvailableSortBySO.setCarSortByType(carSortByType);


		intent.putExtra("INIT_DATA", carAvailableSortBySO);

		if (getParent() == null)
		{
			setResult(Activity.RESULT_OK, intent);
		}
		else
		{
			getParent().setResult(Activity.RESULT_OK, intent);
		}
		this.finish();
	}

	void initScreenData()
	{
		sortByPriceLabel.setText(hashTable.get("global_txtLabel_sortByPrice"));
		sortByCarTypeLabel.setText(hashTable.get("carSortByAvailableFlightsScreens_sortByCarType"));
		sortByCarCompanyLabel.setText(hashTable.get("carSortByAvailableFlightsScreens_sortByCarCompany"));

	}


	/**
	 * Unbinds drawables under the main layout and nulls the views and content. After this call,
	 * onStart or a tap would reach null fields.
	 */
	public void dInitMemory()
	{

		unbindDrawables(findViewById(R.id.car_sortby_available_flights_screen_main_layout));
		btnCarCompany = null;
		btnCarType = null;
		btnPrice = null;
		sortByCarCompanyLabel = null;
		sortByCarTypeLabel = null;
		sortByPriceLabel = null;
		content_identifier = null;
		hashTable = null;

	}

}
