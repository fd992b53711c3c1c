/*
 * Shares a list of images plus a text through an Android send-multiple intent, optionally pinned
 * to one target app or activity. Each per-target helper passes a fixed package and activity pair
 * to share_images. share_images checks that the package is installed using Base, turns every image
 * path into a URI through Base.insertImageToSystem, and launches a chooser. The system helper
 * passes empty names, so no target is set. shareToTimeLine builds a similar intent from URIs the
 * caller already holds.
 */
package com.talrizo.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZAppActivity;

import java.util.ArrayList;

public class Share {
    /**
     * @param img_list    需要分享的图片列表
     * @param text        分享的文字
     */
    public static boolean share_images(ArrayList<String> img_list, String text, Context context, String packageName, String active_name) {
        // Stays false when the target package is missing or starting the activity throws; true
        // only means the chooser was launched, not that sharing finished.
        boolean res = false;
        // A null or empty packageName skips the install check, so an untargeted share always goes
        // on to build the intent.
        if (packageName != null && !"".equals(packageName) && !Base.apk_is_install(context, packageName)) {
            Base.toast("分享的目标应用未安装");
            res = false;
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (int i = 0; i < img_list.size(); i++) {
                // Each path goes through Base.insertImageToSystem with an empty description, and
                // the string it returns is parsed as the URI put into the stream list.
                String path = Base.insertImageToSystem(context, img_list.get(i), "");
                imageUris.add(Uri.parse(path));
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType("image/*");
            shareIntent.putExtra("Kdescription", text); //自定义字段
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, text); //如果分享到邮箱,这个字段是邮件标题
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);//这个字段搞定文字部分
            // A non-empty active_name wins and pins both package and activity, pairing it with
            // packageName as given, so the two must belong together; otherwise only the package is
            // set, and with neither nothing restricts the chooser.
            if (active_name != null && !"".equals(active_name)) {
                shareIntent.setComponent(new ComponentName(packageName, active_name));
            } else if (packageName != null && !"".equals(packageName)) {
                shareIntent.setPackage(packageName);
            }
            try {
                // NEW_TASK lets this start from a non-activity Context; any exception, such as no
                // matching activity, is printed and leaves res false.
                context.startActivity(Intent.createChooser(shareIntent, "分享"));
                res = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static boolean weixin(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public static boolean weixin_friend(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static boolean qq(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    public static boolean weibo(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
    }

    public static boolean qq_zone(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }
    /**
     * Empty names skip both the install check and any component or package restriction.
     */
    public static boolean system(ArrayList<String> list, String text, Context context) {
        return share_images(list, text, context,
                "", "");
    }

    /**
     * Unlike share_images, this does no install check and no image registration, and sets no
     * subject or text extras. It returns true whenever startActivity does not throw, and an
     * exception reaches the caller.
     */
    public static boolean shareToTimeLine(UZAppActivity context, Uri[] uri, String text) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < uri.length; i++) {
            imageUris.add(uri[i]);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        shareIntent.putExtra("Kdescription", text); //自定义字段
        shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        return true;
    }
}
