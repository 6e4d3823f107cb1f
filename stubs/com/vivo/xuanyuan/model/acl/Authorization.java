// Stand-in for the object-storage client's credentials, handed to a Signer.
package com.vivo.xuanyuan.model.acl;

public class Authorization {
    public String accessKey;
    public String secretKey;
}
