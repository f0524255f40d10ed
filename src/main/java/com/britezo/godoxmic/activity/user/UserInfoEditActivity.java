/*
 * Lets the user change the avatar and open the nickname screen. changeAvatar checks read-image
 * access (READ_MEDIA_IMAGES on Android 13 and later, READ_EXTERNAL_STORAGE before). If access is
 * held it opens the picker at once; otherwise a tip dialog is shown first, and its confirm leads
 * to the same picker launch, which goes through the inherited checkPermission. The chosen image
 * comes back in onActivityResult, is turned into a file, and is uploaded as a multipart form. On
 * success the returned avatar URL is saved to Prefs under "userimg", which UserControlActivity
 * reads on resume. A ProgressDialog covers the upload, and the upload subscription is kept so
 * onDestroy can dispose of it.
 */
package com.britezo.godoxmic.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.constant.PermissionConst;
import com.britezo.godoxmic.databinding.ActivityUserinfoEditBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.BitmapUtil;
import com.britezo.godoxmic.util.FileSizeUtil;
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

public class UserInfoEditActivity extends BaseActivity<ActivityUserinfoEditBinding> {

    /**
     * Request code sent with the gallery intent and compared in onActivityResult; both sides must
     * read the same value.
     */
    private int PHOTO_REQUEST_GALLERY = 1;
    private Context mContext;
    /**
     * Created on the first upload and reused after that; every outcome of an upload attempt
     * dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Set in onSubscribe, so onDestroy can cancel an upload still in flight and keep its callbacks
     * from reaching a destroyed screen.
     */
    Disposable disposable;
    @Override
    protected ActivityUserinfoEditBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityUserinfoEditBinding.inflate(layoutInflater,null,false);
    }

    @Override
    protected void initEventAndData() {
        binding.inTitle.ivActivityBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        mContext = this;
    }

    /**
     * 修改头像
     * @param view
     */
    public void changeAvatar(View view) {
        //检查权限
        if (ContextCompat.checkSelfPermission(this,Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU?
                Manifest.permission.READ_MEDIA_IMAGES:Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED){
            // Access is already held, so the picker opens without the explanation dialog.
            startImageCaptrue();
        }else{
            // Without access, the user first sees why photo access is needed before any system
            // request is made.
            showPermissionTipDialog();
        }
    }

    /**
     * Confirm closes the dialog and moves on to the picker flow; cancel only closes it.
     */
    private void showPermissionTipDialog() {
        HintDialog permissionTipDialog = new HintDialog(mContext, getString(R.string.permission_user_photo_tip), false);
        permissionTipDialog.setOnListener(new HintDialog.ClickListener() {
            @Override
            public void cancle() {
                permissionTipDialog.dismiss();
            }

            @Override
            public void confirm() {
                permissionTipDialog.dismiss();
                startImageCaptrue();
            }
        });
        // Touches outside are ignored, so the user has to pick one of the two buttons.
        permissionTipDialog.setCanceledOnTouchOutside(false);
        permissionTipDialog.show();
    }

    /**
     * 修改昵称
     * @param view
     */
    public void changeNickname(View view) {
        // Opens the nickname editor; a name saved there reaches the profile screen through Prefs.
        startActivity(new Intent(UserInfoEditActivity.this, ChangeNicknameActivity.class));
    }

    /**
     * Hands the gallery launch to checkPermission together with the read-image permission from
     * PermissionConst and the permiss_tip text.
     */
    private void startImageCaptrue() {
        // 相册
        checkPermission(new CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Launch failures, such as no app that can handle the pick intent,
                                // become a toast instead of a crash.
                                try {
                                    startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
                                }catch (Exception e){
                                    ToolUtil.showShort(mContext,getString(R.string.tip_select_pic_error));
                                }
                            }
                        }, R.string.permiss_tip,
                PermissionConst.INSTANCE.getReadImagePermission());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that carries data and uses the gallery request code is handled; a
        // cancelled pick or any other result is ignored.
        if (resultCode == RESULT_OK) { //从相册选图返回
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    // 得到图片的全路径
                    checkPermission(new CheckPermListener() {
                                        @Override
                                        public void superPermission() {
                                            // The progress dialog is shown before decoding starts,
                                            // because decoding, file work and upload can all take
                                            // time.
                                            if(dialog==null)dialog=new ProgressDialog();
                                            dialog.show(getSupportFragmentManager(),"ProDialog");
                                            Uri uri = data.getData();
                                            try{
                                                // The bitmap is decoded before the size check so it
                                                // can be used as the fallback source when the
                                                // original file is rejected.
                                                Bitmap thumbBmp = BitmapUtil.getBitmapFormUri(mContext,uri);
                                                String path = FileUtil.getFileAbsolutePath(mContext,uri);
                                                Log.i("carl","path:"+path);
                                                // A null path makes the File constructor throw, and
                                                // the catch below then reports a picture error.
                                                File result = new File(path);
                                                // If the original file fails the FileSizeUtil check,
                                                // the decoded bitmap is written to a new file by
                                                // FileUtil and that file is uploaded instead.
                                                if(!FileSizeUtil.isSatisfyUpload(result)) {
                                                    result = FileUtil.getFileFromBitmap(mContext, thumbBmp);
                                                    FileSizeUtil.isSatisfyUpload(result);
                                                }

                                                // The file is sent as one form part named "file"
                                                // with its own file name, and only the list of parts
                                                // is passed to uploadAvatar.
                                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), result);
                                                MultipartBody multipartBody = new MultipartBody.Builder()
                                                        .setType(MultipartBody.FORM)
                                                        .addFormDataPart("file", result.getName(), requestFile)
                                                        .build();
                                                List<MultipartBody.Part> parts = multipartBody.parts();
                                                    // The request runs on the io thread and its results
                                                    // are delivered on the main thread, where the dialog
                                                    // and toasts are touched.
                                                    RetrofitManager.INSTANCE
                                                            .getService()
                                                            .uploadAvatar(parts)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Observer<UserBean>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {
                                                                    disposable = d;
                                                                }

                                                                @Override
                                                                public void onNext(UserBean body) {
                                                                    Log.i("carl","data:"+body.isStatus());
                                                                    if(dialog!=null)dialog.dismiss();
                                                                    ToolUtil.showShort(mContext,body.getMsg());
                                                                    // Code 401 ends the session through exitLogin, after
                                                                    // the server message has been shown.
                                                                    if(body.getCode() == 401){
                                                                        exitLogin(mContext);
                                                                    }
                                                                    // The new avatar URL is stored only when data is
                                                                    // present and status is true, so a failed upload
                                                                    // keeps the old avatar.
                                                                    if(body.getData()!= null){
                                                                        if(body.isStatus()) {
                                                                            Prefs.getInstance().saveString("userimg", body.getData().getAvatar());
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // Every transport error shows the same no-network
                                                                    // message.
                                                                    if(dialog!=null)dialog.dismiss();
                                                                    ToolUtil.showShort(mContext,getString(R.string.error_no_network));
                                                                }

                                                                @Override
                                                                public void onComplete() {

                                                                }
                                                            });
                                            }catch (Exception e){
                                                // Reached when decoding, path lookup, file creation
                                                // or request setup fails before the upload starts;
                                                // the dialog is closed and a picture error is shown.
                                                Log.e("carl","error "+e.toString());
                                                if(dialog!=null)dialog.dismiss();
                                                ToolUtil.showShort(mContext,getString(R.string.tip_select_pic_error));
                                            }
                                        }
                                    }, R.string.permiss_tip,
                            PermissionConst.INSTANCE.getReadImagePermission());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null until an upload has subscribed, so the check covers a screen that
        // never uploaded.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
