/*
 * Serializes the serial number and operation as a JSON object; the true passed to fastjson's
 * JSONObject keeps insertion order, so sn always precedes operate in the text.
 */
package com.draradex.configlib.socket.tcp;

import com.alibaba.fastjson.JSONObject;

/** A request of the collector's command protocol: its serial number and the operation, as JSON. */
public class TcpRequest {
    private final String sn;
    private final String operate;

    public TcpRequest(String sn, String operate) {
        this.sn = sn;
        this.operate = operate;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject(true);
        json.put("sn", sn);
        json.put("operate", operate);
        return json.toJSONString();
    }
}
