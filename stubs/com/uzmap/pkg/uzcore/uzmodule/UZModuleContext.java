// Stand-in for the uzmap engine's call context (the engine is not served by any registry):
// one call's JSON arguments and the Context of the page.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject args;
    private final Context context;

    public UZModuleContext(String json, Context context) throws JSONException {
        this.args = new JSONObject(json);
        this.context = context;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public String optString(String name, String fallback) {
        return args.optString(name, fallback);
    }

    public JSONArray optJSONArray(String name) {
        return args.optJSONArray(name);
    }

    public Context getContext() {
        return context;
    }
}
