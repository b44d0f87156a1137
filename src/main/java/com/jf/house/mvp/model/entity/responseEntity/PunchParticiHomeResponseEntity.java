/*
 * Carries a total_balance as a double and a tips string.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class PunchParticiHomeResponseEntity {
    public double total_balance;
    public String tips;
}
