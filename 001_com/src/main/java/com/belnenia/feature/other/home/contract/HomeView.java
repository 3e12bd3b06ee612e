package com.belnenia.feature.other.home.contract;

import com.belnenia.feature.flight.watchmyfare.model.WatchFare;

/**
 * The home screen as its presenter drives it: the notification badge, the banners, the widgets
 * below the tiles and the rate-app prompt.
 */
public interface HomeView {

    void setNotificationCount(int count);

    /**
     * Visibility constants for the best-price banner and the promotion link.
     */
    void setBannerVisibility(int firstVisibility, int firstForSecondVisibility);

    void setPromotionText(int index, String text);

    void setPromotionLink(String title, String url);

    void hideWidgets();

    void hideWatchWidget();

    void showWatchWidget(WatchFare watchFare);

    void showViewAll(int notificationCard);

    void hideViewAll();

    void openWatchMyFareFromPresenter();

    void openSearchFromWatch(WatchFare myWatchFare);

    void showRateAppSheet();

    void showRateFeedbackSnackbar();

    /**
     * Cancels the requests the screen started.
     */
    void disposeSubscriptions();
}
