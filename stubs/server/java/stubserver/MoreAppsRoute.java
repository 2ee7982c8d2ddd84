// Stand-in for the app's backend server: its more-apps endpoint ("moreApps"), the rows of the data
// file's "more_apps" in the keys of the app's model.MoreApps.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreAppsRoute implements Route {
    static final String PATH = "moreApps";

    /**
     * The rows for a known user, {"response": true, "data": [...]}; appOther1 (the icon) names an
     * image this server serves, given as its URL.
     */
    @Override
    public JSONObject handle(StubServer s, Request req) throws Exception {
        if (s.authUser(req) == null) return StubServer.refuse("Invalid user, please log in again");
        JSONArray rows = new JSONArray();
        JSONArray all = s.data().optJSONArray("more_apps");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject row = new JSONObject(all.getJSONObject(i).toString());
            String icon = row.optString("appOther1");
            if (!icon.isEmpty() && !icon.contains("://")) row.put("appOther1", s.rootUrl() + "images/" + icon);
            rows.put(row);
        }
        return new JSONObject().put("response", true).put("message", "More apps").put("data", rows);
    }
}
