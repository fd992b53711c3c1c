/*
 * Runs one module call from the command line against a Robolectric activity and prints what came
 * of it. The installed property fills the shadow package manager first, so install checks in the
 * call see those packages. The call is then either Share.shareToTimeLine, which takes Uris rather
 * than a call context, or the Tools method found by name. Afterwards it prints the returned value,
 * the first activity the call started (read as a chooser whose EXTRA_INTENT holds the share
 * intent), and the latest toast text if any.
 */
package com.talrizo.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the engine's part: -Dmethod=share_sync (or shareToTimeLine) -Dargs='{...}' -Dinstalled=pkg,pkg
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsExample {
    @Test
    public void run() throws Exception {
        UZAppActivity activity = Robolectric.setupActivity(UZAppActivity.class);
        // An empty property splits into a single empty name, which the check below skips, so
        // nothing is installed.
        for (String name : System.getProperty("installed", "").split(",")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            if (!name.isEmpty()) shadowOf(activity.getPackageManager()).installPackage(info);
        }
        String method = System.getProperty("method", "start_sync");
        UZModuleContext call = new UZModuleContext(System.getProperty("args", "{}"), activity);
        Object result;
        if ("shareToTimeLine".equals(method)) {
            ArrayList<String> pictures = Base.jsonArray2ArrayList(call.optJSONArray("picurl"));
            Uri[] uris = new Uri[pictures.size()];
            for (int i = 0; i < uris.length; i++) uris[i] = Uri.parse(pictures.get(i));
            result = Share.shareToTimeLine(activity, uris, call.optString("content"));
        } else {
            Tools tools = new Tools(new UZWebView(activity));
            // The name selects the jsmethod_ method, so "start_sync" calls jsmethod_start_sync; a
            // name with no such method throws NoSuchMethodException.
            result = ((ModuleResult) Tools.class.getMethod("jsmethod_" + method, UZModuleContext.class)
                    .invoke(tools, call)).getValue();
        }
        System.out.println("result: " + result);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            StringBuilder line = new StringBuilder("started: ");
            // An explicit component prints in short form, for example com.example.app/.Send; a
            // package alone prints the package; neither prints "any app".
            line.append(target.getComponent() != null ? target.getComponent().flattenToShortString()
                    : target.getPackage() != null ? target.getPackage() : "any app");
            line.append(' ').append(target.getType());
            Bundle extras = target.getExtras();
            for (String key : extras.keySet()) line.append(' ').append(key).append('=').append(extras.get(key));
            System.out.println(line);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
