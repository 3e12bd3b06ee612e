/*
 * Builds a UserSignInMobileServiceResponseVO from a sign-in response XML document by reacting to
 * SAX start and end tags. Start tags create a fresh value object for each container element and
 * record in currentObject which section is open. End tags copy the element's text from the
 * inherited strBuilder into the open object, and attach finished children to their parents, such
 * as memberships into membershipVO and profile entries into coTravelersVO. The root start tag must
 * come before any end tag that writes into the response, and currentObject must be set before a
 * field shared by several sections closes. dinitMemory then clears the working objects but leaves
 * the finished response in place.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.CoTravelersVO;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.UserProfile.Domain.PreferenceVO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerProfileInfoVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.UserProfile.Domain.UserSignInMobileServiceResponseVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SignInParser extends BaseParser {
	
	/**
	 * Holds the parse result. It is the one object dinitMemory leaves set, so callers can still
	 * read it after cleanup.
	 */
	public  UserSignInMobileServiceResponseVO userSignInMobileServiceResponseVO ;
    /**
     * Working objects for the section being parsed. Each is created by its start tag, then either
     * attached to a parent or copied into the response by its end tag.
     */
    private MembershipVO membershipVO;
    private TravelerMembershipsVO travelerMembershipsVO;
    private PreferenceVO preferenceVO;
    private TravelerPreferencesVO travelerPreferencesVO;
    private CoTravelersVO coTravelersVO;
    private TravelerProfileInfoVO travelerProfileInfoVO;
    private UserAdditionalVO userAdditionalVO;
    /**
     * Marker values stored in currentObject. USER_ADDITIONAL_INFO and SESSIONTOKEN also equal the
     * element names they mark, and SESSIONTOKEN is used directly as the tag name to match.
     */
    final String TRAVELER_MEMBERSHIP="Memberships";
    final String TRAVELER_PREFRENCES="Preferences";
    final String TRAVELER_PROFILE_INFO="ProfileInfo";
    final String USER_ADDITIONAL_INFO="userAddInfo";
    final String USER_GUID="userGuid";
    final String SESSIONTOKEN="MobileToken";
    /**
     * Most recently opened section. No end tag resets it, so it keeps naming a section after that
     * section closes; routing checks therefore also test the matching object for null to catch
     * that case.
     */
    String currentObject;
		 

    public SignInParser()
    {
    	
    }

    /**
     * Only opens containers and sets markers; leaf text is read later, at the end tag. Names match
     * case-insensitively, so <membership> and <Membership> both create a MembershipVO.
     */
    @Override	
    public void startElement(String uri, String localName,String qName,  Attributes attributes)throws SAXException {

    	super.startElement(uri, localName, qName, attributes);
        if(localName.equalsIgnoreCase("UserSignInMobileServiceResponse"))
        {
        	// A second root element would replace the response, dropping everything set on the
        	// first one.
        	userSignInMobileServiceResponseVO = new UserSignInMobileServiceResponseVO();
        }
        else if(localName.equalsIgnoreCase("Membership"))
        {
        	// Membership itself does not change currentObject; only its TravelerMemberships
        	// children do. A TravelerID or UserID closed under Membership but outside a
        	// TravelerMemberships is routed by whatever section opened last.
        	membershipVO = new MembershipVO();
        }
        else if(localName.equalsIgnoreCase("TravelerMemberships"))
        {
        	// Each TravelerMemberships start begins a new entry, which the matching end tag adds
        	// to membershipVO. One Membership can therefore collect several entries.
        	travelerMembershipsVO = new TravelerMembershipsVO();
        	currentObject =TRAVELER_MEMBERSHIP;
        }
        else if(localName.equalsIgnoreCase("Preference"))
        {
        	// preferenceVO is nulled again at its end tag. A TravelerPreferences that closes
        	// outside any Preference is then skipped by the null check in endElement.
        	preferenceVO = new PreferenceVO();
        }
        else if(localName.equalsIgnoreCase("TravelerPreferences"))
        {
        	travelerPreferencesVO = new TravelerPreferencesVO();
        	currentObject =TRAVELER_PREFRENCES;
        }
        else if(localName.equalsIgnoreCase("coTravelers"))
        {
        	// coTravelersVO collects every TravelerProfileInfo that closes while it is open.
        	coTravelersVO = new CoTravelersVO();
        }
        else if(localName.equalsIgnoreCase("TravelerProfileInfo"))
        {
        	// Setting the ProfileInfo marker makes shared names such as FirstName, Title and
        	// TravelerID go to this object until another section start changes the marker.
        	travelerProfileInfoVO = new TravelerProfileInfoVO();
        	currentObject =TRAVELER_PROFILE_INFO;
        }
        else if(localName.equalsIgnoreCase("userAddInfo"))
        {
        	// The userAddInfo marker sends shared names like FirstName and UserID to
        	// userAdditionalVO, and the many address, card and account fields always write there.
        	userAdditionalVO = new UserAdditionalVO();
        	currentObject =USER_ADDITIONAL_INFO;
        }
        else if(localName.equalsIgnoreCase("userGUID"))
        {
        	// userGUID and MobileToken only move the marker; their text goes straight into the
        	// response at the end tag. While the marker holds either value, a TravelerID or UserID
        	// that closes matches none of the routing branches and its text is dropped.
        	currentObject =USER_GUID;
        }
        else if(localName.equalsIgnoreCase(SESSIONTOKEN))
        {
        	currentObject =SESSIONTOKEN;
        }

    }

    /**
     * Handles every end tag through several independent if chains, and each tag name selects at
     * most one branch that runs. Each branch that reads text sets strBuilder to null afterwards,
     * so the next read relies on the inherited buffer being filled again for the next element.
     * Container tags attach their object to the parent; those whose parent can hold several are
     * nulled afterwards.
     */
    @Override
    public void endElement(String uri, String localName,String qName) throws SAXException {
    	super.endElement(uri, localName, qName);
        if(localName.equalsIgnoreCase("Membership"))
        {
        	// membershipVO is not nulled here. A later TravelerMemberships end outside a new
        	// Membership still adds to the object already stored in the response.
        	userSignInMobileServiceResponseVO.setMembershipVO(membershipVO);
        }
        else if(localName.equalsIgnoreCase("Preference"))
        {
        	userSignInMobileServiceResponseVO.setPreferenceVO(preferenceVO);
        	// After this, a stray TravelerPreferences end finds preferenceVO null and skips the
        	// add.
        	preferenceVO = null;
        }
        else if(localName.equalsIgnoreCase("coTravelers"))
        {
        	// coTravelersVO stays set, so a TravelerProfileInfo closing after this still adds to
        	// the object already in the response.
        	userSignInMobileServiceResponseVO.setCoTravelersVO(coTravelersVO);
        }
        else if(localName.equalsIgnoreCase("userAddInfo"))
        {
        	userSignInMobileServiceResponseVO.setUserAdditionalVO(userAdditionalVO);
        }
        else if(localName.equalsIgnoreCase("userGUID"))
        {
        	// The match is case-insensitive, so both userGUID and the USER_GUID spelling userGuid
        	// are taken here.
        	userSignInMobileServiceResponseVO.setUserGUID(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase(SESSIONTOKEN))
        {
        	// The MobileToken text becomes the session token on the response.
        	userSignInMobileServiceResponseVO.setSessionToken(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("TravelerMemberships"))
        {
        	// Requires an open Membership, since membershipVO is dereferenced. Nulling the entry
        	// means the leaf branches below only write while a TravelerMemberships is open.
        	membershipVO.addTravelerMemberships(travelerMembershipsVO);
        	travelerMembershipsVO = null;
        }
        
        // These are separate ifs rather than one else chain, so later checks still run; their
        // names do not overlap, so only one can match. All write into travelerMembershipsVO, which
        // is non-null only between a TravelerMemberships start and end.
        if(localName.equalsIgnoreCase("CodeID"))
        {
        	travelerMembershipsVO.setCodeID(strBuilder.toString());
        	strBuilder = null;
        }
        if(localName.equalsIgnoreCase("CodeName"))
        {
        	travelerMembershipsVO.setCodeName(strBuilder.toString());
        	strBuilder = null;
        }
        if(localName.equalsIgnoreCase("FlowType"))
        {
        	travelerMembershipsVO.setFlowType(strBuilder.toString());
        	strBuilder = null;
        }
        if(localName.equalsIgnoreCase("MembershipNumbers"))
        {
        	travelerMembershipsVO.setMembershipNumbers(strBuilder.toString());
        	strBuilder = null;
        }
        if(localName.equalsIgnoreCase("TravelerMembershipID"))
        {
        	travelerMembershipsVO.setTravelerMembershipID(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("TravelerProfileInfo"))
        {
        	// After this the marker still reads ProfileInfo but the object is null. Shared names
        	// closed next, such as FirstName, therefore fall through to userAdditionalVO.
        	coTravelersVO.addTravelerProfileInfo(travelerProfileInfoVO);
        	travelerProfileInfoVO = null;
        }
        if(localName.equalsIgnoreCase("BirthDate"))
        {
        	// BirthDate, DateOfBirth, EmailID, MiddleInitial and PassengerType have no routing and
        	// always write to travelerProfileInfoVO, so they expect an open TravelerProfileInfo.
        	travelerProfileInfoVO.setBirthDate(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("DateOfBirth"))
        {
        	travelerProfileInfoVO.setDateOfBirth(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("EmailID"))
        {
        	travelerProfileInfoVO.setEmailID(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("FirstName"))
        {
        	// Routing example: in <TravelerProfileInfo><FirstName>Ann</FirstName>, the marker is
        	// ProfileInfo and the object exists, so Ann goes to the profile. Inside <userAddInfo>
        	// the marker is userAddInfo, so Ann goes to userAdditionalVO. Any other marker, such
        	// as Memberships, also sends the value to userAdditionalVO. currentObject is
        	// dereferenced here, so a section start must have set it.
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null )
        		travelerProfileInfoVO.setFirstName(strBuilder.toString());
        	else 
        		userAdditionalVO.setFirstName(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("Gender"))
        {
        	// Gender, LastName, OrderNumber, Title and TsaNumber use the same two-way choice as
        	// FirstName.
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setGender(strBuilder.toString());
        	else 
        		userAdditionalVO.setGender(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("LastName"))
        {
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setLastName(strBuilder.toString());
        	else  
        		userAdditionalVO.setLastName(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("MiddleInitial"))
        {
        	travelerProfileInfoVO.setMiddleInitial(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("OrderNumber"))
        {
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setOrderNumber(strBuilder.toString());
        	else 
        		userAdditionalVO.setOrderNumber(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("PassengerType"))
        {
        	travelerProfileInfoVO.setPassengerType(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("Title"))
        {
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setTitle(strBuilder.toString());
        	else  
        		userAdditionalVO.setTitle(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("TsaNumber"))
        {
        	// The two objects name this setter differently, setTsaNumber on the profile and
        	// setTSANumber on the additional info.
        	if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setTsaNumber(strBuilder.toString());
        	else  
        		userAdditionalVO.setTSANumber(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("TravelerPreferences"))
        {
        	// Attaches the entry only when a Preference is open. travelerPreferencesVO is nulled
        	// either way, so the next TravelerPreferences starts fresh.
        	if(preferenceVO!=null)
        		preferenceVO.addTravelerPreferencesVO(travelerPreferencesVO);
        	travelerPreferencesVO = null;
        }
        else if(localName.equalsIgnoreCase("AirSpecialRequest"))
        {
        	// The air, car, hotel, currency and home airport fields all write to
        	// travelerPreferencesVO, so they expect an open TravelerPreferences.
        	travelerPreferencesVO.setAirSpecialRequest(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("CarCompany"))
        {
        	travelerPreferencesVO.setCarCompany(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("CarDoorType"))
        {
        	travelerPreferencesVO.setCarDoorType(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("CarSpecialRequest"))
        {
        	travelerPreferencesVO.setCarSpecialRequest(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("CarTypePreference"))
        {
        	travelerPreferencesVO.setCarTypePreference(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("Currency"))
        {
        	travelerPreferencesVO.setCurrency(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HomeAirport"))
        {
        	travelerPreferencesVO.setHomeAirport(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelMaxRate"))
        {
        	travelerPreferencesVO.setHotelMaxRate(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelName"))
        {
        	travelerPreferencesVO.setHotelName(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelRating"))
        {
        	travelerPreferencesVO.setHotelRating(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("HotelSpecialRequest"))
        {
        	travelerPreferencesVO.setHotelSpecialRequest(strBuilder.toString());
        	strBuilder = null;
        }
        // A new chain starts here, so MealPreference is tested even when an earlier chain matched.
        // None of the names below appear in the earlier chains, so at most one branch still runs.
        if(localName.equalsIgnoreCase("MealPreference"))
        {
        	travelerPreferencesVO.setMealPreference(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("SeatPreference"))
        {
        	travelerPreferencesVO.setSeatPreference(strBuilder.toString());
        	strBuilder = null;
        }else if(localName.equalsIgnoreCase("TransmissionType"))
        {
        	travelerPreferencesVO.setTransmissionType(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("TravelerID"))
        {
        	// Four-way routing by marker, each branch also requiring its object to be open.
        	// Example: with marker Preferences and an open TravelerPreferences, the ID goes to
        	// travelerPreferencesVO. If no branch matches, the text is dropped but the buffer is
        	// still cleared.
        	if(currentObject.equalsIgnoreCase(TRAVELER_MEMBERSHIP) && travelerMembershipsVO!=null)
        		travelerMembershipsVO.setTravelerID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(TRAVELER_PREFRENCES) && travelerPreferencesVO!=null)
        		travelerPreferencesVO.setTravelerID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setTravelerID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(USER_ADDITIONAL_INFO) && userAdditionalVO!=null)
        		userAdditionalVO.setTravelerID(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("UserID"))
        {
        	// Same four-way routing as TravelerID. Because this branch catches every UserID, the
        	// later UserID branch in this chain is never reached.
        	if(currentObject.equalsIgnoreCase(TRAVELER_MEMBERSHIP) && travelerMembershipsVO!=null)
        		travelerMembershipsVO.setUserID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(TRAVELER_PREFRENCES) && travelerPreferencesVO!=null)
        		travelerPreferencesVO.setUserID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(TRAVELER_PROFILE_INFO) && travelerProfileInfoVO!=null)
        		travelerProfileInfoVO.setUserID(strBuilder.toString());
        	else if(currentObject.equalsIgnoreCase(USER_ADDITIONAL_INFO) && userAdditionalVO!=null)
        		userAdditionalVO.setUserID(strBuilder.toString());
        	strBuilder = null;
        }
        else if(localName.equalsIgnoreCase("AccountHolder"))
        {
        	// From here on every field writes to userAdditionalVO without checking currentObject,
        	// so these tags expect a userAddInfo start to have created that object.
        	userAdditionalVO.setAccountHolder(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("AccountNumber"))
        {
        	userAdditionalVO.setAccountNumber(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Address1"))
        {
        	userAdditionalVO.setAddress1(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Address2"))
        {
        	userAdditionalVO.setAddress2(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("AddressID"))
        {
        	userAdditionalVO.setAddressID(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("AddressType"))
        {
        	userAdditionalVO.setAddressType(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("BillingPhone"))
        {
        	userAdditionalVO.setBillingPhone(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("CardCvv"))
        {
        	// Card and password fields are copied as plain text, like every other field; this
        	// parser does no masking or conversion.
        	userAdditionalVO.setCardCvv(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("CardNumber"))
        {
        	userAdditionalVO.setCardNumber(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("CardType"))
        {
        	userAdditionalVO.setCardType(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("CellPhone"))
        {
        	userAdditionalVO.setCellPhone(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("ChatID"))
        {
        	userAdditionalVO.setChatID(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("ChatProgram"))
        {
        	userAdditionalVO.setChatProgram(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("City"))
        {
        	userAdditionalVO.setCity(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Contact1"))
        {
        	userAdditionalVO.setContact1(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Country"))
        {
        	userAdditionalVO.setCountry(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("DOB"))
        {
        	// DOB is a separate name from the DateOfBirth and BirthDate tags above. Exact-name
        	// matching keeps them apart, so DOB alone goes to userAdditionalVO.
        	userAdditionalVO.setDOB(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("DateOfHire"))
        {
        	userAdditionalVO.setDateOfHire(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("ExpirationDate"))
        {
        	userAdditionalVO.setExpirationDate(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("FullName"))
        {
        	userAdditionalVO.setFullName(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("GDS"))
        {
        	userAdditionalVO.setGDS(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("GDSSignIn"))
        {
        	userAdditionalVO.setGDSSignIn(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Guid"))
        {
        	// Guid is a separate name from userGUID, which was matched earlier and goes to the
        	// response. Since the whole name is compared, Guid writes only to userAdditionalVO.
        	userAdditionalVO.setGuid(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("HiddenCardCvv"))
        {
        	userAdditionalVO.setHiddenCardCvv(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("HiddenCardNumber"))
        {
        	userAdditionalVO.setHiddenCardNumber(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("HintQuestion1Id"))
        {
        	userAdditionalVO.setHintQuestion1Id(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("HintQuestionOneAnswer"))
        {
        	userAdditionalVO.setHintQuestionOneAnswer(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("HomePhone"))
        {
        	userAdditionalVO.setHomePhone(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("MailStopDesk"))
        {
        	userAdditionalVO.setMailStopDesk(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("MiddleName"))
        {
        	userAdditionalVO.setMiddleName(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("ModifiedBy"))
        {
        	userAdditionalVO.setModifiedBy(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("ModifiedOn"))
        {
        	userAdditionalVO.setModifiedOn(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("NewPassword"))
        {
        	// NewPassword, Password, PasswordAns and PasswordHint are compared by whole name, so
        	// one being a prefix of another causes no mix-up.
        	userAdditionalVO.setNewPassword(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Password"))
        {
        	userAdditionalVO.setPassword(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("PasswordAns"))
        {
        	userAdditionalVO.setPasswordAns(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("PasswordHint"))
        {
        	userAdditionalVO.setPasswordHint(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("PersonalEmail"))
        {
        	userAdditionalVO.setPersonalEmail(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Phone1"))
        {
        	userAdditionalVO.setPhone1(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("PortalId"))
        {
        	userAdditionalVO.setPortalId(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Position"))
        {
        	userAdditionalVO.setPosition(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("PostalCode"))
        {
        	userAdditionalVO.setPostalCode(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Relationship1"))
        {
        	userAdditionalVO.setRelationship1(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Remarks"))
        {
        	userAdditionalVO.setRemarks(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("State"))
        {
        	userAdditionalVO.setState(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Status"))
        {
        	userAdditionalVO.setStatus(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Street1"))
        {
        	userAdditionalVO.setStreet1(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Street2"))
        {
        	userAdditionalVO.setStreet2(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("UserID"))
        {
        	userAdditionalVO.setUserID(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("UserName"))
        {
        	userAdditionalVO.setUserName(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("UserType"))
        {
        	userAdditionalVO.setUserType(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Website"))
        {
        	userAdditionalVO.setWebsite(strBuilder.toString());
        	strBuilder =  null;
        }
        else if(localName.equalsIgnoreCase("Zip"))
        {
        	// Zip is stored apart from PostalCode; each tag writes its own field.
        	userAdditionalVO.setZip(strBuilder.toString());
        	strBuilder =  null;
        }
        
    }

    /**
     * Releases the working objects and the marker after a parse. It leaves
     * userSignInMobileServiceResponseVO and strBuilder untouched, so the result stays readable.
     */
    @Override
    public void dinitMemory() {
    	membershipVO = null;
        travelerMembershipsVO = null;
        preferenceVO = null;
        travelerPreferencesVO = null;
        coTravelersVO = null;
        travelerProfileInfoVO = null;
        userAdditionalVO = null;
        // With the marker cleared, a reused parser needs a section start tag again before any
        // routed field closes, because the routing branches dereference currentObject.
        currentObject =null;
    }

}
