/*
 * Plain int status codes; interface fields are implicitly public, static and final.
 */
package bluetooth;

public interface BleStatusCodes {
    int STATUS_NEG1000 = -1000;
    int STATUS_NEG1001 = -1001;
    int STATUS_NEG1002 = -1002;
    int STATUS_ONE = 1;
    int STATUS_5000 = 5000;
    int STATUS_NEG5000 = -5000;
    int STATUS_NEG5001 = -5001;
    int STATUS_NEG5002 = -5002;
    int STATUS_NEG5003 = -5003;
}
