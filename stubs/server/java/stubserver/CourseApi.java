package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The stand-in server's paths of the courses: "courseCategories" and "courses" in data.json. */
final class CourseApi {
    private CourseApi() {
    }

    static void register(StubServer s) {
        s.route("courseCategory/list", r -> {
            JSONObject out = new JSONObject();
            out.put("content", s.table("courseCategories"));
            return out;
        });
        s.route("course/list", r -> {
            long category = r.longParam("courseCategoryId", 0);
            String keyword = r.param("keyword");
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("courses")) {
                JSONObject c = (JSONObject) o;
                if (category > 0 && c.getLongValue("courseCategoryId") != category) continue;
                if (keyword != null && !c.getString("courseName").contains(keyword)) continue;
                rows.add(c);
            }
            return StubServer.page(rows, r);
        });
        s.route("course/info", r -> {
            JSONObject c = s.find("courses", "courseId", r.need("courseId"));
            if (c == null) throw new StubServer.Fail("课程不存在");
            c.put("views", c.getIntValue("views") + 1);
            return c;
        });
    }
}
