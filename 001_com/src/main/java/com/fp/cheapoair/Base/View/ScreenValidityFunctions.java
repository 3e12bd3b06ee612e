package com.fp.cheapoair.Base.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class is about
 * the format check for various fields in the
 * screen.
 * 
 */
public class ScreenValidityFunctions {

	/**
 * Checks the format of an email id.
 *    
 * @param emailId
 * @return boolean valid
 */
	public static boolean isValidEmail(String emailId){
  		// CASE_INSENSITIVE lets [A-Z] match a lowercase ending. The address needs at least one
  		// dotted domain label and a final part of 2 to 4 letters.
  		String expression="^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
  		String inputStr = emailId;
  		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
  		Matcher matcher = pattern.matcher(inputStr);
  		return matcher.matches();
  	}

	
	  /**
	 * isValidFirstNLastName method used to check the FirstName
	 * and LastName fields entered by user
	 * @param first_Name
	 * @param last_Name
	 * @return
	 */
    public static boolean isValidFirstNLastName(String first_Name, String last_Name){
		   boolean valid=false;
		   if(first_Name!=null && last_Name!=null){
			   if(first_Name.length()>=2 && last_Name.length()>=2){
					if(first_Name.trim().matches("[A-Z][a-zA-Z]*") && last_Name.trim().matches("[a-zA-z]+([ \'-][a-zA-Z]+)*")){
						valid=true;
					}
				}
		   }
		   return valid;
		}
	   
	   /**
 * This function checks the date of birth 
 * i.e selected in accordance with the Age group selected 
 * by user 
 *     
 * @param dob 
 * @param refAgeGroup
 * @return Boolean valid
 */
    public static boolean isValidDateOfBirth(String dob, String refAgeGroup){
		   boolean valid=true;
		   // The date must have fixed positions: year at 0-4, month at 5-7 and day at 8-10.
		   // Shorter or non-numeric input throws.
		   int dobFromTheDateWidget=Integer.parseInt(dob.substring(0,4));
		   int dobFromTheDateWidgetMonth=Integer.parseInt(dob.substring(5,7));
		   int dobFromTheDateWidgetDay=Integer.parseInt(dob.substring(8,10));

		   // Today's year, month and day come from the device clock.
		   DateFormat dobFormat = new SimpleDateFormat("yyyy");
		   Date dobDate = new Date();
		   int year=Integer.parseInt(dobFormat.format(dobDate));;

		   
		   DateFormat dobFormatMonth = new SimpleDateFormat("MM");
		   Date dobDateMonth = new Date();
		   int Month=Integer.parseInt(dobFormatMonth.format(dobDateMonth));

		   DateFormat dobFormatDay = new SimpleDateFormat("dd");
		   Date dobDateDay = new Date();
		   int Day=Integer.parseInt(dobFormatDay.format(dobDateDay));

		   // This gives the age in whole years. For example, a year difference of 10 drops to 9
		   // when the birth month is later than the current one, or when it is the same month and
		   // the birth day is later.
		   int age=year-dobFromTheDateWidget;
		   if(Month<dobFromTheDateWidgetMonth){
			   age--;
		   }
		   if(Month==dobFromTheDateWidgetMonth && Day < dobFromTheDateWidgetDay){
			   age--;	
		   }
		   
		   // The ranges are inclusive: Infant up to 2, Child 2-11, Adult 12-65, Senior 65-149. An
		   // unknown group is always valid.
		   if( refAgeGroup.equals("Infant") && age > 2){
			   valid=false;
		   }else if( refAgeGroup.equals("Adult") && (age < 12 || age > 65 )){
			   valid=false;
		   }else if( refAgeGroup.equals("Child") && (age < 2 || age > 11) ){
			   valid=false;
		   }else if( refAgeGroup.equals("Senior") && (age < 65 || age > 149) ){
			   valid=false;
		   }	
		   return valid;
	   }
	   
	   /**
	 * This function checks the date of birth
	 *  i.e selected in accordance with the Age group selected 
	 *  by user and Depart date selection.
	 *      
	 * @param dob
	 * @param departDate
	 * @param refAgeGroup
	 * @return
	 */
	   public static boolean isValidDOB(String dob, String departDate, String refAgeGroup){
		   boolean valid=true;
		   
		   // Age is measured on departDate instead of today. Both dates are split on "-" as
		   // year-month-day.
		   String[] dobSplitDate = dob.trim().split("-");
		   int dobFromTheDateWidget=Integer.parseInt(dobSplitDate[0]);
		   int dobFromTheDateWidgetMonth=Integer.parseInt(dobSplitDate[1]);
		   int dobFromTheDateWidgetDay=Integer.parseInt(dobSplitDate[2]);

		   String departDateComponent[]=departDate.trim().split("-");

		   int year=Integer.parseInt(departDateComponent[0]);;
		   int Month=Integer.parseInt(departDateComponent[1]);
		   int Day=Integer.parseInt(departDateComponent[2]); 

		   int age=year-dobFromTheDateWidget;
		   if(Month<dobFromTheDateWidgetMonth){
			   age--;
		   }
		   if(Month==dobFromTheDateWidgetMonth && Day < dobFromTheDateWidgetDay){
			   age--;	
		   }
		   
		   if( refAgeGroup.equals("Infant") && age >2){
			   valid=false;
		   }else if( refAgeGroup.equals("Adult") && (age < 12 || age > 65 ) ){
			   valid=false;
		   }else if( refAgeGroup.equals("Child") && (age < 2 || age > 11) ){
			   valid=false;
		   }else if( refAgeGroup.equals("Senior") && (age < 65 || age > 149) ){
			   valid=false;
		   }	
		   return valid;
	   }
	   
	   /**
	 * This function checks the Gender name i.e 
	 * Male or Female according to the title Mr , Mrs or miss etc. 
	 *      
	 * @param titleSelected
	 * @param genderSelected
	 * @return valid
	 */
	public static boolean isValidGender(String titleSelected,String genderSelected){
		   boolean valid=true;  
		   // Only "Mr" is constrained, and the comparison is case-sensitive. Every other title
		   // passes with any gender.
		   if(titleSelected.equals("Mr") && (!genderSelected.equals("Male")) ){
			   valid=false;
		   }
		   return valid;
	   }
	   
	    /**
	 * isValidFrequentFlyerNumber function is used to check 
	 * whether Flyer no is in accordance with the format or not.
	 * 
	 * @param frequentFlyerNumber
	 * @return valid
	 */
	    public static boolean isValidFrequentFlyerNumber(String frequentFlyerNumber){
		   boolean valid=false;
		   // The * lets an empty or all-space number pass.
		   if(frequentFlyerNumber.trim().matches("^[A-Za-z0-9]*$")){
			   valid=true;
		   }
		   return valid;
	   }
	   
	   // check the validity of the Credit Card number
	   
	   /**
	 * isValidCreditCardNumber Check the validity
	 *  of the Credit Card number
	 * 
	 * @param creditCardNumber
	 * @return boolean valid
	 */
	public static boolean isValidCreditCardNumber(String creditCardNumber){
		   boolean valid=false;
		   // Only the characters are checked here. Surrounding whitespace is trimmed, but inner
		   // spaces fail.
		   if(creditCardNumber.trim().matches("^[0-9]+$")){
			   valid=true;
		   }
		   return valid;
	   }
	   
	   // check for the credit card validation
	   /**
	 * final ints with the index of the corresponding credit card names
	 * 
	 */
	  public final static int MASTERCARD = 0;
	   public final static int VISA = 1;
	   public final static int AMEX = 2;
	   public final static int DISCOVER = 3;
	   public final static int DINERS = 4;
	   public final static int CARTEBLANCHE = 5;

	   /**
	 * Maps a saved card's type code (CA or MC, VI, AX, DS, DC, CB; any case) to the card type
	 * above. Any other or missing code gives -1.
	 */
	   public static int savedCardType(String cardType) {
		   if ("CA".equalsIgnoreCase(cardType) || "MC".equalsIgnoreCase(cardType)) {
			   return MASTERCARD;
		   } else if ("VI".equalsIgnoreCase(cardType)) {
			   return VISA;
		   } else if ("AX".equalsIgnoreCase(cardType)) {
			   return AMEX;
		   } else if ("DS".equalsIgnoreCase(cardType)) {
			   return DISCOVER;
		   } else if ("DC".equalsIgnoreCase(cardType)) {
			   return DINERS;
		   } else if ("CB".equalsIgnoreCase(cardType)) {
			   return CARTEBLANCHE;
		   }
		   return -1;
	   }
	   
	   /**
	 * 
	 * validate fetches the credit card Id and validates with appropriate regular expression
	 * It will check whether the provided credit card number is valid or not.
	 * 
	 * @param number
	 * @param kind
	 * @return
	 */
		public static boolean validate(String number, int kind)
		{
			// The prefix and length are checked first, and Luhn runs only on a match. Every
			// pattern admits only digits, so each character maps to 0-9.
			number = number.trim();
			boolean resultant = false;
					
			switch(kind)
			{
				case MASTERCARD:
					if (number.matches("^5[1-5][0-9]{14}$"))
						resultant = true;
					break;
				case VISA:
					// VISA allows 13 or 16 digits.
					if (number.matches("^4[0-9]{12}(?:[0-9]{3})?$"))
						resultant = true;
					break;
				case AMEX:
					if (number.matches("^3[47][0-9]{13}$"))
						resultant = true;
					break;
				case DISCOVER:
					if (number.matches("^6(?:011|5[0-9]{2})[0-9]{12}$"))
						resultant = true;
					break;
				case DINERS:
					if (number.matches("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"))
						resultant = true;
					break;
				case CARTEBLANCHE:
					if (number.matches("^(?:2131|1800|35\\d{3})\\d{11}$"))
						resultant = true;
					break;
				default:
					break;				
			}
			if(resultant)
				return luhnValidate(number);
			else
				return false;
			
		}
		   
		// check with Luhn algorithm
		   /**
		 * luhnValidate will validate with Luhn formula
		 * 
		 * @param numberString
		 * @return sum%10 ==0?true:false
		 */
	   public static boolean luhnValidate(String numberString){
			char[] chars = numberString.toCharArray();
			int[] number = new int[chars.length];
			int sum = 0;
			for (int i = 0; i < chars.length; i++) {
				number[i] = Character.getNumericValue(chars[i]);
			}
			// Every second digit is doubled, starting with the second-to-last. A doubled value
			// above 9 loses 9, which equals the sum of its digits. For example, "79927398713" sums
			// to 70, so it passes.
			for (int i = number.length - 2; i > -1; i = i - 2) {
				number[i] = number[i] * 2;
				if (number[i] > 9) {
					number[i] = number[i] - 9;
				}
			}
			for (int i = 0; i < number.length; i++) {
				sum = sum + number[i];

			}
			return sum%10 ==0?true:false;
		}
	   
	     /**
		 * isValidCCVNumber performs validation on credit card CCV number.
		 * AMEX needs 4 digits, the other known card types need 3.
		 * 
		 * @param paymentType
		 * @param ccvNumber
		 * @return boolean
		 */
	    public static boolean isValidCCVNumber(int paymentType, String ccvNumber){
			// AMEX needs exactly 4 characters and the other five known types exactly 3. Any other
			// paymentType has no length rule. Digits are not checked here.
			return (((paymentType!=VISA) && (paymentType!=MASTERCARD) && (paymentType!=CARTEBLANCHE) && (paymentType!=DISCOVER ) &&(paymentType!=DINERS) )||(ccvNumber.length()==3)) &&
					((paymentType != AMEX) || (ccvNumber.length()==4));
		}
		    
		
		   /**
			 * isValidCreditCardHolderName checks the name of valid credit card
			 * 
			 * @param creditCardHolderName
			 * @return valid
			 */
		public static boolean isValidCreditCardHolderName(String creditCardHolderName){
			   boolean valid=false;
			   // Runs of spaces are collapsed so split yields words. The name needs at least two
			   // words, the first two of at least 2 characters each.
			   String[] referenceToNameArray = creditCardHolderName.trim().replaceAll("( )+", " ").trim().split(" ");
			   if(referenceToNameArray != null && referenceToNameArray.length >= 2){
				   if(referenceToNameArray[0].length() >= 2 && referenceToNameArray[1].length() >= 2){
					   for(int i=0; i< referenceToNameArray.length;i++)
						   {
						   if(referenceToNameArray[i].matches("[a-zA-z]*")){
							   continue;
						   }else{
							   return valid;
						   }
					   }
					   valid = true;
				   }
			   }
			   return valid;
		   }
		   
		                 /**
			 * isValidCreditCardExpirationDate checks the basic validity of credit expiration Date
			 * 
			 * @param expirationDateSpinnerItemSelected
			 * @return boolean
			 */					
		public static boolean isValidCreditCardExpirationDate(String expirationDateSpinnerItemSelected){
			   // The value is read as month-x-year: the month is at index 0 and the year at index
			   // 2, and the middle part is ignored.
			   String[] expiryDateComponent = expirationDateSpinnerItemSelected.trim().split("-");

			   int expiryDateYear=Integer.parseInt(expiryDateComponent[2]);
			   // Subtracting 1 makes the month 0-based to match Calendar.MONTH.
			   int expiryDateMonth=Integer.parseInt(expiryDateComponent[0])-1;
			   Calendar cal=Calendar.getInstance();
			   cal.set(Calendar.MONTH,expiryDateMonth);
			   cal.set(cal.YEAR,expiryDateYear);
			   Calendar currentcal=Calendar.getInstance();
			   currentcal.set(currentcal.MONTH,currentcal.get(currentcal.MONTH));
			   currentcal.set(currentcal.YEAR, currentcal.get(currentcal.YEAR));
			   // The card stays valid through its expiry month, so the current month and year
			   // pass. An earlier month needs a later year.
			   if( expiryDateMonth >= currentcal.get(currentcal.MONTH)) {
				   return expiryDateYear >= currentcal.get(currentcal.YEAR)?true:false;
			   }else{
			       return expiryDateYear > currentcal.get(currentcal.YEAR)?true:false;
			   }
		   }
		   
		   /**
			 * 
			 *  isValidBillingAddress takes the alphanumeric check
			 * 
			 * @param billingAddress
			 * @return boolean
			 */
		public static boolean isValidBillingAddress(String billingAddress){
		        // Separators become spaces before the check. The result must keep at least one
		        // letter or digit, so an empty or punctuation-only address fails.
		        billingAddress = billingAddress.replace(":", " ");
		        billingAddress= billingAddress.replace("-", " ");
		        billingAddress=billingAddress.replace("/", " ");
		        billingAddress=billingAddress.replace(".", " ");
		        billingAddress=billingAddress.replace(",", " ");
		        billingAddress=billingAddress.replace("  ", " ");
		        billingAddress= billingAddress.trim();
		        return billingAddress.matches("^[A-Za-z0-9 _]*[A-Za-z0-9][A-Za-z0-9 _]*$");
		 }
		   
		   /**
			 * 
			 *  isValidCityName takes the alphabetical check  
			 *  against the specified cityName parameter. 
			 * 
			 * @param cityName
			 * @return boolean
			 */
		public static boolean isValidCityName(String cityName){
			   boolean validateCityName=false;
				   // Each space-separated word must be letters only. Empty words match ^[a-zA-Z]*,
				   // so an empty name or doubled spaces still pass.
				   String cityArray[] = cityName.trim().split(" ");
				   for(int i=0;i<cityArray.length;i++)
				   {
					   if(cityArray[i].matches("^[a-zA-Z]*"))
						   validateCityName=true;
					   else{
						   validateCityName=false;
						   break;
					   }
				   }
			   return validateCityName ;
		   }
		   
		   /**
			 * 
			 *  isValidZipCode returns the validation according to policy
			 *  specified against the different countries.
			 *  Countries without a policy are always valid.
			 * 
			 * @param billingCountryCode
			 * @param billingZipCode
			 * @return boolean
			 */
		public static boolean isValidZipCode(String billingCountryCode,String billingZipCode){
			// Only "United States" and "Canada" are checked, case-insensitively. US needs 5 digits
			// with an optional -4 extension. Canada needs letter-digit-letter, optional spaces,
			// then digit-letter-digit.
			return 	((!billingCountryCode.equalsIgnoreCase("United States") || (billingZipCode.matches("^\\d{5}(-\\d{4})?$")))&&
					(!billingCountryCode.equalsIgnoreCase("Canada") || billingZipCode.matches("(^[A-Za-z]{1}\\d{1}[A-Za-z]{1} *\\d{1}[A-Za-z]{1}\\d{1}$)")));
		}
	     
	    
	    
		/**
		 * isValidRetypeEmail takes retyped and original email id delivered in 
		 * and checks whether the retyped email matches with the original email id,
		 * 
		 * @param strRetypeEmail
		 * @param strEmailId
		 * @return boolean
		 */
		public static boolean isValidRetypeEmail(String strRetypeEmail,String strEmailId){
			// The match is exact and case-sensitive.
			return strRetypeEmail.equals(strEmailId);
		}
		
		/**
		 * isValidFirstName function for the FirsName fields entered 
		 * by user are valid.
		 * 
		 * @param first_name
		 * @return boolean valid
		 */
		public static boolean isValidFirstName(String first_name){
			boolean valid=false;
			if(first_name!=null ){
				// The length is taken before trimming. The pattern allows at most one whitespace
				// between two runs of letters, so at least 2 letters are needed.
				if(first_name.length()>=2 && first_name.trim().matches("^[a-zA-Z]+\\s?[a-zA-Z]+$")){
					valid=true;
				}
			}
			return valid;
		}
		
		/**
		 * isValidLastName function for the Last Name fields entered 
		 * by user are valid
		 * 
		 * @param last_name
		 * @return Boolean valid
		 */
		public static boolean isValidLastName(String last_name){
			boolean valid=false;
			if(last_name!=null ){
				if( last_name.length()>=2 && last_name.trim().matches("^[a-zA-Z]+\\s?[a-zA-Z]+$")){
					valid=true;
				}
			}
			return valid;
		}
		
		/**
		 * isValidTSARedress function is used to check whether the 
		 * TSA redress field is in the regular format fixed for 
		 * TSA redress no. or not
		 * 
		 * @param strTSARedress
		 * @return
		 */
		public static boolean isValidTSARedress(String strTSARedress){
			// An empty value passes.
			return strTSARedress.trim().matches("^[a-zA-Z0-9]*$");
		}
		
		/**
		 * isFreqFlyerNo function is used to check whether the Flyer no is
		 * in accordance with the format or not.
		 *
		 * @param strFreqFlyerNo
		 * @return
		 */
		public static boolean isFreqFlyerNo(String strFreqFlyerNo){
			return strFreqFlyerNo.trim().matches("^[a-zA-Z0-9]*$");
		}
		
		/**
		 * isValidUserProfileEmailId
		 * @param strEmailId
		 * @return boolean
		 */
		public static boolean isValidUserProfileEmailId(String strEmailId){
			return strEmailId.trim().matches("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		}

		/**
		 * checks for valid password based on some pre defined format.
		 * 
		 * @param strPassword
		 * @return boolean
		 */
		public static boolean isValidPassword(String strPassword) {
			// Both checks use the trimmed value: 5 to 32 characters, each printable ASCII from
			// 0x21 to 0x7e.
			return strPassword.trim().matches("[^\\s]{5,32}") && strPassword.trim().matches("^[\\x21-\\x7e]+$");
		}
		
	    /**
		 * isValidRetypedPassword
		 * @param strPassword
		 * @param strReTypePassword
		 * @return boolean
		 */
		public static boolean isValidRetypedPassword(String strPassword,String strReTypePassword) {
			return strPassword.equals(strReTypePassword);
		}
		
		/**
		 * This function checks that the new password differs from the old one
		 * 
		 * @param oldPassword
		 * @param newPassword
		 * @return true if passwords are different else false
		 */
		public static boolean isValidNewPassword(String oldPassword,String newPassword)
		{
			return !oldPassword.equals(newPassword);
		}
		
		/**
		 * isValidPassportNumber
		 * @param strPassportNumber
		 * @return boolean
		 */
		public static boolean isValidPassportNumber(String strPassportNumber){
			return strPassportNumber.trim().matches("^[A-Za-z0-9]*$");
		}
		
		/**
		 * isValidAlphaNumericCheck
		 * @param strField
		 * @return boolean
		 */
		public static boolean isValidAlphaNumericCheck(String strField){
	        return strField.trim().matches("^[A-Za-z0-9]*$");
		}
	           
}
