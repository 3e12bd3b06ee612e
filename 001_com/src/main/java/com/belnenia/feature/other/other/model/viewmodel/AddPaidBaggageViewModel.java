/*
 * Holds the paid baggage options for each traveler, in the order travelers were added, along with
 * the trip type and two flags. clone builds a copy whose baggage lists and baggage items are new
 * objects.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AddPaidBaggageViewModel implements Serializable,Cloneable {
private TripType tripType;
private boolean isOutboundFlight;
/**
 * LinkedHashMap keeps the travelers in insertion order, and clone copies the entries in that same
 * order.
 */
private LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> hashMap;

public LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> getHashMap() {
	return hashMap;
}

public void setHashMap(
		LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> hashMap) {
	this.hashMap = hashMap;
}

private boolean isAmadeusBaggageApplicable;
public void setTripType(TripType tripType) {
	this.tripType = tripType;
}

public void setOutboundFlight(boolean isOutboundFlight) {
	this.isOutboundFlight = isOutboundFlight;
}

public boolean isAmadeusBaggageApplicable() {
	return isAmadeusBaggageApplicable;
}

public AddPaidBaggageViewModel(){
hashMap=new LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>>();	
}
@Override
public Object clone() {
	AddPaidBaggageViewModel copy= new AddPaidBaggageViewModel();
	for(Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entryset:hashMap.entrySet()){
		ArrayList<BaggageDetailsDomainModel> clonedBaggage=new ArrayList<BaggageDetailsDomainModel>();
		for(int i=0;i<entryset.getValue().size();i++){
			clonedBaggage.add((BaggageDetailsDomainModel)entryset.getValue().get(i).clone());
		}
		copy.getHashMap().put(entryset.getKey(), clonedBaggage);	
	}
	copy.setTripType(tripType);
	return copy;
}



}
