/*
 * Holds body data for both sending and reading: user id, token, gender, age, height, weight and
 * the daily step target.
 */
package com.jf.house.mvp.model.entity.makemoney;

/**
 * 身体数据 (提交与读取共用).
 */
public class BodyDataEntity {
    public long uid;
    public String token;
    public int gender;
    public int age;
    public int height;//厘米
    public int weight;//公斤
    public int walk_num;//每日目标步数
}
