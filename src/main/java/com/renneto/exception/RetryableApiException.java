/*
 * IOException subtype with a message, so generic IOException handlers also catch it.
 */
package com.renneto.exception;

import java.io.IOException;

public class RetryableApiException extends IOException {

    public RetryableApiException (String msg){
        super(msg);
    }
}
