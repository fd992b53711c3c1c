// Stand-in for the uzmap engine's web view (the engine is not served by any registry): a plain WebView.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Context context) {
        super(context);
    }
}
