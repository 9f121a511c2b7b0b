/* Back-end stand-in (not part of the app): the community server's state, kept in memory and
   seeded from stubs/server/seed.json. */
package com.mimevio.stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class Store {
    static final long DAY = 86_400_000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final SecureRandom RANDOM = new SecureRandom();

    /** Seeded items carry daysAgo; at is the absolute time computed from it at load. */
    static class Timed { double daysAgo; long at; }
    static class Project { String projectId, projectName; }
    static class Building { String buildingId, name; }
    static class Account {
        int userId;
        String householdId, phone, realName, sex, email, avatar, sipName, sipPassword, callFlag = "1", callPhone, unionid, openid, doorPwd;
    }
    static class Member extends Timed { String householdId, roleValue, defaultCall = "1", extensionNo; }
    static class House { String houseId, buildingId, room, hireFlag = "1"; List<Member> members = new ArrayList<>(); }
    static class Device { String devId, sipName, roomNo, buildingId; int devType; }
    static class Face extends Timed { int id, creator; String name, photo, checkStatus; }
    static class Message extends Timed { int id; Integer userId; String notifyType, title, content; Set<Integer> readBy = new HashSet<>(); }
    static class Access extends Timed { String householdId, location, accessWay, roleValue, accessPhoto; }
    static class Visit extends Timed { String householdId, name, visitorPosition, openWayLabel, accessPhoto; }
    static class Invitation extends Timed {
        String id, householdId, houseId, name, sex, visitReason, visitorCount, plateNumber, status, accessCode;
        int userId;
        long created;
    }
    static class Version { String appId, versionCode, versionName, downloadUrl, updateLog, updateInstall; }
    static class Token { String access, refresh; int userId; long expiresAt; }

    // seeded
    Project project;
    String fileBase;
    List<String> files = new ArrayList<>();
    List<Building> buildings = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<House> houses = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    List<Face> faces = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Access> accesses = new ArrayList<>();
    List<Visit> visits = new ArrayList<>();
    List<Invitation> invitations = new ArrayList<>();
    List<Version> versions = new ArrayList<>();
    // runtime
    transient Map<String, byte[]> fileData = new HashMap<>();
    transient Map<String, String> codes = new HashMap<>();
    transient Map<String, Token> byAccess = new HashMap<>();
    transient Map<String, Token> byRefresh = new HashMap<>();
    transient int seq = 1000;

    static Store load() throws IOException {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        Store s;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        }
        long now = System.currentTimeMillis();
        List<Timed> timed = new ArrayList<>();
        for (House h : s.houses) timed.addAll(h.members);
        timed.addAll(s.faces);
        timed.addAll(s.messages);
        timed.addAll(s.accesses);
        timed.addAll(s.visits);
        timed.addAll(s.invitations);
        for (Timed t : timed) t.at = now - (long) (t.daysAgo * DAY);
        for (Invitation v : s.invitations) {
            v.created = v.at - 2 * DAY;
            v.at = dayStart(v.at);
            if (v.accessCode == null) v.accessCode = digits(6);
        }
        for (String f : s.files) s.fileData.put(f, f.endsWith(".png") ? image(f) : ("stand-in file " + f).getBytes(StandardCharsets.UTF_8));
        return s;
    }

    /** A small solid-colour PNG for each seeded picture. */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String random() { return String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong()); }

    static String time(long ms) { return TIME.format(Instant.ofEpochMilli(ms)); }

    static long dayStart(long ms) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long parseTime(String s) {
        return LocalDateTime.parse(s, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Time code of the lists: 0 all, 1 week, 2 month, 3 three months, 4 year. */
    static boolean within(long at, String code) {
        int days;
        switch (code == null ? "0" : code) {
            case "1": days = 7; break;
            case "2": days = 30; break;
            case "3": days = 90; break;
            case "4": days = 365; break;
            default: return true;
        }
        return at >= System.currentTimeMillis() - days * DAY;
    }

    String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name;
        return fileBase + name;
    }

    // lookups

    Account account(int userId) {
        for (Account a : accounts) if (a.userId == userId) return a;
        return null;
    }

    Account accountByHousehold(String id) {
        for (Account a : accounts) if (a.householdId.equals(id)) return a;
        return null;
    }

    Account accountByPhone(String phone) {
        for (Account a : accounts) if (phone != null && phone.equals(a.phone)) return a;
        return null;
    }

    Account accountByUnionid(String unionid) {
        for (Account a : accounts) if (unionid != null && unionid.equals(a.unionid)) return a;
        return null;
    }

    House house(String id) {
        for (House h : houses) if (h.houseId.equals(id)) return h;
        return null;
    }

    Member member(House h, String householdId) {
        for (Member m : h.members) if (m.householdId.equals(householdId)) return m;
        return null;
    }

    List<House> housesOf(String householdId) {
        List<House> list = new ArrayList<>();
        for (House h : houses) if (member(h, householdId) != null) list.add(h);
        return list;
    }

    Building building(String id) {
        for (Building b : buildings) if (b.buildingId.equals(id)) return b;
        return null;
    }

    Device device(String id) {
        for (Device d : devices) if (d.devId.equals(id) || d.sipName.equals(id)) return d;
        return null;
    }

    Face face(int id) {
        for (Face f : faces) if (f.id == id) return f;
        return null;
    }

    Invitation invitation(String id) {
        for (Invitation v : invitations) if (v.id.equals(id)) return v;
        return null;
    }

    /** "A栋101" */
    String position(House h) {
        Building b = building(h.buildingId);
        return (b == null ? "" : b.name + "栋") + h.room;
    }

    /** The people sharing a house with the account, itself included. */
    Set<Integer> housemates(Account a) {
        Set<Integer> ids = new HashSet<>();
        ids.add(a.userId);
        for (House h : housesOf(a.householdId))
            for (Member m : h.members) {
                Account o = accountByHousehold(m.householdId);
                if (o != null) ids.add(o.userId);
            }
        return ids;
    }

    List<Face> facesOf(Account a) {
        Set<Integer> ids = housemates(a);
        List<Face> list = new ArrayList<>();
        for (Face f : faces) if (ids.contains(f.creator)) list.add(f);
        return list;
    }

    boolean visible(Message m, int userId) { return m.userId == null || m.userId == userId; }

    Account newAccount(String phone, String realName, String sex) {
        Account a = new Account();
        a.userId = accounts.stream().mapToInt(x -> x.userId).max().orElse(0) + 1;
        a.householdId = String.format("H%03d", a.userId);
        a.phone = phone;
        a.realName = realName;
        a.sex = sex;
        a.email = "";
        a.sipName = "1" + digits(5);
        a.sipPassword = "sip" + digits(6);
        a.callPhone = "";
        a.doorPwd = digits(6);
        accounts.add(a);
        return a;
    }

    // tokens

    Token issue(int userId) {
        Token t = new Token();
        t.access = random();
        t.refresh = random();
        t.userId = userId;
        t.expiresAt = System.currentTimeMillis() + expiresIn() * 1000;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return t;
    }

    static long expiresIn() { return Long.getLong("stubserver.expiresIn", 3600L); }

    void revoke(Token t) {
        byAccess.remove(t.access);
        byRefresh.remove(t.refresh);
    }

    /** The account of a valid "Bearer <token>" header, else null. */
    Account bearer(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Token t = byAccess.get(header.substring(7).trim());
        if (t == null || t.expiresAt < System.currentTimeMillis()) return null;
        return account(t.userId);
    }
}
