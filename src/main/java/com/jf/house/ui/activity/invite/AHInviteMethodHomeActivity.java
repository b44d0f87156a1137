/*
 * Entry page listing three invite methods. A tap on any of the three rows is routed by the binding
 * class to onViewClick, which maps the row's id to the matching invite activity and starts it.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.house.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 邀请好友方式首页
 */
public class AHInviteMethodHomeActivity extends BaseActivity {

  @BindView(R.id.alInviteFriend)
  public AutoRelativeLayout alInviteFriend;
  @BindView(R.id.alInviteWechat)
  public AutoRelativeLayout alInviteWechat;
  @BindView(R.id.alInviteTieba)
  public AutoRelativeLayout alInviteTieba;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.ah_activity_invite_method_home;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleView.setText("");
  }

  /**
   * targetActivity stays null only on the default path, and that path returns early, so
   * startActivity is never reached with a null class. Any id other than the three listed is
   * ignored.
   */
  @OnClick({R.id.alInviteFriend, R.id.alInviteTieba, R.id.alInviteWechat})
  public void onViewClick(View view) {
    Class<?> targetActivity = null;
    switch (view.getId()) {
      case R.id.alInviteFriend:
        //邀请好友
        targetActivity = AHInviteFriendMethodActivity.class;
        break;
      case R.id.alInviteTieba:
        //贴吧邀请
        targetActivity = AHInviteTiebaMethodActivity.class;
        break;
      case R.id.alInviteWechat:
        //微信邀请
        targetActivity = AHInviteWechatMethodActivity.class;
        break;
      default:
        return;
    }

    ArmsUtils.startActivity(targetActivity);
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }
}
