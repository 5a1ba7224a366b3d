/*
 * Builds carriage-return/line-feed terminated AT command strings from one APN's settings, with
 * index selecting the slot in the IGAPN commands.
 */
package apn.model

data class ApnModel(var apn: String, var username: String, var password: String, var index: Int = 0, var isNeedSpace: Boolean = false) {

    fun getVersionCommand() = "AT+VER\r\n"
    fun getIgApnIndexCommand() = "AT+IGAPN=${index}\r\n"
    fun getYzApnCommand() = "AT+YZAPN\r\n"

    /**
     * Credentials are dropped if either username or password is empty; isNeedSpace then sends
     * blank fields, e.g. index 1 and apn "net" end with "1,net, , \r\n".
     */
    fun toIgApnCommand() = "AT+IGAPN=214028," + if (username.isEmpty() || password.isEmpty()) {
        if (isNeedSpace) {
            "${index},${apn}, , \r\n"
        } else {
            "${index},${apn}\r\n"
        }
    } else {
        "${index},${apn},${username},${password}\r\n"
    }

    fun toYzApnCommand() = "AT+YZAPN=" + if (username.isEmpty() || password.isEmpty()) {
        "${apn}\r\n"
    } else {
        "${apn},${username},${password}\r\n"
    }


}
