/*
 * SAX handler that builds the app launch response and the device registration result from XML.
 * startElement creates a new object for each container element, matching the local name without
 * regard to case. endElement attaches finished children to their parents and copies the text held
 * in the inherited strBuilder into the current object. Each text element assumes that its
 * enclosing object was opened first, or a NullPointerException follows. Callers read
 * AppLaunchResponse, NewPromoInfo and RegisterDeviceResult after parsing.
 */
package com.fp.cheapoair.Home.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppActionInfoVO;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppLaunchResponseVO;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.NewPromoInfoVO;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.PromotionInfoVO;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.RegisterDeviceResultVO;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
*Responsible for parsing "ApplicationLaunch" related xml service.
*/
public class LaunchApplicationParser extends BaseParser {

	/**
	 * Root object, replaced each time an AppLaunchResponse element opens. AppActionInfo and
	 * PromotionInfo are attached to it when they close.
	 */
	public AppLaunchResponseVO AppLaunchResponse;
	
	private AppActionInfoVO AppActionInfo;
	
	private PromotionInfoVO PromotionInfo;
	
	public NewPromoInfoVO NewPromoInfo;
	
	/**
	 * Created when its wrapper element opens, filled by the nested Content entries, and handed to
	 * NewPromoInfo when the wrapper closes.
	 */
	private ArrayList<String> PromoContent;
	
	private ArrayList<String> PromoFinePrint;
	
	public RegisterDeviceResultVO RegisterDeviceResult;
	
	public void startElement(String namespaceURI,String localName,String qName,Attributes atts)throws SAXException{
		super.startElement(namespaceURI, localName, qName, atts);
		if(localName.equalsIgnoreCase("PromoContent")){
			// The initial capacity of 3 only sizes the list; more entries still make it grow.
			PromoContent = new ArrayList<String>(3);
		}else if(localName.equalsIgnoreCase("PromoFinePrint")){
			PromoFinePrint = new ArrayList<String>(3);
		}else if(localName.equalsIgnoreCase("RegisterDeviceResult")){
			RegisterDeviceResult= new RegisterDeviceResultVO();
		}else if(localName.equalsIgnoreCase("AppLaunchResponse")){
			AppLaunchResponse = new AppLaunchResponseVO();
		}else if(localName.equalsIgnoreCase("AppActionInfo")){
			AppActionInfo = new AppActionInfoVO();
		}else if(localName.equalsIgnoreCase("PromotionInfo")){
			PromotionInfo = new PromotionInfoVO();
		}else if(localName.equalsIgnoreCase("NewPromoInfo")){
			NewPromoInfo = new NewPromoInfoVO();
		}
	}
	
	public void endElement(String namespaceURI,String localName,String qName)throws SAXException{
		super.endElement(namespaceURI, localName, localName);
		
	if(localName.equalsIgnoreCase("AppActionInfo")){
			// Attaching on close requires AppLaunchResponse to be open already, otherwise the root
			// is null.
			AppLaunchResponse.AppActionInfo = AppActionInfo;
		}else if(localName.equalsIgnoreCase("PromotionInfo")){
			AppLaunchResponse.PromotionInfo = PromotionInfo;
		}else if(localName.equalsIgnoreCase("NewPromoInfo")){
			// NewPromoInfo hangs under PromotionInfo, not under the root, so it must close inside
			// an open PromotionInfo.
			PromotionInfo.NewPromoInfo = NewPromoInfo;
		}else if(localName.equalsIgnoreCase("AppAction")){
			AppActionInfo.AppAction = strBuilder.toString();
			// strBuilder is set to null after each read so one element's text does not carry into
			// the next. The base class must provide a new builder before the next text element
			// closes, or toString throws.
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("LaunchMessage")){
			AppActionInfo.LaunchMessage = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("DownloadURL")){
			AppActionInfo.DownloadURL = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoAction")){
			PromotionInfo.PromoAction = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoURL")){
			PromotionInfo.PromoURL = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoBatchNumber")){
			NewPromoInfo.PromoBatchNumber = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoExpiryDate")){
			NewPromoInfo.PromoExpiryDate = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoColor")){
			NewPromoInfo.PromoColor = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoHeader")){
			NewPromoInfo.PromoHeader = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PromoContent")){
			NewPromoInfo.PromoContent = PromoContent;
		}else if(localName.equalsIgnoreCase("PromoFinePrint")){
			NewPromoInfo.PromoFinePrint = PromoFinePrint;
		}else if(localName.equalsIgnoreCase("Content")){
			// Entries are appended in document order; for example, three Content elements give
			// PromoContent three strings in that order.
			PromoContent.add(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("FinePrint")){
			PromoFinePrint.add(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ApplicationID")){
			NewPromoInfo.ApplicationID = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("APIKey")){
			NewPromoInfo.APIKey = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AppSecret")){
			NewPromoInfo.AppSecret = strBuilder.toString();
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("WinningMessage")){
			RegisterDeviceResult.setWinningMessage(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RegisterWinnerStatus")){
			RegisterDeviceResult.setRegisterWinnerStatus(strBuilder.toString());
			strBuilder = null;
		}		
	
	}
	
	/**
	 * Clears the private working objects and NewPromoInfo, leaving AppLaunchResponse and
	 * RegisterDeviceResult readable.
	 */
	public void dinitMemory(){
		AppActionInfo = null;
		PromotionInfo = null;
		NewPromoInfo = null;
		PromoContent = null;
		PromoFinePrint = null;
	}
	
}
