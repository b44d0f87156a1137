/*
 * List view holder that scales its view when autolayout is on and registers itself with the event
 * bus when it is built.
 */
package com.jf.commonlibs.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import com.jess.arms.utils.ThirdViewUtil;

import org.simple.eventbus.EventBus;

public class AHBaseViewHolder<T> extends BaseViewHolder{
		public AHBaseViewHolder(View view) {
				super(view);
				if(ThirdViewUtil.isUseAutolayout()){
						AutoUtils.autoSize(view);
				}
				EventBus.getDefault().register(this);
		}

		/**
		 * No-op hook for subclasses.
		 */
		public void bindPosition(int positon){

		}

		/**
		 * Callers must call this, or the bus keeps a reference to the holder.
		 */
		public void unregisterEventBus(){
				EventBus.getDefault().unregister(this);
		}
}
