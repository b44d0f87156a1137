/*
 * A screen that tracks progress toward a small cash withdrawal reward and feeds the user ad tasks
 * to complete it. MainPresenter loads the progress in initData and again in every onResume, and
 * renderSignDetail draws it as a count, a row of slot views and a claim button.
 * WXPresenter.loadTask fetches an ad task, and the result lands in showTaskDialog. There the
 * AWAITING_TASK flag routes it either to the TaskAdDialog, when a user click asked for a task, or
 * to the inline game card. When done_num reaches total_num the button claims the reward, and
 * showSpeedyRewardState opens the success dialog.
 */
package com.jf.house.ui.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.ui.base.BaseActivity;
import app.ad.task.TaskAdDialog;
import com.jess.arms.di.component.AppComponent;
import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonlibs.utils.NotNull;
import com.jf.commonlibs.widgets.BottomDialog;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.LoginInfoEntity;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.main.SignDetailEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignInResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.SignRewardCardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.main.MainPresenter;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.mine.AHDrawMoneyActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements both presenter view interfaces so that each presenter delivers its results back to
 * this activity through these callbacks.
 */
public class AHMainWithdrawActivity extends BaseActivity implements MainPresenter.MainView, WXPresenter.WXView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_other)
    public TextView tvOther;

    @BindView(R.id.tv_task_count)
    public TextView tvTaskCount;

    //悬赏状态栏
    @BindView(R.id.iv_m_1)
    public ImageView ivM1;
    @BindView(R.id.iv_m_2)
    public ImageView ivM2;
    @BindView(R.id.iv_m_3)
    public ImageView ivM3;

    /**
     * The vM and vL views are slot markers and the lines between them. renderSignDetail recolours
     * them through name lookups built from id strings, not through these fields.
     */
    @BindView(R.id.v_m_1)
    public View vM1;
    @BindView(R.id.v_l_1)
    public View vL1;
    @BindView(R.id.v_m_2)
    public View vM2;
    @BindView(R.id.v_l_2)
    public View vL2;
    @BindView(R.id.v_m_3)
    public View vM3;


    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.tv_3)
    public TextView tv3;

    @BindView(R.id.iv_m_4)
    public ImageView ivM4;
    @BindView(R.id.iv_m_5)
    public ImageView ivM5;
    @BindView(R.id.v_m_4)
    public View vM4;


    /**
     * The by-name loop in renderSignDetail looks up ids of the form v_l_N, so this view, with its
     * v_ml_ id, is never reached by that loop.
     */
    @BindView(R.id.v_ml_4)
    public View vML4;

    @BindView(R.id.v_m_5)
    public View vM5;
    @BindView(R.id.tv_4)
    public TextView tv4;
    @BindView(R.id.tv_5)
    public TextView tv5;

    @BindView(R.id.tv_get_cash_bt)
    public TextView tvGetCashBt;


    //game
    @BindView(R.id.iv_game_icon)
    public ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    public TextView tvGameName;
    @BindView(R.id.tv_game_desc)
    public TextView tvGameDesc;
    @BindView(R.id.tv_game_play)
    public TextView tvGamePlay;
    @BindView(R.id.tv_game_change)
    public TextView tvGameChange;


    @BindView(R.id.tv_rule)
    public TextView tvRule;

    // true while a requested task should be shown in the task dialog instead of the game card
    public boolean AWAITING_TASK = false;


    public MainPresenter mainPresenter;
    public WXPresenter wxPresenter;

    public TaskAdDialog taskDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both presenters are built and given this view before any load starts, because their
        // results come back only through the view callbacks.
        mainPresenter = new MainPresenter(this);
        wxPresenter = new WXPresenter(this);
        wxPresenter.setView(this);
        mainPresenter.setMainView(this);

        mainPresenter.loadMainSpeedyTask();

        // AWAITING_TASK is still false here, so the first task result goes to the inline game
        // card. For that reason the dialog does not have to exist yet when setupTaskDialog runs on
        // the next line.
        wxPresenter.loadTask();
        setupTaskDialog();
    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }


    @Override
    public void showGold(long gold) {

    }

    /**
     * Progress delivered by MainPresenter is drawn here. Any other MainView callback left empty
     * has no effect on this screen.
     */
    @Override
    public void showSignDetail(SignDetailEntity signDetailEntity) {
        renderSignDetail(signDetailEntity);

    }

    @Override
    public void showSignIn(SignInResponseEntity signInResponseEntity) {

    }

    @Override
    public void showSignTask(SignDetailEntity signDetailEntity) {

    }

    @Override
    public void showSignReward(SignRewardCardResponseEntity signRewardCardResponseEntity) {

    }

    /**
     * Routes a loaded task by the flag. A click that requested a task fills and shows the dialog.
     * Otherwise the presenter's loading state is stopped and the task is shown on the game card.
     */
    @Override
    public void showTaskDialog(XWTaskResponseEntity responseEntity) {
        if (AWAITING_TASK) {
            taskDialog.bindTasks(responseEntity);
            taskDialog.show();
        } else {
            wxPresenter.stopLoading();
            bindGameAd(responseEntity);
        }
    }

    @Override
    public void showRewardCards(List<RewardCardEntity> rewardCardEntities) {

    }

    /**
     * state reports whether the claim succeeded. Success records an analytics event and opens the
     * full-screen success dialog, while failure only shows a toast.
     */
    @Override
    public void showSpeedyRewardState(boolean state) {//true 1元提现任务完成 false没有完成
        if (state) {
            MobclickAgent.onEvent(this, "withdraw_get_cash_success", "一元提现_成功提现弹窗");
            showSuccessDialog();
        } else {
            ArmsUtils.makeText(this, "");

        }
    }


    /**
     * Every call reattaches all listeners, replacing those from earlier calls. Everything runs
     * inside one try block, so an exception such as a null entity or a failed cast is printed and
     * the rest of the rendering is skipped.
     */
    public final void renderSignDetail(SignDetailEntity signDetailEntity) {
        try {

            if (ivBack != null)
                ivBack.setOnClickListener(v -> {
                    finish();
                });
            if (tvOther != null)
                tvOther.setOnClickListener(v -> {
                    showDrawMoneyDialog();
                });


            // The count is shown as done/total, for example "2/5".
            tvTaskCount.setText(signDetailEntity.done_num + "/" + signDetailEntity.total_num);
            // While tasks remain, the button requests a task for the dialog; once done_num is at
            // least total_num, it claims the reward instead.
            if (signDetailEntity.done_num < signDetailEntity.total_num) {
                tvGetCashBt.setText("");
                tvGetCashBt.setOnClickListener(v -> {
                    AWAITING_TASK = true;
                    wxPresenter.loadTask();
                });
            } else {
                tvGetCashBt.setText("");
                tvGetCashBt.setOnClickListener(v -> {
                    MobclickAgent.onEvent(this, "withdraw_get_cash", "一元提现_提现一元按钮");
                    mainPresenter.claimSpeedyRewardState();


                });

            }
            // Done slots are filled from slot 1 upward, one per entry in done_list. The index j is
            // 1-based to match the ids iv_m_1, tv_1 and so on.
            for (int i = 0; i < signDetailEntity.done_list.size(); i++) {
                int j = i + 1;
                // Views are found by composing id names at runtime, so renaming an id in the
                // layout breaks these lookups without any compile error.
                ImageView ivM = (ImageView) ArmsUtils.findViewByName(this, this, "iv_m_" + j);
                View vM = ArmsUtils.findViewByName(this, this, "v_m_" + j);
                View vL = ArmsUtils.findViewByName(this, this, "v_l_" + j);
                TextView tv = (TextView) ArmsUtils.findViewByName(this, this, "tv_" + j);
                Glide.with(this).load(signDetailEntity.done_list.get(i).imgurl).into(ivM);
                vM.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_main_sxz_vm2));
                // Among the bound fields only v_l_1 and v_l_2 exist, so a later slot may have no
                // such view, and the null check skips it.
                if (vL != null)
                    vL.setBackgroundColor(ContextCompat.getColor(this, R.color.gold_text_yellow_color));
                tv.setText("");
            }
            // the remaining slots are counted from the last one backwards
            for (int i = 0; i < (signDetailEntity.total_num - signDetailEntity.done_num); i++) {
                // Pending slots are counted down from slot 5. With total 5 and done 2, i runs 0 to
                // 2 and wires iv_m_5, iv_m_4 and iv_m_3, so they meet the filled slots 1 and 2
                // with no overlap.
                ImageView ivM = (ImageView) ArmsUtils.findViewByName(this, this, "iv_m_" + (5 - i));
                if (NotNull.isNotNull(ivM))
                    ivM.setOnClickListener(v -> {
                        AWAITING_TASK = true;
                        wxPresenter.loadTask();
                    });
            }
            // With null tips the rule text falls back to a fixed string.
            tvRule.setText(NotNull.isNotNull(signDetailEntity.tips) ? signDetailEntity.tips : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onRequestFailed(String apiName, String requestCode, String errorMsg) {

    }

    //activity on resume
    @Override
    public void onResume() {
        super.onResume();
        // Progress is re-fetched each time the screen returns to the foreground, for example after
        // a task page started from here is closed.
        mainPresenter.loadMainSpeedyTask();
    }

    /**
     * The dialog is shown first, and its content is then sized to the full display width and
     * height. Its OK button dismisses the dialog and also finishes this activity.
     */
    public final void showSuccessDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_coin_task);
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_sign_draw_success, null);
        TextView tvOk = view.findViewById(R.id.tv_dialog_draw_ok);
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The bottom sheet's confirm button opens AHDrawMoneyActivity with the balance and income
     * taken from the login info cached under "login_user_info". That path depends on the stored
     * value being a LoginInfoEntity.
     */
    public final void showDrawMoneyDialog() {
        BottomDialog bottomDialog = new BottomDialog(this, R.style.dialog_bottom_full);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_draw_cash_speedy, null);
        view.findViewById(R.id.tv_record).setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            Intent intent = new Intent(this, AHDrawMoneyActivity.class);
            LoginInfoEntity loginInfoEntity = (LoginInfoEntity) DataHelper.getDeviceData(this, "login_user_info");
            intent.putExtra("account_balance", loginInfoEntity.total_balance);
            intent.putExtra("account_income", loginInfoEntity.total_income);
            ArmsUtils.startActivity(intent);
            bottomDialog.dismiss();
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();


    }

    /**
     * Returns without binding when the name or description view is absent. The listeners capture
     * this particular entity, so they act on the task currently shown until the next bind.
     */
    public final void bindGameAd(XWTaskResponseEntity taskResponseEntity) {
        if (null == tvGameName || null == tvGameDesc)
            return;
        tvGameName.setText(taskResponseEntity.ad_info.adname);
        tvGameDesc.setText(taskResponseEntity.ad_info.intro);
        Glide.with(this).load(taskResponseEntity.ad_info.imgurl).into(ivGameIcon);
        tvGamePlay.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "withdraw_play_game", "一元提现_立即试玩");
            Intent intent = null;
            // An ad_info.source of 0 opens AHH5WebInfoActivity, and any other value opens
            // AHH5DuoYouWebInfoActivity. In both cases the ad link and id are passed as extras.
            if (taskResponseEntity.ad_info.source == 0) {
                intent = new Intent(this, AHH5WebInfoActivity.class);
            } else {
                intent = new Intent(this, AHH5DuoYouWebInfoActivity.class);
            }
            intent.putExtra("url", taskResponseEntity.ad_info.adlink);
            intent.putExtra("adid", taskResponseEntity.ad_info.adid);
            ArmsUtils.startActivity(intent);
        });
        // Resets the presenter's task, then clears the flag before reloading, so the next result
        // replaces the game card rather than opening the dialog.
        tvGameChange.setOnClickListener(v -> {
            wxPresenter.resetTask();
            AWAITING_TASK = false;
            wxPresenter.loadTask();
        });
    }

    /**
     * Closing the dialog posts a "go_to_mine" event before finishing. Starting a task uses the
     * same source-based routing as the game card. Refresh reloads while the flag is still true, so
     * the new task rebinds the dialog.
     */
    public final void setupTaskDialog() {
        taskDialog = new TaskAdDialog(this);
        taskDialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                EventBus.getDefault().post("go_to_mine", "go_to_mine");
                finish();
            }

            @Override
            public void onStartTask(XWTaskResponseEntity taskResponseEntity) {
                Intent intent = null;
                if (taskResponseEntity.ad_info.source == 0) {
                    intent = new Intent(AHMainWithdrawActivity.this, AHH5WebInfoActivity.class);
                } else {
                    intent = new Intent(AHMainWithdrawActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", taskResponseEntity.ad_info.adlink);
                intent.putExtra("adid", taskResponseEntity.ad_info.adid);
                ArmsUtils.startActivity(intent);
                taskDialog.dismiss();
            }

            @Override
            public void onRefresh() {
                wxPresenter.resetTask();
                wxPresenter.loadTask();
            }
        });
    }
}
