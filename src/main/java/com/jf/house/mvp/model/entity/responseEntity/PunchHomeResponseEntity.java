/*
 * Gathers the check-in challenge home state: apply and punch flags for the previous and current
 * period, tips and rule text, the pool money and people count, prior_ok and prior_fail counts, and
 * three lists of avatars, previous-period users and GameInfoEntity ads.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import java.util.List;

/**
 * 打卡挑战首页.
 */
public class PunchHomeResponseEntity {
    public boolean prior_apply;//是否报名了上期
    public boolean prior_punch;//上期是否已打卡
    public boolean current_apply;//是否报名了本期
    public String tips;
    public String rule;
    public double money;//奖池
    public int people;
    public int prior_ok;
    public int prior_fail;
    public List<UsersEntity> users;
    public List<PriorUserEntity> prior_users;
    public List<GameInfoEntity> ads;

    public static class UsersEntity {
        public String avatar;
    }

    public static class PriorUserEntity {
        public String title;
        public String nick_name;
        public String avatar;
        public String remark;
    }
}
