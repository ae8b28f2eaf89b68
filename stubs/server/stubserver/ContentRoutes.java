// Stands in for the app's back end, which can't be had: its content endpoints (news, city
// notices, system messages with read marks, two-sessions news), computed from the seed file's
// arrays "news", "notices", "messages" and "two_meet_news". Read marks live in the seed's message
// objects, so reset() drops them with the rest of the state.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContentRoutes {

    private ContentRoutes() {
    }

    /** Fields of a list row; details add "content". Dates go out as yyyy-MM-dd HH:mm:ss. */
    private static final String[] ROW = {"pid", "title", "publisher", "publish_time", "picture"};

    static void register(BackendServer server, Map<String, BackendServer.Handler> routes) {
        // life/news/list and life/city-notice/list (Authorization; page, size, city_num)
        //   -> {code:0, total, list:[row], top_3:[up to 3 pinned rows]}
        for (String[] kind : new String[][]{{"life/news/", "news", "资讯不存在"}, {"life/city-notice/", "notices", "公告不存在"}}) {
            routes.put(kind[0] + "list", r -> {
                server.requireUser(r);
                String city = r.param("city_num");
                if (city == null) return BackendServer.fail("请先选择城市");
                List<JSONObject> items = newestFirst(server.seedArray(kind[1]), city);
                List<JSONObject> top = new ArrayList<>();
                for (JSONObject o : items) if (o.getBooleanValue("top") && top.size() < 3) top.add(pick(o, ROW));
                JSONObject out = page(r, items, ROW);
                out.put("top_3", top);
                return out;
            });
            // life/news/info/{pid}, life/city-notice/info/{pid} (Authorization) -> {code:0, data:{row + content}}
            routes.put(kind[0] + "info/", r -> {
                server.requireUser(r);
                JSONObject o = byPid(server.seedArray(kind[1]), r.rest);
                if (o == null) return BackendServer.fail(kind[2]);
                return data(o);
            });
        }

        // base/sys/message/list (Authorization; page, size, city_num)
        //   -> {code:0, access_time, un_read_count, data:[{pid,title,content(text),publish_time,read_status}]}
        routes.put("base/sys/message/list", r -> {
            String user = server.requireUser(r).id;
            String city = r.param("city_num");
            if (city == null) return BackendServer.fail("请先选择城市");
            List<JSONObject> items = newestFirst(server.seedArray("messages"), city);
            int size = BackendServer.pageNumber(r.param("size"), 10);
            int from = (BackendServer.pageNumber(r.param("page"), 1) - 1) * size;
            List<JSONObject> rows = new ArrayList<>();
            for (int i = Math.max(from, 0); i < items.size() && i < from + size; i++) rows.add(messageRow(items.get(i), user));
            return messages(items, rows, user);
        });

        // base/sys/message/list_by_time (Authorization; city_num, access_time): the messages
        // published after access_time, with a new access_time and the unread count.
        routes.put("base/sys/message/list_by_time", r -> {
            String user = server.requireUser(r).id;
            String city = r.param("city_num");
            if (city == null) return BackendServer.fail("请先选择城市");
            String since = r.param("access_time");
            List<JSONObject> items = newestFirst(server.seedArray("messages"), city);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : items) {
                if (since == null || o.getString("publish_time").compareTo(since) > 0) rows.add(messageRow(o, user));
            }
            return messages(items, rows, user);
        });

        // base/sys/message/info/{pid} (Authorization) -> {code:0, data:{pid,title,content,publish_time,publisher}};
        // reading a message marks it read for this user.
        routes.put("base/sys/message/info/", r -> {
            String user = server.requireUser(r).id;
            JSONObject o = byPid(server.seedArray("messages"), r.rest);
            if (o == null) return BackendServer.fail("消息不存在");
            JSONArray readBy = o.getJSONArray("read_by");
            if (readBy == null) o.put("read_by", readBy = new JSONArray());
            if (!readBy.contains(user)) readBy.add(user);
            return data(o);
        });

        // life/two-meet-news/top -> {code:0, data:{row + content}}: the newest pinned item.
        routes.put("life/two-meet-news/top", r -> {
            for (JSONObject o : newestFirst(server.seedArray("two_meet_news"), null)) {
                if (o.getBooleanValue("top")) return data(o);
            }
            return BackendServer.fail("暂无数据");
        });
        // life/two-meet-news/list (page, size) -> {code:0, total, list:[{pid,title,publisher,publish_time}]}
        routes.put("life/two-meet-news/list", r ->
                page(r, newestFirst(server.seedArray("two_meet_news"), null), new String[]{"pid", "title", "publisher", "publish_time"}));
        // life/two-meet-news/info/{pid} -> {code:0, data:{row + content}}
        routes.put("life/two-meet-news/info/", r -> {
            JSONObject o = byPid(server.seedArray("two_meet_news"), r.rest);
            return o == null ? BackendServer.fail("新闻不存在") : data(o);
        });
    }

    /** The items of this city (all items when city is null), newest first. */
    private static List<JSONObject> newestFirst(JSONArray all, String city) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (city == null || city.equals(o.getString("city_num"))) items.add(o);
        }
        items.sort((a, b) -> b.getString("publish_time").compareTo(a.getString("publish_time")));
        return items;
    }

    /** One page (1-based "page", "size" default 10) of the items, as {code:0, total, list}. */
    private static JSONObject page(Req r, List<JSONObject> items, String[] fields) {
        int size = BackendServer.pageNumber(r.param("size"), 10);
        int from = (BackendServer.pageNumber(r.param("page"), 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + size; i++) list.add(pick(items.get(i), fields));
        JSONObject out = BackendServer.ok();
        out.put("total", items.size());
        out.put("list", list);
        return out;
    }

    private static JSONObject pick(JSONObject o, String[] fields) {
        JSONObject row = new JSONObject(true);
        for (String f : fields) row.put(f, o.getString(f) == null ? "" : o.getString(f));
        return row;
    }

    private static JSONObject byPid(JSONArray all, String pid) {
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("pid").equals(pid)) return all.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject data(JSONObject o) {
        JSONObject out = BackendServer.ok();
        out.put("data", pick(o, new String[]{"pid", "title", "publisher", "publish_time", "picture", "content"}));
        return out;
    }

    private static boolean read(JSONObject message, String user) {
        JSONArray readBy = message.getJSONArray("read_by");
        return readBy != null && readBy.contains(user);
    }

    /** A message row of the list: its content as plain text, read_status 1 once this user read it. */
    private static JSONObject messageRow(JSONObject o, String user) {
        JSONObject row = pick(o, new String[]{"pid", "title", "publish_time"});
        row.put("content", o.getString("content").replaceAll("<[^>]*>", "").trim());
        row.put("read_status", read(o, user) ? 1 : 0);
        return row;
    }

    private static JSONObject messages(List<JSONObject> items, List<JSONObject> rows, String user) {
        int unread = 0;
        for (JSONObject o : items) if (!read(o, user)) unread++;
        JSONObject out = BackendServer.ok();
        out.put("access_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        out.put("un_read_count", unread);
        out.put("data", rows);
        return out;
    }
}
