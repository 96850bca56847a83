/*
 * Stands in for the app's backend, which can't be had: the CDN domain file and the API host that
 * api/* reach through DomainResolver's base URL. A JDK HTTP server on 127.0.0.1 with its own
 * in-memory state (devices, accounts with passwords, sessions, VIP end times that only a paid order
 * extends, lines, packages, orders, coupons, gift parcels, invite codes). Replies use the envelope
 * {"code","msg","data","timestamp"} that JsonResponseConverter reads. Payment providers can't be
 * had either: nothing here marks an order paid except markPaid, which only a test calls.
 * Mailed verify codes are printed on the server's output. Settings (set, or name=value after the
 * port): oem_switch=1 (native buy tab), wechat_bind=1 (an account check asks an account without
 * WeChat to bind it, code 4), real_name=1 (an account check asks for real-name verification, code 10),
 * close_vpn=1 (connect through the system VPN service).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** Keys the app decrypts with (DomainResolver, RequestParams, VipTimeBean, SpeedLineNew). */
    static final String DOMAIN_KEY = "CIPHER_KEY_PLACEHOLDER", REQUEST_KEY = "xf_request_params",
            SERVER_KEY = "YOUR_SERVER_KEY", SN_KEY = "YOUR_SN_KEY_HERE";
    static final long DAY = 86400;

    static class Account {
        int uid; String username = "", password, email = "", deviceToken, wechatName = "", inviteCode, filledInvite;
        String signTicket; // last real-name sign ticket, which the face-id request's sign must use
        long vipEnd, lastLogin; boolean device;
        final List<Map<String, Object>> coupons = new ArrayList<>(), parcels = new ArrayList<>(), useRecords = new ArrayList<>();
        final List<String> lineReports = new ArrayList<>();
    }

    static class Order {
        String id; Account account; Map<String, Object> pak; String payType, couponSn; double price;
        long created; boolean paid, confirmed;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int nextUid = 10001, nextOrder = 1;
    private final Map<String, Account> accounts = new HashMap<>();      // by user name
    private final Map<String, Account> devices = new HashMap<>();       // by device token / client id
    private final Map<String, Account> sessions = new HashMap<>();      // by session id
    private final Map<String, String> codes = new HashMap<>();          // "account|type" -> mailed code
    private final Map<String, Map<String, Object>> exchangeCodes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String> faceIdRequests = new ArrayList<>();     // "name|idNo" of answered face-id requests
    private final List<Map<String, Object>> lines = new ArrayList<>(), paks = new ArrayList<>(), articles = new ArrayList<>();
    private Map<String, Object> latestVersion;
    private final Map<String, String> settings = new HashMap<>();
    private final List<String> clicks = new ArrayList<>();              // "code|type" of each reported click

    public BackendServer() {
        line(1, "youxi", "香港游戏专线", "HK", "SN-G1", "G1");
        line(2, "youxi", "日本游戏专线", "JP", "SN-G2", "G2");
        line(3, "yingyin", "美国影音线路", "US", "SN-V1", "V1");
        pak("com", "P30", "月卡", 30, "18"); pak("com", "P90", "季卡", 90, "48");
        pak("com", "P365", "年卡", 365, "168"); pak("vip", "V30", "会员月卡", 30, "25");
        Map<String, Object> ex = new LinkedHashMap<>();
        ex.put("money", "5"); ex.put("name", "新人优惠券"); ex.put("pack_sn", "");
        exchangeCodes.put("XF2026", ex);
        Map<String, Object> ex90 = new LinkedHashMap<>(ex);
        ex90.put("name", "季卡优惠券"); ex90.put("pack_sn", "P90");
        exchangeCodes.put("XF90", ex90);
        articles.add(obj("title", "线路维护通知", "text", "香港游戏专线今晚维护", "create_time", String.valueOf(now())));
    }

    private void line(int id, String cate, String name, String country, String sn, String code) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", id); l.put("cate_line", cate); l.put("name", name); l.put("country", country);
        l.put("country_id", country); l.put("sn", sn); l.put("srv_code", code); l.put("ip", "127.0.0.1");
        l.put("port", 8388); l.put("srv_port", "8388"); l.put("load", 10 * id); l.put("delay_time", 30 + id);
        l.put("connect_num", 0); l.put("score", 100 - id); l.put("sorter", id); l.put("remark", name);
        lines.add(l);
    }

    private void pak(String type, String sn, String name, int day, String price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", paks.size() + 1); p.put("type", type); p.put("sn", sn); p.put("name", name);
        p.put("sub_name", day + "天"); p.put("day", day); p.put("price", price); p.put("origin_price", price);
        p.put("price_symbol", "¥"); p.put("status", "1"); p.put("sort", paks.size());
        p.put("default", paks.isEmpty() ? "true" : "");
        paks.add(p);
    }

    // ============================== life cycle ==============================

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The address to store under DomainResolver.DOMAIN_FILE_URL_KEY ("domain_file_url"). */
    public String getDomainFileUrl() {
        return getBaseUrl() + "config/domain.txt";
    }

    /** The address to store under RealNameAuthActivity.FACE_ID_URL_KEY ("face_id_url"). */
    public String getFaceIdUrl() {
        return getBaseUrl() + "api/server/getfaceid";
    }

    /** Starts a server: java backend.BackendServer [port]; prints the addresses and keeps running. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] setting = args[i].split("=", 2);
            s.set(setting[0], setting[1]);
        }
        System.out.println("base url: " + s.getBaseUrl());
        System.out.println("domain_file_url: " + s.getDomainFileUrl());
        System.out.println("face_id_url: " + s.getFaceIdUrl());
    }

    /** Sets one of the settings named at the top ("1" turns a switch on). */
    public synchronized BackendServer set(String name, String value) {
        settings.put(name, value);
        return this;
    }

    private boolean on(String name) {
        return "1".equals(settings.get(name));
    }

    // ============================== test hooks ==============================

    /** Marks an order paid as a payment provider's notice would; only tests call this. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        if (!o.couponSn.isEmpty()) findCoupon(o.account, o.couponSn).put("status", 3);
        credit(o);
        return true;
    }

    /** Issues a coupon (status 1 usable, 2 expired, 3 used) to an account; only tests call this. */
    public synchronized String issueCoupon(String username, String name, String money, String packSn, long endTime) {
        return addCoupon(accounts.get(username), name, money, packSn, endTime);
    }

    /** The order ids of an account, oldest first (a test finds the order the app placed). */
    public synchronized List<String> orderIds(String username) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) if (o.account.username.equals(username)) ids.add(o.id);
        return ids;
    }

    /** Confirms an order: refused unless paid; a paid order's days are added to the VIP time once. */
    private Reply confirm(Account me, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.account != me) return err(3, "订单不存在");
        if (!o.paid) return err(1, "订单未支付");
        credit(o);
        return ok(null);
    }

    private void credit(Order o) {
        if (o.confirmed || !o.paid) return;
        o.confirmed = true;
        o.account.vipEnd = Math.max(now(), o.account.vipEnd) + ((Number) o.pak.get("day")).longValue() * DAY;
        // The gift pack that get_pay_parcel announces: an exchange code for a coupon of a sixth of the package's days.
        String code = "GP" + token().substring(0, 8).toUpperCase(), money = String.valueOf(((Number) o.pak.get("day")).intValue() / 6);
        long end = now() + 30 * DAY;
        exchangeCodes.put(code, obj("money", money, "name", o.pak.get("name") + "礼包券", "pack_sn", ""));
        o.account.parcels.add(0, obj("code", code, "condition", "在我的优惠券里兑换", "money", money, "name",
                o.pak.get("name") + "礼包", "end_time", String.valueOf(end), "end_time_show", date(end)));
    }

    /** "name|idNo" of each face-id request answered with a face id, oldest first. */
    public synchronized List<String> faceIdRequests() {
        return new ArrayList<>(faceIdRequests);
    }

    /** The clicks the app reported (api/msg/click_stats), each as "code|type". */
    public synchronized List<String> getClicks() {
        return new ArrayList<>(clicks);
    }

    /** The address of the update file the server serves (UPDATE_FILE_SIZE bytes). */
    public String getUpdateFileUrl() {
        return getBaseUrl() + "download/update.apk";
    }

    static final int UPDATE_FILE_SIZE = 64 * 1024;

    public synchronized void setLatestVersion(String versionName, String url, boolean force) {
        latestVersion = new LinkedHashMap<>();
        latestVersion.put("version_show", versionName); latestVersion.put("url", url);
        latestVersion.put("content", "新版本 " + versionName); latestVersion.put("size", UPDATE_FILE_SIZE / 1024 + "KB");
        latestVersion.put("force", force ? "1" : "0");
    }

    // ============================== transport ==============================

    static class Reply {
        final int code; final String msg; final Object data;
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    static Reply ok(Object data) { return new Reply(0, "成功", data); }

    static Reply err(int code, String msg) { return new Reply(code, msg, null); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "").trim();
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (path.equals("config/domain.txt")) {
                out = encrypt(getBaseUrl(), DOMAIN_KEY).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.equals("api/server/getfaceid")) {
                Map<String, String> p = params(ex);
                synchronized (this) {
                    out = gson.toJson(faceId(p)).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.equals("download/update.apk")) {
                out = new byte[UPDATE_FILE_SIZE];
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("web/")) {
                Map<String, String> p = params(ex);
                String page;
                synchronized (this) {
                    page = web(path, p);
                }
                if (page.startsWith("https:")) { // an order's cashier address
                    ex.getResponseHeaders().set("Location", page);
                    ex.sendResponseHeaders(302, -1);
                    return;
                }
                out = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Map<String, String> p = params(ex);
                Reply r;
                synchronized (this) {
                    r = route(path, p, ex.getRemoteAddress().getAddress().getHostAddress());
                }
                if (r == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", r.code); env.put("msg", r.msg); env.put("data", r.data);
                env.put("timestamp", now());
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Form and query fields; the "data" field that RequestParams sends is decrypted and merged in. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        String body = bo.toString("UTF-8");
        if (!body.startsWith("{")) form(body, p);
        String data = p.remove("data");
        String json = body.startsWith("{") ? body : data == null ? null : decrypt(data, REQUEST_KEY);
        if (json != null) {
            Map<String, Object> m = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
            for (Map.Entry<String, Object> e : m.entrySet())
                if (e.getValue() != null) p.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ============================== endpoints ==============================

    private Reply route(String path, Map<String, String> p, String ip) {
        Account me = sessions.get(str(p, "session"));
        switch (path) {
            case "api/system/init": return ok(init());
            case "api/system/update": return latestVersion == null ? ok(null) : ok(latestVersion);
            case "api/system/get_service": return ok(obj("service_phone", "400-000-0000", "service_qq", "10000",
                    "service_weixin", "xf_service", "server_qq_group", "20000", "server_email", "service@localhost"));
            case "api/system/get_about": return ok(obj("list", Arrays.asList(
                    obj("name", "用户协议", "url", getBaseUrl() + "web/agreement"),
                    obj("name", "隐私政策", "url", getBaseUrl() + "web/privacy"))));
            case "api/msg/click_stats": clicks.add(str(p, "code") + "|" + str(p, "type")); return ok(null);
            case "api/system/operation_report": case "api/msg/push": return ok(null);
            case "api/account/get_code": return getCode(p);
            case "api/account/device_login": return deviceLogin(p, ip);
            case "api/account/login": return login(p, ip);
            case "api/account/reg": return register(p, ip);
            case "api/account/third_party_login": return err(1, "第三方登录不可用");
            case "api/account/clear_session": return clearSession(p);
            case "api/users/reset_pass": return resetPass(p);
            case "api/msg/get_ad_info": return ok(obj("ucenter_foot", Arrays.asList(obj("id", "1", "code", "AD-F1",
                    "title", "加速福利", "sub_title", "新人专享", "img_url", "", "jump_title", "加速福利",
                    "jump_url", getBaseUrl() + "web/ad", "is_active", "0", "btn_show", "2", "btn_name", "", "btn_url", "")),
                    "ucenter_middle", Arrays.asList(obj("id", "2", "code", "AD-M1", "title", "开通会员", "img_url", "",
                    "jump_title", "开通会员", "jump_url", "", "is_active", "2", "btn_show", "2", "btn_name", "", "btn_url", ""))));
            case "api/rtb/new_ad": return ok(obj("haigui_ucenter_ad_1", obj("ad_type", "1", "is_close", "true", "img_url", "",
                    "jump_url", getBaseUrl() + "web/ad", "jump_title", "加速福利", "is_active", "1")));
            case "api/msg/active_popup": case "api/msg/expire_popup": case "api/msg/re_pay_pop":
            case "api/msg/wechat_popup": case "api/msg/is_popup":
                return ok(obj("is_active", "0", "is_closed", "1", "is_show", "0", "img", ""));
            case "api/article/get_list": return listPage(articles, p);
            case "api/article/get_share": {
                Map<String, Object> share = obj("name", "分享", "url", getBaseUrl() + "web/share");
                if (me != null) share.putAll(obj("share_url", getBaseUrl() + "web/share?invite_code=" + me.inviteCode,
                        "share_title", "邀请你一起加速", "share_desc", "注册时填写我的邀请码 " + me.inviteCode));
                return ok(share);
            }
        }
        if (me == null) return path.startsWith("api/") || path.startsWith("wapi/") ? err(2, "登录已失效，请重新登录") : null;
        switch (path) {
            case "api/users/get_info": return ok(userInfo(me));
            case "api/users/use_record": return listPage(me.useRecords, p);
            case "api/users/change_pass": return changePass(me, p);
            case "api/users/bind": return bindEmail(me, p);
            case "api/users/bind_wechat": me.wechatName = str(p, "nick_name"); return ok(null);
            case "api/users/unbind_wechat": me.wechatName = ""; return ok(null);
            case "api/account/log_off": return logOff(me);
            case "api/account/client_scan_code": return str(p, "qrcode").isEmpty() ? err(5107, "二维码无效") : ok(null);
            case "api/account/share_add_time": return err(1, "活动已结束");
            case "api/account/sign": return err(1, "签到活动未开启");
            case "api/account/get_invite_code": return ok(obj("invite_code", me.inviteCode, "invite_person",
                    me.filledInvite == null ? "" : me.filledInvite, "is_fill_code", me.filledInvite == null ? "0" : "1"));
            case "api/account/set_invite": return setInvite(me, p);
            case "api/account/chk_account_v3": return checkAccount(me, p, ip);
            case "api/account/pak_pay_popup": return ok(obj("show", 0, "is_active", "0"));
            case "api/msg/get_pay_parcel": {
                Order o = orders.get(str(p, "order_id"));
                return o == null || o.account != me || !o.confirmed ? ok(obj("show", 0, "is_active", "0"))
                        : ok(obj("show", 1, "is_active", "0", "is_closed", "0", "img", getBaseUrl() + "web/parcel.png",
                        "name", o.pak.get("name") + "礼包", "jump_title", "", "jump_url", "", "btn_show", "2"));
            }
            case "api/line/get_list": return ok(lineList());
            case "api/line/report": me.lineReports.add(str(p, "sn")); return ok(null);
            case "api/rtb/pak_list": return ok(pakList(me, str(p, "type")));
            case "api/rtb/pak_price": return pakPrice(me, str(p, "paksn"), str(p, "coupon_sn"));
            case "api/rtb/order": return p.containsKey("pak_sn") ? createOrder(me, p) : getOrder(me, str(p, "order_id"));
            case "api/rtb/wechat_sign": return getOrder(me, str(p, "order_id"));
            case "api/apppay/order": return appPayOrder(me, p);
            case "api/rtb/chk_pay_success": return confirm(me, str(p, "order_id"));
            case "api/rtb/order_list": return ok(orderList(me, intOf(p, "page", 1), intOf(p, "pre_page", 10)));
            case "wapi/pay/notify/pay_type/google_pay": return confirm(me, str(p, "order_id"));
            case "api/coupon/get_coupon": return couponList(me, p);
            case "api/coupon/set_exchange": return exchange(me, str(p, "exchange_sn"));
            case "api/coupon/get_parcel": return page(me.parcels, intOf(p, "page", 1), intOf(p, "pre_page", 10));
            case "api/real/access_token": return ok(obj());
            case "api/real/nonce_ticket": return ok(obj("ticket", token(), "expire_in", 3600, "expire_time", String.valueOf(now() + 3600)));
            case "api/real/sign_ticket": me.signTicket = token();
                return ok(obj("ticket", me.signTicket, "expire_in", 3600, "expire_time", String.valueOf(now() + 3600)));
            case "api/real/real_chk": return err(1, "实名核验服务不可用");
        }
        return path.startsWith("api/") || path.startsWith("wapi/") ? err(404, "接口不存在") : null;
    }

    /**
     * The web pages: the shop (web/pay) lists the session account's packages, each linking to web/buy,
     * which places an order and answers the Alipay H5 cashier address of it; the invite page
     * (web/share) shows the session account's invite code, or the one its shared link carries.
     */
    private String web(String path, Map<String, String> p) {
        Account me = sessions.get(str(p, "session"));
        switch (path) {
            case "web/pay": {
                if (me == null) return "<h3>请先登录</h3>";
                StringBuilder page = new StringBuilder("<h3>套餐购买</h3>");
                for (Object o : pakList(me, "")) {
                    Map<?, ?> pak = (Map<?, ?>) o;
                    page.append("<p><a href=\"").append(getBaseUrl()).append("web/buy?session=").append(str(p, "session"))
                            .append("&pak_sn=").append(pak.get("sn")).append("\">").append(pak.get("name")).append(" ¥")
                            .append(pak.get("price")).append("</a></p>");
                }
                return page.toString();
            }
            case "web/buy": {
                if (me == null) return "<h3>请先登录</h3>";
                p.put("pay_type", "alipay_h5");
                Object o = newOrder(me, p);
                return o instanceof Reply ? "<h3>" + ((Reply) o).msg + "</h3>"
                        : "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + ((Order) o).id;
            }
            case "web/share": {
                String code = me != null ? me.inviteCode : str(p, "invite_code");
                return "<h3>邀请好友</h3>" + (code.isEmpty() ? "" : "<p>邀请码：" + code + "</p>");
            }
        }
        return "<h3>" + path + "</h3>";
    }

    /**
     * The face-id request of the real-name screen (the setting RealNameAuthActivity.FACE_ID_URL_KEY
     * points here): a JSON body, answered in the face-verify host's shape {"code","msg","result"}.
     * The sign must be SHA-1 of the sorted app id, user id, nonce, version and the account's last sign ticket.
     */
    private Map<String, Object> faceId(Map<String, String> p) {
        Account a = null;
        for (Account x : accounts.values()) if (String.valueOf(x.uid).equals(str(p, "userId"))) a = x;
        if (a == null || a.signTicket == null) return obj("code", "1", "msg", "用户不存在或未取签名票据");
        List<String> v = new ArrayList<>(Arrays.asList(str(p, "webankAppId"), str(p, "userId"), str(p, "nonce"),
                str(p, "version"), a.signTicket));
        Collections.sort(v);
        if (!sha1(String.join("", v)).equals(str(p, "sign"))) return obj("code", "2", "msg", "签名错误");
        if (str(p, "orderNo").isEmpty() || str(p, "name").isEmpty() || str(p, "idNo").isEmpty())
            return obj("code", "3", "msg", "参数不能为空");
        faceIdRequests.add(str(p, "name") + "|" + str(p, "idNo"));
        return obj("code", "0", "msg", "请求成功", "result", obj("faceId", "wb1" + token(), "orderNo", str(p, "orderNo")));
    }

    private Map<String, Object> init() {
        String b = getBaseUrl();
        return obj("service_qq", "10000", "server_qq_group", "20000", "server_wechat", "xf_service",
                "server_email", "service@localhost", "company_name", "本地服务", "client_api_url", b,
                "pay_url", b + "web/pay", "chk_enable_url", b + "web/enable", "agreement_url", b + "web/agreement",
                "privacy_url", b + "web/privacy", "help_url", b + "web/help", "web_jump_url", b + "web/jump",
                "disallowpackage", "", "radius_pre", "xf", "default_package", "", "google_pay_notify",
                b + "wapi/pay/notify/pay_type/google_pay", "h5_referer", b, "pay_model", 2, "app_pay_type", 0,
                "is_exclude_shield", 0, "is_jiasu", 1, "service_phone", "400-000-0000", "show_sign_btn", 0,
                "buy_corner_text", "", "vip_expire_pop", "0", "oem_google_up_switch", "0", "oem_switch", on("oem_switch") ? "1" : "0",
                "log_off", obj("switch", 1, "step1", "确认注销", "step2", "注销后数据将被清除", "policy", b + "web/logoff"));
    }

    private Reply getCode(Map<String, String> p) {
        String account = str(p, "account");
        if (account.isEmpty()) return err(5107, "账户不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account + "|" + str(p, "type"), code);
        System.out.println("mail to " + account + ": 您的验证码是 " + code);
        return ok(null);
    }

    private boolean takeCode(String account, String type, String code) {
        String want = codes.get(account + "|" + type);
        if (want == null || !want.equals(code)) return false;
        codes.remove(account + "|" + type);
        return true;
    }

    private Reply deviceLogin(Map<String, String> p, String ip) {
        String token = str(p, "device_token").isEmpty() ? str(p, "client_id") : str(p, "device_token");
        if (token.isEmpty()) return err(5107, "设备标识为空");
        Account a = devices.get(token);
        if (a == null) {
            a = newAccount("device_" + nextUid);
            a.device = true;
            a.deviceToken = token;
            devices.put(token, a);
        }
        return ok(session(a, ip));
    }

    private Reply login(Map<String, String> p, String ip) {
        Account a = accounts.get(str(p, "username"));
        if (a == null || a.password == null || !a.password.equals(str(p, "password"))) return err(3, "账号或密码错误");
        return ok(session(a, ip));
    }

    private Reply register(Map<String, String> p, String ip) {
        String name = str(p, "username"), pwd = str(p, "password");
        if (name.isEmpty() || pwd.length() < 6) return err(5107, "账号或密码不合法");
        if (accounts.containsKey(name)) return err(3, "账号已存在");
        Account a = newAccount(name);
        a.password = pwd;
        a.email = name.contains("@") ? name : "";
        return ok(session(a, ip));
    }

    private Reply clearSession(Map<String, String> p) {
        String sid = str(p, "session_id"), name = str(p, "username");
        if (!sid.isEmpty()) return sessions.remove(sid) == null ? err(2, "会话不存在") : ok(null);
        Account a = accounts.get(name);
        if (a == null) return err(3, "账号不存在");
        endSessions(a);
        return ok(null);
    }

    private Reply changePass(Account me, Map<String, String> p) {
        if (me.password == null || !me.password.equals(str(p, "password"))) return err(3, "原密码错误");
        if (str(p, "new_password").length() < 6) return err(5107, "请输入正确的密码");
        me.password = str(p, "new_password");
        endSessions(me);
        return ok(null);
    }

    private Reply resetPass(Map<String, String> p) {
        String name = str(p, "account");
        Account a = accounts.get(name);
        if (a == null) return err(3, "账号不存在");
        if (!takeCode(name, "reset_pass", str(p, "code"))) return err(4, "验证码错误");
        if (str(p, "password").length() < 6) return err(5107, "请输入正确的密码");
        a.password = str(p, "password");
        endSessions(a);
        return ok(null);
    }

    private Reply bindEmail(Account me, Map<String, String> p) {
        String mail = str(p, "account");
        if (accounts.containsKey(mail) && accounts.get(mail) != me) return err(3, "邮箱已被绑定");
        if (!takeCode(mail, "bind", str(p, "code"))) return err(4, "验证码错误");
        accounts.remove(me.username);
        me.username = mail;
        me.email = mail;
        me.password = str(p, "password");
        accounts.put(mail, me);
        return ok(null);
    }

    private Reply logOff(Account me) {
        accounts.remove(me.username);
        if (me.deviceToken != null) devices.remove(me.deviceToken);
        endSessions(me);
        return ok(null);
    }

    private Reply setInvite(Account me, Map<String, String> p) {
        String code = str(p, "fill_code");
        if (me.filledInvite != null) return err(3, "已填写过邀请码");
        for (Account a : accounts.values())
            if (a != me && code.equals(a.inviteCode)) {
                me.filledInvite = a.username;
                return ok(null);
            }
        return err(3, "邀请码不存在");
    }

    private Reply checkAccount(Account me, Map<String, String> p, String ip) {
        Map<String, Object> line = null;
        for (Map<String, Object> l : lines) if (l.get("sn").equals(str(p, "server_sn"))) line = l;
        if (line == null) return err(3, "线路不存在");
        long left = me.vipEnd - now();
        if (me.vipEnd == 0) return err(1, "您还不是会员");
        if (left <= 0) return err(2, "会员已过期，请重新登录");
        if (on("real_name")) return err(10, "请先完成实名认证");
        if (on("wechat_bind") && me.wechatName.isEmpty()) return err(4, "请先绑定微信");
        me.useRecords.add(0, obj("sn", line.get("sn"), "start_time", now(), "end_time", now(), "use_time", line.get("name")));
        return ok(obj("vip_duration", left, "client_ip", ip, "close_vpn", on("close_vpn") ? "1" : "0", "dns", "127.0.0.1",
                "server_ip", encrypt(String.valueOf(line.get("ip")), SERVER_KEY),
                "server_port", encrypt(String.valueOf(line.get("srv_port")), SERVER_KEY)));
    }

    private Map<String, Object> lineList() {
        List<Object> youxi = new ArrayList<>(), yingyin = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> c = new LinkedHashMap<>(l);
            c.put("sn", encrypt((String) l.get("sn"), SN_KEY));
            ("youxi".equals(l.get("cate_line")) ? youxi : yingyin).add(c);
        }
        return obj("youxi", youxi, "yingyin", yingyin);
    }

    /** The packages of a type, each with the number of the account's coupons usable for it. */
    private List<Object> pakList(Account me, String type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : paks) if (type.isEmpty() || type.equals(p.get("type"))) {
            Map<String, Object> c = new LinkedHashMap<>(p);
            c.put("coupon_num", String.valueOf(coupons(me, (String) p.get("sn")).size()));
            out.add(c);
        }
        return out;
    }

    private Map<String, Object> findPak(String sn) {
        for (Map<String, Object> p : paks) if (p.get("sn").equals(sn)) return p;
        return null;
    }

    private Map<String, Object> findCoupon(Account me, String sn) {
        for (Map<String, Object> c : me.coupons) if (c.get("sn").equals(sn)) return c;
        return null;
    }

    /** Package price less a usable coupon of the account (unused, not expired, bound to no or this package). */
    private Object price(Account me, Map<String, Object> pak, String couponSn) {
        double price = Double.parseDouble((String) pak.get("price"));
        if (couponSn.isEmpty()) return price;
        Map<String, Object> c = findCoupon(me, couponSn);
        if (c == null || ((Number) c.get("status")).intValue() != 1 || ((Number) c.get("end_time")).longValue() < now())
            return "优惠券不可用";
        String bind = (String) c.get("bind_pack");
        if (!bind.isEmpty() && !bind.equals(pak.get("sn"))) return "优惠券不适用于该套餐";
        return Math.max(0, price - Double.parseDouble((String) c.get("money")));
    }

    private Reply pakPrice(Account me, String pakSn, String couponSn) {
        Map<String, Object> pak = findPak(pakSn);
        if (pak == null) return err(3, "套餐不存在");
        Object price = price(me, pak, couponSn);
        return price instanceof String ? err(3, (String) price) : ok(obj("pay_price", String.format("%.2f", (Double) price)));
    }

    private Object newOrder(Account me, Map<String, String> p) {
        Map<String, Object> pak = findPak(str(p, "pak_sn"));
        if (pak == null) return err(3, "套餐不存在");
        Object price = price(me, pak, str(p, "coupon"));
        if (price instanceof String) return err(3, (String) price);
        Order o = new Order();
        o.id = String.format("XF%08d", nextOrder++);
        o.account = me; o.pak = pak; o.payType = str(p, "pay_type"); o.couponSn = str(p, "coupon");
        o.price = (Double) price; o.created = now();
        orders.put(o.id, o);
        return o;
    }

    private Map<String, Object> orderBean(Order o) {
        String payUrl = getBaseUrl() + "web/pay?order_id=" + o.id;
        return obj("order_id", o.id, "pay_url", payUrl, "pay_param", "wechat_h5".equals(o.payType) ? payUrl : "out_trade_no=" + o.id,
                "timestamp", o.created, "noncestr", token(), "sign", "", "alipay_sign", "");
    }

    private Reply createOrder(Account me, Map<String, String> p) {
        Object o = newOrder(me, p);
        return o instanceof Reply ? (Reply) o : ok(orderBean((Order) o));
    }

    private Reply appPayOrder(Account me, Map<String, String> p) {
        Object o = newOrder(me, p);
        return o instanceof Reply ? (Reply) o : ok(obj("data", getBaseUrl() + "web/pay?order_id=" + ((Order) o).id));
    }

    private Reply getOrder(Account me, String id) {
        Order o = orders.get(id);
        return o == null || o.account != me ? err(3, "订单不存在") : ok(orderBean(o));
    }

    private List<Object> orderList(Account me, int page, int per) {
        List<Object> all = new ArrayList<>();
        for (Order o : orders.values())
            if (o.account == me) all.add(0, obj("order_id", o.id, "order_sn", o.id, "pak_sn", o.pak.get("sn"),
                    "name", o.pak.get("name"), "create_time", o.created, "create_time_show", date(o.created),
                    "pay_status", o.paid ? 2 : 1, "pay_type", o.payType, "is_auto", "0", "true_money", (int) Math.round(o.price)));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * per));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    /** All coupons of the account (an unused one past its end time turns expired), or with a package those usable for it. */
    private List<Map<String, Object>> coupons(Account me, String pak) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : me.coupons) {
            if (((Number) c.get("status")).intValue() == 1 && ((Number) c.get("end_time")).longValue() < now()) c.put("status", 2);
            if (pak.isEmpty() || ((Number) c.get("status")).intValue() == 1
                    && (((String) c.get("bind_pack")).isEmpty() || pak.equals(c.get("bind_pack")))) list.add(c);
        }
        return list;
    }

    private Reply couponList(Account me, Map<String, String> p) {
        return page(coupons(me, str(p, "pak_sn")), intOf(p, "page", 1), intOf(p, "pre_page", 10));
    }

    /** Redeems an exchange code once: it issues the code's coupon, valid for 30 days. */
    private Reply exchange(Account me, String code) {
        Map<String, Object> ex = exchangeCodes.get(code);
        if (ex == null) return err(3, "兑换码无效");
        if (!usedCodes.add(code)) return err(3, "兑换码已被使用");
        addCoupon(me, (String) ex.get("name"), (String) ex.get("money"), (String) ex.get("pack_sn"), now() + 30 * DAY);
        return ok(null);
    }

    private String addCoupon(Account me, String name, String money, String packSn, long end) {
        String sn = "C" + token().substring(0, 8);
        me.coupons.add(obj("sn", sn, "name", name, "money", money, "bind_pack", packSn, "pack_sn", packSn,
                "type", "1", "status", 1, "end_time", end, "end_time_show", date(end)));
        return sn;
    }

    /** A page whose rows stand under "list". */
    @SuppressWarnings("unchecked")
    private Reply listPage(List<Map<String, Object>> all, Map<String, String> p) {
        Reply r = page(all, intOf(p, "page", 1), intOf(p, "pre_page", 10));
        ((Map<String, Object>) r.data).put("list", ((Map<String, Object>) r.data).remove("data"));
        return r;
    }

    private Reply page(List<Map<String, Object>> all, int page, int per) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * per));
        return ok(obj("current_page", page, "per_page", per, "total", all.size(),
                "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)))));
    }

    // ============================== accounts ==============================

    private Account newAccount(String name) {
        Account a = new Account();
        a.uid = nextUid++;
        a.username = name;
        a.inviteCode = Integer.toString(a.uid, 36).toUpperCase();
        accounts.put(name, a);
        return a;
    }

    /** Ends every session of the account. */
    private void endSessions(Account a) {
        sessions.values().removeIf(x -> x == a);
    }

    private Map<String, Object> session(Account a, String ip) {
        String sid = token();
        sessions.put(sid, a);
        a.lastLogin = now();
        return obj("session", sid, "uid", a.uid, "username", a.username, "email", a.email, "rd", "xf" + a.uid,
                "vip_time", a.vipEnd, "award_flag", 0, "award_day", 0, "avatar", "", "yunque_show", "0",
                "has_reg_day", "0", "try_flag", 0, "try_duration", 0, "time_limit", 0);
    }

    private Map<String, Object> userInfo(Account a) {
        return obj("vip_time", a.vipEnd, "vip_time_show", a.vipEnd > 0 ? date(a.vipEnd) : "未开通",
                "username", a.username, "nick_name", a.wechatName, "email", a.email,
                "is_coupon", a.coupons.isEmpty() ? "0" : "1", "last_login_time", date(a.lastLogin), "last_ip", "", "is_read", "1");
    }

    // ============================== helpers ==============================

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String date(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000)); }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Map<String, String> p, String k) { return p.get(k) == null ? "" : p.get(k); }

    private static int intOf(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(str(p, k)); } catch (NumberFormatException e) { return def; }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The app's CipherUtil scheme: AES/CBC/PKCS5, key SHA-256(key)[0..16], IV in front, Base64. */
    static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text, String key) {
        try {
            byte[] in = Base64.getDecoder().decode(text);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(in, 0, 16));
            return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 0, 16, "AES");
    }
}
