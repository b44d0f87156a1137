/*
 * Holds an invite reward claim: user id, token, level, task type and apprentice id.
 */
package com.jf.house.mvp.model.entity.requestEntity.invite;

public class InviteRewardRequestEntity {
    public long uid;
    public String token;
    public int level;
    public int task_type;
    public long uid_apprentice;//徒弟id
}
