// Stand-in for the account SDK's in-memory account data cache.
package com.evmerel.account.base.data;

import android.util.LruCache;

public class AccountCache {
    private static final AccountCache INSTANCE = new AccountCache();

    public final LruCache<String, Object> cache = new LruCache<>(16);

    public static AccountCache getInstance() {
        return INSTANCE;
    }
}
