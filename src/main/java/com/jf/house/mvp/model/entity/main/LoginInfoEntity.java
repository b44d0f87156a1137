/*
 * Serializable holder for the logged-in user's profile, account state, earnings and binding
 * counts, with public fields and no logic of its own.
 */
package com.jf.house.mvp.model.entity.main;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginInfoEntity implements Serializable {
    /**
     * Keeping this value fixed lets serialized copies still deserialize after compatible field
     * changes; changing it makes older copies fail to load.
     */
    public static final long serialVersionUID = 6982353811154578146L;

        //用户id
        public long uid;

        //手机号
        public String phone;

        //昵称
        public String nick_name;

        //头像
        public String avatar;

        //状态
        public long state;

        //状态描述
        public String state_desc;

        //小号收益
        public double today_money;

        //可提现
        public double total_balance;

        //总收益
        public double total_income;

        public int is_task_new;//是否有新做过的任务未查看
        public int join_num;//已绑定集分宝
        public int card_num;//已绑定银行卡
    public boolean is_weixin;
    public int video_num;
}
