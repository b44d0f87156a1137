/*
 * Connects AHDrawRecoedActivity to its layout. The constructor finds each of the four views by id
 * inside source, checks its type and stores it in the activity's matching public field. unbind
 * later sets those fields back to null. A missing id or a wrong type stops binding with an error
 * naming the quoted field.
 */
package com.jf.house.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.house.R;

public class AHDrawRecoedActivity_ViewBinding implements Unbinder {
    public AHDrawRecoedActivity activity;

    public AHDrawRecoedActivity_ViewBinding(AHDrawRecoedActivity activity, View source) {
        this.activity = activity;
        activity.jfToolbarTitle = Utils.findRequiredViewAsType(source, R.id.jf_toolbar_title, "field 'jfToolbarTitle'", TextView.class);
        activity.jfAcRecordRecycle = Utils.findRequiredViewAsType(source, R.id.jf_ac_record_recycle, "field 'jfAcRecordRecycle'", RecyclerView.class);
        activity.jfAcRecordSwipe = Utils.findRequiredViewAsType(source, R.id.jf_ac_record_swipe, "field 'jfAcRecordSwipe'", SwipeRefreshLayout.class);
        activity.jfAcEmptyView = Utils.findRequiredViewAsType(source, R.id.jf_ac_empty_view, "field 'jfAcEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AHDrawRecoedActivity target = this.activity;
        // unbind may run only once; a second call finds activity already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.jfToolbarTitle = null;
        target.jfAcRecordRecycle = null;
        target.jfAcRecordSwipe = null;
        target.jfAcEmptyView = null;
    }
}
