package framework.house.ui.widget.dialog;

import android.content.Context;

import com.jf.commonlibs.widgets.TipsDialog;

/**
 * Shows an activity's rules with one "我知道了" button. TipsDialog applies title and text on every show.
 */
public class RuleDialog extends TipsDialog {
    public RuleDialog(Context context) {
        super(context);
        setTipsTitle("活动规则");
        setSingle(true);
        setPositive("我知道了");
        setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegtiveClick() {
            }
        });
    }

    public void setRule(String rule) {
        setMessage(rule);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTipsTitle(title == null ? null : title.toString());
    }

    /** Whether back dismisses the dialog. */
    public void setDismissible(boolean dismissible) {
        setCancelDialog(dismissible);
    }
}
