/*
 * Account screen that shows the saved nickname and avatar and sends each row tap to an action. The
 * nickname is edited in a HintDialog and sent to updateUserInfo. A new avatar is picked from the
 * gallery, passed through checkPermission and uploaded as a multipart file, and is shown only when
 * the server accepts it. Logout sends the server request but clears the saved login flag and token
 * and returns to MainActivity at once, without waiting for the reply. Prefs holds the shared
 * state: "usernickname" and "userimg" are read at start, and the nickname and login keys are
 * written here.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.api.UrlConstant;
import com.britezo.godoxmic.bean.NodataBean;
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.constant.PermissionConst;
import com.britezo.godoxmic.databinding.ActivityUserBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.BitmapUtil;
import com.britezo.godoxmic.util.FileUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息页
 */
public class UserActivity extends BaseActivity<ActivityUserBinding> {
    private Context mContext;
    /**
     * Request code for the gallery pick; onActivityResult acts only on this code.
     */
    private int PHOTO_REQUEST_GALLERY = 1;
    /**
     * Holds the subscription of the latest nickname request only, since each request overwrites
     * it.
     */
    Disposable disposable;

    public UserActivity() {
    }

    protected ActivityUserBinding inflateBinding(LayoutInflater inflater) {
        return ActivityUserBinding.inflate(inflater);
    }

    /**
     * Connects every row to its action; the back icon is looked up by id because it sits outside
     * the binding's named views.
     */
    protected void initEventAndData() {
        ImageView back = findViewById(R.id.iv_activity_back);
        binding.lyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAvatar();
            }
        });
        binding.lyNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeNickname();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.lyBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindPhone();
            }
        });
        binding.lyBindEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindEmail();
            }
        });
        binding.lyChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
        binding.lyAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAbout();
            }
        });
        binding.lyExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLogin();
            }
        });
    }

    /**
     * Label and picture come only from Prefs, read once here. The avatar URL is the test base URL
     * plus the stored "userimg" path.
     */
    protected void initView() {
        mContext = this;
        binding.tvNickname.setText(Prefs.getInstance().getString("usernickname"));
        Glide.with(mContext).load(UrlConstant.INSTANCE.getTEST_BASE_URL()
                + Prefs.getInstance().getString("userimg")).into(binding.ivUserAvatar);
    }


    public void changeAvatar() {
        startImageCaptrue();
    }

    /**
     * Empty input leaves the dialog open. Otherwise the label changes before the server replies
     * and goes back to the saved name when the request fails. The dialog closes as soon as the
     * request is sent.
     */
    public void changeNickname() {
        // The third argument is true; the confirm handler reads the typed name back with
        // getInputName.
        HintDialog hintDialog = new HintDialog(UserActivity.this,
                "设置昵称", true);
        hintDialog.setOnListener(new HintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The name is captured here, so a success reply stores exactly what was sent even
                // if the dialog changes later.
                String username = hintDialog.getInputName();
                if (TextUtils.isEmpty(username)) {
                    return;
                } else {
                    binding.tvNickname.setText(hintDialog.getInputName());
                    JSONObject object = null;
                    try {
                        object = new JSONObject();
                        object.put("nickName", hintDialog.getInputName());
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                        RetrofitManager.INSTANCE.getService().updateUserInfo(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                    }

                                    @Override
                                    public void onNext(NodataBean data) {
                                        Log.i("carl", "data:" + data.isStatus());
                                        ToolUtil.showShort(UserActivity.this, data.getMsg());
                                        // Only a successful reply stores the name; a refused one
                                        // shows the server message and leaves the label as typed.
                                        if (data.isStatus()) {
                                            Prefs.getInstance().saveString("usernickname", username);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        binding.tvNickname.setText(Prefs.getInstance().getString("usernickname"));
                                        ToolUtil.showShort(UserActivity.this, getString(R.string.error_no_network));
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs after the catch, so the dialog closes even when building the JSON
                    // body fails.
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    public void bindPhone() {
        // Changing the phone starts at the first step; ChangePhoneSecondActivity follows it.
        Intent intent = new Intent(this, ChangePhoneFirstActivity.class);
        startActivity(intent);
    }

    public void bindEmail() {

    }

    public void changePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    public void gotoAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * The request is sent first, but nothing below waits for it. Local login state is reset and
     * MainActivity opens straight away, so a logout error is ignored and only a refused reply
     * shows a message.
     */
    public void exitLogin() {
        RetrofitManager.INSTANCE.getService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean data) {
                        Log.i("carl", "data:" + data.isStatus());
                        if (!data.isStatus()) {
                            ToolUtil.showShort(UserActivity.this, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Resets the saved login flag and the token under "token".
        Prefs.getInstance().saveBoolean("isloginsuccess", false);
        Prefs.getInstance().saveString("token", "");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void startImageCaptrue() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picks from external image storage with any image type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 相片类型
        // startActivityForResult throws when no app can handle the pick intent; the toast covers
        // that case.
        try {
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } catch (Exception e) {
            ToolUtil.showShort(this, "选择图库有误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a confirmed gallery pick with non-null data; a cancel or another request
        // code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
                // The upload runs from the callback given to checkPermission, with the read-image
                // permission and the permiss_tip string as arguments.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Uri selectedImage = data.getData();
                        try {
                            // This bitmap is used only for display after a successful upload; the
                            // request sends the original file at the resolved path, not this
                            // decoded copy.
                            Bitmap bitmap = BitmapUtil.getBitmapFormUri(UserActivity.this, selectedImage);//采样率压缩
                            // If the path cannot be resolved and is null, new File throws
                            // NullPointerException, which the catch below turns into the
                            // gallery-read toast.
                            String path = FileUtil.getFileAbsolutePath(UserActivity.this, selectedImage);
                            Log.i("carl", "path:" + path);
                            File file = new File(path);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // One form part named "file", carrying the file's own name; only its
                            // parts list is passed to uploadAvatar.
                            MultipartBody formBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("file", file.getName(), requestBody)
                                    .build();
                            List<MultipartBody.Part> parts = formBody.parts();
                            RetrofitManager.INSTANCE.getService().uploadAvatar(parts)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<UserBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(UserBean data) {
                                            Log.i("carl", "data:" + data.isStatus());
                                            // Both branches show the server message; only success
                                            // swaps in the new picture, and nothing from the reply
                                            // is saved to Prefs.
                                            if (data.isStatus()) {
                                                ToolUtil.showShort(UserActivity.this, data.getMsg());
                                                binding.ivUserAvatar.setImageBitmap(bitmap);
                                            } else {
                                                ToolUtil.showShort(UserActivity.this, data.getMsg());
                                            }
                                        }

                                        // Upload failures show the network message.
                                        @Override
                                        public void onError(Throwable e) {
                                            ToolUtil.showShort(UserActivity.this, getString(R.string.error_no_network));
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } catch (Exception e) {
                            Log.e("carl", "error " + e.toString());
                            ToolUtil.showShort(mContext, "读取图库有误");
                        }
                    }
                }, R.string.permiss_tip, PermissionConst.INSTANCE.getReadImagePermission());
            }
        }
    }

    /**
     * Names the same layout that inflateBinding inflates through ActivityUserBinding.
     */
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The nickname reply reads the binding, so it ends with the screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
