/*
 * Pairs an integer error code with a message; the constructor is package-private, so only classes
 * in this package create one.
 */
package com.melrelix.modulekit;

/**
 * Module error: code and message.
 */
public class ModuleError {
    private int code;
    private String message;

    ModuleError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
