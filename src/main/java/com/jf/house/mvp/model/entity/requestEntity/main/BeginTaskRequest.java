/*
 * Holds a task start request: user id, token and ad id.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class BeginTaskRequest {
    public long uid;
    public String token;
    public String adid;
}
