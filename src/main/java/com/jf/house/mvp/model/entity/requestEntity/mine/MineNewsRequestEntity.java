/*
 * Holds a news reading report: user id, token, news url and read time.
 */
package com.jf.house.mvp.model.entity.requestEntity.mine;

public class MineNewsRequestEntity {
    public long uid;
    public String token;
    public String news_url;
    public int read_time;
}
