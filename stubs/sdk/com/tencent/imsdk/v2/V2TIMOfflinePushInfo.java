// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushInfo of the Tencent IM SDK (not served): offline
// push options of a message; there is no offline push here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {}
