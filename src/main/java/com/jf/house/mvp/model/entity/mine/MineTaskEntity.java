/*
 * Holds one task: type, icon, name, description, button text, award amount and kind, a state, and
 * a done/max progress pair. It has getters only and is Serializable, so a task can be passed whole
 * through an Intent or Bundle. progress_done and progress_max fit
 * TaskProgressBar.setProgressParams, which clamps them.
 */
package com.jf.house.mvp.model.entity.mine;

import java.io.Serializable;

/**
 * 任务.
 */
public class MineTaskEntity implements Serializable {
    private int task_type;
    private String icon;
    private String name;
    private String desc;
    private String btn_name;
    private double award_sum;
    private int award_type;//1 金币
    private int state;//0 未完成, 1 待领取, 2 已完成
    private int progress_max;
    private int progress_done;

    public int getTask_type() {
        return task_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public double getAward_sum() {
        return award_sum;
    }

    public int getAward_type() {
        return award_type;
    }

    public int getState() {
        return state;
    }

    public int getProgress_max() {
        return progress_max;
    }

    public int getProgress_done() {
        return progress_done;
    }
}
