/* Back-end stand-in (not part of the app): the endpoints of the app's api interfaces and the
   update check, computed from the Store and the request. */
package com.mimevio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimevio.stubserver.Store.Access;
import com.mimevio.stubserver.Store.Account;
import com.mimevio.stubserver.Store.Device;
import com.mimevio.stubserver.Store.Face;
import com.mimevio.stubserver.Store.House;
import com.mimevio.stubserver.Store.Invitation;
import com.mimevio.stubserver.Store.Member;
import com.mimevio.stubserver.Store.Message;
import com.mimevio.stubserver.Store.Token;
import com.mimevio.stubserver.Store.Version;
import com.mimevio.stubserver.Store.Visit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Api {
    static final String[] STATUS = {"", "待到访", "已到访", "已过期", "已作废", "已拒绝"};
    static final String PHONE = "1\\d{10}";

    /** A failed call: HTTP status plus {"code":1,"message":...}. */
    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** What the server read from one exchange. */
    static class Req {
        String method, path, host, auth, contentType;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body = new byte[0];
        Account user;
        private JsonObject json;

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? new JsonObject() : new Gson().fromJson(s, JsonObject.class);
                } catch (RuntimeException e) {
                    throw new Fail(400, "请求格式错误");
                }
            }
            return json;
        }
        String str(String k) { return str(json(), k); }
        Integer integer(String k) { return toInt(str(k)); }
        String q(String k) { return query.get(k); }
        int qi(String k, int def) { Integer i = toInt(q(k)); return i == null ? def : i; }

        static String str(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        static Integer toInt(String s) {
            if (s == null || s.isEmpty()) return null;
            try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { throw new Fail(400, "参数格式错误：" + s); }
        }
    }

    /** Routes reachable without a bearer token (the login calls carry the Basic client header). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "POST tool/SMSManagement/sendSMSVerification", "POST auth/mobile/token/social", "POST auth/oauth/token",
            "PUT admin/user/bindPhone", "POST admin/file/uploadPhoto", "GET app/appVersion/getLastVersion"));

    final Store s;

    Api(Store s) { this.s = s; }

    static boolean open(String method, String path) {
        return OPEN.contains(method + " " + path) || "GET".equals(method) && path.startsWith("files/");
    }

    /** path is the part after /rest/. Returns the JSON reply as a Map, or byte[] for a file. */
    Object route(Req r) {
        String p = r.path, a;
        switch (r.method + " " + p) {
            case "POST tool/SMSManagement/sendSMSVerification": return sendCode(r);
            case "POST auth/mobile/token/social": return login(r);
            case "POST auth/oauth/token": return refresh(r);
            case "DELETE auth/token/logout": return logout(r);
            case "PUT admin/user/bindPhone": return bindPhone(r);
            case "GET admin/user/info": return ok(user(r.user));
            case "PUT admin/user/updateAppUserInfo": return updateUser(r);
            case "PUT admin/user/updateCallFlag": return callFlag(r);
            case "PUT base/household/updateMainCalling": return mainCalling(r);
            case "POST base/household/appAddHousehold": return addHousehold(r);
            case "POST comm/remote/ctrlGate": return ctrlGate(r);
            case "GET base/sipaccount/getDevSipList": return devices(r);
            case "PUT comm/accesspassword": return updateDoorPwd(r);
            case "GET comm/accesspassword/getByUser": return doorPwd(r);
            case "POST comm/accessface": return addFace(r);
            case "GET comm/accessface/getFaceList": return faces(r);
            case "POST admin/file/uploadPhoto": return upload(r);
            case "GET base/messageNotify/appGetMessageNotifyPage": return messages(r);
            case "GET base/messageNotify/appGetCountMessageNotify": return unread(r);
            case "PUT base/messageNotify/appUpdateMessageNotifyIsRead": return markRead(r);
            case "GET base/household/getMyOpenDoorHistoryList": return accesses(r);
            case "GET base/accessvisitor/appGetVisitorOpenDoorHistoryList": return visits(r);
            case "POST base/accessvisitor/appAddAccessVisitor": return addInvitation(r);
            case "PUT base/accessvisitor/appUpdateAccessVisitorStatus": return invitationStatus(r);
            case "GET base/accessvisitor/appGetAccessVisitorPage": return invitations(r);
            case "GET app/appVersion/getLastVersion": return version(r);
            default:
        }
        if (r.method.equals("GET")) {
            if ((a = tail(p, "base/household/getHouseList/")) != null) return houses(a);
            if ((a = tail(p, "base/accessvisitor/appGetRoomNoList/")) != null) return houses(a);
            if ((a = tail(p, "base/household/getHouseholdList/")) != null) return ok(list(house(a).members, this::household));
            if ((a = tail(p, "base/household/appDeleteHousehold/")) != null && a.contains("/"))
                return deleteHousehold(r, a.substring(0, a.indexOf('/')), a.substring(a.indexOf('/') + 1));
            if ((a = tail(p, "base/accessvisitor/appGetAccessVisitorById/")) != null) return ok(invitation(invitation(a)));
            if ((a = tail(p, "files/")) != null) return file(a);
        }
        if (r.method.equals("DELETE") && (a = tail(p, "comm/accessface/")) != null) return deleteFace(r, a);
        throw new Fail(404, "接口不存在：" + r.method + " /rest/" + p);
    }

    static String tail(String p, String prefix) {
        return p.startsWith(prefix) && p.length() > prefix.length() ? p.substring(prefix.length()) : null;
    }

    // reply helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) { return ok("操作成功", data); }

    static Map<String, Object> ok(String message, Object data) { return m("code", 0, "message", message, "data", data); }

    static <T> List<Map<String, Object>> list(List<T> items, Function<T, Map<String, Object>> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int current, int size) {
        current = Math.max(current, 1);
        size = Math.max(size, 1);
        int from = Math.min((current - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return m("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size,
                "current", current, "pages", (all.size() + size - 1) / size);
    }

    static String need(String v, String message) {
        if (v == null || v.trim().isEmpty()) throw new Fail(400, message);
        return v.trim();
    }

    static void basic(Req r) {
        if (r.auth == null || !r.auth.startsWith("Basic ")) throw new Fail(401, "缺少客户端认证信息");
    }

    // lookups that fail with a message

    Account account(Integer userId) {
        Account a = userId == null ? null : s.account(userId);
        if (a == null) throw new Fail(400, "用户不存在");
        return a;
    }

    Account household(String householdId) {
        Account a = householdId == null ? null : s.accountByHousehold(householdId);
        if (a == null) throw new Fail(400, "住户不存在");
        return a;
    }

    House house(String houseId) {
        House h = houseId == null ? null : s.house(houseId);
        if (h == null) throw new Fail(400, "房屋不存在");
        return h;
    }

    Invitation invitation(String id) {
        Invitation v = id == null ? null : s.invitation(id);
        if (v == null) throw new Fail(400, "邀请记录不存在");
        return v;
    }

    void checkCode(String phone, String code) {
        String sent = phone == null ? null : s.codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail(400, "验证码错误");
    }

    // login, tokens, user

    Object sendCode(Req r) {
        basic(r);
        String phone = r.str("phoneNumber");
        if (phone == null || !phone.matches(PHONE)) throw new Fail(400, "手机号格式不正确");
        String code = Store.digits(6);
        s.codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", "验证码已发送");
    }

    Object login(Req r) {
        basic(r);
        String mobile = need(r.q("mobile"), "缺少登录账号");
        Account a;
        if (mobile.startsWith("SMS@")) {
            String phone = mobile.substring(4);
            a = s.accountByPhone(phone);
            if (a == null) throw new Fail(400, "用户不存在");
            checkCode(phone, r.q("code"));
        } else if (mobile.startsWith("WX@")) {
            a = s.accountByUnionid(mobile.substring(3));
            if (a == null) throw new Fail(400, "该微信未绑定手机号，请先绑定");
        } else {
            throw new Fail(400, "不支持的登录方式");
        }
        return token(s.issue(a.userId));
    }

    static Object token(Token t) {
        return m("access_token", t.access, "refresh_token", t.refresh, "user_id", t.userId,
                "expires_in", Store.expiresIn(), "token_type", "bearer");
    }

    Object refresh(Req r) {
        basic(r);
        if (!"refresh_token".equals(r.q("grant_type"))) throw new Fail(400, "不支持的授权类型");
        Token old = r.q("refresh_token") == null ? null : s.byRefresh.get(r.q("refresh_token"));
        if (old == null || s.account(old.userId) == null) throw new Fail(401, "登录已失效，请重新登录");
        s.revoke(old);
        return token(s.issue(old.userId));
    }

    Object logout(Req r) {
        s.revoke(s.byAccess.get(r.auth.substring(7).trim()));
        return ok("退出成功", null);
    }

    Object bindPhone(Req r) {
        basic(r);
        String phone = need(r.str("phone"), "请输入手机号"), unionid = need(r.str("unionid"), "缺少微信信息");
        Account a = s.accountByPhone(phone);
        if (a == null) throw new Fail(400, "用户不存在");
        checkCode(phone, r.str("code"));
        Account prev = s.accountByUnionid(unionid);
        if (prev != null) prev.unionid = null;
        a.unionid = unionid;
        a.openid = r.str("openid");
        if ((a.avatar == null || a.avatar.isEmpty()) && r.str("avatar") != null) a.avatar = r.str("avatar");
        return ok("绑定成功", user(a));
    }

    Map<String, Object> user(Account a) {
        return m("sysUser", m("userId", a.userId, "householdId", a.householdId, "phone", a.phone,
                "projectId", s.project.projectId, "projectName", s.project.projectName, "realName", a.realName,
                "sex", a.sex, "avatar", s.url(a.avatar), "sipName", a.sipName, "sipPassword", a.sipPassword,
                "callFlag", a.callFlag, "callPhone", a.callPhone, "email", a.email));
    }

    /** The body's userId must be the caller (absent = the caller). */
    Account self(Req r) {
        Integer id = r.integer("userId");
        if (id != null && id != r.user.userId) {
            account(id);
            throw new Fail(403, "无权修改其他用户的信息");
        }
        return r.user;
    }

    Object updateUser(Req r) {
        Account a = self(r);
        String phone = r.str("phone"), email = r.str("email"), name = r.str("realName");
        if (phone != null && !phone.isEmpty()) {
            if (!phone.matches(PHONE)) throw new Fail(400, "手机号格式不正确");
            checkCode(phone, r.str("code"));
            Account other = s.accountByPhone(phone);
            if (other != null && other != a) throw new Fail(400, "该手机号已被其他用户使用");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "邮箱格式不正确");
        if (name != null) need(name, "姓名不能为空");
        if (phone != null && !phone.isEmpty()) a.phone = phone;
        if (email != null) a.email = email;
        if (name != null) a.realName = name.trim();
        if (r.str("avatar") != null) a.avatar = r.str("avatar");
        if (r.str("sex") != null) a.sex = r.str("sex");
        return ok("修改成功", null);
    }

    Object callFlag(Req r) {
        Account a = self(r);
        String flag = r.str("callFlag"), phone = r.str("callPhone");
        if (!"0".equals(flag) && !"1".equals(flag)) throw new Fail(400, "呼叫转移状态无效");
        if ("0".equals(flag) && (phone == null || !phone.matches(PHONE))) throw new Fail(400, "请输入正确的转移号码");
        a.callFlag = flag;
        if (phone != null) a.callPhone = phone;
        return ok("设置成功", null);
    }

    // houses and households

    Object houses(String householdId) {
        household(householdId);
        return ok(list(s.housesOf(householdId), h -> house(h, householdId)));
    }

    Map<String, Object> house(House h, String householdId) {
        Account main = null;
        for (Member mm : h.members) if ("0".equals(mm.defaultCall)) main = s.accountByHousehold(mm.householdId);
        return m("houseId", h.houseId, "projectId", s.project.projectId, "buildingId", h.buildingId, "room", h.room,
                "hireFlag", h.hireFlag, "roleValue", s.member(h, householdId).roleValue,
                "visitorPosition", s.position(h), "fullName", s.project.projectName + s.position(h),
                "defaultCallUser", main == null ? null : main.realName, "householdCount", h.members.size());
    }

    Map<String, Object> household(Member mm) {
        Account a = s.accountByHousehold(mm.householdId);
        return m("householdId", mm.householdId, "roleValue", mm.roleValue, "realName", a.realName,
                "defaultCall", mm.defaultCall, "avatar", s.url(a.avatar), "tel", a.phone, "sex", a.sex,
                "createDate", Store.time(mm.at), "userId", a.userId, "extensionNo", mm.extensionNo);
    }

    /** The caller must live in the house. */
    House myHouse(Req r, String houseId) {
        House h = house(houseId);
        if (s.member(h, r.user.householdId) == null) throw new Fail(403, "您不是该房屋的住户");
        return h;
    }

    Object mainCalling(Req r) {
        House h = myHouse(r, r.str("houseId"));
        Member target = s.member(h, need(r.str("householdId"), "请选择主呼住户"));
        if (target == null) throw new Fail(400, "该住户不在此房屋中");
        String hire = r.str("hireFlag") == null ? h.hireFlag : r.str("hireFlag");
        if (!"0".equals(hire) && !"1".equals(hire)) throw new Fail(400, "租赁状态无效");
        if ("0".equals(hire) != "3".equals(target.roleValue))
            throw new Fail(400, "0".equals(hire) ? "出租房屋的主呼住户须为租户" : "未出租房屋的主呼住户须为业主或家属");
        h.hireFlag = hire;
        for (Member mm : h.members) mm.defaultCall = mm == target ? "0" : "1";
        return ok("设置成功", null);
    }

    Object deleteHousehold(Req r, String houseId, String householdId) {
        House h = myHouse(r, houseId);
        Member gone = s.member(h, householdId);
        if (gone == null) throw new Fail(400, "住户不存在");
        if ("1".equals(gone.roleValue)) throw new Fail(400, "不能移除业主");
        h.members.remove(gone);
        if ("0".equals(gone.defaultCall))
            for (Member mm : h.members)
                if ("0".equals(h.hireFlag) == "3".equals(mm.roleValue)) { mm.defaultCall = "0"; break; }
        return ok("移除成功", null);
    }

    Object addHousehold(Req r) {
        JsonObject hhr = r.json().getAsJsonObject("hhr");
        if (hhr == null) throw new Fail(400, "缺少房屋信息");
        House h = myHouse(r, Req.str(hhr, "houseId"));
        String type = Req.str(hhr, "householdType");
        if (!"2".equals(type) && !"3".equals(type)) throw new Fail(400, "住户身份无效");
        String name = need(r.str("fullName"), "姓名不能为空"), tel = r.str("tel");
        if (tel == null || !tel.matches(PHONE)) throw new Fail(400, "手机号格式不正确");
        Account a = s.accountByPhone(tel);
        if (a == null) a = s.newAccount(tel, name, r.str("sex"));
        if (s.member(h, a.householdId) != null) throw new Fail(400, "该住户已在此房屋中");
        Member mm = new Member();
        mm.householdId = a.householdId;
        mm.roleValue = type;
        mm.at = System.currentTimeMillis();
        mm.extensionNo = h.room.replaceAll("\\D", "") + (h.members.size() + 1);
        h.members.add(mm);
        return ok("添加成功", null);
    }

    // doors

    Object ctrlGate(Req r) {
        Device d = s.device(need(r.str("id"), "请选择设备"));
        if (d == null) throw new Fail(400, "设备不存在");
        Account a = r.user;
        Access x = new Access();
        x.householdId = a.householdId;
        x.location = d.roomNo.replaceFirst("-", d.buildingId != null ? "栋 " : " ");
        x.accessWay = "远程开门";
        x.accessPhoto = a.avatar;
        x.at = System.currentTimeMillis();
        for (House h : s.housesOf(a.householdId))
            if (x.roleValue == null || h.buildingId.equals(d.buildingId)) x.roleValue = s.member(h, a.householdId).roleValue;
        s.accesses.add(x);
        return ok("开门成功", "开门成功");
    }

    Object devices(Req r) {
        if (!s.project.projectId.equals(r.q("projectId"))) throw new Fail(400, "小区不存在");
        Set<String> buildings = new HashSet<>();
        Integer uid = Req.toInt(r.q("userId"));
        for (House h : s.housesOf(uid == null ? r.user.householdId : account(uid).householdId)) buildings.add(h.buildingId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : s.devices)
            if (d.buildingId == null || buildings.contains(d.buildingId))
                out.add(m("devId", d.devId, "devType", d.devType, "sipName", d.sipName, "roomNo", d.roomNo,
                        "buildingId", d.buildingId, "projectId", s.project.projectId));
        return ok(out);
    }

    Object updateDoorPwd(Req r) {
        Account a = account(r.integer("userId"));
        String code = r.str("code");
        if (code == null || code.isEmpty()) throw new Fail(400, "门禁密码不能为空");
        a.doorPwd = code;
        return ok("修改成功", "修改成功");
    }

    Object doorPwd(Req r) {
        Account a = account(Req.toInt(r.q("userId")));
        return ok(m("userId", a.userId, "code", a.doorPwd));
    }

    // faces and files

    Object faces(Req r) {
        List<Face> list = s.facesOf(account(Req.toInt(r.q("userId"))));
        list.sort(Comparator.comparingLong((Face f) -> f.at).reversed());
        return ok(list(list, f -> m("id", f.id, "creator", f.creator, "name", f.name, "createDate", Store.time(f.at),
                "creatorName", s.account(f.creator) == null ? "" : s.account(f.creator).realName,
                "checkStatus", f.checkStatus, "photo", s.url(f.photo))));
    }

    Object addFace(Req r) {
        Account a = account(r.integer("userId"));
        String name = need(r.str("name"), "姓名不能为空"), photo = need(r.str("photo"), "请先上传照片");
        if (s.faces.stream().filter(f -> f.creator == a.userId).count() >= 10) throw new Fail(400, "最多只能添加10张人脸");
        Face f = new Face();
        f.id = s.faces.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        f.creator = a.userId;
        f.name = name;
        f.photo = photo;
        f.checkStatus = "1";
        f.at = System.currentTimeMillis();
        s.faces.add(f);
        return ok("添加成功", "添加成功");
    }

    Object deleteFace(Req r, String id) {
        Face f = s.face(Req.toInt(id));
        if (f == null) throw new Fail(400, "人脸不存在");
        if (f.creator != r.user.userId) throw new Fail(403, "只能删除自己添加的人脸");
        s.faces.remove(f);
        return ok("删除成功", "删除成功");
    }

    /** multipart/form-data: stores the part named "file". */
    Object upload(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType == null ? "" : r.contentType);
        if (!b.find()) throw new Fail(400, "请以表单方式上传文件");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !Pattern.compile("[; ]name=\"file\"").matcher(part.substring(0, h)).find()) continue;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String ext = fn.find() && fn.group(1).contains(".") ? fn.group(1).substring(fn.group(1).lastIndexOf('.')) : ".jpg";
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = "u" + (++s.seq) + ext.toLowerCase();
            s.fileData.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            return ok("上传成功", m("photo", "http://" + r.host + "/rest/files/" + name,
                    "fileLocation", "/rest/files/" + name, "fileName", name));
        }
        throw new Fail(400, "未找到上传的文件");
    }

    Object file(String name) {
        byte[] b = s.fileData.get(name);
        if (b == null) throw new Fail(404, "文件不存在");
        return b;
    }

    // messages

    Object messages(Req r) {
        Account a = account(Req.toInt(r.q("userId")));
        String type = r.q("notifyType"), time = r.q("timeType");
        List<Message> list = new ArrayList<>();
        for (Message mm : s.messages)
            if (s.visible(mm, a.userId) && (type == null || type.isEmpty() || type.equals(mm.notifyType)) && Store.within(mm.at, time))
                list.add(mm);
        list.sort(Comparator.comparingLong((Message x) -> x.at).reversed());
        return ok(page(list(list, mm -> m("id", mm.id, "title", mm.title, "content", mm.content, "notifyType", mm.notifyType,
                "notifyTime", Store.time(mm.at), "readStatus", mm.readBy.contains(a.userId) ? "1" : "0")),
                r.qi("current", 1), r.qi("size", 10)));
    }

    /** Unread counts: realCount type 1 (owner notices), communityCount type 2, personCount type 3 (push). */
    Object unread(Req r) {
        Account a = account(Req.toInt(r.q("userId")));
        int[] n = new int[4];
        for (Message mm : s.messages)
            if (s.visible(mm, a.userId) && !mm.readBy.contains(a.userId) && Store.within(mm.at, r.q("timeType")))
                n[Integer.parseInt(mm.notifyType)]++;
        return ok(m("total", n[1] + n[2] + n[3], "realCount", n[1], "communityCount", n[2], "personCount", n[3]));
    }

    /** Marks the user's messages of notifyType read (all types when it is absent). */
    Object markRead(Req r) {
        Account a = account(Req.toInt(r.q("userId")));
        String type = r.q("notifyType");
        int n = 0;
        for (Message mm : s.messages)
            if (s.visible(mm, a.userId) && (type == null || type.isEmpty() || type.equals(mm.notifyType)) && mm.readBy.add(a.userId))
                n++;
        return ok("已读" + n + "条消息", String.valueOf(n));
    }

    // open-door records

    Object accesses(Req r) {
        Account a = household(r.q("householdId"));
        List<Access> list = s.accesses.stream().filter(x -> x.householdId.equals(a.householdId) && Store.within(x.at, r.q("type")))
                .sorted(Comparator.comparingLong((Access x) -> x.at).reversed()).collect(Collectors.toList());
        return ok(page(list(list, x -> m("accessPhoto", s.url(x.accessPhoto), "location", x.location, "accessWay", x.accessWay,
                "identityName", a.realName, "accessTime", Store.time(x.at), "roleValue", x.roleValue)),
                r.qi("current", 1), r.qi("size", 10)));
    }

    Object visits(Req r) {
        Account a = household(r.q("householdId"));
        List<Visit> list = s.visits.stream().filter(x -> x.householdId.equals(a.householdId) && Store.within(x.at, r.q("type")))
                .sorted(Comparator.comparingLong((Visit x) -> x.at).reversed()).collect(Collectors.toList());
        return ok(page(list(list, x -> m("accessPhoto", s.url(x.accessPhoto), "visitorPosition", x.visitorPosition,
                "openWayLabel", x.openWayLabel, "name", x.name, "accessTime", Store.time(x.at))),
                r.qi("current", 1), r.qi("size", 10)));
    }

    // visitor invitations

    /** A pending invitation whose day has passed counts as expired. */
    static String status(Invitation v) {
        return "1".equals(v.status) && v.at < Store.dayStart(System.currentTimeMillis()) ? "3" : v.status;
    }

    Map<String, Object> invitation(Invitation v) {
        String st = status(v);
        House h = s.house(v.houseId);
        Account inviter = s.account(v.userId) != null ? s.account(v.userId) : s.accountByHousehold(v.householdId);
        return m("id", v.id, "status", st, "statusLabel", STATUS[Integer.parseInt(st)], "name", v.name,
                "sex", "1".equals(v.sex) ? "男" : "女", "visitorPosition", h == null ? "" : s.position(h),
                "visitTime", Store.time(v.at), "expireTime", Store.time(v.at + Store.DAY - 1000),
                "visitReason", v.visitReason, "visitorCount", v.visitorCount, "plateNumber", v.plateNumber,
                "houseId", v.houseId, "householdId", v.householdId, "inviterName", inviter == null ? "" : inviter.realName,
                "accessCode", v.accessCode, "createDate", Store.time(v.created));
    }

    Object invitations(Req r) {
        household(r.q("householdId"));
        List<Invitation> list = new ArrayList<>();
        for (Invitation v : s.invitations) if (v.householdId.equals(r.q("householdId"))) list.add(v);
        return ok(page(list(list, this::invitation), r.qi("current", 1), r.qi("size", 10)));
    }

    Object addInvitation(Req r) {
        String hid = need(r.str("householdId"), "缺少住户信息");
        House h = house(r.str("houseId"));
        if (s.member(h, hid) == null) throw new Fail(400, "您不是该房屋的住户");
        Invitation v = new Invitation();
        v.name = need(r.str("name"), "访客姓名不能为空");
        try {
            v.at = Store.parseTime(need(r.str("visitTime"), "请选择到访时间"));
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail(400, "到访时间格式不正确");
        }
        long now = System.currentTimeMillis();
        if (v.at < Store.dayStart(now)) throw new Fail(400, "到访时间不能早于今天");
        v.id = "V" + (++s.seq);
        v.householdId = hid;
        v.houseId = h.houseId;
        v.userId = r.integer("userId") == null ? r.user.userId : r.integer("userId");
        v.sex = r.str("sex");
        v.visitReason = r.str("visitReason");
        v.visitorCount = r.str("visitorCount");
        v.plateNumber = r.str("plateNumber");
        v.status = "1";
        v.accessCode = Store.digits(6);
        v.created = now;
        s.invitations.add(0, v);
        return ok("邀请成功", v.id);
    }

    Object invitationStatus(Req r) {
        Invitation v = invitation(r.str("id"));
        Integer st = r.integer("status");
        if (st == null || st < 1 || st > 5) throw new Fail(400, "状态无效");
        if (st == 4 && !"1".equals(status(v))) throw new Fail(400, "只能作废待到访的邀请（当前：" + STATUS[Integer.parseInt(status(v))] + "）");
        v.status = String.valueOf(st);
        return ok(st == 4 ? "作废成功" : "修改成功", null);
    }

    // update check (the update server, no token)

    Object version(Req r) {
        for (Version v : s.versions)
            if (v.appId.equals(r.q("appId")))
                return ok(m("versionCode", v.versionCode, "versionName", v.versionName, "downloadUrl", v.downloadUrl,
                        "updateLog", v.updateLog, "updateInstall", v.updateInstall));
        throw new Fail(400, "应用不存在");
    }
}
