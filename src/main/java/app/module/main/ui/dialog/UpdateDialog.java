package app.module.main.ui.dialog;

import android.app.Activity;

import com.jf.commonlibs.widgets.TipsDialog;

/**
 * Offers a new version: shows its release notes and calls the listener when the user chooses to update.
 */
public class UpdateDialog extends TipsDialog {
    public interface UpdateListener {
        void onConfirm();
    }

    public UpdateListener listener;

    public UpdateDialog(Activity activity) {
        super(activity);
        setTipsTitle("发现新版本");
        setSingle(true);
        setPositive("立即更新");
        setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onPositiveClick() {
                if (listener != null) listener.onConfirm();
            }

            @Override
            public void onNegtiveClick() {
            }
        });
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
