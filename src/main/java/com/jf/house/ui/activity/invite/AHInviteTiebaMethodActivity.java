/*
 * Shows the Tieba invite page from ah_invite_tieba_activity; its button opens a share dialog
 * offering copy-link and WeChat sharing of a stored invitation text. initData builds the dialog
 * first through initShareDialog, then installs the button listener that logs an analytics event
 * and shows the dialog.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.ShareUtil;
import com.jf.house.R;
import com.umeng.analytics.MobclickAgent;

import app.ui.base.BaseActivity;
import app.ad.task.ShareDialog;
import com.jess.arms.di.component.AppComponent;
import com.jf.commonlibs.utils.DataHelper;

/**
 * 邀请方式(贴吧)页面
 */
public class AHInviteTiebaMethodActivity extends BaseActivity {

  @BindView(R.id.tvInvite)
  public TextView tvInvite;

  public ShareDialog shareDialog;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.ah_invite_tieba_activity;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleView.setText("");
    initShareDialog();
    // Each tap records the invite_method_invite_now event before showing the dialog.
    tvInvite.setOnClickListener(v -> {
      if (shareDialog != null) {
        MobclickAgent.onEvent(this, "invite_method_invite_now", "");
        shareDialog.show();
      }
    });
  }

  /**
   * Reads the tip text and URL from stored preferences under fixed keys and joins them with no
   * separator; for example, tip T and URL U give TU. Both share actions use this joined text,
   * while the dialog gets tip and URL separately. The values are read once, so later changes to
   * them are not seen by this dialog.
   */
  public final void initShareDialog() {
    String shareTips = DataHelper.getStringSF(this, "invite_share_tips");
    String shareUrl = DataHelper.getStringSF(this, "invite_share_url");
    String shareText = shareTips + shareUrl;
    shareDialog = new ShareDialog(this);
    shareDialog.setTitle(shareTips);
    shareDialog.setUrl(shareUrl);
    shareDialog.setListener(new ShareDialog.ShareDialogListener() {
      @Override
      public void onCopyLink() {
        //复制链接
        CommonUtil.CopyUrlToClip(AHInviteTiebaMethodActivity.this, "ShareUrl", shareText);
      }

      @Override
      public void onShareWechat() {
        //微信好友
        ShareUtil.shareTextToWX(AHInviteTiebaMethodActivity.this, shareText);
      }
    });
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }


}
