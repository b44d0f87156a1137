/*
 * Holds only a nick_name string, read through its getter.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class MineWXResponseEntity {
    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }
}
