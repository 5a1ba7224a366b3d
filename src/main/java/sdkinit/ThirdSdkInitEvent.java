package sdkinit;

/**
 * Posted on EventBus by MainApplication.checkSignatureAndInit once the signature matches; MainActivity then starts
 * the SDKs that wait for it.
 */
public class ThirdSdkInitEvent {
}
