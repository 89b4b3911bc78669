/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.reach.ingame.response.model;

public class IngameStatus {
    private final WithGame withGame;

    public IngameStatus(boolean showNewBadge) {
        withGame = new WithGame(showNewBadge);
    }

    public WithGame getWithGame() {
        return withGame;
    }

    public static class WithGame {
        private final boolean showNewBadge;

        WithGame(boolean showNewBadge) {
            this.showNewBadge = showNewBadge;
        }

        public boolean isShowNewBadge() {
            return showNewBadge;
        }
    }
}
