/*
 * IOException subtype carrying a message; any IOException catch block also intercepts it.
 */
package com.renneto.exception;

import java.io.IOException;

public class TokenInvalideException extends IOException {
    public TokenInvalideException(String msg) {
        super(msg);
    }
}
