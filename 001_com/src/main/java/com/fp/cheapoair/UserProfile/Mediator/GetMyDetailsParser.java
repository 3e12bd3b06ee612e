/*
 * Builds a user-profile details result from a SAX stream: startElement creates a fresh value
 * object when a container tag opens, and endElement copies the collected text in strBuilder into
 * the object being built and links finished objects into their parent. TravelerMemberships entries
 * are added to the Membership, and TravelerPreferences entries to the Preference. The membership,
 * the preference and the userAddInfo object all end up on the response object, so a
 * UserInformationResponse start tag must come before those end tags. An ErrorReport is published
 * to the inherited domainBase, and TokenAccess text becomes a session token object; tags are
 * matched on local name, ignoring case.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.UserProfile.Domain.PreferenceVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.UserAddInfoVO;
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is used to parse the xml elements of the getMyDetails web service
 
 *
 */
public class GetMyDetailsParser extends BaseParser
{
	
	/**
	 * The result and the session token are package-visible so code in this package can read them
	 * after parsing, and dinitMemory leaves both in place.
	 */
	UserProfileGetMyDetailsResponseSO userProfileGetMyDetailsResponseSO;
	SessionTokenAccessVO sessionTokenAccessVO;
	/**
	 * Working objects for the element now open: each is replaced by a new instance when its start
	 * tag opens and handed to its parent at its end tag.
	 */
	private MembershipVO membershipVO;
	private TravelerMembershipsVO travelerMembershipsVO;
	private PreferenceVO preferenceVO;
	private TravelerPreferencesVO travelerPreferencesVO;
	private UserAddInfoVO userAddInfoVO;
	private ErrorReportVO errorReportVO;
	
	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		
		if(localName.equalsIgnoreCase("UserInformationResponse"))
		{
			// Only this tag creates the response object, and the Membership and
			// UserInformationResponse end tags write into it.
			userProfileGetMyDetailsResponseSO = new UserProfileGetMyDetailsResponseSO();
		}
		else if(localName.equalsIgnoreCase("Membership"))
		{
			membershipVO = new MembershipVO();
		}
		else if(localName.equalsIgnoreCase("TravelerMemberships"))
		{
			// A new entry per TravelerMemberships element, so several entries under one Membership
			// each get their own object.
			travelerMembershipsVO = new TravelerMembershipsVO();
		}
		else if(localName.equalsIgnoreCase("Preference"))
		{
			preferenceVO = new PreferenceVO();
		}
		else if(localName.equalsIgnoreCase("TravelerPreferences"))
		{
			travelerPreferencesVO = new TravelerPreferencesVO();
		}
		else if(localName.equalsIgnoreCase("userAddInfo"))
		{
			userAddInfoVO = new UserAddInfoVO();
		}
		else if(localName.equalsIgnoreCase("ErrorReport")){
			errorReportVO = new ErrorReportVO();
		}
			
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		
		if(localName.equalsIgnoreCase("Membership"))
		{
			// The membership is attached at its own end tag, after each of its TravelerMemberships
			// entries was added at that entry's end tag.
			userProfileGetMyDetailsResponseSO.setUserProfileMembership(membershipVO);
		}
		else if(localName.equalsIgnoreCase("Preference"))
		{
			// TravelerPreferences end tags already add and null their object, so this adds only an
			// entry that is still pending, which avoids adding the same entry twice.
			if(travelerPreferencesVO != null)
				preferenceVO.addTravelerPreferencesVO(travelerPreferencesVO);
		}
		else if(localName.equalsIgnoreCase("UserInformationResponse"))
		{
			// Preference and user info are attached only when the whole response closes, so the
			// last Preference and userAddInfo seen are the ones kept; if either element is absent,
			// null is set.
			userProfileGetMyDetailsResponseSO.setPreference(preferenceVO);
			userProfileGetMyDetailsResponseSO.setUserAddInfoVO(userAddInfoVO);
		}
		else if(localName.equalsIgnoreCase("TravelerMemberships"))
		{
			membershipVO.addTravelerMemberships(travelerMembershipsVO);
			// Nulled after the hand-off so the parser no longer refers to an entry that now
			// belongs to the membership.
			travelerMembershipsVO = null;
		}
		
		// Each text handler copies the collected characters into the object being built and nulls
		// strBuilder, so this text is consumed once. These four are separate if statements rather
		// than one chain, but the tag names differ, so at most one branch runs per end tag.
		if(localName.equalsIgnoreCase("CodeID"))
		{
			travelerMembershipsVO.setCodeID(this.strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("CodeName"))
		{
			travelerMembershipsVO.setCodeName(this.strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("FlowType"))
		{
			travelerMembershipsVO.setFlowType(this.strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("MembershipNumbers"))
		{
			travelerMembershipsVO.setMembershipNumbers(this.strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("TravelerMembershipID"))
		{
			travelerMembershipsVO.setTravelerMembershipID(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("TravelerPreferences"))
		{
			// The same add-then-null hand-off as for memberships, which is also what lets the
			// Preference end tag tell that nothing is pending.
			preferenceVO.addTravelerPreferencesVO(travelerPreferencesVO);
			travelerPreferencesVO = null;
		}
		else if(localName.equalsIgnoreCase("AirSpecialRequest"))
		{
			travelerPreferencesVO.setAirSpecialRequest(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CarCompany"))
		{
			travelerPreferencesVO.setCarCompany(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CarDoorType"))
		{
			travelerPreferencesVO.setCarDoorType(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CarSpecialRequest"))
		{
			travelerPreferencesVO.setCarSpecialRequest(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CarTypePreference"))
		{
			travelerPreferencesVO.setCarTypePreference(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Currency"))
		{
			travelerPreferencesVO.setCurrency(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HomeAirport"))
		{
			travelerPreferencesVO.setHomeAirport(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HotelMaxRate"))
		{
			travelerPreferencesVO.setHotelMaxRate(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HotelName"))
		{
			travelerPreferencesVO.setHotelName(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HotelRating"))
		{
			travelerPreferencesVO.setHotelRating(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HotelSpecialRequest"))
		{
			travelerPreferencesVO.setHotelSpecialRequest(this.strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("MealPreference"))
		{
			travelerPreferencesVO.setMealPreference(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("SeatPreference"))
		{
			travelerPreferencesVO.setSeatPreference(this.strBuilder.toString());
			strBuilder =  null;
		}
		else if(localName.equalsIgnoreCase("TransmissionType"))
		{
			travelerPreferencesVO.setTransmissionType(this.strBuilder.toString());
			strBuilder = null;
		}
		
		else if(localName.equalsIgnoreCase("AccountNumber"))
		{
			// User information fields go into the object created by the userAddInfo start tag.
			userAddInfoVO.setAccountNumber(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Address1"))
		{
			userAddInfoVO.setAddress1(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Address2"))
		{
			userAddInfoVO.setAddress2(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CellPhone"))
		{
			userAddInfoVO.setCellPhone(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("City"))
		{
			userAddInfoVO.setCity(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Country"))
		{
			userAddInfoVO.setCountry(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("DOB"))
		{
			userAddInfoVO.setDOB(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Email"))
		{
			userAddInfoVO.setEmail(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("FirstName"))
		{
			userAddInfoVO.setFirstName(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Gender"))
		{
			userAddInfoVO.setGender(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HomePhone"))
		{
			userAddInfoVO.setHomePhone(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("LastName"))
		{
			userAddInfoVO.setLastName(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("MiddleName"))
		{
			// strBuilder can be null here, for example when no text was read since the last
			// handler nulled it. The guard then skips the setter instead of calling toString on
			// null, and the middle name stays unset.
			if(strBuilder != null)
				userAddInfoVO.setMiddleName(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("PostalCode"))
		{
			userAddInfoVO.setPostalCode(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("State"))
		{
			userAddInfoVO.setState(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("TSANumber"))
		{
			userAddInfoVO.setTSANumber(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Title"))
		{
			userAddInfoVO.setTitle(this.strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("TravelerType"))
		{
			userAddInfoVO.setTravelerType(this.strBuilder.toString());
			strBuilder = null;
		}
		
		else if (localName.equalsIgnoreCase("ErrorCode")) {
			// An ErrorCode with no text discards the whole error report, so the ErrorReport end
			// tag below publishes nothing.
			if(strBuilder != null){
				errorReportVO.setErrorCode(this.strBuilder.toString());
				strBuilder = null;
			}else{
				errorReportVO = null;
			}
		}else if (localName.equalsIgnoreCase("ErrorDescription")) {
			if(strBuilder != null){
				// Guarded because an empty ErrorCode earlier may already have discarded the
				// report.
				if(errorReportVO != null)
					errorReportVO.setErrorDescription(this.strBuilder.toString());
				strBuilder = null;
			} else{
				errorReportVO = null;
			}
		}else if (localName.equalsIgnoreCase("ErrorReport") && errorReportVO != null){
			// Publishes the report to the inherited domainBase; a discarded report leaves
			// domainBase as it was.
			domainBase.errorReportVO = errorReportVO;
		}
		
		if(localName.equalsIgnoreCase("TokenAccess"))
		{
			// The token object is created at the end tag rather than at the start, since its only
			// value is this element's text; a later TokenAccess replaces it.
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO.setTokenAccess(this.strBuilder.toString());
			strBuilder = null;
		}
		
	}
	
	@Override
	public void dinitMemory() {
		// Clears only the working objects, so the response object and session token can still be
		// read after this call.
		membershipVO = null;
		travelerMembershipsVO = null;
		preferenceVO = null;
		travelerPreferencesVO = null;
		userAddInfoVO = null;
		errorReportVO = null;	
		
	}
}
