/*
 * Holds a sign-up request: user id, token and the sign-up amount.
 */
package com.jf.house.mvp.model.entity.main;

public class ParticiRequestEntity {
    public long uid;
    public String token;
    public double money;//报名金额
}
