/*
 * Reduces the callbacks for a bucket-deletion request to a success hook that gets only the status
 * and headers, and a failure hook with a XuanYuanError. Start, finish, cancel and progress are
 * final no-ops that subclasses cannot override.
 */
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;

import cz.msebera.android.httpclient.Header;

//删除bucket
public abstract class DeleteBucketResponceHandler extends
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
		// The body is discarded; only the status and headers reach the subclass.
		onSuccess(statusCode, headers);		
	}

	public abstract void onSuccess(int statusCode, Header[] headers);

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
		// A null body maps to an empty content string. Non-null bytes are decoded with the
		// platform default charset.
		onFailure(statusCode, new XuanYuanError(statusCode, response, e), headers, response == null ? "" : new String(response), e);		
	}
	
	public abstract void onFailure(int statusCode, XuanYuanError error, Header[] errorResponse, String responseString, Throwable e);	

}
