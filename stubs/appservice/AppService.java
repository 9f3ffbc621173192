/*
 * In-memory stand-in for the app's .NET web service (AppService.asmx), which can't be had here: it
 * answers the 23 methods that the app's controllers call, computed from the state it keeps.
 *
 * Device file (UTF-8 JSON): an array of devices, or {"devices":[...]}. Per device:
 *   "SN": "YW0001", "Activation": "100001",          serial number and activation code
 *   "ID": 1                                           optional, default = position in the file (1, 2, ...)
 *   "Temperature": "26℃", "Smoke": "正常", "CO": "正常"   reading texts, shown as they are
 *   "Alarm": true|false                               alarm flag (ReType 报警状态 / 正常运行)
 *   "RecordTime": "2024-05-01 08:00:00" | 5           last report: a time, or a number = minutes before start
 *   "Temperature1": "15", "Smoke1": "20", "CO1": "20", "Motion": "1", "Power": "1",
 *   "Stime": "08:00", "Etime": "18:00"                settings (defaults 15/20/20/1/1/08:00/18:00)
 *   "Events": [ {"Time": <as RecordTime>, "Temperature": "温度过高", "Smoke": "", "CO": "",
 *                "Motion": "", "Power": "", "Lost": ""}, ... ]   alarm events; missing texts are ""
 * Event Ids are numbered 1, 2, ... over the whole file in file order. Devices start without owner.
 * Parameters are trimmed; null and "" are the same. Login names, SNs and phones compare exactly.
 */
package appservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

public class AppService {
    private static final String[] SENSORS = {"Temperature", "Smoke", "CO", "Motion", "Power", "Lost"};

    static final class Device {
        int id;
        String sn, activation, temperature, smoke, co, owner, location = "";
        boolean alarm;
        Date recordTime;
        String t1, s1, c1, motion, power, stime, etime;
        final List<Event> events = new ArrayList<Event>();
    }

    static final class Event {
        int id;
        Date time;
        final String[] texts = new String[SENSORS.length];
    }

    static final class Owner {
        String login, pass, name, tel;
    }

    static final class Contact {
        int id;
        String owner, tel, name, job;
        final Set<String> links = new LinkedHashSet<String>();
    }

    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<String, Owner> owners = new LinkedHashMap<String, Owner>();
    private final Map<Integer, Contact> contacts = new LinkedHashMap<Integer, Contact>();
    private final Map<String, String> clientIds = new HashMap<String, String>();
    private final Map<String, String> receiveModes = new HashMap<String, String>();
    private final Map<String, Set<Integer>> delivered = new HashMap<String, Set<Integer>>();
    private int nextContactId = 1;
    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    public AppService(File devicesFile) {
        try (Reader r = new InputStreamReader(new FileInputStream(devicesFile), StandardCharsets.UTF_8)) {
            load(r);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + devicesFile, e);
        }
    }

    private void load(Reader r) {
        JsonElement root = new JsonParser().parse(r);
        JsonArray arr = root.isJsonArray() ? root.getAsJsonArray() : root.getAsJsonObject().getAsJsonArray("devices");
        long now = System.currentTimeMillis();
        int eventId = 1;
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.id = o.has("ID") ? o.get("ID").getAsInt() : devices.size() + 1;
            d.sn = js(o, "SN", "");
            d.activation = js(o, "Activation", "");
            d.temperature = js(o, "Temperature", "");
            d.smoke = js(o, "Smoke", "");
            d.co = js(o, "CO", "");
            String alarm = js(o, "Alarm", "false");
            d.alarm = alarm.equalsIgnoreCase("true") || alarm.equals("1");
            d.recordTime = time(o.get("RecordTime"), now);
            d.t1 = js(o, "Temperature1", "15");
            d.s1 = js(o, "Smoke1", "20");
            d.c1 = js(o, "CO1", "20");
            d.motion = js(o, "Motion", "1");
            d.power = js(o, "Power", "1");
            d.stime = js(o, "Stime", "08:00");
            d.etime = js(o, "Etime", "18:00");
            if (o.has("Events")) {
                for (JsonElement x : o.getAsJsonArray("Events")) {
                    JsonObject eo = x.getAsJsonObject();
                    Event ev = new Event();
                    ev.id = eventId++;
                    ev.time = time(eo.get("Time"), now);
                    for (int i = 0; i < SENSORS.length; i++) ev.texts[i] = js(eo, SENSORS[i], "");
                    d.events.add(ev);
                }
            }
            devices.put(d.sn, d);
        }
    }

    private Date time(JsonElement e, long now) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        if (s.isEmpty()) return null;
        if (s.matches("-?\\d+(\\.\\d+)?")) return new Date(now - (long) (Double.parseDouble(s) * 60000));
        try {
            return fmt.parse(s);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("bad time in devices file: " + s);
        }
    }

    private static String js(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString().trim();
    }

    /** Stored push client id for a phone, or null. */
    public synchronized String clientIdOf(String tel) {
        return clientIds.get(tel == null ? "" : tel.trim());
    }

    /** Stored receive mode for a phone, or null. */
    public synchronized String receiveModeOf(String tel) {
        return receiveModes.get(tel == null ? "" : tel.trim());
    }

    /** Answers one method call with the JSON text the real service would give. */
    public synchronized String call(String method, Map<String, String> params) {
        Map<String, String> p = params == null ? Collections.<String, String>emptyMap() : params;
        switch (method == null ? "" : method) {
            case "wsUserRegister": return register(a(p, "wsUser"));
            case "wsGetUserByUserNo": return login(a(p, "wsLoginName"), a(p, "wsUserPass"));
            case "wsGetUserByUserTel": return loginByTel(a(p, "wsUserTel"));
            case "wsGetYanZheng": return yanZheng(a(p, "wsUserTel"));
            case "wsFindUserPass": return findPass(a(p, "wsLoginName"), a(p, "wsUserName"), a(p, "wsUserTel"));
            case "wsChangeUserPass": return changePass(a(p, "wsLoginName"), a(p, "wsUserPass"), a(p, "wsNewUserPass"));
            case "wsAddSheBei": return addDevice(a(p, "wsLoginName"), a(p, "wsSn"), a(p, "wsJihuo"), a(p, "wsRem"));
            case "wsGetSheBeiListByLoginName": return deviceList(a(p, "wsLoginName"));
            case "wsGetSheBeiTypeListByLoginName": return deviceTypeList(a(p, "wsLoginName"));
            case "wsUpdateSheBei": return updateLocation(a(p, "wsLoginName"), a(p, "wsSn"), a(p, "wsSx"), a(p, "wsRem"));
            case "wsGetTargetBySn": return target(a(p, "wsSn"));
            case "wsUpdateTargetBySn":
                return updateTargets(Collections.singletonList(a(p, "wsSn")), a(p, "wstype"), a(p, "wsTime"));
            case "wsUpdateTargetBySnList": {
                List<String> sns = new ArrayList<String>();
                for (String s : a(p, "wsSnList").split(",")) if (!s.trim().isEmpty()) sns.add(s.trim());
                return updateTargets(sns, a(p, "wstype"), a(p, "wsTime"));
            }
            case "wsAddUserMan": return addContact(a(p, "wsLoginName"), a(p, "wsUserTel"), a(p, "wsUserName"), a(p, "wsRem"));
            case "wsGetLianXiListByLoginName": return contactList(a(p, "wsLoginName"));
            case "wsDeleteUserMan": return deleteContact(a(p, "wsUserId"));
            case "wsGetSheBeiListByUserId": {
                Contact c = contact(a(p, "wsUserId"));
                return linkedDevices(c == null ? Collections.<Contact>emptyList() : Collections.singletonList(c));
            }
            case "wsGetLianXiByUserTel": return linkedDevices(contactsWithTel(a(p, "wsUserTel")));
            case "wsAddLianXi": return addLink(a(p, "wsUserId"), a(p, "wsSn"));
            case "wsDeleteLianXi": return deleteLink(a(p, "wsUserId"), a(p, "wsSn"));
            case "wsGetMsgListByTel": return messages(a(p, "wsTel"), a(p, "wsjw"));
            case "wsUpdateAppClientid": return store(clientIds, a(p, "wsTel"), a(p, "wsClientid"), "更新成功");
            case "wsUpdateApp": return store(receiveModes, a(p, "wsTel"), a(p, "wsType"), "修改成功");
            default: throw new IllegalArgumentException("Unknown method: " + method);
        }
    }

    private static String a(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- answers ----

    private static JsonObject res(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("wsType", ok ? "True" : "False");
        o.addProperty("wsTypeMsg", msg == null ? "" : msg);
        return o;
    }

    private String ok(String msg) {
        return gson.toJson(res(true, msg));
    }

    private String fail(String msg) {
        return gson.toJson(res(false, msg));
    }

    /** A list row: wsType True plus key/value pairs (null values become ""). */
    private static JsonObject row(String... kv) {
        JsonObject o = res(true, "查询成功");
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private String list(List<JsonObject> rows, String emptyMsg) {
        JsonArray arr = new JsonArray();
        if (rows.isEmpty()) arr.add(res(false, emptyMsg));
        for (JsonObject r : rows) arr.add(r);
        return gson.toJson(arr);
    }

    private String fmt(Date d) {
        return d == null ? "" : fmt.format(d);
    }

    // ---- users ----

    private String register(String json) {
        JsonObject u;
        try {
            u = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        String login = js(u, "wsLoginName", ""), pass = js(u, "wsUserPass", "");
        if (login.isEmpty()) return fail("用户名不能为空");
        if (pass.isEmpty()) return fail("密码不能为空");
        if (owners.containsKey(login)) return fail("用户名已存在");
        String sn = js(u, "wsSN", "");
        String err = claimError(sn, js(u, "wsJIHUO", ""));
        if (err != null) return fail(err);
        Owner o = new Owner();
        o.login = login;
        o.pass = pass;
        o.name = js(u, "wsUserName", "");
        o.tel = js(u, "wsUserTel", "");
        owners.put(login, o);
        devices.get(sn).owner = login;
        return ok("注册成功");
    }

    private String claimError(String sn, String activation) {
        Device d = devices.get(sn);
        if (d == null) return "设备不存在";
        if (!d.activation.equals(activation)) return "激活码错误";
        if (d.owner != null) return "设备已被绑定";
        return null;
    }

    private String userAnswer(String msg, String login, String tel, String name) {
        JsonObject o = res(true, msg);
        o.addProperty("wsLoginName", login);
        o.addProperty("wsUserTel", tel);
        o.addProperty("wsUserName", name);
        return gson.toJson(o);
    }

    private String login(String login, String pass) {
        Owner o = owners.get(login);
        if (o == null) return fail("用户不存在");
        if (!o.pass.equals(pass)) return fail("密码错误");
        return userAnswer("登录成功", o.login, o.tel, o.name);
    }

    private String loginByTel(String tel) {
        if (tel.isEmpty()) return fail("手机号不能为空");
        List<Contact> cs = contactsWithTel(tel);
        if (cs.isEmpty()) return fail("联系人不存在");
        return userAnswer("登录成功", tel, tel, cs.get(0).name);
    }

    private Owner ownerWithTel(String tel) {
        for (Owner o : owners.values()) if (!tel.isEmpty() && o.tel.equals(tel)) return o;
        return null;
    }

    private String yanZheng(String tel) {
        if (ownerWithTel(tel) == null) return fail("手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        System.out.println("[AppService] SMS to " + tel + ": 您的验证码是" + code);
        return ok(code);
    }

    private String findPass(String login, String name, String tel) {
        Owner o = owners.get(login);
        if (o == null || !o.name.equals(name) || !o.tel.equals(tel)) return fail("信息不匹配");
        System.out.println("[AppService] SMS to " + tel + ": " + name + "您好，您的账号" + login + "的密码是" + o.pass);
        return ok("密码已发送");
    }

    private String changePass(String login, String pass, String newPass) {
        Owner o = owners.get(login);
        if (o == null) return fail("用户不存在");
        if (!o.pass.equals(pass)) return fail("原密码错误");
        if (newPass.isEmpty()) return fail("新密码不能为空");
        o.pass = newPass;
        return ok("修改成功");
    }

    // ---- devices ----

    private String addDevice(String login, String sn, String activation, String rem) {
        if (!owners.containsKey(login)) return fail("用户不存在");
        String err = claimError(sn, activation);
        if (err != null) return fail(err);
        Device d = devices.get(sn);
        d.owner = login;
        d.location = rem;
        return ok("添加成功");
    }

    private List<Device> owned(String login) {
        List<Device> out = new ArrayList<Device>();
        for (Device d : devices.values()) if (d.owner != null && d.owner.equals(login)) out.add(d);
        return out;
    }

    private String deviceList(String login) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Device d : owned(login)) rows.add(row("Hid", String.valueOf(d.id), "Hsn", d.sn, "Hrem", d.location));
        return list(rows, "无数据");
    }

    private String deviceTypeList(String login) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        long now = System.currentTimeMillis();
        for (Device d : owned(login)) {
            boolean fresh = d.recordTime != null && now - d.recordTime.getTime() < 3600000L;
            rows.add(row("SN", d.sn, "Hadr", d.location, "ReType", d.alarm ? "报警状态" : "正常运行",
                    "Temperature", d.temperature, "Smoke", d.smoke, "CO", d.co,
                    "RecordTime", fmt(d.recordTime), "RecordTimeColor", fresh ? "black" : "gray",
                    "MotionName", motionName(d.motion), "PowerName", "1".equals(d.power) ? "开" : "0".equals(d.power) ? "关" : ""));
        }
        return list(rows, "无数据");
    }

    private static String motionName(String m) {
        switch (m) {
            case "0": return "定时";
            case "1": return "开";
            case "2": return "关";
            case "3": return "老人模式";
            default: return "";
        }
    }

    private String updateLocation(String login, String sn, String id, String rem) {
        Device d = devices.get(sn);
        if (d == null || !login.equals(d.owner) || !String.valueOf(d.id).equals(id)) return fail("设备不存在");
        d.location = rem;
        return ok("修改成功");
    }

    private String target(String sn) {
        Device d = devices.get(sn);
        if (d == null) return fail("设备不存在");
        return gson.toJson(row("ID", String.valueOf(d.id), "SN", d.sn, "Temperature1", d.t1, "Smoke1", d.s1, "CO1", d.c1,
                "Motion", d.motion, "Power", d.power, "Stime", d.stime, "Etime", d.etime));
    }

    private String updateTargets(List<String> sns, String type, String time) {
        List<Device> ds = new ArrayList<Device>();
        for (String sn : sns) {
            Device d = devices.get(sn);
            if (d == null) return fail("设备不存在");
            ds.add(d);
        }
        if (ds.isEmpty()) return fail("设备不存在");
        int code = type.matches("\\d{1,2}") ? Integer.parseInt(type) : -1;
        if (code < 1 || code > 17) return fail("设置类型错误");
        if (code >= 16 && time.isEmpty()) return fail("时间不能为空");
        for (Device d : ds) {
            if (code <= 3) d.t1 = String.valueOf(5 + 5 * code);            // 10 / 15 / 20
            else if (code <= 6) d.s1 = String.valueOf(10 * (code - 3));     // 10 / 20 / 30
            else if (code <= 9) d.c1 = String.valueOf(10 * (code - 6));     // 10 / 20 / 30
            else if (code <= 13) d.motion = new String[]{"1", "0", "2", "3"}[code - 10];
            else if (code <= 15) d.power = code == 14 ? "1" : "0";
            else if (code == 16) d.stime = time;
            else d.etime = time;
        }
        return ok("修改成功");
    }

    // ---- contacts and links ----

    private Contact contact(String id) {
        return id.matches("\\d{1,9}") ? contacts.get(Integer.parseInt(id)) : null;
    }

    private List<Contact> contactsWithTel(String tel) {
        List<Contact> out = new ArrayList<Contact>();
        for (Contact c : contacts.values()) if (!tel.isEmpty() && c.tel.equals(tel)) out.add(c);
        return out;
    }

    static String carrier(String tel) {
        String t = tel.startsWith("+86") ? tel.substring(3) : tel;
        if (t.length() < 3) return "其他";
        String p = "," + t.substring(0, 3) + ",";
        if (",134,135,136,137,138,139,147,150,151,152,157,158,159,182,183,187,188,".contains(p)) return "移动";
        if (",130,131,132,145,155,156,185,186,".contains(p)) return "联通";
        if (",133,153,180,181,189,".contains(p)) return "电信";
        return "其他";
    }

    private String addContact(String login, String tel, String name, String rem) {
        if (!owners.containsKey(login)) return fail("用户不存在");
        if (tel.isEmpty()) return fail("手机号不能为空");
        for (Contact c : contacts.values()) if (c.owner.equals(login) && c.tel.equals(tel)) return fail("联系人已存在");
        Contact c = new Contact();
        c.id = nextContactId++;
        c.owner = login;
        c.tel = tel;
        c.name = name;
        c.job = rem;
        contacts.put(c.id, c);
        return ok("添加成功");
    }

    private String contactList(String login) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Contact c : contacts.values())
            if (c.owner.equals(login))
                rows.add(row("wsUserId", String.valueOf(c.id), "wsUserTel", c.tel, "wsUserName", c.name,
                        "wsUserTelCp", carrier(c.tel), "wsUserJob", c.job));
        return list(rows, "无数据");
    }

    private String deleteContact(String id) {
        Contact c = contact(id);
        if (c == null) return fail("联系人不存在");
        contacts.remove(c.id);
        return ok("删除成功");
    }

    private List<Device> linked(Collection<Contact> cs) {
        Set<Device> out = new LinkedHashSet<Device>();
        for (Contact c : cs)
            for (String sn : c.links) if (devices.containsKey(sn)) out.add(devices.get(sn));
        return new ArrayList<Device>(out);
    }

    private String linkedDevices(Collection<Contact> cs) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Device d : linked(cs)) rows.add(row("Hsn", d.sn, "Hrem", d.location));
        return list(rows, "无数据");
    }

    private String addLink(String id, String sn) {
        Contact c = contact(id);
        if (c == null) return fail("联系人不存在");
        Device d = devices.get(sn);
        if (d == null || !c.owner.equals(d.owner)) return fail("设备不存在");
        if (!c.links.add(sn)) return fail("已关联该设备");
        return ok("添加成功");
    }

    private String deleteLink(String id, String sn) {
        Contact c = contact(id);
        if (c == null) return fail("联系人不存在");
        if (!c.links.remove(sn)) return fail("未关联该设备");
        return ok("删除成功");
    }

    // ---- messages and phone settings ----

    private String messages(final String tel, String jw) {
        System.out.println("[AppService] wsGetMsgListByTel wsTel=" + tel + " wsjw=" + jw);
        Set<Device> visible = new LinkedHashSet<Device>();
        for (Owner o : owners.values()) if (!tel.isEmpty() && o.tel.equals(tel)) visible.addAll(owned(o.login));
        visible.addAll(linked(contactsWithTel(tel)));
        Set<Integer> sent = delivered.get(tel);
        if (sent == null) delivered.put(tel, sent = new HashSet<Integer>());
        List<Object[]> fresh = new ArrayList<Object[]>();
        for (Device d : visible)
            for (Event e : d.events) if (!sent.contains(e.id)) fresh.add(new Object[]{d, e});
        Collections.sort(fresh, new Comparator<Object[]>() {
            public int compare(Object[] x, Object[] y) {
                Event a = (Event) x[1], b = (Event) y[1];
                long ta = a.time == null ? Long.MIN_VALUE : a.time.getTime(), tb = b.time == null ? Long.MIN_VALUE : b.time.getTime();
                return ta != tb ? (ta < tb ? 1 : -1) : b.id - a.id;
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Object[] f : fresh) {
            Device d = (Device) f[0];
            Event e = (Event) f[1];
            sent.add(e.id);
            JsonObject r = row("Id", String.valueOf(e.id), "Tel", tel,
                    "Rem", d.location.isEmpty() ? d.sn : d.location + "(" + d.sn + ")");
            for (int i = 0; i < SENSORS.length; i++) r.addProperty(SENSORS[i], e.texts[i]);
            r.addProperty("Time", fmt(e.time));
            rows.add(r);
        }
        return list(rows, "无新消息");
    }

    private String store(Map<String, String> map, String tel, String value, String msg) {
        if (tel.isEmpty()) return fail("手机号不能为空");
        if (value.isEmpty()) return fail("参数错误");
        map.put(tel, value);
        return ok(msg);
    }
}
