/*
 * Stand-in for the login service behind https://ias.lu.qq.com (an outside sign-in service): its
 * accounts, sessions, SMS codes, security checks, carrier gateway and binds, kept in memory.
 * LoginServer puts the service's two HTTP protocols in front of it.
 */
package com.tencent.lu.stubserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoginState {
    /** The service's error codes (answered in trpc-func-ret or the reply header). */
    static final int ILLEGAL_PARAMS = 10001;
    static final int SESSION_EXPIRED = -10001;
    static final int CAPTCHA_REQUIRED = 10002;
    static final int WRONG_CODE = 10003;
    /** The account to bind is already bound to another user (the app's -10012). */
    static final int BOUND_TO_ANOTHER_USER = -10012;

    static final int RISKY = 1;
    static final int RISK_FREE = 2;

    /** A failed request: the code and message the service answers with. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Session {
        final long uid;
        final byte[] key;
        final String refreshKey;
        final long expiresAtMillis;

        Session(long uid, byte[] key, String refreshKey, long expiresAtMillis) {
            this.uid = uid;
            this.key = key;
            this.refreshKey = refreshKey;
            this.expiresAtMillis = expiresAtMillis;
        }

        /** valid_time: when the session ends, in epoch seconds. */
        long validTime() {
            return expiresAtMillis / 1000;
        }
    }

    /** An account of another kind (a phone, a QQ or WeChat user) that signs a user in. */
    static final class Account {
        final String type;
        final String accountId;
        final String openAppId;
        final String nick;
        long bindTime;
        /** For QQ and WeChat: the access token the user signed in with. */
        String token;

        Account(String type, String accountId, String openAppId, String nick) {
            this.type = type;
            this.accountId = accountId;
            this.openAppId = openAppId;
            this.nick = nick;
        }

        String key() {
            return type + ":" + openAppId + ":" + accountId;
        }
    }

    static final class Login {
        final long uid;
        final boolean newUser;
        final Account account;
        final Session session;

        Login(long uid, boolean newUser, Account account, Session session) {
            this.uid = uid;
            this.newUser = newUser;
            this.account = account;
            this.session = session;
        }
    }

    static final class Gateway {
        final String phone;
        final int carrier;
        final Map<Integer, byte[]> tokens = new HashMap<>();
        boolean verified;

        Gateway(String phone, int carrier) {
            this.phone = phone;
            this.carrier = carrier;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> users = new HashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<Long, List<Account>> binds = new HashMap<>();
    private final Map<Long, Account> oauthLogins = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Security check signatures: the phone each was given for and its risk. */
    private final Map<String, String[]> checks = new HashMap<>();
    private final Set<String> textedPhones = new HashSet<>();
    private final Map<String, Gateway> gateways = new HashMap<>();
    private long nextUid = 10000;
    long sessionLifetimeMillis = 2 * 60 * 60 * 1000L;

    /** Who a login request names: checks its proof (SMS code, gateway token, OAuth code). */
    Account account(String type, String token, String appIdSlot, String accountIdSlot, boolean gateway, String deviceId) {
        switch (type) {
            case "PH":
                if (gateway) {
                    Gateway found = gateways.get(token);
                    if (found == null || !found.verified || !found.phone.equals(accountIdSlot)) {
                        throw new Failure(WRONG_CODE, "gateway token not valid for this phone");
                    }
                    gateways.remove(token);
                    return new Account(type, found.phone, "", mask(found.phone));
                }
                if (token.isEmpty() || !token.equals(smsCodes.get(appIdSlot))) {
                    throw new Failure(WRONG_CODE, "wrong sms code");
                }
                smsCodes.remove(appIdSlot);
                return new Account(type, appIdSlot, "", mask(appIdSlot));
            case "QQ":
            case "WX":
                if (token.isEmpty() || appIdSlot.isEmpty()) {
                    throw new Failure(ILLEGAL_PARAMS, "oauth code and app id required");
                }
                String openId = digest(type + ":" + appIdSlot + ":" + token).substring(0, 32);
                return new Account(type, openId, appIdSlot, type + " user " + openId.substring(0, 6));
            case "GUID":
                if (deviceId == null || deviceId.isEmpty()) {
                    throw new Failure(ILLEGAL_PARAMS, "device id required");
                }
                return new Account(type, digest("guid:" + deviceId).substring(0, 32), "", "guest");
            default:
                throw new Failure(ILLEGAL_PARAMS, "unsupported login type " + type);
        }
    }

    /** Signs in the user of an account (a new user the first time), with a new session. */
    Login login(Account account, String oauthToken) {
        Long uid = users.get(account.key());
        boolean newUser = uid == null;
        if (newUser) {
            uid = nextUid++;
            users.put(account.key(), uid);
        }
        if (oauthToken != null) {
            account.token = oauthToken;
            oauthLogins.put(uid, account);
        }
        return new Login(uid, newUser, account, newSession(uid));
    }

    private Session newSession(long uid) {
        byte[] key = new byte[16];
        random.nextBytes(key);
        Session session = new Session(uid, key, hex(16), System.currentTimeMillis() + sessionLifetimeMillis);
        sessions.put(uid, session);
        return session;
    }

    /** The live session of uid with that key; an ended one is answered SESSION_EXPIRED. */
    Session session(long uid, byte[] key) {
        Session session = sessions.get(uid);
        if (session == null || !MessageDigest.isEqual(session.key, key)) {
            throw new Failure(ILLEGAL_PARAMS, "unknown session");
        }
        if (System.currentTimeMillis() >= session.expiresAtMillis) {
            throw new Failure(SESSION_EXPIRED, "session expired");
        }
        return session;
    }

    void logout(long uid, byte[] key) {
        session(uid, key);
        sessions.remove(uid);
    }

    /** A refresh key hands out a new session once; the old session and key end. */
    Session refresh(String refreshKey) {
        for (Session session : sessions.values()) {
            if (session.refreshKey.equals(refreshKey)) {
                return newSession(session.uid);
            }
        }
        throw new Failure(ILLEGAL_PARAMS, "unknown refresh key");
    }

    Account oauthLogin(long uid) {
        return oauthLogins.get(uid);
    }

    Account bind(long uid, Account account) {
        Long owner = users.get(account.key());
        if (owner != null && owner != uid) {
            throw new Failure(BOUND_TO_ANOTHER_USER, "account belongs to another user");
        }
        users.put(account.key(), uid);
        List<Account> list = binds.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(a -> a.key().equals(account.key()));
        account.bindTime = System.currentTimeMillis() / 1000;
        list.add(account);
        return account;
    }

    /** False when no such account is bound to uid. */
    boolean unbind(long uid, String accountId, String type) {
        for (Iterator<Account> it = binds.getOrDefault(uid, new ArrayList<>()).iterator(); it.hasNext(); ) {
            Account account = it.next();
            if (account.accountId.equals(accountId) && account.type.equals(type)) {
                it.remove();
                users.remove(account.key());
                return true;
            }
        }
        return false;
    }

    List<Account> bindList(long uid) {
        return binds.getOrDefault(uid, new ArrayList<>());
    }

    /**
     * The security check before an SMS: the first code for a phone is risk free; once a code has
     * been sent to it, the check asks for a captcha.
     */
    String[] secCheck(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Failure(ILLEGAL_PARAMS, "phone number required");
        }
        int risk = textedPhones.contains(phone) ? RISKY : RISK_FREE;
        String signature = hex(16);
        checks.put(signature, new String[]{phone, String.valueOf(risk)});
        return new String[]{String.valueOf(risk), signature};
    }

    /** Texts a new code to the phone that a security check signed for (with a captcha if asked). */
    String sendSmsCode(String phone, String signature, Map<String, String> captcha) {
        String[] check = checks.get(signature);
        if (check == null || !check[0].equals(phone)) {
            throw new Failure(ILLEGAL_PARAMS, "no security check for this phone");
        }
        if (Integer.parseInt(check[1]) == RISKY && (captcha == null || isBlank(captcha.get("ticket")) || isBlank(captcha.get("randstr")))) {
            throw new Failure(CAPTCHA_REQUIRED, "captcha ticket required");
        }
        checks.remove(signature);
        textedPhones.add(phone);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** Starts a gateway check: the carrier URLs that hand the device's SIM a token. */
    String carrierUrls(String deviceId, int carrierType) {
        String phone = simPhone(deviceId);
        int carrier = carrierType != 0 ? carrierType : 1 + Math.floorMod(phone.hashCode(), 3);
        String msgId = hex(12);
        gateways.put(msgId, new Gateway(phone, carrier));
        return msgId;
    }

    Gateway gateway(String msgId) {
        Gateway gateway = gateways.get(msgId);
        if (gateway == null) {
            throw new Failure(ILLEGAL_PARAMS, "unknown msg id");
        }
        return gateway;
    }

    /** What a carrier URL answers: a new token for the SIM behind the check. */
    byte[] carrierToken(String msgId, int channel) {
        byte[] token = new byte[24];
        random.nextBytes(token);
        gateway(msgId).tokens.put(channel, token);
        return token;
    }

    /** The phone number behind the check, once a token its carrier URL gave comes back. */
    Gateway verifyGateway(String msgId, Map<Integer, String> tokens) {
        Gateway gateway = gateway(msgId);
        for (Map.Entry<Integer, String> entry : tokens.entrySet()) {
            byte[] issued = gateway.tokens.get(entry.getKey());
            if (issued != null && MessageDigest.isEqual(issued, Base64.getMimeDecoder().decode(entry.getValue()))) {
                gateway.verified = true;
                return gateway;
            }
        }
        throw new Failure(ILLEGAL_PARAMS, "no valid carrier token");
    }

    /** The number of the SIM in a device: fixed per device id. */
    static String simPhone(String deviceId) {
        long n = Math.floorMod(new java.math.BigInteger(digest("sim:" + deviceId).substring(0, 15), 16).longValue(), 1_000_000_000L);
        return "13" + String.format("%09d", n);
    }

    static String mask(String phone) {
        return phone.length() < 8 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
