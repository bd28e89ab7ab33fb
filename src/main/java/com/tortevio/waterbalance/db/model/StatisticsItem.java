/*
 * Immutable row of statistics for one period: its display label, the total amount drunk, and
 * percent, a fraction of the target where 0.75 means three quarters.
 */
package com.tortevio.waterbalance.db.model;

public class StatisticsItem {
    private String formattedDate;
    private int drunkValue;
    private float percent;


    public StatisticsItem(String formattedDate, int drunkValue, float percent) {
        this.formattedDate = formattedDate;
        this.drunkValue = drunkValue;
        this.percent = percent;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public int getDrunkValue() {
        return drunkValue;
    }

    public float getPercent() {
        return percent;
    }
}
