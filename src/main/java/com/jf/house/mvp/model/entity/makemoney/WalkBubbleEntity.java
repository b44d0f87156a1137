/*
 * Holds one coin bubble: its position, bubble id, gold amount and state.
 */
package com.jf.house.mvp.model.entity.makemoney;

/**
 * 走路赚钱的金币气泡.
 */
public class WalkBubbleEntity {
    public int position;
    public int bubble;
    public int gold;
    public int state;
}
