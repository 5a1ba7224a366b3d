package com.renneto.okhttp;

/**
 * Empty class with no fields or methods.
 */
public class Placeholder {
}
