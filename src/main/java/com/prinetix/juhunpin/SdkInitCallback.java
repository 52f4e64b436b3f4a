/*
 * Receives the result of the asynchronous Alibaba SDK start. Success does nothing, and a failure
 * prints the code and the message to standard output.
 */
package com.prinetix.juhunpin;

import com.alibaba.sdk.android.callback.InitResultCallback;

class SdkInitCallback  implements InitResultCallback {
	final JHPApp app;

	SdkInitCallback(JHPApp app) {
		this.app = app;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(int code, String msg) {
		System.out.println(code + "=========" + msg);
	}
}
