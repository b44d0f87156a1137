/*
 * Holds a game end answer: the gold earned this time.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class EndGameResponseEntity {
    public long gold;//本次游戏获得金币
}
