package com.jf.house.mvp.model.entity.responseEntity;

public class InviteRewardResponseEntity {
    public int apprentice_state;
    public int receive_state;
    public String apprentice_moeny;
    public int parentPositon;//本地: 徒弟在列表中的位置
    public int childPosition;//本地: 任务在徒弟任务中的位置
    public int type;//本地: 1 徒弟奖励
}
