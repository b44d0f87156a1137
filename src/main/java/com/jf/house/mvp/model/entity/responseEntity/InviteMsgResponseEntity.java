/*
 * Holds invite messages: each Msg has content and a time string.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

public class InviteMsgResponseEntity {
    public List<Msg> list;

    public static class Msg {
        public String content;
        public String time;
    }
}
