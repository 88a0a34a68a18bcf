// Stand-in for Tencent COS (com.tencent.cos.xml, not served): result of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
