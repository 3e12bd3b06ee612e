/*
 * Maps between the display labels shown for car-rental search and the short codes exchanged with
 * the server, for vendors, car sizes and countries, and picks drawable icons for vendors and car
 * types. Each mapping is a set of parallel arrays, so one index picks the same item in every array
 * of the set. Lookups are linear, case-insensitive scans that fall back to a fixed default instead
 * of failing on an unknown value. All members are static, so no instance or setup call is needed.
 */
package com.fp.cheapoair.Car.Service;

import android.content.Context;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.R;

public class CarUtility {
	/**
	 * Holds 24 ascending daily price thresholds, the same count as the slots in
	 * priceDisplayBucket.
	 */
	public static final int[] priceDailyDefaultBucket = new int[]{0, 10,20,30,40,50,60,70,80,90,100, 110,120, 130,  140,150,160,170,180,190,200,250,300,500};
	public static final String[] priceDisplayBucket = new String[24];
	
	/**
	 * These sort keys are plain static ints, not constants, so any caller can reassign them.
	 */
	public static int CAR_KEY_SORT_BY_PRICE = 0;
	public static int CAR_KEY_SORT_BY_CAR_TYPE = 1;
	public static int CAR_KEY_SORT_BY_CAR_COMPANY = 2;

	
	//This is the array that maps the CountryPhoneCode, ServerRequestCode and displayString 
	public static final String[] carCountryPhoneCode = new String[]{
		"+01 (US)", "+01 (CA)", "+44 (GB)", "+61 (AU)", "+355 (AL)", "+684 (AS)",
		"+01 (AI)", "+01 (AG)", "+54 (AR)", "+374 (AM)", "+297 (AW)", "+43 (AT)", 
		"+994 (AZ)", "+01 (BS)", "+880 (BD)", "+01 (BB)", "+375 (BY)", "+32 (BE)",
		"+501 (BZ)", "+01 (BM)", "+975 (BT)", "+591 (BO)", "+387 (BA)", "+55 (BR)", 
		"+01 (VG)", "+673 (BN)", "+359 (BG)", "+855 (KH)", "+01 (KY)", "+56 (CL)",
		"+86 (CN)", "+1176 (CX)", "+672 (CC)", "+57 (CO)", "+682 (CK)", "+506 (CR)", 
		"+385 (HR)", "+357 (CY)", "+420 (CZ)", "+45 (DK)", "+01 (DM)", "+01 (DO)", 
		"+670 (TP)", "+593 (EC)", "+503 (SV)", "+372 (EE)", "+500 (FK)", "+298 (FO)", 
		"+679 (FJ)", "+358 (FI)", "+33 (FR)", "+594 (GF)", "+689 (PF)", "+995 (GE)", 
		"+49 (DE)", "+350 (GI)", "+30 (GR)", "+299 (GL)", "+01 (GD)", "+590 (GP)",
		"+502 (GT)", "+509 (HT)", "+504 (HN)", "+852 (HK) ", "+36 (HU)", "+354 (IS)", 
		"+91 (IN)", "+62 (ID)", "+964 (IQ)", "+353 (IE)", "+972 (IL)", "+39 (IT)", 
		"+01 (JM)", "+81 (JP)", "+686 (KI)", "+850 (KP)", "+82 (KR)", "+996 (KG)", 
		"+856 (LA)", "+371 (LV)", "+961 (LB)", "+370 (LT)", "+352 (LU)", "+853 (MO)",
		"+60 (MY)", "+960 (MV)", "+356 (MT)", "+596 (MQ)", "+52 (MX)", "+691 (FM)",
		"+373 (MD)", "+377 (MC)", "+976 (MN)", "+382 (ME)", "+95 (MM)", "+674 (NR)",
		"+977 (NP)", "+31 (NL)", "+599 (AN)", "+64 (NZ)", "+505 (NI)", "+683 (NU)", 
		"+672 (NF)", "+01 (MP)", "+47 (NO)", "+680 (PW)", "+507 (PA)", "+675 (PG)",
		"+595 (PY)", "+51 (PE)", "+48 (PL)", "+351 (PT)", "+01 (PR)", "+974 (QA)", 
		"+389 (MK)", "+40 (RO)", "+07 (RU)", "+685 (WS)", "+966 (SA)", "+381 (RS)", 
		"+421 (SK)", "+386 (SI)", "+677 (SB)", "+34 (ES)", "+01 (KN)", "+290 (SH)", 
		"+01 (LC)", "+508 (PM)", "+01 (VC)", "+597 (SR)", "+46 (SE)", "+41 (CH)", 
		"+886 (TW)", "+992 (TJ)", "+676 (TO)", "+01 (TT)", "+90 (TR)", "+993 (TM)", 
		"+01 (TC)", "+688 (TV)", "+380 (UA)", "+971 (AE)", "+001 (UM)", "+598 (UY)",
		"+01 (VI)", "+998 (UZ)", "+678 (VU)", "+58 (VE)", "+681 (WF)", "+967 (YE)", 
		"+381 (YU)" 
	};
	/**
	 * getSelectedCountryCodeIndex scans this array by length and reads carCountryStringList at the
	 * same index, so the names array must be at least this long.
	 */
	public static final String[] carCountryServerReqStringList = new String[]{
		"US", "CA", "GB", "AU", "AL", "AS",     "AI", "AG", "AR", "AM", "AW", "AT",     "AZ", "BS",
		"BD", "BB", "BY", "BE", "BZ", "BM",     "BT", "BO", "BA", "BR", "VG", "BN",     "BG", "KH",
		"KY", "CL", "CN", "CX", "CC", "CO",     "CK", "CR", "HR", "CY", "CZ", "DK",     "DM", "DO",
		"TP", "EC", "SV", "EE", "FK", "FO",     "FJ", "FI", "FR", "GF", "PF", "GE",     "DE", "GI",	
		"GR", "GL", "GD", "GP", "GT", "HT",	    "HN", "HK", "HU", "IS", "IN", "ID",     "IQ", "IE",
		"IL", "IT", "JM", "JP", "KI", "KP",	    "KR", "KG", "LA", "LV", "LB", "LT",     "LU", "MO",
		"MY", "MV", "MT", "MQ", "MX", "FM",	    "MD", "MC", "MN", "ME", "MM", "NR",     "NP", "NL",
		"AN", "NZ", "NI", "NU", "NF", "MP",	    "NO", "PW", "PA", "PG", "PY", "PE",     "PL", "PT",
		"PR", "QA", "MK", "RO", "RU", "WS",	    "SA", "RS", "SK", "SI", "SB", "ES",     "KN", "SH",
		"LC", "PM", "VC", "SR", "SE", "CH",	    "TW", "TJ", "TO", "TT", "TR", "TM",     "TC", "TV",
		"UA", "AE", "UM", "UY", "VI", "UZ",	    "VU", "VE", "WF", "YE", "YU"
	};

	public static final String[] carCountryStringList = new String[]{
		"United States", "Canada", "United Kingdom", "Australia", "Albania", "American Samoa", 
		"Anguilla", "Antigua and Barbuda", "Argentina", "Armenia", "Aruba", "Austria", "Azerbaijan", 
		"Bahamas", "Bangladesh", "Barbados", "Belarus", "Belgium", "Belize", "Bermuda", "Bhutan", 
		"Bolivia", "Bosnia Herzegovina", "Brazil", "British Virgin Islands", "Brunei Darussalam",
		"Bulgaria", "Cambodia", "Cayman Islands", "Chile", "China", "Christmas Island", 
		"Cocos (Keeling) Islands", "Colombia", "Cook Islands", "Costa Rica", "Croatia", "Cyprus",
		"Czech Republic", "Denmark", "Dominica", "Dominican Republic", "East Timor", "Ecuador", 
		"El Salvador", "Estonia", "Falkland Islands", "Faroe Islands", "Fiji", "Finland", 
		"France", "French Guiana", "French Polynesia", "Georgia", "Germany", "Gibraltar", 
		"Greece", "Greenland", "Grenada", "Guadeloupe", "Guatemala", "Haiti", "Honduras",
		"Hong Kong", "Hungary", "Iceland", "India", "Indonesia", "Iraq", "Ireland", "Israel", 
		"Italy", "Jamaica", "Japan", "Kiribati", "Korea North", "Korea South", "Kyrgyzstan",
		"Lao Peoples Democratic Republic", "Latvia", "Lebanon","Lithuania", "Luxembourg", "Macau", 
		"Malaysia", "Maldives", "Malta", "Martinique", "Mexico","Micronesia","Moldova", "Monaco",
		"Mongolia", "Montenegro","Myanmar", "Nauru", "Nepal", "Netherlands","Netherlands Antilles",
		"New Zealand", "Nicaragua", "Niue", "Norfolk Island","Northern Mariana Islands", "Norway",
		"Palau", "Panama", "Papua New Guinea", "Paraguay","Peru", "Poland", "Portugal", "Puerto Rico",
		"Qatar", "Republic of Macedonia","Romania", "Russia", "Samoa", "Saudi Arabia", "Serbia", 
		"Slovakia", "Slovenia", "Solomon Islands", "Spain", "St. Christopher (St. Kitts) Nevis", 
		"St. Helena", "St. Lucia", "St. Pierre and Miquelon", "St. Vincent and The Grenadines", 
		"Suriname","Sweden","Switzerland","Taiwan","Tajikistan","Tonga", "Trinidad and Tobago", 
		"Turkey", "Turkmenistan", "Turks and Caicos Islands", "Tuvalu", "Ukraine", 
		"United Arab Emirates", "United States Minor Outlying Islands", "Uruguay", 
		"US Virgin Islands", "Uzbekistan", "Vanuatu","Venezuela","Wallis and Futuna Islands", 
		"Yemen", "Yugoslavia"	
	};	

	/**
	 * The vendor and car-size arrays are read by shared index through the getters below; index 0
	 * is the "None" / "N/A" slot that the index lookups fall back to.
	 */
	public static final String[] vendorNameList = new String[]	{
		"None", "Ace Rent a Car", "Aco Rent a Car", "Advantage","Alamo Rent a Car","Auto Europe", 
		"Avis Rent a Car", "Blueway Car Rental", "Budget Rent a Car", "Discount Rentals", "Dollar Rent a Car", "Economy Rent a Car", "Enterprise Rent a Car",
		"Europcar", "EZ Rent a Car", "Firefly Rent a Car", "Fox Rent a Car","Green Motion", "Hertz Rent a Car",  "National Car Rental", "NU Car Rentals",
		"Payless Car Rental", "Sixt Auto", "Thrifty Car Rental", "Usave Auto", "Zoom Rent-A-Car"
	};
	
	public static final String[] vendorServerReqCodeList = new String[]{
		"N/A", "AC", "AO", "AD", "AL", "ZU", "ZI", "BW",
		"ZD", "DS", "ZR", "EY", "ET", "EP", "EZ", "FF", "FX",
		"GM", "ZE", "ZL", "NU", "ZA", "SX", "ZT", "SV", "ZM"
	};
	
	public static final String[] carSizeList = new String[]{
		"None", "Economy", "Compact","Mid-Size", "Standard", "Fullsize","Premium" , "Luxury", 
		"Minivan", "4 X 4 (incl. SUV)", "Convertible", "Pickup","Wagon", "Special", "Mini"
	};
	
	public static final String[] carSizeServerReqCodeList = new String[] {
		"N/A","EC", "CC", "IC", "SC", "FC", "PC", "LC", "MV", "SF", "ST", "SP","SW", "XC", "MC"
	};
	
	/**
	 * Returns the position of a vendor code, matched case-insensitively, for example "zd" gives 8
	 * (Budget Rent a Car); an unknown code gives 0, the "None" slot, and a null code throws on the
	 * equalsIgnoreCase call.
	 */
	public static int getVendorIndexByCode(String vendorcode){		
		for(int i=0; i< vendorServerReqCodeList.length; ++i){
			if(vendorcode.equalsIgnoreCase(vendorServerReqCodeList[i]))
				return i;
		}return 0;
	}
	
	public static String getVendorName(String vendorcode){		
		// On a miss the result is "Ace Rent a Car" rather than the index-0 name "None", so an
		// unknown code reads as a real vendor; the code "N/A" itself still maps to "None".
		String vendorname = "Ace Rent a Car";
		
		for(int i=0; i< vendorServerReqCodeList.length; ++i){
			if(vendorcode.equalsIgnoreCase(vendorServerReqCodeList[i])){
				vendorname = vendorNameList[i];
				break;
			}
		}return vendorname;
	}

	public static String getVendorCode(String vendorName){
		// Reverse of getVendorName: an unmatched name yields "AC", the code paired with "Ace Rent
		// a Car".
		String vendorcode = "AC";
		for(int i=0; i < vendorNameList.length; ++i){
			if(vendorName.equalsIgnoreCase(vendorNameList[i])){
				vendorcode = vendorServerReqCodeList[i];
				break;
			}
		}
		return vendorcode;
	}

	/**
	 * Same scheme as getVendorIndexByCode, applied to car-size codes; a miss returns 0, the "None"
	 * / "N/A" entry.
	 */
	public static int getCarTypeIndexByCode(String carTypeCode){		
		for(int i = 0; i < carSizeServerReqCodeList.length; ++i){
			if(carTypeCode.equalsIgnoreCase(carSizeServerReqCodeList[i]))
				return i;
		}return 0;
	}
	
	public static String getCarTypeName(String carTypeCode){		
		// The fallback here is "N/A", which differs from the index-0 name "None", so callers can
		// tell a miss from the "N/A" code (which maps to "None").
		String carTypeName = "N/A";
		for(int i = 0; i < carSizeServerReqCodeList.length; ++i){
			if(carTypeCode.equalsIgnoreCase(carSizeServerReqCodeList[i])){
				carTypeName = carSizeList[i];
				break;
			}
		}return carTypeName;
	}

	public static String getCarTypeCode(String carTypeName){
		// For example "Mid-Size" matches index 3 and gives "IC"; an unknown name gives "N/A",
		// which is also the code at index 0.
		String carTypeCode = "N/A";
		for(int i=0; i < carSizeList.length; ++i){
			if(carTypeName.equalsIgnoreCase(carSizeList[i])){
				carTypeCode = carSizeServerReqCodeList[i];
				break;
			}
		}
		return carTypeCode;
	}
	
	
	/**
	 * Builds a drawable name from the given value, for example "ZE" becomes car_company_icon_ze;
	 * hyphens become underscores and the whole name is lowercased because Android resource names
	 * only allow lowercase letters, digits and underscores.
	 */
	public static int getCarVendorResorceID(Context context,String imageName){		
		String name = "car_company_icon_"+ imageName.replaceAll("-", "_");
		// getIdentifier returns 0 when no drawable has that name, which triggers the generic
		// vendor icon below.
		int res_id = context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
		if(res_id == 0) res_id = R.drawable.car_company_icon_no;
		return res_id;
	}
	
	/**
	 * Same naming scheme as getCarVendorResorceID with the car_type_icon_ prefix, falling back to
	 * the default type icon when the name is not found.
	 */
	public static int getCarTypeResorceID(Context context,String imageName){		
		String name = "car_type_icon_"+ imageName.replaceAll("-", "_");
		int res_id = context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
		if(res_id == 0) res_id = R.drawable.car_type_icon_def;
		return res_id;
	}
	
	/**
	 * Accepts either a two-letter code or a full country name, both trimmed and matched
	 * case-insensitively, for example "ca " and "Canada" both give 1; an empty or one-character
	 * input matches neither branch, and any miss returns 0, the first entry (United States).
	 */
	public static int getSelectedCountryCodeIndex(String countryCode){
		for(int i=0;i< carCountryServerReqStringList.length;++i){
			if(countryCode.trim().length() == 2){
				if(carCountryServerReqStringList[i].equalsIgnoreCase(countryCode.trim())) return i;
			}else if(countryCode.trim().length() > 2){
				if(carCountryStringList[i].equalsIgnoreCase(countryCode.trim())) return i;
			}				
		}
		return 0;
	}
	
	/**
	 * Matches the first three letters of each month name in FlightUtility against the input, for
	 * example "feb" against "Feb..."; an unmatched input returns 0, which cannot be told apart
	 * from a match on the first entry, and every month name must have at least three characters or
	 * substring throws.
	 */
	public static int getMonthFromString(String monthName){
		for(int i = 0; i < FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES.length; ++i){
			if(FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES[i].substring(0, 3).equalsIgnoreCase(monthName))
				return i;
		} return 0;
	}
}
