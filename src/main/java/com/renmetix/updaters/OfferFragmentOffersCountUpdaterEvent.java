/*
 * Plain event object carrying a total offers count and a seen flag. Both fields default to 0 and
 * false until their setters run, and no setter checks its value.
 */
package com.renmetix.updaters;

public class OfferFragmentOffersCountUpdaterEvent {

    private int totalOffersCount;
    private boolean isOffresSeen;

    public int getTotalOffersCount() {
        return totalOffersCount;
    }

    public void setTotalOffersCount(int totalOffersCount) {
        this.totalOffersCount = totalOffersCount;
    }

    public boolean isOffresSeen() {
        return isOffresSeen;
    }

    public void setOffresSeen(boolean offresSeen) {
        isOffresSeen = offresSeen;
    }

}
