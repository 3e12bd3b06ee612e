/*
 * Shows the signed-in user's co-travelers in a list and lets the user open one for editing, add a
 * new one, or switch into a removal mode that shows a delete icon on each row. The first list
 * arrives as the INIT_DATA extra. onStart copies each entry into its own CoTravelerDetailsSO and
 * rebuilds the adapter, and onActivityResult swaps in the response returned by the details screen.
 * The remove button toggles the removeTraveler flag, which getView reads to show or hide delete
 * icons. The add, edit and delete actions each check the stored user_guid first and show a
 * session-timeout popup when it is absent.
 */
package com.fp.cheapoair.UserProfile.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsSO;
import com.fp.cheapoair.UserProfile.Mediator.RemoveCoTravelerMediator;

import java.util.ArrayList;
import java.util.Hashtable;

public class CoTravelerScreen extends BaseScreen {

	/**
	 * Set to true when the add button is tapped; this class never reads it or sets it back to
	 * false.
	 */
	public static boolean newTraveler = false;
	public void onCreate(Bundle savedInstanceState) {
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,
				R.layout.home_user_profile_cotraveler_main_screen);
		// Strings are loaded here as well as in onStart because the empty-state branch below
		// already needs the remove label before onStart runs.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);	
				
		Intent myIntent = getIntent();
		// May be null; the check below then treats the screen as having no co-travelers.
		coTravelerDetailsResponseSO = (CoTravelerDetailsResponseSO) myIntent.getExtras().get("INIT_DATA");
		tv_addCoTraveler = (TextView) findViewById(R.id.usr_prfl_co_traveler_main_screen_add_button);
		tv_removeCoTraveler = (TextView) findViewById(R.id.usr_prfl_co_traveler_main_screen_remove_button);
		tv_coTraveler_heading = (TextView) findViewById(R.id.usr_prfl_co_traveler_heading_tv);
		tv_noCoTraveler_found = (TextView) findViewById(R.id.usr_prfl_co_traveler_main_screen_noTraveler_tv);
		// With zero entries the remove button is disabled and shows the remove label, and the
		// no-traveler message is shown. With one or more entries the button is enabled and the
		// message is hidden.
		if(coTravelerDetailsResponseSO == null || coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().isEmpty() || coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() <= 0) {
			tv_removeCoTraveler.setEnabled(false);
			tv_removeCoTraveler.setText(hashTable.get("usr_prfl_coTrvlr_btnText_remove"));
			tv_noCoTraveler_found.setVisibility(View.VISIBLE);
		} else {
			tv_removeCoTraveler.setEnabled(true);
			tv_noCoTraveler_found.setVisibility(View.GONE);
		}
		
		tv_addCoTraveler.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				newTraveler = true;
				// A missing user_guid is treated as an expired session, so the details screen is
				// not opened.
				if (AppPreference.getAppPreference(CoTravelerScreen.this.instance, "user_guid", null) != null) {
				CoTravelerDetailsScreen coTravelerDetailsScreen = new CoTravelerDetailsScreen();
				// onActivityResult handles this request code as the add result.
				AbstractMediator.pushCompendiumScreen(
						CoTravelerScreen.this.instance,
						coTravelerDetailsScreen,
						SCREEN_WITH_HELP_MENU,
						hashTable.get("usr_prfl_coTrvlr_screeText_myCoTrvlr"),
						hashTable.get("global_menuLabel_submit"),
						hashTable.get("usr_prfl_coTrvlr_screeText_myCoTrvlr"),
						hashTable.get("global_buttonText_back"),
						null,REQUEST_CODE_USER_PROFILE_ADD_COTRAVELERS_SCREEN,null);}else{
							AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
						}
			}
		});
		tv_removeCoTraveler.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The mode is read from the button's own label, trimmed and compared ignoring
				// case. Remove switches to Done and turns on removal mode, and Done switches back.
				// invalidateViews makes getView run again for the visible rows so their delete
				// icons appear or disappear.
				if(tv_removeCoTraveler.getText().toString().trim().equalsIgnoreCase(hashTable.get("usr_prfl_coTrvlr_btnText_remove"))){
					tv_removeCoTraveler.setText(hashTable.get("global_menuLabel_done"));
					removeTraveler = true;
					listView.invalidateViews();
				}else if(tv_removeCoTraveler.getText().toString().trim().equalsIgnoreCase(hashTable.get("global_menuLabel_done"))){
					removeTraveler = false;
					tv_removeCoTraveler.setText(hashTable.get("usr_prfl_coTrvlr_btnText_remove"));
					listView.invalidateViews();
				}
			}
		});
		
		listView = (ListView) findViewById(R.id.usr_prfl_co_traveler_main_screen_listView); 
		listView.setBackgroundColor(Color.LTGRAY);
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// coTravelerDetailsSO is non-null once addItemsToAdapter or getView has built a
				// row, so this guard only blocks taps made before any row exists.
				if(coTravelerDetailsSO != null) {
					// Replaces the shared field with the tapped row's object, which is then passed
					// to the details screen.
					coTravelerDetailsSO = (CoTravelerDetailsSO) mData.get(position);
					if (AppPreference.getAppPreference(CoTravelerScreen.this.instance, "user_guid", null) != null) {
					CoTravelerDetailsScreen coTravelerDetailsScreen = new CoTravelerDetailsScreen();
					// The update request code marks an edit. The selected item is passed so the details
					// screen can prefill it.
					AbstractMediator.pushCompendiumScreen(
							CoTravelerScreen.this.instance,
							coTravelerDetailsScreen,SCREEN_WITH_HELP_MENU,
							" "+hashTable.get("usr_prfl_coTrvlr_screeText_myCoTrvlr"),
							hashTable.get("global_text_update"),
							" "+hashTable.get("usr_prfl_coTrvlr_screeText_myCoTrvlr"),
							hashTable.get("global_buttonText_back"),
							coTravelerDetailsSO,REQUEST_CODE_USER_PROFILE_UPDATE_COTRAVELERS_SCREEN,null);}else{
								AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
						}
				}
			}
		});
		// Runs last because it needs listView and the remove button, which are assigned above.
		changeScreenLayout();
	}
	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuClicked = false;
		hashTable = null;
		// Strings are fetched again each time the screen starts, and the help text is set from
		// them.
		hashTable = RetrieveScreenContent.getContent(content_identifier,instance);
		setHelpText(hashTable.get("usr_prfl_coTraveler_helpText"));
		// Labels and the empty state are set first, then the list is rebuilt from
		// coTravelerDetailsResponseSO.
		initScreenData();
		addItemsToAdapter();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			// Clears the main-menu guard when the window regains focus, so the next main-menu tap
			// can pop the screen again.
			isMainMenuClicked = false;	
		}

		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	boolean isMainMenuClicked = false;
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Only the first tap pops the screen; more taps before focus returns are ignored.
		if(!isMainMenuClicked){
			isMainMenuClicked = true;
			AbstractMediator.popScreen(instance);
		}
	}
	public void changeScreenLayout(){
		// RemoveCoTravelerMediator sets this static flag; it is read once and cleared so that only
		// the next creation of this screen opens in removal mode.
		if(RemoveCoTravelerMediator.drawnFromRemoveTraveler){
			RemoveCoTravelerMediator.drawnFromRemoveTraveler = false;
			tv_removeCoTraveler.setText("Done");
			removeTraveler = true;
			listView.invalidateViews();
		}
		
	}
	public void initScreenData(){
		tv_addCoTraveler.setText(hashTable.get("usr_prfl_coTrvlr_btnText_add"));
		tv_coTraveler_heading.setText(hashTable.get("usr_prfl_coTravelers_screenTitle"));
		tv_noCoTraveler_found.setText(hashTable.get("usr_prfl_coTraveler_screenText_noTravelerFound"));
		
		// The non-empty branch leaves the remove label alone, so a Done label set by
		// changeScreenLayout survives the later onStart.
		if(coTravelerDetailsResponseSO == null || coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().isEmpty() || coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() <= 0) {
			tv_removeCoTraveler.setEnabled(false);
			tv_removeCoTraveler.setText(hashTable.get("usr_prfl_coTrvlr_btnText_remove"));
			tv_noCoTraveler_found.setVisibility(View.VISIBLE);
		} else {
			tv_removeCoTraveler.setEnabled(true);
			tv_noCoTraveler_found.setVisibility(View.GONE);
		}
	}
	
	public void addItemsToAdapter(){
		mAdapter = null;
		mData = null;
		mData = new ArrayList<Object>();
		// The adapter constructor replaces mData with another new list, so addItem appends to that
		// list, not to the one created just above.
		mAdapter = new MyCustomAdapter();
		
		if(coTravelerDetailsResponseSO != null){
			for (int i = 0; i < coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size(); i++) {
				// Each entry gets its own object so rows share no state. After the loop the shared
				// field points at the last entry, which is what lets the item-click guard pass.
				coTravelerDetailsSO = new CoTravelerDetailsSO();
				coTravelerDetailsSO.setBirthDate(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getBirthDate());
				coTravelerDetailsSO.setDateOfBirth(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getDateOfBirth());
				coTravelerDetailsSO.setEmailID(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getEmailID());
				coTravelerDetailsSO.setFirstName(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getFirstName());
				coTravelerDetailsSO.setGender(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getGender());
				coTravelerDetailsSO.setLastName(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getLastName());
				coTravelerDetailsSO.setMiddleInitial(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getMiddleInitial());
				coTravelerDetailsSO.setOrderNumber(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getOrderNumber());
				coTravelerDetailsSO.setPassengerType(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getPassengerType());
				coTravelerDetailsSO.setPreference(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getPreference());
				coTravelerDetailsSO.setTitle(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getTitle());
				coTravelerDetailsSO.setTravelerID(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getTravelerID());
				coTravelerDetailsSO.setTsaNumber(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getTsaNumber());
				coTravelerDetailsSO.setUserID(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getUserID());
				coTravelerDetailsSO.setUserProfileMembershipVOArray(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().get(i).getUserProfileMembershipVOArray());
				// Records the entry's index in the response array, so the third entry gets 2. It
				// is not renumbered when rows are deleted locally.
				coTravelerDetailsSO.setPosition(i);
				mAdapter.addItem(coTravelerDetailsSO);
			}
		}
		// A new adapter is attached on every rebuild, which also drops any rows removed earlier
		// without a refreshed response.
		listView.setAdapter(mAdapter);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Edit and add results are handled in the same way: a RESULT_OK result carries the
		// refreshed list under the Response extra.
		if(requestCode == REQUEST_CODE_USER_PROFILE_UPDATE_COTRAVELERS_SCREEN) {
			if(resultCode == RESULT_OK) {
				coTravelerDetailsResponseSO = (CoTravelerDetailsResponseSO) intent.getSerializableExtra("Response");
				if(coTravelerDetailsResponseSO != null) {
					// If the returned list is empty, the field is still replaced but the view is
					// not rebuilt here; the next onStart rebuilds it from the new value.
					if(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() > 0) {
						initScreenData();
						addItemsToAdapter();
					}
				}
			}
		}
		else if(requestCode == REQUEST_CODE_USER_PROFILE_ADD_COTRAVELERS_SCREEN) {
			if(resultCode == RESULT_OK) {
				coTravelerDetailsResponseSO = (CoTravelerDetailsResponseSO) intent.getSerializableExtra("Response");
				if(coTravelerDetailsResponseSO != null) {
					if(coTravelerDetailsResponseSO.getCoTravelerInfoVO().getTravelerProfileInfoArray().size() > 0) {
						initScreenData();
						addItemsToAdapter();
					}
				}
			}
		}
	}
	
	ListView listView;
	/**
	 * Reads and writes the outer mData list rather than holding its own copy.
	 */
	private class MyCustomAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		
		public MyCustomAdapter() {
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Object item) {
			mData.add(item);
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		/**
		 * Row ids are just positions, so they shift when a row is removed.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			
			// A row layout is inflated and its child views looked up only when no recycled view is
			// offered; recycled rows reuse the ViewHolder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_user_profile_cotraveler_mainscreen_item, null);
				holder.iv_removeTraveler = (ImageView)convertView.findViewById(R.id.usr_prfl_coTraveler_mainScreen_item_delete_iv);
				holder.iv_forwardArrow = (ImageView)convertView.findViewById(R.id.usr_prfl_coTraveler_mainScreen_item_frwdArrow_icon);
				holder.tv_coTravelerName = (TextView)convertView.findViewById(R.id.usr_prfl_coTraveler_mainScreen_item_trvlrName_tv);
				// One shared listener serves every row; the position tag set below tells it which
				// item was tapped.
				holder.iv_removeTraveler.setOnClickListener(deleteCoTraveler);
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Also overwrites the shared coTravelerDetailsSO field with this row's item.
			coTravelerDetailsSO = (CoTravelerDetailsSO) mData.get(position);
			holder.tv_coTravelerName.setText(coTravelerDetailsSO.getFirstName()+" "+coTravelerDetailsSO.getLastName());
			
			if(removeTraveler){
				holder.iv_removeTraveler.setVisibility(View.VISIBLE);
				// current list index, so it stays valid after earlier rows were removed
				holder.iv_removeTraveler.setTag(position);
			} else{
				// A hidden icon keeps whatever tag it had, but it cannot be tapped while hidden.
				holder.iv_removeTraveler.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
	/**
	 * Needs removal mode, because only visible icons carry a position tag.
	 */
	OnClickListener deleteCoTraveler = new OnClickListener() {
		
		
			
			public void onClick(View v) {			
				if(AppPreference.getAppPreference(CoTravelerScreen.this.instance, "user_guid", null) != null) {
					// The tag is the row's current index in mData, set by getView.
					int position = (Integer)v.getTag();			
					coTravelerDetailsSO = (CoTravelerDetailsSO)mData.get(position);
					
					String travelerID = coTravelerDetailsSO.getTravelerID();
					String userID = coTravelerDetailsSO.getUserID();
					// Sends only the traveler and user ids to the mediator, not the whole profile.
					coTravelerDetailsSO = new CoTravelerDetailsSO();
					coTravelerDetailsSO.setTravelerID(travelerID);
					coTravelerDetailsSO.setUserID(userID);
					// The row is removed locally before the server call. notifyDataSetChanged
					// rebinds the rows and re-tags them, so after deleting row 0 of 3 the former
					// row 1 is tagged 0.
					mData.remove(position);
					mAdapter.notifyDataSetChanged();
					
					removeTravelerMediator = new RemoveCoTravelerMediator(CoTravelerScreen.this.instance);
					// The mediator is kept in a field so that dInitMemory can cancel it.
					AbstractMediator.launchMediator(removeTravelerMediator, coTravelerDetailsSO, false);
				}else {
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
				}
			}
		
	};
	/**
	 * Caches a row's child views so that getView does not look them up again on recycled rows.
	 */
	public static class ViewHolder {
		TextView tv_coTravelerName;
		ImageView iv_forwardArrow, iv_removeTraveler;
	}
	
	/**
	 * Scratch field that addItemsToAdapter, getView, the item click and the delete listener all
	 * write; its value depends on whichever ran last.
	 */
	private CoTravelerDetailsSO coTravelerDetailsSO;
	private MyCustomAdapter mAdapter;
	/**
	 * Replaced on every rebuild by the adapter constructor; deletions remove from it directly.
	 */
	private ArrayList<Object> mData = null;	
	/**
	 * Removal-mode flag read by getView; it is set by the remove button and by changeScreenLayout.
	 */
	private boolean removeTraveler = false;
	CoTravelerDetailsResponseSO coTravelerDetailsResponseSO;
	TextView tv_addCoTraveler,tv_removeCoTraveler, tv_coTraveler_heading;
	TextView tv_noCoTraveler_found;
	Hashtable<String, String> hashTable;
	/**
	 * Keys of the text that RetrieveScreenContent.getContent loads; every hashTable key this class
	 * reads is in this list.
	 */
	String[] content_identifier = { "usr_prfl_coTraveler_helpText",
			"usr_prfl_coTrvlr_screeText_myCoTrvlr", "usr_prfl_coTrvlr_btnText_add",
			"usr_prfl_coTrvlr_btnText_remove", "global_menuLabel_done",
			"usr_prfl_coTrvlr_screeText_myCoTrvlr", "usr_prfl_coTravelerDetails_screenTitle","global_text_update","global_menuLabel_submit","usr_prfl_coTraveler_screenText_noTravelerFound","usr_prfl_coTravelers_screenTitle",
			"usr_prfl_alertMsg_signSession_timedOut", "global_alertText_Ok",
			"userprofile_globelText_signIn", "global_screentitle_cheapoair",
			"global_buttonText_back"};
	
	RemoveCoTravelerMediator removeTravelerMediator = null;
	
	/**
	 * Releases views, the mediator and data. Any later onStart or click handler would find these
	 * fields null.
	 */
	public void dInitMemory() {
		instance = null;
		unbindDrawables(findViewById(R.id.home_user_profile_cotraveler_main_screen_main_layout));
		if(removeTravelerMediator != null){
			// Stops a removal that is still running before the reference is dropped.
			removeTravelerMediator.cancel(true);
		}
		removeTravelerMediator = null;
		hashTable = null;
		content_identifier = null;
		coTravelerDetailsResponseSO = null;
		mAdapter = null;
		coTravelerDetailsSO = null;
		mData  = null;		
		listView = null;
		tv_noCoTraveler_found = null;
		tv_coTraveler_heading = null;
		tv_removeCoTraveler = null;
		tv_addCoTraveler = null;
	}
}
