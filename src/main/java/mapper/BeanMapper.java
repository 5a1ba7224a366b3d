/*
 * Converts through fastjson's tree, so a bean must serialize to a JSON object or the cast fails.
 */
package mapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** A bean's properties as a map, as JavaScript gets them. */
public class BeanMapper {
    public static Map<String, Object> toMap(Object bean) {
        return (JSONObject) JSON.toJSON(bean);
    }
}
