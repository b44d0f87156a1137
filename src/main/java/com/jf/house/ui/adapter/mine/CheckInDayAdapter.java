/*
 * Binds one day of a check-in strip. It shows the gold amount and a state description, picks a
 * title background by whether the day is checked and carries a bag, and picks connector lines by
 * the row's position. The mode field changes how checked days and the state text look.
 */
package com.jf.house.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.mine.MineCheckInEntity;

import java.util.List;

public class CheckInDayAdapter extends BaseQuickAdapter<MineCheckInEntity, BaseViewHolder> {

    /**
     * 0 with the two-argument constructor; 1 selects the alternate look applied below.
     */
    public int mode;

    public CheckInDayAdapter(int layoutResId, List<MineCheckInEntity> data) {
        super(layoutResId, data);
    }

    public CheckInDayAdapter(int layoutResId, List<MineCheckInEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, MineCheckInEntity item) {
        // The same gold count goes into both title views, because which of them is visible is
        // decided below.
        helper.setText(R.id.mine_check_in_day_title_black_tv, item.gold + "");
        helper.setText(R.id.mine_check_in_day_title_gold_tv, item.gold + "");
        helper.setText(R.id.mine_check_in_state_tv, item.describe);
        if (item.checked) {
            // setGone shows a view when passed true, so a bag day shows the gold title and hides
            // the black one, and a plain day does the reverse.
            if (item.bag) {
                helper.setGone(R.id.mine_check_in_day_title_black_tv, false);
                helper.setGone(R.id.mine_check_in_day_title_gold_tv, true);
                helper.setBackgroundRes(R.id.mine_check_in_day_title_gold_tv, R.mipmap.main_check_in_day_gold_bg);
            } else {
                helper.setGone(R.id.mine_check_in_day_title_black_tv, true);
                helper.setGone(R.id.mine_check_in_day_title_gold_tv, false);
                if (mode == 1) {
                    helper.setBackgroundRes(R.id.mine_check_in_day_title_black_tv, R.mipmap.main_check_in_day_black_checked_bg);
                    // In mode 1 a checked plain day shows only its checked background, with the
                    // gold count blanked out.
                    helper.setText(R.id.mine_check_in_day_title_black_tv, "");
                } else {
                    helper.setBackgroundRes(R.id.mine_check_in_day_title_black_tv, R.mipmap.main_check_in_day_black_bg);
                }
            }
            helper.setTextColor(R.id.mine_check_in_day_title_black_tv, mContext.getResources().getColor(R.color.colorMainDefult));
            helper.setTextColor(R.id.mine_check_in_state_tv, mContext.getResources().getColor(R.color.colorMainText));
        } else {
            if (item.bag) {
                helper.setGone(R.id.mine_check_in_day_title_black_tv, false);
                helper.setGone(R.id.mine_check_in_day_title_gold_tv, true);
                helper.setBackgroundRes(R.id.mine_check_in_day_title_gold_tv, R.mipmap.main_check_in_day_gold_un_checked_bg);
            } else {
                helper.setGone(R.id.mine_check_in_day_title_black_tv, true);
                helper.setGone(R.id.mine_check_in_day_title_gold_tv, false);
                helper.setBackgroundRes(R.id.mine_check_in_day_title_black_tv, R.mipmap.main_check_in_day_black_un_checked_bg);
            }
            helper.setTextColor(R.id.mine_check_in_day_title_black_tv, mContext.getResources().getColor(R.color.colorLightGoldTextColor));
            helper.setTextColor(R.id.mine_check_in_state_tv, mContext.getResources().getColor(R.color.colorUncheckedTextColor));
        }

        // The last row drops its right line and the first row drops its left line. A one-item list
        // is both first and last; since the last-row test comes first, it keeps the left line and
        // hides the right.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.mine_check_in_day_line_right, false);
            helper.setGone(R.id.mine_check_in_day_line_left, true);
        } else if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.mine_check_in_day_line_left, false);
            helper.setGone(R.id.mine_check_in_day_line_right, true);
        } else {
            helper.setGone(R.id.mine_check_in_day_line_right, true);
            helper.setGone(R.id.mine_check_in_day_line_left, true);
        }

        // Runs after both color branches above, so in mode 1 this color replaces the state text
        // color set for checked and unchecked days alike.
        if (mode == 1) {
            helper.setTextColor(R.id.mine_check_in_state_tv, mContext.getResources().getColor(R.color.main_bbl_bgColor));
        }
    }

}
