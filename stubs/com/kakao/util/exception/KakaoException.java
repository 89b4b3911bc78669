/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    private final boolean canceled;

    public KakaoException(String message, boolean canceled) {
        super(message);
        this.canceled = canceled;
    }

    public boolean isCancledOperation() {
        return canceled;
    }
}
