/*
 * Base of the cloud reply beans. fastjson fills code and msg from the reply's errorCode and
 * errorMsg keys through the annotated setters, so both stay null when the reply lacks those keys.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A cloud reply; a failed one carries its error code and message.
 */
public class BaseRetBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    @JSONField(name = "errorCode")
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    @JSONField(name = "errorMsg")
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
