/*
 * Holds one sign-in day: its index, day and money texts, an activation flag and a three-valued
 * state.
 */
package com.jf.house.mvp.model.entity.main;

public class SignInInfoEntity {
    public int day_index;
    public String day_txt;
    public String money_txt;
    public int is_open;//1 已激活
    public int state;//0 可领, 1 已领, 2 待补
}
