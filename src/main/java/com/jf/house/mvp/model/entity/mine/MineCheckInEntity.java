/*
 * Holds one calendar day: gold, description, checked flag and lucky-bag flag; it is Serializable
 * so it can go into a Bundle.
 */
package com.jf.house.mvp.model.entity.mine;

import java.io.Serializable;

/**
 * 签到日历中的一天.
 */
public class MineCheckInEntity implements Serializable {
    public int gold;
    public String describe;
    public boolean checked;//已签
    public boolean bag;//福袋日
}
