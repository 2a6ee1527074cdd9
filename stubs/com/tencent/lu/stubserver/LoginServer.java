/*
 * Stand-in for the login server https://ias.lu.qq.com (an outside sign-in service): a small HTTP
 * server on 127.0.0.1 and a free port that answers the login SDK's two protocols from the
 * requests and LoginState:
 * - the core client's /cgi-bin/login/<command>: proto3 JSON of the LUPB messages; a failure is
 *   answered in the trpc-func-ret / trpc-error-msg headers (trpc-ret for a body it can't read);
 * - the phone client's /cgi-bin/phone/<command>: snake_case JSON inside the {time_stamp,
 *   encrypt_data} AES envelope, a failure in the reply's header {ret, reason};
 * - /carrier/token, the carrier URLs it hands out for the gateway check.
 * start() sets LUTask's settings (the base URL; the app id, if unset) to point the app at it.
 * A login's business data is the app's profile of the user ({nickName, avatar, brief, uid}); the
 * sessions it hands out and the phones that sign in go to its listeners (the app server's).
 */
package com.tencent.lu.stubserver;

import com.evrovan.boot.task.LUTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.wire.WireTypeAdapterFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.lu.internal.EnumTypeAdapterFactory;
import com.tencent.lu.internal.protocol.AuthReply;
import com.tencent.lu.internal.protocol.AuthRequest;
import com.tencent.lu.internal.protocol.AuthType;
import com.tencent.lu.internal.protocol.BindInfo;
import com.tencent.lu.internal.protocol.BindReply;
import com.tencent.lu.internal.protocol.BindRequest;
import com.tencent.lu.internal.protocol.GetBindListReply;
import com.tencent.lu.internal.protocol.GetBindListRequest;
import com.tencent.lu.internal.protocol.GetOauthInfoReply;
import com.tencent.lu.internal.protocol.GetOauthInfoRequest;
import com.tencent.lu.internal.protocol.LoginReply;
import com.tencent.lu.internal.protocol.LoginRequest;
import com.tencent.lu.internal.protocol.LoginType;
import com.tencent.lu.internal.protocol.LogoutReply;
import com.tencent.lu.internal.protocol.LogoutRequest;
import com.tencent.lu.internal.protocol.OauthInfo;
import com.tencent.lu.internal.protocol.RefreshReply;
import com.tencent.lu.internal.protocol.RefreshRequest;
import com.tencent.lu.internal.protocol.UnBindReply;
import com.tencent.lu.internal.protocol.UnBindRequest;
import com.tencent.lu.internal.protocol.UserInfo;
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

public final class LoginServer {
    private static LoginServer shared;

    private final LoginState state = new LoginState();
    private final Gson coreJson = new GsonBuilder()
            .registerTypeAdapterFactory(new WireTypeAdapterFactory())
            .registerTypeAdapterFactory(new EnumTypeAdapterFactory())
            .create();
    private final Gson phoneJson = new GsonBuilder().registerTypeAdapterFactory(new EnumTypeAdapterFactory()).create();
    private final HttpServer http;
    private static final List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Told of each session handed out and of each phone that signs in or is bound. */
    public interface Listener {
        void onSession(long uid, byte[] sessionKey);

        void onPhone(long uid, String phone);
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    private LoginServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "login-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts the process's login server once and points LUTask's settings at it. */
    public static synchronized LoginServer start() throws IOException {
        if (shared == null) {
            shared = new LoginServer();
            System.setProperty(LUTask.LOGIN_SERVER_PROPERTY, shared.baseUrl());
            // The stand-in serves any numeric app id.
            if (System.getProperty(LUTask.APP_ID_PROPERTY) == null) {
                System.setProperty(LUTask.APP_ID_PROPERTY, "1000");
            }
            System.out.println("login server (stand-in): " + shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The phone's SMS inbox: the last code texted to it and not used yet, or null. */
    public String smsCodeSentTo(String phone) {
        synchronized (state) {
            return state.smsCodeFor(phone);
        }
    }

    /** How long a session it hands out lives. */
    public void setSessionLifetimeMillis(long millis) {
        synchronized (state) {
            state.sessionLifetimeMillis = millis;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            synchronized (state) {
                if (path.startsWith("/cgi-bin/login/")) {
                    answerCore(exchange, path.substring("/cgi-bin/login/".length()), new String(body, StandardCharsets.UTF_8));
                } else if (path.startsWith("/cgi-bin/phone/")) {
                    answerPhone(exchange, path.substring("/cgi-bin/phone/".length()), new String(body, StandardCharsets.UTF_8));
                } else if (path.equals("/carrier/token")) {
                    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                    send(exchange, 200, state.carrierToken(query.get("msg"), Integer.parseInt(query.get("channel"))));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        } catch (LoginState.Failure e) {
            send(exchange, 404, e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            exchange.getResponseHeaders().add("trpc-ret", "1");
            exchange.getResponseHeaders().add("trpc-error-msg", String.valueOf(e));
            send(exchange, 200, new byte[0]);
        }
    }

    private void answerCore(HttpExchange exchange, String command, String json) throws IOException {
        Object reply;
        try {
            reply = core(command, json);
        } catch (LoginState.Failure e) {
            exchange.getResponseHeaders().add("trpc-func-ret", String.valueOf(e.code));
            exchange.getResponseHeaders().add("trpc-error-msg", e.getMessage());
            send(exchange, 200, new byte[0]);
            return;
        }
        if (reply == null) {
            send(exchange, 404, new byte[0]);
        } else {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, coreJson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object core(String command, String json) {
        switch (command) {
            case "login": {
                LoginRequest request = coreJson.fromJson(json, LoginRequest.class);
                LoginState.Account account = account(request);
                boolean oauth = request.login_type == LoginType.QQ || request.login_type == LoginType.WX;
                LoginState.Login login = state.login(account, oauth ? request.account_token : null);
                JsonObject profile = new JsonObject();
                profile.addProperty("nickName", account.nick);
                profile.addProperty("avatar", "");
                profile.addProperty("brief", "");
                profile.addProperty("uid", String.valueOf(login.uid));
                tell(login.uid, login.session, account);
                return new LoginReply(login.uid, ByteString.of(login.session.key), login.session.validTime(),
                        new UserInfo(account.nick, "", login.newUser),
                        ByteString.encodeUtf8(profile.toString()), login.session.refreshKey);
            }
            case "auth": {
                AuthRequest request = coreJson.fromJson(json, AuthRequest.class);
                state.session(request.lu_uid, request.lu_session_key.toByteArray());
                return new AuthReply();
            }
            case "logout": {
                LogoutRequest request = coreJson.fromJson(json, LogoutRequest.class);
                state.logout(request.lu_uid, request.lu_session_key.toByteArray());
                return new LogoutReply();
            }
            case "refresh": {
                RefreshRequest request = coreJson.fromJson(json, RefreshRequest.class);
                LoginState.Session session = state.refresh(request.lu_refresh_key);
                tell(session.uid, session, null);
                return new RefreshReply(request.lu_appid, ByteString.of(session.key), session.refreshKey, session.validTime());
            }
            case "bind": {
                BindRequest request = coreJson.fromJson(json, BindRequest.class);
                state.session(request.lu_uid, request.lu_session_key.toByteArray());
                LoginState.Account bound = state.bind(request.lu_uid, account(request.bind_account));
                tell(request.lu_uid, null, bound);
                return new BindReply(0, bindInfo(bound));
            }
            case "unbind": {
                UnBindRequest request = coreJson.fromJson(json, UnBindRequest.class);
                state.session(request.lu_uid, request.lu_session_key.toByteArray());
                boolean removed = state.unbind(request.lu_uid, request.account_id, request.login_type.name());
                return new UnBindReply(removed ? 0 : LoginState.ILLEGAL_PARAMS);
            }
            case "getBindList": {
                GetBindListRequest request = coreJson.fromJson(json, GetBindListRequest.class);
                state.session(request.lu_uid, request.lu_session_key.toByteArray());
                List<BindInfo> list = new ArrayList<>();
                for (LoginState.Account account : state.bindList(request.lu_uid)) {
                    list.add(bindInfo(account));
                }
                return new GetBindListReply(0, list);
            }
            case "getOauthInfo": {
                GetOauthInfoRequest request = coreJson.fromJson(json, GetOauthInfoRequest.class);
                LoginState.Session session = state.session(request.lu_uid, request.lu_session_key.toByteArray());
                LoginState.Account oauth = state.oauthLogin(request.lu_uid);
                return new GetOauthInfoReply(oauth == null ? null
                        : new OauthInfo(oauth.accountId, oauth.token, session.validTime(), LoginType.valueOf(oauth.type)));
            }
            case "secCheck": {
                com.tencent.lu.internal.protocol.SecCheckReq request = coreJson.fromJson(json, com.tencent.lu.internal.protocol.SecCheckReq.class);
                String[] check = state.secCheck(request.account_id);
                return new com.tencent.lu.internal.protocol.SecCheckReply(
                        com.tencent.lu.internal.protocol.SecCheckResult.fromValue(Integer.parseInt(check[0])), check[1]);
            }
            case "getSMSCode": {
                com.tencent.lu.internal.protocol.GetSMSCodeRequest request = coreJson.fromJson(json, com.tencent.lu.internal.protocol.GetSMSCodeRequest.class);
                text(request.phone_number, state.sendSmsCode(request.phone_number, request.sec_check_sig, request.captcha_sig));
                return new com.tencent.lu.internal.protocol.GetSMSCodeReply();
            }
            case "getCarrierUrls": {
                com.tencent.lu.internal.protocol.GetCarrierUrlsRequest request = coreJson.fromJson(json, com.tencent.lu.internal.protocol.GetCarrierUrlsRequest.class);
                String msgId = state.carrierUrls(request.device_id, request.carrier_type);
                LoginState.Gateway gateway = state.gateway(msgId);
                return new com.tencent.lu.internal.protocol.GetCarrierUrlsReply(Collections.singletonList(
                        new com.tencent.lu.internal.protocol.UrlInfo(1, gateway.carrier, carrierUrl(msgId, 1))), msgId, msgId);
            }
            case "getUserPhoneNum": {
                com.tencent.lu.internal.protocol.GetUserPhoneNumRequest request = coreJson.fromJson(json, com.tencent.lu.internal.protocol.GetUserPhoneNumRequest.class);
                Map<Integer, String> tokens = new HashMap<>();
                for (com.tencent.lu.internal.protocol.CarrierTokenInfo token : request.token_list) {
                    tokens.put(token.channel, token.data);
                }
                LoginState.Gateway gateway = state.verifyGateway(request.msg_id, tokens);
                return new com.tencent.lu.internal.protocol.GetUserPhoneNumReply(request.msg_id,
                        new com.tencent.lu.internal.protocol.MobileData(gateway.phone, 1, gateway.carrier, gateway.carrier),
                        request.msg_id, LoginState.mask(gateway.phone));
            }
            default:
                return null;
        }
    }

    private static void tell(long uid, LoginState.Session session, LoginState.Account account) {
        for (Listener listener : listeners) {
            if (session != null) {
                listener.onSession(uid, session.key);
            }
            if (account != null && "PH".equals(account.type)) {
                listener.onPhone(uid, account.accountId);
            }
        }
    }

    /** The account a login (or bind) request names, its proof checked. */
    private LoginState.Account account(LoginRequest request) {
        String device = request.client_info == null ? null : request.client_info.device_id;
        return state.account(request.login_type.name(), request.account_token, request.account_appid,
                request.account_id, request.auth_type == AuthType.PH_GW, device);
    }

    private static BindInfo bindInfo(LoginState.Account account) {
        return new BindInfo(account.accountId, LoginType.valueOf(account.type), account.openAppId, account.bindTime, account.nick);
    }

    private void answerPhone(HttpExchange exchange, String command, String body) throws IOException {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        long timeStamp = envelope.get("time_stamp").getAsLong();
        String key = aesKey(timeStamp);
        String json = new String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(envelope.get("encrypt_data").getAsString())), StandardCharsets.UTF_8);
        Object reply;
        try {
            reply = phone(command, json);
        } catch (LoginState.Failure e) {
            JsonObject failed = new JsonObject();
            failed.add("header", phoneJson.toJsonTree(new CommonRspHeader(e.code, e.getMessage())));
            reply = failed;
        }
        if (reply == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("time_stamp", timeStamp);
        answer.addProperty("encrypt_data", Base64.getEncoder().encodeToString(
                aes(Cipher.ENCRYPT_MODE, key, phoneJson.toJson(reply).getBytes(StandardCharsets.UTF_8))));
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object phone(String command, String json) {
        CommonRspHeader ok = new CommonRspHeader(0, "");
        switch (command) {
            case "secCheck": {
                com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckReq request = phoneJson.fromJson(json, com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckReq.class);
                String[] check = state.secCheck(request.account_id);
                return new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckReply(ok,
                        com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.SecCheckResult.fromValue(Integer.parseInt(check[0])), check[1]);
            }
            case "getSMSCode": {
                com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetSMSCodeRequest request = phoneJson.fromJson(json, com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetSMSCodeRequest.class);
                text(request.phone_number, state.sendSmsCode(request.phone_number, request.sec_check_sig, request.captcha_sig));
                return new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetSMSCodeReply(ok);
            }
            case "getCarrierUrls": {
                com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetCarrierUrlsRequest request = phoneJson.fromJson(json, com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetCarrierUrlsRequest.class);
                String msgId = state.carrierUrls(request.device_id, request.carrier_type);
                LoginState.Gateway gateway = state.gateway(msgId);
                return new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetCarrierUrlsReply(ok, Collections.singletonList(
                        new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.UrlInfo(1, gateway.carrier, carrierUrl(msgId, 1))), msgId, msgId);
            }
            case "getUserPhoneNum": {
                com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetUserPhoneNumRequest request = phoneJson.fromJson(json, com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetUserPhoneNumRequest.class);
                Map<Integer, String> tokens = new HashMap<>();
                for (com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CarrierTokenInfo token : request.token_list) {
                    tokens.put(token.channel, token.data);
                }
                LoginState.Gateway gateway = state.verifyGateway(request.msg_id, tokens);
                return new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetUserPhoneNumReply(ok, request.msg_id,
                        new com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.MobileData(gateway.phone, 1, gateway.carrier, gateway.carrier),
                        request.msg_id, LoginState.mask(gateway.phone));
            }
            default:
                return null;
        }
    }

    private String carrierUrl(String msgId, int channel) {
        // Unlike a real gateway check, where the URL belongs to the mobile carrier and the SIM's
        // network identifies the phone, this URL leads back to this stub's own /carrier/token.
        // There, carrierToken issues a token for any known msg id and channel without a SIM.
        return baseUrl() + "/carrier/token?msg=" + msgId + "&channel=" + channel;
    }

    /**
     * A real sign-in service texts the code to the phone; this stub only prints it to standard
     * output. Tests read it through smsCodeSentTo instead.
     */
    private static void text(String phone, String code) {
        System.out.println("login server (stand-in): SMS to " + phone + ": " + code);
    }

    /** The envelope's AES key, made from its time stamp as the phone client makes it. */
    static String aesKey(long timeStamp) {
        String origin = Long.toString(timeStamp);
        if (origin.length() < 8 || origin.length() > 16) {
            return "0000000000000000";
        }
        return origin.length() == 16 ? origin : origin + origin.substring(origin.length() * 2 - 16);
    }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            // PKCS5 and PKCS7 padding are the same for AES's 16-byte blocks.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("envelope: " + e.getMessage(), e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
