/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.game;

public class RegisteredFriendContext extends FriendContext {
    private RegisteredFriendContext(int offset, int limit) {
        super(offset, limit);
    }

    public static RegisteredFriendContext createContext(int offset, int limit) {
        return new RegisteredFriendContext(offset, limit);
    }
}
