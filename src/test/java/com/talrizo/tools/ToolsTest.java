/*
 * Robolectric tests of the Tools module's script-facing methods and of Share.shareToTimeLine. Each
 * test starts from a fresh activity, a new Tools on it and a real 2x2 PNG in the cache folder.
 * Calls are built from JSON through UZModuleContext. Packages are added to the shadow package
 * manager when a test needs an app to count as installed. Results are checked through the returned
 * value, the target intent inside the started chooser, or the latest toast.
 */
package com.talrizo.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private UZAppActivity activity;
    private Tools tools;
    private String picture;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(UZAppActivity.class);
        tools = new Tools(new UZWebView(activity));
        // The image must be a real decodable PNG so that BitmapFactory can read it and the image
        // store can give back a location.
        File file = new File(activity.getCacheDir(), "a.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        picture = file.getPath();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private UZModuleContext call(String json) throws Exception {
        return new UZModuleContext(json, activity);
    }

    /**
     * Every call built here also carries content "hi" and the picture twice in picurl, so share
     * tests expect two streams and the text "hi".
     */
    private UZModuleContext call(String key, String value) throws Exception {
        JSONObject args = new JSONObject().put(key, value).put("content", "hi");
        args.put("picurl", new JSONArray().put(picture).put(picture));
        return call(args.toString());
    }

    /** The chooser's target intent, or null when nothing was started. */
    private Intent target() {
        // Each call takes the next started intent off the queue, so repeated calls in one test see
        // successive starts, and null means nothing more was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    /** A chooser was started on an intent that names no component and no package. */
    private void assertUntargeted() {
        Intent target = target();
        assertNull(target.getComponent());
        assertNull(target.getPackage());
    }

    @Test
    public void shareSendsPicturesAndTextToNamedApp() throws Exception {
        // With the QQ package installed, "qq" must name its JumpActivity as the explicit
        // component.
        install("com.tencent.mobileqq");
        assertEquals(true, tools.jsmethod_share_sync(call("to", "qq")).getValue());
        Intent target = target();
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", target.getComponent().getClassName());
        ArrayList<Uri> streams = target.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(2, streams.size());
        // The local file path is expected to come back as an image store location, so the pictures
        // are inserted into the image store before sharing.
        assertTrue(streams.get(0).toString().startsWith("content://media/"));
        assertEquals("hi", target.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareImagesTargetsPackageAndActivity() throws Exception {
        install("com.example.app");
        // Giving both a package and an activity class yields an explicit component, which
        // short-form flattening turns into com.example.app/.Send.
        JSONObject args = new JSONObject().put("package_name", "com.example.app").put("active_name", "com.example.app.Send");
        assertEquals(true, tools.jsmethod_share_images_sync(call(args.toString())).getValue());
        assertEquals("com.example.app/.Send", target().getComponent().flattenToShortString());
    }

    @Test
    public void saveMediaToAlbumGivesImageStoreLocation() throws Exception {
        String location = (String) tools.jsmethod_saveMediaToAlbum_sync(call("path", picture)).getValue();
        assertTrue(location, location.startsWith("content://media/"));
    }

    @Test
    public void getFilePathResolvesEnginePath() throws Exception {
        assertEquals(new File(activity.getFilesDir(), "p/a.png").getPath(),
                tools.jsmethod_get_file_path_sync(call("{\"path\":\"fs://p/a.png\"}")).getValue());
    }

    @Test
    public void apkIsInstallTellsInstalledApps() throws Exception {
        install("com.example.app");
        assertEquals(true, tools.jsmethod_apk_is_install_sync(call("package_name", "com.example.app")).getValue());
        assertEquals(false, tools.jsmethod_apk_is_install_sync(call("package_name", "com.example.none")).getValue());
    }

    @Test
    public void startAnswersOne() throws Exception {
        assertEquals(1, tools.jsmethod_start_sync(call("{}")).getValue());
    }

    @Test
    public void shareToTimeLineTargetsWeixinTimeline() {
        // No package is installed here, yet the call is expected to return true and target the
        // timeline activity directly with the Uri as given.
        Uri uri = Uri.parse("content://media/external/images/media/1");
        assertTrue(Share.shareToTimeLine(activity, new Uri[] {uri}, "hi"));
        Intent target = target();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", target.getComponent().getClassName());
        assertEquals(uri, target.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).get(0));
        assertEquals("hi", target.getStringExtra("Kdescription"));
    }

    @Test
    public void shareToAppNotInstalledToastsAndStartsNothing() throws Exception {
        // weixin is not installed in this test, so the call answers false, shows the not-installed
        // toast and starts no chooser.
        assertEquals(false, tools.jsmethod_share_sync(call("to", "weixin")).getValue());
        assertEquals("分享的目标应用未安装", ShadowToast.getTextOfLatestToast());
        assertNull(target());
    }

    @Test
    public void shareToSystemOrNothingIsUntargetedAndUnknownStartsNothing() throws Exception {
        // Both "system" and an empty target share through an untargeted chooser; each pass pops
        // its own started intent, so the loop checks two separate starts.
        for (String to : new String[] {"system", ""}) {
            assertEquals(true, tools.jsmethod_share_sync(call("to", to)).getValue());
            assertUntargeted();
        }
        // A target name the module does not know answers false and starts nothing.
        assertEquals(false, tools.jsmethod_share_sync(call("to", "mail")).getValue());
        assertNull(target());
    }

    @Test
    public void shareImagesWithPackageOnlyOrNeither() throws Exception {
        install("com.example.app");
        // A package without an activity sets only the package, leaving the component null.
        tools.jsmethod_share_images_sync(call("package_name", "com.example.app"));
        Intent target = target();
        assertNull(target.getComponent());
        assertEquals("com.example.app", target.getPackage());
        assertEquals(true, tools.jsmethod_share_images_sync(call("{}")).getValue());
        assertUntargeted();
    }

    @Test
    public void emptyPathIsNoPicture() throws Exception {
        // A missing path reads as an empty string, and both methods answer with the same
        // no-picture message instead of touching the image store.
        assertEquals("图片不存在", tools.jsmethod_saveMediaToAlbum_sync(call("{}")).getValue());
        assertEquals("图片不存在", tools.jsmethod_get_file_path_sync(call("{\"path\":\"\"}")).getValue());
    }
}
