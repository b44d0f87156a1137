package com.jf.commonlibs.base;

import android.content.Context;

import com.jess.arms.mvp.BasePresenter;
import com.jf.commonlibs.utils.LoadingDialogUtils;

public class AHBasePresenter extends BasePresenter {

		public Context mContext, context;

		/**
		 * mContext is assigned before onStart() runs, so it is already set there.
		 */
		public AHBasePresenter(Context context) {
				this.mContext = this.context = context;
				onStart();
		}

		/**
		 * 显示加载框
		 */
		public void showLoading() {
				LoadingDialogUtils.showLoadingDialog(mContext);
		}

		/**
		 * 关闭加载框
		 */
		public void dismissLoading() {
				LoadingDialogUtils.dissmissLoadingDialog(mContext);
		}
}
