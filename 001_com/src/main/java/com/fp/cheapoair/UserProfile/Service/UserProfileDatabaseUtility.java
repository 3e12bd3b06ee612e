/*
 * Stores the signed-in user's travel profile in the local SQLite database and removes it again.
 * The profile covers the main traveler's personal details and memberships, the co-travelers with
 * their memberships, and billing details. Each save follows a replace pattern: it deletes the rows
 * in its scope, then inserts fresh rows built from the response objects. Main-traveler rows carry
 * TravelerID -1 and co-traveler rows carry their own IDs under PaxType 1, so the main and
 * co-traveler saves touch disjoint rows and can run in either order. SQLite exceptions are printed
 * and not rethrown, so callers get no failure signal.
 */
package com.fp.cheapoair.UserProfile.Service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Domain.UserBillingInformationSO;
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;

/**
 * All members are static, and the class keeps no state besides the constant selection-argument
 * arrays below.
 */
public class UserProfileDatabaseUtility {

	/**
	 * Sentinel TravelerID written on the main traveler's passenger and membership rows;
	 * co-traveler rows are told apart only by having any other TravelerID.
	 */
	public static final int MAIN_TRAVELER_ID = -1;
	public static final int CO_TRAVELER_ID = 1;
	/**
	 * Selection args {"-1"}, shared by the "TravelerID = ?" deletes for the main traveler and the
	 * "TravelerID <> ?" delete for co-traveler memberships.
	 */
	static final String[] traveler_id_array = { MAIN_TRAVELER_ID + "" };
	/**
	 * Pax type written on both main and co-traveler passenger rows; the bulk deletes and the
	 * billing delete filter on it.
	 */
	private static final int PAX_TYPE = 1;
	/**
	 * Args {"-1", "1"} in the order of the placeholders in "TravelerID <> ? and paxtype = ?", so
	 * that delete removes every pax-type-1 passenger row except the main traveler's.
	 */
	static final String[] travelerID_paxType_array = { MAIN_TRAVELER_ID + "", PAX_TYPE
			+ "" };

	/**
	 * Method is used to delete all travelers data (passengers, memberships and
	 * payment info) stored for the pax type
	 * 
	 * @param context
	 */
	public static void DeleteTravelersData( Context context ) {
		// If the connection comes back null, the check below skips everything and the method does
		// nothing.
		SQLiteDatabase db = null;
		SQLiteStatement deleteQuery = null;

		try {
			db = Database.getDBConnection( context );
			if ( db != null ) {

				// Membership rows go first because they are found through subqueries on
				// DtPassengerInfo, matched on either its ID or its TravelerID; deleting the
				// passenger rows first would empty those subqueries and leave the memberships
				// behind.
				String stringQuery = "Delete FROM DtTravelerMembership where ID in ( Select ID from DtPassengerInfo where PaxType = '"
						+ PAX_TYPE + "') or TravelerID in ( Select TravelerID from DtPassengerInfo where PaxType = '"
						+ PAX_TYPE + "')";

				deleteQuery = db.compileStatement( stringQuery );
				// The compiled DELETE is run through executeInsert, and its return value is not
				// used.
				deleteQuery.executeInsert();
				// Removes every pax-type-1 passenger row, both main and co-travelers, then the
				// pax-type-1 payment rows.
				db.delete( "DtPassengerInfo", "PaxType = ?", new String[] { PAX_TYPE + "" } );
				db.delete( "DtPaymentInfo", "PaxType = ?", new String[] { PAX_TYPE + "" } );

			}
		} catch ( Exception e ) {
			// Any exception only gets printed, and no transaction wraps the three statements, so
			// the deletes that already ran stay done.
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to save the billing information in the DB
	 * 
	 * @param userBillingInformation
	 * @param travelerID
	 * @param context
	 */

	public static void saveBillingInfoToDB(
			UserBillingInformationSO userBillingInformation, String[] travelerID, Context context ) {
		// The connection is obtained before the try, so only the delete and insert below fall
		// under the SQLiteException handler.
		SQLiteDatabase db = Database.getDBConnection( context );
		ContentValues contentValues = null;

		try {

			// Clears the payment rows with PaxType 1, while the new row's PaxType comes from
			// travelerID[0]; when a caller passes {"1"}, each call leaves exactly one billing row.
			db.delete( "DtPaymentInfo", "PaxType = ?", new String[] { PAX_TYPE + "" } );
			contentValues = new ContentValues();
			// Each column takes the field's value only when the billing object is non-null and the
			// field has non-whitespace text; otherwise it stores "". The value itself is stored
			// untrimmed: " 12 Main " is kept as is, while "   " becomes "". A null billing object
			// still inserts a row of empty strings.
			contentValues
					.put( "Address1",
							( userBillingInformation != null
									&& userBillingInformation.getAddress1() != null && userBillingInformation
									.getAddress1().trim().length() > 0 ) ? userBillingInformation
									.getAddress1() : "" );
			contentValues
					.put( "Address2",
							( userBillingInformation != null
									&& userBillingInformation.getAddress2() != null && userBillingInformation
									.getAddress2().trim().length() > 0 ) ? userBillingInformation
									.getAddress2() : "" );
			contentValues.put( "city", ( userBillingInformation != null
					&& userBillingInformation.getCity() != null && userBillingInformation
					.getCity().trim().length() > 0 ) ? userBillingInformation.getCity() : "" );
			contentValues.put( "state", ( userBillingInformation != null
					&& userBillingInformation.getState() != null && userBillingInformation
					.getState().trim().length() > 0 ) ? userBillingInformation.getState() : "" );
			contentValues.put( "country", ( userBillingInformation != null
					&& userBillingInformation.getCountry() != null && userBillingInformation
					.getCountry().trim().length() > 0 ) ? userBillingInformation.getCountry() : "" );
			contentValues.put( "zip", ( userBillingInformation != null
					&& userBillingInformation.getZipCode() != null && userBillingInformation
					.getZipCode().trim().length() > 0 ) ? userBillingInformation.getZipCode() : "" );
			contentValues
					.put( "billingphone",
							( userBillingInformation != null
									&& userBillingInformation.getBillingPhone() != null && userBillingInformation
									.getBillingPhone().trim().length() > 0 ) ? userBillingInformation
									.getBillingPhone() : "" );
			contentValues
					.put( "BillingCountryCode",
							( userBillingInformation != null
									&& userBillingInformation.getBillingPhoneCode() != null && userBillingInformation
									.getBillingPhoneCode().trim().length() > 0 ) ? userBillingInformation
									.getBillingPhoneCode() : "" );
			contentValues.put( "Email", ( userBillingInformation != null
					&& userBillingInformation.getEmailId() != null && userBillingInformation
					.getEmailId().trim().length() > 0 ) ? userBillingInformation.getEmailId() : "" );
			// travelerID needs at least one element. An empty array throws
			// ArrayIndexOutOfBoundsException after the delete has run, and the SQLiteException
			// handler does not catch it.
			contentValues.put( "PaxType", travelerID[0] );

			// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
			// result is ignored.
			db.insert( "DtPaymentInfo", null, contentValues );

		} catch ( SQLiteException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is used to update the personal details
	 * 
	 * @param _getMyDetailsresponseSO
	 * @param context
	 */
	public static void updatePersonalDetails(
			UserProfileGetMyDetailsResponseSO _getMyDetailsresponseSO,
			Context context ) {

		SQLiteDatabase db = null;
		ContentValues contentValues = null;

		try {
			db = Database.getDBConnection( context );
			// Replaces only the main traveler's passenger row (TravelerID -1); the co-traveler
			// rows remain.
			db.delete( "DtPassengerInfo", "TravelerID = ?", traveler_id_array );

			contentValues = new ContentValues();
			// The response object itself must be non-null, since it is dereferenced without a
			// check. A null add-info object or a blank field stores "" in that column.
			contentValues.put( "Title", ( _getMyDetailsresponseSO.getUserAddInfoVO() != null
					&& _getMyDetailsresponseSO.getUserAddInfoVO().getTitle() != null && _getMyDetailsresponseSO
						.getUserAddInfoVO().getTitle().trim().length() > 0 ) ? _getMyDetailsresponseSO
						.getUserAddInfoVO().getTitle() : "" );
			contentValues
					.put( "FirstName",
							( _getMyDetailsresponseSO.getUserAddInfoVO() != null
									&& _getMyDetailsresponseSO.getUserAddInfoVO().getFirstName() != null && _getMyDetailsresponseSO
										.getUserAddInfoVO().getFirstName().trim().length() > 0 ) ? _getMyDetailsresponseSO
									.getUserAddInfoVO().getFirstName() : "" );
			contentValues
					.put( "MiddleName",
							( _getMyDetailsresponseSO.getUserAddInfoVO() != null
									&& _getMyDetailsresponseSO.getUserAddInfoVO().getMiddleName() != null && _getMyDetailsresponseSO
										.getUserAddInfoVO().getMiddleName().trim().length() > 0 ) ? _getMyDetailsresponseSO
									.getUserAddInfoVO().getMiddleName() : "" );
			contentValues
					.put( "LastName",
							( _getMyDetailsresponseSO.getUserAddInfoVO() != null
									&& _getMyDetailsresponseSO.getUserAddInfoVO().getLastName() != null && _getMyDetailsresponseSO
										.getUserAddInfoVO().getLastName().trim().length() > 0 ) ? _getMyDetailsresponseSO
									.getUserAddInfoVO().getLastName() : "" );
			contentValues
					.put( "Gender",
							( _getMyDetailsresponseSO.getUserAddInfoVO() != null
									&& _getMyDetailsresponseSO.getUserAddInfoVO().getGender() != null && _getMyDetailsresponseSO
										.getUserAddInfoVO().getGender().trim().length() > 0 ) ? _getMyDetailsresponseSO
									.getUserAddInfoVO().getGender() : "" );
			// The inner try makes a malformed date fall back to a placeholder instead of aborting
			// the whole passenger row.
			try {

				// The conversion runs only when DOB is non-blank and is neither "01-01-0001" nor
				// "01/01/0001"; otherwise it stores "00-00-0000". Worked case: "1/5/1980" becomes
				// "1-5-1980" after convertCoTravlerDOB, then "01-05-1980" after
				// convertMainTravlerDOB. A value such as "1980" has no second part, so it throws
				// and lands in the catch.
				contentValues
						.put( "DOB",
								( _getMyDetailsresponseSO.getUserAddInfoVO() != null
										&& _getMyDetailsresponseSO.getUserAddInfoVO().getDOB() != null && _getMyDetailsresponseSO
											.getUserAddInfoVO().getDOB().trim().length() > 0 )
										&& ( !_getMyDetailsresponseSO.getUserAddInfoVO().getDOB()
												.trim().equalsIgnoreCase( "01-01-0001" ) && !_getMyDetailsresponseSO
												.getUserAddInfoVO().getDOB().trim()
												.equalsIgnoreCase( "01/01/0001" ) ) ? convertMainTravlerDOB( convertCoTravlerDOB( _getMyDetailsresponseSO
										.getUserAddInfoVO().getDOB() ) ) : "00-00-0000" );

			} catch ( Exception e ) {
				// The exception comes from the conversion, before put runs, so this fallback is
				// the only DOB value in the row.
				contentValues.put( "DOB", "00-00-0000" );
				e.printStackTrace();
			}

			// With no preference object or an empty list, the three preference columns are left
			// out of the insert and take whatever the table defines for missing columns.
			if ( _getMyDetailsresponseSO.getPreference() != null
					&& _getMyDetailsresponseSO.getPreference().getTravelerPreferencesVOArray()
							.size() > 0 ) {
				// Only entry 0 of the preference list is read; a null entry or a blank value
				// stores "".
				contentValues
						.put( "SeatPreference",
								( _getMyDetailsresponseSO.getPreference()
										.getTravelerPreferencesVOArray().get( 0 ) != null
										&& _getMyDetailsresponseSO.getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getSeatPreference() != null && _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getSeatPreference().trim().length() > 0 ) ? _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getSeatPreference() : "" );
				contentValues
						.put( "MealPreference",
								( _getMyDetailsresponseSO.getPreference()
										.getTravelerPreferencesVOArray().get( 0 ) != null
										&& _getMyDetailsresponseSO.getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getMealPreference() != null && _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getMealPreference().trim().length() > 0 ) ? _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getMealPreference() : "" );

				contentValues
						.put( "SpecialService",
								( _getMyDetailsresponseSO.getPreference()
										.getTravelerPreferencesVOArray().get( 0 ) != null
										&& _getMyDetailsresponseSO.getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getAirSpecialRequest() != null && _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getAirSpecialRequest().trim().length() > 0 ) ? _getMyDetailsresponseSO
										.getPreference().getTravelerPreferencesVOArray().get( 0 )
										.getAirSpecialRequest() : "" );
			}

			contentValues.put( "TSARedress", ( _getMyDetailsresponseSO.getUserAddInfoVO() != null
					&& _getMyDetailsresponseSO.getUserAddInfoVO().getTSANumber() != null && _getMyDetailsresponseSO
					.getUserAddInfoVO().getTSANumber().trim().length() > 0 ) ? _getMyDetailsresponseSO
					.getUserAddInfoVO().getTSANumber() : "" );

			// Literal 1 equals PAX_TYPE, so this row also falls under the PaxType filters in
			// DeleteTravelersData.
			contentValues.put( "PaxType", 1 );
			contentValues.put( "TravelerID", MAIN_TRAVELER_ID );

			// A failed insert returns -1 without throwing, so the passenger row can be missing
			// with no error printed.
			db.insert( "DtPassengerInfo", null, contentValues );

		} catch ( SQLiteException e ) {
			// A failure in the passenger block does not stop the membership block below.
			e.printStackTrace();
		}
		// Save main traveler Membership
		try {
			db = Database.getDBConnection( context );
			// Runs before the emptiness check, so a response with no memberships still clears the
			// stored main-traveler memberships.
			db.delete( "DtTravelerMembership", "TravelerID = ?", traveler_id_array );

			// Only the first membership group is read, and a null or empty group list inserts
			// nothing.
			if ( _getMyDetailsresponseSO.getUserProfileMembershipVOArray() != null
					&& _getMyDetailsresponseSO.getUserProfileMembershipVOArray().size() > 0 ) {
				for ( int i = 0; i < _getMyDetailsresponseSO.getUserProfileMembershipVOArray()
						.get( 0 ).getTravelerMembershipsVOArray().size(); i++ ) {
					contentValues = new ContentValues();
					// Type is filled from the flow type; ID, Type, Code and Number each store ""
					// when blank.
					contentValues
							.put( "ID",
									( _getMyDetailsresponseSO.getUserProfileMembershipVOArray()
											.get( 0 ).getTravelerMembershipsVOArray().get( i )
											.getTravelerMembershipID() != null && _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i )
											.getTravelerMembershipID().trim().length() > 0 ) ? _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i )
											.getTravelerMembershipID() : "" );
					contentValues
							.put( "Type",
									( _getMyDetailsresponseSO.getUserProfileMembershipVOArray()
											.get( 0 ).getTravelerMembershipsVOArray().get( i )
											.getFlowType() != null && _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i ).getFlowType()
											.trim().length() > 0 ) ? _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i ).getFlowType()
											: "" );

					contentValues
							.put( "Code",
									( _getMyDetailsresponseSO.getUserProfileMembershipVOArray()
											.get( 0 ).getTravelerMembershipsVOArray().get( i )
											.getCodeID() != null && _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i ).getCodeID()
											.trim().length() > 0 ) ? _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i ).getCodeID()
											: "" );

					contentValues
							.put( "Number",
									( _getMyDetailsresponseSO.getUserProfileMembershipVOArray()
											.get( 0 ).getTravelerMembershipsVOArray().get( i )
											.getMembershipNumbers() != null && _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i )
											.getMembershipNumbers().trim().length() > 0 ) ? _getMyDetailsresponseSO
											.getUserProfileMembershipVOArray().get( 0 )
											.getTravelerMembershipsVOArray().get( i )
											.getMembershipNumbers() : "" );

					// Tags each membership with -1, which is what the delete above matches on the
					// next save.
					contentValues.put( "TravelerID", MAIN_TRAVELER_ID );

					db.insert( "DtTravelerMembership", null, contentValues );

				}

			}

		} catch ( SQLiteException e ) {
			e.printStackTrace();
		}

	}

	/**
	 * Method is used to update the co-traveler details
	 * 
	 * @param _coTravelerSO
	 * @param context
	 */
	public static void updateCoTravelerDetails( CoTravelerDetailsResponseSO _coTravelerSO,
			Context context ) {
		SQLiteDatabase db = Database.getDBConnection( context );
		ContentValues contentValues = null;

		try {
			// Runs before the null checks, so a response without co-travelers clears every stored
			// co-traveler row, and any co-traveler absent from the response disappears.
			db.delete( "DtPassengerInfo", "TravelerID <> ? and paxtype = ?",
					travelerID_paxType_array );

			if ( _coTravelerSO.getCoTravelerInfoVO() != null
					&& _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray() != null
					&& _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() > 0 ) {
				for ( int j = 0; j < _coTravelerSO.getCoTravelerInfoVO()
						.getTravelerProfileInfoArray().size(); j++ ) {
					// A new ContentValues for each co-traveler matters because the preference
					// columns are set conditionally; reusing the object would carry the previous
					// traveler's preferences into this row.
					contentValues = new ContentValues();
					contentValues
							.put( "Title",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getTitle() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTitle().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTitle() : "" );

					contentValues
							.put( "FirstName",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getFirstName() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getFirstName().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getFirstName() : "" );

					// The MiddleName column is filled from the co-traveler's middle initial.
					contentValues
							.put( "MiddleName",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getMiddleInitial() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getMiddleInitial().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getMiddleInitial() : "" );

					contentValues
							.put( "LastName",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getLastName() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getLastName().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getLastName() : "" );

					contentValues
							.put( "Gender",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getGender() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getGender().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getGender() : "" );
					try {

						// Co-traveler dates only have "/" swapped for "-", with no padding and no
						// placeholder-date check: "1/5/1980" is stored as "1-5-1980". A blank date
						// stores "00-00-0000".
						contentValues
								.put( "DOB",
										( _coTravelerSO.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getBirthDate() != null && _coTravelerSO
												.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getBirthDate().trim().length() > 0 ) ? convertCoTravlerDOB( _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getBirthDate() ) : "00-00-0000" );

					} catch ( Exception e ) {
						contentValues.put( "DOB", "00-00-0000" );
						e.printStackTrace();

					}

					// This check reads the entry without the null check the column values below
					// make, and skips the columns when there is no preference object.
					if ( _coTravelerSO.getCoTravelerInfoVO()
							.getTravelerProfileInfoArray().get( j ).getPreference() != null
							&& _coTravelerSO.getCoTravelerInfoVO()
							.getTravelerProfileInfoArray().get( j ).getPreference()
							.getTravelerPreferencesVOArray().size() > 0 ) {

						// Only entry 0 of the co-traveler's preference list is read, with the same
						// blank-to-"" rule as the main traveler.
						contentValues
								.put( "SeatPreference",
										( _coTravelerSO.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 )
														.getSeatPreference() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getSeatPreference().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getSeatPreference() : "" );
						contentValues
								.put( "MealPreference",
										( _coTravelerSO.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 )
														.getMealPreference() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getMealPreference().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getMealPreference() : "" );

						contentValues
								.put( "SpecialService",
										( _coTravelerSO.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 ) != null
												&& _coTravelerSO.getCoTravelerInfoVO()
														.getTravelerProfileInfoArray().get( j )
														.getPreference()
														.getTravelerPreferencesVOArray().get( 0 )
														.getAirSpecialRequest() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getAirSpecialRequest().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getPreference()
												.getTravelerPreferencesVOArray().get( 0 )
												.getAirSpecialRequest() : "" );

					}
					contentValues
							.put( "TSARedress",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getTsaNumber() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTsaNumber().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTsaNumber() : "" );

					contentValues.put( "PaxType", PAX_TYPE );
					// A blank TravelerID stores "". Since "" differs from "-1", the delete at the
					// top of this method still removes that row on the next save.
					contentValues
							.put( "TravelerID",
									( _coTravelerSO.getCoTravelerInfoVO()
											.getTravelerProfileInfoArray().get( j ) != null
											&& _coTravelerSO.getCoTravelerInfoVO()
													.getTravelerProfileInfoArray().get( j )
													.getTravelerID() != null && _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTravelerID().trim().length() > 0 ) ? _coTravelerSO
											.getCoTravelerInfoVO().getTravelerProfileInfoArray()
											.get( j ).getTravelerID() : "" );
					db.insert( "DtPassengerInfo", null, contentValues );

				}
			}
		} catch ( SQLiteException e ) {
			// A failure in the passenger block does not stop the membership block below.
			e.printStackTrace();
		}
		// Save Co-Travelers membership
		try {

			// Removes every membership row whose TravelerID is not -1, regardless of pax type,
			// before any new rows are added.
			db.delete( "DtTravelerMembership", "TravelerID <> ?", traveler_id_array );

			if ( _coTravelerSO.getCoTravelerInfoVO() != null
					&& _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray() != null
					&& _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() > 0 ) {
				for ( int j = 0; j < _coTravelerSO.getCoTravelerInfoVO()
						.getTravelerProfileInfoArray().size(); j++ ) {
					// Only the first membership group of each co-traveler is read. Entries without
					// a group are skipped.
					if ( _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get( j )
							.getUserProfileMembershipVOArray() != null
							&& _coTravelerSO.getCoTravelerInfoVO().getTravelerProfileInfoArray()
									.get( j ).getUserProfileMembershipVOArray().size() > 0 )
					for ( int k = 0; k < _coTravelerSO.getCoTravelerInfoVO()
							.getTravelerProfileInfoArray().get( j )
							.getUserProfileMembershipVOArray().get( 0 )
							.getTravelerMembershipsVOArray().size(); k++ ) {
						// Each membership gets its own ContentValues; all five columns are set
						// every time, so nothing leaks between rows.
						contentValues = new ContentValues();
						contentValues
								.put( "ID",
										( _coTravelerSO
												.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getTravelerMembershipID() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray()
												.get( 0 ).getTravelerMembershipsVOArray().get( k )
												.getTravelerMembershipID().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getTravelerMembershipID() : "" );

						contentValues
								.put( "Type",
										( _coTravelerSO
												.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getFlowType() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getFlowType().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getFlowType() : "" );

						contentValues
								.put( "Code",
										( _coTravelerSO
												.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getCodeID() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k ).getCodeID()
												.trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k ).getCodeID()
												: "" );

						contentValues
								.put( "Number",
										( _coTravelerSO
												.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getMembershipNumbers() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getMembershipNumbers().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getUserProfileMembershipVOArray().get( 0 )
												.getTravelerMembershipsVOArray().get( k )
												.getMembershipNumbers() : "" );

						// Links the membership to the owning co-traveler's TravelerID, the same
						// key deleteCoTraveler uses to remove both kinds of rows.
						contentValues
								.put( "TravelerID",
										( _coTravelerSO.getCoTravelerInfoVO()
												.getTravelerProfileInfoArray().get( j )
												.getTravelerID() != null && _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getTravelerID().trim().length() > 0 ) ? _coTravelerSO
												.getCoTravelerInfoVO().getTravelerProfileInfoArray()
												.get( j ).getTravelerID() : "" );

						db.insert( "DtTravelerMembership", null, contentValues );
					}
				}
			}

		} catch ( SQLiteException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * method is used to delete co-traveler using travelerid
	 * 
	 * @param TravelerId
	 * @param context
	 */
	public static void deleteCoTraveler( String TravelerId, Context context ) {
		SQLiteDatabase db = Database.getDBConnection( context );
		// A null connection makes this method a no-op.
		if ( db != null )
			try {
				// There is no PaxType filter, so this removes the passenger and membership rows
				// for whatever TravelerID is passed, including -1.
				db.delete( "DtPassengerInfo", "TravelerID = ?", new String[] { TravelerId } );
				db.delete( "DtTravelerMembership", "TravelerID = ?", new String[] { TravelerId } );

			} catch ( Exception e ) {
				e.printStackTrace();
			}
	}

	/***
	 * Method is used to pad the first two dash-separated parts of the main
	 * traveler date to two digits
	 * 
	 * @param travelerDOB
	 * @return the padded date
	 * @throws Exception
	 */
	static String convertMainTravlerDOB( String travelerDOB ) throws Exception {
		String dob_str = "";
		// The input needs at least three dash-separated parts. String.split drops trailing empty
		// strings, so "1-2-" yields only two parts and the index access below throws; the caller's
		// catch then stores "00-00-0000".
		String[] tempArray = travelerDOB.split( "-" );
		// Parts shorter than two characters get one leading "0": "7" becomes "07", and an empty
		// part becomes "0". So "-5-1980" turns into "0-05-1980".
		if ( tempArray[0].length() < 2 )
			tempArray[0] = "0" + tempArray[0];
		if ( tempArray[1].length() < 2 )
			tempArray[1] = "0" + tempArray[1];
		// Only the first three parts are kept, and the third is untouched: "1-2-3-4" yields
		// "01-02-3".
		dob_str = tempArray[0] + "-" + tempArray[1] + "-" + tempArray[2];
		return dob_str;
	}

	/***
	 * Method is used to convert the co traveler date separators from "/" to
	 * "-"
	 * 
	 * @param coTravelerDOB
	 * @return the converted date
	 * @throws Exception
	 */
	static String convertCoTravlerDOB( String coTravelerDOB ) throws Exception {
		String dob = "";
		// Replaces every "/" with "-", so "12/31/1990" becomes "12-31-1990". Both callers check
		// for non-blank input first, so a null never reaches here from them.
		dob = coTravelerDOB.replace( "/", "-" );
		return dob;

	}
}
