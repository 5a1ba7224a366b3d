package com.renneto.okhttp.retBean;

/**
 * Reply of the device and operation services; no caller reads its fields.
 */
public class BaseRetBean {
}
