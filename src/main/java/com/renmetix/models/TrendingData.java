/*
 * Holds three lists of trending products. With no annotations, Gson matches JSON keys to these
 * exact field names.
 */
package com.renmetix.models;

import java.util.List;

public class TrendingData {

    List<TrendingProduct> trendingWhey;
    /**
     * The key is the all-lowercase "trendingmass", unlike the other two fields.
     */
    List<TrendingProduct> trendingmass;
    List<TrendingProduct> trendingPreWorkouts;

    public List<TrendingProduct> getTrendingWhey() {
        return trendingWhey;
    }

    public void setTrendingWhey(List<TrendingProduct> trendingWhey) {
        this.trendingWhey = trendingWhey;
    }

    public List<TrendingProduct> getTrendingmass() {
        return trendingmass;
    }

    public void setTrendingmass(List<TrendingProduct> trendingmass) {
        this.trendingmass = trendingmass;
    }

    public List<TrendingProduct> getTrendingPreWorkouts() {
        return trendingPreWorkouts;
    }

    public void setTrendingPreWorkouts(List<TrendingProduct> trendingPreWorkouts) {
        this.trendingPreWorkouts = trendingPreWorkouts;
    }
}
