/*
 * Shows an invite guide screen whose button opens a share dialog built from two stored strings:
 * the share tips and the share URL. initData sets the title, builds the dialog once through
 * initShareDialog and then wires the button, which logs an analytics event before showing the
 * dialog. The dialog's copy action and its WeChat action both use the same joined text.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.ShareUtil;
import com.jf.house.R;
import com.umeng.analytics.MobclickAgent;

import com.jess.arms.di.component.AppComponent;
import com.jf.commonlibs.utils.DataHelper;
import app.ui.base.BaseActivity;
import app.ad.task.ShareDialog;

/**
 * 类描述：微信邀请注册策略
 */
public class AHInviteWechatMethodActivity extends BaseActivity {
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    public ShareDialog shareDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_activity_invite_wechat_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("邀请攻略");
        initShareDialog();
        tvInvite.setOnClickListener(v -> {
            if (shareDialog != null) {
                MobclickAgent.onEvent(AHInviteWechatMethodActivity.this, "invite_method_invite_now", "邀请攻略");
                shareDialog.show();
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public final void initShareDialog() {
        String tips = DataHelper.getStringSF(this, "invite_share_tips");
        String url = DataHelper.getStringSF(this, "invite_share_url");
        // Tips and URL are joined with no separator; for example tips "Join " and url "u1" give
        // "Join u1". The string is fixed when the dialog is built, so values stored later are only
        // picked up by building it again.
        String shareContent = tips + url;
        shareDialog = new ShareDialog(this);
        shareDialog.setTips(tips);
        shareDialog.setUrl(url);
        shareDialog.setListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onCopyLink() {
                CommonUtil.CopyUrlToClip(AHInviteWechatMethodActivity.this, "ShareUrl", shareContent);
            }

            @Override
            public void onShareWechat() {
                ShareUtil.shareTextToWX(AHInviteWechatMethodActivity.this, shareContent);
            }
        });
    }

}
