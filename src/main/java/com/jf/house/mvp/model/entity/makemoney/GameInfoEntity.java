/*
 * Holds one trial game: id, name, link, image, money texts, a description and its first line, a
 * source code, and a list of Profit entries. Fields are read-only through getters, with no
 * setters, so the values must be filled from outside the class's code. getProfit returns the
 * stored list itself.
 */
package com.jf.house.mvp.model.entity.makemoney;

import java.util.List;

/**
 * 试玩游戏.
 */
public class GameInfoEntity {
    private String adid;
    private String adname;
    private String adlink;
    private String imgurl;
    private String showmoney;
    private String first_des;
    private String done_money;
    private int source;//0 外链网页
    private List<Profit> profit;

    public String getAdid() {
        return adid;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public String getFirst_des() {
        return first_des;
    }

    public String getDone_money() {
        return done_money;
    }

    public int getSource() {
        return source;
    }

    public List<Profit> getProfit() {
        return profit;
    }

    /**
     * One profit entry of a game: a title and a description.
     */
    public static class Profit {
        public String title;
        public String desc;
    }
}
