/*
 * Stand-in of the platform's project lists: the instalment project list of the projects tab (paged) and the home
 * list (the projects the platform features on the home tab, flagged "home":"1" in stubs/server/projects.json). Both
 * serve the platform's projects as they stand now (investing moves their progress).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandIn.Call;

final class ProjectApi {
	static void register() {
		StandIn.route("/instalmentproject/list", ProjectApi::list);
		StandIn.route("/index/project/list", ProjectApi::home);
	}

	/** The project as the app gets it: every field of the platform's record but the home flag. */
	private static JSONObject shown(JSONObject project) throws Exception {
		JSONObject copy = new JSONObject(project.toString());
		copy.remove("home");
		return copy;
	}

	/** page counts from 1; pagesize defaults to 10. A page past the end is an empty list. */
	private static JSONObject list(Call c) throws Exception {
		int page, size;
		try {
			page = Integer.parseInt(c.param("page"));
			size = c.param("pagesize") == null ? 10 : Integer.parseInt(c.param("pagesize"));
		} catch (NumberFormatException e) {
			return StandIn.reply("9001", "分页参数错误", null);
		}
		if (page < 1 || size < 1) {
			return StandIn.reply("9001", "分页参数错误", null);
		}
		JSONArray data = new JSONArray();
		synchronized (StandIn.platform.projects) {
			for (int i = (page - 1) * size; i < Math.min(page * size, StandIn.platform.projects.size()); i++) {
				data.put(shown(StandIn.platform.projects.get(i)));
			}
		}
		return StandIn.ok(data);
	}

	private static JSONObject home(Call c) throws Exception {
		JSONArray data = new JSONArray();
		synchronized (StandIn.platform.projects) {
			for (JSONObject project : StandIn.platform.projects) {
				if ("1".equals(project.optString("home"))) {
					data.put(shown(project));
				}
			}
		}
		return StandIn.ok(data);
	}
}
