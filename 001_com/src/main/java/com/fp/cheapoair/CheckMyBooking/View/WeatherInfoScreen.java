/*
 * Shows weather for the two cities of a booking: the launching Intent supplies a list whose first
 * entry fills the origin column and whose second fills the destination column. onCreate looks up
 * every view, loads localized label texts into hashTable, then fills both columns through
 * setDepartWeatherDetails and setReturnWeatherDetails. Each column takes six daily entries: the
 * first drives the large current-day panel and the next five the forecast rows. Icons are found by
 * mapping the feed's icon name through two database tables to a drawable base name, then to a
 * resource id. onStart sets the static captions and help text, and dInitMemory releases every view
 * and data reference.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.FPWeatherVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoVO;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Every view reference is held in a field so that dInitMemory can clear them all when the screen
 * is torn down.
 */
public class WeatherInfoScreen extends BaseScreen {

	/**
	 * Weather per city from the Intent. Index 0 is the origin (depart) city and index 1 the
	 * destination (return) city, so the list needs at least two entries.
	 */
	private ArrayList<FPWeatherVO>  fpWeatherVOArray;
	/**
	 * Daily entries of the city being filled. setDepartWeatherDetails sets it to the origin list
	 * and setReturnWeatherDetails then overwrites it, so after onCreate it holds the destination
	 * list. Each list needs six entries, indices 0 to 5.
	 */
	private ArrayList<WeatherInfoVO> weatherInfoArray;
	/**
	 * Label texts keyed by the strings in content_identifier. It also supplies the not-applicable
	 * text used by every fallback, so it must be loaded before any fill method or formatDegreeText
	 * runs.
	 */
	private Hashtable<String, String> hashTable;
	private TextView departCity;
	private TextView returnCity;
	
	/**
	 * Slot 1 of each Day, Date and Image group belongs to the current-day header, and slots 2 to 6
	 * are the five forecast rows.
	 */
	private TextView departWeatherDay1;
	private TextView departWeatherDay2;
	private TextView departWeatherDay3;
	private TextView departWeatherDay4;
	private TextView departWeatherDay5;
	private TextView departWeatherDay6;
	private TextView returnWeatherDay1;
	private TextView returnWeatherDay2;
	private TextView returnWeatherDay3;
	private TextView returnWeatherDay4;
	private TextView returnWeatherDay5;
	private TextView returnWeatherDay6;
	
	private TextView departWeatherDate1;
	private TextView departWeatherDate2;
	private TextView departWeatherDate3;
	private TextView departWeatherDate4;
	private TextView departWeatherDate5;
	private TextView departWeatherDate6;
	
	private TextView returnWeatherDate1;
	private TextView returnWeatherDate2;
	private TextView returnWeatherDate3;
	private TextView returnWeatherDate4;
	private TextView returnWeatherDate5;
	private TextView returnWeatherDate6;
	
	private TextView returnWeatherSummary;
	private TextView departWeatherSummary;
	private TextView returnWeatherDetails;
	private TextView departWeatherDetails;
		
	private TextView returnUpdatedOn;
	private TextView departUpdatedOn;
	
	private TextView returnLowTemp;
	private TextView returnHighTemp;
	private TextView departLowTemp;
	private TextView departHighTemp;
	
	/**
	 * Forecast temps are numbered one lower than their row: ForecastTemp1 pairs with Day2, Date2
	 * and Image2, up to ForecastTemp5 with Day6.
	 */
	private TextView departForecastTemp5;
	private TextView departForecastTemp4;
	private TextView departForecastTemp3;
	private TextView departForecastTemp2;
	private TextView departForecastTemp1;
	
	private TextView returnForecastTemp5;
	private TextView returnForecastTemp4;
	private TextView returnForecastTemp3;
	private TextView returnForecastTemp2;
	private TextView returnForecastTemp1;
	
	private ImageView departWeatherImage6;
	private ImageView departWeatherImage5;
	private ImageView departWeatherImage4;
	private ImageView departWeatherImage3;
	private ImageView departWeatherImage2;
	private ImageView departWeatherImage1;
	private ImageView returnWeatherImage6;
	private ImageView returnWeatherImage5;
	private ImageView returnWeatherImage4;
	private ImageView returnWeatherImage3;
	private ImageView returnWeatherImage2;
	private ImageView returnWeatherImage1;
	
	/**
	 * Static captions, filled from hashTable in initScreenData rather than from weather data.
	 */
	private TextView originLabel;
	private TextView originHighTempLabel;
	private TextView originLowTempLabel;
	private TextView originLastUpdate;
	private TextView originFiveDayForecast;
	private TextView destinationLabel;
	private TextView destinationHighTempLabel;
	private TextView destinationLowTempLabel;
	private TextView destinationLastUpdate;
	private TextView destinationFiveDayForecast;
	/**
	 * Every key this class reads from hashTable is listed here, and the list is passed to
	 * RetrieveScreenContent.getContent in onCreate.
	 */
	private String content_identifier[]={
			"weatherInfoScreen_helpText",
			"global_textLabel_notApplicable",
			"weatherInfoScreen_textLabel_origin",
			"weatherInfoScreen_textLabel_highTemp",
			"weatherInfoScreen_textLabel_lowTemp",
			"weatherInfoScreen_textLabel_lastUpdate",
			"weatherInfoScreen_textLabel_fiveDayForecast",
			"weatherInfoScreen_textLabel_destination"
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of super.onCreate, so the base call already sees false.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,R.layout.weather_info_screen);
		Intent myIntent = getIntent(); 
		// Unchecked cast of the INIT_DATA extra. getExtras returns null when the Intent carries no
		// extras, and that would throw here.
		fpWeatherVOArray = (ArrayList<FPWeatherVO> ) myIntent.getExtras().get("INIT_DATA");
		// Loaded before the fill calls at the end of onCreate, which read the not-applicable
		// fallback and format temperatures through hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);
		this.departCity=(TextView) findViewById(R.id.weather_info_sction_header_tv_originCode);
		this.returnCity=(TextView) findViewById(R.id.weather_info_sction_header_tv_destinationCode);
       
		this.departHighTemp=(TextView) findViewById(R.id.weather_info_tv_origin_temp_high);
		this.departLowTemp=(TextView) findViewById(R.id.weather_info_tv_origin_temp_low);
		this.returnHighTemp=(TextView) findViewById(R.id.weather_info_tv_destination_temp_high);
		this.returnLowTemp=(TextView) findViewById(R.id.weather_info_tv_destination_temp_low);
		this.departWeatherDetails=(TextView) findViewById(R.id.weather_info_tv_origin_temp_details);
		this.returnWeatherDetails=(TextView) findViewById(R.id.weather_info_tv_destination_temp_details);
		
		this.departWeatherSummary=(TextView) findViewById(R.id.weather_info_tv_origin_temp_summary);
		this.returnWeatherSummary=(TextView) findViewById(R.id.weather_info_tv_destination_temp_summary);
		
		this.departUpdatedOn=(TextView) findViewById(R.id.weather_info_tv_origin_last_update_Date);
		this.returnUpdatedOn=(TextView) findViewById(R.id.weather_info_tv_destination_last_update_Date);

		// Depart slot 1 takes the section header id and slots 2 to 6 take the firstDay to fifthDay
		// ids. The Date and Image groups below follow the same shift.
		this.departWeatherDay1=(TextView) findViewById(R.id.weather_info_sction_header_tv_origin_day);
		this.departWeatherDay2=(TextView) findViewById(R.id.weather_info_tv_origin_firstDay_day);
		this.departWeatherDay3=(TextView) findViewById(R.id.weather_info_tv_origin_secondDay_day);
		this.departWeatherDay4=(TextView) findViewById(R.id.weather_info_tv_origin_thirdDay_day);
		this.departWeatherDay5=(TextView) findViewById(R.id.weather_info_tv_origin_fourthDay_day);
		this.departWeatherDay6=(TextView) findViewById(R.id.weather_info_tv_origin_fifthDay_day);
		
		this.returnWeatherDay1=(TextView) findViewById(R.id.weather_info_sction_header_tv_destination_day);
		this.returnWeatherDay2=(TextView) findViewById(R.id.weather_info_tv_destination_firstDay_day);
		this.returnWeatherDay3=(TextView) findViewById(R.id.weather_info_tv_destination_secondDay_day);
		this.returnWeatherDay4=(TextView) findViewById(R.id.weather_info_tv_destination_thirdDay_day);
		this.returnWeatherDay5=(TextView) findViewById(R.id.weather_info_tv_destination_fourthDay_day);
		this.returnWeatherDay6=(TextView) findViewById(R.id.weather_info_tv_destination_fifthDay_day);
		
		this.departWeatherDate1=(TextView) findViewById(R.id.weather_info_sction_header_tv_origin_date);
		this.departWeatherDate2=(TextView) findViewById(R.id.weather_info_tv_origin_firstDay_date);
		this.departWeatherDate3=(TextView) findViewById(R.id.weather_info_tv_origin_secondDay_date);
		this.departWeatherDate4=(TextView) findViewById(R.id.weather_info_tv_origin_thirdDay_date);
		this.departWeatherDate5=(TextView) findViewById(R.id.weather_info_tv_origin_fourthDay_date);
		this.departWeatherDate6=(TextView) findViewById(R.id.weather_info_tv_origin_fifthDay_date);
		
		this.returnWeatherDate1=(TextView) findViewById(R.id.weather_info_sction_header_tv_destination_date);
		this.returnWeatherDate2=(TextView) findViewById(R.id.weather_info_tv_destination_firstDay_date);
		this.returnWeatherDate3=(TextView) findViewById(R.id.weather_info_tv_destination_secondDay_date);
		this.returnWeatherDate4=(TextView) findViewById(R.id.weather_info_tv_destination_thirdDay_date);
		this.returnWeatherDate5=(TextView) findViewById(R.id.weather_info_tv_destination_fourthDay_date);
		this.returnWeatherDate6=(TextView) findViewById(R.id.weather_info_tv_destination_fifthDay_date);	
		
		this.departWeatherImage1=(ImageView) findViewById(R.id.weather_info_img_origin_temp);
		this.departWeatherImage2=(ImageView) findViewById(R.id.weather_info_img_origin_firstDay);
		this.departWeatherImage3=(ImageView) findViewById(R.id.weather_info_img_origin_secondDay);
		this.departWeatherImage4=(ImageView) findViewById(R.id.weather_info_img_origin_thirdDay);
		this.departWeatherImage5=(ImageView) findViewById(R.id.weather_info_img_origin_fourthDay);
		this.departWeatherImage6=(ImageView) findViewById(R.id.weather_info_img_origin_fifthDay);
		
		this.returnWeatherImage1=(ImageView) findViewById(R.id.weather_info_img_destination_temp);
		this.returnWeatherImage2=(ImageView) findViewById(R.id.weather_info_img_destination_firstDay);
		this.returnWeatherImage3=(ImageView) findViewById(R.id.weather_info_img_destination_secondDay);
		this.returnWeatherImage4=(ImageView) findViewById(R.id.weather_info_img_destination_thirdDay);
		this.returnWeatherImage5=(ImageView) findViewById(R.id.weather_info_img_destination_fourthDay);
		this.returnWeatherImage6=(ImageView) findViewById(R.id.weather_info_img_destination_fifthDay);	
		
		// This group is not shifted: ForecastTemp1 takes the firstDay id, which is the same row as
		// Day2.
		this.departForecastTemp1=(TextView) findViewById(R.id.weather_info_tv_origin_firstDay_temp);
		this.departForecastTemp2=(TextView) findViewById(R.id.weather_info_tv_origin_secondDay_temp);
		this.departForecastTemp3=(TextView) findViewById(R.id.weather_info_tv_origin_thirdDay_temp);
		this.departForecastTemp4=(TextView) findViewById(R.id.weather_info_tv_origin_fourthDay_temp);
		this.departForecastTemp5=(TextView) findViewById(R.id.weather_info_tv_origin_fifthDay_temp);
		
		this.returnForecastTemp1=(TextView) findViewById(R.id.weather_info_tv_destination_firstDay_temp);
		this.returnForecastTemp2=(TextView) findViewById(R.id.weather_info_tv_destination_secondDay_temp);
		this.returnForecastTemp3=(TextView) findViewById(R.id.weather_info_tv_destination_thirdDay_temp);
		this.returnForecastTemp4=(TextView) findViewById(R.id.weather_info_tv_destination_fourthDay_temp);
		this.returnForecastTemp5=(TextView) findViewById(R.id.weather_info_tv_destination_fifthDay_temp);
				
	    this.originLabel = (TextView) findViewById(R.id.weather_info_sction_header_tv_origin_label);
	    this.originHighTempLabel = (TextView) findViewById(R.id.weather_info_label_origin_temp_high);
	    this.originLowTempLabel = (TextView) findViewById(R.id.weather_info_label_origin_temp_low);
	    this.originLastUpdate = (TextView) findViewById(R.id.weather_info_label_origin_last_update);
	    this.originFiveDayForecast = (TextView) findViewById(R.id.weather_info_label_origin_fiveDayForecast);
	   
	    this.destinationLabel = (TextView) findViewById(R.id.weather_info_sction_header_tv_destination_label);
	    this.destinationHighTempLabel = (TextView) findViewById(R.id.weather_info_label_destination_temp_high);
	    this.destinationLowTempLabel = (TextView) findViewById(R.id.weather_info_label_destination_temp_low);
	    this.destinationLastUpdate = (TextView) findViewById(R.id.weather_info_label_destination_last_update);
	    this.destinationFiveDayForecast = (TextView) findViewById(R.id.weather_info_label_destination_fiveDayForecast);
	    // Both fills run only after every findViewById above, because they write into these views.
	    // Depart runs first, and return then overwrites weatherInfoArray.
	    setDepartWeatherDetails();
	    setReturnWeatherDetails();
	}
	
	
    @Override
    protected void onStart() {
	   super.onStart();
	   // Help text and captions are reapplied on every start, including a restart after onStop.
	   setHelpText(hashTable.get("weatherInfoScreen_helpText"));
	   
	   initScreenData();
    }
	
    @Override
    protected void onStop() {
		// Only delegates to the base class; nothing is saved or released here.
		super.onStop();
    }
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// The base main-menu handling runs first, then the back-button handling.
		manageBackButtonClicked();
	}	
	
	/**
	 * Fills the ten static captions. Origin and destination reuse the same highTemp, lowTemp,
	 * lastUpdate and fiveDayForecast texts.
	 */
	void initScreenData(){
		
		this.originLabel.setText(hashTable.get("weatherInfoScreen_textLabel_origin"));
	    this.originHighTempLabel.setText(hashTable.get("weatherInfoScreen_textLabel_highTemp"));
	    this.originLowTempLabel.setText(hashTable.get("weatherInfoScreen_textLabel_lowTemp"));
	    this.originLastUpdate.setText(hashTable.get("weatherInfoScreen_textLabel_lastUpdate"));
	    this.originFiveDayForecast.setText(hashTable.get("weatherInfoScreen_textLabel_fiveDayForecast"));
	   
	    this.destinationLabel.setText(hashTable.get("weatherInfoScreen_textLabel_destination"));
	    this.destinationHighTempLabel.setText(hashTable.get("weatherInfoScreen_textLabel_highTemp"));
	    this.destinationLowTempLabel.setText(hashTable.get("weatherInfoScreen_textLabel_lowTemp"));
	    this.destinationLastUpdate.setText(hashTable.get("weatherInfoScreen_textLabel_lastUpdate"));
	    this.destinationFiveDayForecast.setText(hashTable.get("weatherInfoScreen_textLabel_fiveDayForecast"));
	    
	}
	
	/**
	 * Fills the origin column from fpWeatherVOArray index 0. Entry 0 of its weather list sets the
	 * day, detail, summary, high, low and a _big icon. Entries 1 to 5 each set a day, a _small
	 * icon and a max / min text. It throws IndexOutOfBoundsException if the list has fewer than
	 * six entries. Each date is formatted in its own try, so one bad date shows the not-applicable
	 * text in that slot only and the other slots still fill.
	 */
	public void setDepartWeatherDetails(){
		String updatedOn=null;
		// get the FPWeatherVO object from the array list of VO
		FPWeatherVO fpweatherVO=this.fpWeatherVOArray.get(0);
		//get the city name from FPWeatherVO and set it on departCity textView
		departCity.setText(fpweatherVO.getCityName());
		try{
			// dateFormatForLastUpdate handles parse errors itself, so this catch only guards
			// against anything else thrown here.
			updatedOn=this.dateFormatForLastUpdate(fpweatherVO.getLastUpdatedOn());
			departUpdatedOn.setText(updatedOn);
		}catch(Exception e){
			departUpdatedOn.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		//get the 6 days weather information from FPWeatherVO
		weatherInfoArray=fpweatherVO.getWeatherInfoVOArray();
		
		// Entry 0 is the current-day panel. Only this entry feeds the detail, summary and the
		// separate high and low views.
		WeatherInfoVO wetherinfoVO=this.weatherInfoArray.get(0);
		departWeatherDay1.setText(wetherinfoVO.getDay());
		departWeatherDetails.setText(wetherinfoVO.getDetail());
		// For example, a max of 75&x shows as 75°, and a null max shows the not-applicable text.
		departHighTemp.setText(formatDegreeText(wetherinfoVO.getMaxTemp()));
		departLowTemp.setText(formatDegreeText(wetherinfoVO.getMinTemp()));
		departWeatherSummary.setText(wetherinfoVO.getSummary());
		String wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		// The database base name gets a size suffix, so weather_clear becomes the drawable
		// weather_clear_big.
		departWeatherImage1.setImageResource(getResorceID(wateherInageName+"_big"));
		try{
			// dateFormatForWeatherInfo is called per slot; if it fails, only this date view shows
			// the not-applicable text.
			departWeatherDate1.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate1.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(1);
		departWeatherDay2.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		// Forecast rows use the _small variant of the same base name.
		departWeatherImage2.setImageResource(getResorceID(wateherInageName+"_small"));
		// Row text is high then low: a max of 80&x and a min of 62&x give 80° / 62°.
		departForecastTemp1.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			departWeatherDate2.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate2.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(2);
		departWeatherDay3.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		departWeatherImage3.setImageResource(getResorceID(wateherInageName+"_small"));
		departForecastTemp2.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			departWeatherDate3.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate3.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(3);
		departWeatherDay4.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		departWeatherImage4.setImageResource(getResorceID(wateherInageName+"_small"));
		departForecastTemp3.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			departWeatherDate4.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate4.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(4);
		departWeatherDay5.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		departWeatherImage5.setImageResource(getResorceID(wateherInageName+"_small"));
		departForecastTemp4.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			departWeatherDate5.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate5.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(5);
		departWeatherDay6.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		departWeatherImage6.setImageResource(getResorceID(wateherInageName+"_small"));
		departForecastTemp5.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			departWeatherDate6.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			departWeatherDate6.setText(hashTable.get("global_textLabel_notApplicable"));
		}
	}
	
	/**
	 * Mirrors setDepartWeatherDetails for fpWeatherVOArray index 1 and writes to the destination
	 * views. It has the same six-entry requirement and the same per-slot date fallbacks.
	 */
	public void setReturnWeatherDetails(){
		
		FPWeatherVO fpweatherVO=this.fpWeatherVOArray.get(1);
		String  updatedOn=null;
		returnCity.setText(fpweatherVO.getCityName());
		try{
			updatedOn=this.dateFormatForLastUpdate(fpweatherVO.getLastUpdatedOn());
			returnUpdatedOn.setText(updatedOn);
		}catch(Exception e){
			returnUpdatedOn.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		// Replaces the origin list stored by setDepartWeatherDetails.
		weatherInfoArray=fpweatherVO.getWeatherInfoVOArray();
		
		// Same entry-0 header layout as the origin column.
		WeatherInfoVO wetherinfoVO=this.weatherInfoArray.get(0);
		returnWeatherDay1.setText(wetherinfoVO.getDay());
		returnWeatherDetails.setText(wetherinfoVO.getDetail());
		returnHighTemp.setText(formatDegreeText(wetherinfoVO.getMaxTemp()));
		returnLowTemp.setText(formatDegreeText(wetherinfoVO.getMinTemp()));
		returnWeatherSummary.setText(wetherinfoVO.getSummary());
		String wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage1.setImageResource(getResorceID(wateherInageName+"_big"));
		
		try{
			returnWeatherDate1.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate1.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(1);
		returnWeatherDay2.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage2.setImageResource(getResorceID(wateherInageName+"_small"));
		returnForecastTemp1.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			returnWeatherDate2.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate2.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(2);
		returnWeatherDay3.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage3.setImageResource(getResorceID(wateherInageName+"_small"));
		returnForecastTemp2.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
			returnWeatherDate3.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate3.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(3);
		returnWeatherDay4.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage4.setImageResource(getResorceID(wateherInageName+"_small"));
		returnForecastTemp3.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		try{
			returnWeatherDate4.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate4.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(4);
		returnWeatherDay5.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage5.setImageResource(getResorceID(wateherInageName+"_small"));
		returnForecastTemp4.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		
		try{
		returnWeatherDate5.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate5.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		wetherinfoVO=this.weatherInfoArray.get(5);
		returnWeatherDay6.setText(wetherinfoVO.getDay());
		wateherInageName=getWeatherImageName(wetherinfoVO.getIcon());
		returnWeatherImage6.setImageResource(getResorceID(wateherInageName+"_small"));
		
		// Last forecast row. Entry 5 is the highest index read, which is why each list needs six
		// entries.
		returnForecastTemp5.setText(formatDegreeText(wetherinfoVO.getMaxTemp())+" / "+formatDegreeText(wetherinfoVO.getMinTemp()));
		try{
			returnWeatherDate6.setText(ServiceUtilityFunctions.dateFormatForWeatherInfo(wetherinfoVO.getDate()));
		}catch(Exception e){
			returnWeatherDate6.setText(hashTable.get("global_textLabel_notApplicable"));
		}
	}
	
	/**
	 * @usage: getWeatherImageName method to get the image name from DTFPImageInfo table 
	 *          by matching the weather bug image name in DTWeatherBugImageInfo.
	 *          Falls back to "weather_clear".
	 */
	String getWeatherImageName(String imageName){
		
		// Returned unchanged when no row matches, the query fails, or the cursor is empty.
		String dbImageName="weather_clear";
		Cursor c=null;
		
		// the weather bug image name may appear anywhere in WBImageName
		String queryString = "select ImageName from DTFPImageInfo where FPID =(SELECT FPID FROM DTWeatherBugImageInfo where WBImageName like ?)";
		try {
			// The name is bound through the ? argument and wrapped in %, so it matches anywhere
			// inside WBImageName. A % or _ within the name acts as a wildcard, and a null name
			// becomes the text null. If the subquery finds no row, FPID = NULL matches nothing; if
			// it finds several, SQLite uses the first.
			c = Database.getDBConnection(getApplicationContext()).rawQuery(queryString, new String[] { "%" + imageName + "%" });
			
			// Only column 0 of the first row is read; any further rows are ignored.
			if(c != null && c.getCount() > 0) {
			    c.moveToFirst();
			    dbImageName =c.getString(0);
			}
			
		} catch(SQLiteException e) {
			// Database errors are only logged, and the default name is returned.
			e.printStackTrace();
		} finally {
			if (c != null) {
				// Closed in finally so the cursor is released both on success and on
				// SQLiteException.
				c.close();
			}
		}
		return dbImageName;
	}
	
	/**
	 * @usage: getResorceID method to get the id of the drawable based on the image name
	 *         as set in database   
	 */
	int getResorceID(String imageName){
		
	    // Lowercased because Android resource names are lowercase, so Weather_Clear_big resolves
	    // as weather_clear_big. getIdentifier returns 0 when no drawable of that name exists.
	    return getResources().getIdentifier(imageName.toLowerCase(), "drawable", getPackageName());
	}
	/**
	 * @usage: formatDegreeText method appends the degree sign to the part before '&';
	 *          returns the 'NA' text for a null value.  
	 */
	public String formatDegreeText(String degreeText){
    	
		String[] tempValues = null;
    	String outPutdegreeText=null;
		if(degreeText!=null){
    		// Only the text before the first & is kept: 68&x splits to 68 and x and gives 68°.
    		// Text without & is kept whole.
    		tempValues = degreeText.split("&");
    	}
    	// The not-applicable branch covers null input and input made only of & characters, which
    	// split to an empty array.
    	if (tempValues != null && tempValues.length > 0) {
    		outPutdegreeText = tempValues[0];
    		outPutdegreeText = outPutdegreeText+"\u00B0";
    	} else {
    		outPutdegreeText =hashTable.get("global_textLabel_notApplicable");
    	}
 		
 		return outPutdegreeText;
 	}
	
	/**
	 * @usage: dateFormatForLastUpdate method is to formate the Date which is comming from FPWeathervo object
	 *          to the last updated field.
	 */
	public String dateFormatForLastUpdate(String date) throws ParseException {
		// Null input returns this literal NA, not the localized hashTable text used when parsing
		// fails.
		String  outputText = "NA";
		if (date != null) {
			 try{
				 	// English month names are needed for parsing and formatting
				 	Locale.setDefault(Locale.ENGLISH);
			        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
			    	// Time comes first and the year is dropped: an input time of 02:30:00 PM gives
			    	// 02:30 PM at the front, followed by the month abbreviation and the two-digit
			    	// day.
			    	SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a, MMM, dd");
			    	// parse reads a leading match, so extra text after the pattern is ignored,
			    	// while a missing part throws and goes to the catch below.
			    	Date inputDate = inputFormat.parse(date);
			        outputText = outputFormat.format(inputDate);
				}catch(Exception e){
					e.printStackTrace();
					// Every failure, ParseException included, ends here, so parsing never
					// propagates the declared ParseException to callers.
					outputText = hashTable.get("global_textLabel_notApplicable");
				}
		       
		}
			
		return outputText;
	
	}
	
	@Override
	public void dInitMemory() {
		// Drawables are unbound from the root layout before the view fields are cleared.
		unbindDrawables(findViewById(R.id.weather_info_screen_main_layout));
		// After this runs, hashTable, both lists and all views are null, so initScreenData and the
		// fill methods would throw NullPointerException if called again on this instance.
		this.fpWeatherVOArray = null;
		this.weatherInfoArray = null;
		this.returnCity = null;
		this.departCity = null;
		
		this.departWeatherDay6 = null;
		this.departWeatherDay5 = null;
		this.departWeatherDay4 = null;
		this.departWeatherDay3 = null;
		this.departWeatherDay2 = null;
		this.departWeatherDay1 = null;
		this.departWeatherDate6 = null;
		this.departWeatherDate5 = null;
		this.departWeatherDate4 = null;
		this.departWeatherDate3 = null;
		this.departWeatherDate2 = null;
		this.departWeatherDate1 = null;
		
		this.returnWeatherDay6 = null;
		this.returnWeatherDay5 = null;
		this.returnWeatherDay4 = null;
		this.returnWeatherDay3 = null;
		this.returnWeatherDay2 = null;
		this.returnWeatherDay1 = null;
		this.returnWeatherDate6 = null;
		this.returnWeatherDate5 = null;
		this.returnWeatherDate4 = null;
		this.returnWeatherDate3 = null;
		this.returnWeatherDate2 = null;
		this.returnWeatherDate1 = null;
		
		this.returnWeatherSummary = null;
		this.departWeatherSummary = null;
		this.returnWeatherDetails = null;
		this.departWeatherDetails = null;
			
		this.returnUpdatedOn = null;
		this.departUpdatedOn = null;
		
		this.returnLowTemp = null;
		this.returnHighTemp = null;
		this.departLowTemp = null;
		this.departHighTemp = null;
		
		this.departForecastTemp5 = null;
		this.departForecastTemp4 = null;
		this.departForecastTemp3 = null;
		this.departForecastTemp2 = null;
		this.departForecastTemp1 = null;
		
		this.returnForecastTemp5 = null;
		this.returnForecastTemp4 = null;
		this.returnForecastTemp3 = null;
		this.returnForecastTemp2 = null;
		this.returnForecastTemp1 = null;
		
		this.departWeatherImage6 = null;
		this.departWeatherImage5 = null;
		this.departWeatherImage4 = null;
		this.departWeatherImage3 = null;
		this.departWeatherImage2 = null;
		this.departWeatherImage1 = null;
		this.returnWeatherImage6 = null;
		this.returnWeatherImage5 = null;
		this.returnWeatherImage4 = null;
		this.returnWeatherImage3 = null;
		this.returnWeatherImage2 = null;
		this.returnWeatherImage1 = null;
		
		this.originFiveDayForecast = null;
		this.originLastUpdate = null;
		this.originLowTempLabel = null;
		this.originHighTempLabel = null;
		this.originLabel = null;
		this.destinationFiveDayForecast = null;
		this.destinationLastUpdate = null;
		this.destinationLowTempLabel = null;
		this.destinationHighTempLabel = null;
		this.destinationLabel = null;
		this.hashTable = null;
		this.content_identifier = null;
	}
}
