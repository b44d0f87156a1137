/*
 * Holds the invite reward data: a money string, a numeric moeny_cards value, and a list of reward
 * cards.
 */
package com.jf.house.mvp.model.entity.invite;

import java.util.List;

public class InviteNewRewardEntity {
    public String money;
    public double moeny_cards;
    public List<Cards> cards;

    public static class Cards {
        public String amount;
        public String name;
        public String desc;
    }
}
