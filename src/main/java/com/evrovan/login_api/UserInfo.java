package com.evrovan.login_api;

/**
 * The signed-in user's profile, as the login reply's business data carries it (read with Gson)
 * and as the React Native side updates it.
 */
public class UserInfo {
    private String nickName;
    private String avatar;
    private String brief;
    private String token;
    private String uid;

    public UserInfo(String nickName, String avatar, String brief, String token) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.brief = brief;
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
