package com.renneto.okhttp.retBean;

/**
 * Reply of a device or operation service call; no caller reads its fields.
 */
public class CollectorVersionInfoRetBean extends BaseRetBean {
}
