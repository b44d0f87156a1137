/*
 * Holds the base request: user id and token only.
 */
package com.jf.house.mvp.model.entity.requestEntity.mine;

public class MineRequestEntity {
    public long uid;
    public String token;
}
