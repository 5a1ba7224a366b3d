/*
 * Wraps a JSON array, a quoted string or bare text as the value of a "common" key: "[1,2]" becomes
 * {"common":[1,2]} and abc becomes {"common":"abc"}. Null, and other text that starts with "{" or
 * ends with "}", passes through unchanged.
 */
package app.codec;

public class JsonWrapper {

    public static String wrapAsCommonJson(String originalJsonString) {

        if (originalJsonString != null && originalJsonString.startsWith("[") && originalJsonString.endsWith("]")) {
            originalJsonString = "{\"common\":" + originalJsonString + "}";
        }

        if (originalJsonString != null && !originalJsonString.startsWith("{") && !originalJsonString.endsWith("}")) {

            if (originalJsonString.startsWith("\"") && originalJsonString.endsWith("\"")) {
                originalJsonString = "{\"common\":" + originalJsonString + "}";
            } else {
                originalJsonString = "{\"common\":\"" + originalJsonString + "\"}";
            }
        }

        return originalJsonString;
    }
}
