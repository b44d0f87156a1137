/*
 * Holds one hot game: id, name, link and source code.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class HotGameEntity {
    public String adid;
    public String adname;
    public String adlink;
    public int source;//0 外链网页
}
