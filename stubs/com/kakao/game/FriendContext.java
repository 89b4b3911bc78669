/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.game;

import com.kakao.friends.response.model.FriendInfo;

import java.util.List;

/** One page of a friend list: the friends from offset on, at most limit of them. */
public class FriendContext {
    private final int offset;
    private final int limit;

    FriendContext(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    List<FriendInfo> page(List<FriendInfo> friends) {
        int from = Math.min(offset, friends.size());
        return friends.subList(from, Math.min(from + limit, friends.size()));
    }
}
