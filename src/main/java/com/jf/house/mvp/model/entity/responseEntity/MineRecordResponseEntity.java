/*
 * Holds one page of withdrawal records: a money string, last_page and a list of RecordDetail rows.
 * Only RecordDetail implements Serializable, so a single row can travel as a Serializable extra
 * but the outer class cannot.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录.
 */
public class MineRecordResponseEntity {
    public String money;
    public int last_page;
    public List<RecordDetail> list;

    public static class RecordDetail implements Serializable {
        public double amount;
        public String account;
        public String message;
        public String remark;
        public String time;
        public int status;//1 审核中, 3 已到账
    }
}
