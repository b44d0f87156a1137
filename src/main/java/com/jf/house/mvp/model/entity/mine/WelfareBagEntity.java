/*
 * Holds a lucky bag: an image url, done/max progress and a claimed flag.
 */
package com.jf.house.mvp.model.entity.mine;

/**
 * 签到福袋.
 */
public class WelfareBagEntity {
    public String img;
    public int max;
    public int done;
    public boolean status;//已领取
}
