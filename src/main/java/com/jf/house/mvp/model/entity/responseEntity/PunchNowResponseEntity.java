/*
 * The same three period flags as PunchHomeResponseEntity, plus a tips string.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class PunchNowResponseEntity {
    public String tips;
    public boolean prior_punch;
    public boolean prior_apply;
    public boolean current_apply;
}
