/*
 * Collects the settings for presenting one screen: its type, title and subtitle, menu and back
 * button visibility, back icon, a call-to-action, and a request code. It also carries flags for
 * clearing the task or history, clear-top modes, full screen, navigating home and showing
 * currency, plus a website URL, a close button and JavaScript. The constructor fixes the defaults,
 * and each setting then changes only through its own setters; no method combines them.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;

import java.io.Serializable;

public class BaseControllerPropertiesModel implements Serializable {

    /**
     * Fields without a modifier are package-private, so code in this package can change them
     * without going through the setters.
     */
    BaseControllerTypeEnum screenType ;
    String screenTitle ;
    String screenSubTitle ;
    String callToActionLabel;

    /**
     * callToActionVisible and isClearFromActivityHistoryStack are not set in the constructor and
     * start as Java's default false.
     */
    boolean
            isMenuVisible ,
            isBackButtonVisible ,
            callToActionVisible ,
            isClearFromActivityHistoryStack,
            isClearTask ;

    /**
     * backButtonResourceId and menuRecourseId keep Java's default 0 unless set, while
     * compendiumScreenRequestCode starts at -1.
     */
    int backButtonResourceId,
            compendiumScreenRequestCode,
            menuRecourseId;

    public boolean isBackAnimation() {
        return isBackAnimation;
    }

    /**
     * Null until setWebsiteURL is called.
     */
    String websiteURL;
    boolean isBackAnimation;

    public boolean isNoHistory() {
        return mNoHistory;
    }

    private boolean mNoHistory;
    private boolean clearTopAndSingleTop;

    public boolean isClearTop() {
        return isClearTop;
    }

    public void setClearTop(boolean clearTop) {
        isClearTop = clearTop;
    }

    boolean isClearTop;
    boolean isFullScreen;
    boolean isNavigateToHome;
    boolean isShowingCurrency;

    /**
     * The title starts as "" but the subtitle as null, so readers of getScreenSubTitle must handle
     * null; the menu and back button start visible.
     */
    public BaseControllerPropertiesModel() {
        screenType = BaseControllerTypeEnum.DEFAULT ;
        screenTitle = "" ;
        screenSubTitle = null ;
        isMenuVisible = true ;
        isBackButtonVisible = true ;
        compendiumScreenRequestCode = -1 ;
        isClearTask = false;
        // The chained assignment clears both clear-top flags. They stay independent afterwards:
        // setClearTop leaves clearTopAndSingleTop untouched, and the reverse is also true.
        clearTopAndSingleTop = isClearTop = false;
        isBackAnimation = false;
        isFullScreen = false;
        isNavigateToHome = false;
        isShowingCurrency = false;
    }


    public BaseControllerTypeEnum getScreenType() {
        return screenType;
    }

    public void setScreenType(BaseControllerTypeEnum screenType) {
        this.screenType = screenType;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getScreenSubTitle() {
        return screenSubTitle;
    }

    public void setScreenSubTitle(String screenSubTitle) {
        this.screenSubTitle = screenSubTitle;
    }

    /**
     * setMenuVisible and setMenuVisibility both write isMenuVisible, so either one has the same
     * effect.
     */
    public void setMenuVisible(boolean menuVisible) {
        isMenuVisible = menuVisible;
    }

    public boolean isBackButtonVisible() {
        return isBackButtonVisible;
    }

    public void setBackButtonVisible(boolean backButtonVisible) {
        isBackButtonVisible = backButtonVisible;
    }

    public void setBackButtonResourceId(int backButtonResourceId) {
        this.backButtonResourceId = backButtonResourceId;
    }

    public boolean isCallToActionVisible() {
        return callToActionVisible;
    }

    public void setCallToActionVisible(boolean callToActionVisible) {
        this.callToActionVisible = callToActionVisible;
    }

    public String getCallToActionLabel() {
        return callToActionLabel;
    }

    public void setCallToActionLabel(String callToActionLabel) {
        this.callToActionLabel = callToActionLabel;
    }

    public int getCompendiumScreenRequestCode() {
        return compendiumScreenRequestCode;
    }

    public void setCompendiumScreenRequestCode(int compendiumScreenRequestCode) {
        this.compendiumScreenRequestCode = compendiumScreenRequestCode;
    }

    public boolean isClearTask() {
        return isClearTask;
    }

    public void setClearTask(boolean clearTask) {
        isClearTask = clearTask;
    }

    /**
     * Read back through isNoHistory.
     */
    public void setNoHistory(boolean noHistory) {
        this.mNoHistory = noHistory;
    }

    public boolean isClearFromActivityHistoryStack() {
        return isClearFromActivityHistoryStack;
    }

    public void setClearFromActivityHistoryStack(boolean clearFromActivityHistoryStack) {
        isClearFromActivityHistoryStack = clearFromActivityHistoryStack;

    }

    public void setBackAnimation(boolean backAnimation) {
        this.isBackAnimation = backAnimation;
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    public boolean isNavigateToHome() {
        return isNavigateToHome;
    }

    public void setShowingCurrency(boolean showingCurrency) {
        this.isShowingCurrency = showingCurrency;
    }

    public String getWebsiteURL() {
        return websiteURL;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }

    public void setMenuVisibility(boolean menuVisibility) {
        this.isMenuVisible = menuVisibility;
    }

    public void setNavigateToHome(boolean navigateToHome) {
        this.isNavigateToHome = navigateToHome;
    }

    public void setClearTopAndSingleTop(boolean clearTopAndSingleTop) {
        this.clearTopAndSingleTop = clearTopAndSingleTop;
    }

    public boolean isClearTopAndSingleTop() {
        return this.clearTopAndSingleTop;
    }

    /**
     * Both start false in a new model until their setters are called.
     */
    boolean showCloseButton;
    boolean javaScriptEnabled;

    /** A close button in place of back (a page that ends a step, such as the card decline page). */
    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /** Whether the web page shown runs its scripts. */
    public void setJavaScriptEnabled(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }
}
