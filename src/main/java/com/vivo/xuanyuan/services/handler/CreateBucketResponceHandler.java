/*
 * Reduces the callbacks for a bucket-creation request to one success hook and one failure hook.
 * The success hook receives no body. The failure hook receives a XuanYuanError built from the
 * status, the body and the throwable. Lifecycle and progress events are final and ignored.
 */
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

public abstract class CreateBucketResponceHandler extends
		XuanYuanHttpResponceHandler {

	@Override
	public final void onStart() {
		// DO NOTHING
	}

	@Override
	public final void onFinish() {
		// DO NOTHING
	}

	@Override
	public final void onCancel() {
		// DO NOTHING
	}
	
	@Override
	public final void onProgress(long bytesWritten, long totalSize) {
		//DO NOTHING
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// The response body is dropped here; subclasses cannot reach it on success.
		onSuccess(statusCode, headers);
	}

	public abstract void onSuccess(int statusCode, Header[] headers);

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
		// The body is passed twice: raw to the error constructor and as text. A null body gives an
		// empty string instead of failing in the String constructor.
		onFailure(statusCode, new XuanYuanError(statusCode, response, error), headers, response == null ? "" : new String(response), error);		
	}
	
	public abstract void onFailure(int statusCode, XuanYuanError error, Header[] errorResponse, String responseString, Throwable throwable);
}
