/*
 * Defines a private lambda that ignores all three arguments and returns Unit.
 */
package com.zennovo.velnolix.common.utils

import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

private val CosUploadNoopCallback = { _: CosXmlRequest?, _: CosXmlResult?, _: String -> Unit }
