/*
 * Feeds a list of InviteMsgResponseEntity.Msg to a BaseAdapter-backed list view using the
 * platform's two-line item layout. getView puts each message's content in the first line and its
 * time in the second, reusing recycled rows.
 */
package com.jf.house.ui.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jf.house.mvp.model.entity.responseEntity.InviteMsgResponseEntity;

import java.util.List;

/**
 * 徒弟消息adapter: each row shows a message and, under it, its time.
 */
public class AHApprenticeMsgListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference, so changes to it appear only after notifyDataSetChanged; a null list
     * makes getCount throw.
     */
    public List<InviteMsgResponseEntity.Msg> list;

    public AHApprenticeMsgListAdapter(Context context, List<InviteMsgResponseEntity.Msg> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InviteMsgResponseEntity.Msg getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, so both texts must be set on every call to overwrite
        // the old row's content.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        InviteMsgResponseEntity.Msg msg = list.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(msg.content);
        ((TextView) view.findViewById(android.R.id.text2)).setText(msg.time);
        return view;
    }
}
