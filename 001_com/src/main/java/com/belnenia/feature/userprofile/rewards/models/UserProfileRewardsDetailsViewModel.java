/*
 * Serializable state for the rewards details screen. It holds point totals as display strings, a
 * points overview model, and two redemption lists: all redemptions and gift-card redemptions.
 * Alongside these it keeps flags for processing, the redemption dialog and whether the screen was
 * opened from the account area. Every nested type it holds is Serializable, so the whole object
 * graph serializes together. All accessors store or return references directly, with no copying or
 * checks.
 */
package com.belnenia.feature.userprofile.rewards.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileRewardsDetailsViewModel implements Serializable {
    /**
     * Points are kept as strings, so any formatting or number parsing is left to the code that
     * sets or reads them.
     */
    String activePoints;
    String pendingPoints;
    String pointsUntilRewards;
    boolean isFirstTimeLoading = true;
    /**
     * The processing and dialog flags start false, and isFirstTimeLoading starts true.
     */
    boolean isProcessing = false;
    boolean isShowRedeemptionDialog = false;
    boolean isFromMyAccount = false;

    UserProfileRewardsPointsOverviewModel pointsOverviewModel;

    /**
     * Both lists hold the same element type. The setters keep the passed list itself, so later
     * changes made through the caller's reference are seen here. Either list is null until set.
     */
    ArrayList<UserProfilePointsRedemptionDetailsModel> allRedemptionDetailsArrayList;
    ArrayList<UserProfilePointsRedemptionDetailsModel> giftCardRedeemptionArrayList;
    /**
     * Starts at 0 until setOptionValueOfRedeemption is called; this class gives the value no
     * meaning.
     */
    int optionValueOfRedeemption = 0;

    /**
     * Unlike the package-private fields, this one is private, so code in the same package must
     * also go through its accessors.
     */
    private String currentTierStatus;

    public String getActivePoints() {
        return activePoints;
    }

    public void setActivePoints(String activePoints) {
        this.activePoints = activePoints;
    }

    public String getPendingPoints() {
        return pendingPoints;
    }

    public void setPendingPoints(String pendingPoints) {
        this.pendingPoints = pendingPoints;
    }

    public void setPointsUntilRewards(String pointsUntilRewards) {
        this.pointsUntilRewards = pointsUntilRewards;
    }

    public ArrayList<UserProfilePointsRedemptionDetailsModel> getAllRedemptionDetailsArrayList() {
        return allRedemptionDetailsArrayList;
    }

    public void setAllRedemptionDetailsArrayList(ArrayList<UserProfilePointsRedemptionDetailsModel> allRedemptionDetailsArrayList) {
        this.allRedemptionDetailsArrayList = allRedemptionDetailsArrayList;
    }

    public ArrayList<UserProfilePointsRedemptionDetailsModel> getGiftCardRedeemptionArrayList() {
        return giftCardRedeemptionArrayList;
    }

    public void setGiftCardRedeemptionArrayList(ArrayList<UserProfilePointsRedemptionDetailsModel> giftCardRedeemptionArrayList) {
        this.giftCardRedeemptionArrayList = giftCardRedeemptionArrayList;
    }

    public int getOptionValueOfRedeemption() {
        return optionValueOfRedeemption;
    }

    public void setOptionValueOfRedeemption(int optionValueOfRedeemption) {
        this.optionValueOfRedeemption = optionValueOfRedeemption;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setIsProcessing(boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public boolean isShowRedeemptionDialog() {
        return isShowRedeemptionDialog;
    }

    public void setIsShowRedeemptionDialog(boolean isShowRedeemptionDialog) {
        this.isShowRedeemptionDialog = isShowRedeemptionDialog;
    }

    public UserProfileRewardsPointsOverviewModel getPointsOverviewModel() {
        return pointsOverviewModel;
    }

    public void setPointsOverviewModel(UserProfileRewardsPointsOverviewModel pointsOverviewModel) {
        this.pointsOverviewModel = pointsOverviewModel;
    }

    public boolean isFromMyAccount() {
        return isFromMyAccount;
    }

    public void setIsFromMyAccount(boolean fromMyAccount) {
        isFromMyAccount = fromMyAccount;
    }

    public void setCurrentTierStatus(String tierStatus) {
        this.currentTierStatus = tierStatus;
    }

    public String getCurrentTierStatus() {
        return currentTierStatus;
    }

}
