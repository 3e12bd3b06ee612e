/*
 * Shows the signed-in user's saved credit cards in a list and lets them add, update or remove a
 * card. The card set arrives in the launching intent, and onStart rebuilds the list from it
 * through initScreenData and addItemsToAdapter. Add and row taps push CreditCardDetailsScreen with
 * distinct request codes, and onActivityResult swaps in the returned card set and rebuilds the
 * list. The Delete button toggles the removeCreditCard flag, which getView reads to show a remove
 * icon on each row. Tapping that icon drops the card from mData and launches
 * RemoveCreditCardMediator for it.
 */
package com.fp.cheapoair.UserProfile.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Mediator.RemoveCreditCardMediator;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *  
 * @Description :  UP CreditCards list Screen
 * 
 */
public class CreditCardListScreen extends BaseScreen
{
	/**
	 * Set to true just before the add path and to false on a row tap, so it records which kind of
	 * details screen was last opened. Being static, it outlives this screen instance.
	 */
	public static boolean newCreditCard=false;
	private MyCustomAdapter mAdapter ;
	/**
	 * Replaced with a fresh empty list each time MyCustomAdapter is constructed, so every
	 * addItemsToAdapter call starts from nothing. List positions index it directly in getView, in
	 * row clicks and in getItem.
	 */
	private ArrayList<Object> mData = null;
	Hashtable<String, String> hashTable;
	/** This screen UI components are. */
	ListView listView;
	TextView tv_addCreditCardDetails, tv_removeCreditCardDetails, tv_noCreditCard_found;
	
	/**
	 * Remove mode. When true, getView shows a remove icon on each row and tags it with that row's
	 * card. When false, the icons are hidden.
	 */
	private boolean removeCreditCard = false;
	
	/**
	 * Array indicates content data to load on screen from compendium.
	 */
	String[] content_identifier = new String[] 
   	{
		"usr_prfl_coTrvlr_btnText_add",
		"global_menuLabel_done",
		"global_text_update",
		"global_menuLabel_submit",
		"usr_prfl_alertMsg_signSession_timedOut",
		"userprofile_globelText_signIn",
		"global_alertText_Ok",
		"global_screentitle_cheapoair",
		"global_buttonText_back"
  	};
	
	/**
	 * The card set being displayed. It starts as the INIT_DATA extra and is replaced by the
	 * "Response" extra when a details screen returns RESULT_OK with at least one card.
	 */
	ProfileCreditCardsVO profileCreditCardVO;
	
	/**
	 * Guards against repeated main-menu taps. The first tap pops the screen and later taps are
	 * ignored until focus returns or onStart runs.
	 */
	boolean isMainMenuClicked = false;

	RemoveCreditCardMediator removeCreditCardMediator = null; 
	

	/**
	 * @Description: override android callback and carry out on screen initiation and invoke or implements super class operation.
	 * 
	 * @param savedInstanceState
	 * 
	 * @return: void
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		isMainMenuBGWithArrow = false;
		
		super.onCreate(savedInstanceState, R.layout.home_user_profile_billing_main_screen);
		
		// Loaded here because the click listeners built below read their labels from this table.
		// onStart reloads it on every start.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		
		//Getting values from Intent
		Intent myIntent = getIntent();
		// The caller supplies the card set under the key INIT_DATA.
		profileCreditCardVO = (ProfileCreditCardsVO)myIntent.getExtras().get("INIT_DATA");
		
		
		tv_addCreditCardDetails = (TextView) findViewById(R.id.user_profile_billing_main_screen_add_button);
		tv_removeCreditCardDetails = (TextView) findViewById(R.id.user_profile_billing_main_screen_remove_button);
		tv_noCreditCard_found = (TextView) findViewById(R.id.user_profile_billing_main_screen_noTraveler_tv);
		
		// With at least one card, Delete is enabled and the empty-list message is hidden. With a
		// null set or zero cards, Delete is disabled, its label is reset to "Delete" and the
		// message is shown.
		if(profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray().size()>0)
		{
			tv_removeCreditCardDetails.setEnabled(true);
			tv_noCreditCard_found.setVisibility(View.GONE);
		}
		else
		{
			tv_removeCreditCardDetails.setEnabled(false);
			tv_removeCreditCardDetails.setText("Delete");
			tv_noCreditCard_found.setVisibility(View.VISIBLE);
		}
		
		tv_addCreditCardDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				AnalyticsTrackingUtility.generateGAEvent("Credit Card Add Button Clicked",
						"Add Credit Card Clicked", 0L);
				
				newCreditCard = true;
				
				// A stored user_guid preference is treated as a live sign-in. Without it, the
				// session-timeout popup is shown instead of opening the details screen.
				if (AppPreference.getAppPreference(instance, "user_guid", null) != null) 
				{
					CreditCardDetailsScreen creditCardDetailScreen = new CreditCardDetailsScreen();
					// The add request code marks an add and must match its branch in onActivityResult.
					// No card is passed.
					AbstractMediator.pushCompendiumScreen(instance, creditCardDetailScreen, SCREEN_WITH_HELP_MENU, "Billing Details", 
							hashTable.get("global_menuLabel_submit"), "Billing Details",	hashTable.get("global_buttonText_back"), null,
												REQUEST_CODE_USER_PROFILE_ADD_CREDIT_CARD_SCREEN, null);
				}
				else
				{
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair") ,
							hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), 
							hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"),
							hashTable.get("global_buttonText_back"));
				}
			}
		});
		
		tv_removeCreditCardDetails.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				AnalyticsTrackingUtility.generateGAEvent("Credit Card Delete Button Clicked",
						"Delete Credit Card Clicked", 0L);
				
				// Toggles by the button's current label, compared case-insensitively after
				// trimming. "Delete" enters remove mode and shows the compendium done text; that
				// done text leaves remove mode and restores "Delete". Any other label does
				// nothing.
				if(tv_removeCreditCardDetails.getText().toString().trim().equalsIgnoreCase("Delete"))
				{
					tv_removeCreditCardDetails.setText(hashTable.get("global_menuLabel_done"));
					removeCreditCard = true;
					// Redraws the visible rows so that getView re-reads removeCreditCard and shows
					// or hides the remove icons.
					listView.invalidateViews();
				}
				else if(tv_removeCreditCardDetails.getText().toString().trim().equalsIgnoreCase(hashTable.get("global_menuLabel_done")))
				{
					removeCreditCard = false;
					tv_removeCreditCardDetails.setText("Delete");
					listView.invalidateViews();
				}
			}
		});
		
		// The button listeners above use listView only when clicked, which happens after this
		// assignment has run.
		listView = (ListView) findViewById(R.id.user_profile_billing_main_screen_listView);
		
		listView.setBackgroundColor(Color.LTGRAY);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				newCreditCard = false;
				
				// Skipped while no adapter has been built yet.
				if(mData!=null)
				{
					// The row position indexes mData directly.
					ProfileCreditCardDetailsVO profileCreditCardDetailsVO =  (ProfileCreditCardDetailsVO) mData.get(position);
					
					AnalyticsTrackingUtility.generateGAEvent("Credit Card Update Button Clicked",
							"Update Credit Card Clicked", 0L);
					
					if (AppPreference.getAppPreference(instance, "user_guid", null) != null) 
					{
						CreditCardDetailsScreen creditCardDetailScreen = new CreditCardDetailsScreen();
						// The update request code marks an update and passes the tapped card to the
						// details screen. It must match its branch in onActivityResult.
						AbstractMediator.pushCompendiumScreen(instance, creditCardDetailScreen, SCREEN_WITH_HELP_MENU, "Billing Details", 
								hashTable.get("global_text_update"), "Billing Details",	hashTable.get("global_buttonText_back"), profileCreditCardDetailsVO,
								REQUEST_CODE_USER_PROFILE_UPDATE_CREDIT_CARD_SCREEN, null);
					}
					else
					{
						AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair") ,
								hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), 
								hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"),
								hashTable.get("global_buttonText_back"));
					}
				}
			}
		});
		
		// Must run after listView is assigned, because it may call invalidateViews.
		changeScreenLayout();
	}

	/**
	 * @Description: override android callback, reload the compendium content and refresh the list.
	 * 
	 * @return: void
	 */
	@Override
	protected void onStart(){
		super.onStart();
		
		isMainMenuClicked = false;
		
		hashTable = null;
		// Reloaded on every start so the labels used in initScreenData and in the popups are
		// current.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		
		setHelpText("Here you get Credit Card detail.");
		
		// Button state is set before the adapter is rebuilt from profileCreditCardVO, so a newly
		// assigned card set is reflected in both.
		initScreenData();
		
		addItemsToAdapter();
	}
	
	/**
	 * @Description: override Android system callback OnWindowFocusChanged(),and performs the screen to lose/gain focus
	 * e.g while pushing another screen or returning to same screen.
	 * 
	 * @param 
	 *        hasFocus - while switching between activities.
	 *        
	 * @return: void
     */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if(hasFocus){
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		
		// Only the first tap pops; the flag is cleared again in onStart and whenever the window
		// regains focus.
		if(!isMainMenuClicked){
			isMainMenuClicked = true;
			AbstractMediator.popScreen(instance);
		}
	}
	
	/**
	 * @Description: Switch the Delete button to Done and show the remove icons after a card was removed.
	 * 
	 * @return: void
     */
	public void changeScreenLayout()
	{
		// A static flag on the mediator. It is consumed once here by resetting it to false, and it
		// puts the list in remove mode with the label "Done".
		if(RemoveCreditCardMediator.drawnFromRemoveCard)
		{
			RemoveCreditCardMediator.drawnFromRemoveCard = false;
			tv_removeCreditCardDetails.setText("Done");
			removeCreditCard = true;
			listView.invalidateViews();
		}
	}
	
	/**
	 * @Description: initialize screen data from the compendium and display.
	 * 
	 * @return: void
     */
	public void initScreenData()
	{
		//setting contents to widgets
		tv_addCreditCardDetails.setText(hashTable.get("usr_prfl_coTrvlr_btnText_add"));
		tv_noCreditCard_found.setText("You have no previously saved credit card information.");
		
		if(profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray().size()>0)
		{
			tv_removeCreditCardDetails.setEnabled(true);
			tv_noCreditCard_found.setVisibility(View.GONE);
		}
		else
		{
			tv_removeCreditCardDetails.setEnabled(false);
			tv_removeCreditCardDetails.setText("Delete");
			tv_noCreditCard_found.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * @Description: load the adapter with screen data into the listview.
	 * 
	 * @return: void
     */
	public void addItemsToAdapter()
	{
		// Constructing the adapter also replaces mData with an empty list, so the loop below fills
		// the new list.
		mAdapter = null;
		mData = null;
		mAdapter = new MyCustomAdapter();
		
			if(profileCreditCardVO!=null)
			{
				// Adds each card reference in order; a null card set leaves the adapter empty.
				for (int i = 0; i < profileCreditCardVO.getProfileCreditCardDetailsVOArray().size(); i++) 
				{
					mAdapter.addItem(profileCreditCardVO.getProfileCreditCardDetailsVOArray().get(i));
				}
			}
			
			listView.setAdapter(mAdapter);
	}
	
	/**
	 * @Description: getData from any intent which is forResult.
	 * 
	 * 
	 * @param 
	 * 		  int requestCode -  activity code.
	 * 		  int resultCode  -  code to indicate appropriate action is done with result activity.
	 * 		  Intent intent   -  intent with response data.
	 *        
	 * @return :void
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		
		// The update and add branches behave identically. The list is rebuilt only on RESULT_OK
		// with a non-null response holding at least one card. For example, a response holding zero
		// cards keeps the previous rows and the previous value of profileCreditCardVO.
		if (requestCode == REQUEST_CODE_USER_PROFILE_UPDATE_CREDIT_CARD_SCREEN) 
		{
			if (resultCode == RESULT_OK)
			{
				profileCreditCardVO = (ProfileCreditCardsVO) intent.getSerializableExtra("Response");
				if(profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray().size()>0)
				{
				initScreenData();
				
				addItemsToAdapter();
				}
			}
		}
		if (requestCode == REQUEST_CODE_USER_PROFILE_ADD_CREDIT_CARD_SCREEN) 
		{
			if (resultCode == RESULT_OK)
			{
				profileCreditCardVO = (ProfileCreditCardsVO) intent.getSerializableExtra("Response");
				if(profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray().size()>0)
				{
				initScreenData();
				
				addItemsToAdapter();
				}
			}
		}
	}
	
	/**
	 * @Description: unbind Drawable resources, cancel the mediator and release references.
	 * 
	 */
	@Override
	public void dInitMemory()
	{
		// The removal mediator is cancelled so it does not keep running after this screen's
		// references are released.
		instance = null;
		unbindDrawables(findViewById(R.id.home_user_profile_cotraveler_main_screen_main_layout));
		if(removeCreditCardMediator!=null)
			removeCreditCardMediator.cancel(true);
		
		removeCreditCardMediator = null; 
		hashTable =null;
		mAdapter =null;
		mData =null;
		listView =null;
		tv_noCreditCard_found =null;
		tv_removeCreditCardDetails =null;
		tv_addCreditCardDetails =null;
		content_identifier =null;
	}
	
	/**
	 * Caches one row's views. It is stored in the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	public static class ViewHolder 
	{
		ImageView iv_removeTraveler,iv_forwardArrow;
		TextView tv_creditCardHolderName, tv_creditCardAliasName;
	}

	
	private class MyCustomAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyCustomAdapter() 
		{
			// This is where mData is allocated; addItem and getView rely on this list.
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public void addItem(Object item)
		{
			mData.add(item);
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		/**
		 * The id is simply the list position.
		 */
		public long getItemId(int position) {
			return position;
		}



		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			// A row is inflated only when there is no recycled view. The remove listener is
			// attached once per inflated row and reads its card from the icon's tag at click time,
			// so recycling keeps it correct.
			if (convertView == null) 
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_credit_card_listscreen_item, null);
				holder.iv_removeTraveler = (ImageView) convertView.findViewById(R.id.usr_prfl_creditcard_listScreen_item_delete_iv);
				holder.iv_forwardArrow = (ImageView) convertView.findViewById(R.id.usr_prfl_creditcard_listscreen_item_frwdArrow_icon);
				holder.tv_creditCardHolderName = (TextView) convertView.findViewById(R.id.usr_prfl_creditcard_listScreen_item_cardholderName_tv);
				holder.tv_creditCardAliasName = (TextView) convertView.findViewById(R.id.usr_prfl_creditcard_listScreen_item_cardAliasName_tv);
				
				holder.iv_removeTraveler.setOnClickListener(deleteCoTraveler);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ProfileCreditCardDetailsVO profileCreditCardDetailsVO = (ProfileCreditCardDetailsVO)mData.get(position);
			
			// The full name is shown only when both first and last names are non-null; otherwise a
			// single space is shown.
			if(profileCreditCardDetailsVO.getFirstName()!=null && profileCreditCardDetailsVO.getLastName()!=null)
				holder.tv_creditCardHolderName.setText(profileCreditCardDetailsVO.getFirstName()+" "+profileCreditCardDetailsVO.getLastName());
			else
				holder.tv_creditCardHolderName.setText(" ");
			
			if(profileCreditCardDetailsVO.getAlias()!=null)
				holder.tv_creditCardAliasName.setText(profileCreditCardDetailsVO.getAlias()+" ");
			else
				holder.tv_creditCardAliasName.setText(" ");

			// The card is tagged only in remove mode, the only time the icon is visible and
			// clickable.
			if(removeCreditCard)
			{
				holder.iv_removeTraveler.setVisibility(View.VISIBLE);
				holder.iv_removeTraveler.setTag(profileCreditCardDetailsVO);
			}
			else
				holder.iv_removeTraveler.setVisibility(View.GONE);

			return convertView;
		}
	}
	
	/**
	 *  Removes the tapped card from the list and launches the removal mediator,
	 *  or shows the session timeout popup when the user is not signed in.
	 */
	View.OnClickListener deleteCoTraveler = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			if (AppPreference.getAppPreference(instance, "user_guid", null) != null) 
			{
				// The card that getView stored on this icon's tag.
				ProfileCreditCardDetailsVO profileCreditCardDetailsVO = (ProfileCreditCardDetailsVO) v.getTag();
				
				// Removes the card from the shown list and redraws at once, before the mediator
				// runs. profileCreditCardVO is not changed here.
				mData.remove(profileCreditCardDetailsVO);
				mAdapter.notifyDataSetChanged();
				removeCreditCardMediator = new RemoveCreditCardMediator(instance);
				AbstractMediator.launchMediator(removeCreditCardMediator, profileCreditCardDetailsVO , false);
			}
			else
			{
				AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair") ,
						hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), hashTable.get("global_alertText_Ok"), 
						hashTable.get("userprofile_globelText_signIn"), hashTable.get("global_menuLabel_submit"),
						hashTable.get("global_buttonText_back"));
			}
		}
	};
	
	
}
