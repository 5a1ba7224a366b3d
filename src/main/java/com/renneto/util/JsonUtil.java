/*
 * Wraps JSON text that is not object-shaped under a "common" key, so that it can be read as an
 * object.
 */
package com.renneto.util;

public class JsonUtil {

    /**
     * 根据json格式化规则格式化json对象
     * @param json 待格式化的json对象
     */
    public static String formatJsonObject(String json){
        // string是json数组 手动加上key
        if (json != null && json.startsWith("[") && json.endsWith("]")){
            json = "{\"common\":"+json+"}";
        }

        // string是json字符串，不是json对象, 手动加上key
        if (json != null && !json.startsWith("{") && !json.endsWith("}")){
            // For example, [1,2] becomes {"common":[1,2]}, "ok" with quotes becomes
            // {"common":"ok"}, and bare ok becomes {"common":"ok"}. Null, and text that starts
            // with { or ends with }, come back unchanged.
            if (json.startsWith("\"") && json.endsWith("\"")){
                json = "{\"common\":" + json + "}";
            }else {
                json = "{\"common\":" + "\"" +json+"\"" + "}";
            }
        }

        return json;
    }
}
