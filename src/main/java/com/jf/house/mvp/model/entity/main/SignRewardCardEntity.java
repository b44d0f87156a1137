/*
 * Holds a sign-in reward card: amount, name and description.
 */
package com.jf.house.mvp.model.entity.main;

public class SignRewardCardEntity {
    public double amount;
    public String name;
    public String desc;
}
