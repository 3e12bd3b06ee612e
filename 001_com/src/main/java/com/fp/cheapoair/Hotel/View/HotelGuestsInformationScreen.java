/*
 * Collects the title and names of the lead guest for each of up to three hotel rooms before moving
 * on to payment. One set of form fields serves every room. Before the active room changes through
 * a room tab or an arrow, the fields are copied into that room's slot in guestDetails, and then
 * the new room's slot is loaded back into the fields. A guest saved in the local passenger table
 * can be picked to fill the form, and a title can be picked from a list. When the main menu action
 * fires, the visible form is checked and stored, every room is checked again, the guests are
 * written to the table, and the room, coupon and guest data go to the payment screen.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelRoomPriceAndCouponDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelGuestInformation.HotelDetailsCouponAndGuestInfoSO;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The screen has one form but up to three guests. guestDetails has a slot for each room, created
 * in initializeScreen only for rooms that exist, and currentRoomSelected (0 to 2) says which slot
 * the form stands for. noOfRooms decides which tabs and arrows are visible. isMainMenuClicked
 * blocks a second main menu action until the window regains focus.
 */
public class HotelGuestsInformationScreen extends HotelBaseScreen{

    /**
     * this is the rooms array 
     */
    TextView[] roomTextView = new TextView[3];
    
    
    /**
     * this is the left arrow image view
     */
    ImageView leftArrowImageView;
    
    /**
     * this is the right arrow image view
     */
    ImageView rightArrowImageView;
    
    /**
     * this is the number of rooms
     */
    int noOfRooms = 0;
    
    /**
     * this is the current room selected
     */
    int currentRoomSelected = 0;
    
    /**
     * this is the previous guest selected index from list
     */
    int previousGuestSelectedIndex = 0;
    
    /**
     * this is the title selected index from title list
     */
    int titleSelectedindex = 0;
    
    /**
     * 
     * it is used to make the main menu click disabble
     */
    boolean isMainMenuClicked = false;
    
	/**
	 * This is the array of guest Data of main screen.
	 */
    TravelerIconDetails[] guestDetails = new TravelerIconDetails[3];
    
	/**
	 * This is the hash table which stores the screen content for the
	 * content identifiers.
	 */
    private Hashtable<String, String> hashTable;
    
    /**
     * this is the List of Previous Guests retrieved from db
     */
	ArrayList<TravelerIconDetails> previousGuestsDetails;
	
	/**
	 * this is the display array of previous guests
	 */
	String[] previousGuestsDetailsArray;
	
	/**
	 * this is the alert dialog list for previous guests
	 */
   AlertDialog.Builder previousGuestsAlertDialogList;
   
   /**
    * this is the title array
    */
  String[] titleArray;
  
  /**
   * this is the alert dialog list for title
   */
  AlertDialog.Builder titleAlertDialogList;
  
    /**
     * This is the array of content_identifiers.
     */
    String[] content_identifier = {
            "travelersDetailsScreen_hint_prePassenger" ,
		    "global_screentitle_cheapoair" ,
		    "travelersDetailsScreen_validate_noPrvPassengar",
		    "global_alertText_Ok",
            "travelersDetailsScreen_hint_firstName",
            "travelersDetailsScreen_hint_middleName",
            "travelersDetailsScreen_hint_lastName",
            "travelersDetailsScreen_hint_title",
            "travelersDetailsScreen_dialogtitle_title_title",
            "travelersDetailsScreen_validate_firstName",
            "travelersDetailsScreen_validate_firstName1",
            "travelersDetailsScreen_validate_lastName",
            "travelersDetailsScreen_validate_lastName1",
            "global_menuLabel_continue"
			};
    
    /**
     * These five fields are shared by all rooms. Their contents belong to
     * guestDetails[currentRoomSelected] only after saveCurrentGuestData copies them. The
     * previous-passenger and title fields open pick lists when touched instead of taking typed
     * text.
     */
    EditText previousPassengerEditText,titleEditText,firstNameEditText,
                        middleNameEditText,lastNameEditText;
    
    /**
     * this is the lead guest strip of the selected room
     */
    TextView leadGuestTextView;
    
    /**
     * this is the init data passed in the intent
     */
    HotelRoomPriceAndCouponDetailsSO roomAndCouponDetails;
    
    /**
     * this is the guest informatio list
     */
    ArrayList<TravelerIconDetails> guestInformationList;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The base screen inflates the layout here, so every findViewById call below depends on
        // this call running first.
        super.onCreate(savedInstanceState, R.layout.hotel_guests_information_screen);

        
        // Loads the display strings for the keys in content_identifier into hashTable. Validation
        // popups, field hints and dialog titles read their text from this table later.
        hashTable = RetrieveScreenContent.getContent(
                content_identifier, HotelGuestsInformationScreen.this);
        Intent myIntent = getIntent();
        // Room and coupon data arrive under the INIT_DATA extra. The same object is later placed
        // in the data handed to the payment screen.
        roomAndCouponDetails = (HotelRoomPriceAndCouponDetailsSO) myIntent.getExtras().get("INIT_DATA");

        // The layout fixes three room tabs, and indices 0 to 2 here are the same room indices used
        // by currentRoomSelected and guestDetails.
        roomTextView[0] = (TextView)findViewById(R.id.hotel_guests_room_1_textview);
        roomTextView[1] = (TextView)findViewById(R.id.hotel_guests_room_2_textview);
        roomTextView[2] = (TextView)findViewById(R.id.hotel_guests_room_3_textview);
        
        
        leadGuestTextView = (TextView)findViewById(R.id.hotel_guests_lead_guest_strip_textview);
        
        previousPassengerEditText = (EditText)findViewById(R.id.hotel_guests_previous_passanger_edittext);
        titleEditText = (EditText)findViewById(R.id.hotel_guests_title_edittext);
        firstNameEditText = (EditText)findViewById(R.id.hotel_guests_first_name_edittext);
        middleNameEditText = (EditText)findViewById(R.id.hotel_guests_middle_name_edittext);
        lastNameEditText = (EditText)findViewById(R.id.hotel_guests_last_name_edittext);
        
        leftArrowImageView = (ImageView)findViewById(R.id.hotel_guests_left_arrow);
        rightArrowImageView = (ImageView)findViewById(R.id.hotel_guests_right_arrow);
        
        // Without init data, initializeScreen is skipped. noOfRooms then stays 0, no guest slots
        // exist, and saveCurrentGuestData stores nothing, although the listeners below are still
        // attached.
        if (roomAndCouponDetails != null) {
            initializeScreen();

        }

        manageViewClicks();
        
    }
    
    @Override
    protected void onStart() {
        
        // onStart runs after onCreate and again each time the screen comes back into view. The
        // title list and the previous guest list are therefore rebuilt each time and pick up
        // guests saved by an earlier onMainMenuClicked.
        super.onStart();
        
        FlightUtility.initTravelerPrefernceArray(instance);
        // The title choices come from the static array that the preceding call fills, and
        // showTitleList indexes into this copy.
        titleArray = FlightUtility.titleArray;
        
        // getPreviousPassengersFromDB returns a list in every path, empty when there are no rows
        // or the query fails. The display array built from it feeds showPreviousGuests.
        previousGuestsDetails = getPreviousPassengersFromDB();
        if (previousGuestsDetails != null) {
            previousGuestsDetailsArray = ServiceUtilityFunctions
                  .getPreviousPassengersDisplayArray(previousGuestsDetails);
        }
        
        
    }
    
    /**
     * setting listeners to view members
     */
    public void manageViewClicks() {

        	// Each room tab follows the same order: store the form into the room being left,
        	// unhighlight that tab, change currentRoomSelected, highlight the new tab, then load
        	// the new room's guest. Saving must come before the index changes, or the form would
        	// be written into the new room's slot. Tapping the tab that is already active does
        	// nothing.
        	roomTextView[0].setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {

                	if (currentRoomSelected != 0) {
                		saveCurrentGuestData();
                		showRoomInactive(currentRoomSelected);
                		currentRoomSelected = 0;
                		showRoomActive(currentRoomSelected);
                		fillGuestDetailsFor(currentRoomSelected);
                    	// Reaching room index 0 from another room means more than one room exists,
                    	// so the right arrow is shown and the left one hidden.
                    	leftArrowImageView.setVisibility(View.INVISIBLE);
                    	rightArrowImageView.setVisibility(View.VISIBLE);
                	}
 
				}
			});
        roomTextView[1].setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
                	
                	if (currentRoomSelected != 1) {
                		saveCurrentGuestData();
                		showRoomInactive(currentRoomSelected);
                		currentRoomSelected = 1;
                		showRoomActive(currentRoomSelected);
                		fillGuestDetailsFor(currentRoomSelected);
                    	leftArrowImageView.setVisibility(View.VISIBLE);
                    	// Room index 1 has a room to its right only when three rooms were booked.
                    	// With noOfRooms 2, the right arrow hides.
                    	if (noOfRooms == 3) {
                    		rightArrowImageView.setVisibility(View.VISIBLE);
                    	} else {
                    		rightArrowImageView.setVisibility(View.INVISIBLE);
                    	}
                	}
 
				}
			});
        
        roomTextView[2].setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
                	
                	if (currentRoomSelected != 2) {
                		saveCurrentGuestData();
                		showRoomInactive(currentRoomSelected);
                		currentRoomSelected = 2;
                		showRoomActive(currentRoomSelected);
                		fillGuestDetailsFor(currentRoomSelected);
                    	leftArrowImageView.setVisibility(View.VISIBLE);
                		// Index 2 is the last possible room, so only the left arrow shows.
                		rightArrowImageView.setVisibility(View.INVISIBLE);
                	}
 
				}
			});
        
        // Moves down one room with the same save-then-switch order as the tabs. The arrow hides
        // itself on arriving at index 0, for example when moving from 1 to 0.
        leftArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

            	if (currentRoomSelected != 0) {
            		saveCurrentGuestData();
            		showRoomInactive(currentRoomSelected);
            		currentRoomSelected--;
            		showRoomActive(currentRoomSelected);
            		fillGuestDetailsFor(currentRoomSelected);
                	rightArrowImageView.setVisibility(View.VISIBLE);
                	if (currentRoomSelected != 0) {
                		leftArrowImageView.setVisibility(View.VISIBLE);
                	} else {
                		leftArrowImageView.setVisibility(View.INVISIBLE);
                	}
            	}
			}
		});
        
        rightArrowImageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

            	// Moves up one room. Index 2 is the upper bound of the three-slot arrays, so the
            	// move is blocked there.
            	if (currentRoomSelected != 2) {
            		saveCurrentGuestData();
            		showRoomInactive(currentRoomSelected);
            		currentRoomSelected++;
            		showRoomActive(currentRoomSelected);
            		fillGuestDetailsFor(currentRoomSelected);
                	leftArrowImageView.setVisibility(View.VISIBLE);
                	// The right arrow hides at the last booked room. With noOfRooms 2, moving from
                	// 0 to 1 gives 1 == 2 - 1, so it hides. With three rooms it hides only on
                	// reaching index 2.
                	if (currentRoomSelected == 2 || currentRoomSelected == (noOfRooms - 1)) {
                		rightArrowImageView.setVisibility(View.INVISIBLE);
                	} else {
                		rightArrowImageView.setVisibility(View.VISIBLE);
                	}
            	}
 
				
			}
		});
        
        previousPassengerEditText.setOnTouchListener(new View.OnTouchListener() {
			
			// Returning true consumes every touch, so the field never takes typed text. The pick
			// list opens once per gesture, when the finger lifts.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					previousPassengerEditText.requestFocus();
					showPreviousGuests();
				}
				return true;
			}
		});
        titleEditText.setOnTouchListener(new View.OnTouchListener() {
			
			// Same handling as the previous-passenger field: touches are consumed, and the title
			// list opens when the finger lifts.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					titleEditText.requestFocus();
					showTitleList();
				}
				return true;
			}
		});
    }
    
    /**
     * isMainMenuClicked is cleared whenever the window regains focus, for example after a
     * validation popup closes or on returning from the next screen. This lets the main menu action
     * run again.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus) {
        	isMainMenuClicked=false;
        }
        super.onWindowFocusChanged(hasFocus);
    }
    
    /**
     * this is called when we press main menu to do screen validations and navigate it to next one
     */
    protected void onMainMenuClicked() {
        
        // Base class handling runs before this screen's checks.
        super.onMainMenuClicked();
        
        // The visible form is checked before anything is stored, and the flag ignores repeat taps
        // until the window gets focus back.
        if (validateTravelerData() && !isMainMenuClicked) {
       
        this.isMainMenuClicked = true;
        // The form is copied into the current room's slot first, because validateAllTravelerData
        // reads only guestDetails and not the fields.
        saveCurrentGuestData();
        // Checks every room. On failure the screen jumps to the failing room, and the flag stays
        // set until focus returns.
        if (validateAllTravelerData()) {
            // Guests are written to the local table before navigation, so they appear as previous
            // guests the next time onStart runs.
            saveAllTravelerDataToDB();
            
            HotelDetailsCouponAndGuestInfoSO hotelDetailsCouponAndGuestinfo = 
                new HotelDetailsCouponAndGuestInfoSO(); 
            
            if (roomAndCouponDetails != null) {
            	hotelDetailsCouponAndGuestinfo.setRoomPriceAndCouponDetails(roomAndCouponDetails);
            	// The guest list keeps room order and skips null slots. With two rooms, for
            	// example, it holds guestDetails[0] and then guestDetails[1].
            	guestInformationList = new ArrayList<TravelerIconDetails>();
            	for (int i = 0;i<3;i++) {
            		if (guestDetails[i] != null) {
            			guestInformationList.add(guestDetails[i]);
            		}
            	}
            	hotelDetailsCouponAndGuestinfo.setGuestInfoList(guestInformationList);
            	HotelPaymentDetailsScreen paymentScreen = new HotelPaymentDetailsScreen();
        	
                // Pushes the payment screen and hands it the combined room, coupon and guest
                // object as its data.
                AbstractMediator.pushScreenWithHelpMenu(instance, paymentScreen,
                    SCREEN_WITH_HELP_MENU,
                    "Payment",
                    "Book",
                    "Payment",
                    false, 
                    hashTable.get("global_buttonText_back"),
                    hotelDetailsCouponAndGuestinfo);
                // Records an analytics event marking the move into the payment step.
                KahunaAnalytics.trackEvent("hotel_book_step2_payment");
            }
            
        }
        }
        
    }
    
    /**
     * to fetch all previous guests from db
     */
    ArrayList<TravelerIconDetails> getPreviousPassengersFromDB() {
         ArrayList<TravelerIconDetails> tempTraveleData = new ArrayList<TravelerIconDetails>();
         Cursor cursor = null;
         try {
             SQLiteDatabase database = Database.getDBConnection(HotelGuestsInformationScreen.this);
             // A distinct query grouped by first name, last name and birth date lists each saved
             // person once. Max(PaxType) takes the highest passenger type in each group, and rows
             // come newest ID first. The indices passed to getString below follow the order of
             // this projection array.
             cursor = database.query(true, "DtPassengerInfo", new String[] 
             {"Title", "FirstName", "MiddleName", "LastName", "Gender", "DOB", "Max(PaxType)", "TravelerID", 
                 "ID"}, null, null, "FirstName, LastName, DOB", null, "ID desc",null);
             if (cursor != null) {                
                 
                 if (cursor.getCount() > 0)
                 {
                	 // moveToFirst runs only when rows exist, and the do-while then reads each row
                	 // exactly once.
                	 cursor.moveToFirst();
                	 
                	 do
                	 {
	                     TravelerIconDetails tempTravelerIconDetails = new TravelerIconDetails();
	                     // A stored title may be SQL NULL or the literal text null. Both become an
	                     // empty string, so the form shows its hint instead.
	                     if(cursor.getString(0) != null && !cursor.getString(0).equalsIgnoreCase("null")){
	                    	 tempTravelerIconDetails.setTitle(cursor.getString(0));
	                     }else{
	                    	 tempTravelerIconDetails.setTitle("");
	                     }
	                     
	                     // Each nullable text column becomes an empty string, so later callers can
	                     // call length() without a null check.
	                     if(cursor.getString(1) != null){
	                     tempTravelerIconDetails.setFirstName(cursor.getString(1));
	                     }else{
	                    	 tempTravelerIconDetails.setFirstName("");
	                     }
	                     
	                     if(cursor.getString(2) != null){
	                     tempTravelerIconDetails.setMiddleName(cursor.getString(2));
	                     }else{
	                    	 tempTravelerIconDetails.setMiddleName("");
	                     }
	                     	                     
	                     if(cursor.getString(3) != null){
	                     tempTravelerIconDetails.setLastName(cursor.getString(3));
	                     }else{
	                    	 tempTravelerIconDetails.setLastName("");
	                     }
	                     if(cursor.getString(4) != null){
	                     tempTravelerIconDetails.setGender(cursor.getString(4));
	                     }else{
	                    	 tempTravelerIconDetails.setGender("");
	                     }
	                     
	                     if(cursor.getString(5) != null){
	                     tempTravelerIconDetails.setDob(cursor.getString(5));
	                     }else{
	                    	 tempTravelerIconDetails.setDob("");
	                     }
	                     
	                     if(cursor.getString(6) != null){
	                     tempTravelerIconDetails.setPaxType(cursor.getString(6));
	                     }else{
	                    	 tempTravelerIconDetails.setPaxType("");
	                     }
	                     // Index 8 is the ID column. A missing ID is stored as -1.
	                     if(cursor.getString(8) != null){
	                     tempTravelerIconDetails.setID(cursor.getString(8));
	                     }else{
	                    	 tempTravelerIconDetails.setID("-1");
	                     }
	                     tempTraveleData.add(tempTravelerIconDetails);
	                 } while(cursor.moveToNext());
                 }
                 // The cursor is closed after all rows are copied into TravelerIconDetails
                 // objects.
                 if (!cursor.isClosed())
                     cursor.close();
             } 
         } catch(SQLiteException exception) {
             
         }
         // The list is empty when the table has no rows or the query throws SQLiteException.
         return tempTraveleData;
     }
    
     /**
      * this method inserts all guest data into database
      */
     public void saveAllTravelerDataToDB() {

         try {
        	 SQLiteDatabase database = Database.getDBConnection(HotelGuestsInformationScreen.this);
             
             // Walks all three slots. Slots for rooms that were not booked are null and skipped.
             for (int i = 0; i < guestDetails.length; i++) {
            	 
            	 if (guestDetails[i] != null) {

                     int ID = -1;
                     // Looks for an existing row with the same first, middle and last name.
                     // String.valueOf turns a null name into the text null for the match.
                     Cursor cursor = database.rawQuery("Select ID from DtPassengerInfo where FirstName = ?"
                    		 	+ " and MiddleName = ? and LastName = ?",
                    		 	new String[] { String.valueOf(guestDetails[i].getFirstName()),
                    		 	String.valueOf(guestDetails[i].getMiddleName()),
                    		 	String.valueOf(guestDetails[i].getLastName()) });
                     
                     // ID stays at -1 as the not-found marker when no row matched. Otherwise the
                     // first matching row's ID replaces it.
                     if (cursor != null && cursor.getCount() > 0) {
                    	 cursor.moveToFirst();
                    	 ID = cursor.getInt(0);
                    	 if (!cursor.isClosed())
                    		 cursor.close();
                     }
                     
                     // if cursor.getCount>0 then record already exist so go to else part
                     
                     if (ID == -1)
                     {
                         // A new guest is inserted with title and the three names only. The other
                         // columns read by getPreviousPassengersFromDB are left to the table.
                         ContentValues values = new ContentValues();
                         values.put("Title", "" + guestDetails[i].getTitle());
                         values.put("FirstName", "" + guestDetails[i].getFirstName());
                         values.put("MiddleName", "" + guestDetails[i].getMiddleName());
                         values.put("LastName", "" + guestDetails[i].getLastName());
                         database.insert("DtPassengerInfo", null, values);
                     }
                     else
                     {
                         // For a known guest, only the title is refreshed. The update matches on
                         // first and last name alone, so every row sharing those two names
                         // receives the new title.
                         ContentValues values = new ContentValues();
                         values.put("Title","" + guestDetails[i].getTitle());
                         database.update("DtPassengerInfo", values, "FirstName=? and LastName=?", new String[] 
                                                                                             { "" + guestDetails[i].getFirstName(), "" + guestDetails[i].getLastName() });
                     }
            		 
            	 }
             }
             
         }
         catch (SQLiteException e) {
             // A database error is printed and the loop ends, so later guests are not written.
             // onMainMenuClicked still continues to the payment screen.
             e.printStackTrace();
         }
     }
     
     /**
      * used to check validations on all textfields and make sure all guests fields
      * are properly filled...if one guest is not correctly filled and validations fail..it will
      * display the correct room where it failed.
      */
     public boolean validateAllTravelerData() {
    	 
    	 // Checks rooms 0 to 2 in order and stops at the first guest that fails, so at most one
    	 // popup appears. When the failing room is not the current one, the screen switches to it,
    	 // loads its data, resets the arrows and focuses the first name field for every kind of
    	 // failure. The checks run on the stored values, which saveCurrentGuestData has already
    	 // trimmed and collapsed.
    	 for (int i = 0;i<3;i++) {

         	if (guestDetails[i] != null) {
         		// An empty first name gets the plain first-name message. Other length problems
         		// fall to the next branch.
         		if(guestDetails[i].getFirstName() == null ||
             			guestDetails[i].getFirstName().length() <= 0){
             		AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_firstName"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                     return false;
                     }
                     else if(guestDetails[i].getFirstName() == null
                    		 || guestDetails[i].getFirstName().length() < 2 
                             || guestDetails[i].getFirstName().length() > 30)
                     {

                    AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_firstName1"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                         return false;
                     }
                    else if(guestDetails[i].getLastName() == null
                    		 || guestDetails[i].getLastName().length() <= 0) {

                    AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_lastName"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                         return false;
                     }
                     else if(guestDetails[i].getLastName() == null
                    		 || guestDetails[i].getLastName().length() < 2
                             || guestDetails[i].getLastName().length() > 30) {

                    AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_lastName1"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                         return false;
                     }

                     // Both pattern checks run before either is reported, and a first name failure
                     // is shown ahead of a last name failure.
                     boolean validFName = ScreenValidityFunctions.isValidFirstName(guestDetails[i].getFirstName());
                     boolean validLName = ScreenValidityFunctions.isValidLastName(guestDetails[i].getLastName());
                     
                     if(!validFName)
                     {

                    AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_firstName1"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                         return false;

                     }
                    else if(!validLName)
                     {

                    AbstractMediator.showPopupForMessageDisplay(instance,
                    		 hashTable.get("global_screentitle_cheapoair"),
                    		 hashTable.get("travelersDetailsScreen_validate_lastName1"),
                             hashTable.get("global_alertText_Ok"));
		                    if (i != currentRoomSelected) {
		                        showRoomInactive(currentRoomSelected);
		                        currentRoomSelected = i;
		                        showRoomActive(currentRoomSelected);
		                        fillGuestDetailsFor(currentRoomSelected);
		                        manageLeftRightArrows();
		                        firstNameEditText.requestFocus();
		                    }
                         return false;
                     }
         	}
        }
            // Returns true only when every non-null slot passed every check. This includes the
            // case where no slots exist.
            return true;
 }
     
     /**
      * 
      * @return true if the guest data currently on screen is correct else false
      */
     public boolean validateTravelerData() {
    	 
    	 // Checks only the names now in the form, after trimming. Because the checks form an
    	 // else-if chain, only the first failing rule shows a popup and takes focus. The order is:
    	 // first name empty, first name under 2 characters, last name empty, last name under 2,
    	 // then the pattern checks. For example, " J " trims to "J" with length 1, so the
    	 // firstName1 message appears.
    	 boolean isGuestDataValidated = true;
    
    	 if(firstNameEditText.getEditableText().toString().trim().length() <= 0){
    		 AbstractMediator.showPopupForMessageDisplay(instance,
                 		 hashTable.get("global_screentitle_cheapoair"),
                 		 hashTable.get("travelersDetailsScreen_validate_firstName"),
                          hashTable.get("global_alertText_Ok"));
    		 firstNameEditText.requestFocus();
    		 isGuestDataValidated = false;
                  }
                  else if(firstNameEditText.getEditableText().toString().trim().length() < 2)
                  {

                  AbstractMediator.showPopupForMessageDisplay(instance,
                  		 hashTable.get("global_screentitle_cheapoair"),
                  		 hashTable.get("travelersDetailsScreen_validate_firstName1"),
                           hashTable.get("global_alertText_Ok"));
                  firstNameEditText.requestFocus();
                  isGuestDataValidated = false;
                  }
                 else if(lastNameEditText.getEditableText().toString().trim().length() <= 0) {

                 AbstractMediator.showPopupForMessageDisplay(instance,
                 		 hashTable.get("global_screentitle_cheapoair"),
                 		 hashTable.get("travelersDetailsScreen_validate_lastName"),
                          hashTable.get("global_alertText_Ok"));
                 lastNameEditText.requestFocus();
                 isGuestDataValidated = false;
                  }
                  else if(lastNameEditText.getEditableText().toString().trim().length() < 2) {

                  AbstractMediator.showPopupForMessageDisplay(instance,
                  		 hashTable.get("global_screentitle_cheapoair"),
                  		 hashTable.get("travelersDetailsScreen_validate_lastName1"),
                           hashTable.get("global_alertText_Ok"));
                  lastNameEditText.requestFocus();
                  isGuestDataValidated = false;
                  } else {
                	  

                // Runs of whitespace collapse to one space before the pattern checks, matching how
                // saveCurrentGuestData stores the names. For example, "Mary   Ann" is checked as
                // "Mary Ann".
                boolean validFName = ScreenValidityFunctions.isValidFirstName(firstNameEditText.getEditableText().toString().replaceAll("\\s+", " ").trim());
                boolean validLName = ScreenValidityFunctions.isValidLastName(lastNameEditText.getEditableText().toString().replaceAll("\\s+", " ").trim());

                if(!validFName)
                  {
                 AbstractMediator.showPopupForMessageDisplay(instance,
                  		 hashTable.get("global_screentitle_cheapoair"),
                		 hashTable.get("travelersDetailsScreen_validate_firstName1"),
                           hashTable.get("global_alertText_Ok"));
                 firstNameEditText.requestFocus();
                 isGuestDataValidated = false;

                   }
                 else if(!validLName)
                  {

                AbstractMediator.showPopupForMessageDisplay(instance,
                 		 hashTable.get("global_screentitle_cheapoair"),
                 		 hashTable.get("travelersDetailsScreen_validate_lastName1"),
                          hashTable.get("global_alertText_Ok"));
                lastNameEditText.requestFocus();
                isGuestDataValidated = false;
                  }

                  }
            
        
     

        
  
        // Stays true only when no branch set it to false.
        return isGuestDataValidated;
    }

	/**
	 * this is used to display title list to select
	 */
	public void showTitleList() {

		// A fresh builder is made each time the list opens, and the field is set back to null on a
		// pick or a cancel.
		titleAlertDialogList = new AlertDialog.Builder(instance);

		titleAlertDialogList.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_title_title"));
		// The chosen index maps straight into titleArray, which onStart fills. The pick changes
		// only the field; it reaches the room's guest when saveCurrentGuestData next runs.
		titleAlertDialogList.setItems(titleArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				titleSelectedindex = which;
				titleEditText.setText(titleArray[which]);
				titleAlertDialogList = null;
			}
		});
		titleAlertDialogList.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				titleAlertDialogList = null;
			}
		});
		titleAlertDialogList.show();
	
	}
     
    /**
     * this is used to display previous guests in alert dialog list to select
     */
	public void showPreviousGuests() {

		// When there are no saved guests, a message popup is shown instead of the list.
		if (previousGuestsDetailsArray != null && previousGuestsDetailsArray.length != 0) {
			previousGuestsAlertDialogList = new AlertDialog.Builder(instance);

			previousGuestsAlertDialogList.setTitle("Previous Guests");
			// The clicked index is reused as an index into previousGuestsDetails, so the display
			// array must list guests in the same order as that list.
			previousGuestsAlertDialogList.setItems(previousGuestsDetailsArray, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					previousGuestSelectedIndex = which;

					fillScreenDataFromDatabase(which);
					previousPassengerEditText.setHint("Past Guests");
					previousGuestsAlertDialogList = null;
				}
			});
			previousGuestsAlertDialogList.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					previousGuestsAlertDialogList = null;
				}
			});
			previousGuestsAlertDialogList.show();
		} else {
			AbstractMediator.showPopupForMessageDisplay(instance,
	       		 	hashTable.get("global_screentitle_cheapoair"),
	       		 	"No previous guest found",
	                hashTable.get("global_alertText_Ok"));

		}
	}
	
	/**
	 * populate the selected index of previous guest to the text fields
	 */
	public void fillScreenDataFromDatabase(int indexOfPreviousGuest) {

		// Copies a saved guest's title and names into the form. Empty or null values clear the
		// field and restore its hint. The room's slot does not change until the next
		// saveCurrentGuestData call.
		if (previousGuestsDetails.get(indexOfPreviousGuest) != null) {
			TravelerIconDetails travelerDetails = previousGuestsDetails.get(indexOfPreviousGuest);

			if (travelerDetails.getTitle() != null && travelerDetails.getTitle().length() > 0) {
				titleEditText.setText(travelerDetails.getTitle());

			} else {
				titleEditText.setText("");
				titleEditText.setHint(hashTable.get("travelersDetailsScreen_hint_title"));
			}
			
			if (travelerDetails.getFirstName() != null && travelerDetails.getFirstName().length() > 0) {
				firstNameEditText.setText(travelerDetails.getFirstName());

			} else {
				firstNameEditText.setText("");
				firstNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
			}
			
			if (travelerDetails.getMiddleName() != null && travelerDetails.getMiddleName().length() > 0) {
				middleNameEditText.setText(travelerDetails.getMiddleName());

			} else {
				middleNameEditText.setText("");
				middleNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
			}
			
			if (travelerDetails.getLastName() != null && travelerDetails.getLastName().length() > 0) {
				lastNameEditText.setText(travelerDetails.getLastName());

			} else {
				lastNameEditText.setText("");
				lastNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
			}
		}

	}
    
	/**
	 * saves the current guest data
	 */
    public void saveCurrentGuestData() {
    	

    	// Writes only for indices 0 to 2, and only when initializeScreen created a slot for that
    	// room. Title and middle name are trimmed. First and last names also have whitespace runs
    	// collapsed, so "  Mary   Ann " becomes "Mary Ann".
    	if ((currentRoomSelected >= 0 && currentRoomSelected <= 2)) {
    		if (guestDetails[currentRoomSelected] != null) {
    			guestDetails[currentRoomSelected].setTitle(titleEditText.getText().toString().trim());
    			guestDetails[currentRoomSelected].setFirstName(firstNameEditText.getText().toString().replaceAll("\\s+", " ").trim());
    			guestDetails[currentRoomSelected].setMiddleName(middleNameEditText.getText().toString().trim());
    			guestDetails[currentRoomSelected].setLastName(lastNameEditText.getText().toString().replaceAll("\\s+", " ").trim());
    		}
    	}
    }
    
    /**
     * this is used to show room active
     */
    public void showRoomActive(int roomNo) {

        	// Marks the tab as selected by swapping its background and text colour. roomNo must be
        	// 0 to 2.
        	roomTextView[roomNo].setBackgroundDrawable(getResources().getDrawable(R.drawable.air_trvl_dtl_selected_top_bg));
            roomTextView[roomNo].setTextColor(Color.parseColor("#000000"));

    }
    
    /**
     * this is used to show room inactive
     */
    public void showRoomInactive(int roomNo) {

    	
    		// Reverses showRoomActive for the tab being left. roomNo must be 0 to 2.
    		roomTextView[roomNo].setBackgroundDrawable(getResources().getDrawable(R.drawable.air_trvl_dtl_selected_top_transparent_bg));
            roomTextView[roomNo].setTextColor(Color.parseColor("#ffffff"));
    	

    }

    /**
     * this is used to fill guest details of guest selected from room
     * @param roomSelected
     */
    public void fillGuestDetailsFor(int roomSelected) {
    	

    	// Loads a stored guest into the form. A null value clears its field and resets the hint,
    	// while stored text, including an empty string, is shown as it is.
    	if (guestDetails[roomSelected] != null) {
    		
    		if (guestDetails[roomSelected].getTitle() != null) {
    			titleEditText.setText(guestDetails[roomSelected].getTitle());
    		} else {
    			titleEditText.setText("");
    			titleEditText.setHint(hashTable.get("travelersDetailsScreen_hint_title"));
    		}
    		if (guestDetails[roomSelected].getFirstName() != null) {
    			firstNameEditText.setText(guestDetails[roomSelected].getFirstName());
    		} else {
    			firstNameEditText.setText("");
    			firstNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
    		}
    		if (guestDetails[roomSelected].getMiddleName() != null) {
    			middleNameEditText.setText(guestDetails[roomSelected].getMiddleName());
    		} else {
    			middleNameEditText.setText("");
    			middleNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
    		}
    		if (guestDetails[roomSelected].getLastName() != null) {
    			lastNameEditText.setText(guestDetails[roomSelected].getLastName());
    		} else {
    			lastNameEditText.setText("");
    			lastNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
    		}
    		
    	} else {
    		// A room without a slot gets a blank form.
    		showBlankFields();
    	}
    	// The label reads currentRoomSelected, not roomSelected, so callers set the index first.
    	// Index 1, for example, shows Room 2.
    	leadGuestTextView.setText("First Guest in Room " + (currentRoomSelected + 1));
    }
    
    /**
     * this is used to initialize screen: set up the room tabs, guests and arrows
     */
    public void initializeScreen() {
    	
    	setHelpText("Please enter the details for the first guest in this room.");
    	roomTextView[0].setText("Room 1");
    	roomTextView[1].setText("Room 2");
    	roomTextView[2].setText("Room 3");
    	
		// noOfRooms becomes the size of the room information list. A null or empty list leaves it
		// at 0.
		if (roomAndCouponDetails.getRoomPriceDetails().getRoomPriceDetails().getHotelDetails()
                .getHotelDetailsCriteria().getHotelRoomInformationList() != null
				&& roomAndCouponDetails.getRoomPriceDetails()
						.getRoomPriceDetails().getHotelDetails()
						.getHotelDetailsCriteria().getHotelRoomInformationList()
						.size() > 0) {
			noOfRooms = roomAndCouponDetails.getRoomPriceDetails().getRoomPriceDetails().getHotelDetails()
                    .getHotelDetailsCriteria().getHotelRoomInformationList().size();
		}
		
		// Tabs for rooms that were not booked are hidden and their slots stay null. Saving,
		// validation and the guest list therefore skip those rooms. Any count other than 1 or 2,
		// including 0, allocates all three slots and keeps all three tabs visible.
		if (noOfRooms == 1) {
			roomTextView[1].setVisibility(View.INVISIBLE);
			roomTextView[2].setVisibility(View.INVISIBLE);
			guestDetails[0] = new TravelerIconDetails();
		} else if (noOfRooms == 2) {
			roomTextView[2].setVisibility(View.INVISIBLE);
			guestDetails[0] = new TravelerIconDetails();
			guestDetails[1] = new TravelerIconDetails();
		} else {
			guestDetails[0] = new TravelerIconDetails();
			guestDetails[1] = new TravelerIconDetails();
			guestDetails[2] = new TravelerIconDetails();
		}
		// The screen starts on room index 0 with a blank form. The left arrow is hidden, and the
		// right arrow shows only when more than one room exists.
		showBlankFields();
		leadGuestTextView.setText("First Guest in Room 1");
		leftArrowImageView.setVisibility(View.INVISIBLE);
		if (noOfRooms > 1) {
			rightArrowImageView.setVisibility(View.VISIBLE);
		} else {
			rightArrowImageView.setVisibility(View.INVISIBLE);
		}
    }
    
    /**
     * this is used to display blank guest fields
     */
    public void showBlankFields() {
        // Clears all five fields and restores their hints, so a room with no data never shows the
        // previous room's text.
        previousPassengerEditText.setText("");
        previousPassengerEditText.setHint("Past Guests");
        titleEditText.setText("");
        titleEditText.setHint(hashTable.get("travelersDetailsScreen_hint_title"));
        firstNameEditText.setText("");
        firstNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
        middleNameEditText.setText("");
        middleNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
        lastNameEditText.setText("");
        lastNameEditText.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
    }
    
    /**
     * this is used to manage left and right arrows while guest selection
     */
    public void manageLeftRightArrows() {
    	
        // Sets both arrows from noOfRooms and currentRoomSelected alone, and is used after
        // validation jumps to another room. With three rooms, index 1 shows both arrows. With two
        // rooms, index 1 shows only the left arrow. Any other room count hides both.
        if (noOfRooms == 3) {
            if (currentRoomSelected == 0) {
            	leftArrowImageView.setVisibility(View.INVISIBLE);
            	rightArrowImageView.setVisibility(View.VISIBLE);		
        	} else if (currentRoomSelected == 1) {
        		leftArrowImageView.setVisibility(View.VISIBLE);
        		rightArrowImageView.setVisibility(View.VISIBLE);
        	} else {
        		leftArrowImageView.setVisibility(View.VISIBLE);	
        		rightArrowImageView.setVisibility(View.INVISIBLE);
        	}
		} else if (noOfRooms == 2) {
			if (currentRoomSelected == 0) {
            	leftArrowImageView.setVisibility(View.INVISIBLE);
            	rightArrowImageView.setVisibility(View.VISIBLE);		
        	} else {
        		leftArrowImageView.setVisibility(View.VISIBLE);	
        		rightArrowImageView.setVisibility(View.INVISIBLE);
        	}
		} else {
			leftArrowImageView.setVisibility(View.INVISIBLE);
			rightArrowImageView.setVisibility(View.INVISIBLE);
		}
    }

	/**
	 * The body is empty, so this screen releases nothing here.
	 */
	@Override
	public void dInitMemory() {
		
	}
}
