/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.usermgmt.response.model;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {
    private final long id;
    private final long serviceUserId;
    private final String nickname;
    private final Map<String, String> properties = new HashMap<>();
    private int remainingInviteCount;

    /**
     * The SDK fills the profile from a server response; this stub takes these values directly.
     */
    public UserProfile(long id, long serviceUserId, String nickname, int remainingInviteCount) {
        this.id = id;
        this.serviceUserId = serviceUserId;
        this.nickname = nickname;
        this.remainingInviteCount = remainingInviteCount;
    }

    public long getId() {
        return id;
    }

    public long getServiceUserId() {
        return serviceUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public int getRemainingInviteCount() {
        return remainingInviteCount;
    }

    public void setRemainingInviteCount(int remainingInviteCount) {
        this.remainingInviteCount = remainingInviteCount;
    }
}
