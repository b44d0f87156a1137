// Stand-in for the WeChat OpenSDK's WXTextObject.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    public WXTextObject(String text) {
        this.text = text;
    }
}
