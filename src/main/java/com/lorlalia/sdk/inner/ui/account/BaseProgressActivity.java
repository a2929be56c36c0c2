/*
 * A progress screen with the title and message given to it; show() opens it and onCreate runs
 * then.
 */
package com.lorlalia.sdk.inner.ui.account;

import android.app.ProgressDialog;
import android.content.Context;

public class BaseProgressActivity extends ProgressDialog {

	public BaseProgressActivity(Context context, String title, String message) {
		super(context);
		setTitle(title);
		setMessage(message);
		setCancelable(false);
	}

	/**
	 * Closes the screen; callable from any thread, as Dialog.dismiss is.
	 */
	public void dismissProgress() {
		dismiss();
	}
}
