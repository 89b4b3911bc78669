/*
 * Holds the Kakao Reach endpoint constants: the API version prefix, request paths, the URL scheme,
 * header key pieces, and two host authorities chosen once at class load from the current deploy
 * phase. API_PROXY_AUTHORITY serves game API calls and REACH_AUTHORITY serves the Reach service.
 * Each switch maps Local, Alpha, Sandbox, Beta and Release to a host.
 */
package com.kakao.reach;

import com.kakao.util.helper.log.Logger;

/**
 * Kakao Reach 서버와 애플리케이션간 통신을 위한 프로토콜을 정의하는 클래스입니다.
 * 서버 프로토콜에 대한 메소드와 요청 파라미터의 키 값을 가질 수 있으며 요청 URL 생성을 위한 각 서비스별 authority 정보도 가지고 있습니다.<br/>
 * 서버 프로토콜 변경시 본 클래스에서의 수정이 필요합니다.
 */
public class ReachServerProtocol {
    /**
     * This is declared before the authority fields so it is already set when their static
     * initializers run. Static fields initialize in textual order, and a switch on a still-null
     * phase would throw NullPointerException.
     */
    private static final Logger.DeployPhase DEPLOY_PHASE = Logger.DeployPhase.current();
    private static final String REACH_API_VERSION = "reach/v1";

    public static final String REACH_WEB_APP_URL_SCHEME = "kakaoreach";

    // 인게임 동작 중.
    public static final String INGAME_STATUS = REACH_API_VERSION + "/ingame/status";

    public static final String PLUS_FRIEND_ADD = "/plus_friend/add";
    public static final String PUBLIC_ERROR = "/public/error";

    public static final String API_PROXY_AUTHORITY = initAPIProxyAuthority();
    private static String initAPIProxyAuthority() {
        // A phase without a case leaves the authority null.
        String authority = null;
        switch(DEPLOY_PHASE) {
            case Local:
                authority = "localhost:";
                break;
            case Alpha:
                authority = "alpha-game-api.kakao.com";
                break;
            case Sandbox:
                authority = "sandbox-game-api.kakao.com";
                break;
            case Beta:
                authority = "beta-game-api.kakao.com";
                break;
            case Release:
                authority = "game-api.kakao.com";
                break;
        }
        return authority;
    }

    /**
     * Resolved by the same phase switch as API_PROXY_AUTHORITY, but pointing at the Reach hosts.
     */
    public static final String REACH_AUTHORITY = initReachAuthority();
    private static final String initReachAuthority() {
        String authority = null;
        switch(DEPLOY_PHASE) {
            case Local:
                authority = "localhost:";
                break;
            case Alpha:
                authority = "alpha-reach.kakao.com";
                break;
            case Sandbox:
                authority = "sandbox-reach.kakao.com";
                break;
            case Beta:
                authority = "beta-reach.kakao.com";
                break;
            case Release:
                authority = "reach.kakao.com";
                break;
        }
        return authority;
    }

    public static String KGA_HEADER_KEY = "KGA";
    public static String KGA_APP_KEY    = "appKey/";
    public static String KGA_USER_ID   = "userId/";

}
