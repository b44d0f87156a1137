/*
 * Holds the login answer: the token, the base user info, the user's task list and version update
 * info.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.mine.MineTaskEntity;

import java.util.List;

public class LoginResponseEntity {
    public String token;
    public LoginInfoEntity base;
    public List<MineTaskEntity> task_list;
    public UpdateInfoEntity version;
}
