// Stand-in for the uzmap engine's module base class (the engine is not served by any registry).
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {
    protected Context mContext;

    public UZModule(UZWebView webView) {
        mContext = webView.getContext();
    }

    /** fs:// maps into the app's files folder, cache:// into its cache folder; anything else is given back. */
    public String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(mContext.getFilesDir(), path.substring(5)).getPath();
        }
        if (path.startsWith("cache://")) {
            return new File(mContext.getCacheDir(), path.substring(8)).getPath();
        }
        return path;
    }
}
