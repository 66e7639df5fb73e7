// Stands in for the app's REST backend (com.daltalin.blbl.http.Api), which can't be had: one
// handler per endpoint that the app calls, reading the query parameters and answering from the
// Store with the JSON field names of the app's models.
package stubserver;

import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubserver.Store.Anchor;
import stubserver.Store.Bill;
import stubserver.Store.Call;
import stubserver.Store.Comment;
import stubserver.Store.Fail;
import stubserver.Store.Media;
import stubserver.Store.Topic;
import stubserver.Store.Trend;
import stubserver.Store.User;

final class Routes {

    interface H {
        Object run(Req r);
    }

    static final class Route {
        final boolean auth;
        final H h;

        Route(boolean auth, H h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** One request: its query parameters, the caller (null when anonymous) and the answer's message and code. */
    static final class Req {
        final Map<String, String> q;
        final User me;
        String msg = "成功";
        int code = 200;

        Req(Map<String, String> q, User me) {
            this.q = q;
            this.me = me;
        }

        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v;
        }

        String need(String k) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new Fail(400, "缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return s(k).equals("true") || s(k).equals("1");
        }
    }

    static final Pattern AT = Pattern.compile("@[^,，：:\\s@]+");
    static final Pattern TOPIC = Pattern.compile("#[^#]+#");
    static final Map<String, String> PROTOCOLS = new HashMap<>();

    static {
        PROTOCOLS.put("user", "<h3>用户协议</h3><p>使用本应用即表示你同意遵守本协议。</p>");
        PROTOCOLS.put("private", "<h3>隐私协议</h3><p>我们只在提供服务所需的范围内使用你的信息。</p>");
        PROTOCOLS.put("live", "<h3>直播协议</h3><p>主播须遵守平台规范，文明直播。</p>");
    }

    final Store st;
    final String base;
    final Map<String, Route> map = new HashMap<>();

    Routes(Store st, String base) {
        this.st = st;
        this.base = base;
        account();
        anchors();
        trends();
        notices();
        basic();
        deals();
    }

    private void on(String key, boolean auth, H h) {
        map.put(key, new Route(auth, h));
    }

    static boolean ok(Req r, String message) {
        r.msg = message;
        return true;
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) v.put((String) kv[k], kv[k + 1]);
        return v;
    }

    static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> view) {
        int cur = Math.max(1, r.i("current", 1)), size = Math.max(1, r.i("size", 10));
        List<Object> records = new ArrayList<>();
        for (long k = (long) (cur - 1) * size; k < Math.min(all.size(), (long) cur * size); k++)
            records.add(view.apply(all.get((int) k)));
        return m("current", cur, "size", size, "total", all.size(), "records", records);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- lookups ----

    User user(String id) {
        User u = st.users.get(parseInt(id));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    Anchor anchor(String id) {
        Anchor a = st.anchors.get(parseInt(id));
        if (a == null) throw new Fail(404, "主播不存在");
        return a;
    }

    static Anchor mine(Req r) {
        if (r.me.anchor == null) throw fail("您还不是主播");
        return r.me.anchor;
    }

    Trend trend(String id) {
        Trend t = st.trends.get(parseLong(id));
        if (t == null || t.deleted) throw new Fail(404, "动态不存在或已删除");
        return t;
    }

    Comment comment(String id) {
        Comment c = st.comments.get(parseLong(id));
        if (c == null || c.t.deleted) throw new Fail(404, "评论不存在");
        return c;
    }

    Media media(Req r, String id, boolean own) {
        for (Media x : st.media)
            if (String.valueOf(x.id).equals(id.trim())) {
                if (own && x.owner != r.me) throw fail("只能操作自己的资源");
                return x;
            }
        throw new Fail(404, "资源不存在");
    }

    Call call(Req r, String no) {
        Call c = st.calls.get(no);
        if (c == null || (c.caller != r.me && c.anchor.u != r.me)) throw new Fail(404, "订单不存在");
        return c;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int price(Anchor a, String mode) {
        if (mode.equals("audio")) return a.audioPrice;
        if (mode.equals("video")) return a.videoPrice;
        throw fail("通话方式错误");
    }

    int fans(Anchor a) {
        int n = 0;
        for (User u : st.users.values()) if (u.follows.containsKey(a.id)) n++;
        return n;
    }

    List<Trend> live(Predicate<Trend> keep) {
        List<Trend> list = new ArrayList<>();
        for (Trend t : st.trends.values()) if (!t.deleted && keep.test(t)) list.add(t);
        list.sort(Comparator.comparingLong((Trend t) -> t.time).thenComparingLong(t -> t.id).reversed());
        return list;
    }

    int commentCount(Trend t) {
        int n = 0;
        for (Comment c : st.comments.values()) if (c.t == t) n++;
        return n;
    }

    Topic topic(String name) {
        String plain = name.replace("#", "").trim();
        for (Topic t : st.topics.values()) if (t.name.equals(plain)) return t;
        return null;
    }

    int discussNum(Topic t) {
        return live(x -> x.content.contains("#" + t.name + "#")).size();
    }

    void notice(User to, User from, String kind, Map<String, Object> row) {
        if (to == from) return;
        Store.Notice n = new Store.Notice();
        n.to = to;
        n.kind = kind;
        n.row = row;
        row.put("avatar", from.avatar);
        row.put("nickName", from.nick);
        st.notices.add(n);
    }

    /** An @-notice for each user that the text names, once each. */
    void notifyAts(String content, User from, Object... where) {
        Set<User> seen = new LinkedHashSet<>();
        Matcher mt = AT.matcher(content);
        while (mt.find()) {
            User to = st.byNick(mt.group().substring(1));
            if (to != null && seen.add(to)) {
                Map<String, Object> row = m(where);
                row.put("content", content);
                row.put("atTime", Store.fmt(now()));
                notice(to, from, "at", row);
            }
        }
    }

    void setNick(User u, String nick) {
        nick = nick.trim();
        if (nick.isEmpty() || nick.length() > 16) throw fail("昵称长度为1-16个字");
        if (!nick.matches("[^,，：:\\s@#]+")) throw fail("昵称不能包含空格和@#等符号");
        User o = st.byNick(nick);
        if (o != null && o != u) throw fail("昵称已被使用");
        u.nick = nick;
    }

    // ---- views (field names as the app's models read them) ----

    static Map<String, Object> userInfo(User u) {
        return m("id", u.id, "anchorId", u.anchor == null ? 0 : u.anchor.id, "avatar", u.avatar, "nickName", u.nick,
                "phone", u.phone, "inviteCode", u.inviteCode, "balanceCurrency", u.balance, "followNum", u.follows.size(),
                "onlineStatus", u.online, "isAnchor", u.anchor != null, "isDeal", !u.tradePwd.isEmpty(),
                "isVip", Store.vip(u), "vipEndTime", u.vipEnd == 0 ? "" : Store.fmt(u.vipEnd),
                "lastLoginTime", u.lastLogin);
    }

    static Map<String, Object> cityView(String[] c) {
        if (c == null) return m("id", 0, "name", "", "shortName", "", "pinyin", "#", "city", "");
        return m("id", Integer.parseInt(c[0]), "name", c[1], "shortName", c[2], "pinyin", c[3], "city", c[4]);
    }

    static Map<String, Object> tagView(String[] t) {
        return m("id", t[0], "label", t[1], "color", t[2], "type", t[3]);
    }

    static Map<String, Object> dictView(String[] d) {
        return m("code", d[0], "showName", d[1], "label", d[1], "value", d[2], "memo", d[3]);
    }

    Map<String, Object> anchorView(Anchor a, Req r) {
        List<Object> tags = new ArrayList<>();
        for (String id : a.tags) if (Store.tag(id) != null) tags.add(tagView(Store.tag(id)));
        List<Map.Entry<String, Integer>> ev = new ArrayList<>(a.evals.entrySet());
        ev.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> evals = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ev) evals.add(m("label", Store.tag(e.getKey())[1], "num", String.valueOf(e.getValue())));
        String[] mode = Store.dict("connect_mode", a.mode);
        boolean follow = r.me != null && r.me.follows.containsKey(a.id);
        double lat = r.d("latitude"), lng = r.d("longitude");
        if (lat == 0 && lng == 0 && r.me != null) {
            lat = r.me.lat;
            lng = r.me.lng;
        }
        return m("id", a.id, "userId", a.u.id, "nickName", a.u.nick, "avatar", a.u.avatar, "cover", a.cover,
                "backdrop", a.backdrop, "backdropType", a.backdropType, "sex", a.sex, "city", cityView(Store.city(a.cityId)),
                "tags", tags, "connectMode", m("code", mode[0], "showName", mode[1], "memo", mode[3]),
                "audioPrice", a.audioPrice, "videoPrice", a.videoPrice, "onlineStatus", a.u.online,
                "beFollowNum", fans(a), "follow", follow, "isFollow", follow, "distance", distance(a.u, lat, lng),
                "connectRate", a.calls == 0 ? 100 : a.connected * 100 / a.calls, "height", a.height, "weight", a.weight,
                "constellation", a.constellation, "lastLoginTime", a.u.lastLogin, "signature", a.signature,
                "synopsis", a.synopsis, "anchorEvaluateVos", evals, "isAnchor", true, "isVip", Store.vip(a.u));
    }

    /** Great-circle distance in km, one decimal; 0 when either side has no location. */
    static double distance(User u, double lat, double lng) {
        if ((lat == 0 && lng == 0) || (u.lat == 0 && u.lng == 0)) return 0;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(u.lat), dp = p2 - p1, dl = Math.toRadians(u.lng - lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 10) / 10.0;
    }

    Map<String, Object> trendView(Trend t, User me) {
        String[] c = t.u.anchor == null ? null : Store.city(t.u.anchor.cityId);
        return m("id", t.id, "userId", t.u.id, "anchorId", t.u.anchor == null ? 0 : t.u.anchor.id, "avatar", t.u.avatar,
                "nickName", t.u.nick, "cityName", c == null ? "" : c[2], "content", t.content, "createTime", Store.fmt(t.time),
                "resourceType", t.type, "resourceUrl", t.url, "coverImg", t.cover, "playNum", t.plays,
                "likeNum", t.likes.size(), "commentNum", commentCount(t), "praise", me != null && t.likes.contains(me.id));
    }

    Map<String, Object> commentView(Comment c, User me) {
        int replies = 0;
        for (Comment x : st.comments.values()) if (x.parent == c) replies++;
        boolean p = me != null && c.likes.contains(me.id);
        return m("id", c.id, "dynamicId", c.t.id, "userId", c.u.id, "avatar", c.u.avatar, "nickName", c.u.nick,
                "content", c.content, "createTime", Store.fmt(c.time), "likeNum", c.likes.size(), "praise", p, "isPraise", p,
                "commentNum", replies, "layer", c.layer, "beNickName", c.replyTo == null ? "" : c.replyTo.nick);
    }

    static Map<String, Object> mediaView(Media x) {
        return m("id", x.id, "userId", x.owner.id, "resourceType", x.type, "resourceUrl", x.url, "coverImgUrl", x.cover,
                "duration", x.duration, "likeNum", x.likes.size(), "overt", x.overt, "createTime", Store.fmt(x.time));
    }

    Map<String, Object> topicView(Topic t) {
        return m("id", t.id, "topicName", "#" + t.name + "#", "coverImg", t.cover, "readNum", t.reads,
                "discussNum", discussNum(t));
    }

    // ---- login, session and the user's own account ----

    private Object login(User u, Req r, boolean registered) {
        u.deviceCode = r.s("deviceCode");
        if (r.d("latitude") != 0 || r.d("longitude") != 0) {
            u.lat = r.d("latitude");
            u.lng = r.d("longitude");
        }
        r.msg = "登录成功";
        return m("token", st.issueToken(u), "isRegister", registered, "userId", String.valueOf(u.id));
    }

    private void account() {
        on("GET /v1/basic/sendSms", false, r -> {
            String phone = r.need("phone");
            int type = r.i("type", -1);
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
            if (type < 0 || type > 3) throw fail("验证码类型错误");
            User owner = st.byPhone(phone);
            if (type == 1 && owner != null && owner != r.me) throw fail("该手机号已被绑定");
            if (type >= 2 && (r.me == null || !phone.equals(r.me.phone))) throw fail("手机号与当前账号不符");
            st.sendSms(phone, type);
            r.msg = "验证码已发送";
            return null;
        });
        on("POST /v1/basic/checkPhoneCode", false, r -> {
            String phone = r.need("phone");
            int type = r.i("type", -1);
            st.checkSms(phone, type, r.s("code"));
            if (type == 3 && r.me != null && phone.equals(r.me.phone)) r.me.phoneVerified = now() + 10 * 60_000L;
            return ok(r, "验证成功");
        });
        on("POST /v1/login/phone", false, r -> {
            String phone = r.need("phone");
            st.checkSms(phone, 0, r.s("code"));
            User u = st.byPhone(phone);
            boolean registered = u == null;
            if (registered) {
                u = st.newUser(phone);
                u.agentNo = r.s("agentNo");
                User inviter = r.s("inviteCode").isEmpty() ? null : st.byInvite(r.s("inviteCode"));
                if (inviter != null) {
                    u.invitedBy = inviter;
                    inviter.balance += Store.INVITE_REWARD;
                    inviter.inviteCoins += Store.INVITE_REWARD;
                    st.bill(inviter, true, "order_invite_user", u, Store.INVITE_REWARD);
                }
            }
            return login(u, r, registered);
        });
        on("POST /v1/login/other", false, r -> {
            String qq = r.s("qqId"), wx = r.s("weChatId");
            if (qq.isEmpty() && wx.isEmpty()) throw fail("缺少第三方账号");
            User u = null;
            for (User x : st.users.values()) if (qq.isEmpty() ? wx.equals(x.weChatId) : qq.equals(x.qqId)) u = x;
            boolean registered = u == null;
            if (registered) {
                u = st.newUser("");
                u.qqId = qq;
                u.weChatId = qq.isEmpty() ? wx : "";
            }
            return login(u, r, registered);
        });
        on("POST /v1/login/out", true, r -> {
            st.tokens.values().removeIf(x -> x == r.me);
            r.me.online = 0;
            return ok(r, "已退出登录");
        });
        on("GET /v1/u/own", true, r -> userInfo(r.me));
        on("GET /v1/u/info", false, r -> {
            User u = user(r.need("userId"));
            boolean blocked = r.me != null && r.me.blocks.contains(u.id);
            return m("id", u.id, "nickName", u.nick, "avatar", u.avatar, "isAnchor", u.anchor != null,
                    "anchorId", u.anchor == null ? 0 : u.anchor.id, "onlineStatus", u.online, "isBlock", blocked, "block", blocked);
        });
        // Free users have a daily number of messages; VIPs and anchors have no limit (-1).
        on("GET /v1/u/remainMsgNum", true, r -> {
            User to = user(r.need("userId"));
            if (to.blocks.contains(r.me.id)) throw fail("对方已将你拉黑");
            if (r.me.blocks.contains(to.id)) throw fail("你已将对方拉黑");
            if (r.me.anchor != null || Store.vip(r.me)) return -1;
            int day = (int) (now() / 86_400_000L);
            if (r.me.msgDay != day) {
                r.me.msgDay = day;
                r.me.msgCount = 0;
            }
            if (r.me.msgCount >= Store.FREE_MESSAGES_PER_DAY) throw fail("今日免费消息已用完，开通VIP可无限畅聊");
            return Store.FREE_MESSAGES_PER_DAY - ++r.me.msgCount;
        });
        on("POST /v1/u/update", true, r -> {
            if (r.q.containsKey("nickName")) setNick(r.me, r.s("nickName"));
            if (!r.s("avatar").isEmpty()) r.me.avatar = r.s("avatar");
            return ok(r, "修改成功");
        });
        H seen = r -> {
            r.me.lastLogin = Store.fmt(now());
            return true;
        };
        on("POST /v1/basic/dau", true, seen);
        on("POST /v1/u/inform", true, seen);
        on("POST /v1/u/bindPhone", true, r -> {
            String phone = r.need("phone");
            if (!r.me.phone.isEmpty() && r.me.phoneVerified < now()) throw fail("请先验证原手机号");
            st.checkSms(phone, 1, r.s("code"));
            User o = st.byPhone(phone);
            if (o != null && o != r.me) throw fail("该手机号已被绑定");
            r.me.phone = phone;
            r.me.phoneVerified = 0;
            return ok(r, "绑定成功");
        });
        on("POST /v1/u/trastPassword", true, r -> {
            if (r.me.phone.isEmpty()) throw fail("请先绑定手机号");
            String pwd = r.need("trastPassword");
            if (!pwd.matches("[0-9a-fA-F]{32}")) throw fail("交易密码格式错误");
            st.checkSms(r.me.phone, 2, r.s("code"));
            r.me.tradePwd = pwd.toLowerCase();
            return ok(r, "交易密码设置成功");
        });
        // Sets one's own status, or (an anchor after a call) the caller's.
        on("POST /v1/u/cut", true, r -> {
            int status = r.i("onlineStatus", -1);
            if (status != 0 && status != 1) throw fail("状态错误");
            User target = r.me;
            if (!r.s("userId").isEmpty() && parseInt(r.s("userId")) != r.me.id) {
                target = user(r.s("userId"));
                boolean called = false;
                for (Call c : st.calls.values()) called |= c.caller == target && c.anchor == r.me.anchor;
                if (!called) throw fail("无权修改该用户状态");
            }
            target.online = status;
            return status;
        });
        on("GET /v1/u/invite", true, r -> {
            List<Object> invited = new ArrayList<>();
            for (User u : st.users.values()) if (u.invitedBy == r.me) invited.add(m("id", u.id, "nickName", u.nick));
            return m("shareUrl", base + "/invite", "inviteCode", r.me.inviteCode, "invitTotalNum", invited.size(),
                    "currencyTotalNum", r.me.inviteCoins, "userInviteInfoVos", invited);
        });
        on("POST /v1/u/block", true, r -> {
            User u = user(r.need("userId"));
            if (u == r.me) throw fail("不能拉黑自己");
            r.me.blocks.add(u.id);
            return ok(r, "已加入黑名单");
        });
        on("POST /v1/u/delBlock", true, r -> {
            if (!r.me.blocks.remove(user(r.need("userId")).id)) throw fail("该用户不在黑名单中");
            return ok(r, "已移出黑名单");
        });
        on("GET /v1/u/blockPage", true, r -> {
            List<User> list = new ArrayList<>();
            for (int id : r.me.blocks) list.add(0, st.users.get(id));
            return page(r, list, u -> m("userId", u.id, "avatar", u.avatar, "nickName", u.nick));
        });
        on("GET /v1/u/followPage", true, r -> {
            List<Anchor> list = new ArrayList<>();
            for (int id : r.me.follows.keySet()) list.add(0, st.anchors.get(id));
            return page(r, list, a -> m("userId", a.u.id, "anchorId", a.id, "avatar", a.u.avatar, "nickName", a.u.nick,
                    "beFollowNum", fans(a), "onlineStatus", a.u.online, "follow", true, "isFollow", true));
        });
        on("POST /v1/u/follow", true, r -> {
            Anchor a = anchor(r.need("anchorId"));
            if (a.u == r.me) throw fail("不能关注自己");
            boolean follow = r.me.follows.remove(a.id) == null;
            if (follow) r.me.follows.put(a.id, now());
            r.msg = follow ? "关注成功" : "已取消关注";
            return follow;
        });
        // Toggles a like on a video (0), a trend (1) or a comment (2); a new like notifies the author.
        on("POST /v1/u/praise", true, r -> {
            String id = r.need("dataId");
            int type = r.i("praiseType", -1);
            Set<Integer> likes;
            User author;
            Map<String, Object> row;
            if (type == 0) {
                Media x = media(r, id, false);
                likes = x.likes;
                author = null;
                row = null;
            } else if (type == 1) {
                Trend t = trend(id);
                likes = t.likes;
                author = t.u;
                row = m("praiseType", 1, "dataId", t.id, "beDataId", 0, "content", t.content);
            } else if (type == 2) {
                Comment c = comment(id);
                likes = c.likes;
                author = c.u;
                row = m("praiseType", 2, "dataId", c.id, "beDataId", c.t.id, "content", c.content);
            } else throw fail("点赞类型错误");
            boolean on = !likes.remove(r.me.id);
            if (on) {
                likes.add(r.me.id);
                if (author != null) {
                    row.put("praiseTime", Store.fmt(now()));
                    notice(author, r.me, "praise", row);
                }
            }
            return on;
        });
        on("POST /v1/u/commitAnchorEval", true, r -> {
            Anchor a = anchor(r.need("anchorId"));
            boolean talked = false;
            for (Call c : st.calls.values()) talked |= c.caller == r.me && c.anchor == a && c.connected;
            if (!talked) throw fail("与主播通话后才能评价");
            String[] ids = r.need("tagIds").split(",");
            for (String id : ids) {
                String[] t = Store.tag(id);
                if (t == null || !t[3].equals("1")) throw fail("评价标签错误");
            }
            for (String id : ids) a.evals.merge(id.trim(), 1, Integer::sum);
            return ok(r, "评价成功");
        });
        // Real-name signing: the URL is a page of this server; visiting it signs.
        on("POST /v1/piggy/toSign", true, r -> {
            String name = r.need("realName"), idCard = r.need("idCard");
            if (name.length() < 2 || name.length() > 20) throw fail("请输入真实姓名");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            for (Store.Sign s : st.signs.values())
                if (s.u == r.me && s.done && s.name.equals(name) && s.idCard.equalsIgnoreCase(idCard)) {
                    r.code = 3000;
                    r.msg = "您已完成签约";
                    return null;
                }
            Store.Sign s = new Store.Sign();
            s.no = st.hex(8);
            s.u = r.me;
            s.name = name;
            s.idCard = idCard;
            st.signs.put(s.no, s);
            return base + "/piggy/sign?no=" + s.no;
        });
        on("POST /v1/piggy/result", true, r -> {
            String name = r.s("realName"), idCard = r.s("idCard");
            for (Store.Sign s : st.signs.values())
                if (s.u == r.me && s.done && s.name.equals(name) && s.idCard.equalsIgnoreCase(idCard)) {
                    return ok(r, "认证成功");
                }
            r.msg = "尚未完成签约";
            return false;
        });
        // Anchor application after the real-name signing: the caller becomes an anchor, its profile
        // set and checked as by /v1/a/update.
        on("POST /v1/a/add", true, r -> {
            boolean signed = false;
            for (Store.Sign s : st.signs.values()) signed |= s.u == r.me && s.done;
            if (!signed) throw fail("请先完成实名认证");
            if (r.me.anchor != null) throw fail("您已是主播");
            Anchor a = new Anchor();
            a.u = r.me;
            a.sex = r.i("sex", 0);
            a.created = System.currentTimeMillis();
            r.me.anchor = a;
            try {
                map.get("POST /v1/a/update").h.run(r);
            } catch (Fail f) {
                r.me.anchor = null;
                throw f;
            }
            a.id = st.nextAnchor++;
            st.anchors.put(a.id, a);
            return ok(r, "申请成功");
        });
    }

    // ---- anchors, their media and wallet ----

    private void anchors() {
        // type: 0 recommend, 1 nearby, 2 discover (recently active), 3 new; sex and connect mode filter.
        // The filter's sex is the app's dialog's ("1" female, "0" male); an anchor's is 1 man, 0 woman.
        on("GET /v1/a/anchors", false, r -> {
            int type = r.i("type", 0);
            String sex = r.s("sex"), mode = r.s("connectModeDictCode");
            double lat = r.d("latitude"), lng = r.d("longitude");
            List<Anchor> list = new ArrayList<>();
            for (Anchor a : st.anchors.values()) {
                if (!sex.isEmpty() && !sex.equals(String.valueOf(1 - a.sex))) continue;
                if (!mode.isEmpty() && !mode.equals(a.mode)) continue;
                if (type == 1 && distance(a.u, lat, lng) == 0) continue;
                list.add(a);
            }
            Comparator<Anchor> order;
            if (type == 1) order = Comparator.comparingDouble(a -> distance(a.u, lat, lng));
            else if (type == 2) order = Comparator.comparing((Anchor a) -> a.u.lastLogin).reversed();
            else if (type == 3) order = Comparator.comparingLong((Anchor a) -> a.created).reversed();
            else order = Comparator.comparingInt((Anchor a) -> a.u.online == 1 ? 0 : 1).thenComparing(a -> -fans(a));
            list.sort(order);
            return page(r, list, a -> anchorView(a, r));
        });
        on("GET /v1/a/info", false, r -> {
            if (!r.s("anchorId").isEmpty()) return anchorView(anchor(r.s("anchorId")), r);
            User u = st.byNick(r.s("nickName").replace("@", "").trim());
            if (u == null || u.anchor == null) throw new Fail(404, "主播不存在");
            return anchorView(u.anchor, r);
        });
        on("GET /v1/a/own", true, r -> anchorView(mine(r), r));
        on("POST /v1/a/update", true, r -> {
            Anchor a = mine(r);
            Map<String, String> q = r.q;
            if (q.containsKey("height")) {
                int h = r.i("height", 0);
                if (h < 100 || h > 250) throw fail("身高应在100-250cm之间");
                a.height = h;
            }
            if (q.containsKey("weight")) {
                double w = r.d("weight");
                if (w < 30 || w > 200) throw fail("体重应在30-200kg之间");
                a.weight = w;
            }
            if (q.containsKey("constellation")) {
                String[] d = Store.dict("constellation", r.s("constellation"));
                if (d == null) throw fail("星座错误");
                a.constellation = d[1];
            }
            if (q.containsKey("cityId")) {
                if (Store.city(r.i("cityId", 0)) == null) throw fail("城市不存在");
                a.cityId = r.i("cityId", 0);
            }
            if (q.containsKey("tagIds")) {
                List<String> tags = new ArrayList<>();
                for (String id : r.s("tagIds").split(","))
                    if (!id.trim().isEmpty()) {
                        String[] t = Store.tag(id);
                        if (t == null || !t[3].equals("0")) throw fail("技能标签错误");
                        tags.add(t[0]);
                    }
                a.tags = tags;
            }
            if (q.containsKey("signature")) {
                if (r.s("signature").length() > 50) throw fail("签名最多50个字");
                a.signature = r.s("signature");
            }
            if (q.containsKey("synopsis")) {
                if (r.s("synopsis").length() > 200) throw fail("简介最多200个字");
                a.synopsis = r.s("synopsis");
            }
            if (q.containsKey("nickName")) setNick(a.u, r.s("nickName"));
            if (!r.s("avatar").isEmpty()) a.u.avatar = r.s("avatar");
            if (!r.s("cover").isEmpty()) a.cover = r.s("cover");
            if (q.containsKey("connectModeDictCode")) {
                String[] d = Store.dict("connect_mode", r.s("connectModeDictCode"));
                if (d == null) throw fail("通话方式错误");
                a.mode = d[0];
            }
            if (!r.s("backdrop").isEmpty()) {
                int type = r.i("backdropType", 0);
                if (type != 0 && type != 1) throw fail("背景类型错误");
                a.backdrop = r.s("backdrop");
                a.backdropType = type;
            }
            return ok(r, "修改成功");
        });
        on("GET /v1/a/match", true, r -> {
            if (!r.s("type").equals("audio") && !r.s("type").equals("video")) throw fail("通话方式错误");
            List<Anchor> free = new ArrayList<>();
            for (Anchor a : st.anchors.values())
                if (a.u.online == 1 && a.u != r.me && !a.u.blocks.contains(r.me.id) && !r.me.blocks.contains(a.u.id))
                    free.add(a);
            if (free.isEmpty()) throw fail("暂时没有空闲的主播，请稍后再试");
            return anchorView(free.get(st.rnd.nextInt(free.size())), r);
        });
        on("GET /v1/a/ownUploadPage", true, r -> mediaPage(r, r.me));
        on("GET /v1/a/uploadPage", false, r -> mediaPage(r, user(r.need("anchorUserId"))));
        on("GET /v1/a/resourcesInfo", false, r -> {
            Media x = media(r, r.need("resourceId"), false);
            if (!x.overt && (r.me == null || r.me != x.owner && !Store.vip(r.me))) throw fail("开通VIP后可查看私密内容");
            Anchor a = x.owner.anchor;
            Map<String, Object> v = mediaView(x);
            v.put("avatar", x.owner.avatar);
            v.put("nickName", x.owner.nick);
            v.put("shareNum", x.shares);
            v.put("follow", r.me != null && a != null && r.me.follows.containsKey(a.id));
            v.put("praise", r.me != null && x.likes.contains(r.me.id));
            return v;
        });
        on("POST /v1/a/upload", true, r -> {
            int type = r.i("resourceType", -1);
            if (type != 0 && type != 1) throw fail("资源类型错误");
            Media x = new Media();
            x.url = r.need("resourceUrl");
            x.id = st.nextMedia++;
            x.owner = r.me;
            x.type = type;
            x.overt = !r.s("overt").equals("false") && !r.s("overt").equals("0");
            x.cover = r.s("coverImgUrl");
            x.duration = r.s("duration");
            x.time = now();
            st.media.add(x);
            r.msg = "上传成功";
            return mediaView(x);
        });
        on("POST /v1/a/resourcesOvert", true, r -> {
            Media x = media(r, r.need("resourceId"), true);
            x.overt = r.b("overt");
            r.msg = x.overt ? "已设为公开" : "已设为私密";
            return x.overt;
        });
        on("POST /v1/a/delUpload", true, r -> {
            st.media.remove(media(r, r.need("resourceId"), true));
            return ok(r, "删除成功");
        });
        on("GET /v1/a/anchorCashCurrency", true, r -> {
            Anchor a = mine(r);
            return m("balanceCashCurrency", a.cash, "totalCashCurrency", a.totalCash, "freezeCashCurrency", a.freeze,
                    "alreadyCashCurrency", a.already, "extractCashProportion", Store.CASH_PROPORTION);
        });
        on("GET /v1/a/cashAccounts", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Account x : st.accounts) if (x.u == r.me) list.add(accountView(x));
            return list;
        });
        on("POST /v1/a/bindCashAccount", true, r -> {
            int type = r.i("accountType", -1);
            if (type != 0 && type != 1) throw fail("账户类型错误");
            Store.Account x = new Store.Account();
            x.realName = r.need("realName");
            x.number = r.need("accountNumber");
            if (type == 1 && !x.number.matches("\\d{12,19}")) throw fail("银行卡号格式错误");
            x.bankName = type == 1 ? r.need("bankName") : "";
            x.openBank = r.s("openBank");
            x.id = st.nextAccount++;
            x.u = r.me;
            x.type = type;
            st.accounts.add(x);
            r.msg = "添加成功";
            return accountView(x);
        });
        on("POST /v1/a/delCashAccount", true, r -> {
            if (!st.accounts.removeIf(x -> x.u == r.me && String.valueOf(x.id).equals(r.s("cashAccountId").trim())))
                throw fail("账户不存在");
            return ok(r, "删除成功");
        });
        // Coins go from the anchor's cash balance to frozen until the withdrawal is settled.
        on("POST /v1/a/applyCash", true, r -> {
            Anchor a = mine(r);
            long coins = parseLong(r.s("currency"));
            if (coins <= 0) throw fail("请输入正确的提现金币数");
            Store.Account acc = null;
            for (Store.Account x : st.accounts)
                if (x.u == r.me && String.valueOf(x.id).equals(r.s("cashAccountId").trim())) acc = x;
            if (acc == null) throw fail("提现账户不存在");
            if (coins > a.cash) throw fail("可提现金币不足");
            a.cash -= coins;
            a.freeze += coins;
            Store.Withdraw w = new Store.Withdraw();
            w.id = st.nextWithdraw++;
            w.u = r.me;
            w.coins = coins;
            w.money = String.format(Locale.ROOT, "%.2f", Store.CASH_PROPORTION / 100.0 * coins / 100);
            w.remarks = (acc.type == 0 ? "支付宝 " : acc.bankName + " ") + acc.number;
            w.time = now();
            st.withdraws.add(w);
            return ok(r, "提现申请已提交");
        });
        on("GET /v1/a/applyCashs", true, r -> {
            List<Store.Withdraw> list = new ArrayList<>();
            for (Store.Withdraw w : st.withdraws) if (w.u == r.me) list.add(0, w);
            return page(r, list, w -> m("id", w.id, "currency", w.coins, "amount", w.money, "createTime", Store.fmt(w.time),
                    "handleTime", w.handled == 0 ? "" : Store.fmt(w.handled), "remarks", w.remarks, "state", w.state));
        });
    }

    private Object mediaPage(Req r, User owner) {
        int type = r.i("resourceType", 0);
        List<Media> list = new ArrayList<>();
        for (Media x : st.media) if (x.owner == owner && x.type == type) list.add(0, x);
        return page(r, list, Routes::mediaView);
    }

    static Map<String, Object> accountView(Store.Account x) {
        return m("id", x.id, "realName", x.realName, "accountNumber", x.number, "accountType", x.type,
                "openBank", x.openBank, "bankName", x.bankName);
    }

    // ---- trends, comments and topics ----

    private void trends() {
        Comparator<Trend> hot = Comparator.comparingInt((Trend t) -> t.likes.size() + 2 * commentCount(t)).reversed();
        on("GET /v1/d/ownDynamics", true, r -> page(r, live(t -> t.u == r.me), t -> trendView(t, r.me)));
        on("GET /v1/d/anchorDynamics", false, r -> {
            Anchor a = anchor(r.need("anchorId"));
            return page(r, live(t -> t.u == a.u), t -> trendView(t, r.me));
        });
        on("GET /v1/d/realDynamics", false, r -> page(r, live(t -> true), t -> trendView(t, r.me)));
        on("GET /v1/d/hotDynamics", false, r -> {
            List<Trend> list = live(t -> true);
            list.sort(hot);
            return page(r, list, t -> trendView(t, r.me));
        });
        on("GET /v1/d/followDynamics", true, r -> page(r,
                live(t -> t.u.anchor != null && r.me.follows.containsKey(t.u.anchor.id)), t -> trendView(t, r.me)));
        on("GET /v1/d/realTopicDynamics", false, r -> topicTrends(r, null));
        on("GET /v1/d/hotTopicDynamics", false, r -> topicTrends(r, hot));
        on("GET /v1/d/topics", false, r -> {
            List<Topic> list = new ArrayList<>(st.topics.values());
            list.sort(Comparator.comparingInt(this::discussNum).reversed());
            return page(r, list, this::topicView);
        });
        on("GET /v1/d/topicKey", false, r -> {
            String key = r.s("key").replace("#", "").trim();
            List<Topic> list = new ArrayList<>();
            for (Topic t : st.topics.values()) if (t.name.contains(key)) list.add(t);
            return page(r, list, this::topicView);
        });
        on("GET /v1/d/topicInfo", false, r -> {
            Topic t = topic(r.need("topicName"));
            if (t == null) throw new Fail(404, "话题不存在");
            t.reads++;
            return topicView(t);
        });
        on("GET /v1/d/info", false, r -> {
            Trend t = trend(r.need("dynamicId"));
            if (t.type == 2) t.plays++;
            return trendView(t, r.me);
        });
        // commentId "" lists the top level, else that comment's replies; excludeCommentId leaves one out.
        on("GET /v1/d/comments", false, r -> {
            Trend t = trend(r.need("dynamicId"));
            String parent = r.s("commentId").trim(), ex = r.s("excludeCommentId").trim();
            List<Comment> list = new ArrayList<>();
            for (Comment c : st.comments.values())
                if (c.t == t && (parent.isEmpty() ? c.parent == null : c.parent != null && String.valueOf(c.parent.id).equals(parent))
                        && !String.valueOf(c.id).equals(ex)) list.add(c);
            return page(r, list, c -> commentView(c, r.me));
        });
        on("GET /v1/d/commentInfo", false, r -> commentView(comment(r.need("commentId")), r.me));
        on("POST /v1/d/send", true, r -> {
            int type = r.i("resourceType", -1);
            if (type < 0 || type > 2) throw fail("动态类型错误");
            String content = r.s("content").trim();
            List<?> keys;
            try {
                keys = type == 0 ? Collections.emptyList() : new Gson().fromJson(r.s("resourceUrl"), List.class);
            } catch (RuntimeException e) {
                keys = null;
            }
            if (keys == null) throw fail("资源格式错误");
            if (type != 0 && keys.isEmpty()) throw fail("请上传图片或视频");
            if (type == 1 && keys.size() > 9) throw fail("最多上传9张图片");
            if (type == 0 && content.isEmpty()) throw fail("请输入动态内容");
            if (content.length() > 500) throw fail("动态内容最多500个字");
            Trend t = new Trend();
            t.id = st.nextTrend++;
            t.u = r.me;
            t.type = type;
            t.content = content;
            t.url = type == 0 ? "[]" : r.s("resourceUrl");
            t.cover = r.s("coverImg");
            t.time = now();
            st.trends.put(t.id, t);
            Matcher mt = TOPIC.matcher(content);
            while (mt.find()) {
                if (topic(mt.group()) != null || mt.group().replace("#", "").trim().isEmpty()) continue;
                Topic tp = new Topic();
                tp.id = st.nextTopic++;
                tp.name = mt.group().replace("#", "").trim();
                tp.cover = type == 1 ? String.valueOf(keys.get(0)) : t.cover;
                st.topics.put(tp.id, tp);
            }
            notifyAts(content, r.me, "atType", 0, "dynamicId", t.id, "commentOneLevelId", 0, "commentTwoLevelId", 0);
            r.msg = "发布成功";
            return trendView(t, r.me);
        });
        // A reply to a reply joins the same top-level comment and names the replied-to user.
        on("POST /v1/d/comment", true, r -> {
            Trend t = trend(r.need("dynamicId"));
            String content = r.s("content");
            if (content.trim().isEmpty()) throw fail("评论内容不能为空");
            Comment c = new Comment();
            Comment to = null;
            if (!r.s("commentId").trim().isEmpty()) {
                to = comment(r.s("commentId"));
                if (to.t != t) throw fail("评论不属于该动态");
                c.parent = to.parent == null ? to : to.parent;
                if (to.parent != null) c.replyTo = to.u;
            }
            c.id = st.nextComment++;
            c.t = t;
            c.u = r.me;
            c.content = content;
            c.time = now();
            c.layer = 1;
            for (Comment x : st.comments.values()) if (x.t == t && x.parent == c.parent) c.layer++;
            st.comments.put(c.id, c);
            long one = c.parent == null ? c.id : c.parent.id, two = c.parent == null ? 0 : c.id;
            String now = Store.fmt(c.time);
            if (to == null) notice(t.u, r.me, "comment", m("commentType", 0, "content", content, "beContent", t.content,
                    "commentTime", now, "dynamicId", t.id, "commentOneLevelId", one, "commentTwoLevelId", two));
            else notice(to.u, r.me, "comment", m("commentType", 1, "content", content, "beContent", to.content,
                    "commentTime", now, "dynamicId", t.id, "commentOneLevelId", one, "commentTwoLevelId", two));
            notifyAts(content, r.me, "atType", 1, "dynamicId", t.id, "commentOneLevelId", one, "commentTwoLevelId", two);
            r.msg = "评论成功";
            return commentView(c, r.me);
        });
        on("POST /v1/d/delete", true, r -> {
            Trend t = trend(r.s("dynamicId"));
            if (t.u != r.me) throw fail("只能删除自己的动态");
            t.deleted = true;
            return ok(r, "删除成功");
        });
    }

    private Object topicTrends(Req r, Comparator<Trend> order) {
        Topic tp = st.topics.get(parseInt(r.need("topicId")));
        if (tp == null) throw new Fail(404, "话题不存在");
        List<Trend> list = live(t -> t.content.contains("#" + tp.name + "#"));
        if (order != null) list.sort(order);
        return page(r, list, t -> trendView(t, r.me));
    }

    // ---- notification lists ----

    private void notices() {
        for (String kind : new String[]{"praise", "at", "comment"})
            on("GET /v1/notice/" + kind, true, r -> {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Store.Notice n : st.notices)
                    if (n.to == r.me && n.kind.equals(kind)) {
                        list.add(0, n.row);
                        n.read = true;
                    }
                return page(r, list, x -> x);
            });
        on("GET /v1/notice/fans", true, r -> {
            List<User> list = new ArrayList<>();
            Anchor a = r.me.anchor;
            if (a != null) for (User u : st.users.values()) if (u.follows.containsKey(a.id)) list.add(u);
            r.me.fansRead = now();
            list.sort(Comparator.comparingLong((User u) -> u.follows.get(a.id)).reversed());
            return page(r, list, u -> m("userId", u.id, "avatar", u.avatar, "nickName", u.nick,
                    "followTime", Store.fmt(u.follows.get(a.id)), "isAnchor", u.anchor != null));
        });
        // Unread counts per list: what arrived since the user last opened it.
        on("GET /v1/notice/num", true, r -> {
            Map<String, Integer> num = new LinkedHashMap<>();
            for (String kind : new String[]{"fans", "praise", "at", "comment"}) num.put(kind + "Num", 0);
            for (Store.Notice n : st.notices) if (n.to == r.me && !n.read) num.merge(n.kind + "Num", 1, Integer::sum);
            Anchor a = r.me.anchor;
            if (a != null) for (User u : st.users.values())
                if (u.follows.getOrDefault(a.id, 0L) > r.me.fansRead) num.merge("fansNum", 1, Integer::sum);
            return num;
        });
        on("GET /v1/notice/followUsers", true, r -> {
            List<User> list = new ArrayList<>();
            for (int id : r.me.follows.keySet()) {
                User u = st.anchors.get(id).u;
                if (u.nick.contains(r.s("keyword").trim())) list.add(u);
            }
            return page(r, list, Routes::userInfo);
        });
    }

    // ---- basic data ----

    private void basic() {
        on("GET /v1/basic/banner", false, r -> {
            List<Object> list = new ArrayList<>();
            if (r.s("type").equals("banner_type_index")) {
                list.add(m("cover", "seed_banner_1.png", "linkType", 1, "linkUrl", "anli"));
                list.add(m("cover", "seed_banner_2.png", "linkType", 2, "linkUrl", base + "/invite"));
            }
            return list;
        });
        on("GET /v1/basic/treaty", false, r -> {
            String html = PROTOCOLS.get(r.s("code"));
            if (html == null) throw new Fail(404, "协议不存在");
            return m("code", r.s("code"), "content", html);
        });
        on("POST /v1/basic/report", true, r -> {
            int type = r.i("reportType", -1);
            String id = r.need("dataId");
            if (type == 1) comment(id);
            else if (type < 0) throw fail("举报类型错误");
            user(r.need("beUserId"));
            if (!st.reports.add(r.me.id + "|" + type + "|" + id)) throw fail("您已举报过");
            return ok(r, "举报成功，我们会尽快处理");
        });
        on("GET /v1/basic/gifts", false, r -> {
            List<Store.Gift> list = new ArrayList<>(st.gifts);
            list.sort(Comparator.comparingInt(g -> g.price));
            return page(r, list, g -> m("id", g.id, "showName", g.name, "cover", g.cover, "currency", g.price,
                    "gifEffect", "", "svgaEffect", ""));
        });
        on("GET /v1/basic/tags", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : Store.TAGS) if (t[3].equals(r.s("type"))) list.add(tagView(t));
            return list;
        });
        on("GET /v1/basic/cityJson", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : Store.CITIES) list.add(cityView(c));
            return list;
        });
        on("GET /v1/basic/dictInfos", false, r -> {
            String[][] d = Store.DICTS.get(r.s("code"));
            if (d == null) throw new Fail(404, "字典不存在");
            List<Object> list = new ArrayList<>();
            for (String[] x : d) list.add(dictView(x));
            return list;
        });
        on("GET /v1/basic/version", false, r -> {
            if (!r.s("typeCode").equals("version_android")) throw fail("版本类型错误");
            return m("versionCode", String.valueOf(st.verCode), "versionName", st.verName,
                    "downloadUrl", base + "/files/" + st.apkKey, "must", st.verMust, "updateContent", st.verContent,
                    "updateTime", st.verTime, "md5", st.apkMd5, "androidOnly", st.apkMd5);
        });
        on("GET /v1/basic/qiniuUploadToken", false, r -> uploadToken(now() / 1000 + 3600));
        on("GET /v1/basic/qiniuResourcesUrl", false, r -> base + "/files/");
        // code: all, anchor or dynamic; the other list comes back empty.
        on("GET /v1/basic/search", false, r -> {
            String key = r.s("keyword").trim(), code = r.s("code");
            if (key.isEmpty()) throw fail("请输入搜索内容");
            List<Anchor> as = new ArrayList<>();
            if (!code.equals("dynamic")) for (Anchor a : st.anchors.values())
                if (a.u.nick.contains(key) || String.valueOf(a.u.id).equals(key)) as.add(a);
            List<Trend> ts = code.equals("anchor") ? new ArrayList<>() : live(t -> t.content.contains(key));
            return m("anchorListVos", page(r, as, a -> anchorView(a, r)), "dynamicListVos", page(r, ts, t -> trendView(t, r.me)));
        });
        on("GET /v1/basic/mengNiang", false, r -> rank(r, true));
        on("GET /v1/basic/yuZhai", false, r -> rank(r, false));
    }

    /** Anchors by coins earned, or users by coins spent, on gifts and calls in the period. */
    private Object rank(Req r, boolean anchors) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        String code = r.s("code");
        long since = code.equals("day") ? day.getTimeInMillis() : code.equals("week") ? now() - 7 * 86_400_000L
                : code.equals("month") ? now() - 30 * 86_400_000L : code.equals("all") ? 0 : -1;
        if (since < 0) throw fail("榜单类型错误");
        Map<User, Long> sums = new LinkedHashMap<>();
        for (Bill b : st.bills)
            if (b.income == anchors && b.time >= since && (b.type.startsWith("room_") || b.type.startsWith("order_audio")
                    || b.type.startsWith("order_video")) && (!anchors || b.u.anchor != null))
                sums.merge(b.u, b.amount, Long::sum);
        List<Map.Entry<User, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<User, Long> e : list.subList(0, Math.min(50, list.size()))) {
            User u = e.getKey();
            rows.add(m("anchorId", u.anchor == null ? 0 : u.anchor.id, "userId", u.id, "nickName", u.nick,
                    "avatar", u.avatar, "amount", e.getValue(), "onlineStatus", u.online));
        }
        return rows;
    }

    /** An upload token: accessKey:sign:base64(policy JSON with scope and deadline). */
    String uploadToken(long deadline) {
        Base64.Encoder enc = Base64.getUrlEncoder();
        String policy = enc.encodeToString(("{\"scope\":\"blbl\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        // Laid out as a Qiniu upload token, but under the fixed access key stub-ak, the fixed
        // scope blbl and an HMAC-SHA1 keyed with st.uploadSecret, which validUploadToken checks;
        // Qiniu itself would not know this key.
        return "stub-ak:" + enc.encodeToString(hmac(policy)) + ":" + policy;
    }

    /** Checks an upload token's signature and deadline. */
    boolean validUploadToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[1].equals(Base64.getUrlEncoder().encodeToString(hmac(p[2])))) return false;
        try {
            String policy = new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8);
            Matcher mt = Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
            return mt.find() && Long.parseLong(mt.group(1)) * 1000 > now();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(st.uploadSecret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- money: recharge, VIP, gifts and calls ----

    private void deals() {
        on("GET /v1/deal/rechargeList", true, r -> {
            List<Store.Recharge> list = new ArrayList<>();
            for (Store.Recharge o : st.recharges.values()) if (o.u == r.me && o.paid) list.add(0, o);
            return page(r, list, o -> m("orderNo", o.no, "rechargeTypeCode", m("code", o.payType,
                    "showName", o.payType.equals("recharge_type_alipay") ? "支付宝" : "微信"), "amount", o.money,
                    "currency", o.coins, "finishTime", Store.fmt(o.finish)));
        });
        on("GET /v1/deal/detailed", true, r -> {
            boolean income = r.b("income");
            List<Bill> list = new ArrayList<>();
            for (Bill b : st.bills) if (b.u == r.me && b.income == income) list.add(0, b);
            return page(r, list, b -> m("createTime", Store.fmt(b.time), "amount", b.amount, "typeCode", b.type,
                    "beUserName", b.other == null ? "" : b.other.nick, "giftName", b.giftName, "number", b.number,
                    "memo", b.memo, "talkTime", b.talk));
        });
        // An order stays unpaid until the payment arrives (StubServer.markRechargePaid).
        on("POST /v1/deal/recharge", true, r -> {
            String[] d = Store.dict("android_recharge_type", r.s("rechargeTypeCode"));
            if (d == null) throw fail("充值类型错误");
            String pay = r.s("type");
            if (!pay.equals("recharge_type_alipay") && !pay.equals("recharge_type_weChat")) throw fail("支付方式错误");
            Store.Recharge o = new Store.Recharge();
            o.no = "R" + now() + st.nextOrder++;
            o.u = r.me;
            o.payType = pay;
            o.money = d[2];
            o.coins = Long.parseLong(d[3]);
            o.time = now();
            st.recharges.put(o.no, o);
            Map<String, Object> v = m("orderNo", o.no, "amount", o.money, "currency", o.coins);
            // A real Alipay app-payment string is signed and carries app_id and a biz_content
            // JSON; this one holds only out_trade_no and total_amount, unsigned. For WeChat Pay
            // the appId and partnerId are fixed, prepayId is the order number rather than one
            // issued by WeChat Pay, and sign is an MD5 of the order number alone, whereas WeChat
            // Pay signs all the fields with the merchant key.
            if (pay.equals("recharge_type_alipay")) v.put("orderInfo", "out_trade_no=" + o.no + "&total_amount=" + o.money);
            else v.putAll(m("appId", "stub-app", "partnerId", "stub-partner", "prepayId", o.no, "packageValue", "Sign=WXPay",
                    "nonceStr", st.hex(8), "timeStamp", String.valueOf(o.time / 1000), "sign", Store.md5(o.no.getBytes())));
            r.msg = "下单成功";
            return v;
        });
        on("POST /v1/deal/queryPay", true, r -> {
            Store.Recharge o = st.recharges.get(r.s("orderNo"));
            if (o == null || o.u != r.me) throw new Fail(404, "订单不存在");
            if (!o.paid) throw fail("订单未支付");
            return ok(r, "充值成功");
        });
        on("POST /v1/deal/buyVip", true, r -> {
            String[] d = Store.dict("vip_recharge_type", r.s("vipTypeCode"));
            if (d == null) throw fail("会员类型错误");
            long price = Long.parseLong(d[2]);
            st.spend(r.me, price);
            r.me.vipEnd = Math.max(now(), r.me.vipEnd) + Long.parseLong(d[3]) * 86_400_000L;
            st.bill(r.me, false, "order_open_vip", null, price).memo = d[1];
            return ok(r, "开通成功");
        });
        on("POST /v1/deal/giveGift", true, r -> {
            Anchor a = anchor(r.need("anchorId"));
            Store.Gift g = null;
            for (Store.Gift x : st.gifts) if (String.valueOf(x.id).equals(r.s("giftId").trim())) g = x;
            if (g == null) throw new Fail(404, "礼物不存在");
            st.giveGift(r.me, a, g, r.i("giftNum", 1), r.i("type", 1) == 0);
            r.msg = "赠送成功";
            return m("orderNo", "G" + now() + st.nextOrder++, "balanceCurrency", r.me.balance);
        });
        on("POST /v1/deal/call", true, r -> {
            Anchor a = anchor(r.need("anchorId"));
            int price = price(a, r.s("connectModeDictCode"));
            if (a.u == r.me) throw fail("不能呼叫自己");
            if (a.u.blocks.contains(r.me.id)) throw fail("对方已将你拉黑");
            if (a.u.online != 1) throw fail(a.u.online == 0 ? "主播当前不在线" : "主播正忙，请稍后再试");
            if (r.me.balance < price) throw new Fail(70000, "余额不足，请先充值");
            return ok(r, "可以通话");
        });
        // An answered call bills its first minute at once; each loop bills one more.
        on("POST /v1/deal/callOrder", true, r -> {
            User peer = user(r.need("userId"));
            Anchor a = peer.anchor;
            if (a == null) throw fail("对方不是主播");
            String mode = r.s("connectModeDictCode");
            Call c = new Call();
            c.price = price(a, mode);
            c.no = "C" + now() + st.nextOrder++;
            c.caller = r.me;
            c.anchor = a;
            c.mode = mode;
            c.start = now();
            if (r.b("connect")) {
                st.spend(r.me, c.price);
                st.earn(a, c.price);
                c.amount = c.price;
                c.connected = true;
                a.connected++;
                r.me.online = 3;
                a.u.online = 3;
            } else {
                c.ended = true;
                c.end = c.start;
            }
            a.calls++;
            st.calls.put(c.no, c);
            return m("orderNo", c.no, "balanceCurrency", r.me.balance);
        });
        on("POST /v1/deal/setCallChannelId", true, r -> {
            call(r, r.s("orderNo")).channelId = r.s("channelId");
            return true;
        });
        on("POST /v1/deal/loopCallOrder", true, r -> {
            Call c = call(r, r.s("orderNo"));
            if (c.caller != r.me) throw fail("只有主叫方计费");
            if (!c.connected || c.ended) throw fail("通话已结束");
            if (r.me.balance < c.price) {
                finish(c);
                throw new Fail(70000, "余额不足，通话已结束");
            }
            r.me.balance -= c.price;
            st.earn(c.anchor, c.price);
            c.amount += c.price;
            if (r.me.balance < c.price) {
                r.code = 80003;
                r.msg = "余额不足一分钟，请及时充值";
            }
            return m("orderNo", c.no, "balanceCurrency", r.me.balance);
        });
        on("GET /v1/deal/getCallOrder", true, r -> {
            Call c = call(r, r.s("orderNo"));
            User peer = c.caller == r.me ? c.anchor.u : c.caller;
            return m("orderNo", c.no, "avatar", peer.avatar, "nickName", peer.nick, "talkTime", talk(c), "amount", c.amount,
                    "anchorId", c.anchor.id, "connectModeDictCode", c.mode);
        });
        on("POST /v1/deal/billCallOrder", true, r -> {
            Call c = call(r, r.s("orderNo"));
            if (!c.ended) finish(c);
            r.msg = "通话已结束";
            return m("orderNo", c.no, "talkTime", talk(c), "amount", c.amount);
        });
    }

    static int talk(Call c) {
        return c.connected ? (int) (((c.ended ? c.end : now()) - c.start) / 1000) : 0;
    }

    /** Ends a call: both sides back online, and one bill each for the whole call. */
    private void finish(Call c) {
        c.ended = true;
        c.end = now();
        if (!c.connected) return;
        String memo = Store.dict("connect_mode", c.mode)[1];
        for (Bill b : new Bill[]{st.bill(c.caller, false, "order_" + c.mode, c.anchor.u, c.amount),
                st.bill(c.anchor.u, true, "order_" + c.mode, c.caller, c.amount)}) {
            b.memo = memo;
            b.talk = talk(c);
        }
        c.caller.online = 1;
        c.anchor.u.online = 1;
    }
}
