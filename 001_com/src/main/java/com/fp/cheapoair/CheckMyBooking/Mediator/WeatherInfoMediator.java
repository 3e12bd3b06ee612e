/*
 * Fetches weather for a destination and an origin, parses it and opens the weather screen. The
 * constructor loads display strings into hashTable. doInBackground calls WeatherInfoService,
 * parses the reply with WeatherInfoParser and leaves the outcome in errorReportVO and
 * fpweatherVOArray. onPostExecute then shows WeatherInfoScreen only if checkServiceResponseSanity
 * accepts errorReportVO. onPostExecute and onCancelled both end in dinitMemory, which nulls the
 * context, strings and key list, so an instance serves one request.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.FPWeatherVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoScreenSO;
import com.fp.cheapoair.CheckMyBooking.Service.WeatherInfoService;
import com.fp.cheapoair.CheckMyBooking.View.WeatherInfoScreen;

import java.util.ArrayList;
import java.util.Hashtable;

public class WeatherInfoMediator extends AbstractMediator 
{
	private ErrorReportVO errorReportVO;
	
	public static final String ERROR_CODE_WEATHERINFO = "WeatherInfo_Error";
	
	/**
	 * Keys looked up by RetrieveScreenContent; each hashTable.get call below uses one of these
	 * keys.
	 */
	private String[] content_identifier = 
		{
			"weatherInfoScreen_screenTitle", 
			"global_menuLabel_done",
			"global_buttonText_back",
			"weatherInfoScreen_validate_ErrorMsg",
			"base_httpRequest_errorMsg_100"
		};
	
	ProgressUpdate progressUpdate = null;
	private Hashtable<String, String> hashTable;
	private Context objContext;
	private ArrayList<FPWeatherVO> fpweatherVOArray;
	
	
	public WeatherInfoMediator(Context context)
	{
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		
		if( screenWithProgress )
		{
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		
		if(params != null)
		{
			// Only params[0] is read, and it must be a WeatherInfoScreenSO.
			WeatherInfoScreenSO weatherInfoScreenSO = (WeatherInfoScreenSO)params[0];
			WeatherInfoService weatherinfoService = new WeatherInfoService();
			// The service is registered with the base class before the request is made.
			setAssociatedService(weatherinfoService);
			String response = weatherinfoService.getWeatherInfo(weatherInfoScreenSO.getDestinationCode(),weatherInfoScreenSO.getOriginCode(),objContext);
			if(response != null && response!="")
			{
				WeatherInfoParser parser = new WeatherInfoParser();
				errorReportVO = parseServiceResponse(response, parser);
				// A transport-level success still fails in three cases: the parser reports its own
				// error, it returns fewer than two entries, or either of the first two entries
				// carries an error code. For example, two entries where the second has an error
				// code give WeatherInfo_Error with the validate message.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
				{
					if( parser.domainBase != null && parser.domainBase.errorReportVO != null && parser.domainBase.errorReportVO.getErrorCode() != null && parser.domainBase.errorReportVO.getErrorDescription() != null)
					{
						errorReportVO.setErrorCode(ERROR_CODE_WEATHERINFO);
						errorReportVO.setErrorDescription(hashTable.get("weatherInfoScreen_validate_ErrorMsg"));
					}				
					else if(parser.fpweatherVOArray != null && parser.fpweatherVOArray.size()>=2)
					{
						if(parser.fpweatherVOArray.get(0).getErrorCode()!=null || parser.fpweatherVOArray.get(1).getErrorCode()!=null)
						{
							errorReportVO.setErrorCode(ERROR_CODE_WEATHERINFO);
							errorReportVO.setErrorDescription(hashTable.get("weatherInfoScreen_validate_ErrorMsg"));		
						}
						else
						{
							fpweatherVOArray =  new ArrayList<FPWeatherVO>();
							// Only on this success path is the parsed list kept for the screen.
							fpweatherVOArray = parser.fpweatherVOArray;
						}
					}
					else
					{
						errorReportVO.setErrorCode(ERROR_CODE_WEATHERINFO);
						errorReportVO.setErrorDescription(hashTable.get("weatherInfoScreen_validate_ErrorMsg"));
					}
				}
			}
			else
			{
				// When there is no response, a fresh report is created with code 100 and the HTTP
				// error text.
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}
		else
		{
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		// The outcome is carried in fields, so the return value is always null.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) 
	{
		super.onPostExecute(postFunction);
		
		progressUpdate.completeProgress();
		
		if(super.checkServiceResponseSanity(errorReportVO))
		{
			WeatherInfoScreen weatherInfoScreen = new WeatherInfoScreen();
			AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, weatherInfoScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("weatherInfoScreen_screenTitle"), hashTable.get("global_menuLabel_done"), hashTable.get("weatherInfoScreen_screenTitle"), false, hashTable.get("global_buttonText_back"),fpweatherVOArray);
		}
		// Cleanup runs whether or not the screen was pushed.
		dinitMemory();
		
	}
	
	@Override
	protected void onCancelled() 
	{
		super.onCancelled();
		
		progressUpdate.cancelledProgress();
		
		dinitMemory();
	}
	
	
	@Override
	public void dinitMemory() 
	{
		super.dinitMemory();
		fpweatherVOArray = null;
		hashTable = null;
		errorReportVO = null;
		objContext = null;
		content_identifier = null;
	}	
}
