package com.renneto.okhttp.retBean;

/**
 * Reply of a device or operation service call; no caller reads its fields.
 */
public class GatewayConfigInfoRetBean extends BaseRetBean {
}
