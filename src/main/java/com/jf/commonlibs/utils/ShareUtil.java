/*
 * Wraps text or a bitmap in a WeChat media message and sends it to a chat. Sending goes through
 * WeChatUtil.api, so the app is registered and the response handler is set before the first share.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * Shares to a WeChat chat; the end of a share comes back on the "wx_share" event (see WeChatUtil).
 */
public class ShareUtil {
    public static void shareTextToWX(Context context, String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        // The description is set to the same text the text object carries.
        msg.description = text;
        send(context, msg);
    }

    public static void shareToWXWithImage(Context context, String title, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        send(context, msg);
    }

    private static void send(Context context, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession sends the message to a chat, not to another sharing target.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WeChatUtil.api(context).sendReq(req);
    }
}
