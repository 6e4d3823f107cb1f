/*
 * Contract whose calculate method derives a string from an Authorization and a
 * XuanYuanHttpRequest.
 */
package com.vivo.xuanyuan.auth;

import com.vivo.xuanyuan.model.acl.Authorization;
import com.vivo.xuanyuan.services.request.XuanYuanHttpRequest;

public interface Signer {
    String calculate(Authorization authorization, XuanYuanHttpRequest httpRequest);
}
