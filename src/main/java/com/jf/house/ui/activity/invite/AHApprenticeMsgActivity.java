/*
 * Shows the apprentice message list. initData creates an InvitePresenter, registers this screen as
 * its message callback and starts the load. The presenter then reports back through onMsgLoaded or
 * onMsgError. A result list that passes NotNull.isNotNull fills the list view; any other result
 * shows the empty-tip layout instead.
 */
package com.jf.house.ui.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.InviteMsgResponseEntity;
import com.jf.house.mvp.presenter.inivte.InvitePresenter;
import com.jf.house.ui.adapter.invite.AHApprenticeMsgListAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AHApprenticeMsgActivity extends BaseActivity implements InvitePresenter.MsgCallback {
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    @BindView(R.id.lv_content)
    public ListView lvContent;
    @BindView(R.id.all_empty_tip)
    public AutoLinearLayout allEmptyTip;
    public InvitePresenter presenter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_apprentice_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("");
        presenter = new InvitePresenter(this);
        // The callback is registered before the load starts, so it is already in place when the
        // presenter reports a result or an error.
        presenter.setMsgView(this);
        presenter.loadApprenticeMessages();

        // The single button only closes this screen.
        tvBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void onMsgLoaded(InviteMsgResponseEntity data) {
        // The two branches swap the same pair of views, so after a callback only one of the list
        // and the empty tip is visible.
        if (NotNull.isNotNull(data.list)) {
            lvContent.setAdapter(new AHApprenticeMsgListAdapter(this, data.list));
            allEmptyTip.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
        } else {
            lvContent.setVisibility(View.GONE);
            allEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMsgError(String type, String code, String msg) {
        // The toast shows the code followed by the message; the type argument is not part of the
        // text.
        ArmsUtils.makeText(this, code + "" + msg + "");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
