/*
 * Turns the generic response callbacks for an abort-multipart-upload request into two abstract
 * hooks. The success hook gets only the status and headers, and the failure hook also gets a built
 * XuanYuanError and the body as text. The start, finish, cancel and progress callbacks are final
 * no-ops, so subclasses can only react to the outcome.
 */
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

/** 
 * abort request onSuccess callback methods
 * 
 */
public abstract class AbortMultipartUploadResponseHandler extends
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
		// DO NOTHING
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] response) {
		// The body is not passed on, so subclasses see only the status and headers.
		onSuccess(statusCode, headers);
	}
	
	public abstract void onSuccess(int statusCode, Header[] headers);

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] response, Throwable e) {
		// A null body becomes an empty content string; otherwise the bytes are decoded with the
		// platform default charset.
		onFailure(statusCode, new XuanYuanError(statusCode, response, e), headers, response == null ? "" : new String(response), e);
	}
	
	public abstract void onFailure(int statusCode, XuanYuanError error, Header[] headers, String content, Throwable e);
}
