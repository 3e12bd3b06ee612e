/*
 * Points summary with total, earned, bonus, pending and expired counts plus a per-booking breakup
 * list. It has no setters, so values come from package-level field access or from deserialization.
 */
package com.belnenia.feature.userprofile.rewards.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileRewardsPointsOverviewModel implements Serializable {
    int TotalPoints;
    int EarnedPoints;
    int BonusPoints;
    int PendingPoints;
    int ExpiredPoints;
    /**
     * Null unless filled; the getter returns the stored list itself rather than a copy.
     */
    ArrayList<UserProfileEarnedPointsBreakUpViewModel> EarnedPointsBreakup;

    public int getTotalPoints() {
        return TotalPoints;
    }

    public int getEarnedPoints() {
        return EarnedPoints;
    }

    public int getBonusPoints() {
        return BonusPoints;
    }

    public int getPendingPoints() {
        return PendingPoints;
    }

    public int getExpiredPoints() {
        return ExpiredPoints;
    }

    public ArrayList<UserProfileEarnedPointsBreakUpViewModel> getEarnedPointsBreakup() {
        return EarnedPointsBreakup;
    }
}
