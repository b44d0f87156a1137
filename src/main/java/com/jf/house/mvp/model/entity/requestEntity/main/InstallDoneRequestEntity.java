/*
 * Holds an install-done report: user id, token, app id and package name.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class InstallDoneRequestEntity {
    public long uid;
    public String token;
    public int app_id;
    public String package_name;
}
