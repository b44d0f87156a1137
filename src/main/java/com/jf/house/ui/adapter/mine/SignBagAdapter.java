/*
 * Lists sign-in welfare bags in a plain BaseAdapter, each row in one of three states: claimed,
 * ready to claim when done equals max, or in progress with a bar. The adapter creates its own
 * MinePresenter and registers itself as its check-in callback. Tapping a ready bag calls
 * claimLuckyBagReward with the bag's max. A successful claim posts a refresh event on EventBus,
 * and a failure shows the server message as a toast.
 */
package com.jf.house.ui.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.commonlibs.widgets.LineProgressBar;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.mine.MineCheckInRewardEntity;
import com.jf.house.mvp.model.entity.mine.WelfareBagEntity;
import com.jf.house.mvp.presenter.mine.MinePresenter;
import com.zhy.autolayout.AutoLinearLayout;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import androidx.core.content.ContextCompat;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SignBagAdapter extends BaseAdapter implements MinePresenter.CheckInCallback {

    public Context context;
    public List<WelfareBagEntity> welfareBags;
    public MinePresenter presenter;

    /**
     * The presenter is built with the same context and gets this adapter as its callback, so claim
     * results come back to onCheckInReward or onRequestFailed.
     */
    public SignBagAdapter(Context context, List<WelfareBagEntity> welfareBags) {
        this.context = context;
        this.welfareBags = welfareBags;
        presenter = new MinePresenter(context);
        presenter.setCheckInCallback(this);
    }

    @Override
    public int getCount() {
        return welfareBags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the WelfareBagEntity; callers needing the entity must
        // read welfareBags.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onCheckInReward(MineCheckInRewardEntity mineCheckInRewardEntity) {
        // Posts with the tag "refresh_sign_detail", so only subscribers to that tag react and
        // reload the sign-in details.
        EventBus.getDefault().post("refresh_sign_detail", "refresh_sign_detail");

    }

    @Override
    public void onRequestFailed(String path, String code, String msg) {
        // On failure the server message is shown as a toast.
        ArmsUtils.makeText(context, msg);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WelfareBagEntity welfare = welfareBags.get(position);
        ViewHolder holder = null;
        // Usual holder pattern: a new row is inflated and tagged with its holder, and a recycled
        // row reuses the holder from its tag. Inflating with a null parent means the root's layout
        // parameters from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bubble_sign_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context)
                .load(welfare.img)
                .placeholder(R.mipmap.jf_qiandaomorentu)
                .error(R.mipmap.jf_qiandaomorentu)
                .into(holder.ivPic);

        // Builds HTML text with the required day count in red; max 7 reads "连续签到7天可领" with the 7
        // highlighted.
        String text = "连续签到" + "<font color='#EE3030'>" + welfare.max + "</font>" + "天可领";
        holder.tvTitle.setText(Html.fromHtml(text));

        // A claimed bag shows the claimed style whatever its progress numbers are.
        if (welfare.status) { //已领取
            holder.rlDone.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_red_border_white_fill_with_corner));
            holder.tvGetDone.setTextColor(ContextCompat.getColor(context, R.color.red_ee3030));
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.jf_yilingqu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvGetDone.setCompoundDrawables(drawable, null, null, null);
            holder.tvGetDone.setText("已领取");
        } else if (welfare.done == welfare.max) { //领取
            holder.rlDone.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_red_fill_with_corner));
            holder.tvGetDone.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvGetDone.setCompoundDrawables(null, null, null, null);
            holder.tvGetDone.setText("领福袋");
            holder.rlDone.setOnClickListener(view -> presenter.claimLuckyBagReward(welfare.max));
        } else {
            // The float cast keeps the fraction; done 3 of max 7 gives about 42.86, where integer
            // division would give 0.
            holder.lpProgress.setPercentage((welfare.done / (float) welfare.max) * 100);
            holder.tvProgressTip.setText(welfare.done + "/" + welfare.max);
            holder.rlDone.setVisibility(View.GONE);
            holder.allSignProgress.setVisibility(View.VISIBLE);
            // Returns early because this branch has already set both visibilities the other way
            // round.
            return convertView;
        }
        // Claimed and claimable rows both show the button area and hide the progress area.
        holder.rlDone.setVisibility(View.VISIBLE);
        holder.allSignProgress.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Row views filled by ButterKnife.bind through the generated
     * SignBagAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_get_done)
        public TextView tvGetDone;

        @BindView(R.id.lp_progress)
        public LineProgressBar lpProgress;

        @BindView(R.id.tv_progress_tip)
        public TextView tvProgressTip;

        @BindView(R.id.all_sign_progress)
        public AutoLinearLayout allSignProgress;

        @BindView(R.id.rl_done)
        public RelativeLayout rlDone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
