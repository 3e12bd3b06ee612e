/*
 * Shared constants for the Google Wallet payment flow: extra keys, currency and merchant labels,
 * line-item descriptions, a payment ceiling and promotion values.
 */
package com.fp.cheapoair.Air.View.GoogleWallet;

public class Constants {
    /**
     * Each extra key's string value equals its constant name.
     */
    public static final String EXTRA_MASKED_WALLET = "EXTRA_MASKED_WALLET";
    public static final String EXTRA_FULL_WALLET = "EXTRA_FULL_WALLET";

    public static final String CURRENCY_CODE_USD = "USD";
    public static final String MERCHANT_NAME = "www.merchant.example";
    
    public static final String DESCRIPTION_LINE_ITEM_SHIPPING = "Shipping";
    public static final String DESCRIPTION_LINE_ITEM_TRANSACTION_FEE = "Transaction Fee";
    public static final String DESCRIPTION_LINE_ITEM_TAX = "Taxes and Fees";
    
    public static final float MAXIMUM_GOOGLE_WALLET_LIMIT = 1800.0F;
    public static final String GOOGLE_WALLET_CRO_MESSAGE = "Pay with Google Wallet & Save $15!";
    public static final String GOOGLE_WALLET_PROMO_CODE = "GW15";
    /**
     * This amount matches the $15 quoted in GOOGLE_WALLET_CRO_MESSAGE, so the two must be changed
     * together.
     */
    public static final float GOOGLE_WALLET_PROMO_CODE_AMOUNT = 15.0F;

    public static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";
    public static final int WALLET_ENVIRONMENT = 1;
}
