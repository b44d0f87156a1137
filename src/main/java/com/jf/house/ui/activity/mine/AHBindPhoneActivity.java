/*
 * Lets the user bind a phone number in two steps: request an SMS code, then submit the number with
 * that code. onClick validates clicks on the two buttons and passes them through sendCode or
 * bindPhone to the presenter. The presenter reports success to onPhoneBound and errors to
 * onFailure, both keyed by the request URL. A successful SMS request starts a countdown that keeps
 * the send button disabled until it completes. A successful bind shows a dialog whose confirm
 * button stores the number, posts a refresh event and closes the screen.
 */
package com.jf.house.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.commonlibs.utils.CommonUtil;
import com.jf.commonlibs.utils.YMEvent;
import com.jf.commonlibs.widgets.ClearEditText;
import com.jf.commonlibs.widgets.TipsDialog;
import com.jf.commonres.source.CommonArr;
import com.jf.house.R;
import com.jf.house.mvp.presenter.mine.MinePresenter;

import app.ui.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.commonlibs.utils.DataHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class AHBindPhoneActivity extends BaseActivity implements MinePresenter.PhoneBindCallback,View.OnClickListener{

    public MinePresenter presenter;
    public ClearEditText phoneEdit;
    public ClearEditText codeEdit;
    public TextView sendCodeButton;
    public TextView bindButton;
    public TextView titleView;
    /**
     * Subscription of the running countdown; it is disposed when a new countdown starts and in
     * onDestroy.
     */
    public Disposable countdownDisposable;
    /**
     * Holds the number read from the field at the last button click; it is read again on every
     * click.
     */
    public String phone;
    public String code;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.jf_ac_bind_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MinePresenter(this);
        presenter.setPhoneBindCallback(this);
        initViews();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {}

    @Override
    public void onFailure(String url, String code, String msg) {
        // Only the SMS and bind requests show the server message; failures from other URLs are
        // ignored here.
        if (url.equals("/v2/users/sms") || url.equals("/v2/users/bind_phone")){
            ArmsUtils.makeText(AHBindPhoneActivity.this,msg);
        }

    }

    @Override
    public void onPhoneBound(String url) {
        if (url.equals("/v2/users/sms")){
            ArmsUtils.makeText(AHBindPhoneActivity.this,"验证码已发送，请注意查收!");
            startCountdown();
            // After a code is sent the bind button takes another background, which is restored
            // when the countdown completes.
            bindButton.setBackgroundResource(R.drawable.jf_bg_draw_primary_2_tran);
        }else if (url.equals("/v2/users/bind_phone")){
           showBindSuccessDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Binding checks the number first and then the code, stopping with a toast at the
            // first invalid one.
            case R.id.jf_ac_bind_phone_bind:
                phone = phoneEdit.getText().toString();
                if (!CommonUtil.checkPhoneNum(phone)){
                    ArmsUtils.makeText(AHBindPhoneActivity.this,"请输入正确的手机号码");
                    return;
                }
                code = codeEdit.getText().toString();
                if (!CommonUtil.checkVerifiCode(code)){
                    ArmsUtils.makeText(AHBindPhoneActivity.this,"请输入正确验证码");
                    return;
                }
                bindPhone(phone,code);
                break;
            // Sending a code needs only a valid number; the code field is not checked.
            case R.id.jf_ac_bind_phone_go_get_code:
                phone = phoneEdit.getText().toString();
                if (!CommonUtil.checkPhoneNum(phone)){
                    ArmsUtils.makeText(AHBindPhoneActivity.this,"请输入正确的手机号码");
                    return;
                }
                sendCode(phone);
                break;

        }
    }

    public final void sendCode(String phone){
        presenter.sendSms(phone);
    }

    public final void bindPhone(String phone, String verifyCode){
        // 统计事件
        YMEvent.onEvent(this, "withdraw_bind_phone", "我要提现_绑定手机");
        presenter.bindPhone(phone,verifyCode);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer update views of a destroyed activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    public final void initViews(){
        phoneEdit = findViewById(R.id.jf_ac_bind_phone_number);
        codeEdit = findViewById(R.id.jf_ac_bind_phone_verifi_code);
        sendCodeButton = findViewById(R.id.jf_ac_bind_phone_go_get_code);
        bindButton = findViewById(R.id.jf_ac_bind_phone_bind);
        titleView = findViewById(R.id.jf_toolbar_title);
        titleView.setText("绑定手机号");

        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

    }

    public final void startCountdown(){
        // Cancels any earlier countdown so two timers never write to the button at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The button stays disabled until the timer completes, which blocks repeat SMS requests
        // during the countdown.
        sendCodeButton.setEnabled(false);
        try {
            // 设置60秒倒计时
            Flowable<Long> timer = Flowable.intervalRange(0, CommonArr.AH_SEND_VERIFICODE_TIME, 0, 1,
                    TimeUnit.SECONDS).observeOn(
                    AndroidSchedulers.mainThread())
                    .onBackpressureBuffer();
            // intervalRange(0, AH_SEND_VERIFICODE_TIME, 0, 1 s), with that value as N, emits 0
            // through N-1 one second apart, starting at once. It is observed on the main thread so
            // the callbacks can change views.
            addDisposable(countdownDisposable = timer
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws  Exception {
                            // 剩余秒数
                            int remainingSeconds = (int) (CommonArr.AH_SEND_VERIFICODE_TIME - aLong);
                            // remaining = N - tick, so the label runs from N down to 1. A 0 label
                            // never appears because completion replaces the text.
                            sendCodeButton.setText(remainingSeconds + "秒后重新获取");
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws  Exception {
                            // 计数完毕
                            sendCodeButton.setEnabled(true);
                            // On completion the send button is usable again and the bind button
                            // gets back its other background.
                            sendCodeButton.setText("获取验证码");
                            sendCodeButton.setTextColor(Color.parseColor("#EE3030"));
                            bindButton.setBackgroundResource(R.drawable.jf_bg_draw_primary_8);
                        }
                    }).subscribe());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showBindSuccessDialog(){
        final TipsDialog dialog = new TipsDialog(AHBindPhoneActivity.this);
        // The dialog cannot be cancelled and has a single confirm button, so the user leaves it
        // only through onPositiveClick.
        dialog.setMessage("恭喜您，绑定成功啦！")
                .setCancelDialog(false)
                .setSingle(true)
                .setHideClose(true)
                .setPositive("确定")
                .setOnClickButtonListener(new TipsDialog.OnClickButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                        String phoneTxt = phoneEdit.getText().toString();
                        // The number is read from the field at confirm time and saved under
                        // mine_bine_phone_success before the refresh_user_info event is posted.
                        DataHelper.setStringSF(AHBindPhoneActivity.this,"mine_bine_phone_success",phoneTxt);
                        EventBus.getDefault().post("refresh_user_info","refresh_user_info");
                    }

                    @Override
                    public void onNegtiveClick() {}
                }).show();
    }
}
