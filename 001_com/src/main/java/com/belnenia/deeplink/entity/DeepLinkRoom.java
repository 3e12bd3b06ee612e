package com.belnenia.deeplink.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One room of a hotel link: its adults and its children's ages.
 */
public class DeepLinkRoom implements Serializable {

    private final Integer adultCount;
    private final List<Integer> childAges;

    public DeepLinkRoom(Integer adultCount, List<Integer> childAges) {
        this.adultCount = adultCount;
        this.childAges = childAges;
    }

    public Integer getAdultCount() {
        return adultCount;
    }

    public List<Integer> getChildAges() {
        return childAges;
    }
}
