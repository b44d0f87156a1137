/*
 * Holds two moeny amounts, a tips string and a list of SignRewardCardEntity; the field names keep
 * the moeny spelling.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.main.SignRewardCardEntity;

import java.util.List;

public class SignRewardCardResponseEntity {
    public double moeny;
    public double moeny_cards;
    public String tips;
    public List<SignRewardCardEntity> cards;
}
