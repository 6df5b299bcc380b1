package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WeChat WXMediaMessage (the WeChat client is not served): a message
 * and its media object.
 */
public class WXMediaMessage {

    public IMediaObject mediaObject;

    /** The media a message carries. */
    public interface IMediaObject {
    }
}
