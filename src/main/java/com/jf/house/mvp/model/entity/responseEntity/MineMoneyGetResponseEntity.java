/*
 * Reports an award's type and sum with a total_balance value.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class MineMoneyGetResponseEntity {
    public int award_type;//1 金币
    public double award_sum;
    public double total_balance;
}
