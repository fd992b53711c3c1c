/*
 * Shared helpers for the Tools module: an installed-package check, a toast shown through the
 * latest call's context, saving an image file into the system image store, and turning a JSON
 * array into a list of strings.
 */
package com.talrizo.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 模块公用方法
 */
public class Base {
    /** The latest call's context; every Tools method but get_file_path_sync sets it. */
    public static UZModuleContext context = null;

    /**
     * return true 已安装; false 未安装
     */
    public static boolean apk_is_install(Context context, String packageName) {
        // Any package the manager cannot find throws NameNotFoundException, which is answered as
        // false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void toast(String text) {
        // Reads the static context, so a Tools call must have set it before a toast can be shown.
        Toast.makeText(context.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 图片存入系统相册, returns the location that the image store gives back.
     */
    public static String insertImageToSystem(Context context, String path, String desc) {
        // The file name becomes the stored image's title, so /x/a.png is stored as "a.png".
        return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                BitmapFactory.decodeFile(path), new File(path).getName(), desc);
    }

    public static ArrayList<String> jsonArray2ArrayList(JSONArray arr) {
        ArrayList<String> list = new ArrayList<String>();
        // A null array gives an empty list; each element is added in its string form.
        for (int i = 0; arr != null && i < arr.length(); i++) {
            list.add(arr.optString(i));
        }
        return list;
    }
}
