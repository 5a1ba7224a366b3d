/*
 * token is a mutable static, empty until some code assigns it.
 */
package app.protocol.constant;

/**
 * Values the collector protocol frames carry: the login token that ProtocolFrame sends.
 */
public class ProtocolConstants {
    public static String token = "";
}
