/*
 * Shows the About screen: a title, a fixed version label and the app logo with rounded corners.
 * Two rows each open AHH5WebInfoActivity with a "url" extra taken from shared preferences. The
 * privacy row uses the "user_h5_privacy" key and the agreement row uses "user_h5_agreement".
 */
package com.jf.house.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jf.house.R;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import app.ui.base.BaseActivity;

import com.jf.commonlibs.utils.DataHelper;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AHAboutActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_app_code)
    public TextView tvAppCode;
    @BindView(R.id.all_server)
    public AutoRelativeLayout allServer;
    @BindView(R.id.all_private)
    public AutoRelativeLayout allPrivate;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("关于我们");
        tvAppCode.setText("v2.1.6");
        // Glide loads the mipmap logo and applies a RoundedCorners(8) transform, which rounds the
        // bitmap's corners with an 8-pixel radius, before putting it into ivLogo.
        Glide.with(this).load(R.mipmap.jf_app_logo).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(ivLogo);
    }

    @OnClick({R.id.all_private,R.id.all_server})
    public void onClick(View view){
        // The intent is built before the id is known. The default branch returns without starting
        // anything, so an id outside the two rows launches nothing.
        Intent intent = new Intent(this,AHH5WebInfoActivity.class);
        switch (view.getId()){
            case R.id.all_private:
                intent.putExtra("url", DataHelper.getStringSF(this, "user_h5_privacy"));
                break;
            case R.id.all_server:
                intent.putExtra("url", DataHelper.getStringSF(this, "user_h5_agreement"));
                break;
            default:
                return;
        }
        // Only reached after one of the two cases has put the "url" extra.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, because ButterKnife looks up ids in the activity's
        // window. The layout must already be in place there for the required views to be found.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
