/*
 * Part of the stand-in app server (see StubServer): accounts. It learns the users from the login
 * server stand-in, as the app's server learns them from the login service: each session handed
 * out becomes a session token held in StubServer.sessions() (the token as the app stores it:
 * Base64 of the session key, with the line end Android's default Base64 adds), and the phones
 * that sign in or are bound are kept per user. Endpoints:
 * - GET /api/v1/account/get_user_info: {uid} of the request's session (W-Lu), {} without one;
 * - GET /api/v1/account/get_user_phone?maskPhone=138****0003: the known phone the mask fits;
 * - POST /api/v1/account/close_account: {phoneNumber, smsCode} closes that phone's account when
 *   the code is the one the login server texted it (else -10018); {} closes the session's account
 *   and ends its session.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.lu.stubserver.LoginServer;

import java.io.IOException;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountArea implements StubServer.Area {
    /** A close_account whose SMS code is wrong (the app's "verify code invalid"). */
    static final int VERIFY_FAILED = -10018;
    static final int NO_SUCH_PHONE = 404;

    private final Map<Long, String> phones = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenUsers = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        LoginServer.addListener(new LoginServer.Listener() {
            @Override
            public void onSession(long uid, byte[] sessionKey) {
                String token = Base64.getEncoder().encodeToString(sessionKey) + "\n";
                tokenUsers.put(token, uid);
                server.sessions().add(token);
            }

            @Override
            public void onPhone(long uid, String phone) {
                phones.put(uid, phone);
            }
        });
        server.route("GET", "/api/v1/account/get_user_info", request -> {
            Long uid = tokenUsers.get(Signature.userToken(request));
            return Reply.ok(uid == null ? Collections.emptyMap() : Collections.singletonMap("uid", String.valueOf(uid)));
        });
        server.route("GET", "/api/v1/account/get_user_phone", request -> {
            List<String> mask = request.query().get("maskPhone");
            for (String phone : phones.values()) {
                if (mask != null && (phone.equals(mask.get(0)) || masked(phone).equals(mask.get(0)))) {
                    return Reply.ok(phone);
                }
            }
            return Reply.error(NO_SUCH_PHONE, "no such phone");
        });
        server.route("POST", "/api/v1/account/close_account", request -> closeAccount(server, request));
    }

    private Reply closeAccount(StubServer server, StubRequest request) throws IOException {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (body.has("phoneNumber")) {
            String phone = body.get("phoneNumber").getAsString();
            String code = body.has("smsCode") ? body.get("smsCode").getAsString() : "";
            if (!code.equals(LoginServer.start().smsCodeSentTo(phone))) {
                return Reply.error(VERIFY_FAILED, "verify code invalid");
            }
            phones.values().remove(phone);
        } else {
            String token = Signature.userToken(request);
            Long uid = tokenUsers.remove(token);
            if (uid != null) {
                phones.remove(uid);
                server.sessions().remove(token);
            }
        }
        return Reply.ok(Collections.emptyMap());
    }

    /** The phone as the app masks it: 13800000003 gives 138****0003. */
    private static String masked(String phone) {
        return phone.length() < 8 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
