/*
 * Binds each reward rule to one row of a list of at most four rows, showing its title and
 * description and an icon picked by row position from rewardIcons. The outer caller stores the
 * chosen row with setSelectedRank, and convert reads that value each time it binds a row. The
 * first and last rows always get a rounded top or bottom background, chosen by whether they are
 * the selected row. Rows 1 and 2 change only when selected, getting a solid red background and
 * white text.
 */
package com.jf.house.ui.adapter.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.TTNewsResponseEntity;

import java.util.List;

public class NewsRewardAdapter extends BaseQuickAdapter<TTNewsResponseEntity.RuleTitle, BaseViewHolder> {

    /**
     * Indexed by layout position, so only positions 0 to 3 have an icon; a fifth row would index
     * past the end of the array.
     */
    public int[] rewardIcons = new int[]{R.mipmap.icon_news_reward1, R.mipmap.icon_news_reward2, R.mipmap.icon_news_reward3, R.mipmap.icon_news_reward4};


    /**
     * Expected range is 0 to 3, matching the row positions that convert restyles.
     */
    public int selectedRank;

    /**
     * Only stores the value; rows show it the next time convert binds them.
     */
    public void setSelectedRank(int selectedRank) {
        this.selectedRank = selectedRank;
    }

    public NewsRewardAdapter(int layoutResId, List<TTNewsResponseEntity.RuleTitle> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TTNewsResponseEntity.RuleTitle item) {
        helper.setText(R.id.reward_title_name, item.title);
        helper.setText(R.id.radio_reward_money, item.desp);
        helper.setImageResource(R.id.reward_title_img, rewardIcons[helper.getLayoutPosition()]);
        // Example with selectedRank 0: row 0 gets the selected top background and white text,
        // while the last row gets the plain bottom background.
        if (helper.getLayoutPosition() == 0) {
            if (selectedRank == 0) {
                helper.setBackgroundRes(R.id.radio_layout, R.drawable.bg_selector_reward_top);
                helper.setTextColor(R.id.radio_reward_money, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.radio_layout, R.drawable.bg_reward_tops);
            }
        }

        if (selectedRank == 1) {
            if (helper.getLayoutPosition() == 1) {
                helper.setBackgroundColor(R.id.radio_layout, mContext.getResources().getColor(R.color.color_ff505d));
                helper.setTextColor(R.id.radio_reward_money, mContext.getResources().getColor(R.color.white));
            }
        }

        if (selectedRank == 2) {
            if (helper.getLayoutPosition() == 2) {
                helper.setBackgroundColor(R.id.radio_layout, mContext.getResources().getColor(R.color.color_ff505d));
                helper.setTextColor(R.id.radio_reward_money, mContext.getResources().getColor(R.color.white));
            }
        }

        // This is tested against the list size, but the selected branch compares with rank 3, so
        // the two agree only when there are exactly four rows.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            if (selectedRank == 3) {
                helper.setBackgroundRes(R.id.radio_layout, R.drawable.bg_selector_reward_bottom);
                helper.setTextColor(R.id.radio_reward_money, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.radio_layout, R.drawable.bg_reward_bottom);
            }
        }
    }
}
