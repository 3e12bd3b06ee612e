/*
 * Static lookup tables and helpers for hotel and car screens. Country and hotel-chain data sit in
 * parallel arrays, so a position found in one array is used to read another. Other helpers turn
 * car vendor or type names into drawable ids with a fallback icon, parse month abbreviations and
 * date-time text, build rating labels and styled rating text, and pick an image letter from screen
 * density. All members are static, and no method depends on another having been called first.
 */
package com.fp.cheapoair.Hotel.Service;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.R;

import java.util.GregorianCalendar;

public class HotelUtility {

	
	
	/**
	 * Daily price thresholds in ascending order: steps of 10 from 0 to 200, then 250, 300 and 500,
	 * giving 24 values.
	 */
	public static final int[] priceDailyDefaultBucket =
		{0,10,20,30,40,50,60,70,80,90,100,110,120,130,140,150,160,170,180,190,200,250,300,500};
	
	/**
	 * Has the same length as priceDailyDefaultBucket, so slot i can hold the label for threshold
	 * i. Java starts every slot as null.
	 */
	public static final String[] priceDisplayBucket =
		new String[24];
	
	/**
	 * Position i here, in hotelCountryServerReqStringList and in hotelCountryStringList describes
	 * the same country: its phone-code label, its two-letter request code and its display name.
	 * Reordering one array without the other two breaks that pairing.
	 */
	public final static String[] hotelCountryPhoneCode = new String[]{
		"+01 (US)",
		"+01 (CA)",
		"+44 (GB)",
		"+61 (AU)",
		"+355 (AL)",
		"+684 (AS)",
		"+01 (AI)",
		"+01 (AG)",
		"+54 (AR)",
		"+374 (AM)",
		"+297 (AW)",
		"+43 (AT)",
		"+994 (AZ)",
		"+01 (BS)",
		"+880 (BD)",
		"+01 (BB)",
		"+375 (BY)",
		"+32 (BE)",
		"+501 (BZ)",
		"+01 (BM)",
		"+975 (BT)",
		"+591 (BO)",
		"+387 (BA)",
		"+55 (BR)",
		"+01 (VG)",
		"+673 (BN)",
		"+359 (BG)",
		"+855 (KH)",
		"+01 (KY)",
		"+56 (CL)",
		"+86 (CN)",
		"+1176 (CX)",
		"+672 (CC)",
		"+57 (CO)",
		"+682 (CK)",
		"+506 (CR)",
		"+385 (HR)",
		"+357 (CY)",
		"+420 (CZ)",
		"+45 (DK)",
		"+01 (DM)",
		"+01 (DO)",
		"+670 (TP)",
		"+593 (EC)",
		"+503 (SV)",
		"+372 (EE)",
		"+500 (FK)",
		"+298 (FO)",
		"+679 (FJ)",
		"+358 (FI)",
		"+33 (FR)",
		"+594 (GF)",
		"+689 (PF)",
		"+995 (GE)",
		"+49 (DE)",
		"+350 (GI)",
		"+30 (GR)",
		"+299 (GL)",
		"+01 (GD)",
		"+590 (GP)",
		"+502 (GT)",
		"+509 (HT)",
		"+504 (HN)",
		"+852 (HK) ",
		"+36 (HU)",
		"+354 (IS)",
		"+91 (IN)",
		"+62 (ID)",
		"+964 (IQ)",
		"+353 (IE)",
		"+972 (IL)",
		"+39 (IT)",
		"+01 (JM)",
		"+81 (JP)",
		"+686 (KI)",
		"+850 (KP)",
		"+82 (KR)",
		"+996 (KG)",
		"+856 (LA)",
		"+371 (LV)",
		"+961 (LB)",
		"+370 (LT)",
		"+352 (LU)",
		"+853 (MO)",
		"+60 (MY)",
		"+960 (MV)",
		"+356 (MT)",
		"+596 (MQ)",
		"+52 (MX)",
		"+691 (FM)",
		"+373 (MD)",
		"+377 (MC)",
		"+976 (MN)",
		"+382 (ME)",
		"+95 (MM)",
		"+674 (NR)",
		"+977 (NP)",
		"+31 (NL)",
		"+599 (AN)",
		"+64 (NZ)",
		"+505 (NI)",
		"+683 (NU)",
		"+672 (NF)",
		"+01 (MP)",
		"+47 (NO)",
		"+680 (PW)",
		"+507 (PA)",
		"+675 (PG)",
		"+595 (PY)",
		"+51 (PE)",
		"+48 (PL)",
		"+351 (PT)",
		"+01 (PR)",
		"+974 (QA)",
		"+389 (MK)",
		"+40 (RO)",
		"+07 (RU)",
		"+685 (WS)",
		"+966 (SA)",
		"+381 (RS)",
		"+421 (SK)",
		"+386 (SI)",
		"+677 (SB)",
		"+34 (ES)",
		"+01 (KN)",
		"+290 (SH)",
		"+01 (LC)",
		"+508 (PM)",
		"+01 (VC)",
		"+597 (SR)",
		"+46 (SE)",
		"+41 (CH)",
		"+886 (TW)",
		"+992 (TJ)",
		"+676 (TO)",
		"+01 (TT)",
		"+90 (TR)",
		"+993 (TM)",
		"+01 (TC)",
		"+688 (TV)",
		"+380 (UA)",
		"+971 (AE)",
		"+001 (UM)",
		"+598 (UY)",
		"+01 (VI)",
		"+998 (UZ)",
		"+678 (VU)",
		"+58 (VE)",
		"+681 (WF)",
		"+967 (YE)",
		"+381 (YU)"};
	
	/**
	 * Two-letter country codes in the same order as hotelCountryStringList. The first entry is
	 * "US" and the last is "YU", matching "United States" and "Yugoslavia".
	 */
	public final static String[] hotelCountryServerReqStringList = new String[]{   
		"US",
		"CA",
		"GB",
		"AU",
		"AL",
		"AS",
		"AI",
		"AG",
		"AR",
		"AM",
		"AW",
		"AT",
		"AZ",
		"BS",
		"BD",
		"BB",
		"BY",
		"BE",
		"BZ",
		"BM",
		"BT",
		"BO",
		"BA",
		"BR",
		"VG",
		"BN",
		"BG",
		"KH",
		"KY",
		"CL",
		"CN",
		"CX",
		"CC",
		"CO",
		"CK",
		"CR",
		"HR",
		"CY",
		"CZ",
		"DK",
		"DM",
		"DO",
		"TP",
		"EC",
		"SV",
		"EE",
		"FK",
		"FO",
		"FJ",
		"FI",
		"FR",
		"GF",
		"PF",
		"GE",
		"DE",
		"GI",
		"GR",
		"GL",
		"GD",
		"GP",
		"GT",
		"HT",
		"HN",
		"HK",
		"HU",
		"IS",
		"IN",
		"ID",
		"IQ",
		"IE",
		"IL",
		"IT",
		"JM",
		"JP",
		"KI",
		"KP",
		"KR",
		"KG",
		"LA",
		"LV",
		"LB",
		"LT",
		"LU",
		"MO",
		"MY",
		"MV",
		"MT",
		"MQ",
		"MX",
		"FM",
		"MD",
		"MC",
		"MN",
		"ME",
		"MM",
		"NR",
		"NP",
		"NL",
		"AN",
		"NZ",
		"NI",
		"NU",
		"NF",
		"MP",
		"NO",
		"PW",
		"PA",
		"PG",
		"PY",
		"PE",
		"PL",
		"PT",
		"PR",
		"QA",
		"MK",
		"RO",
		"RU",
		"WS",
		"SA",
		"RS",
		"SK",
		"SI",
		"SB",
		"ES",
		"KN",
		"SH",
		"LC",
		"PM",
		"VC",
		"SR",
		"SE",
		"CH",
		"TW",
		"TJ",
		"TO",
		"TT",
		"TR",
		"TM",
		"TC",
		"TV",
		"UA",
		"AE",
		"UM",
		"UY",
		"VI",
		"UZ",
		"VU",
		"VE",
		"WF",
		"YE",
		"YU"};
	

	/**
	 * Display names for countries, read at the same index as the phone-code and request-code
	 * arrays above.
	 */
	public final static String[] hotelCountryStringList = new String[]{
		"United States",
		"Canada",
		"United Kingdom",
		"Australia",
		"Albania",
		"American Samoa",
		"Anguilla",
		"Antigua and Barbuda",
		"Argentina",
		"Armenia",
		"Aruba",
		"Austria",
		"Azerbaijan",
		"Bahamas",
		"Bangladesh",
		"Barbados",
		"Belarus",
		"Belgium",
		"Belize",
		"Bermuda",
		"Bhutan",
		"Bolivia",
		"Bosnia Herzegovina",
		"Brazil",
		"British Virgin Islands",
		"Brunei Darussalam",
		"Bulgaria",
		"Cambodia",
		"Cayman Islands",
		"Chile",
		"China",
		"Christmas Island",
		"Cocos (Keeling) Islands",
		"Colombia",
		"Cook Islands",
		"Costa Rica",
		"Croatia",
		"Cyprus",
		"Czech Republic",
		"Denmark",
		"Dominica",
		"Dominican Republic",
		"East Timor",
		"Ecuador",
		"El Salvador",
		"Estonia",
		"Falkland Islands",
		"Faroe Islands",
		"Fiji",
		"Finland",
		"France",
		"French Guiana",
		"French Polynesia",
		"Georgia",
		"Germany",
		"Gibraltar",
		"Greece",
		"Greenland",
		"Grenada",
		"Guadeloupe",
		"Guatemala",
		"Haiti",
		"Honduras",
		"Hong Kong",
		"Hungary",
		"Iceland",
		"India",
		"Indonesia",
		"Iraq",
		"Ireland",
		"Israel",
		"Italy",
		"Jamaica",
		"Japan",
		"Kiribati",
		"Korea North",
		"Korea South",
		"Kyrgyzstan",
		"Lao Peoples Democratic Republic",
		"Latvia",
		"Lebanon",
		"Lithuania",
		"Luxembourg",
		"Macau",
		"Malaysia",
		"Maldives",
		"Malta",
		"Martinique",
		"Mexico",
		"Micronesia",
		"Moldova",
		"Monaco",
		"Mongolia",
		"Montenegro",
		"Myanmar",
		"Nauru",
		"Nepal",
		"Netherlands",
		"Netherlands Antilles",
		"New Zealand",
		"Nicaragua",
		"Niue",
		"Norfolk Island",
		"Northern Mariana Islands",
		"Norway",
		"Palau",
		"Panama",
		"Papua New Guinea",
		"Paraguay",
		"Peru",
		"Poland",
		"Portugal",
		"Puerto Rico",
		"Qatar",
		"Republic of Macedonia",
		"Romania",
		"Russia",
		"Samoa",
		"Saudi Arabia",
		"Serbia",
		"Slovakia",
		"Slovenia",
		"Solomon Islands",
		"Spain",
		"St. Christopher (St. Kitts) Nevis",
		"St. Helena",
		"St. Lucia",
		"St. Pierre and Miquelon",
		"St. Vincent and The Grenadines",
		"Suriname",
		"Sweden",
		"Switzerland",
		"Taiwan",
		"Tajikistan",
		"Tonga",
		"Trinidad and Tobago",
		"Turkey",
		"Turkmenistan",
		"Turks and Caicos Islands",
		"Tuvalu",
		"Ukraine",
		"United Arab Emirates",
		"United States Minor Outlying Islands",
		"Uruguay",
		"US Virgin Islands",
		"Uzbekistan",
		"Vanuatu",
		"Venezuela",
		"Wallis and Futuna Islands",
		"Yemen",
		"Yugoslavia"};
	

	/**
	 * Display names for hotel chains. Index 0 is "None" and pairs with "--" in
	 * hotelNameServerReqCodeList. getHotelName reads this array using an index found in that list.
	 */
	public final static String[] hotelNameList = {
		"None",
		"Oberoi Group of Hotels",
		"The Sutton Place Hotels",
		"Lexington Services",
		"Country Hearth Inns",
		"AmericInn",
		"Brisas Hotels & Resorts",
		"AmeriSuites",
		"Four Seasons",
		"Homestead Studio Suites",
		"Hawthorn Suites",
		"Best Inns & Suites",
		"Baymont Inn & Suites",
		"Best Value Inn and Suites",
		"Best Western International",
		"Clarion",
		"Country Inns & Suites",
		"Comfort Inns",
		"Days Inn",
		"Drury Hotels",
		"Doubletree Hotels",
		"Extended StayAmerica",
		"Econo Lodge",
		"Embassy Suites",
		"Fairmont Hotels",
		"Fiesta Americana Hotels & Resorts",
		"Golden Tulip",
		"Homewood Suites",
		"Hilton Hotels and Resorts",
		"Holiday Inn Hotels and Resorts",
		"Howard Johnson",
		"Hampton Inn and Suites",
		"Hyatt Hotels and Resorts",
		"Inter-Continental Hotels and Resorts",
		"InnLink Inns",
		"Indigo",
		"InnPoints Worldwide",
		"Jurys Doyle Hotel Group",
		"Joie de Vivre",
		"Kimpton Hotel and Restaurant Group",
		"Knights Inn",
		"Kempinski Hotels & Resorts",
		"ClubHouse Inn & Suites",
		"La Quinta",
		"St Regis Luxury Collection",
		"Loews Hotels",
		"Marriott Hotels Resorts and Suites",
		"Le Meridien",
		"Microtel Inns & Suites",
		"Movenpick Hotels & Resorts",
		"Mandarin Oriental Hotel Group",
		"AmeriHost Inn Hotels",
		"Millennium & Copthorne Hotels",
		"MainStay Suites",
		"Nikko Hotels International",
		"New Otani Hotels",
		"Ramada International",
		"Orient-Express Hotels",
		"Omni Hotels",
		"Othon Hotels",
		"Pan Pacific Hotels and Resorts",
		"Camberley Hotels",
		"Quality Inns",
		"Radisson Hotels & Resorts",
		"Regent International Hotels",
		"Red Roof Inns",
		"Rodeway Inn",
		"Red Lion Hotels & Inns",
		"Rosewood Hotels and Resorts",
		"Ritz-Carlton Hotels",
		"Super 8 Motels",
		"Sheraton Hotels and Resorts",
		"Sol Melia",
		"Sonesta Hotels and Resorts",
		"Sleep Inns",
		"Thistle Hotels",
		"Taj Hotels Resorts & Palaces",
		"Travelodge",
		"TownePlace Suites",
		"Sierra Suites Hotels",
		"Vagabond Inns",
		"SOFITEL Accor Hotels and Resorts",
		"Wingate Inns",
		"W Hotels",
		"Westin Hotels and Resorts",
		"Warwick International Hotels",
		"Wellesley Inn and Suites",
		"Wyndham Hotels and Resorts",
		"NOVOTEL Accor Hotels",
		"SpringHill Suites",
		"Candlewood Suites",
		"Raffles International Hotels and Resorts"
	};
	
	/**
	 * Request codes, read at the same index as hotelNameList. Some entries join several aliases
	 * with commas. The lookups below compare each entry as one whole string, so a single alias
	 * taken from a comma-joined entry does not match it.
	 */
	public final static String[] hotelNameServerReqCodeList = {
		"--",
		"Oberoi",
		"Sutton Place,SuttonPlace",
		"Country Hearth, Country Hearth",
		"Country Hearth,Country Hearth",
		"AmericInn",
		"Brisas",
		"AmeriSuites",
		"Four Seasons,FourSeasons",
		"Homestead",
		"Hawthorn",
		"Best,Best Inns,BestInns",
		"Baymont,BaymontInn",
		"Best Value,BestValue",
		"Best Western,BestWestern",
		"Clarion",
		"Country,CountryInns",
		"Comfort,ComfortInn,ComfortSuites",
		"Days Inn",
		"Drury",
		"Doubletree",
		"Extended StayAmerica,Stay America,ESA",
		"Econo,Econolodge",
		"Embassy Suites,Embassy Suite,EmbassySuites,EmbassySuite",
		"Fairmont",
		"Fiesta Americana",
		"Golden Tulip,GoldenTulip",
		"Homewood,Homewoodsuites",
		"Conrad,Hilton Garden Inn,Hilton Grand Vacations,Waldorf,Garden Inn",
		"Cowne Plaza,Holiday Inn Express,HolidayInnExpress,Holiday Inn,HolidayInn,Staybridge",
		"Howard Johnson",
		"Hampton Inn,HamptonInn,Hampton Inn Express",
		"Hyatt,Hyatt Vacation Club,Hyatt Place",
		"Inter-continental,Intercontinental",
		"InnLink",
		"Indigo",
		"InnPoints",
		"Jurys,JurysDoyle",
		"Joie de Vivre,JDV,JoiedeVivre",
		"Kimpton,Palomar,Monaco",
		"Knights,KnightsInn",
		"Kempinski",
		"Clubhouse",
		"La Quinta,LaQuinta",
		"St. Regis,St.Regis,Regis",
		"Loews",
		"Marriott,Renaissance,Courtyard Inn,Fairfield Inn,Residence Inn,Marriott Vacation Club",
		"Le Meridien,LeMeridien",
		"Microtel",
		"Movenpick",
		"Mandarin,Mandarin Oriental,MandarinOriental",
		"Amerihost",
		"Millennium",
		"Mainstay",
		"Nikko",
		"Otani",
		"Ramada,Ramada Plaza,RamadaInn",
		"Orient-Express,Orient Express,OrientExpress",
		"Omni",
		"Othon",
		"Pan Pacific,Pan-Pacific,PanPacific",
		"Camberly",
		"Quality,QualityInn",
		"Radisson",
		"Regent",
		"Red Roof,RedRoof",
		"Rodeway,RodewayInn",
		"Red Lion,RedLion",
		"Rosewood",
		"Ritz-Carlton,Ritz Carlton,Ritzcarlton",
		"Super 8,Super8",
		"Sheraton,FourPoints,Four Points",
		"Sol Melia,Solmelia",
		"Sonesta",
		"Sleep Inns,Sleepinns",
		"Thistle ",
		"Taj",
		"Travelodge",
		"Towneplace,Townplacesuites",
		"Sierra,SierraSuites",
		"Vagabond",
		"Sofitel",
		"Wingate",
		"W Hotel",
		"Westin",
		"Warwick",
		"Wellesley",
		"Wyndham",
		"Novotel",
		"SpringHill,spring hill",
		"Candlewood",
		"raffles"
	};

	/**
	 * The star ratings offered, from 1 to 5.
	 */
	public final static int[] hotelRatingList = {1,2,3,4,5};
	
	/**
	 * Display names for the two countries that hotelCountryStringList lists first.
	 */
	public final static String[] hotelUSOrCanadaCountryStringList = { "United States", "Canada"};
	
	/**
	 * A compile-time constant, so Java folds it into any code that reads it.
	 */
	public final static boolean optionalSearchCriteria = false;
	
	
	/**
	 * Returns the index of the first entry in hotelNameServerReqCodeList that equals hotelCode,
	 * ignoring case. With no match it returns 0, the "--"/"None" slot, so a miss cannot be told
	 * apart from a real "--". A null hotelCode throws NullPointerException at the first
	 * comparison.
	 */
	public static int getHotelIndexByCode(String hotelCode){
		for(int i=0;i< hotelNameServerReqCodeList.length; i++){
			if(hotelCode.equalsIgnoreCase(hotelNameServerReqCodeList[i])){
				return i;
			}
		}
		// Any code that is not found, including a single alias from a comma-joined entry, ends up
		// here and gives 0.
		return 0;
	}
	
	/**
	 * Finds the code in hotelNameServerReqCodeList the same way getHotelIndexByCode does, then
	 * returns the hotelNameList entry at that index.
	 */
	public static String getHotelName(String hotelcode)
	{
		// The value returned when no code matches. It is the index-1 name, not the index-0 "None".
		String strhotelName = "Oberoi Group of Hotels";
		for(int i=0; i<hotelNameServerReqCodeList.length; i++)
		{
			if(hotelcode.equalsIgnoreCase(hotelNameServerReqCodeList[i])){
				strhotelName = hotelNameList[i];
				// Stopping at the first match means a duplicate code later in the list is never
				// reached.
				break;
			}
		}
		return strhotelName;
	}
	
	/**
	 * Returns the drawable resource id of the icon for a car vendor,
	 * falling back to a default icon when none exists.
	 */
	public static int getCarVendorResorceID(Context activity, String drawablename )
	{
		// Builds the resource name from the vendor name. Each '-' becomes '_', and the whole name
		// is lowercased in the next call. For example "AB-C" becomes "car_company_icon_ab_c".
		drawablename = "car_company_icon_"+drawablename.replaceAll("-", "_");
		// Resources.getIdentifier returns 0 when no drawable has that name in this package, which
		// is why 0 is tested below.
		int identifier = activity.getResources().getIdentifier(drawablename.toLowerCase(), "drawable", activity.getPackageName());
		
		if(identifier==0)
		{
			// The fallback icon, so the caller always gets a drawable id it can use.
			identifier = R.drawable.car_company_icon_no;
		}
		
		return identifier;
	}
	
	/**
	 * Works like getCarVendorResorceID but uses the "car_type_icon_" prefix and a different
	 * fallback. For example "X-Y" becomes "car_type_icon_x_y".
	 */
	public static int getCarTypeResorceID(Context activity, String drawablename )
	{
		drawablename = "car_type_icon_"+drawablename.replaceAll("-", "_");
		int id = activity.getResources().getIdentifier(drawablename.toLowerCase(), "drawable", activity.getPackageName());
		
		if(id==0)
		{
			// Used when getIdentifier found no drawable and returned 0.
			id = R.drawable.car_type_icon_def;
		}
		
		return id;
	}
	

	/**
	 * Compares month against the first three letters of each name in
	 * FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES, ignoring case, and returns that zero-based
	 * index. With no match it returns 0, the same as a match on the first name. A name shorter
	 * than three characters would make substring throw.
	 */
	public static int getMonthFromString(String month) {
		for (int i = 0; i < FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES.length; i++) {
			if (FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES[i].substring(0, 3).equalsIgnoreCase(month))
				return i;
		}
		return 0;
	}
	
	// Format of input is 2012-07-31T00:00:00
	public static GregorianCalendar getGregorianDateFromDateTimeString(String dateTime) {
		
		// Keeps only the text before 'T', so the time part is dropped. If the input has no 'T',
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		dateTime = dateTime.substring(0, dateTime.indexOf('T'));
		// Splits the date into year, month and day parts. Input without two '-' separators makes
		// temp[1] or temp[2] throw ArrayIndexOutOfBoundsException.
		String[] temp = dateTime.split("-");
		
		// A new GregorianCalendar starts at the current moment. set(year, month, day) below
		// changes only the date fields, so hour, minute and second keep the current time rather
		// than the time in the input.
		GregorianCalendar greDate = new GregorianCalendar();
		// Calendar months are zero-based, so 1 is subtracted. For example a month field of "07"
		// parses to 7 and is stored as 6. Non-numeric parts throw NumberFormatException.
		greDate.set(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[2]));
		
		return greDate;
	}
	
	/**
	 * Maps a score out of 5 to a label. Anything above 4 is "Excellent", exactly 4 is "Very Good",
	 * above 3 up to just under 4 is "Good", 2 up to and including 3 is "Fair", and anything below
	 * 2 is "Poor". So 3.0 gives "Fair" and 4.0 gives "Very Good". NaN fails every comparison and
	 * gives "Poor".
	 */
	public static String getRatingTextByRating(float rating){
		
		if(rating>4f)
			return "Excellent";
		else if (rating == 4f)
			return "Very Good";
		else if (rating > 3f)
			return "Good";
		else if (rating >= 2f)
			return "Fair";
		else
			return "Poor";	
	}
	
	/**
	 * Builds text such as "Excellent, 4.5/5" for a rating of 4.5. Java prints floats with at least
	 * one decimal, so 4 shows as "4.0/5".
	 */
	public static SpannableStringBuilder getFullRatingTextByRating(float rating){
		SpannableStringBuilder sb = new SpannableStringBuilder(getRatingTextByRating(rating)+", "+rating+"/5");
		// Makes the label bold italic. For 4.5 this covers indices 0 to 9, the word "Excellent".
		sb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, getRatingTextByRating(rating).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// The last two characters are always "/5", because the text ends with that literal. They
		// are drawn at 90% size. For "Excellent, 4.5/5", with length 16, that is indices 14 to 16.
		sb.setSpan(new RelativeSizeSpan(0.9f),sb.length()-2 , sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		sb.setSpan(new StyleSpan(Typeface.NORMAL), sb.length()-2 , sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// Applies bold to everything before "/5", such as "Excellent, 4.5" (indices 0 to 14), on
		// top of the bold-italic label span.
		sb.setSpan(new StyleSpan(Typeface.BOLD), 0 , sb.length()-2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		return sb;
	}
	
	/**
	 * Reads the screen density in dpi and returns 'z' only for 640. Every other value gives 'y',
	 * whether it is a listed density such as 120, 160, 240, 320 or 480 or one not in the switch at
	 * all.
	 */
	public static char getImageType(Context context){
		int cardinality = context.getResources().getDisplayMetrics().densityDpi;
		
		// The default for any density the switch does not list.
		char imageType = 'y';
		
        switch(cardinality) {
            case 120:
            	imageType = 'y';
                break;
            case 160:
            	imageType = 'y';
                break;
            case 240:
            	imageType = 'y';
                break;
            case 320:
            	imageType = 'y';
                break;
            case 480:
            	imageType = 'y';
                break;
            case 640:
            	imageType = 'z';
                break;
        }
        return imageType;
	}


	
}
