package com.belnenia.feature.flight.filter.presenters;

import com.belnenia.feature.flight.filter.model.PriceFilterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The price page: the highest price let through, kept within the trips' price range.
 */
public class PriceFilterPresenter {

    public void onMaxPriceChanged(PriceFilterItem price, int maxPrice) {
        price.setSelectedMaxPrice(Math.max(price.getMinPrice(), Math.min(price.getMaxPrice(), maxPrice)));
        EventBus.getDefault().post(new PriceChangedEvent());
    }

    public static class PriceChangedEvent {
    }
}
