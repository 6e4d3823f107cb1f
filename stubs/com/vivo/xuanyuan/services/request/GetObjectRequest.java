// Stand-in for the object-storage client's download request.
package com.vivo.xuanyuan.services.request;

public class GetObjectRequest extends XuanYuanHttpRequest {
    public GetObjectRequest(String bucketName, String key) {
        super(bucketName, key);
    }
}
