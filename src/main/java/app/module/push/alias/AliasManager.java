package app.module.push.alias;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds the push alias (the user id) so pushes can target the user. Each request gets a new sequence number; the same
 * alias is not sent twice in one process.
 */
public class AliasManager {
    private static final AliasManager INSTANCE = new AliasManager();
    private int sequence;
    private String alias;

    public static AliasManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias) || alias.equals(this.alias)) return;
        this.alias = alias;
        JPushInterface.setAlias(context.getApplicationContext(), ++sequence, alias);
    }
}
