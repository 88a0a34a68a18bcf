package rpc

/** The values a device report sends: system, RPC version, device ids and tokens, device data. */
class FocusRequestEffect {
    var os: String? = null
    var rpcVersion: String? = null
    var apdid: String? = null
    var apdidToken: String? = null
    var umidToken: String? = null
    var dynamicKey: String? = null
    var deviceData: Map<String?, String?>? = null
}
