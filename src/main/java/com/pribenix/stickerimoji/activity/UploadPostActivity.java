/*
 * Lets the user pick one image and a category from the list SplashActivity loaded, then uploads
 * both as a multipart request. onActivityResult reads the picked file fully into imageBytes and
 * records its MIME type. onclickUpload checks the image, the category and the network before
 * sending. On success parseUploadResponse builds a Status from the answer, appends it to
 * ProfileFragment's static list, sets ProfileFragment.fromUpdate to 1, stores the new upload count
 * and closes the screen.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.fragment.ProfileFragment;
import com.pribenix.stickerimoji.model.Status;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one picked image as a status of the chosen category (multipart to uploadPost); the
 * returned status joins ProfileFragment's list, which redraws it on resume.
 */
public class UploadPostActivity extends Activity {
    /**
     * Ties the picker's result back to onActivityResult; any value works as long as both places
     * use it.
     */
    static final int PICK_IMAGE = 101;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.imgPost)
    ImageView imgPost;
    @BindView(R.id.btnChooseImage)
    Button btnChooseImage;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.btnUpload)
    Button btnUpload;
    ProgressDialog pd;
    /**
     * Null until an image is picked. It holds the whole file in memory and is uploaded as read;
     * the bitmap decode is only for the preview.
     */
    byte[] imageBytes;
    /**
     * The MIME type reported by the content resolver. It may be null, and the upload then falls
     * back to image/jpeg.
     */
    String imageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_post);
        ButterKnife.bind(this);
        txtAppbarList.setText("Upload Post");
        ArrayList<String> names = new ArrayList<>();
        // Spinner positions map one to one onto SplashActivity.arrayCategory indexes, which
        // onclickUpload relies on. A null list gives an empty spinner.
        if (SplashActivity.arrayCategory != null) {
            for (int i = 0; i < SplashActivity.arrayCategory.size(); i++) {
                names.add(SplashActivity.arrayCategory.get(i).getCategory_Name());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @OnClick(R.id.btnChooseImage)
    public void onclickChooseImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored, so any
        // earlier pick is kept.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // The file is copied in chunks of up to 8192 bytes until read returns -1. For example,
            // a 20,000-byte file may arrive as 8192, 8192 and 3616 bytes.
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            imageBytes = out.toByteArray();
            imageType = getContentResolver().getType(uri);
            // decodeByteArray returns null for data it cannot decode, which clears the preview
            // while imageBytes still holds the file.
            imgPost.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        } catch (Exception e) {
            // If opening fails, the earlier pick stays in imageBytes and imageType; the toast
            // tells the user the image could not be read.
            e.printStackTrace();
            Toast.makeText(this, "Could not read the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parts: "token", "uniqueId" (encoded as on every screen), "Category_Id" (plain) and the file
     * part "image".
     */
    @OnClick(R.id.btnUpload)
    public void onclickUpload() {
        // Returns -1 when the spinner is empty, which the category check below rejects.
        int position = spinnerCategory.getSelectedItemPosition();
        if (imageBytes == null) {
            Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Bounds are checked against SplashActivity.arrayCategory itself, because that list is
        // indexed with position below.
        if (position < 0 || SplashActivity.arrayCategory == null || position >= SplashActivity.arrayCategory.size()) {
            Toast.makeText(this, "Choose category", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkConnection.isNetworkAvailable(this)) {
            showMessage(getString(R.string.check_connection));
            return;
        }
        try {
            SeconGenerate seconGenerate = new SeconGenerate();
            String token = SeconGenerate.bytesToHex(seconGenerate.encrypt(new String(Tiamo.decrypt(Application.preferences.gettoken()))));
            String uniqueId = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
            MediaType text = MediaType.parse("text/plain");
            // The file part uses the picked type, for example image/png, while its file name is
            // always post.jpg.
            RequestBody image = RequestBody.create(MediaType.parse(imageType == null ? "image/jpeg" : imageType), imageBytes);
            showProgressDialog();
            // All three text parts are sent as text/plain. Category_Id is the selected category's
            // id as stored, without the encoding applied to token and uniqueId.
            RetroClient.getApiService().uploadPost(RequestBody.create(text, token), RequestBody.create(text, uniqueId),
                    RequestBody.create(text, SplashActivity.arrayCategory.get(position).getCategory_Id()),
                    MultipartBody.Part.createFormData("image", "post.jpg", image)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();
                    // A null body, from a non-2xx or empty answer, gets a generic message. A
                    // transport failure only hides the dialog, leaving the pick in place so the
                    // user can retry.
                    if (response.body() != null) {
                        parseUploadResponse(response.body());
                    } else {
                        showMessage("Something went wrong please try again later");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "response", "messege", the uploaded "status" object (keys as in the status lists) and
     * "flag".upload_count.
     */
    private void parseUploadResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // This answer's text comes from "messege". If it is missing it is "", and the success
            // toast below is skipped.
            String message = jsonObject.optString("messege");
            if (!jsonObject.optBoolean("response")) {
                showMessage(message);
                return;
            }
            // getJSONObject throws if "status" is absent. The exception is only printed, so
            // nothing is added and the screen stays open.
            JSONObject statusObj = jsonObject.getJSONObject("status");
            Status status = new Status();
            status.setStatus_Id(statusObj.optString("Status_Id"));
            status.setCategory_Id(statusObj.optString("Category_Id"));
            status.setImage_Url(statusObj.optString("Image_Url"));
            status.setLikes(statusObj.optString("Likes"));
            status.setDate_Created(statusObj.optString("Date_Created"));
            status.setStatus(statusObj.optString("Status"));
            status.setFirst_Name(statusObj.optString("First_Name"));
            status.setIs_crop(statusObj.optString("is_crop"));
            // The shared list is created when still null, so the add below always has a list to go
            // into.
            if (ProfileFragment.ArrylistUserStatus == null) {
                ProfileFragment.ArrylistUserStatus = new ArrayList<>();
            }
            ProfileFragment.ArrylistUserStatus.add(status);
            // Set after the add, so whatever reads fromUpdate finds the new status already in the
            // list.
            ProfileFragment.fromUpdate = 1;
            // optJSONObject returns null when "flag" is missing, which leaves the stored upload
            // count unchanged.
            JSONObject flagObj = jsonObject.optJSONObject("flag");
            if (flagObj != null) {
                Application.preferences.setupload_count(flagObj.optInt("upload_count"));
            }
            if (message.length() > 0) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMessage(String message) {
        // requestWindowFeature must precede setContentView. With the translucent no-title theme,
        // layout_dialog draws its own frame.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
        txtMsg.setText(message);
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        // OK only dismisses the dialog, so the user stays on this screen with the pick intact.
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showProgressDialog() {
        // A new non-cancelable dialog is created per request; it stays until a callback hides it.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        // dismiss may throw once the window is gone. pd is cleared in finally either way, so
        // repeated calls are harmless.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pd = null;
        }
    }
}
