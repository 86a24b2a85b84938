/*
 * Shares a web page link to WeChat through its open SDK. If the app is not installed, it stops
 * with a dialog. Otherwise it fills defaults for a blank url, title or description and picks the
 * timeline or chat scene from type. It registers listener on the WXShareCallback singleton just
 * before sending the request.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    /**
     * 分享到微信
     *
     * @param thumb  信息含图片数据
     * @param type:  1=朋友圈，其他=微信群、好友
     */
    public static void shareToWeChat(Context context, String url, String title, String description, byte[] thumb, String type, WXShareCallback.WXShareListener listener) {
        if (TextUtils.isEmpty("YOUR_WX_APP_ID")){
            throw new RuntimeException("you should set wechat appid first!");
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // When the app is missing, the user only sees a dismissable dialog; no request is sent and
        // listener is never registered.
        if (!wxApi.isWXAppInstalled()) {
            new AlertDialog.Builder(context).setMessage("您未安装微信，请现安装微信")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }
        if (StringUtil.isEmpty(url)) {
            url = "http://www.qinghe.example";
        }
        // Registration happens only after the install check has passed.
        wxApi.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        if (StringUtil.isEmpty(title)) {
            title = "青禾";
        }
        if (StringUtil.isEmpty(description)) {
            description = "青禾，致力打造一个全方位的青少年生活服务平台";
        }
        WXMediaMessage wxMessage = new WXMediaMessage(webpageObject);
        wxMessage.title = title;
        wxMessage.description = description;
        wxMessage.thumbData = thumb;
        SendMessageToWX.Req sendMsg = new SendMessageToWX.Req();
        // The transaction is the word webpage followed by the current time in milliseconds, which
        // tags this request.
        sendMsg.transaction = "webpage" + System.currentTimeMillis();
        sendMsg.message = wxMessage;
        // type must not be null. Only the exact string 1 selects the timeline; any other value,
        // including an empty string, sends to a chat.
        if (type.equals("1")) {
            sendMsg.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            sendMsg.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The listener is set before sendReq, so it is in place before the request leaves.
        WXShareCallback.getInstance().setOnWXShareListener(listener);
        wxApi.sendReq(sendMsg);
    }
}
