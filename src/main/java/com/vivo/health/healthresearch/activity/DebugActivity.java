/*
 * Screen that only supplies its layout id to BaseActivity; initView and initData are empty, so it
 * adds no view setup or data loading of its own.
 */
package com.vivo.health.healthresearch.activity;

import com.vivo.health.healthresearch.BaseActivity;
import com.vivo.health.healthresearch.R;

/**
 * debug入口页面
 */
public final class DebugActivity extends BaseActivity {
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

}
