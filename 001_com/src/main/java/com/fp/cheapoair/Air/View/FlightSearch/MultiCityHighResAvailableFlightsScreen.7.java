package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.BaseAdapter;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * Fills one multi-city results row. Each inbound option index 0 to 4 maps to the holder views
 * suffixed 2 to 6. Any other index changes no view, but getStops() is still read at the end.
 */
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen {

    /**
     * These working values are fields of the outer screen, not locals. Every call overwrites them,
     * so they only hold the figures of the row filled last.
     */
    Date currentSegmentArrivalDate, nextSegmentDepartDate;
    String totalHrsStr2, totalMinStr2;
    /**
     * Localized labels looked up by key. Hashtable.get returns null for an absent key.
     */
    Hashtable<String, String> hashTable;

    private class MyCustomAdapter extends BaseAdapter {
        
        /*
         * Fills the inbound flight row of the multi-city results screen: departure and arrival
         * times, total duration and stop count of the given inbound option.
         */
		public void NonAndPartialOpaqueFlightForInbounds(ViewHolder holder, InBoundOptionVO vo, int inboundNumber) {
            // Shows the text views and the plain layover layout of this row, and hides the image
            // views and the opaque layout.
            if(inboundNumber==0) {
                holder.txtDepartTime2.setVisibility(View.VISIBLE);
                holder.txtArrivelTime2.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops2.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime2.setVisibility(View.GONE);
                holder.img_departEndTime2.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque2.setVisibility(View.GONE);
                holder.layout_depart_layoverTime2.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==1) {
                holder.txtDepartTime3.setVisibility(View.VISIBLE);
                holder.txtArrivelTime3.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops3.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime3.setVisibility(View.GONE);
                holder.img_departEndTime3.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque3.setVisibility(View.GONE);
                holder.layout_depart_layoverTime3.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==2) {
                holder.txtDepartTime4.setVisibility(View.VISIBLE);
                holder.txtArrivelTime4.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops4.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime4.setVisibility(View.GONE);
                holder.img_departEndTime4.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque4.setVisibility(View.GONE);
                holder.layout_depart_layoverTime4.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==3) {
                holder.txtDepartTime5.setVisibility(View.VISIBLE);
                holder.txtArrivelTime5.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops5.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime5.setVisibility(View.GONE);
                holder.img_departEndTime5.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque5.setVisibility(View.GONE);
                holder.layout_depart_layoverTime5.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==4) {
                holder.txtDepartTime6.setVisibility(View.VISIBLE);
                holder.txtArrivelTime6.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops6.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime6.setVisibility(View.GONE);
                holder.img_departEndTime6.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque6.setVisibility(View.GONE);
                holder.layout_depart_layoverTime6.setVisibility(View.VISIBLE);
            }
            
            // Departure time comes from the first segment. If there are no segments or no
            // departure time, the not-applicable label is shown instead.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() >0 && vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()!=null) {
                try {
                    if(inboundNumber==0)
                        holder.txtDepartTime2.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==1)
                        holder.txtDepartTime3.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==2)
                        holder.txtDepartTime4.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==3)
                        holder.txtDepartTime5.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==4)
                        holder.txtDepartTime6.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                }  catch (Exception e) {
                    // Any exception while formatting leaves the row showing the not-applicable
                    // label, not a partial time.
                    if(inboundNumber==0)
                        holder.txtDepartTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtDepartTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtDepartTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtDepartTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtDepartTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                if(inboundNumber==0)
                    holder.txtDepartTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtDepartTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtDepartTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtDepartTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtDepartTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // index of the last segment, -1 when there is none
            int size = (vo!=null && vo.getFlightSegmentVOArray()!=null) ? vo.getFlightSegmentVOArray().size()-1 : -1;
            // Arrival time comes from the last segment, so a one-segment option uses the same
            // segment for departure and arrival.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && size >= 0 && vo.getFlightSegmentVOArray().size() > size && vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()!=null) {
                try {
                    if(inboundNumber==0)
                        holder.txtArrivelTime2.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==1)
                        holder.txtArrivelTime3.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==2)
                        holder.txtArrivelTime4.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==3)
                        holder.txtArrivelTime5.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==4)
                        holder.txtArrivelTime6.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                }
                catch (Exception e) {
                    if(inboundNumber==0)
                        holder.txtArrivelTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtArrivelTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtArrivelTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtArrivelTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtArrivelTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                if(inboundNumber==0)
                    holder.txtArrivelTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtArrivelTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtArrivelTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtArrivelTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtArrivelTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // With FDType "T" on the first segment, only that segment's duration is shown, split
            // at the '.' into hours and minutes. For example, "5.30" gives "5", hour label, " ",
            // "30", minute label. Unlike the "S" branch, this one has no try block and no zero
            // padding.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() > 0 && vo.getFlightSegmentVOArray().get(0).getFDType() != null && vo.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T")) {
                    
                String flightDurationArray[] = (vo.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]"));
                if(inboundNumber==0)
                    holder.txtLayoverTime2.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==1)
                    holder.txtLayoverTime3.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==2)
                    holder.txtLayoverTime4.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==3)
                    holder.txtLayoverTime5.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==4)
                    holder.txtLayoverTime6.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
            }
            else if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() > 0 && vo.getFlightSegmentVOArray().get(0).getFDType() != null && vo.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")) {
                // Totals start at zero on each call. If an exception occurs partway through, the
                // partial sums are dropped and the not-applicable label is shown.
                int totalHrsInt = 0, totalMinInt = 0;
                try {
                    
                    // With FDType "S", the total is every segment's own flight time plus each
                    // layover between consecutive segments.
                    for (int arrCounter = 0; arrCounter < vo.getFlightSegmentVOArray().size(); arrCounter++) {
                        
                        // Each duration must have the form "hours.minutes". A missing part or a
                        // non-numeric part throws, and the catch below handles it.
                        String[] choppedDurationArray = vo.getFlightSegmentVOArray().get(arrCounter).getFlightDuration().split("[.]");
                        
                        totalHrsInt += Integer.parseInt(choppedDurationArray[0]); // adding 0 index value (hours) to total hrs variable
                        totalMinInt += Integer.parseInt(choppedDurationArray[1]); // adding 1 index value (mins) to total minutes variable
                        
                        // The last segment has no following departure. The loop continues after
                        // adding its flight time, so no layover is counted after it.
                        currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(vo.getFlightSegmentVOArray().get(arrCounter).getArrivalDateTime());
                        if(arrCounter < vo.getFlightSegmentVOArray().size()-1)
                            nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(vo.getFlightSegmentVOArray().get(arrCounter +1).getDepartureDateTime());
                        else
                            continue;
                        
                        // The layover is the gap from this segment's arrival to the next segment's
                        // departure.
                        long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
                        long diff = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
                        
                        // diff is a long, so diff / 3600 is already integer division and
                        // Math.floor adds nothing. Leftover seconds under a minute are dropped. A
                        // negative gap truncates toward zero.
                        int hours = (int) Math.floor(diff / 3600); //second in hour
                        diff %= 3600;
                        totalHrsInt += hours; // layover hours added to the total hours
                        
                        int minutes = (int) Math.floor(diff / 60); // remaining layover minutes
                        totalMinInt += minutes;
                    }
                    
                    // converting every 60 mins in to an hour
                    int extraHrsFromExtraMins = (int) Math.floor(totalMinInt / 60);
                    // Worked example: segments "2.15" and "1.50" with a 1 h 35 min layover. Hours
                    // are 2 + 1 + 1 = 4 and minutes are 15 + 50 + 35 = 100. That carries 1 hour,
                    // giving 5 hours and 40 minutes.
                    totalHrsInt += extraHrsFromExtraMins;
                    // After the carry, minutes are 0 to 59 whenever the sum is non-negative, so
                    // they never need more than two digits.
                    totalMinInt = totalMinInt % 60;
                    
                    totalHrsStr2 = totalHrsInt + "";
                    totalMinStr2 = totalMinInt + "";

                    // A single-digit hour is zero-padded, for example 7 becomes "07", but 0 stays
                    // "0". Hours of 100 or more keep all their digits.
                    if(totalHrsStr2.length() == 1 && !totalHrsStr2.equalsIgnoreCase("0")) 
                        totalHrsStr2 = "0" + totalHrsStr2;
                    // Minutes are always padded, so 0 becomes "00" and 5 becomes "05".
                    if(totalMinStr2.length() == 1)
                        totalMinStr2 = "0" + totalMinStr2;
                    if(inboundNumber==0)
                        holder.txtLayoverTime2.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==1)
                        holder.txtLayoverTime3.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==2)
                        holder.txtLayoverTime4.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==3)
                        holder.txtLayoverTime5.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==4)
                        holder.txtLayoverTime6.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                }
                catch (Exception e) {
                    if(inboundNumber==0)
                        holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                // This is reached with no segments, a null FDType, or an FDType other than "T" or
                // "S".
                if(inboundNumber==0)
                    holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // The stop label is 0 → "NS", 1 → "1S", 2 → "2S". Any other count, including a
            // negative one, shows "+2S". Unlike the blocks above, vo is read here without a null
            // check.
            if(vo.getStops()==0) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("NS");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("NS");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("NS");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("NS");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("NS");
            }
            else if(vo.getStops()==1) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("1S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("1S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("1S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("1S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("1S");
            }
            else if(vo.getStops()==2) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("2S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("2S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("2S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("2S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("2S");
            }
            else {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("+2S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("+2S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("+2S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("+2S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("+2S");
            }
        }
   }
}
