/*
 * Carries the fields sent with a login request, including the inviting user's id.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class LoginRequestEntity {
    public int origin;
    public String sys_version;
    public long invitation_uid;//邀请用户id
    public String version;
    public String channel;
}
