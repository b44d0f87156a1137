package com.jf.house.mvp.model.entity.responseEntity;

/**
 * Answer of /v2/xianwan/task_start; callers read nothing from it.
 */
public class BeginTaskResponse {
}
