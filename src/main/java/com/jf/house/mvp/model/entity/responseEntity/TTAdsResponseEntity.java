/*
 * Holds the reward result of an ad view: gold, task id, today's view count and two further
 * counters.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class TTAdsResponseEntity {

        public int gold;//金币数量

        public long task_id;//任务id

        public int video_num;//今日已看

    public int  walk_gold;
    public int toutiao_limit;
}
