/*
 * Adds nothing to BleNotifyCallback; only its name differs.
 */
package callback;

public interface WriteNotifyCallback extends BleNotifyCallback {
}
