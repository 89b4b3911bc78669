/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.game;

public class InvitableFriendContext extends FriendContext {
    private InvitableFriendContext(int offset, int limit) {
        super(offset, limit);
    }

    public static InvitableFriendContext createContext(int offset, int limit) {
        return new InvitableFriendContext(offset, limit);
    }
}
