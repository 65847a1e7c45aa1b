/*
 * Orders offers by ascending priority: priorities 2 and 5 give 2 - 5 = -3, so the priority-2 offer
 * sorts first, and equal priorities give 0.
 */
package com.cybeto.sdk.publisher.appoffer;

import java.util.Comparator;

class OfferPriorityComparator implements Comparator<AppOffer> {

    final AppOffersModelImpl model;

    OfferPriorityComparator(AppOffersModelImpl model_) {
        model = model_;
    }

    @Override
    public int compare(AppOffer offOne, AppOffer offTwo) {
        return comparePriority(offOne, offTwo);
    }

    public int comparePriority(AppOffer offOne, AppOffer offTwo) {
        return (offOne.getPriority() - offTwo.getPriority());
    }
}
