/*
 * Holds a reward card: group id, amount, name, description and source.
 */
package com.jf.house.mvp.model.entity.main;

/**
 * 奖励卡.
 */
public class RewardCardEntity {
    public int group_id;
    public double amount;
    public String name;
    public String desc;
    public String source;
}
