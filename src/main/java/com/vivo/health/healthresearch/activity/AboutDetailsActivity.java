/*
 * Screen that only supplies its layout id to BaseActivity; initView and initData are empty, so it
 * adds no view setup or data loading of its own.
 */
package com.vivo.health.healthresearch.activity;

import com.vivo.health.healthresearch.BaseActivity;
import com.vivo.health.healthresearch.R;

/**
 * 关于详情页面
 */
public final class AboutDetailsActivity extends BaseActivity {
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_details;
    }
}
