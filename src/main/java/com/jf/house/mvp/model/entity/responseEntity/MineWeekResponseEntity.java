/*
 * Models the weekly ranking: title and rule text, the current user's own rank and money, the
 * ranked rows of other users, and item_list pairing each title with a reward. All fields are
 * private and read through getters, and nothing in these classes sets them, so absent parts stay
 * null.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

/**
 * 每周赏金排行.
 */
public class MineWeekResponseEntity {
    private String title;
    private String rule;
    private User user;
    private List<RankList> rows;
    private List<RandReWard> item_list;

    public String getTitle() {
        return title;
    }

    public String getRule() {
        return rule;
    }

    public User getUser() {
        return user;
    }

    public List<RankList> getRows() {
        return rows;
    }

    public List<RandReWard> getItem_list() {
        return item_list;
    }

    public static class User {
        /**
         * Kept as a string; parse it before comparing ranks, since as text "10" sorts before "9".
         */
        private String rank;
        private double money;

        public String getRank() {
            return rank;
        }

        public double getMoney() {
            return money;
        }
    }

    public static class RankList {
        private int id;
        private String avatar;
        private String nick_name;
        private double money;
        private double reward_money;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public double getMoney() {
            return money;
        }

        public double getReward_money() {
            return reward_money;
        }
    }

    public static class RandReWard {
        private String title;
        /**
         * A string here but a double in RankList, so convert it before any arithmetic.
         */
        private String reward_money;

        public String getTitle() {
            return title;
        }

        public String getReward_money() {
            return reward_money;
        }
    }
}
