/*
 * Holds walking reward state: step_num, reward_num and two gold counts as ints, one
 * WalkRewardRuleEntity rule and a list of WalkBubbleEntity bubbles.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.makemoney.WalkBubbleEntity;
import com.jf.house.mvp.model.entity.makemoney.WalkRewardRuleEntity;

import java.util.List;

/**
 * 走路赚钱.
 */
public class WalkMoneyResponseEntity {
    public int step_num;
    public int reward_num;
    public int walk_gold;
    public int walk_reward_gold;
    public WalkRewardRuleEntity walk_reward_rule;
    public List<WalkBubbleEntity> walk_bubble;
}
