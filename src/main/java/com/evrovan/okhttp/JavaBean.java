/*
 * Marker interface with no members, used to tag model classes such as FileUploadBean.FileInfo.
 */
package com.evrovan.okhttp;

public interface JavaBean {

}
