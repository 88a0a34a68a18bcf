// Stand-in for com.tencent.imsdk.v2.V2TIMTextElem of the Tencent IM SDK (not served).
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
