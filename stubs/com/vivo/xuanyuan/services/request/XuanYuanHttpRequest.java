// Stand-in for the object-storage client's request base: the bucket and object key addressed.
package com.vivo.xuanyuan.services.request;

public class XuanYuanHttpRequest {
    public final String bucketName;
    public final String key;

    public XuanYuanHttpRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }
}
