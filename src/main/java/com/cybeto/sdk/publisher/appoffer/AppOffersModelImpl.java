/*
 * Keeps its own copy of the given offers and returns a freshly sorted copy on each request, so the
 * stored order never changes.
 */
package com.cybeto.sdk.publisher.appoffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppOffersModelImpl {
    private final List<AppOffer> offers = new ArrayList<AppOffer>();

    public AppOffersModelImpl(List<AppOffer> offers) {
        this.offers.addAll(offers);
    }

    /**
     * Returns the offers ordered by priority, the lowest value first.
     */
    public List<AppOffer> getOrderedAppOffers() {
        // Sorting a new list means callers may change what they get back without touching the
        // model; each call sorts again.
        List<AppOffer> ordered = new ArrayList<AppOffer>(offers);
        Collections.sort(ordered, new OfferPriorityComparator(this));
        return ordered;
    }
}
