/*
 * Offer type with an icon size choice and a priority that AppOffersModelImpl sorts by.
 */
package com.cybeto.sdk.publisher.appoffer;

public interface AppOffer {

    enum IconUrlSize {
        SMALL, LARGE
    }

    int getPriority();
}
