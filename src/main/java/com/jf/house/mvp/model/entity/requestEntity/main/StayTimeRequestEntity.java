/*
 * Holds a stay-time report with one duration field.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class StayTimeRequestEntity {
    public long stay;//停留时长
}
