/*
 * Checked exception with no message or fields of its own; only the implicit no-argument
 * constructor exists.
 */
package com.draradex.bledccomponent.exception;

public class BluetoothOpenRefusedException extends Exception {
}
