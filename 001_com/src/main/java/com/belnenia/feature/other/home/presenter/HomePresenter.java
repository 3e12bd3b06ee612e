package com.belnenia.feature.other.home.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.HomeViewedEvent;
import com.belnenia.common.mediator.promotion.PromotionMediator;
import com.belnenia.common.mediator.userprofile.ProfileSession;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.data.entity.flights.watchmyfare.WatchMyFareItemResponse;
import com.belnenia.data.feature.notification.InboxMessage;
import com.belnenia.di.component.AppComponent;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.watchmyfare.model.WatchFare;
import com.belnenia.feature.other.home.contract.HomeView;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.device.DeviceUtils;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The home screen's logic: the unread-notification badge, the promotion banner, the watched-fare
 * widget of a signed-in user, the rate-app prompt and signing out.
 */
public class HomePresenter {

    /**
     * Results screens the user must have seen before the app asks to be rated, once.
     */
    static final int RESULTS_BEFORE_RATING = 3;
    static final String RESULTS_SEEN_KEY = "rate_app_results_seen";
    static final String RATING_ASKED_KEY = "rate_app_asked";

    private final AppComponent component;
    private final Handler main = new Handler(Looper.getMainLooper());
    private HomeView view;
    private WatchFare watchedFare;

    public HomePresenter(AppComponent component) {
        this.component = component;
    }

    public void attachView(HomeView view) {
        this.view = view;
    }

    public void detachView() {
        if (view != null) {
            view.disposeSubscriptions();
        }
        view = null;
    }

    public void onResume() {
        AnalyticsTracker.track(new HomeViewedEvent());
    }

    /**
     * No promotion is on offer until one arrives (see {@link #showPromotion}): the best-price
     * banner shows instead of the promotion link.
     */
    public void loadPromotionBanner() {
        if (view != null) {
            view.setBannerVisibility(View.VISIBLE, View.GONE);
        }
    }

    public void showPromotion(PromotionMediator.Promotion promotion) {
        if (view == null || promotion == null) {
            return;
        }
        view.setPromotionText(1, promotion.getTitle());
        view.setPromotionLink(promotion.getTitle(), promotion.getUrl());
        view.setBannerVisibility(View.GONE, View.VISIBLE);
    }

    public int getBackgroundImageRes() {
        return R.drawable.home_screen_background;
    }

    /**
     * Counts the inbox messages not read yet and not expired.
     */
    public void refreshNotificationCount() {
        background(() -> {
            long now = System.currentTimeMillis();
            int count = 0;
            for (InboxMessage message : component.getNotificationRepository().fetchMessages()) {
                if (message.isNew() && message.getExpiredOn() > now) {
                    count++;
                }
            }
            return count;
        }, count -> view.setNotificationCount(count == null ? 0 : count));
    }

    /**
     * A signed-in user sees the first fare this device watches, with "view all" when there are
     * more; anyone else sees no widgets.
     */
    public void loadWidgets() {
        if (view == null) {
            return;
        }
        if (!PreferenceManager.getInstance().isUserLoggedIn() || !component.getPortalConfiguration().getCurrentPortal().isWatchMyFareEnabled()) {
            watchedFare = null;
            view.hideWidgets();
            return;
        }
        background(() -> watchedFares(DeviceUtils.getDeviceId(component.getContext())), fares -> {
            if (fares == null || fares.isEmpty()) {
                watchedFare = null;
                view.hideWatchWidget();
                view.hideViewAll();
                return;
            }
            watchedFare = fares.get(0);
            view.showWatchWidget(watchedFare);
            if (fares.size() > 1) {
                view.showViewAll(fares.size());
            } else {
                view.hideViewAll();
            }
        });
    }

    public void onViewAllClicked() {
        if (view != null) {
            view.openWatchMyFareFromPresenter();
        }
    }

    public void onWatchWidgetClicked() {
        if (view != null && watchedFare != null) {
            view.openSearchFromWatch(watchedFare);
        }
    }

    /**
     * Asks once to be rated, after the user has seen enough results.
     */
    public void checkAppRating() {
        int seen;
        try {
            seen = Integer.parseInt(component.getKeyValueStore().getString(RESULTS_SEEN_KEY, "0"));
        } catch (NumberFormatException e) {
            seen = 0;
        }
        if (view != null && seen >= RESULTS_BEFORE_RATING
                && !Boolean.parseBoolean(component.getKeyValueStore().getString(RATING_ASKED_KEY, "false"))) {
            component.getKeyValueStore().putString(RATING_ASKED_KEY, "true");
            view.showRateAppSheet();
        }
    }

    public void signOut() {
        ProfileSession.signOut();
        watchedFare = null;
        if (view != null) {
            view.hideWidgets();
        }
    }

    private List<WatchFare> watchedFares(String deviceId) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<WatchFare> fares = new ArrayList<>();
        for (WatchMyFareItemResponse item : component.watchFareRepository().watchedFares(deviceId)) {
            try {
                fares.add(new WatchFare(item.getRecentsearchid(), item.getOrigincode(), item.getDestinationcode(),
                        day.parse(item.getDeparturedate()),
                        item.getReturndate() == null || item.getReturndate().isEmpty() ? null : day.parse(item.getReturndate()),
                        "OneWay".equals(item.getTriptype()) ? TripType.ONE_WAY : TripType.ROUND_TRIP,
                        item.getOriginalfare(), item.getCurrentfare()));
            } catch (ParseException e) {
                Logger.logException(e);
            }
        }
        return fares;
    }

    /**
     * Runs the work on the app's background executor and hands its result (null when it failed)
     * to the view on the main thread, if the view is still there.
     */
    private <T> void background(Callable<T> work, Consumer<T> done) {
        component.getBackgroundExecutor().execute(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                Logger.logException(e);
                result = null;
            }
            final T finalResult = result;
            main.post(() -> {
                if (view != null) {
                    done.accept(finalResult);
                }
            });
        });
    }
}
