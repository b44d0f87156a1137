/*
 * Holds the game list answer: the games and the scrolling broadcast entries.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.main.RollAdsEntity;
import com.jf.house.mvp.model.entity.makemoney.GameInfoEntity;

import java.util.List;

public class GameListResponseEntity {
    public List<GameInfoEntity> list;
    public List<RollAdsEntity> roll_ads;//滚动播报
}
