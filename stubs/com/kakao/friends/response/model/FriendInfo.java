/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.friends.response.model;

public class FriendInfo {
    private final long serviceUserId;
    private final String uuid;
    private final String profileNickname;
    private final String profileThumbnailImage;
    private final boolean allowedMsg;
    private final boolean appRegistered;
    private final String talkOs;

    public FriendInfo(long serviceUserId, String uuid, String profileNickname, String profileThumbnailImage,
                      boolean allowedMsg, boolean appRegistered, String talkOs) {
        this.serviceUserId = serviceUserId;
        this.uuid = uuid;
        this.profileNickname = profileNickname;
        this.profileThumbnailImage = profileThumbnailImage;
        this.allowedMsg = allowedMsg;
        this.appRegistered = appRegistered;
        this.talkOs = talkOs;
    }

    public long getServiceUserId() {
        return serviceUserId;
    }

    public String getUUID() {
        return uuid;
    }

    public String getProfileNickname() {
        return profileNickname;
    }

    public String getProfileThumbnailImage() {
        return profileThumbnailImage;
    }

    public boolean isAllowedMsg() {
        return allowedMsg;
    }

    public boolean isAppRegistered() {
        return appRegistered;
    }

    public String getTalkOs() {
        return talkOs;
    }
}
