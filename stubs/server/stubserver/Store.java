// Stands in for the app's REST backend (com.daltalin.blbl.http.Api), which can't be had: the
// in-memory state behind the stub server, its seed data and the rules that move coins.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Every entity here is a plain mutable class kept in the maps and lists below, and ids come from
 * the next* counters, so nothing outlives the process and each start rebuilds the same seed
 * records through seed(): four anchors, two users, three topics, four trends, one comment, four
 * gifts, two gift bills and version 1.0.0. Users and anchors point at each other through
 * User.anchor and Anchor.u, and tokens maps each session string to its user. SMS codes are stored
 * in sms and inbox and returned to the caller, and nothing in this class delivers them. Broken
 * rules throw Fail with a code, such as 70000 when a balance is short. Coins change by direct
 * field updates in spend, earn, giveGift and pay, while bill only records them.
 */
final class Store {

    /** A business error: answered as {status:false, code, message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int FREE_MESSAGES_PER_DAY = 20;
    static final long INVITE_REWARD = 10;
    static final int CASH_PROPORTION = 80;

    static final class User {
        int id;
        String phone = "", nick = "", avatar = "", inviteCode = "", qqId = "", weChatId = "";
        String tradePwd = "", lastLogin = "", deviceCode = "", agentNo = "";
        long balance, vipEnd, inviteCoins, phoneVerified;
        int online = 1, msgDay, msgCount;
        User invitedBy;
        double lat, lng;
        Anchor anchor;
        final Set<Integer> blocks = new LinkedHashSet<>();
        final Map<Integer, Long> follows = new LinkedHashMap<>(); // anchor id -> time followed
        long fansRead; // when the fans list was last opened
    }

    static final class Anchor {
        int id, sex, backdropType, cityId, height, audioPrice, videoPrice, calls, connected;
        User u;
        String cover = "", backdrop = "", mode = "video", constellation = "", signature = "", synopsis = "";
        double weight;
        long created, cash, totalCash, freeze, already;
        List<String> tags = new ArrayList<>();
        final Map<String, Integer> evals = new LinkedHashMap<>(); // rating tag id -> count
    }

    static final class Media {
        int id, type, shares;
        User owner;
        String url = "", cover = "", duration = "";
        boolean overt = true;
        long time;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Trend {
        long id, time;
        User u;
        int type, plays;
        String content = "", url = "[]", cover = "";
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        long id, time;
        Trend t;
        User u, replyTo;
        Comment parent;
        String content = "";
        int layer;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Topic {
        int id, reads;
        String name, cover = "";
    }

    static final class Gift {
        int id, price;
        String name, cover;
    }

    static final class Notice {
        User to;
        String kind;
        Map<String, Object> row;
        boolean read;
    }

    static final class Bill {
        User u, other;
        boolean income;
        String type, giftName = "", memo = "";
        long amount, time;
        int number, talk;
    }

    static final class Recharge {
        String no, payType;
        User u;
        String money;
        long coins, time, finish;
        boolean paid;
    }

    static final class Call {
        String no, mode, channelId = "";
        User caller;
        Anchor anchor;
        int price;
        boolean connected, ended;
        long start, end, amount;
    }

    static final class Account {
        int id, type;
        User u;
        String realName, number, openBank, bankName;
    }

    static final class Withdraw {
        int id;
        User u;
        long coins, time, handled;
        String money, state = "申请中", remarks = "";
    }

    static final class Sign {
        String no, name, idCard;
        User u;
        boolean done;
    }

    final SecureRandom rnd = new SecureRandom();
    final byte[] uploadSecret = new byte[20];
    int nextUser = 10001, nextAnchor = 1, nextMedia = 1, nextTopic = 1, nextAccount = 1, nextWithdraw = 1;
    long nextTrend = 1, nextComment = 1, nextOrder = 1;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Anchor> anchors = new LinkedHashMap<>();
    final Map<String, Object[]> sms = new HashMap<>(); // phone|type -> {code, expiry}
    final Map<String, String> inbox = new HashMap<>(); // phone -> last code sent
    final List<Media> media = new ArrayList<>();
    final Map<Long, Trend> trends = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();
    final Map<String, Call> calls = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final Map<String, Sign> signs = new HashMap<>();
    final Set<String> reports = new LinkedHashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    int verCode;
    String verName = "", verContent = "", verTime = "", apkKey = "", apkMd5 = "";
    boolean verMust;

    // {id, name, shortName, pinyin, province}
    static final String[][] CITIES = {
            {"110100", "北京市", "北京", "beijing", "北京"}, {"310100", "上海市", "上海", "shanghai", "上海"},
            {"440100", "广州市", "广州", "guangzhou", "广东"}, {"440300", "深圳市", "深圳", "shenzhen", "广东"},
            {"330100", "杭州市", "杭州", "hangzhou", "浙江"}, {"510100", "成都市", "成都", "chengdu", "四川"},
            {"420100", "武汉市", "武汉", "wuhan", "湖北"}, {"610100", "西安市", "西安", "xian", "陕西"}};
    // {id, label, color, type}: type 0 anchor skills, type 1 call ratings
    static final String[][] TAGS = {
            {"1", "唱歌", "FF5987", "0"}, {"2", "跳舞", "7B6CFF", "0"}, {"3", "聊天", "33C1FF", "0"},
            {"4", "游戏", "FFA733", "0"}, {"5", "声音好听", "FF5987", "1"}, {"6", "有趣", "7B6CFF", "1"},
            {"7", "耐心", "33C1FF", "1"}, {"8", "颜值高", "FFA733", "1"}};
    // code -> entries {code, showName, value, memo}; recharge memo = coins, VIP value = coins, memo = days
    static final Map<String, String[][]> DICTS = new HashMap<>();

    static {
        DICTS.put("connect_mode", new String[][]{{"audio", "语音", "", ""}, {"video", "视频", "", ""}});
        String[] stars = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座",
                "水瓶座", "双鱼座"};
        String[][] c = new String[stars.length][];
        for (int k = 0; k < stars.length; k++) c[k] = new String[]{"constellation_" + (k + 1), stars[k], "", ""};
        DICTS.put("constellation", c);
        DICTS.put("android_recharge_type", new String[][]{{"recharge_60", "60金币", "6", "60"},
                {"recharge_300", "300金币", "30", "300"}, {"recharge_980", "980金币", "98", "980"},
                {"recharge_1980", "1980金币", "198", "1980"}});
        DICTS.put("vip_recharge_type", new String[][]{{"vip_month", "月度会员", "300", "30"},
                {"vip_season", "季度会员", "800", "90"}, {"vip_year", "年度会员", "2800", "365"}});
    }

    Store() {
        rnd.nextBytes(uploadSecret);
        seed();
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String[] dict(String code, String entry) {
        String[][] list = DICTS.get(code);
        if (list != null) for (String[] d : list) if (d[0].equals(entry) || d[1].equals(entry)) return d;
        return null;
    }

    static String[] city(int id) {
        for (String[] c : CITIES) if (Integer.parseInt(c[0]) == id) return c;
        return null;
    }

    static String[] tag(String id) {
        for (String[] t : TAGS) if (t[0].equals(id.trim())) return t;
        return null;
    }

    static boolean vip(User u) {
        return u.vipEnd > System.currentTimeMillis();
    }

    // ---- accounts and sessions ----

    User newUser(String phone) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.nick = "用户" + u.id;
        u.avatar = "avatar_default.png";
        do u.inviteCode = hex(3).toUpperCase(); while (byInvite(u.inviteCode) != null);
        u.lastLogin = fmt(System.currentTimeMillis());
        users.put(u.id, u);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byNick(String nick) {
        for (User u : users.values()) if (u.nick.equals(nick)) return u;
        return null;
    }

    User byInvite(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** Issues a session token (>= 128 chars; the app uses its last 128 as the IM password). */
    String issueToken(User u) {
        tokens.values().removeIf(x -> x == u);
        String token = hex(80);
        tokens.put(token, u);
        u.lastLogin = fmt(System.currentTimeMillis());
        return token;
    }

    String sendSms(String phone, int type) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(phone + "|" + type, new Object[]{code, System.currentTimeMillis() + 5 * 60_000L});
        inbox.put(phone, code);
        return code;
    }

    void checkSms(String phone, int type, String code) {
        Object[] sent = sms.get(phone + "|" + type);
        if (sent == null || !sent[0].equals(code) || (Long) sent[1] < System.currentTimeMillis())
            throw new Fail(400, "验证码错误或已过期");
        sms.remove(phone + "|" + type);
    }

    // ---- coins ----

    void spend(User u, long amount) {
        if (u.balance < amount) throw new Fail(70000, "余额不足，请先充值");
        u.balance -= amount;
    }

    void earn(Anchor a, long amount) {
        a.cash += amount;
        a.totalCash += amount;
    }

    Bill bill(User u, boolean income, String type, User other, long amount) {
        Bill b = new Bill();
        b.u = u;
        b.income = income;
        b.type = type;
        b.other = other;
        b.amount = amount;
        b.time = System.currentTimeMillis();
        bills.add(b);
        return b;
    }

    /** Sends a gift: the sender's coins go to the anchor's income; code 70000 when short. */
    void giveGift(User from, Anchor to, Gift g, int num, boolean inCall) {
        if (num < 1) throw new Fail(400, "礼物数量错误");
        if (to.u == from) throw new Fail(400, "不能给自己送礼物");
        long cost = (long) g.price * num;
        spend(from, cost);
        earn(to, cost);
        String type = inCall ? "room_order_gift" : "room_out_order_gift";
        for (Bill b : new Bill[]{bill(from, false, type, to.u, cost), bill(to.u, true, type, from, cost)}) {
            b.giftName = g.name;
            b.number = num;
        }
    }

    /** A paid recharge: coins to the user, and the inviter's share of them. */
    void pay(Recharge r) {
        if (r.paid) return;
        r.paid = true;
        r.finish = System.currentTimeMillis();
        r.u.balance += r.coins;
        User inviter = r.u.invitedBy;
        long share = r.coins / 10;
        if (inviter != null && share > 0) {
            inviter.balance += share;
            inviter.inviteCoins += share;
            bill(inviter, true, "order_invite_recharge_user", r.u, share);
        }
    }

    // ---- files ----

    /** A plain solid-colour PNG placeholder stored under key; returns the key. */
    String image(String key, int rgb) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(key, out.toByteArray());
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a version and a small package file for its download. */
    void publishVersion(int code, String name, boolean must, String content) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((code + " " + name).getBytes(StandardCharsets.UTF_8));
            }
            apkKey = "blbl-" + code + ".apk";
            files.put(apkKey, out.toByteArray());
            apkMd5 = md5(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        verCode = code;
        verName = name;
        verMust = must;
        verContent = content;
        verTime = fmt(System.currentTimeMillis());
    }

    // ---- seed ----

    private Anchor seedAnchor(String phone, String nick, int sex, int cityId, String mode, int online, int color) {
        User u = newUser(phone);
        u.nick = nick;
        u.online = online;
        u.avatar = image("seed_avatar_" + u.id + ".png", color);
        Anchor a = new Anchor();
        a.id = nextAnchor++;
        a.u = u;
        u.anchor = a;
        a.sex = sex;
        a.cityId = cityId;
        a.mode = mode;
        a.cover = image("seed_cover_" + a.id + ".png", color ^ 0x202020);
        a.backdrop = a.cover;
        a.constellation = "天秤座";
        a.height = 160 + a.id * 3;
        a.weight = 48 + a.id;
        a.signature = "你好，我是" + nick;
        a.synopsis = "喜欢聊天和音乐";
        a.tags.add(String.valueOf(1 + a.id % 4));
        a.audioPrice = 10 * a.id;
        a.videoPrice = 20 * a.id;
        a.created = System.currentTimeMillis() - (10 - a.id) * 86_400_000L;
        u.lat = 30 + a.id * 0.5;
        u.lng = 116 + a.id * 0.5;
        anchors.put(a.id, a);
        Media m = new Media();
        m.id = nextMedia++;
        m.owner = u;
        m.url = image("seed_photo_" + m.id + ".png", color ^ 0x404040);
        m.time = System.currentTimeMillis();
        media.add(m);
        return a;
    }

    private Trend seedTrend(User u, String content, String picture) {
        Trend t = new Trend();
        t.id = nextTrend++;
        t.u = u;
        t.content = content;
        t.time = System.currentTimeMillis() - (10 - t.id) * 3_600_000L;
        if (picture != null) {
            t.type = 1;
            t.url = "[\"" + picture + "\"]";
        }
        trends.put(t.id, t);
        return t;
    }

    private void seed() {
        Anchor a1 = seedAnchor("13800000001", "小雪", 0, 110100, "video", 1, 0xE57373);
        Anchor a2 = seedAnchor("13800000002", "阿星", 1, 310100, "audio", 1, 0x64B5F6);
        Anchor a3 = seedAnchor("13800000003", "糖糖", 0, 440300, "video", 1, 0x81C784);
        Anchor a4 = seedAnchor("13800000004", "月亮", 0, 330100, "audio", 0, 0xFFB74D);
        User u1 = newUser("13800000011");
        u1.nick = "路人甲";
        u1.balance = 1000;
        User u2 = newUser("13800000012");
        u2.nick = "路人乙";
        u2.balance = 500;
        u1.follows.put(a1.id, System.currentTimeMillis());
        for (String n : new String[]{"日常", "旅行", "美食"}) {
            Topic t = new Topic();
            t.id = nextTopic++;
            t.name = n;
            t.cover = image("seed_topic_" + t.id + ".png", 0xBA68C8 + t.id * 0x10);
            topics.put(t.id, t);
        }
        seedTrend(a1.u, "今天天气真好 #日常#", media.get(0).url);
        seedTrend(a2.u, "周末去海边 #旅行#", null);
        Trend t3 = seedTrend(a3.u, "新学的甜点 #美食#", media.get(2).url);
        seedTrend(a4.u, "晚安 #日常#", null);
        Comment c = new Comment();
        c.id = nextComment++;
        c.t = t3;
        c.u = u1;
        c.content = "看起来好好吃";
        c.layer = 1;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        String[][] g = {{"玫瑰", "10", "F06292"}, {"棒棒糖", "20", "BA68C8"}, {"爱心", "52", "E57373"},
                {"跑车", "520", "4DB6AC"}};
        for (String[] x : g) {
            Gift gift = new Gift();
            gift.id = gifts.size() + 1;
            gift.name = x[0];
            gift.price = Integer.parseInt(x[1]);
            gift.cover = image("seed_gift_" + gift.id + ".png", Integer.parseInt(x[2], 16));
            gifts.add(gift);
        }
        giveGift(u1, a1, gifts.get(2), 1, false);
        giveGift(u2, a3, gifts.get(0), 2, false);
        image("avatar_default.png", 0x9E9E9E);
        image("seed_banner_1.png", 0x7986CB);
        image("seed_banner_2.png", 0x4FC3F7);
        publishVersion(1, "1.0.0", false, "首个版本");
    }
}
