/*
 * Reduces the callbacks for an object-deletion request to a success hook that gets only the status
 * and headers, and a failure hook with a XuanYuanError. Lifecycle and progress callbacks are final
 * and do nothing.
 */
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

public abstract class DeleteObjectRequestHandler extends
		XuanYuanHttpResponceHandler {

	@Override
	public final void onStart() {
		//DO NOTHING
	}

	@Override
	public final void onFinish() {
		//DO NOTHING
	}

	@Override
	public final void onCancel() {
		//DO NOTHING
	}
	
	@Override
	public final void onProgress(long bytesWritten, long totalSize) {
		//DO NOTHING
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// The response bytes are not forwarded on success.
		onSuccess(statusCode, headers);
	}
	
	public abstract void onSuccess(int statusCode, Header[] headers);

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
		// The content argument is always an empty string, so the raw body reaches subclasses only
		// through the XuanYuanError constructor.
		onFailure(statusCode, new XuanYuanError(statusCode, response, e), headers, "", e);		
	}
	
	public abstract void onFailure(int statusCode, XuanYuanError error, Header[] errorResponse, String responseString, Throwable e);	

}
