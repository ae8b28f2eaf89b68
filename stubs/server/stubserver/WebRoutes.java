// Stands in for the back end of the web pages, which can't be had: the course player's progress
// (kept in the seed's "courses" objects, so reset() drops it) and the pages' file upload.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class WebRoutes {

    private WebRoutes() {
    }

    private static final String WTSC = "gateway/feign-education-middle/middle/wtsc/";

    static void register(BackendServer server, Map<String, BackendServer.Handler> routes) {
        // .../wtsc/saveProgress (GET; access_token, classify 0 with infoId or 1 with poolId, progress in
        //   seconds, currentTime, videotime, flashUrl, collective) -> {code:0}; the course keeps the progress.
        routes.put(WTSC + "saveProgress", r -> {
            server.requireUser(r);
            JSONObject course = course(server, r);
            if (course == null) return BackendServer.fail("课程不存在");
            String progress = r.param("progress");
            if (progress == null || !progress.matches("\\d{1,6}")) return BackendServer.fail("进度无效");
            course.put("progress", Integer.parseInt(progress));
            return BackendServer.ok();
        });

        // .../wtsc/getProgress (GET; access_token, infoId or poolId)
        //   -> {code:0, data:{id, name, playUrl, length, progress}}, what a page hands the player.
        routes.put(WTSC + "getProgress", r -> {
            server.requireUser(r);
            JSONObject course = course(server, r);
            if (course == null) return BackendServer.fail("课程不存在");
            JSONObject out = BackendServer.ok();
            out.put("data", course);
            return out;
        });

        // h5/file/upload (multipart, any file fields; eventId) -> {code:0, msg:"SUCCESS", success:true,
        //   data:{eventId, files:[pid]}}; a request without a file is refused.
        routes.put("h5/file/upload", r -> {
            if (r.files.isEmpty()) return BackendServer.fail("请选择文件");
            JSONArray pids = new JSONArray();
            for (Req.FilePart f : r.files) pids.add(r.params.get(f.field));
            JSONObject data = new JSONObject();
            data.put("eventId", r.param("eventId"));
            data.put("files", pids);
            JSONObject out = BackendServer.ok();
            out.put("success", true);
            out.put("data", data);
            return out;
        });
    }

    private static JSONObject course(BackendServer server, Req r) {
        String id = r.param("infoId", "poolId");
        JSONArray courses = server.seedArray("courses");
        for (int i = 0; i < courses.size(); i++) {
            if (courses.getJSONObject(i).getString("id").equals(id)) return courses.getJSONObject(i);
        }
        return null;
    }
}
