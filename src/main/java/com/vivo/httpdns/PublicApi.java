/*
 * Marker annotation with no members that tags types meant for outside callers; with no retention
 * given, it defaults to class-file retention.
 */
package com.vivo.httpdns;

public @interface PublicApi {
    // 对外接口
}
