/*
 * Holds one scrolling broadcast entry: the ad name only.
 */
package com.jf.house.mvp.model.entity.main;

public class RollAdsEntity {
    public String adname;
}
