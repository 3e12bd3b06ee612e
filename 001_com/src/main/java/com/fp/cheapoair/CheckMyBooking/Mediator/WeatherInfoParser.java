/*
 * Builds weather value objects from a SAX parse of the weather service's XML reply. startElement
 * creates a fresh container when an outer element opens: FPWeatherInfo starts the list of cities,
 * FPWeather starts one city and its forecast list, and WeatherInfo starts one forecast entry.
 * endElement copies the element's collected text into whichever object is current, then clears the
 * buffer. A city is added to the outer list only when its FPWeather element closes. The elements
 * must therefore nest as FPWeatherInfo, then FPWeather, then WeatherInfo for the current objects
 * to exist when their fields arrive.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.FPWeatherVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoVO;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Weather Info Parser will receive weather information data from server
 */
public class WeatherInfoParser extends BaseParser implements Serializable {
	/**
	 *  variables declaration for weather Info parser
	 */
	private FPWeatherVO fpweatherVO=null;
	/**
	 * The forecast entry now being filled; it is replaced each time a WeatherInfo element opens.
	 */
	private WeatherInfoVO weatherInfoVO=null;
	/**
	 * All parsed cities; created only when FPWeatherInfo opens, so an FPWeather must sit inside
	 * that element.
	 */
	ArrayList<FPWeatherVO> fpweatherVOArray;
	/**
	 * Forecast entries of the current city; a new list per FPWeather, so entries never mix between
	 * cities.
	 */
	ArrayList<WeatherInfoVO> weatherInfoVoArray;

	@Override
	public void startElement(String uri, String localName, String qName,
	Attributes attributes) throws SAXException {
		// The base class handles the element before this class picks an object to create; names
		// are matched by local name, ignoring case.
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("FPWeatherInfo")){
			fpweatherVOArray=new ArrayList<FPWeatherVO>();
		}else if(localName.equalsIgnoreCase("FPWeather")){
			weatherInfoVoArray=new ArrayList<WeatherInfoVO>();
			fpweatherVO=new FPWeatherVO();
		}else if(localName.equalsIgnoreCase("WeatherInfo")){
			weatherInfoVO=new WeatherInfoVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)throws SAXException {
		// After the base class runs, strBuilder (a field of BaseParser) holds the element's text,
		// and each branch sets it to null once used.
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("FPWeatherInfo")){
			
		}else if(localName.equalsIgnoreCase("FPWeather")){
			fpweatherVOArray.add(fpweatherVO);
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("CityName")){
			// Expects an open FPWeather and some collected text; unlike the two error fields
			// below, there is no null guard here.
			fpweatherVO.setCityName(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("ErrorAtNode")){
			// The error fields are checked for null. If no city is open they are skipped, and
			// empty text is stored as null rather than "".
			if(fpweatherVO!=null){
				if(strBuilder!=null && strBuilder.length()>0){
					fpweatherVO.setErrorAtNode(strBuilder.toString());
					strBuilder=null;
				}else{
					fpweatherVO.setErrorAtNode(null);
					strBuilder=null;
				}
			}
		}else if(localName.equalsIgnoreCase("ErrorCode")){
			if(fpweatherVO!=null){
				if(strBuilder!=null && strBuilder.length()>0){
					fpweatherVO.setErrorCode(strBuilder.toString());
					strBuilder=null;
				}else{
					fpweatherVO.setErrorCode(null);
					strBuilder=null;
				}
			}
		}else if(localName.equalsIgnoreCase("LastUpdatedOn")){
			fpweatherVO.setLastUpdatedOn(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("WeatherInfo")){
			// The city is given its forecast list on every WeatherInfo close; the finished entry
			// is then appended to that same list.
			fpweatherVO.setWeatherInfoVOArray(weatherInfoVoArray);
			weatherInfoVoArray.add(weatherInfoVO);
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("Day")){
			weatherInfoVO.setDay(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("Date")){
			weatherInfoVO.setDate(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("MaxTemp")){
			weatherInfoVO.setMaxTemp(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("MinTemp")){
			weatherInfoVO.setMinTemp(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("Icon")){
			weatherInfoVO.setIcon(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("Summary")){
			weatherInfoVO.setSummary(strBuilder.toString());
			strBuilder=null;
		}else if(localName.equalsIgnoreCase("Detail")){
			weatherInfoVO.setDetail(strBuilder.toString());
			strBuilder=null;
		}
	}
	/**
	 * function is used when ever the mediator destroy the instance to free its memory
	 */
	@Override
	public void dinitMemory() {
		// Only the current objects are released; both lists stay referenced.
		fpweatherVO=null;
		weatherInfoVO=null;
	}

}
