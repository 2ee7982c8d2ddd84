// Stand-in for the app's backend server: its endpoints for registration, statuses, likes, spins,
// installs, gift cards, redeem history, invite codes and the user's own statuses. The paths are the
// names the app sends, as they stand.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoreRoutes {
    static final String REGISTRATION = "ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c";
    static final String STATUS_LIST = "efcb4e236f0cf4d381a976f0f77d8ba143296d91b9f28558557d865b7d9e0b1c";
    static final String LIKE = "d14225ee743c1bd3c55f2d9edc13c1f8c3676160eef5c3b3c0444d16de3e6a9a";
    static final String TASK = "618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956";
    static final String INSTALL_CLICK = "b792db09288ad5a5b95fc546799145f21e5344d889823b2041612d67f259893d";
    static final String GIFT_CARDS = "766c88d3c7ad0f22f4c62f6ce0977921e18fb78280fed66194eebf575e5e6f4d";
    static final String REDEEM_HISTORY = "66739e6d51817442e3df05f23fd68439decf1fac99def75b3397a2a3f73163c0";
    static final String VERIFY_PARENT = "74b2f2cf0602bb012463eb36314f2dd81dbb07e8776c3457346ce21575a74dfa";
    static final String PROFILE_STATUSES = "submitDataList";

    private CoreRoutes() {
    }

    static void register(StubServer s) {
        s.route(REGISTRATION, CoreRoutes::registration);
        s.route(STATUS_LIST, CoreRoutes::statusList);
        s.route(LIKE, CoreRoutes::like);
        s.route(TASK, CoreRoutes::task);
        s.route(INSTALL_CLICK, CoreRoutes::installClick);
        s.route(GIFT_CARDS, CoreRoutes::giftCards);
        s.route(REDEEM_HISTORY, CoreRoutes::redeemHistory);
        s.route(VERIFY_PARENT, CoreRoutes::verifyParent);
        s.route(PROFILE_STATUSES, CoreRoutes::profileStatuses);
    }

    private static JSONObject unknownUser() throws Exception {
        return StubServer.refuse("Invalid user, please log in again");
    }

    /**
     * Finds or creates the user of the device; a profile request (with Login_Id) stores the profile.
     * app_setting, tag, category and advertise are in every answer, refused or not.
     */
    static JSONObject registration(StubServer s, Request req) throws Exception {
        JSONObject out = new JSONObject()
                .put("app_setting", s.settings())
                .put("tag", s.tag())
                .put("category", s.data().getJSONArray("categories"))
                .put("advertise", s.data().getJSONObject("advertise"));
        String deviceId = req.field("deviceId");
        if ("true".equals(req.field("skdjfhbskjgh"))) {
            return out.put("response", false).put("messege", "This app does not run on an emulator");
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return out.put("response", false).put("messege", "Your device could not be recognised");
        }
        JSONObject user = s.userByDevice(deviceId);
        String message = "Welcome back";
        if (user == null) {
            user = s.newUser(deviceId);
            message = "Registered";
        }
        if (req.raw("Login_Id") != null) {
            String login = req.field("Login_Id"), name = req.field("firstName"), mail = req.field("mailId");
            if (login == null || login.isEmpty() || name == null || name.isEmpty()) {
                return out.put("response", false).put("messege", "Enter your name and mobile number");
            }
            mail = mail == null ? "" : mail;
            user.put("Login_Id", login).put("First_Name", name).put("mailId", mail)
                    .put("profile_update", mail.isEmpty() ? "1" : "2");
            message = "Profile updated";
        }
        return out.put("response", true).put("messege", message)
                .put("user", s.userView(user))
                .put("token", new JSONObject().put("token", user.getString("token")))
                .put("balance", user.getJSONObject("balance"))
                .put("flag", user.getJSONObject("flag"));
    }

    /** The live statuses of a category ({"Category_Id": id}, sent as it is), newest first. */
    static JSONObject statusList(StubServer s, Request req) throws Exception {
        String category = req.raw("Category_Id");
        JSONArray list = new JSONArray();
        JSONArray all = s.data().getJSONArray("statuses");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject status = all.getJSONObject(i);
            if ("1".equals(status.optString("Status")) && status.optString("Category_Id").equals(category)) {
                list.put(s.statusView(status));
            }
        }
        return new JSONObject().put("response", true)
                .put("messege", list.length() == 0 ? "No status in this category" : "Status list")
                .put("status", list);
    }

    /**
     * Claims the likes of Status_Id (an encoded list "12,57"): each live status not yet liked by
     * the user gets one more like, like_count grows and like_point per status is credited.
     */
    static JSONObject like(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        if (user.getJSONObject("flag").optInt("like_count") >= s.settings().optInt("like_limit")) {
            return StubServer.refuse("Your like limit for today is reached");
        }
        String ids = req.field("Status_Id");
        JSONArray liked = user.getJSONArray("likes");
        int count = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JSONObject status = find(s.data().getJSONArray("statuses"), "Status_Id", id.trim());
            if (status == null || !"1".equals(status.optString("Status")) || find(liked, id.trim())) continue;
            status.put("Likes", status.optInt("Likes") + 1);
            liked.put(id.trim());
            count++;
        }
        if (count == 0) return StubServer.refuse("No new likes to claim");
        int points = count * s.settings().optInt("like_point");
        s.count(user, "like_count", count);
        s.credit(user, "task", points);
        return s.answer(user, true, points + " points added");
    }

    /**
     * tagId "6": a spin; the unencoded point must be one of spin_value; spins are counted and at
     * the tag's spin_limit spin_counter becomes 1. tagId "7": an install, counted in
     * app_install_verify up to install_limit and credited install_app_point.
     */
    static JSONObject task(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        JSONObject flag = user.getJSONObject("flag");
        String tagId = req.field("tagId");
        if ("6".equals(tagId)) {
            int limit = s.tag().optInt("spin_limit");
            if (flag.optInt("spin") >= limit) return s.answer(user, false, "Your spins for today are over");
            String point = String.valueOf(req.raw("point")).trim();
            boolean onWheel = false;
            for (String value : s.settings().optString("spin_value").split(",")) {
                onWheel |= value.trim().equals(point);
            }
            if (!onWheel) return s.answer(user, false, "Invalid spin point");
            s.credit(user, "task", Integer.parseInt(point));
            if (s.count(user, "spin", 1) >= limit) flag.put("spin_counter", 1);
            return s.answer(user, true, point + " points added");
        }
        if ("7".equals(tagId)) {
            if (flag.optInt("app_install_verify") >= flag.optInt("install_limit")) {
                return s.answer(user, false, "Your today task finished");
            }
            int points = s.settings().optInt("install_app_point");
            s.count(user, "app_install_verify", 1);
            s.credit(user, "task", points);
            return s.answer(user, true, points + " points added");
        }
        return s.answer(user, false, "Unknown task");
    }

    static JSONObject installClick(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        user.getJSONObject("flag").put("install_click", 1);
        return s.answer(user, true, "Install click saved");
    }

    /** The live gift cards and the user's redeem entries (tag_id, status, Reason). */
    static JSONObject giftCards(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        JSONArray cards = new JSONArray();
        JSONArray all = s.data().getJSONArray("gift_cards");
        for (int i = 0; i < all.length(); i++) {
            if ("1".equals(all.getJSONObject(i).optString("Status"))) cards.put(all.getJSONObject(i));
        }
        JSONArray redeems = new JSONArray();
        JSONArray mine = user.getJSONArray("redeems");
        for (int i = 0; i < mine.length(); i++) {
            JSONObject r = mine.getJSONObject(i);
            redeems.put(new JSONObject().put("tag_id", r.optString("tag_id"))
                    .put("status", r.optString("status")).put("Reason", r.optString("Reason")));
        }
        return new JSONObject().put("response", true).put("message", "Gift cards")
                .put("giftcard", cards).put("giftcard_redeem", redeems);
    }

    /** The user's redeem entries as history rows, newest first. */
    static JSONObject redeemHistory(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        JSONArray rows = new JSONArray();
        JSONArray mine = user.getJSONArray("redeems");
        for (int i = mine.length() - 1; i >= 0; i--) {
            JSONObject r = mine.getJSONObject(i);
            JSONObject row = new JSONObject().put("unique_id", user.getString("Unique_Id"))
                    .put("first_name", user.optString("First_Name")).put("last_name", r.optString("last_name"));
            for (String key : new String[]{"history_id", "card_type", "paytm", "paypal", "price", "point",
                    "date", "status", "gift_card_name", "Reason"}) {
                row.put(key, r.opt(key) == null ? "" : r.opt(key));
            }
            rows.put(row);
        }
        return new JSONObject().put("response", true).put("message", "Redeem history").put("data", rows);
    }

    /**
     * A parent code that is another user's invitation code verifies the user once; the inviting
     * user gets parent_code_point_value on the referral balance (while under the tag's
     * parent_Point_limit, when that is set).
     */
    static JSONObject verifyParent(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        JSONObject flag = user.getJSONObject("flag");
        String code = req.field("parentCode");
        if (flag.optInt("parent_code_verify") == 1) return StubServer.refuse("Your invite code is already verified");
        if (code == null || code.trim().isEmpty()) return StubServer.refuse("Enter an invite code");
        JSONObject parent = s.userByInvitationCode(code.trim());
        if (parent == null) return StubServer.refuse("Invalid invite code");
        if (parent == user) return StubServer.refuse("You cannot use your own invite code");
        flag.put("parent_code_verify", 1);
        user.put("userParentCode", parent.getString("userInvitationCode"));
        int limit = s.tag().optInt("parent_Point_limit");
        if (limit <= 0 || parent.getJSONObject("flag").optInt("parent_got_point") < limit) {
            s.credit(parent, "refer", s.settings().optInt("parent_code_point_value"));
            s.count(parent, "parent_got_point", 1);
        }
        return s.answer(user, true, "Invite code verified");
    }

    /** Multipart "token" and "uniqueId": the user's own statuses in review ("0") or live ("1"). */
    static JSONObject profileStatuses(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return unknownUser();
        JSONArray list = new JSONArray();
        JSONArray all = s.data().getJSONArray("statuses");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject status = all.getJSONObject(i);
            String state = status.optString("Status");
            if (status.optString("Unique_Id").equals(user.getString("Unique_Id"))
                    && ("0".equals(state) || "1".equals(state))) {
                list.put(s.statusView(status));
            }
        }
        return new JSONObject().put("response", true)
                .put("messege", list.length() == 0 ? "No post yet" : "Your posts").put("status", list);
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.optString(key).equals(value)) return o;
        }
        return null;
    }

    private static boolean find(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value)) return true;
        }
        return false;
    }
}
