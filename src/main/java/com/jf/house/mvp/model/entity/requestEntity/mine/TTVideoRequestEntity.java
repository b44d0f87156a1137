/*
 * Holds a video reward report: user id, token, news url and gold, source, code id, bubble and task
 * id.
 */
package com.jf.house.mvp.model.entity.requestEntity.mine;

public class TTVideoRequestEntity {
    public long uid;
    public String token;
    public String news_url;
    public int news_gold;
    public String source;
    public String code_id;
    public int bubble;
    public long task_id;
}
