/*
 * Holds profit details: a money total and a list of days, each with a date, a day total and that
 * day's rows.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.invite.InviteProfitEntity;

import java.util.List;

public class InviteProfitDetailResponseEntity {
    public String money_total;
    public List<ProfitDataDetail> list;

    public static class ProfitDataDetail {
        public String date;
        public String total;
        public List<InviteProfitEntity> row;
    }
}
