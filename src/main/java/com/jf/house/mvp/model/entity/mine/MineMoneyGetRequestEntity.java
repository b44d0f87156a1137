/*
 * Holds a coin claim request: user id, token, gold, bubble, step count, e_type and task_type.
 */
package com.jf.house.mvp.model.entity.mine;

public class MineMoneyGetRequestEntity {
    public long uid;
    public String token;
    public int gold;
    public int bubble;
    public int step_num;
    public int e_type;
    public int task_type;
}
