// Stand-in for the app's backend server: the upload path ("uploadPost", multipart "token",
// "uniqueId", "Category_Id" and the file part "image"). Keeps the image and a new status in review
// ("0") for the user and category, counted in the flag's upload_count against the setting
// upload_limit (refused past it); answers the new status and the flag.
package stubserver;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

final class UploadPostRoute implements Route {
    static final String PATH = "uploadPost";

    @Override
    public JSONObject handle(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return StubServer.refuse("Invalid user, please log in again");
        if (user.getJSONObject("flag").optInt("upload_count") >= s.settings().optInt("upload_limit")) {
            return StubServer.refuse("Your limit for upload post is exceeded");
        }
        Request.Part image = req.part("image");
        if (image == null || image.data.length == 0) return StubServer.refuse("Choose an image");
        String category = req.raw("Category_Id");
        boolean known = false;
        JSONArray categories = s.data().getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            known |= categories.getJSONObject(i).optString("category_id").equals(category);
        }
        if (!known) return StubServer.refuse("Choose a category");
        JSONArray statuses = s.data().getJSONArray("statuses");
        int id = 0;
        for (int i = 0; i < statuses.length(); i++) id = Math.max(id, statuses.getJSONObject(i).optInt("Status_Id"));
        String file = "upload_" + (id + 1) + (String.valueOf(image.contentType).contains("png") ? ".png" : ".jpg");
        s.putImage(file, image.data);
        JSONObject status = new JSONObject().put("Status_Id", String.valueOf(id + 1)).put("Category_Id", category)
                .put("Image_File", file).put("Likes", 0).put("Date_Created", LocalDate.now().toString())
                .put("Status", "0").put("First_Name", user.optString("First_Name")).put("is_crop", "0")
                .put("Unique_Id", user.getString("Unique_Id"));
        statuses.put(status);
        s.count(user, "upload_count", 1);
        return new JSONObject().put("response", true).put("messege", "Post uploaded, it is in review")
                .put("status", s.statusView(status)).put("flag", user.getJSONObject("flag"));
    }
}
