/*
 * Holds a finished task's ad id and image url.
 */
package com.jf.house.mvp.model.entity.main;

public class DoneTaskEntity {
    public String adid;
    public String imgurl;
}
