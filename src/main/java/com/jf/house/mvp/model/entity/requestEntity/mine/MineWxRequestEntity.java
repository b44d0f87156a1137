/*
 * Holds a WeChat request: user id, token, WeChat code, amount and type.
 */
package com.jf.house.mvp.model.entity.requestEntity.mine;

public class MineWxRequestEntity {
    public long uid;
    public String token;
    public String wx_code;
    public double money;
    public int type;
}
