package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.BaseAdapter;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * Screen that lists multi-city flight results; the adapter below fills each row's outbound slot
 * and up to five inbound slots.
 */
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen {

	/**
	 * Working values shared by both fill methods and overwritten on every call, so after a call
	 * they hold only the last computed row.
	 */
	Date currentSegmentArrivalDate,nextSegmentDepartDate;
	/**
	 * Display labels looked up by key; a missing key returns null, which string concatenation
	 * prints as "null".
	 */
	Hashtable<String, String> hashTable;
	/**
	 * The "1" strings hold the outbound total and the "2" strings hold the inbound total.
	 */
	String					totalHrsStr1,totalMinStr1;
	String					totalHrsStr2,totalMinStr2;

private class MyCustomAdapter extends BaseAdapter {

		
		// Shows the total trip time (flight time plus layovers) of the outbound row instead of its times
		public void semiOpaqueFlightForOutBound(ViewHolder holder,OutBoundOptionVO outBoundOptionVO){
			holder.txtDepartTime1.setVisibility(View.GONE);
			holder.txtArrivelTime1.setVisibility(View.GONE);
			// INVISIBLE keeps the stops label's space in the layout, while the GONE time labels
			// give up theirs.
			holder.txtNumberOfStops1.setVisibility(View.INVISIBLE);
			holder.img_deaprtStartTime1.setVisibility(View.VISIBLE);
			holder.img_departEndTime1.setVisibility(View.VISIBLE);	
			holder.layout_depart_layoverTime_opaque1.setVisibility(View.GONE);
			holder.layout_depart_layoverTime1.setVisibility(View.VISIBLE);
		
			
			// With type "T" only the first segment's duration is shown. With "S" every segment's
			// duration is summed, plus the gap between each arrival and the next departure. Any
			// other type shows "not applicable".
			if(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType().equalsIgnoreCase("T"))
			{
			try{
				// The duration is "hours.minutes". "[.]" matches a literal dot, where a bare "."
				// would match every character. A value with no dot throws on index 1, and the
				// catch then shows "not applicable".
				String[] timeItems=((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getFlightDuration().split("[.]");
				
				// Both parts are shown exactly as received, with no zero padding.
				holder.txtLayoverTime1.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
			}catch (Exception e) {
				holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			}else if(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType().equalsIgnoreCase("S")){
				int totalHours=0;
				int totalMinutes=0;
				// Any failure while parsing a duration or a date drops the whole total and shows
				// "not applicable" instead of a partial sum.
				try{
					for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray=((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(i)).getFlightDuration().split("[.]");
						totalHours+=Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes+=Integer.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(i)).getArrivalDateTime());
						// The last segment has no following departure, so it adds only its own
						// duration.
						if(i<outBoundOptionVO.getFlightSegmentVOArray().size()-1){
							nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(i+1)).getDepartureDateTime());
							// This is the layover: the next departure minus this arrival. For
							// example, arriving 10:20 and departing 12:05 gives 6300 s, which is 1
							// h 45 min.
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long totalsec=TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							totalHours+=(int) Math.floor(totalsec/3600);
							totalMinutes+=(int) Math.floor(((int) totalsec%3600)/60);
						}
					}
					// Carry whole hours out of the minutes. For example, 2.50 + 3.30 with a 1 h 45
					// min layover gives 6 h 125 min, which becomes 8 h 5 min.
					totalHours+=(int) Math.floor(totalMinutes/60);
					totalMinutes=(totalMinutes%60);
					totalHrsStr1=totalHours+"";
					totalMinStr1=totalMinutes+"";
					
					// Hours are padded to two digits except zero, which stays "0". So 8 becomes
					// "08" but 0 stays "0", and three or more digits are left as they are.
					if(totalHrsStr1.length()==1 && !totalHrsStr1.equalsIgnoreCase("0")){
						totalHrsStr1="0"+totalHrsStr1;
					}
					// Minutes are always padded to two digits, so 5 becomes "05".
					if(totalMinStr1.length()==1){
						totalMinStr1="0"+totalMinStr1;
					}
					holder.txtLayoverTime1.setText(totalHrsStr1+hashTable.get("global_textLabel_hour")+" "+totalMinStr1+hashTable.get("global_textLabel_minute"));
				}catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			}else{
				holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		
		}
		// Same as the outbound variant, for the inbound row at index currentInbound (0 to 4)
		public void semiOpaqueFlightForInbound(ViewHolder holder,OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,int currentInbound){
			
			// currentInbound 0 to 4 selects view set 2 to 6. Any other value changes no view and
			// sets no text.
			if(currentInbound==0){
				holder.txtDepartTime2.setVisibility(View.GONE);
				holder.txtArrivelTime2.setVisibility(View.GONE);
				holder.txtNumberOfStops2.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime2.setVisibility(View.VISIBLE);
				holder.img_departEndTime2.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque2.setVisibility(View.GONE);
				holder.layout_depart_layoverTime2.setVisibility(View.VISIBLE);
			}
			if(currentInbound==1){
				holder.txtDepartTime3.setVisibility(View.GONE);
				holder.txtArrivelTime3.setVisibility(View.GONE);
				holder.txtNumberOfStops3.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime3.setVisibility(View.VISIBLE);
				holder.img_departEndTime3.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque3.setVisibility(View.GONE);
				holder.layout_depart_layoverTime3.setVisibility(View.VISIBLE);
			}
			if(currentInbound==2){
				holder.txtDepartTime4.setVisibility(View.GONE);
				holder.txtArrivelTime4.setVisibility(View.GONE);
				holder.txtNumberOfStops4.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime4.setVisibility(View.VISIBLE);
				holder.img_departEndTime4.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque4.setVisibility(View.GONE);
				holder.layout_depart_layoverTime4.setVisibility(View.VISIBLE);
			}
			if(currentInbound==3){
				holder.txtDepartTime5.setVisibility(View.GONE);
				holder.txtArrivelTime5.setVisibility(View.GONE);
				holder.txtNumberOfStops5.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime5.setVisibility(View.VISIBLE);
				holder.img_departEndTime5.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque5.setVisibility(View.GONE);
				holder.layout_depart_layoverTime5.setVisibility(View.VISIBLE);
			}
			if(currentInbound==4){
				holder.txtDepartTime6.setVisibility(View.GONE);
				holder.txtArrivelTime6.setVisibility(View.GONE);
				holder.txtNumberOfStops6.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime6.setVisibility(View.VISIBLE);
				holder.img_departEndTime6.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque6.setVisibility(View.GONE);
				holder.layout_depart_layoverTime6.setVisibility(View.VISIBLE);
			}
			
			// A null option, a null or empty segment list, or a null type on the first segment all
			// fall through to "not applicable".
			if(inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null && 
					inBoundOptionVO.getFlightSegmentVOArray().size() > 0 && ((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType() != null && 
					((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType().equalsIgnoreCase("T"))
			{
				
					String[] timeItems=((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getFlightDuration().split("[.]");
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==1){
						holder.txtLayoverTime3.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
			
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
					
			}
			else if(inBoundOptionVO != null	&& inBoundOptionVO.getFlightSegmentVOArray() != null &&
					inBoundOptionVO.getFlightSegmentVOArray().size() > 0 	&& ((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType() != null &&
					((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getFDType().equalsIgnoreCase("S")){
				// This is the same total as the outbound "S" case, written into the inbound
				// strings so the outbound result stays untouched.
				int totalHours=0;
				int totalMinutes=0;
				try{
					for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray=((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(i)).getFlightDuration().split("[.]");
						totalHours+=Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes+=Integer.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(i)).getArrivalDateTime());
						if(i<inBoundOptionVO.getFlightSegmentVOArray().size()-1){
							nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(i+1)).getDepartureDateTime());
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long totalsec=TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							totalHours+=(int) Math.floor(totalsec/3600);
							totalMinutes+=(int) Math.floor(((int) totalsec%3600)/60);
								
						}
					}
					totalHours+=(int) Math.floor(totalMinutes/60);
					totalMinutes=(totalMinutes%60);
					totalHrsStr2=totalHours+"";
					totalMinStr2=totalMinutes+"";
					
					if(totalHrsStr2.length()==1 && !totalHrsStr2.equalsIgnoreCase("0")){
						totalHrsStr2="0"+totalHrsStr2;
					}
					if(totalMinStr2.length()==1){
						totalMinStr2="0"+totalMinStr2;
					}
					
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==1){
						holder.txtLayoverTime3.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
			
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
					
				}catch (Exception e) {
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==1){
						holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
			}else{
				if(currentInbound==0){
					holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==1){
					holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
				}else if(currentInbound==2){
					holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==3){
					holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==4){
					holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			}
			
		}
		
	
}
	
}
