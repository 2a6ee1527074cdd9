/*
 * Lists share destinations. isQqTarget and isWeChatTarget group them so ShareDispatcher can choose
 * a handler, and both return false for null.
 */
package com.evrovan.share.service.bean;

public enum ShareTarget {

    DOWNLOAD,
    COPY,

    QQFriend,
    QZone,

    WeChatMoments,
    WeChatFriend,
    WeChatTopStories,
    SinaMicroBlog;

    public static boolean isQqTarget(ShareTarget target) {
        return target == QQFriend || target == QZone;
    }

    public static boolean isWeChatTarget(ShareTarget target) {
        return target == WeChatMoments || target == WeChatFriend || target == WeChatTopStories;
    }
}
