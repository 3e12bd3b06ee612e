/*
 * Serializable response that bundles additional user info, preferences and a list of memberships,
 * all of which start null. The membership list can be filled in two ways:
 * setUserProfileMembershipVOArray replaces it wholesale, while setUserProfileMembership appends
 * one entry and creates the list on first use.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileGetMyDetailsResponseSO implements Serializable {
        UserAddInfoVO UserAddInfoVO = null;
        PreferenceVO Preference = null;

        public PreferenceVO getPreference() {
                return Preference;
        }

        public void setPreference(PreferenceVO preference) {
                Preference = preference;
        }

        
        ArrayList<MembershipVO> userProfileMembershipVOArray = null;
        
        
        public void setUserProfileMembershipVOArray(
                        ArrayList<MembershipVO> userProfileMembershipVOArray) {
                this.userProfileMembershipVOArray = userProfileMembershipVOArray;
        }

        public UserAddInfoVO getUserAddInfoVO() {
                return UserAddInfoVO;
        }

        public void setUserAddInfoVO(UserAddInfoVO userAddInfoVO) {
                UserAddInfoVO = userAddInfoVO;
        }

        /**
         * Returns null if neither membership setter has run, so check the result before iterating.
         */
        public ArrayList<MembershipVO> getUserProfileMembershipVOArray() {
                return userProfileMembershipVOArray;
        }

        /**
         * Despite the set prefix, this appends. For example, two calls on a fresh object give a
         * two-element list, with the first call creating it.
         */
        public void setUserProfileMembership(MembershipVO userProfileMembership) {
                if(userProfileMembershipVOArray == null){
                        userProfileMembershipVOArray = new ArrayList<MembershipVO>();
                }
                this.userProfileMembershipVOArray.add(userProfileMembership);
        }
}
