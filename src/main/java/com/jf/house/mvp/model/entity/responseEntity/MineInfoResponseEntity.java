/*
 * Holds the data for the user's own page: the base profile, the sign-in count and calendar,
 * scratch-card settings with gold weights, and the regular and novice task lists. The nested types
 * are non-static inner classes that describe these sub-objects. All fields are public, and nothing
 * here computes or checks values.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.mine.MineCheckInEntity;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;

import java.io.Serializable;
import java.util.List;

public class MineInfoResponseEntity implements Serializable {

    public MoneyGet money_get;//刮刮乐
    public SigninCalendar signin_calendar;//签到信息
    public List<MineTaskEntity> task_list;//任务列表
    public String h5_agreement;
    public String h5_privacy;
    public int signin_num;//签到天数
    public int walk_target;//步数目标
    public boolean today_signin;//今日是否签到
    public List<NewTaskEntity> task_list_novice;
    /**
     * Reuses LoginInfoEntity, so the profile here has the same fields as the login data.
     */
    public LoginInfoEntity base;//基本信息

    public class SigninCalendar {
        public List<MineCheckInEntity> calendar;//签到日历
        public int max;
        public int done;
        public boolean is_signin;
    }


    public class MoneyGet {
        public boolean has_get;//是否领过刮刮乐
        public List<MoneyWeight> conf;//权重
        public int reset;//重置刮刮乐
    }

    /**
     * One entry of MoneyGet.conf, pairing a gold amount with its weight; nothing here normalizes
     * the weights.
     */
    public class MoneyWeight {
        public int gold;//获取金币
        public double weight;//权重
    }

    public class NewTaskEntity {
        public int award_type;//奖励类型
        public int task_type;//任务类型
        public String rewards;//奖励信息
        public String desc;//任务描述
        public String name;//任务名称
        public String icon;//任务图标
        public String btn_name;//任务按钮信息
        public int group_id;
        public String group_name;
        public int state;//任务状态
        public double award_sum;//激励值
    }
}
