/*
 * Stand-in for the maker's web view library (com.vivo.ic.webview.CommonWebView), the WebView its
 * pages load in. Here it is the platform WebView itself.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CommonWebView extends WebView {
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
