// Stand-in for the object-storage client's download result: where the object was written and its size.
package com.vivo.xuanyuan.model.result;

import java.io.File;

public class GetObjectResult {
    public final File file;
    public final long length;

    public GetObjectResult(File file) {
        this.file = file;
        this.length = file.length();
    }
}
