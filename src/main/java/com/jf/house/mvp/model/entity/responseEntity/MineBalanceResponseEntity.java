/*
 * Holds a balance history in days: the outer list has one MineBalanceDay per date with that day's
 * total, and each day's row lists MineBalanceItem entries with amount, source and time. Nothing
 * here sets a field, so with no data the lists stay null and the numbers 0.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

/**
 * 余额明细 (按天分组).
 */
public class MineBalanceResponseEntity {
    private List<MineBalanceDay> list;
    private int last_page;

    public List<MineBalanceDay> getList() {
        return list;
    }

    public int getLast_page() {
        return last_page;
    }

    public static class MineBalanceDay {
        private String date;
        private double total;
        private List<MineBalanceItem> row;

        public String getDate() {
            return date;
        }

        public double getTotal() {
            return total;
        }

        public List<MineBalanceItem> getRow() {
            return row;
        }
    }

    public static class MineBalanceItem {
        /**
         * Public, unlike the other item fields, which are private and read through getters.
         */
        public int money_type;//1 元, 其它 金币
        private double money;
        private String source;
        private String time;

        public double getMoney() {
            return money;
        }

        public String getSource() {
            return source;
        }

        public String getTime() {
            return time;
        }
    }
}
