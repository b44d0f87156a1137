/*
 * Holds a sign-in result: gold, streak days, welfare day and reward, reward card, and the updated
 * calendar days.
 */
package com.jf.house.mvp.model.entity.mine;

import java.util.List;

/**
 * 签到结果.
 */
public class MineCheckInRewardEntity {
    public int gold;
    public int continual;//连续签到天数
    public int weal_day;
    public int weal_reward;
    public int reward_card;
    public List<MineCheckInEntity> calendar;
}
