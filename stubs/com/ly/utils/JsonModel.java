// Stand-in for the host framework that loads the plug-in: the JSON shape of its server requests and
// answers. An answer is {"code": 0 for success, "msg": text, "data": object}.
package com.ly.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel {
    private final int mCode;
    private final JSONObject mData;

    private JsonModel(int code, JSONObject data) {
        mCode = code;
        mData = data;
    }

    public static JSONObject genRequestJsonObject() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("timestamp", System.currentTimeMillis());
        return request;
    }

    public static JsonModel parseJson(String json) throws JSONException {
        JSONObject answer = new JSONObject(json);
        return new JsonModel(answer.getInt("code"), answer.optJSONObject("data"));
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    public JSONObject getData() {
        return mData;
    }
}
