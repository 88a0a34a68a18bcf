package result

/** What a device report answered: success, its code, and the values the service sent back. */
class DeviceReportResult {
    var success: Boolean = false
    var resultCode: String? = null
    var apseDegrade: String? = null
    var apdid: String? = null
    var apdidToken: String? = null
    var dynamicKey: String? = null
    var timeInterval: String? = null
    var webrtcUrl: String? = null
    var reserved: String? = null
    var drmSwitchFirst: String? = null
    var drmSwitchThird: String? = null
}
