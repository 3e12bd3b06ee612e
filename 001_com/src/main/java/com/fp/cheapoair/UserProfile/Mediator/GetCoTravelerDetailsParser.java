/*
 * Turns a co-traveler details XML response into a CoTravelerDetailsResponseSO through SAX
 * callbacks. startElement creates a fresh value object when a container tag opens. endElement
 * copies each leaf element's text from the inherited strBuilder into the object of that kind
 * opened most recently, then links finished children to their parents. Memberships go into a
 * MembershipVO and preferences into a PreferenceVO, both are attached to the current
 * TravelerProfileInfoVO, and profiles go into CoTravelersVO, which is handed to the response when
 * the root closes. The fields are the state shared between the two callbacks, so the order of tags
 * in the XML decides where each value lands.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Domain.CoTravelersVO;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.UserProfile.Domain.PreferenceVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerProfileInfoVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is extending BaseParser. This class will parse the xml and retrieve the
 * user profile related cotraveler details information, which were returned by
 * the server in a xml format.
 */
public class GetCoTravelerDetailsParser extends BaseParser {
	/**
	 * Created when a TokenAccess element closes; dinitMemory does not clear it or
	 * coTravelerDetailsResponseSO, so both are still readable after parsing.
	 */
	SessionTokenAccessVO sessionTokenAccessVO;
	private ErrorReportVO errorReportVO;
	private CoTravelersVO coTravelersVO;
	/**
	 * Created when the CoTravelersDetailsResponse root opens, and given the co-travelers list when
	 * the root closes.
	 */
	CoTravelerDetailsResponseSO coTravelerDetailsResponseSO;
	private MembershipVO membershipVO;
	private TravelerMembershipsVO travelerMembershipsVO;
	private PreferenceVO preferenceVO;
	private TravelerPreferencesVO travelerPreferencesVO;
	private TravelerProfileInfoVO travelerProfileInfoVO;

	/**
	 * Values of currentObject, telling which element a UserId or TravelerId
	 * belongs to.
	 */

	final String TRAVELER_MEMBERSHIP = "Memberships";
	final String TRAVELER_PREFRENCES = "Preferences";
	final String TRAVELER_PROFILE_INFO = "TravelerProfileInfo";

	/**
	 * Holds the value of current object being in the parser.
	 */
	private String currentObject;

	/**
	 * Opening a container replaces the matching field with a new object, so an earlier object of
	 * that kind stays reachable only through the parent it was added to. The three section tags
	 * also set currentObject. For example, opening _membership after a TravelerProfileInfo
	 * switches currentObject to Memberships, so a following UserId goes to the membership entry
	 * rather than the profile.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attrs) throws SAXException {
		super.startElement(namespaceURI, localName, qName, attrs);
		if (localName.equalsIgnoreCase("CoTravelersDetailsResponse")) {
			coTravelerDetailsResponseSO = new CoTravelerDetailsResponseSO();
		} 
		else if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		} else if (localName.equalsIgnoreCase("coTravelersInfo")) {
			coTravelersVO = new CoTravelersVO();
		} else if (localName.equalsIgnoreCase(TRAVELER_PROFILE_INFO)) {
			travelerProfileInfoVO = new TravelerProfileInfoVO();
			currentObject = TRAVELER_PROFILE_INFO;
		}else if (localName.equalsIgnoreCase("_Preference")) {
			preferenceVO = new PreferenceVO();
			currentObject = TRAVELER_PREFRENCES;
		} 
		else if (localName.equalsIgnoreCase("TravelerPreferences")) {
			travelerPreferencesVO = new TravelerPreferencesVO();
		} else if (localName.equalsIgnoreCase("_membership")) {
			membershipVO = new MembershipVO();
			currentObject = TRAVELER_MEMBERSHIP;
		} else if (localName.equalsIgnoreCase("TravelerMemberships")) {
			travelerMembershipsVO = new TravelerMembershipsVO();
		} 
	}

	/**
	 * Several independent if-chains run on each closing tag, so one tag name is checked in turn
	 * against the error, profile, preference, membership and id groups; within a chain only the
	 * first match acts. Each leaf branch reads the element text with strBuilder.toString() and
	 * then sets strBuilder to null.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
        if(localName.equalsIgnoreCase("TokenAccess")){ 
        	sessionTokenAccessVO = new SessionTokenAccessVO(); 
        	sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
        	strBuilder = null; 
        }
		// An ErrorCode or ErrorDescription with no collected text (strBuilder null) discards the
		// whole error report, so nothing is copied to domainBase when ErrorReport closes.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if(strBuilder!=null){
			if(errorReportVO!=null){
			errorReportVO.setErrorCode(strBuilder.toString());
			}
			strBuilder = null;
			}else{
				errorReportVO =null;
			}
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {
			if(strBuilder!=null){
			if(errorReportVO!=null){
			errorReportVO.setErrorDescription(strBuilder.toString());
			}
			strBuilder = null;
			}else{
				errorReportVO =null;
			}
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			// Only an error report that survived the checks above reaches domainBase; the credit
			// card mediator reads this same field from its own parser.
			if(errorReportVO!=null){
			domainBase.errorReportVO = errorReportVO;
			}
		}

		// Closing TravelerProfileInfo adds the current profile to the co-travelers list, so a
		// coTravelersInfo element must have opened earlier to create coTravelersVO.
		if (localName.equalsIgnoreCase(TRAVELER_PROFILE_INFO)) {
			coTravelersVO.addTravelerProfileInfo(this.travelerProfileInfoVO);
		} else if (localName.equalsIgnoreCase("BirthDate")) {
			travelerProfileInfoVO.setBirthDate(strBuilder.toString()); 
			strBuilder = null;
		} 
       else if(localName.equalsIgnoreCase("DateOfBirth")){
    	travelerProfileInfoVO.setDateOfBirth(strBuilder.toString());
		strBuilder = null;      } else if (localName.equalsIgnoreCase("EmailID")) {
			travelerProfileInfoVO.setEmailID(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("FirstName")) {
			travelerProfileInfoVO.setFirstName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Gender")) {
			travelerProfileInfoVO.setGender(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("LastName")) {
			travelerProfileInfoVO.setLastName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("MiddleInitial")){
        	travelerProfileInfoVO.setMiddleInitial(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("OrderNumber")){
        	travelerProfileInfoVO.setOrderNumber(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("PassengerType")){
        	travelerProfileInfoVO.setPassengerType(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("Title")){
        	travelerProfileInfoVO.setTitle(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("TsaNumber")){
        	travelerProfileInfoVO.setTsaNumber(strBuilder.toString());
        	strBuilder = null;
        } 
        // A closed _Preference attaches its PreferenceVO to the profile opened most recently, and
        // a closed TravelerPreferences adds its entry to the current PreferenceVO. Memberships
        // follow the same pattern below with _membership and TravelerMemberships.
        if(localName.equalsIgnoreCase("_Preference")){
			travelerProfileInfoVO.setPreference(preferenceVO);
		} 
		if (localName.equalsIgnoreCase("TravelerPreferences")) {
			preferenceVO.addTravelerPreferencesVO(travelerPreferencesVO);
		} else if (localName.equalsIgnoreCase("AirSpecialRequest")) {
			travelerPreferencesVO.setAirSpecialRequest(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CarCompany")) {
			travelerPreferencesVO.setCarCompany(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CarDoorType")) {
			travelerPreferencesVO.setCarDoorType(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CarSpecialRequest")) {
			travelerPreferencesVO.setCarSpecialRequest(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CarTypePreference")) {
			travelerPreferencesVO.setCarTypePreference(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Currency")){
        	travelerPreferencesVO.setCurrency(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HomeAirport")){
        	travelerPreferencesVO.setHomeAirport(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelMaxRate")){
        	travelerPreferencesVO.setHotelMaxRate(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelName")){
        	travelerPreferencesVO.setHotelName(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelRating")){
        	travelerPreferencesVO.setHotelRating(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelSpecialRequest")){
        	travelerPreferencesVO.setHotelSpecialRequest(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("MealPreference")){
        	travelerPreferencesVO.setMealPreference(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("SeatPreference")){
        	travelerPreferencesVO.setSeatPreference(strBuilder.toString());
        	strBuilder = null;
        } else if(localName.equalsIgnoreCase("TransmissionType")){
        	travelerPreferencesVO.setTransmissionType(strBuilder.toString());
        	strBuilder = null;
        } 
		 if(localName.equalsIgnoreCase("_membership")){
				travelerProfileInfoVO.setUserProfileMembership(membershipVO);
			}
		if (localName.equalsIgnoreCase("TravelerMemberships")) {
			membershipVO.addTravelerMemberships(travelerMembershipsVO);
		} 
		if(localName.equalsIgnoreCase("CodeID")){
			travelerMembershipsVO.setCodeID(strBuilder.toString());
			strBuilder = null;
		} else if(localName.equalsIgnoreCase("CodeName")){
			travelerMembershipsVO.setCodeName(strBuilder.toString());
			strBuilder = null;
		} else if(localName.equalsIgnoreCase("FlowType")){
			travelerMembershipsVO.setFlowType(strBuilder.toString());
			strBuilder = null;
		} else if(localName.equalsIgnoreCase("MembershipNumbers")){
			travelerMembershipsVO.setMembershipNumbers(strBuilder.toString());
			strBuilder = null;
		} else if(localName.equalsIgnoreCase("TravelerMembershipID")){
			travelerMembershipsVO.setTravelerMembershipID(strBuilder.toString());
			strBuilder = null;
		} 
		// UserId and TravelerId occur in profile, preference and membership sections, so the
		// target is chosen by currentObject rather than by the tag. currentObject must have been
		// set by an earlier section tag. If the chosen target object is null, nothing is set and
		// strBuilder is left as it is.
		if (localName.equalsIgnoreCase("UserId")) {
			if (currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO)) {
				if (travelerProfileInfoVO != null) {
					travelerProfileInfoVO.setUserID(strBuilder.toString());
					strBuilder = null;
				}
			} else if (currentObject.equalsIgnoreCase(TRAVELER_PREFRENCES)) {
				if (travelerPreferencesVO != null) {
					travelerPreferencesVO.setUserID(strBuilder.toString());
					strBuilder = null;
				}
			} else if (currentObject.equalsIgnoreCase(TRAVELER_MEMBERSHIP)) {
				if (travelerMembershipsVO != null) {
					travelerMembershipsVO.setUserID(strBuilder.toString());
					strBuilder = null;
				}
			}

		}
		 else if (localName.equalsIgnoreCase("TravelerId")) {
			if (currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO)) {
				if (travelerProfileInfoVO != null) {
					travelerProfileInfoVO.setTravelerID(strBuilder.toString());
					strBuilder = null;
				}
			} else if (currentObject.equalsIgnoreCase(TRAVELER_PREFRENCES)) {
				if (travelerPreferencesVO != null) {
					travelerPreferencesVO.setTravelerID(strBuilder.toString());
					strBuilder = null;
				}
			} else if (currentObject.equalsIgnoreCase(TRAVELER_MEMBERSHIP)) {
				if (travelerMembershipsVO != null) {
					travelerMembershipsVO.setTravelerID(strBuilder.toString());
					strBuilder = null;
				}
			}
		} else if (localName.equalsIgnoreCase("CoTravelersDetailsResponse")) {
			coTravelerDetailsResponseSO.setCoTravelerInfoVO(coTravelersVO);
		} 
	}

	/**
	 * Drops the intermediate objects and the section marker between parses; sessionTokenAccessVO
	 * and coTravelerDetailsResponseSO are not cleared.
	 */
	@Override
	public void dinitMemory() {
		currentObject = null;
		errorReportVO = null;
		coTravelersVO = null;
		membershipVO = null;
		travelerMembershipsVO = null;
		preferenceVO = null;
		travelerPreferencesVO = null;
		travelerProfileInfoVO = null;
	}

}
