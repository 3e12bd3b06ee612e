/*
 * Moves the app from the current screen to HomeScreen and carries contest details along. The
 * mediator task is run with an AppContestVO, and doInBackground simply hands that object back.
 * onPostExecute then pushes a new HomeScreen with a popup menu, using the home, search and back
 * labels from the language table, and pops the screen that started it. The constructor loads that
 * table, which onPostExecute reads.
 */
package com.fp.cheapoair.Home.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppContestVO;
import com.fp.cheapoair.Home.View.HomeScreen;

import java.util.Hashtable;

public class HomeScreenMediaor extends AbstractMediator{

	
	/**
	 * This String contains the tags used to identify the controls values.
	 */
	String[] content_identifier = { 
			"global_buttonText_back",
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"global_menuLabel_search",
			"global_menuLabel_home",
			"baseScreen_btntxt_cancel",
			"global_btnText_upgrade",
            "global_alertMsg_systemMaintenance", 
			"global_alertMsg_cannotProcessReq" };
	
	
	/**
	 * Defaults to an empty VO, so pushScreen still receives an object when the task result is
	 * null.
	 */
	AppContestVO appContestVO=new AppContestVO();
	
	Context objContext;
	
	
	Hashtable<String, String> hashTable;
	
	public HomeScreenMediaor(Context _objContext) {
		super(_objContext);
		this.objContext=_objContext;
		hashTable = RetrieveScreenContent.getContent(content_identifier, _objContext.getApplicationContext());
	}
	
	/**
	 * Has an empty body and does not call super, so none of the base class's pre-execute work runs
	 * for this hand-off.
	 */
	@Override
	protected void onPreExecute() {

	}
	
	/**
	 * Passes the contest details through to onPostExecute.
	 */

	@Override
	protected Object doInBackground(Object... params) {

		// A null argument passes through unchanged. Any argument that is not an AppContestVO
		// throws ClassCastException here.
		return(AppContestVO) params[0];
	}
	
	@Override
	protected void onPostExecute(Object postFunction) {
		if(postFunction!=null)
		appContestVO=(AppContestVO) postFunction;
		HomeScreen hs=new HomeScreen();
		pushScreen(objContext, hs, BaseScreen.SCREEN_WITH_POPUP_MENU,hashTable.get("global_menuLabel_home"), hashTable.get("global_menuLabel_home"), hashTable
				.get("global_menuLabel_search"), true,false, hashTable.get("global_buttonText_back"),appContestVO);
		// The context must be a BaseScreen or this cast fails. It is popped only after HomeScreen
		// has been pushed.
		BaseScreen dummy = (BaseScreen) objContext;
		popScreen(dummy);
		
	}

}
