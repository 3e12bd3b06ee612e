/*
 * Lists card types with int codes 0 to 9 and gives each a display name. It recognizes three card
 * number ranges by pattern and turns a card network string into a constant. The static pattern
 * matchers don't depend on the constants and work on raw card number strings.
 */
package com.belnenia.feature.other.other.model.enums;

public enum CreditCardEnum {

    CREDITCARDTYPEVISA(0),
    CREDITCARDTYPEMASTERCARD(1),
    CREDITCARDTYPEAMEX(2),
    CREDITCARDTYPEDINERS(3),
    CREDITCARDTYPEDISCOVER(4),
    CREDITCARDTYPECARTEBLANCHE(5),
    CREDITCARDTYPEDCCARD(6),
    CREDITCARDTYPECOAPLCCCARD(7),
    CREDITCARDTYPEOTPLCCCARD(8),
    CREDITCARDTYPENOCREDITCARD(9);

    int creditCardType;

    private CreditCardEnum(int creditCardType) {
        this.creditCardType = creditCardType;
    }

    public int getNumericValue() {
        return this.creditCardType;
    }
    
    /**
     * String.matches must match the whole string, so this is true only for exactly 16 digits:
     * either of the two eight-digit prefixes followed by eight more digits. Spaces or dashes make
     * it false, and a null number throws NullPointerException.
     */
    public static boolean getDCCardMatches(String cardNumber){
		return cardNumber.matches("(41212410[0-9]{8}$)") || cardNumber.matches("(41212411[0-9]{8}$)");
	}
    
    /**
     * Same whole-string rule with a single prefix: exactly 16 digits with no separators, or false.
     */
    public static boolean getCOAPlccCardMatches(String cardNumber){
		return cardNumber.matches("(60459610[0-9]{8}$)");
	}
    
    public static boolean getOTPlccCardMatches(String cardNumber){
    	return cardNumber.matches("(60459611[0-9]{8}$)");
   	}

    /**
     * Every one of the ten constants has a case, so the empty starting value is returned only for
     * a constant added later without a case.
     */
    public String getCreditCardName() {
        String creditcard = "";

        switch (this) {
            case CREDITCARDTYPEVISA:
                creditcard = "VISA";
                break;
            case CREDITCARDTYPEMASTERCARD:
                creditcard = "Master Card";
                break;
            case CREDITCARDTYPEAMEX:
                creditcard = "American Express";
                break;
            case CREDITCARDTYPEDINERS:
                creditcard = "Diners Club";
                break;
            case CREDITCARDTYPEDISCOVER:
                creditcard = "Discover";
                break;
            case CREDITCARDTYPECARTEBLANCHE:
                creditcard = "Carte Blanche";
                break;

            case CREDITCARDTYPENOCREDITCARD:
                creditcard = "No Credit Card";
                break;
            case CREDITCARDTYPEDCCARD:
                creditcard = "VISADC";
                break;
            case CREDITCARDTYPECOAPLCCCARD:
                creditcard = "CheapOair Credit Card";
                break;
            case CREDITCARDTYPEOTPLCCCARD:
                creditcard = "OneTravel Credit Card";
                break;

        }

        return creditcard;
    }

    /**
     * Matching is exact and case-sensitive. Only the four upper-case strings in the cases map to a
     * card type, and a lower-case spelling of any of them falls to CREDITCARDTYPENOCREDITCARD. A
     * null string throws NullPointerException, because a switch on a null String does.
     */
    public static CreditCardEnum getCreditCardEnumFromGooglePayCardNetwork(String strNetworkType) {
        CreditCardEnum creditCardEnum;
        switch (strNetworkType) {
            case "VISA":
                creditCardEnum = CreditCardEnum.CREDITCARDTYPEVISA;
                break;
            case "AMEX":
                creditCardEnum = CreditCardEnum.CREDITCARDTYPEAMEX;
                break;
            case "DISCOVER":
                creditCardEnum = CreditCardEnum.CREDITCARDTYPEDISCOVER;
                break;
            case "MASTERCARD":
                creditCardEnum = CreditCardEnum.CREDITCARDTYPEMASTERCARD;
                break;
            default:
                creditCardEnum = CreditCardEnum.CREDITCARDTYPENOCREDITCARD;
        }
        return creditCardEnum;
    }
}
