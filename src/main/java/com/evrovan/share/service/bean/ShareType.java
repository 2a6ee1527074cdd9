/*
 * Names the payload kind of a VBShareContent, which parcels it by constant name.
 */
package com.evrovan.share.service.bean;

public enum ShareType {

    Web,
    Text,
    File,
    Image,
    TopStories,

    QQMiniProgram,
    WeChatMiniProgram;


}
