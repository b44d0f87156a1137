/*
 * Holds an install report whose user id is a String here, unlike the long ids elsewhere.
 */
package com.jf.house.mvp.model.entity.requestEntity.main;

public class InstallSuccessRequestEntity {
    public String uid;
    public String adid;
    public String pagename;
}
