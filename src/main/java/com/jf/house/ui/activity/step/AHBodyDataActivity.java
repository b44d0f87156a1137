/*
 * Lets the user view and edit sex, age, height, weight and step count, and opens the BMI screen.
 * On start it reads the option string arrays, creates one shared OptionPicker and a
 * MakeMoneyPresenter, and asks the presenter to load saved data, which is handled in
 * onBodyDataLoaded. A row click records in pickerType which field is being picked and shows the
 * picker. onPicked turns the chosen index into a value, stores it in both the int field and
 * bodyData, refreshes the labels and BMI, then submits the whole entity. Save outcomes arrive
 * through the BodyDataView callbacks at the end.
 */
package com.jf.house.ui.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.BaseActivity;
import app.core.widget.dialog.picker.OptionPicker;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;

import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.makemoney.BodyDataEntity;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter;
import com.jf.house.mvp.presenter.makemoney.MakeMoneyPresenter.BodyDataView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * 身体数据
 */
public class AHBodyDataActivity extends BaseActivity implements OptionPicker.OnPickListener
        ,BodyDataView{

    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.all_sex)
    public AutoRelativeLayout allSex;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.all_age)
    public AutoRelativeLayout allAge;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.all_height)
    public AutoRelativeLayout allHeight;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.all_weight)
    public AutoRelativeLayout allWeight;
    @BindView(R.id.tv_step)
    public TextView tvStep;
    @BindView(R.id.all_step)
    public AutoRelativeLayout allStep;
    @BindView(R.id.bmi_layout)
    public AutoRelativeLayout bmiLayout;
    @BindView(R.id.tv_bmi)
    public TextView tvBmi;

    public MakeMoneyPresenter presenter;

    /**
     * One picker is reused for every row; pickerType tells onPicked which field the chosen index
     * belongs to.
     */
    public OptionPicker picker;
    public int pickerType;    //1 性别  2 年龄  3 身高  4 体重  5 步数
    public BodyDataEntity bodyData;
    /**
     * 0 in gender, age, height or weight means not set yet, and BMI is computed only when both
     * height and weight are above 0.
     */
    public int gender = 0;
    public int age = 0;
    public int height = 0;
    public int weight = 0;
    public int walkNum;
    /**
     * Last computed BMI, rounded to one decimal; it stays 0 until height and weight are both
     * known, and 0 is what AHBMIActivity treats as no data.
     */
    public float bmi = 0;

    public String[] sexOptions;
    public String[] ageOptions;
    public String[] heightOptions;
    public String[] weightOptions;
    public String[] stepOptions;

    /**
     * Makes onBodySubmitted post the get_user_info event at most once per activity instance,
     * however many saves succeed.
     */
    public boolean eventPosted = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ah_activity_body_data;
    }

    @OnClick({R.id.all_sex, R.id.all_age, R.id.all_height, R.id.all_weight
            , R.id.all_step, R.id.bmi_layout})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.all_sex:     //性别
                pickerType = 1;
                // The picker always opens at index 0, not at the currently stored value.
                picker.setOptions(Arrays.asList(sexOptions), 0);
                picker.show();
                break;
            case R.id.all_age:     // 年龄
                pickerType = 2;
                picker.setOptions(Arrays.asList(ageOptions), 0);
                picker.show();
                break;
            case R.id.all_height:     //身高
                pickerType = 3;
                picker.setOptions(Arrays.asList(heightOptions), 0);
                picker.show();
                break;
            case R.id.all_weight:     //体重
                pickerType = 4;
                picker.setOptions(Arrays.asList(weightOptions), 0);
                picker.show();
                break;
            case R.id.all_step:     //步数
                pickerType = 5;
                picker.setOptions(Arrays.asList(stepOptions), 0);
                picker.show();
                break;
            case R.id.bmi_layout:     //BMI  检测
                // BMI is recomputed only when both inputs are set; otherwise the previous bmi,
                // possibly 0, is passed on.
                if(weight > 0 && height > 0){
                    bmi = calcBmi(height, weight);
                }
                Intent intent = new Intent(AHBodyDataActivity.this,AHBMIActivity.class);
                intent.putExtra("bmi_value",bmi);
                ArmsUtils.startActivity(intent);
                break;
        }
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Must run before any click, because onClick and onPicked use the option arrays, picker and
     * presenter it creates.
     */
    public final void initData(){
        titleView.setText("身体数据");

        sexOptions = getResources().getStringArray(R.array.sex);
        ageOptions = getResources().getStringArray(R.array.age);
        heightOptions = getResources().getStringArray(R.array.height);
        weightOptions = getResources().getStringArray(R.array.weight);
        stepOptions = getResources().getStringArray(R.array.steps);

        picker = new OptionPicker(this);
        picker.setOnPickListener(this);

        presenter = new MakeMoneyPresenter(this);
        // Registers this activity as the receiver of the BodyDataView callbacks below.
        presenter.setBodyDataView(this);
        presenter.loadBodyData();

    }

    @Override
    public void onPicked(int index) {
        // A pick can come before any data is loaded, so an empty entity is created to hold the
        // change.
        if(!NotNull.isNotNull(bodyData)){
            bodyData = new BodyDataEntity();
        }
        switch (pickerType){
            case 1:    //性别
                // Sex index 0 becomes 1, shown as 男, and index 1 becomes 2, shown as 女.
                gender = index + 1;
                bodyData.gender = gender;
                tvSex.setText(gender == 1?"男":"女");
                break;
            case 2:    //年龄
                // Age index i means age i + 10, so index 15 is 25.
                age = index + 10;
                bodyData.age = age;
                tvAge.setText(age + "");
                break;
            case 3:    //身高
                // Height index i means i + 100 cm, so index 70 is 170 cm.
                height = index + 100;
                bodyData.height = height;
                tvHeight.setText(height + "厘米");
                if(weight > 0){
                    bmi = calcBmi(height, weight);
                    updateBmiText(bmi);
                }
                break;
            case 4:    //体重
                // Weight index i means i + 20 kg. Index 45 is 65 kg, which with 170 cm gives 65 /
                // 2.89 ≈ 22.49, shown as 22.5.
                weight = index + 20;
                bodyData.weight = weight;
                tvWeight.setText(weight + "公斤");
                if(height > 0){
                    bmi = calcBmi(height, weight);
                    updateBmiText(bmi);
                }
                break;
            case 5:    //步数
                // Steps go up in thousands from 2000: index 0 is 2000 and index 3 is 5000.
                walkNum = 2000 + index * 1000;
                bodyData.walk_num = walkNum;
                tvStep.setText(walkNum + "");
                break;
            default:
                // An unknown pickerType returns without submitting anything.
                return;
        }

        // The whole entity is sent, so values loaded earlier are saved along with the one just
        // changed.
        presenter.submitBodyData(bodyData);
    }

    @Override
    public void onBodyDataLoaded(BodyDataEntity entity) {
        if(NotNull.isNotNull(entity)){
            bodyData = entity;
            gender = entity.gender;
            // Each label is written only when its view reference is set and its value is nonzero,
            // so 0 keeps the layout's own text. A gender other than 1 or 2 likewise leaves tvSex
            // alone.
            if(tvSex != null){
                if(gender == 1){
                    tvSex.setText("男");
                }else if(gender == 2){
                    tvSex.setText("女");
                }
            }
            walkNum = bodyData.walk_num;
            if(walkNum != 0 && tvStep != null){
                tvStep.setText(bodyData.walk_num + "");
            }
            weight = bodyData.weight;
            if(weight != 0 && tvWeight != null){
                tvWeight.setText(bodyData.weight + "公斤");
            }
            height = bodyData.height;
            if(height != 0 && tvHeight != null){
                tvHeight.setText(bodyData.height + "厘米");
            }
            age = bodyData.age;
            if(age != 0 && tvAge != null){
                tvAge.setText(bodyData.age + "");
            }
            // BMI is not loaded; it is derived from the stored height and weight when both are
            // nonzero.
            if(bodyData.weight != 0 && bodyData.height != 0){
                bmi = calcBmi(bodyData.height, bodyData.weight);
                updateBmiText(bmi);
            }

        }
    }

    @Override
    public void onBodyDataError() {
        ArmsUtils.makeText(this, "数据获取失败");
    }

    @Override
    public void onBodySubmitError() {
        ArmsUtils.makeText(this, "保存数据失败");
    }

    @Override
    public void onBodySubmitted() {
        ArmsUtils.makeText(this, "保存数据成功");
        if(!eventPosted){
            // Posts to the default EventBus with the tag get_user_info.
            EventBus.getDefault().post("get_user_info","get_user_info");
            eventPosted = true;
        }
    }

    /**
     * 更新 bmi 标签
     */
    public final void updateBmiText(float bmi){
        if(tvBmi == null){
            return;
        }
        // Uses the same bands as AHBMIActivity, with the number appended after two spaces, so 22.5
        // gives 理想  22.5. NaN matches no band and leaves the text unchanged.
        if(bmi < 18.5){
            tvBmi.setText("偏瘦  " + bmi);
        }else if(bmi >= 18.5 && bmi < 24){
            tvBmi.setText("理想  " + bmi);
        }else if(bmi >= 24 && bmi < 27){
            tvBmi.setText("偏胖  " + bmi);
        }else if(bmi >= 27){
            tvBmi.setText("肥胖  " + bmi);
        }
    }

    /**
     * 按指定公式计算 bmi 值
     */
    public final float calcBmi(int height, int weight){
        // US symbols force a dot as the decimal separator, so Float.valueOf can parse the
        // formatted text in any device locale.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Converts height from centimetres to metres, then divides weight in kilograms by metres
        // squared. For example, 180 cm and 81 kg give 81 / 3.24 = 25.0.
        float h = height / 100f;
        float result = weight / (h * h);
        return Float.valueOf(df.format(result));
    }



    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
