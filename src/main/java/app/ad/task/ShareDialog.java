package app.ad.task;

import android.content.Context;

import com.jf.commonlibs.widgets.TipsDialog;

/**
 * The invite share sheet: shows the share text and link, copies the link or shares to WeChat through the listener,
 * and closes after either.
 */
public class ShareDialog extends TipsDialog {
    public interface ShareDialogListener {
        void onCopyLink();

        void onShareWechat();
    }

    public String tips = "";
    public String url = "";
    public ShareDialogListener listener;

    public ShareDialog(Context context) {
        super(context);
        setTipsTitle("邀请好友");
        setNegtive("复制链接");
        setPositive("分享到微信");
        setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onPositiveClick() {
                if (listener != null) listener.onShareWechat();
            }

            @Override
            public void onNegtiveClick() {
                if (listener != null) listener.onCopyLink();
            }
        });
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    public void setTips(String tips) {
        this.tips = tips == null ? "" : tips;
        setMessage(this.tips + "\n" + url);
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
        setMessage(tips + "\n" + this.url);
    }

    /** The share text shown above the link, like setTips. */
    @Override
    public void setTitle(CharSequence title) {
        setTips(title == null ? null : title.toString());
    }
}
