/*
 * Binds the dialog's annotated view fields to views looked up by id, and wires the get and close
 * buttons to onViewClicked through listeners that debounce rapid repeated clicks. The constructor
 * fills every field and keeps the two button views, so unbind can later null the fields and detach
 * both listeners. unbind works once and throws on a second call. The dialog keeps this instance as
 * its Unbinder and calls unbind from dismiss.
 */
package com.jf.house.ui.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.commonlibs.widgets.FlowerAnimation;
import com.jf.house.R;

public class CheckInSuccessDialog_ViewBinding implements Unbinder {
    public CheckInSuccessDialog target;

    public View fuGetBtnView;
    public View closeBtnView;

    public CheckInSuccessDialog_ViewBinding(CheckInSuccessDialog target, View view) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type, and
        // the error message names the field.
        target.dialogCheckinTitle = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_title, "field 'dialogCheckinTitle'", TextView.class);
        target.dialogCheckinTips = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_tips, "field 'dialogCheckinTips'", TextView.class);
        target.dialogCheckinDayRecycle = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_day_recycle, "field 'dialogCheckinDayRecycle'", RecyclerView.class);
        target.dialogCheckinFuGold = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_fu_gold, "field 'dialogCheckinFuGold'", TextView.class);
        target.dialogCheckinFuImage = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_fu_image, "field 'dialogCheckinFuImage'", ImageView.class);
        // The button is looked up without a type first, so the same view can be cast into the
        // field and also receive the click listener.
        View getBtn = Utils.findRequiredView(view, R.id.dialog_checkin_fu_getBtn, "field 'dialogCheckinFuGetBtn' and method 'onViewClicked'");
        target.dialogCheckinFuGetBtn = Utils.castView(getBtn, R.id.dialog_checkin_fu_getBtn, "field 'dialogCheckinFuGetBtn'", TextView.class);
        // Kept so that unbind can clear the listener after the field has been nulled.
        fuGetBtnView = getBtn;
        getBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dialogCheckinAdProgressbar = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_ad_progressbar, "field 'dialogCheckinAdProgressbar'", ProgressBar.class);
        target.dialogCheckinAdLay = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_ad_lay, "field 'dialogCheckinAdLay'", FrameLayout.class);
        View closeBtn = Utils.findRequiredView(view, R.id.dialog_checkin_closeBtn, "field 'dialogCheckinCloseBtn' and method 'onViewClicked'");
        target.dialogCheckinCloseBtn = Utils.castView(closeBtn, R.id.dialog_checkin_closeBtn, "field 'dialogCheckinCloseBtn'", TextView.class);
        closeBtnView = closeBtn;
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dialogCheckinFlowerAni = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_flower_ani, "field 'dialogCheckinFlowerAni'", FlowerAnimation.class);
        target.dialogCheckinFuCard = Utils.findRequiredViewAsType(view, R.id.dialog_checkin_fu_card, "field 'dialogCheckinFuCard'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckInSuccessDialog target = this.target;
        // A second unbind throws, so callers must call it at most once; the dialog guards against
        // this by nulling its unbinder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogCheckinTitle = null;
        target.dialogCheckinTips = null;
        target.dialogCheckinDayRecycle = null;
        target.dialogCheckinFuGold = null;
        target.dialogCheckinFuImage = null;
        target.dialogCheckinFuGetBtn = null;
        target.dialogCheckinAdProgressbar = null;
        target.dialogCheckinAdLay = null;
        target.dialogCheckinCloseBtn = null;
        target.dialogCheckinFlowerAni = null;
        target.dialogCheckinFuCard = null;
        // Detaching the listeners drops the reference they hold to the dialog through target.
        fuGetBtnView.setOnClickListener(null);
        fuGetBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
