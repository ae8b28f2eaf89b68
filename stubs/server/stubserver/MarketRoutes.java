// Stands in for the app's back end, which can't be had: its app-store endpoints (the square's
// categories, search, recommended and newest apps, a user's common and recent apps, preference
// labels, click reports and today's counts) and the home tab's lists (topic columns, home columns,
// picture tiles, the news top three), computed from the seed file's arrays "apps", "categories",
// "recommend", "common_default", "topics", "home_columns", "wntj", "labels" and "news"; and the
// two file downloads. Per-user state and click counts live here and start afresh with the seed.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MarketRoutes {

    private static MarketRoutes current;

    private final BackendServer server;
    /** The seed's "apps" the state below belongs to; a reset() loads a new one. */
    private JSONArray seedApps;
    private final Map<String, List<String>> common = new HashMap<>();   // user id -> app ids, in order
    private final Map<String, List<String>> recent = new HashMap<>();   // user id -> app ids, newest first
    private final Map<String, List<String>> labels = new HashMap<>();   // user id -> label pids
    private final Map<String, Integer> clicks = new HashMap<>();        // app id -> all clicks reported
    private final Map<String, Map<String, Integer>> clicksByDay = new HashMap<>(); // yyyy-MM-dd -> app id -> clicks

    private MarketRoutes(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server, Map<String, BackendServer.Handler> routes) {
        current = new MarketRoutes(server);
        current.routes(routes);
    }

    /** The routes of the running server (for tests). */
    public static MarketRoutes current() {
        return current;
    }

    // ---------------------------------------------------------------- in-process API for tests

    /** The preference label pids this user saved last (empty when skipped or never saved). */
    public List<String> labels(String userName) {
        synchronized (server) {
            freshen();
            List<String> saved = labels.get(server.user(userName).getString("user_id"));
            return saved == null ? new ArrayList<>() : new ArrayList<>(saved);
        }
    }

    /** The common app ids this user saved last, in order (null when never saved). */
    public List<String> commonApps(String userName) {
        synchronized (server) {
            freshen();
            List<String> saved = common.get(server.user(userName).getString("user_id"));
            return saved == null ? null : new ArrayList<>(saved);
        }
    }

    /** The clicks reported today for this app. */
    public int todayClicks(String appId) {
        synchronized (server) {
            freshen();
            Integer n = today().get(appId);
            return n == null ? 0 : n;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes(Map<String, BackendServer.Handler> routes) {
        // appstore-application/store/app/userAppList (Authorization; userId, deviceType)
        //   -> {code:0, result:[{pid, classifyName, children:[{pid, classifyName, clients:[app]}]}]}
        routes.put("appstore-application/store/app/userAppList", r -> {
            freshen();
            server.requireUser(r);
            JSONArray result = new JSONArray();
            JSONArray categories = server.seedArray("categories");
            for (int i = 0; i < categories.size(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray children = new JSONArray();
                JSONArray groups = category.getJSONArray("children");
                for (int j = 0; j < groups.size(); j++) {
                    JSONObject group = groups.getJSONObject(j);
                    JSONObject child = new JSONObject(true);
                    child.put("pid", group.getString("pid"));
                    child.put("classifyName", group.getString("classifyName"));
                    child.put("clients", apps(group.getJSONArray("apps")));
                    children.add(child);
                }
                JSONObject row = new JSONObject(true);
                row.put("pid", category.getString("pid"));
                row.put("classifyName", category.getString("classifyName"));
                row.put("children", children);
                result.add(row);
            }
            JSONObject out = BackendServer.ok();
            out.put("result", result);
            return out;
        });

        // base/appstore/commonApp/query (Authorization; clientId)
        //   -> {code:0, data:[{application: app}]}: the user's common apps, else the seed's default.
        routes.put("base/appstore/commonApp/query", r -> {
            freshen();
            List<String> ids = common.get(server.requireUser(r).id);
            if (ids == null) ids = strings(server.seedArray("common_default"));
            return data(wrapped(apps(ids)));
        });

        // base/appstore/commonApp/save (Authorization), JSON
        //   {clientId, appList:[{id, number, ...}]}: the user's common apps in "number" order; or
        //   {clientId, preferenceLabel: "pid,pid" | null}: the user's preference labels (null: none).
        routes.put("base/appstore/commonApp/save", r -> {
            freshen();
            String user = server.requireUser(r).id;
            if (r.params.containsKey("appList")) {
                List<JSONObject> items = new ArrayList<>();
                try {
                    JSONArray list = JSON.parseArray(r.params.get("appList"));
                    for (int i = 0; i < list.size(); i++) items.add(list.getJSONObject(i));
                } catch (JSONException | ClassCastException e) {
                    return BackendServer.fail("appList 须为应用数组");
                }
                items.sort((a, b) -> Integer.compare(a.getIntValue("number"), b.getIntValue("number")));
                List<String> ids = new ArrayList<>();
                for (JSONObject item : items) {
                    if (app(item.getString("id")) == null) return BackendServer.fail("应用不存在：" + item.getString("id"));
                    if (!ids.contains(item.getString("id"))) ids.add(item.getString("id"));
                }
                common.put(user, ids);
                return BackendServer.ok();
            }
            List<String> pids = new ArrayList<>();
            String chosen = r.param("preferenceLabel");
            if (chosen != null) {
                for (String pid : chosen.split(",")) {
                    if (label(pid.trim()) == null) return BackendServer.fail("标签不存在：" + pid.trim());
                    pids.add(pid.trim());
                }
            }
            labels.put(user, pids);
            return BackendServer.ok();
        });

        // appstore-application/store/client/recentApplication (Authorization; clientType)
        //   -> {code:0, data:[app]}: the apps this user opened, newest first.
        routes.put("appstore-application/store/client/recentApplication", r -> {
            freshen();
            List<String> ids = recent.get(server.requireUser(r).id);
            return data(apps(ids == null ? new ArrayList<>() : ids));
        });

        // appstore-application/store/client/search (Authorization; key, page, size)
        //   -> {code:0, total, list:[app]}: the apps whose name contains the key, a page of them.
        routes.put("appstore-application/store/client/search", r -> {
            freshen();
            server.requireUser(r);
            String key = r.param("key");
            if (key == null) return BackendServer.fail("请输入搜索内容");
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = server.seedArray("apps");
            for (int i = 0; i < all.size(); i++) {
                String name = all.getJSONObject(i).getString("name");
                if (name.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) found.add(app(all.getJSONObject(i).getString("id")));
            }
            int size = BackendServer.pageNumber(r.param("size"), 10);
            int from = (BackendServer.pageNumber(r.param("page"), 1) - 1) * size;
            JSONArray list = new JSONArray();
            for (int i = from; i < found.size() && i < from + size; i++) list.add(found.get(i));
            JSONObject out = BackendServer.ok();
            out.put("total", found.size());
            out.put("list", list);
            return out;
        });

        // appstore-application/store/client/recommendApplication (clientType) -> {code:0, data:[app]}
        routes.put("appstore-application/store/client/recommendApplication", r -> {
            freshen();
            return data(apps(strings(server.seedArray("recommend"))));
        });

        // appstore-application/store/client/newestApplication (clientType, size)
        //   -> {code:0, data:[app]}: the latest released first, "size" of them (default 10).
        routes.put("appstore-application/store/client/newestApplication", r -> {
            freshen();
            List<JSONObject> all = new ArrayList<>();
            JSONArray seeded = server.seedArray("apps");
            for (int i = 0; i < seeded.size(); i++) all.add(app(seeded.getJSONObject(i).getString("id")));
            all.sort((a, b) -> b.getString("releaseDate").compareTo(a.getString("releaseDate")));
            return data(all.subList(0, Math.min(all.size(), BackendServer.pageNumber(r.param("size"), 10))));
        });

        // appstore-application/store/client/clickReport (Authorization), JSON [{appId, userId, ...}]:
        // each report counts one click of the app today and puts it first in the user's recent apps.
        routes.put("appstore-application/store/client/clickReport", r -> {
            freshen();
            String user = server.requireUser(r).id;
            JSONArray reports;
            try {
                reports = JSON.parseArray(r.body);
            } catch (JSONException e) {
                return BackendServer.fail("上报内容须为数组");
            }
            if (reports == null) return BackendServer.fail("上报内容须为数组");
            for (int i = 0; i < reports.size(); i++) {
                String id = reports.getJSONObject(i).getString("appId");
                if (app(id) == null) return BackendServer.fail("应用不存在：" + id);
                clicks.merge(id, 1, Integer::sum);
                today().merge(id, 1, Integer::sum);
                List<String> mine = recent.computeIfAbsent(user, k -> new ArrayList<>());
                mine.remove(id);
                mine.add(0, id);
                if (mine.size() > 12) mine.remove(12);
            }
            return BackendServer.ok();
        });

        // base/statistics/app_today_click_count -> {code:0, data:[{app_id, count}]}: today's clicks.
        routes.put("base/statistics/app_today_click_count", r -> {
            freshen();
            JSONArray counts = new JSONArray();
            for (Map.Entry<String, Integer> e : today().entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("app_id", e.getKey());
                row.put("count", e.getValue());
                counts.add(row);
            }
            return data(counts);
        });

        // appstore-application/store/label/list -> {code:0, data:{sex:[{pid,labelName}], age:[...], region:[...]}}
        routes.put("appstore-application/store/label/list", r -> {
            freshen();
            JSONObject groups = new JSONObject(true);
            for (String kind : new String[]{"sex", "age", "region"}) groups.put(kind, new JSONArray());
            JSONArray all = server.seedArray("labels");
            for (int i = 0; i < all.size(); i++) {
                JSONObject label = all.getJSONObject(i);
                JSONObject row = new JSONObject(true);
                row.put("pid", label.getString("pid"));
                row.put("labelName", label.getString("labelName"));
                groups.getJSONArray(label.getString("kind")).add(row);
            }
            return data(groups);
        });

        // base/specialColumnNew/list -> {code:0, data:[{pid, specialName, picId, backgroundImageId,
        //   specialType, numbers, appDetailList:[app]}]}: the topic columns.
        routes.put("base/specialColumnNew/list", r -> {
            freshen();
            JSONArray topics = new JSONArray();
            JSONArray seeded = server.seedArray("topics");
            for (int i = 0; i < seeded.size(); i++) {
                JSONObject topic = (JSONObject) seeded.getJSONObject(i).clone();
                JSONArray list = apps(topic.getJSONArray("apps"));
                topic.remove("apps");
                topic.put("numbers", list.size());
                topic.put("appDetailList", list);
                topics.add(topic);
            }
            return data(topics);
        });

        // base/homePageColumn/queryAppApplication -> {code:0, data:[{nameCn, clients:[{application: app}]}]}
        routes.put("base/homePageColumn/queryAppApplication", r -> {
            freshen();
            JSONArray columns = new JSONArray();
            JSONArray seeded = server.seedArray("home_columns");
            for (int i = 0; i < seeded.size(); i++) {
                JSONObject column = new JSONObject(true);
                column.put("nameCn", seeded.getJSONObject(i).getString("nameCn"));
                column.put("clients", wrapped(apps(seeded.getJSONObject(i).getJSONArray("apps"))));
                columns.add(column);
            }
            return data(columns);
        });

        // base/appstore/recommend/listRecommend -> {code:0, data:[{pid, picId, appId}]}
        routes.put("base/appstore/recommend/listRecommend", r -> {
            freshen();
            return data(server.seedArray("wntj"));
        });

        // life/news/list_top_3 (Authorization; city_num) -> {code:0, list:[{pid,title,publisher,publish_time,picture}]}:
        // the city's three newest news.
        routes.put("life/news/list_top_3", r -> {
            server.requireUser(r);
            String city = r.param("city_num");
            if (city == null) return BackendServer.fail("请先选择城市");
            List<JSONObject> news = new ArrayList<>();
            JSONArray all = server.seedArray("news");
            for (int i = 0; i < all.size(); i++) {
                if (city.equals(all.getJSONObject(i).getString("city_num"))) news.add(all.getJSONObject(i));
            }
            news.sort((a, b) -> b.getString("publish_time").compareTo(a.getString("publish_time")));
            JSONArray list = new JSONArray();
            for (int i = 0; i < news.size() && i < 3; i++) {
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"pid", "title", "publisher", "publish_time", "picture"}) {
                    row.put(f, news.get(i).getString(f) == null ? "" : news.get(i).getString(f));
                }
                list.add(row);
            }
            JSONObject out = BackendServer.ok();
            out.put("list", list);
            return out;
        });

        // base/file/download/{pid} and appstore-upload/minio/fileDownload?objectName={pid}: an uploaded file's bytes.
        routes.put("base/file/download/", r -> file(r.rest));
        routes.put("appstore-upload/minio/fileDownload", r -> file(r.param("objectName")));
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the state afresh when the seed was reloaded (reset()). */
    private void freshen() {
        JSONArray apps = server.seedArray("apps");
        if (apps == seedApps) return;
        seedApps = apps;
        common.clear();
        recent.clear();
        labels.clear();
        clicks.clear();
        clicksByDay.clear();
    }

    private Map<String, Integer> today() {
        return clicksByDay.computeIfAbsent(LocalDate.now().toString(), k -> new LinkedHashMap<>());
    }

    /** A copy of the seed's app with its users count (seeded base plus clicks), or null. */
    private JSONObject app(String id) {
        JSONArray all = server.seedArray("apps");
        for (int i = 0; i < all.size(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (o.getString("id").equals(id)) {
                JSONObject copy = (JSONObject) o.clone();
                copy.put("count", o.getIntValue("count") + clicks.getOrDefault(id, 0));
                return copy;
            }
        }
        return null;
    }

    private JSONArray apps(List<?> ids) {
        JSONArray list = new JSONArray();
        for (Object id : ids) {
            JSONObject o = app(String.valueOf(id));
            if (o == null) throw new IllegalStateException("seed names an unknown app " + id);
            list.add(o);
        }
        return list;
    }

    /** Each app as {application: app}. */
    private static JSONArray wrapped(JSONArray apps) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < apps.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.put("application", apps.get(i));
            list.add(item);
        }
        return list;
    }

    private JSONObject label(String pid) {
        JSONArray all = server.seedArray("labels");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("pid").equals(pid)) return all.getJSONObject(i);
        }
        return null;
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) list.add(a.getString(i));
        return list;
    }

    private static JSONObject data(Object data) {
        JSONObject out = BackendServer.ok();
        out.put("data", data);
        return out;
    }

    private JSONObject file(String pid) {
        byte[] bytes = pid == null ? null : server.file(pid);
        if (bytes == null) throw new BackendServer.HttpError(404, "文件不存在");
        return new BackendServer.FileAnswer(bytes);
    }
}
