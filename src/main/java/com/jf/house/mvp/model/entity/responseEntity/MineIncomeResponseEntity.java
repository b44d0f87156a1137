/*
 * Carries the income summary: total, today and yesterday as strings, rmb_coin as a double, and a
 * desc string, each read through its own getter.
 */
package com.jf.house.mvp.model.entity.responseEntity;

/**
 * 收益详情.
 */
public class MineIncomeResponseEntity {
    private String total;
    private String today;
    private String yesterday;
    private double rmb_coin;
    private String desc;

    public String getTotal() {
        return total;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public double getRmb_coin() {
        return rmb_coin;
    }

    public String getDesc() {
        return desc;
    }
}
