/*
 * Shows a reward result screen: it fetches reward cards into a non-scrolling list, shows the
 * reward amount, and on request offers a task in a dialog. initData creates a WXPresenter,
 * registers this activity for both its callbacks, builds the list and sends the first reward-card
 * request. showRewardCards and showTaskDialog are the presenter's way back into the screen. The
 * dialog's listener decides whether a task opens a web page or the screen simply closes. Every
 * path that leaves the screen through postRefreshAndFinish posts a refresh event first.
 */
package com.jf.house.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.commonlibs.utils.StatusBarUtil;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.WXRewardResponseEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.adapter.main.AHRedPageSuccessAdapter;

import app.ad.task.TaskAdDialog;
import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AHWeChatSuccessActivity extends BaseActivity implements WXPresenter.RewardCallback,
WXPresenter.TaskCallback{

    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.jf_ac_reward_recycle)
    public RecyclerView jfAcRewardRecycle;
    @BindView(R.id.jf_ac_reward_btn)
    public TextView jfAcRewardBtn;
    @BindView(R.id.jf_ac_wx_reward_amount)
    public TextView jfAcWxRewardAmount;
    @BindView(R.id.jf_ac_wx_card_num)
    public TextView jfAcWxCardNum;
    @BindView(R.id.label2)
    public TextView label2;

    /**
     * Created in setupDialog and set to null in onDestroy, so showTaskDialog relies on the
     * activity still being alive.
     */
    public TaskAdDialog dialog;
    public AHRedPageSuccessAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showRewardCards refills it in place and
     * notifies the adapter rather than replacing the reference.
     */
    public List<WXRewardResponseEntity.RweardCard> rewardCards;
    public WXPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);
        // presenter and its callbacks must be in place before setupRecycler, because
        // setupRecycler sends the first requests.
        presenter = new WXPresenter(this);
        presenter.setRewardCallback(this);
        presenter.setTaskCallback(this);
        setupRecycler();

        // showTaskDialog uses this dialog, so a task result must not arrive before initData
        // returns.
        setupDialog();
    }

    public final void setupDialog() {
        dialog = new TaskAdDialog(this);
        dialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onRefresh() {
                // Two events leave this path: the tagged "go_to_mine" event, then the refresh
                // event inside postRefreshAndFinish before the activity finishes.
                EventBus.getDefault().post("go_to_mine","go_to_mine");
                postRefreshAndFinish();
            }

            @Override
            public void onStartTask(XWTaskResponseEntity entity) {
                Intent intent;
                // A source of 0 opens AHH5WebInfoActivity and any other value, for example 1,
                // opens AHH5DuoYouWebInfoActivity; both receive the same url and adid extras.
                if (entity.ad_info.source == 0) {
                    intent = new Intent(AHWeChatSuccessActivity.this, AHH5WebInfoActivity.class);
                } else {
                    intent = new Intent(AHWeChatSuccessActivity.this, AHH5DuoYouWebInfoActivity.class);
                }
                intent.putExtra("url", entity.ad_info.adlink);
                intent.putExtra("adid", entity.ad_info.adid);
                startActivity(intent);
                dialog.dismiss();
                postRefreshAndFinish();
            }

            @Override
            public void onClose() {
                // Closing the dialog asks for the next task and shows it.
                presenter.resetTask();
                presenter.loadTask();
            }
        });
    }

    @Override
    public void showTaskDialog(XWTaskResponseEntity entity) {
        // The entity is bound before show so the dialog never appears with the previous task's
        // content.
        dialog.bindTasks(entity);
        dialog.show();
    }

    @Override
    public void showRewardCards(WXRewardResponseEntity response) {
        // A null or empty card list leaves the previous cards and count text unchanged, while the
        // amount and gift label below still update; with 3 cards the count label ends in (3张).
        if (response.cards!=null && response.cards.size()>0) {
            rewardCards.clear();
            rewardCards.addAll(response.cards);
            adapter.notifyDataSetChanged();
            jfAcWxCardNum.setText("今日可用奖励卡 ("+response.cards.size()+"张)");
        }
        jfAcWxRewardAmount.setText("¥"+response.moeny);
        label2.setText("02. 获得新手礼包奖励【"+response.moeny_cards+"元】");
    }

    /**
     * Left empty because the presenter is constructed directly in initData rather than injected.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_we_chat_success;
    }

    /**
     * Request failures are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onRequestFailed(String url, String code, String error) {
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; the null check also
        // covers a dialog that was never created.
        if (dialog != null) {
            dialog.dismiss();
            dialog=null;
        }
        super.onDestroy();
    }

    /**
     * These two ids must match the clickable views wired in the generated binding; any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.back_iv, R.id.jf_ac_reward_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                postRefreshAndFinish();
                break;
            case R.id.jf_ac_reward_btn:
                // Unlike onClose, this path does not call resetTask before loading.
                presenter.loadTask();
                break;
        }
    }

    public final void postRefreshAndFinish() {
        // Posted before finish so other screens receive the refresh event while this activity is
        // still closing.
        EventBus.getDefault().post("wx_red_page_get","wx_red_page_get");
        finish();
    }

    public final void setupRecycler(){
        rewardCards = new ArrayList<>();
        adapter = new AHRedPageSuccessAdapter(R.layout.item_red_page_success, rewardCards);
        // Turning off vertical scrolling on the layout manager leaves scrolling to the surrounding
        // layout instead of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jfAcRewardRecycle.setLayoutManager(layoutManager);
        jfAcRewardRecycle.setAdapter(adapter);

        // resetTask runs before the first reward request, so task state starts fresh each time the
        // screen is created.
        presenter.resetTask();
        presenter.requestRewardCards();
    }
}
