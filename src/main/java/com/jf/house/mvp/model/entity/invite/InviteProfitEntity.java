/*
 * Holds one invite profit row: the amount, the task type and description, and the apprentice's id
 * and name.
 */
package com.jf.house.mvp.model.entity.invite;

public class InviteProfitEntity {
    public String amount;
    public long task_type;
    public String task_desc;
    public long uid_apprentice;
    public String apprentice_mame;
}
