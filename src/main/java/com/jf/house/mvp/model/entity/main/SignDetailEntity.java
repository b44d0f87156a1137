/*
 * Holds sign-in and withdrawal task progress: tips, two done/total pairs, video and game
 * done/total counts, and the list of finished tasks.
 */
package com.jf.house.mvp.model.entity.main;

import java.util.List;

/**
 * 签到/提现任务进度.
 */
public class SignDetailEntity {
    public String tips;
    public int total_num;
    public int done_num;
    public int v_total_num;
    public int v_done_num;
    public int video_done;
    public int video_total;
    public int game_done;
    public int game_total;
    public List<DoneTaskEntity> done_list;
}
