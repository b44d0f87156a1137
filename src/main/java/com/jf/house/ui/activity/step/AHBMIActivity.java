/*
 * Shows a body mass index passed in through the intent extra "bmi_value" as a number in the label,
 * a position on the BMIView and a band icon below the label. A value of 0 means no index was
 * computed, so the label is blanked and the view gets a placeholder of 1.
 */
package com.jf.house.ui.activity.step;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import com.jf.commonlibs.widgets.BMIView;
import com.jf.house.R;

/**
 * 体质指数
 */
public class AHBMIActivity extends BaseActivity{

    @BindView(R.id.BMIView)
    public BMIView BMIView;

    @BindView(R.id.tv_value)
    public TextView tvValue;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_body_bmi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("BMI");

        // A missing extra also reads as 0, which the next branch treats as no data.
        float value = getIntent().getFloatExtra("bmi_value",0);
        if(value == 0){
            tvValue.setText("  ");

            Drawable top = ContextCompat.getDrawable(AHBMIActivity.this,R.mipmap.icon_weeight);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, null, top);

            BMIView.setCurrVal(1f);
        }else{
            tvValue.setText(value+"");
            BMIView.setCurrVal(value);

            Drawable top;
            // The icon is chosen by band: below 18.5, from 18.5 to under 24, from 24 to under 27,
            // and 27 and above. For example, 23.4 falls in the second band and gets
            // R.mipmap.icon_ideal.
            if(value < 18.5){
                top = ContextCompat.getDrawable(AHBMIActivity.this,R.mipmap.icon_weeight);
            }else if(value >= 18.5 && value < 24){
                top = ContextCompat.getDrawable(AHBMIActivity.this,R.mipmap.icon_ideal);
            }else if(value >= 24 && value < 27){
                top = ContextCompat.getDrawable(AHBMIActivity.this,R.mipmap.icon_overweight);
            }else if(value >= 27){
                top = ContextCompat.getDrawable(AHBMIActivity.this,R.mipmap.icon_obesity);
            }else{
                return;
            }
            // setCompoundDrawables draws nothing without explicit bounds, so the drawable's
            // minimum size is set before it goes in the bottom slot.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, null, top);


        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
