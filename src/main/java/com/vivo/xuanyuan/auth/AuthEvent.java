/*
 * Mutable holder that pairs an AuthEventCode outcome with free text content; both fields are
 * public and also have getters and setters.
 */
package com.vivo.xuanyuan.auth;

public class AuthEvent {
    public AuthEventCode code;
    public String content;

    public AuthEventCode getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setCode(AuthEventCode code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
