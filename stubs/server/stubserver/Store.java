// Part of the replacement of the app's server: the data (seeded from seed.json) and the rules of every call.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Lists are kept newest first; tests may read and change them (and the members) directly. */
public class Store {
    static final int STALE = 401;
    static final String STALE_MSG = "账号已在其他设备登录，请重新登录";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] SUBSCRIBE_TYPES = {"金属", "塑料", "废纸", "玻璃", "旧衣物", "家电", "大件垃圾", "有害垃圾"};
    static final String[] STATES = {"预约中", "待收取", "已拒绝", "已取消", "已完成", "已失效"};
    static final int CANCELLED = 3;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final List<JsonObject> areas, communities, banners, goodsTypes, goods, newsTypes, news,
            members, casts, points, exchanges, appointments, feedback = new ArrayList<>();
    public JsonObject version;
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String base;
    private final Random random = new Random();
    private int serial;

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    Store(String base) {
        this.base = base;
        JsonObject seed = GSON.fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        seed = (JsonObject) resolve(seed);
        areas = list(seed, "areas");
        communities = list(seed, "communities");
        banners = list(seed, "banners");
        goodsTypes = list(seed, "goodsTypes");
        goods = list(seed, "goods");
        newsTypes = list(seed, "newsTypes");
        news = list(seed, "news");
        members = list(seed, "members");
        casts = list(seed, "casts");
        points = list(seed, "points");
        exchanges = list(seed, "exchanges");
        appointments = list(seed, "appointments");
        version = seed.getAsJsonObject("version");
        version.addProperty("url", base + str(version, "url"));
        // Drop-offs and exchanges each leave a points entry; members' points follow from them.
        for (JsonObject c : casts) {
            points.add(entry(str(c, "username"), 0, str(c, "typeName"), num(c, "weight"), num(c, "integral"), str(c, "createTime")));
        }
        for (JsonObject e : exchanges) {
            points.add(entry(str(e, "username"), 1, str(e, "goodsName"), 0, num(e, "integral") * num(e, "num"), str(e, "createTime")));
        }
        points.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        for (JsonObject m : members) {
            if (!m.has("integral")) {
                m.addProperty("integral", points.stream().filter(p -> owns(p, m))
                        .mapToInt(p -> num(p, "handling") == 1 ? -num(p, "integral") : num(p, "integral")).sum());
            }
            setAddress(m, one(communities, "uuid", str(m, "unitId")), str(m, "buildingId"), str(m, "floor"), str(m, "unit"));
        }
        for (JsonObject a : appointments) {
            fill(a, member(str(a, "username")));
        }
    }

    static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** Seed strings "D-n hh:mm[:ss]" are dates n days from today; "img/..." become URLs of this server. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), resolve(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        String s = e.getAsString();
        Matcher m = Pattern.compile("^D([+-]\\d+) (.*)$").matcher(s);
        if (m.matches()) s = LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + " " + m.group(2);
        return new JsonPrimitive(s.replaceAll("(^|,)img/", "$1" + base + "img/"));
    }

    // ---- small helpers ----
    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    static int num(Map<String, String> f, String k, int def) {
        String v = f.get(k);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    static JsonObject one(List<JsonObject> l, String k, String v) {
        return v == null ? null : l.stream().filter(o -> v.equals(str(o, k))).findFirst().orElse(null);
    }

    static boolean owns(JsonObject item, JsonObject m) {
        return str(item, "username").equals(str(m, "username"));
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Items without a companyCode are shared; the others only go to their company. */
    static List<JsonObject> company(List<JsonObject> l, Map<String, String> f) {
        String c = f.get("companyCode");
        return l.stream().filter(o -> c == null || !o.has("companyCode") || c.equals(str(o, "companyCode"))).collect(Collectors.toList());
    }

    static JsonObject page(List<JsonObject> l, Map<String, String> f) {
        int page = Math.max(1, num(f, "page", 1)), size = Math.max(1, num(f, "size", 15));
        JsonObject p = new JsonObject();
        JsonArray content = new JsonArray();
        l.stream().skip((long) (page - 1) * size).limit(size).forEach(content::add);
        p.add("content", content);
        p.addProperty("totalPages", (l.size() + size - 1) / size);
        p.addProperty("totalElements", l.size());
        return p;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** The data a failed call still carries, in the shape its caller reads. */
    static JsonElement empty(String path) {
        if (path.endsWith("getPage") || path.endsWith("getRecommend") || path.endsWith("myList") || path.endsWith("getMyList")
                || path.endsWith("getMyExchange") || path.endsWith("myIntegralList")) {
            return page(new ArrayList<>(), new HashMap<>());
        }
        if (path.endsWith("List") || path.endsWith("findParentId") || path.endsWith("getRecommendType") || path.startsWith("util/upload")) {
            return new JsonArray();
        }
        return new JsonObject();
    }

    JsonObject member(String username) {
        return one(members, "username", username);
    }

    JsonObject byPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : one(members, "phone", phone);
    }

    /** Logged-in calls: the token must be the one the member's last login issued. */
    JsonObject auth(Map<String, String> f) {
        JsonObject m = member(f.get("username"));
        if (m == null) throw new Fail(STALE, "用户不存在，请重新登录");
        if (f.get("token") == null || !f.get("token").equals(str(m, "token"))) throw new Fail(STALE, STALE_MSG);
        return m;
    }

    /** The member as the app sees it: no password, totals worked out from the records. */
    JsonObject out(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("password");
        String today = LocalDate.now().toString();
        o.addProperty("cumulativeIntegral", points.stream().filter(p -> owns(p, m) && num(p, "handling") != 1).mapToInt(p -> num(p, "integral")).sum());
        o.addProperty("weight", casts.stream().filter(c -> owns(c, m)).mapToInt(c -> num(c, "weight")).sum());
        o.addProperty("todayWeight", casts.stream().filter(c -> owns(c, m) && str(c, "createTime").startsWith(today)).mapToInt(c -> num(c, "weight")).sum());
        return o;
    }

    static JsonObject entry(String username, int handling, String typeName, int weight, int integral, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("username", username);
        p.addProperty("handling", handling);
        p.addProperty("castTypeName", typeName);
        p.addProperty("weight", weight);
        p.addProperty("integral", integral);
        p.addProperty("createTime", time);
        return p;
    }

    /** Sets the address fields from a community and a place in its building tree (checked against it). */
    void setAddress(JsonObject m, JsonObject c, String building, String floor, String unit) {
        if (c == null) throw fail("请选择社区或学校");
        JsonElement b = c.getAsJsonObject("units").get(building == null ? "" : building);
        boolean known = b != null && (b.isJsonObject() ? b.getAsJsonObject().has(floor) : b.getAsJsonArray().contains(new JsonPrimitive(floor)));
        if (!known) throw fail("地址不存在，请重新选择");
        JsonArray houses = b.isJsonObject() ? b.getAsJsonObject().getAsJsonArray(floor) : new JsonArray();
        // A school's class has no house numbers: a unit sent with it is ignored.
        boolean house = b.isJsonObject() && unit != null && !unit.isEmpty() && !unit.equals("0");
        if (house ? !houses.contains(new JsonPrimitive(unit)) : houses.size() > 0) throw fail("门牌号不存在，请重新选择");
        JsonObject d = one(areas, "code", str(c, "districtId")), city = one(areas, "code", str(d, "parentId")),
                prov = one(areas, "code", str(city, "parentId"));
        m.addProperty("provinceId", str(prov, "code"));
        m.addProperty("provinceName", str(prov, "name"));
        m.addProperty("cityId", str(city, "code"));
        m.addProperty("cityName", str(city, "name"));
        m.addProperty("districtId", str(d, "code"));
        m.addProperty("districtName", str(d, "name"));
        m.addProperty("streetName", str(c, "streetName"));
        m.addProperty("communityCode", str(c, "code"));
        m.addProperty("unitId", str(c, "uuid"));
        m.addProperty("unitName", str(c, "name"));
        m.addProperty("buildingId", building);
        m.addProperty("floor", floor);
        m.addProperty("unit", unit == null || !b.isJsonObject() ? "" : unit);
        m.addProperty("memberType", str(c, "areaType"));
        m.addProperty("address", building + floor + (house ? unit : ""));
    }

    /** Completes an appointment with its names, its owner's address and its photo list. */
    void fill(JsonObject a, JsonObject m) {
        for (String k : new String[]{"provinceName", "cityName", "districtName", "streetName", "unitName", "address", "name", "phone"}) {
            if (!a.has(k)) a.addProperty(k, str(m, k));
        }
        for (String k : new String[]{"note", "reason", "adminName", "adminPhone", "acceptTime", "completeTime", "price", "imgs"}) {
            if (!a.has(k)) a.addProperty(k, "");
        }
        if (!a.has("exchangeType")) a.addProperty("exchangeType", "0");
        a.addProperty("typeName", SUBSCRIBE_TYPES[num(a, "typeCode")]);
        a.addProperty("stateName", STATES[num(a, "stateCode")]);
        JsonArray urls = new JsonArray();
        for (String s : str(a, "imgs").split(",")) {
            if (!s.trim().isEmpty()) urls.add(s.trim());
        }
        a.add("imgUrls", urls);
    }

    void checkCode(String phone, int type, String code) {
        String sent = codes.get(phone + "#" + type);
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
    }

    JsonObject ok(String msg, JsonElement data) {
        return env(0, msg, data);
    }

    JsonObject ok(JsonElement data) {
        return env(0, "成功", data);
    }

    /** Answers one API call; a Fail becomes its code and msg with an empty data of the right shape. */
    JsonObject call(String path, Map<String, String> f, List<Map.Entry<String, byte[]>> uploads) {
        try {
            return route(path, f, uploads);
        } catch (Fail e) {
            return env(e.code, e.getMessage(), empty(path));
        } catch (RuntimeException e) {
            return env(1, "参数错误：" + e.getMessage(), empty(path));
        }
    }

    private JsonObject route(String path, Map<String, String> f, List<Map.Entry<String, byte[]>> uploads) {
        switch (path) {
            case "util/sendVerificationCode": return sendCode(f);
            case "util/verifyCode": {
                JsonObject m = one(members, "uuid", f.get("memberUuId"));
                int type = num(f, "typeCode", 3);
                checkCode(f.get("phone"), type, f.get("code"));
                if (m == null || !str(m, "phone").equals(f.get("phone"))) throw fail("手机号与账号不符");
                codes.remove(f.get("phone") + "#" + type);
                return ok("验证成功", new JsonObject());
            }
            case "util/upload":
            case "util/uploadFiles": {
                if (uploads.isEmpty()) throw fail("请选择文件");
                JsonArray urls = new JsonArray();
                for (Map.Entry<String, byte[]> u : uploads) {
                    String n = u.getKey(), ext = n.contains(".") ? n.substring(n.lastIndexOf('.')) : "";
                    String name = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
                    files.put(name, u.getValue());
                    urls.add(base + name);
                }
                return ok("上传成功", urls);
            }
            case "util/getAndroidVersion": return ok(version);
            case "api/area/findParentId": {
                String parent = f.getOrDefault("parentId", "");
                return ok(array(areas.stream().filter(a -> str(a, "parentId").equals(parent)).map(Store::place).collect(Collectors.toList())));
            }
            case "api/community/getAreaList":
                return ok(array(company(communities, f).stream().filter(c -> str(c, "districtId").equals(f.get("districtId"))
                        && str(c, "areaType").equals(f.getOrDefault("areaType", "0"))).map(Store::place).collect(Collectors.toList())));
            case "api/unit/getUnitList": return unitList(f);
            case "api/member/checkSms": {
                checkCode(f.get("phone"), 0, f.get("code"));
                if (byPhone(f.get("phone")) != null) throw fail("该手机号已注册");
                verified.add(f.get("phone"));
                return ok("验证成功", new JsonObject());
            }
            case "api/member/save": return register(f);
            case "api/member/login": {
                String name = f.getOrDefault("username", "");
                JsonObject m = member(name) != null ? member(name) : byPhone(name);
                if (m == null) throw fail("用户不存在");
                if (!str(m, "password").equals(f.get("password"))) throw fail("密码错误");
                m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                return ok("登录成功", out(m));
            }
            case "api/member/details": return ok(out(auth(f)));
            case "api/member/update": {
                JsonObject m = auth(f);
                // The phone is changed only through bindingPhone (with a code); a sent phone is ignored.
                for (String k : new String[]{"headImg", "birthday"}) {
                    if (f.containsKey(k)) m.addProperty(k, f.get(k));
                }
                if (f.containsKey("sex")) m.addProperty("sex", num(f, "sex", 0));
                return ok("修改成功", out(m));
            }
            case "api/member/updateAddress": {
                JsonObject m = auth(f);
                setAddress(m, one(communities, "uuid", f.get("communityUuId")), f.get("buildingId"), f.get("floor"), f.get("unit"));
                return ok("修改成功", new JsonObject());
            }
            case "api/member/updatePass": {
                JsonObject m = auth(f);
                if (!str(m, "password").equals(f.get("oldPass"))) throw fail("原密码错误");
                if (f.getOrDefault("newPass", "").isEmpty()) throw fail("请输入新密码");
                m.addProperty("password", f.get("newPass"));
                return ok("密码修改成功", new JsonObject());
            }
            case "api/member/resetPass": {
                checkCode(f.get("phone"), 2, f.get("code"));
                JsonObject m = byPhone(f.get("phone"));
                if (m == null) throw fail("该手机号未注册");
                if (f.getOrDefault("password", "").isEmpty()) throw fail("请输入密码");
                m.addProperty("password", f.get("password"));
                codes.remove(f.get("phone") + "#2");
                return ok("密码重置成功", new JsonObject());
            }
            case "api/member/bindingPhone": {
                JsonObject m = auth(f);
                checkCode(f.get("phone"), 1, f.get("code"));
                JsonObject other = byPhone(f.get("phone"));
                if (other != null && other != m) throw fail("该手机号已被绑定");
                m.addProperty("phone", f.get("phone"));
                codes.remove(f.get("phone") + "#1");
                return ok("绑定成功", new JsonObject());
            }
            case "api/member/myIntegralList": {
                JsonObject m = auth(f);
                return ok(page(mine(points, m, p -> true), f));
            }
            case "api/cast/getMyList": {
                JsonObject m = auth(f);
                return ok(page(mine(casts, m, c -> true), f));
            }
            case "api/appointment/save": return book(f);
            case "api/appointment/myList": {
                JsonObject m = auth(f);
                String state = f.get("stateCode");
                return ok(page(mine(appointments, m, a -> state == null || state.equals("-1") || state.equals(str(a, "stateCode"))), f));
            }
            case "api/appointment/details": {
                JsonObject a = one(appointments, "uuid", f.get("uuid"));
                if (a == null) throw fail("预约不存在");
                return ok(a);
            }
            case "api/appointment/cancel": {
                JsonObject m = auth(f), a = one(appointments, "uuid", f.get("appointmentId"));
                if (a == null || !owns(a, m)) throw fail("预约不存在");
                if (num(a, "stateCode") > 1) throw fail("该预约" + str(a, "stateName") + "，不能取消");
                a.addProperty("stateCode", CANCELLED);
                a.addProperty("stateName", STATES[CANCELLED]);
                return ok("取消成功", a);
            }
            case "api/feedback/details": {
                JsonObject m = auth(f);
                if (f.getOrDefault("content", "").trim().isEmpty()) throw fail("请输入反馈内容");
                JsonObject fb = GSON.toJsonTree(f).getAsJsonObject();
                fb.remove("token");
                fb.addProperty("createTime", now());
                fb.addProperty("username", str(m, "username"));
                feedback.add(0, fb);
                return ok("提交成功，感谢您的反馈", new JsonObject());
            }
            case "api/banner/getList":
                return ok(array(company(banners, f).stream().filter(b -> str(b, "location").equals(f.get("location"))).collect(Collectors.toList())));
            case "api/page/indexPage": return home(f);
            case "api/goods/getTypeList": return ok(array(company(goodsTypes, f)));
            case "api/goods/getRecommendType":
                return ok(array(company(goodsTypes, f).stream().filter(t -> t.get("recommend").getAsBoolean()).collect(Collectors.toList())));
            case "api/goods/getPage": {
                String type = f.get("typeId");
                return ok(page(company(goods, f).stream().filter(g -> type == null || type.equals(str(g, "typeId"))).collect(Collectors.toList()), f));
            }
            case "api/goods/getRecommend": return ok(page(recommended(f), f));
            case "api/goods/details": {
                JsonObject g = one(goods, "uuid", f.get("goodsId"));
                if (g == null) throw fail("商品不存在");
                return ok(g);
            }
            case "api/exchange/exchangeGoods": return exchange(f);
            case "api/exchange/getMyExchange": {
                JsonObject m = auth(f);
                String type = f.get("typeCode");
                return ok(page(mine(exchanges, m, e -> type == null || type.equals("-1") || type.equals(str(e, "typeCode"))), f));
            }
            case "api/exchange/details": {
                JsonObject e = one(exchanges, "uuid", f.get("exchangeId"));
                if (e == null) throw fail("兑换记录不存在");
                return ok(e);
            }
            case "api/news/getTypeList": return ok(array(company(newsTypes, f)));
            case "api/news/getPage": {
                String type = f.get("typeId");
                return ok(page(company(news, f).stream().filter(n -> type == null || type.equals(str(n, "typeId"))).collect(Collectors.toList()), f));
            }
            default:
                throw new Fail(404, "接口不存在：" + path);
        }
    }

    static JsonObject place(JsonObject o) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"code", "name", "uuid"}) p.addProperty(k, str(o, k));
        return p;
    }

    static List<JsonObject> mine(List<JsonObject> l, JsonObject m, Predicate<JsonObject> p) {
        return l.stream().filter(o -> owns(o, m) && p.test(o)).collect(Collectors.toList());
    }

    List<JsonObject> recommended(Map<String, String> f) {
        return company(goods, f).stream().filter(g -> g.get("recommend").getAsBoolean()).collect(Collectors.toList());
    }

    private JsonObject sendCode(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        int type = num(f, "typeCode", 0);
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        JsonObject owner = byPhone(phone);
        if (type == 0 && owner != null) throw fail("该手机号已注册");
        if (type == 1 && owner != null) throw fail("该手机号已被绑定");
        if (type == 2 && owner == null) throw fail("该手机号未注册");
        if (type == 3 && (owner == null || (f.containsKey("memberId") && !str(owner, "uuid").equals(f.get("memberId"))))) {
            throw fail("手机号与账号不符");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, code);
        System.out.println("[stub server] SMS to " + phone + " (typeCode " + type + "): " + code);
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject unitList(Map<String, String> f) {
        JsonObject c = one(company(communities, f), "code", f.get("communitCode"));
        if (c == null) throw fail("社区不存在");
        JsonArray buildings = new JsonArray();
        for (Map.Entry<String, JsonElement> b : c.getAsJsonObject("units").entrySet()) {
            JsonArray floors = new JsonArray();
            if (b.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> fl : b.getValue().getAsJsonObject().entrySet()) {
                    JsonObject one = new JsonObject();
                    one.add(fl.getKey(), fl.getValue());
                    floors.add(one);
                }
            } else {
                floors = b.getValue().getAsJsonArray();
            }
            JsonObject building = new JsonObject();
            building.add(b.getKey(), floors);
            buildings.add(building);
        }
        JsonObject community = new JsonObject();
        community.add(str(c, "code"), buildings);
        JsonArray data = new JsonArray();
        data.add(community);
        return ok(data);
    }

    private JsonObject register(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        if (!verified.contains(phone)) throw fail("请先验证手机号");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String username = f.getOrDefault("username", phone);
        if (member(username) != null) throw fail("用户名已存在");
        if (f.getOrDefault("password", "").isEmpty()) throw fail("请输入密码");
        if (f.getOrDefault("name", "").trim().length() < 2) throw fail("请输入真实姓名");
        JsonObject m = new JsonObject();
        setAddress(m, one(communities, "uuid", f.get("communityUuId")), f.get("buildingId"), f.get("floor"), f.get("unit"));
        m.addProperty("uuid", "m-" + UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("username", username);
        m.addProperty("password", f.get("password"));
        m.addProperty("phone", phone);
        m.addProperty("name", f.get("name").trim());
        m.addProperty("cardNo", String.format("HB%08d", members.size() + 1));
        m.addProperty("companyCode", f.getOrDefault("companyCode", "zkhb"));
        m.addProperty("sex", 0);
        m.addProperty("birthday", "");
        m.addProperty("headImg", "");
        m.addProperty("state", 0);
        m.addProperty("integral", 0);
        // The app keeps the saved member as logged in, as after a login: it gets a token too.
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        members.add(m);
        verified.remove(phone);
        codes.remove(phone + "#0");
        return ok("注册成功", out(m));
    }

    private JsonObject book(Map<String, String> f) {
        JsonObject m = auth(f);
        if (f.getOrDefault("title", "").trim().isEmpty()) throw fail("请输入物品名称");
        if (f.getOrDefault("time", "").trim().isEmpty()) throw fail("请输入预约时间");
        int type = num(f, "typeCode", 0);
        if (type < 0 || type >= SUBSCRIBE_TYPES.length) throw fail("预约类型不存在");
        JsonObject a = new JsonObject();
        a.addProperty("uuid", "a-" + UUID.randomUUID().toString().replace("-", ""));
        a.addProperty("username", str(m, "username"));
        for (String k : new String[]{"title", "note", "imgs", "time", "name", "phone"}) {
            if (f.containsKey(k)) a.addProperty(k, f.get(k));
        }
        a.addProperty("typeCode", type);
        a.addProperty("stateCode", 0);
        a.addProperty("createTime", now());
        a.addProperty("serviceSn", "YY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++serial % 10000));
        fill(a, m);
        appointments.add(0, a);
        return ok("预约成功", a);
    }

    private JsonObject exchange(Map<String, String> f) {
        JsonObject m = auth(f), g = one(goods, "uuid", f.get("goodsId"));
        if (g == null) throw fail("商品不存在");
        int n = num(f, "num", 1), type = num(f, "typeCode", 1), cost = num(g, "integral") * n;
        if (n < 1) throw fail("请选择兑换数量");
        if (num(g, "inventory") < n) throw fail("库存不足");
        if (num(m, "integral") < cost) throw fail("积分不足");
        m.addProperty("integral", num(m, "integral") - cost);
        g.addProperty("inventory", num(g, "inventory") - n);
        JsonObject e = new JsonObject();
        e.addProperty("uuid", "e-" + UUID.randomUUID().toString().replace("-", ""));
        e.addProperty("username", str(m, "username"));
        e.addProperty("goodsId", str(g, "uuid"));
        e.addProperty("goodsName", str(g, "name"));
        e.addProperty("goodsImg", str(g, "img"));
        e.addProperty("integral", num(g, "integral"));
        e.addProperty("price", str(g, "price"));
        e.addProperty("num", n);
        e.addProperty("typeCode", type == 0 ? 0 : 1);
        e.addProperty("typeName", type == 0 ? "配送" : "自提");
        e.addProperty("code", type == 0 ? "" : String.format("%08d", random.nextInt(100_000_000)));
        e.addProperty("stateName", type == 0 ? "待发货" : "待领取");
        e.addProperty("createTime", now());
        exchanges.add(0, e);
        points.add(0, entry(str(m, "username"), 1, str(g, "name"), 0, cost, str(e, "createTime")));
        return ok("兑换成功", e);
    }

    private JsonObject home(Map<String, String> f) {
        JsonObject m = f.containsKey("username") ? auth(f) : null;
        String[] keys = {"paper", "metal", "plastic", "kitchenWaste", "other", "fabric"};
        int[] types = {1, 2, 3, 4, 5, 8};
        JsonObject weight = new JsonObject(), integral = new JsonObject();
        int tw = 0, ti = 0;
        for (int i = 0; i < keys.length; i++) {
            int code = types[i];
            List<JsonObject> mine = m == null ? new ArrayList<>() : mine(casts, m, c -> num(c, "typeCode") == code);
            int w = mine.stream().mapToInt(c -> num(c, "weight")).sum(), p = mine.stream().mapToInt(c -> num(c, "integral")).sum();
            weight.addProperty(keys[i], w);
            integral.addProperty(keys[i], p);
            tw += w;
            ti += p;
        }
        weight.addProperty("total", tw);
        integral.addProperty("total", ti);
        JsonObject d = new JsonObject();
        d.add("bannerList", array(company(banners, f).stream().filter(b -> num(b, "location") == 0).collect(Collectors.toList())));
        d.add("goodsList", page(recommended(f), new HashMap<>()));
        d.add("weightInfo", weight);
        d.add("integralInfo", integral);
        return ok(d);
    }

    /** The two content pages the app shows in its WebViews; null when the item is unknown. */
    String page(String path, String uuid) {
        boolean goodsPage = path.equals("content/goodsDetail.html");
        JsonObject o = one(goodsPage ? goods : news, "uuid", uuid);
        if (o == null || !(goodsPage || path.equals("content/newsDetail.html"))) return null;
        String title = str(o, goodsPage ? "name" : "title");
        String meta = goodsPage ? num(o, "integral") + "积分 · 库存" + num(o, "inventory")
                : str(o, "createTime") + " · 阅读" + (num(o, "views") + num(o, "initialViews") + 1);
        if (!goodsPage) o.addProperty("views", num(o, "views") + 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><p>" + esc(meta) + "</p><img src=\"" + esc(str(o, "img"))
                + "\" style=\"width:100%\"><p>" + esc(str(o, "content")) + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
