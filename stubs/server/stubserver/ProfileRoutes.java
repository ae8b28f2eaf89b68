// Stands in for the app's back end, which can't be had: the profile area's endpoints (user info
// and name, password change, feedback with replies, version history, the user's applications,
// the site introduction, the default invoice title) and real-name and face verification. ID-card
// recognition and face comparison are outside services: plain stand-ins here. Recognition takes
// the two uploaded card pictures (they must be pictures, and two different ones) and answers with
// the card on record for the user in the seed's "id_cards"; that makes the user certified. Face
// comparison takes an uploaded picture of a certified user as a match. Feedback and
// certifications live in the seed's arrays "suggestions" and "certifications", so reset() drops
// what was added with the rest of the state.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    /** Feedback states: no reply yet, reply read, reply not yet read. */
    private static final int NO_REPLY = 0, READ = 1, UNREAD = 2;

    static void register(BackendServer server, Map<String, BackendServer.Handler> routes) {
        // usercenter/user/info (Authorization) -> {code:0, user_info:{real_name, user_name, phone, avatar,
        //   pwd_state ("ok" once a password is set, else ""), is_certification, score, scoreLevel}}
        routes.put("usercenter/user/info", r -> {
            BackendServer.User u = server.requireUser(r);
            JSONObject info = new JSONObject();
            info.put("real_name", u.realName);
            info.put("user_name", u.userName);
            info.put("phone", u.phone);
            info.put("avatar", u.avatar);
            info.put("pwd_state", u.password == null ? "" : "ok");
            info.put("is_certification", certification(server, u) != null);
            JSONObject score = byUser(server.seedArray("scores"), u);
            info.put("score", score == null ? "0" : score.getString("score"));
            info.put("scoreLevel", score == null ? "LV1" : score.getString("scoreLevel"));
            JSONObject o = BackendServer.ok();
            o.put("user_info", info);
            return o;
        });

        // usercenter/user/modifyUserMessage (Authorization; real_name): the name shown for the user.
        routes.put("usercenter/user/modifyUserMessage", r -> {
            BackendServer.User u = server.requireUser(r);
            String name = r.param("real_name");
            if (name == null) return BackendServer.fail("用户名不能为空");
            if (name.length() > 20) return BackendServer.fail("用户名不能超过20个字");
            u.realName = name;
            return BackendServer.ok();
        });

        // usercenter/user/modifyPassword (Authorization; old_password, new_password)
        routes.put("usercenter/user/modifyPassword", r -> {
            BackendServer.User u = server.requireUser(r);
            String oldPassword = r.param("old_password");
            String newPassword = r.param("new_password");
            if (oldPassword == null || newPassword == null) return BackendServer.fail("密码不能为空");
            if (u.password == null || !u.password.equals(oldPassword)) return BackendServer.fail("原密码错误");
            u.password = newPassword;
            return BackendServer.ok();
        });

        // base/suggestion/add (Authorization; content, at most 200 characters)
        routes.put("base/suggestion/add", r -> {
            BackendServer.User u = server.requireUser(r);
            String content = r.param("content");
            if (content == null) return BackendServer.fail("反馈内容不能为空");
            if (content.length() > 200) return BackendServer.fail("反馈内容不能超过200字");
            JSONObject s = new JSONObject();
            s.put("pid", UUID.randomUUID().toString().replace("-", ""));
            s.put("user_name", u.userName);
            s.put("content", content);
            s.put("create_time", now());
            server.seedArray("suggestions").add(s);
            return BackendServer.ok();
        });

        // base/suggestion/mySuggestion (Authorization; page, limit) -> {code:0, total, data:[{pid, content,
        //   create_time, state}]}, newest first
        routes.put("base/suggestion/mySuggestion", r -> {
            BackendServer.User u = server.requireUser(r);
            List<JSONObject> mine = suggestions(server, u);
            int limit = number(r.param("limit"), 15);
            int from = (number(r.param("page"), 1) - 1) * limit;
            JSONArray rows = new JSONArray();
            for (int i = Math.max(from, 0); i < mine.size() && i < from + limit; i++) {
                JSONObject s = mine.get(i);
                JSONObject row = new JSONObject();
                row.put("pid", s.getString("pid"));
                row.put("content", s.getString("content"));
                row.put("create_time", s.getString("create_time"));
                row.put("state", state(s));
                rows.add(row);
            }
            JSONObject o = BackendServer.ok();
            o.put("total", mine.size());
            o.put("data", rows);
            return o;
        });

        // base/suggestion/detail (Authorization; pid) -> {code:0, data:{pid, content, create_time, reply,
        //   reply_time, state}}; reading a reply marks it read.
        routes.put("base/suggestion/detail", r -> {
            BackendServer.User u = server.requireUser(r);
            JSONObject found = null;
            for (JSONObject s : suggestions(server, u)) if (s.getString("pid").equals(r.param("pid"))) found = s;
            if (found == null) return BackendServer.fail("反馈不存在");
            JSONObject data = new JSONObject();
            for (String k : new String[]{"pid", "content", "create_time", "reply", "reply_time"}) data.put(k, found.get(k));
            data.put("state", state(found));
            if (found.getString("reply") != null) found.put("read", true);
            JSONObject o = BackendServer.ok();
            o.put("data", data);
            return o;
        });

        // base/suggestion/state (Authorization) -> {code:0, data: replies not yet read}
        routes.put("base/suggestion/state", r -> {
            BackendServer.User u = server.requireUser(r);
            int unread = 0;
            for (JSONObject s : suggestions(server, u)) if (state(s) == UNREAD) unread++;
            JSONObject o = BackendServer.ok();
            o.put("data", unread);
            return o;
        });

        // base/versionControl/versionDetail (app_type) -> {code:0, data:[{versionName, updatedInstructions
        //   ("|" between entries), publish_time}]}, newest first
        routes.put("base/versionControl/versionDetail", r -> {
            String appType = r.param("app_type");
            if (appType == null) return BackendServer.fail("缺少应用类型");
            List<JSONObject> list = new ArrayList<>();
            JSONArray versions = server.seedArray("versions");
            for (int i = 0; i < versions.size(); i++) {
                JSONObject v = versions.getJSONObject(i);
                if (!appType.equals(v.getString("app_type"))) continue;
                JSONObject row = new JSONObject();
                for (String k : new String[]{"versionName", "versionCode", "updatedInstructions", "publish_time"}) row.put(k, v.get(k));
                list.add(row);
            }
            list.sort((a, b) -> String.valueOf(b.getString("publish_time")).compareTo(String.valueOf(a.getString("publish_time"))));
            JSONObject o = BackendServer.ok();
            o.put("data", list);
            return o;
        });

        // base/unified-agency/list (Authorization; page, size, status 0 pending, 1 in progress, 2 done)
        //   -> {code:0, total, list:[{pid, title, app_id, app_name, status, create_time, params, type}]}, newest first
        routes.put("base/unified-agency/list", r -> {
            BackendServer.User u = server.requireUser(r);
            int status = number(r.param("status"), 0);
            List<JSONObject> mine = new ArrayList<>();
            JSONArray all = server.seedArray("agencies");
            for (int i = 0; i < all.size(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (u.userName.equals(a.getString("user_name")) && a.getIntValue("status") == status) mine.add(a);
            }
            mine.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            int size = number(r.param("size"), 10);
            int from = (number(r.param("page"), 1) - 1) * size;
            JSONArray rows = new JSONArray();
            for (int i = Math.max(from, 0); i < mine.size() && i < from + size; i++) {
                JSONObject row = (JSONObject) mine.get(i).clone();
                row.remove("user_name");
                rows.add(row);
            }
            JSONObject o = BackendServer.ok();
            o.put("total", mine.size());
            o.put("list", rows);
            return o;
        });

        // base/info/wztmx -> {code:0, data: the site introduction text}
        routes.put("base/info/wztmx", r -> {
            JSONArray intro = server.seedArray("site_intro");
            if (intro.isEmpty()) return BackendServer.fail("暂无介绍");
            JSONObject o = BackendServer.ok();
            o.put("data", intro.getJSONObject(0).getString("text"));
            return o;
        });

        // life/invoice/default (Authorization) -> {code:0, data:{unit, taxpayer_number, unit_address,
        //   unit_phone, bank_name, bank_number}}
        routes.put("life/invoice/default", r -> {
            BackendServer.User u = server.requireUser(r);
            JSONObject invoice = byUser(server.seedArray("invoices"), u);
            if (invoice == null) return BackendServer.fail("暂无默认发票抬头");
            JSONObject data = (JSONObject) invoice.clone();
            data.remove("user_name");
            JSONObject o = BackendServer.ok();
            o.put("data", data);
            return o;
        });

        // usercenter/certification/info (Authorization) -> {code:0, data:{name, sex, card_num, birth}}
        routes.put("usercenter/certification/info", r -> {
            JSONObject card = certification(server, server.requireUser(r));
            if (card == null) return BackendServer.fail("未进行实名认证");
            JSONObject data = new JSONObject();
            for (String k : new String[]{"name", "sex", "card_num", "birth"}) data.put(k, card.getString(k));
            JSONObject o = BackendServer.ok();
            o.put("data", data);
            return o;
        });

        // usercenter/certification/detect (Authorization; front, back: pids of uploaded pictures)
        //   -> {code:0, data:{name, sex, card_num, birth, validity_start, validity_end}}; the user is
        //   then certified. A picture the recognition cannot take is an HTTP 400.
        routes.put("usercenter/certification/detect", r -> {
            BackendServer.User u = server.requireUser(r);
            String front = r.param("front");
            String back = r.param("back");
            if (picture(server, front) == null || picture(server, back) == null) {
                throw new BackendServer.HttpError(400, "请上传身份证人像面和国徽面照片");
            }
            if (front.equals(back)) throw new BackendServer.HttpError(400, "人像面和国徽面不能是同一张照片");
            JSONObject card = byUser(server.seedArray("id_cards"), u);
            if (card == null) throw new BackendServer.HttpError(400, "未能识别身份证信息，请重新拍摄");
            JSONArray certified = server.seedArray("certifications");
            JSONObject old = certification(server, u);
            if (old != null) certified.remove(old);
            JSONObject record = (JSONObject) card.clone();
            record.put("certify_time", now());
            certified.add(record);
            JSONObject o = BackendServer.ok();
            o.put("data", cardData(record));
            return o;
        });

        // usercenter/certification/detect/info (Authorization) -> {code:0, data: the certified card, or none}
        routes.put("usercenter/certification/detect/info", r -> {
            JSONObject card = certification(server, server.requireUser(r));
            JSONObject o = BackendServer.ok();
            if (card != null) o.put("data", cardData(card));
            return o;
        });

        // usercenter/certification/face (Authorization; userPic: pid of an uploaded face picture)
        //   -> {code:0} for a match with the certified user, else {code:1, msg}
        routes.put("usercenter/certification/face", r -> {
            BackendServer.User u = server.requireUser(r);
            if (certification(server, u) == null) return BackendServer.fail("未进行实名认证，无法比对");
            BufferedImage face = picture(server, r.param("userPic"));
            if (face == null) return BackendServer.fail("未收到人脸照片");
            if (Math.min(face.getWidth(), face.getHeight()) < 200) return BackendServer.fail("人脸照片太小，请重新采集");
            return BackendServer.ok();
        });

        // usercenter/certification/authentication/ali (Authorization; biz_code) -> {code:0, certify_id,
        //   certify_url}: the outside verification service's session for a certified user.
        routes.put("usercenter/certification/authentication/ali", r -> {
            BackendServer.User u = server.requireUser(r);
            if (r.param("biz_code") == null) return BackendServer.fail("缺少biz_code");
            if (certification(server, u) == null) return BackendServer.fail("请先完成实名认证");
            String id = UUID.randomUUID().toString().replace("-", "");
            JSONObject o = BackendServer.ok();
            o.put("certify_id", id);
            o.put("certify_url", "https://verify.example/certify?certify_id=" + id + "&biz_code=" + r.param("biz_code"));
            return o;
        });
    }

    private static JSONObject cardData(JSONObject card) {
        JSONObject data = new JSONObject();
        for (String k : new String[]{"name", "sex", "card_num", "birth", "validity_start", "validity_end"}) data.put(k, card.getString(k));
        return data;
    }

    private static JSONObject certification(BackendServer server, BackendServer.User u) {
        return byUser(server.seedArray("certifications"), u);
    }

    private static JSONObject byUser(JSONArray array, BackendServer.User u) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (u.userName.equals(o.getString("user_name"))) return o;
        }
        return null;
    }

    /** The user's feedback, newest first. */
    private static List<JSONObject> suggestions(BackendServer server, BackendServer.User u) {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = server.seedArray("suggestions");
        for (int i = 0; i < all.size(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (u.userName.equals(s.getString("user_name"))) mine.add(0, s);
        }
        mine.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return mine;
    }

    private static int state(JSONObject s) {
        if (s.getString("reply") == null) return NO_REPLY;
        return s.getBooleanValue("read") ? READ : UNREAD;
    }

    /** The uploaded file with this pid read as a picture; null if there is none or it is no picture. */
    private static BufferedImage picture(BackendServer server, String pid) throws IOException {
        byte[] bytes = pid == null ? null : server.file(pid);
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
