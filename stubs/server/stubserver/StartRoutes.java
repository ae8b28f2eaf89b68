// Stands in for the app's back end, which can't be had: the start's endpoints (the splash's update
// check and WeChat log-in). WeChat's code exchange is an outside service: a plain stand-in here
// takes the code for the open id "wx-open-id-<code>" (the seeded user lisi has "wx-open-id-lisi").
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(BackendServer server, Map<String, BackendServer.Handler> routes) {
        // base/versionControl/query_versionControl {app_type} (no log-in)
        //   -> {code:0, data:{availableVersion, maxVersion, grayVersion|absent}}, each {versionName, updatedInstructions, ...}
        routes.put("base/versionControl/query_versionControl", r -> {
            String appType = r.param("app_type");
            if (appType == null) return BackendServer.fail("缺少app_type");
            JSONObject data = new JSONObject();
            JSONArray versions = server.seedArray("versions");
            for (int i = 0; i < versions.size(); i++) {
                JSONObject v = versions.getJSONObject(i);
                if (!appType.equals(v.getString("app_type"))) continue;
                for (String role : new String[]{"availableVersion", "maxVersion", "grayVersion"}) {
                    if (v.getBooleanValue(role)) data.put(role, BackendServer.versionBean(v));
                }
            }
            if (!data.containsKey("availableVersion") || !data.containsKey("maxVersion")) {
                return BackendServer.fail("未找到该应用类型的版本信息");
            }
            JSONObject o = BackendServer.ok();
            o.put("data", data);
            return o;
        });

        // usercenter/login/wx/app {code}: the user linked to the code's open id gets a session
        //   -> {code:0, state:0, token, refresh_token, user_name, real_name, ...};
        // an open id no user has yet -> {code:0, state:1, open_id}, for phone completion.
        routes.put("usercenter/login/wx/app", r -> {
            String code = r.param("code");
            if (code == null) return BackendServer.fail("缺少code");
            String openId = "wx-open-id-" + code;
            BackendServer.User u = server.byOpenId(openId);
            JSONObject o;
            if (u == null) {
                o = BackendServer.ok();
                o.put("state", 1);
                o.put("open_id", openId);
            } else {
                o = server.newSession(u);
                o.put("state", 0);
            }
            return o;
        });
    }
}
