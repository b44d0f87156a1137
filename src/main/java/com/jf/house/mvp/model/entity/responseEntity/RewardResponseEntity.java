/*
 * Wraps one list of RewardCardEntity; it stays null until filled.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.main.RewardCardEntity;

import java.util.List;

public class RewardResponseEntity {
    public List<RewardCardEntity> list;
}
