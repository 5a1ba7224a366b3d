/*
 * Empty class: it declares no fields, constructors or methods of its own.
 */
package com.renneto.okhttp.requestBean;

public class BaseReqBean {
}
