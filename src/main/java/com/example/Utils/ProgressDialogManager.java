package com.example.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a web service call runs.
 */
public class ProgressDialogManager {

	ProgressDialog mDialog;

	public ProgressDialogManager(Context context) {
		mDialog = new ProgressDialog(context);
		mDialog.setTitle(Const.LOADING);
		mDialog.setMessage(Const.PLEASE_WAIT);
	}

	public void showDialog() {
		mDialog.show();
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	public void cancel() {
		mDialog.cancel();
	}
}
