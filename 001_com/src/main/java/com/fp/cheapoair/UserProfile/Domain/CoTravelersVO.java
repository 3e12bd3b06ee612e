/*
 * Keeps traveler profile entries in a list that is created empty with the object, so the getter
 * never returns null. Entries are added in call order and are never removed here.
 */
package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class CoTravelersVO extends DomainBase {
        ArrayList<TravelerProfileInfoVO> travelerProfileInfoVOArray = new ArrayList<TravelerProfileInfoVO>();
        
        public ArrayList<TravelerProfileInfoVO> getTravelerProfileInfoArray() {
                return travelerProfileInfoVOArray;
        }

        /**
         * Appends as given, with no check for null or duplicate entries.
         */
        public void addTravelerProfileInfo(TravelerProfileInfoVO travelerProfileInfo) {
                this.travelerProfileInfoVOArray.add(travelerProfileInfo);
        }
}
