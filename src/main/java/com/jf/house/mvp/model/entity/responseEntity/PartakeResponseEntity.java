/*
 * Wraps one list of GameInfoEntity items; it stays null when unset.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import java.util.List;

public class PartakeResponseEntity {
    public List<GameInfoEntity> list;
}
