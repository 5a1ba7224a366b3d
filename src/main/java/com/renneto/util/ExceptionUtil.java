/*
 * Prints the stack trace of a non-null exception and ignores null.
 */
package com.renneto.util;

public class ExceptionUtil {
    /**
     * 异常处理
     * @param e Exception
     */
    public static void handleException(Exception e){
        if(e != null){
            e.printStackTrace();
        }
    }
}
