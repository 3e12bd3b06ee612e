/*
 * Fetches details for one chosen location off the UI thread and passes the parsed result to a
 * listener. doInBackground calls LocationDetailService with the ID and source type. onPostExecute
 * then picks a parser by source type, runs SAX over the response and hands the parser's
 * LocationSelectionDB to the listener with the caller's request code. sourceType is written in the
 * background phase and read in the UI phase.
 */
package com.fp.cheapoair.Base.Mediator;

import android.content.Context;
import android.os.AsyncTask;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationDetailService;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LocationDetailsAsyncTask extends AsyncTask<String, Integer, String>
{
	
	/**
	 * The location passed here can be null when the response never contained the element that
	 * creates it.
	 */
	public interface LocationDetailsListner {
		void onLocationFetched(LocationSelectionDB location, int requestCode);
	}
	
	Context context;

	LocationDetailsListner listner;
	int requestCode = 0;
	BaseParser parser;
	LocationDetailService locationDetailService;
	/**
	 * Set only when parsing throws. It stops the listener from being called.
	 */
	boolean errorWithParsing = false;
	private ErrorReportVO errorReportVO;
	
	
	String sourceType;
	
	public LocationDetailsAsyncTask(Context context, LocationDetailsListner listner, int requestCode) {
		this.context = context;
		this.listner = listner;
		this.requestCode = requestCode;
	}

	@Override
	protected String doInBackground(String... params) {
		
		// params must hold at least two items: the location ID, then the source type. Fewer items
		// throws ArrayIndexOutOfBoundsException.
		String locationId = params[0];
		sourceType = params[1];
		
		// A null ID skips the service call. onPostExecute then gets null, leaves parser unset and
		// does not notify the listener.
		if(locationId == null)
			return null;
		
		locationDetailService = new LocationDetailService();
		String response = null;
		if(locationDetailService != null) {
			response = locationDetailService.getLocationDetails(context, locationId, sourceType);
		}
		
		return response;
	}
	
	@Override
	protected void onPostExecute(String response)
	{

		//parse location details response
		if (response != null && response != "")
		{
			// check Airport or Hotel or zip code
			
			if (sourceType.equalsIgnoreCase("AIR_LOCATIONS")
					|| sourceType.equalsIgnoreCase("HOTEL_LOCATIONS")) {

				// AIR_LOCATIONS and HOTEL_LOCATIONS share the hotel parser. Every other source
				// type goes to the ZIP parser.
				parser = new LocationHotelDetailsParser();

			} else {
				parser = new LocationZIPDetailsParser();
			}
			
			// The boolean result is not used here; only an exception, through errorWithParsing,
			// blocks the callback. A response carrying error code 100 or 101 therefore still
			// reaches the listener.
			parseServerResponse(response, parser);
		}
		
		// parser stays null when no response arrived, which skips the callback.
		if (!errorWithParsing && parser != null) {
			
			LocationSelectionDB selectionDB = null;
			
			if (sourceType.equalsIgnoreCase("AIR_LOCATIONS")
					|| sourceType.equalsIgnoreCase("HOTEL_LOCATIONS")) {
				// The cast has to match the parser chosen above; both branches use the same
				// source-type test to keep them in step.
				selectionDB = ((LocationHotelDetailsParser)parser).location;
			} else {
				selectionDB = ((LocationZIPDetailsParser)parser).location;
			}
		
			// With no listener, the parsed result is simply dropped.
			if(listner != null)
				listner.onLocationFetched(selectionDB, requestCode);
		}
		
		super.onPostExecute(response);
	}

	
	/**
	 * Parses the raw XML returned by the web service into the given parser.
	 *
	 * @param Xml_Data the XML response string coming from the server
	 * @param baseParser the parser that receives the parsed data
	 * @return false if parsing failed or the response carries error code 100 or 101
	 */
	public boolean parseServerResponse(String Xml_Data,BaseParser baseParser){
		
		
			//SAX Parser
		    try{
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				 
				SAXParser parser	= parserFactory.newSAXParser();
				XMLReader reader	=	parser.getXMLReader();
				// do not resolve external entities from the response
				try {
					// If the reader does not support either feature, the SAXException is swallowed
					// and parsing goes on with the reader's default entity handling.
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
				}
				// The handler fills its own fields as events arrive, and callers read those fields
				// once parse returns.
				reader.setContentHandler(baseParser);
				InputSource	is	=	new InputSource();
				is.setCharacterStream(new StringReader(Xml_Data));
				reader.parse(is);
				// domainBase is non-null only if an error, error-info or fault block was seen.
				// Otherwise the check below passes.
				return checkServiceResponseSanity(baseParser.domainBase);
			}catch(Exception ex){
				ex.printStackTrace();
				// Any exception, including one thrown inside the handler, marks the parse as
				// failed.
				errorWithParsing = true;
				return false;
			}

	}
	

	/**
	 * Returns false only when the error code equals "101" or "100", ignoring case. A null object,
	 * report or code counts as success. For example, code "101" makes every condition in the first
	 * test false, so its else branch returns false; code "200" passes both empty branches and
	 * reaches true.
	 */
	public boolean checkServiceResponseSanity(DomainBase respObj) {
		if (respObj == null || respObj.errorReportVO == null
				|| respObj.errorReportVO.getErrorCode() == null
				|| !(respObj.errorReportVO.getErrorCode()
						.equalsIgnoreCase("101")))
			;
		else {
			return false;
		}
		if (respObj == null || respObj.errorReportVO == null
				|| respObj.errorReportVO.getErrorCode() == null
				|| !(respObj.errorReportVO.getErrorCode()
						.equalsIgnoreCase("100")))
			;
		else {
			return false;
		}

		return true;
	}
	
}
