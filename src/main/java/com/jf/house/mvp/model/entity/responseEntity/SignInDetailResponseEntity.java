/*
 * Describes sign-in progress: total and consecutive day counts, a Rank for each of them, the
 * current Period with done and max counts and a calendar of MineCheckInEntity days, and the
 * welfare_bag list.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.mine.MineCheckInEntity;
import com.jf.house.mvp.model.entity.mine.WelfareBagEntity;

import java.util.List;

/**
 * 签到详情.
 */
public class SignInDetailResponseEntity {
    public int total_day;
    public int continual_day;
    public Rank continual_rank;
    public Rank total_rank;
    public Period current_period;
    public List<WelfareBagEntity> welfare_bag;

    public static class Rank {
        public int beyond;//超过用户百分比
        public int trend;//较昨日排名变化
    }

    public static class Period {
        public int done;
        public int max;
        public List<MineCheckInEntity> calendar;
    }
}
