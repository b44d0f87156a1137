/*
 * Holds one page of check-in records: a Stat summary plus rows of PunchData whose day, status and
 * show_money are all strings.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

public class PunchMyRecordResponseEntity {
    public int last_page;
    public Stat stat;
    public List<PunchData> rows;

    public static class Stat {
        public double invest;
        public double income;
        public int succeed;
        public String tips;
    }

    public static class PunchData {
        public String day;
        public String status;
        public String show_money;
    }
}
