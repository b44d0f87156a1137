/*
 * The payload WXPresenter.requestRewardCards passes to showRewardCards: two amounts as strings and
 * a list of RweardCard entries.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

public class WXRewardResponseEntity {
    public String moeny;
    public String moeny_cards;
    public List<RweardCard> cards;

    public static class RweardCard {
        public String amount;
        public String name;
        public String desc;
    }
}
