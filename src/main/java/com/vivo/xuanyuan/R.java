package com.vivo.xuanyuan;

public final class R {
    private R() {}
}
