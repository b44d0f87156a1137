/*
 * Shows the reward cards of one group and lets cards of group 1 start an ad task. The constructor
 * filters the caller's cards to that group, attaches this adapter as the WXPresenter's view, and
 * builds one TaskAdDialog shared by every row. A use-button click asks the presenter for a task,
 * and showTaskDialog then fills and shows the dialog. The dialog's listener opens a web activity
 * for the task, reloads tasks, or finishes the hosting activity.
 */
package com.jf.house.ui.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ad.task.TaskAdDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.StringUtils;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.main.RewardCardEntity;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.mvp.presenter.mine.WXPresenter;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHMainRewardCardActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AHMainRewardCardListAdapter extends BaseAdapter implements WXPresenter.WXView {
    public Context context;
    public List<RewardCardEntity> cards;
    /**
     * The rows actually shown. loadCards rebuilds this list from cards, so later edits to cards
     * appear only after loadCards runs again.
     */
    public List<RewardCardEntity> filteredCards;
    /**
     * Picks which cards are shown and the button state of every row: 1 is usable, 2 is used, and
     * any other value is expired.
     */
    public int groupId = 0;
    public WXPresenter presenter;
    public TaskAdDialog dialog;

    /**
     * context must be an AHMainRewardCardActivity, because onClose casts it to that type. Another
     * Context type throws ClassCastException when the dialog closes.
     */
    public AHMainRewardCardListAdapter(Context context, int groupId, List<RewardCardEntity> cards) {
        this.context = context;
        this.groupId = groupId;
        this.cards = cards;

        // The view must be attached before any request, or showTaskDialog has nobody to report to.
        presenter = new WXPresenter(context);
        presenter.setView(this);
        // loadCards iterates cards, so a null list throws here.
        loadCards();
        setupDialog();
    }

    public final void setupDialog() {
        // One dialog per adapter, reused for every task shown.
        dialog = new TaskAdDialog(context);

        dialog.setListener(new TaskAdDialog.Listener() {
            @Override
            public void onClose() {
                // Posts the event tagged "go_to_mine" on the default EventBus before finishing the
                // activity.
                EventBus.getDefault().post("go_to_mine", "go_to_mine");
                ((AHMainRewardCardActivity) context).finish();
            }

            @Override
            public void onStartTask(XWTaskResponseEntity ad) {
                Intent intent;

                // Source 0 opens AHH5WebInfoActivity; any other value, for example 3, opens
                // AHH5DuoYouWebInfoActivity. Both receive the ad link and ad id as extras.
                switch (ad.ad_info.source) {
                    case 0:
                        intent = new Intent(context, AHH5WebInfoActivity.class);
                        break;

                    default:
                        intent = new Intent(context, AHH5DuoYouWebInfoActivity.class);
                        break;
                }
                intent.putExtra("url", ad.ad_info.adlink);
                intent.putExtra("adid", ad.ad_info.adid);
                ArmsUtils.startActivity(intent);

                dialog.dismiss();
            }

            @Override
            public void onRefresh() {
                // Reset runs before load, and the new task is shown again through showTaskDialog.
                presenter.resetTask();
                presenter.loadTask();
            }
        });
    }

    public final void loadCards() {
        // A fresh list on each call, so calling loadCards again does not duplicate rows.
        filteredCards = new ArrayList<>();

        for (RewardCardEntity card : cards) {
            // For example, with groupId 2 and cards whose group_id values are 1, 2 and 2, two rows
            // are shown.
            if (groupId == card.group_id) filteredCards.add(card);
        }
    }

    @Override
    public int getCount() {
        return filteredCards.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        RewardCardEntity card = filteredCards.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_reward_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // selected so that the description can scroll as a marquee
        holder.tvCardDesc.setSelected(true);

        // Yuan sign followed by the amount as formatted by StringUtils.getPrice.
        holder.tvPrice.setText("￥" + StringUtils.getPrice(card.amount));
        holder.tvCardName.setText(card.name);
        holder.tvCardDesc.setText(card.desc);

        // reward cards
        switch (groupId) {
            // Group 1 cards are usable. The button requests a task, and the result arrives through
            // showTaskDialog, which shows the dialog.
            case 1:
                holder.tvUseBtn.setText("立即使用");
                holder.tvUseBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ah_card_btn_use));
                // The listener is set again on every bind because rows are recycled. It uses
                // nothing from the card, so every usable row requests the next task the same way.
                holder.tvUseBtn.setOnClickListener(view -> {
                    MobclickAgent.onEvent(context, "reward_card_use_card", "奖励卡_立即使用");
                    presenter.loadTask();
                });

                // A source of "1" picks the second price background; any other value, including
                // null, picks the first.
                if("1".equals(card.source)){
                    holder.tvPrice.setBackgroundResource(R.mipmap.jf_jianglikazuo2);
                }else{
                    holder.tvPrice.setBackgroundResource(R.mipmap.jf_jianglikazuo1);
                }
                break;

            // groupId is fixed for the adapter, so every row takes the same branch. A recycled row
            // therefore never carries a click listener or text color from another state.
            case 2:
                holder.tvUseBtn.setText("已使用");
                holder.tvUseBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ah_card_btn_used));
                if("1".equals(card.source)){
                    holder.tvPrice.setBackgroundResource(R.mipmap.jf_jianglikazuo2);
                }else{
                    holder.tvPrice.setBackgroundResource(R.mipmap.jf_jianglikazuo1);
                }
                break;

            default:
                holder.tvUseBtn.setText("已过期");
                holder.tvUseBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ah_card_btn_expired));
                holder.tvPrice.setBackgroundResource(R.mipmap.jf_jianglikazuo1);
                // The price, name and description are greyed and never reset, which holds only
                // because every row in this adapter is expired.
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.ah_card_expired));
                holder.tvCardDesc.setTextColor(ContextCompat.getColor(context, R.color.ah_card_expired));
                holder.tvCardName.setTextColor(ContextCompat.getColor(context, R.color.ah_card_expired));
                break;
        }

        return convertView;
    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {
    }

    @Override
    public void showTaskDialog(XWTaskResponseEntity task) {
        // The task is bound before show, so the dialog opens already showing the new task.
        dialog.bindTasks(task);
        dialog.show();
    }

    public static class ViewHolder {
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.tvCardName)
        public TextView tvCardName;
        @BindView(R.id.tvCardDesc)
        public TextView tvCardDesc;
        @BindView(R.id.tvUseBtn)
        public TextView tvUseBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
