/*
 * Holds a sign-in request: user id, token and the day number.
 */
package com.jf.house.mvp.model.entity.mine;

public class MineCheckInRequest {
    public long uid;
    public String token;
    public int day;
}
