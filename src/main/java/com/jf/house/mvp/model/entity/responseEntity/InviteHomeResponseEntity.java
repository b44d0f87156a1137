/*
 * Holds the invite home answer: rule text, scrollbar text, a new-message flag, share text and
 * link, two reward-rule lists, a reward list of users and a statistics list. rule_invite and
 * rule_finish use the same RuleInviteBase shape of level, amount and remark.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

public class InviteHomeResponseEntity {
    public String rule;
    public String scrollbar;
    public boolean is_new_msg;
    public Invite invite;
    public List<RuleInviteBase> rule_invite;
    public List<RuleInviteBase> rule_finish;
    public List<RewardList> reward_list;
    public List<StatList> stat_list;

    public static class Invite {
        public String tips;
        public String url;
    }

    /**
     * One reward rule, shared by the invite and finish lists: level, amount and remark.
     */
    public static class RuleInviteBase {
        public int level;
        public double amount;
        public String remark;
    }

    public static class RewardList {
        public long uid;
        public String avatar;
        public String nickname;
        public String showmoney;
    }

    public static class StatList {
        public double num;
        public String tips;
    }
}
