/*
 * Holds one walking reward rule: a gold amount and its step count.
 */
package com.jf.house.mvp.model.entity.makemoney;

public class WalkRewardRuleEntity {
    public int gold;
    public int step_num;
}
