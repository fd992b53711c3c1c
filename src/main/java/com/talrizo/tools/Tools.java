/*
 * Exposes sharing, album saving, path conversion and install checks to script code as synchronous
 * module methods. Each method reads named parameters from its UZModuleContext, delegates to Share,
 * Base or makeRealPath, and wraps the outcome in a ModuleResult. Every method except
 * jsmethod_get_file_path_sync first stores the context into the static Base.context. Image lists
 * arrive as a JSON array under picurl and are converted with Base.jsonArray2ArrayList. mContext is
 * not declared here, so it comes from UZModule, and it is the Android Context handed to Share and
 * Base.
 */
package com.talrizo.tools;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 模块类，继承UZModule
 */

public class Tools extends UZModule {

    /**
     * Holds the context of the most recent share or save call.
     */
    private UZModuleContext mModuleContext = null;

    /**
     * 模块初始化
     */
    public Tools(UZWebView webView) {
        super(webView);
    }

    /**
     * 模块同步方法，按 to 分享图片到目标应用
     */
    public ModuleResult jsmethod_share_sync(UZModuleContext uzModuleContext) {
        // Base.context is static, so each call overwrites the value left by the previous one
        // before any Base helper runs.
        Base.context = uzModuleContext;
        JSONArray arr = uzModuleContext.optJSONArray("picurl");
        mModuleContext = uzModuleContext;
        ArrayList<String> list = Base.jsonArray2ArrayList(arr);
        String to = uzModuleContext.optString("to");
        String text = uzModuleContext.optString("content");
        boolean is_post = false;
        // Maps the to parameter onto a Share helper. An empty value means the system chooser, and
        // an unknown value shares nothing and returns false.
        if ("weixin".equals(to)) {
            is_post = Share.weixin(list, text, mContext);
        } else if ("weixin_friend".equals(to)) {
            is_post = Share.weixin_friend(list, text, mContext);
        } else if ("qq".equals(to)) {
            is_post = Share.qq(list, text, mContext);
        } else if ("qq_zone".equals(to)) {
            is_post = Share.qq_zone(list, text, mContext);
        } else if ("weibo".equals(to)) {
            is_post = Share.weibo(list, text, mContext);
        } else if ("system".equals(to) || "".equals(to)) {
            is_post = Share.system(list, text, mContext);
        }
        return new ModuleResult(is_post);
    }


    /**
     * 分享到目标应用,packageName,activeName 目标的应用包名 和 目标的ActiveName
     * */
    public ModuleResult jsmethod_share_images_sync(UZModuleContext uzModuleContext) {
        Base.context = uzModuleContext;
        JSONArray arr = uzModuleContext.optJSONArray("picurl");
        mModuleContext = uzModuleContext;
        ArrayList<String> list = Base.jsonArray2ArrayList(arr);
        String packageName = uzModuleContext.optString("package_name");
        String active_name = uzModuleContext.optString("active_name");
        String content = uzModuleContext.optString("content");
        // Both names go straight to share_images, so an active_name needs its matching
        // package_name.
        boolean is_post = Share.share_images(list,content,mContext,packageName,active_name);
        return new ModuleResult(is_post);
    }
    public ModuleResult jsmethod_saveMediaToAlbum_sync(UZModuleContext context) {
        mModuleContext = context;
        Base.context = context;
        String url = context.optString("path");
        ModuleResult result = null;
        // A missing path returns a message string in the same slot as a path, so callers can only
        // tell the two apart by value.
        if (url == null || url.equals("")) {
            result = new ModuleResult("图片不存在");
        } else {
            String desc = context.optString("desc", "");
            // The string returned by Base.insertImageToSystem is passed through makeRealPath, the
            // same conversion jsmethod_get_file_path_sync applies.
            String save_url = Base.insertImageToSystem(mContext, url, desc);
            save_url = makeRealPath(save_url);
            result = new ModuleResult(save_url);
        }

        return result;
    }
    public ModuleResult jsmethod_get_file_path_sync(UZModuleContext context) {
        // This method leaves Base.context untouched, since it only converts the path with
        // makeRealPath.
        String url = context.optString("path");
        ModuleResult result = null;
        if (url == null || url.equals("")) {
            result = new ModuleResult("图片不存在");
        } else {
            String nurl = makeRealPath(url);
            result = new ModuleResult(nurl);
        }

        return result;
    }

    /*
    * apk_is_install(package_name) 目标应用的包名
    * return true 已安装; false 未安装
    * */
    public ModuleResult jsmethod_apk_is_install_sync(UZModuleContext uzModuleContext) {
        Base.context = uzModuleContext;
        String packageName = uzModuleContext.optString("package_name");
        boolean is_install = Base.apk_is_install(mContext,packageName);
        return new ModuleResult(is_install);
    }


    /**
     * 模块同步方法 ，
     *
     * @return 返回一个  ModuleResult
     */
    public ModuleResult jsmethod_start_sync(UZModuleContext uzModuleContext) {
        Base.context = uzModuleContext;
        // Its only effect is setting Base.context; the fixed result 1 carries no status.
        return new ModuleResult(1);
    }

}
