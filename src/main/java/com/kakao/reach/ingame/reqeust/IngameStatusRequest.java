/*
 * Describes a GET request for the in-game status path "reach/v1/ingame/status", built against the
 * API proxy authority for the current deploy phase.
 */
package com.kakao.reach.ingame.reqeust;

import com.kakao.auth.network.request.ApiRequest;
import com.kakao.reach.ReachServerProtocol;

public class IngameStatusRequest extends ApiRequest {

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getUrl() {
        return createBaseURL(ReachServerProtocol.API_PROXY_AUTHORITY, ReachServerProtocol.INGAME_STATUS);
    }
}
