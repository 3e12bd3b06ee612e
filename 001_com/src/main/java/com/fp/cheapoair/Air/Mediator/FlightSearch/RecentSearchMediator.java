/*
 * Loads saved flight searches from the local DTRecentSearches table on a background thread and
 * either opens a recent-searches screen with them or shows a "no recent search" popup. The
 * constructor resolves display strings into hashTable before any work starts. onPreExecute starts
 * the shared progress indicator when screenWithProgress is set. doInBackground fills
 * recentSearchArray from the query. onPostExecute chooses the outcome from that list. Both
 * onPostExecute and onCancelled end by calling dinitMemory, which drops the context, strings and
 * list.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;
import android.database.Cursor;

import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchSelectedSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Air.View.FlightSearch.RecentSearchesScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.ArrayList;
import java.util.Hashtable;

public class RecentSearchMediator extends AbstractMediator
{
	/**
	 * Holds one RecentSearchVO per table row, in query order; doInBackground returns this same
	 * list and onPostExecute hands it to the screen.
	 */
	ArrayList<RecentSearchVO> recentSearchArray= new ArrayList<RecentSearchVO>();
	/**
	 * Keys passed to RetrieveScreenContent; every hashTable.get in onPostExecute uses one of these
	 * strings, so a new lookup needs its key added here.
	 */
	String[] content_identifier={"global_buttonText_back","global_menuLabel_done","global_screenTitle_recentSearch","global_alertText_noRecentSearch","global_screentitle_cheapoair","global_alertText_Ok"};
	Hashtable<String, String> hashTable;
	ProgressUpdate progressUpdate=null;
	Context objContext;
	
	public RecentSearchMediator(Context context) {
		super(context);
		objContext=context;
		// Resolved in the constructor, on the creating thread, so the strings are ready when
		// onPostExecute runs.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate= ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() 
	{
		 if(screenWithProgress)
			 progressUpdate.startProgress(this);
	}
	@Override
	protected Object doInBackground(Object... params) {
		
		Cursor c = null;
		try{
			// Sorts rows by SNO from highest to lowest, and the list keeps that order for the
			// screen.
			String queryString = "Select * From DTRecentSearches order by SNO desc";				
			c = Database.getDBConnection(objContext).rawQuery(queryString, null);			
			if (c != null)
			{
				// An empty table skips the loop and leaves the list empty, which onPostExecute
				// treats the same as a failure and shows the no-recent-search popup.
				if (c.getCount() > 0) 
				{
						c.moveToFirst();
						do 
						{
							// Column 0 is never read, and columns 1 to 35 map by position to the
							// setters below, so any change to the table's column order must be
							// mirrored here. A null column leaves that VO field unset rather than
							// storing null.
							RecentSearchVO recentSearchVO = new RecentSearchVO();
							if (c.getString(1) != null)
								recentSearchVO.setTypeOfTrip(c.getString(1));
							if (c.getString(2) != null)
								recentSearchVO.setClassOfService(c.getString(2));
							if(c.getString(3) != null)
								recentSearchVO.setNumAdults(c.getString(3));
							if(c.getString(4) != null)
								recentSearchVO.setNumSeniors(c.getString(4));
							if(c.getString(5) != null)
								recentSearchVO.setNumChild(c.getString(5));
							if(c.getString(6) != null)								
								recentSearchVO.setNumInfantInLap(c.getString(6));
							if(c.getString(7) != null)
								recentSearchVO.setNumInfantOnSeat(c.getString(7));
							if(c.getString(8) != null)
								recentSearchVO.setDirectFlight(c.getString(8));
							if(c.getString(9) != null)
								recentSearchVO.setDepartCountryCode(c.getString(9));
							if(c.getString(10) != null)
								recentSearchVO.setDepartAirport1(c.getString(10));
							if(c.getString(11) != null)
								recentSearchVO.setArrivalAirport1(c.getString(11));
							if(c.getString(12) != null)
								recentSearchVO.setSelectedDepartDate1(c.getString(12));
							if(c.getString(13) != null)
							recentSearchVO.setSelectedReturnDate1(c.getString(13));								
							if(c.getString(14) != null)
								recentSearchVO.setDepartTime1(c.getString(14));
							if(c.getString(15) != null)
								recentSearchVO.setReturnTime1(c.getString(15));
							if(c.getString(16) != null)
								recentSearchVO.setDepartAirport2(c.getString(16));
							if(c.getString(17) != null)
								recentSearchVO.setArrivalAirport2(c.getString(17));
							if(c.getString(18) != null)								
								recentSearchVO.setSelectedDepartDate2(c.getString(18));
							if(c.getString(19) != null)	
								recentSearchVO.setDepartTime2(c.getString(19));
							if(c.getString(20) != null)	
								recentSearchVO.setDepartAirport3(c.getString(20));
							if(c.getString(21) != null)	
								recentSearchVO.setArrivalAirport3(c.getString(21));
							if(c.getString(22) != null)	
								recentSearchVO.setSelectedDepartDate3(c.getString(22));
							if(c.getString(23) != null)	
								recentSearchVO.setDepartTime3(c.getString(23));
							if(c.getString(24) != null)	
								recentSearchVO.setDepartAirport4(c.getString(24));
							if(c.getString(25) != null)	
								recentSearchVO.setArrivalAirport4(c.getString(25));
							if(c.getString(26) != null)	
								recentSearchVO.setSelectedDepartDate4(c.getString(26));
							if(c.getString(27) != null)	
								recentSearchVO.setDepartTime4(c.getString(27));
							if(c.getString(28) != null)	
								recentSearchVO.setDepartAirport5(c.getString(28));
							if(c.getString(29) != null)	
								recentSearchVO.setArrivalAirport5(c.getString(29));
							if(c.getString(30) != null)	
								recentSearchVO.setSelectedDepartDate5(c.getString(30));
							if(c.getString(31) != null)	
								recentSearchVO.setDepartTime5(c.getString(31));
							if(c.getString(32) != null)	
								recentSearchVO.setDepartAirport6(c.getString(32));
							if(c.getString(33) != null)	
								recentSearchVO.setArrivalAirport6(c.getString(33));
							if(c.getString(34) != null)	
								recentSearchVO.setSelectedDepartDate6(c.getString(34));
							if(c.getString(35) != null)	
								recentSearchVO.setDepartTime6(c.getString(35));
							recentSearchArray.add(recentSearchVO);

						} while (c.moveToNext());			
				}
					// Closes the cursor on the normal path; the finally block covers paths where
					// an exception skips this line.
					c.close();
			}
			// A null cursor also reaches here and returns an empty list.
			return recentSearchArray;
		}
		catch(Exception e){
			// Any failure while querying or reading rows returns null, which onPostExecute handles
			// like an empty list.
			return null;
		}
		finally{
			if(c != null && !c.isClosed())	
					c.close();
		}
	
	}
	@Override
	protected void onPostExecute(Object postFunction){
		// Runs even when screenWithProgress was false and no progress was started.
		progressUpdate.completeProgress();
		 // The cast is safe only because doInBackground returns either null or recentSearchArray.
		 if((postFunction!=null) &&  (((ArrayList<RecentSearchVO>) postFunction).size()>0))
         {
				RecentSearchesScreen recentSearchesScreen = new RecentSearchesScreen();
				RecentSearchSelectedSO recentSearchSelectedSO=new RecentSearchSelectedSO();
				recentSearchSelectedSO.setRecentSearchArray((ArrayList<RecentSearchVO>)postFunction);
				
				// The list travels to the screen inside a RecentSearchSelectedSO, and the titles
				// and button labels come from hashTable.
				AbstractMediator.pushCompendiumScreen((BaseScreen)objContext, recentSearchesScreen, 1, 
						hashTable.get("global_screenTitle_recentSearch"), hashTable.get("global_menuLabel_done"),
						hashTable.get("global_screenTitle_recentSearch"), hashTable.get("global_buttonText_back"),recentSearchSelectedSO,27,"Help Text");
         }
         else
         {
        	 AbstractMediator.showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"), 
         		hashTable.get("global_alertText_noRecentSearch"), hashTable.get("global_alertText_Ok"));
         }
	  // After this, hashTable and objContext are null, so nothing later in this instance may use
	  // them.
	  dinitMemory();	
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
	    // A cancelled task never reaches onPostExecute, so references are released here instead.
	    dinitMemory();	
	}
	@Override
	public void dinitMemory() {
		super.dinitMemory();
		objContext = null;
		hashTable = null;
		content_identifier = null;	
		recentSearchArray = null;
		
	}
}
