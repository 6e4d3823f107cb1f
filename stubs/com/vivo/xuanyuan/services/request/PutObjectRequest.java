// Stand-in for the object-storage client's upload request: a local file put under bucket/key.
package com.vivo.xuanyuan.services.request;

import java.io.File;

public class PutObjectRequest extends XuanYuanHttpRequest {
    public final File file;

    public PutObjectRequest(String bucketName, String key, File file) {
        super(bucketName, key);
        this.file = file;
    }
}
