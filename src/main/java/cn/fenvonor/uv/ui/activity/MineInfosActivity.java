/*
 * Shows the signed-in user's profile and lets the user replace the avatar or open the mobile and
 * password screens. onCreate binds the views, places a round image view inside the avatar
 * container, reads the user id from preferences, shows the current avatar and starts a loader for
 * the nickname and mobile. Changing the avatar runs through the photo picker, then the crop
 * screen, then setPicToView. That method shows the cropped bitmap and uploads it as Base64. On
 * success an AvatarRefreshEvent reaches the handler registered here, which reloads the avatar
 * image. The user id, the cropped photo and the two reused action objects are the state these
 * steps share.
 */
package cn.fenvonor.uv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.UserChangeAvatarAction;
import cn.fenvonor.uv.api.action.UserGetUserInfoAction;
import cn.fenvonor.uv.api.loader.UserChangeAvatarLoader;
import cn.fenvonor.uv.api.loader.UserGetUserInfoLoader;
import cn.fenvonor.uv.api.result.UserChangeAvatarResult;
import cn.fenvonor.uv.api.result.UserGetUserInfoResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.AvatarRefreshEvent;
import cn.fenvonor.uv.event.ChangeMoblieEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.widget.CircleImageView;
import cn.fenvonor.uv.util.BitmapUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.io.File;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 个人信息
 */
public class MineInfosActivity extends XActivity {

    /**
     * These annotated fields are filled by the generated binder during ButterKnife.bind, so they
     * stay null until onCreate has bound them.
     */
    @Bind(R.id.mine_info_avatar_layout)
    LinearLayout avatarLayout;
    /**
     * 昵称布局
     */
    @Bind(R.id.mine_info_nick_name_layout)
    LinearLayout nickNameLayuout;
    /**
     * 手机布局
     */
    @Bind(R.id.mine_info_mobile_layout)
    LinearLayout mobileLayout;
    /**
     * 修改密码布局
     */
    @Bind(R.id.mine_info_change_password_layout)
    LinearLayout changePwdLayout;

    /**
     * 头像
     */
    @Bind(R.id.mine_info_avatar)
    RelativeLayout avatar;

    /**
     * 昵称
     */
    @Bind(R.id.mine_info_nick_name_value)
    TextView nickName;

    /**
     * 手机
     */
    @Bind(R.id.mine_info_moblie_value)
    TextView mobile;

    /**
     * Created in code rather than taken from the layout; it fills the avatar container and
     * receives every avatar image this screen shows.
     */
    CircleImageView circleAvatar;

    private TitlebarHolder mTitlebarHolder;

    private Bitmap output;
    private File file;
    private Uri fileUri;
    private String path;
    private Bitmap photo;

    /**
     * The user id as text, used by both actions; when preferences return the default -1, it
     * becomes "-1".
     */
    private String user_id;

    /**
     * Request codes that let onActivityResult tell the picker result from the crop result.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_CUT = 3;
    /**
     * One instance of each action is reused. The loader callbacks read these fields directly, so
     * each init method must set them before its loadData call.
     */
    private UserGetUserInfoAction userGetUserInfoAction = new UserGetUserInfoAction();
    private UserChangeAvatarAction userChangeAvatarAction = new UserChangeAvatarAction();

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_infos);
        // Must follow setContentView, because the binder looks up the views in that layout.
        ButterKnife.bind(this);
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("我的个人资料");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();
        circleAvatar = new CircleImageView(this);
        avatar.addView(circleAvatar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // Has to run before initGetUserInfoData below, which copies user_id into the request.
        user_id = ""+SPUtils.get(getBaseContext(), "user_id", -1);
        // Builds the avatar address from the stored user id; the AvatarRefreshEvent handler loads
        // this same address again after an upload.
        UvApp.getInstance().getImageLoader().displayImage(String.format("http://m.profile.example?app=user&func=getAvatar&pro=uv&user_id=%d&type=middle", SPUtils.get(this, "user_id", -1)),circleAvatar,UvApp.noCacheImageLoaderOption);

        loadData(Constant.Loader.USER_GET_USER_INFO, mGetUserInfoCallbacks, initGetUserInfoData());
        // The handler has one onEvent method per event type; ChangeMoblieEvent carries a new
        // number, which is written straight into the mobile field.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(AvatarRefreshEvent event) {
                UvApp.getInstance().getImageLoader().displayImage(String.format("http://m.profile.example?app=user&func=getAvatar&pro=uv&user_id=%d&type=middle", SPUtils.get(MineInfosActivity.this, "user_id", -1)),circleAvatar,UvApp.noCacheImageLoaderOption);
            }

            public void onEvent(ChangeMoblieEvent event) {
                mobile.setText(event.getMoblie());
            }
        }).tryToRegisterIfNot();
        initOnClickListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or crop results are ignored, so the current avatar stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY:
                    try {
                        String photoPath = null;
                        if (data != null && resultCode == Activity.RESULT_OK) {
                            // The picker returns a list under "SELECTED_PHOTOS"; its photo count
                            // is set to 1, so the first entry is the chosen image.
                            photoPath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                        }
                        file = new File(photoPath);
                        fileUri = Uri.fromFile(file);
                        startPhotoZoom(fileUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PHOTO_CUT:
                    // A crop result without data leaves the avatar and the server unchanged.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square 1:1 crop at 250 by 250 pixels. Because return-data is
        // true, the bitmap comes back in the result extras under "data", which is where
        // setPicToView reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_CUT);

    }

    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            // The new bitmap is shown at once, before the upload result is known.
            circleAvatar.setImageBitmap(photo);
            // Puts the chosen photo into the upload request and starts the upload.
            loadData(Constant.Loader.USER_CHANGE_AVATAR, mChangeAvatarCallbacks, initChangeAvatarInfo());
        }
    }

    private void initOnClickListener() {
        avatarLayout.setOnClickListener(mOnClickListener);
        nickNameLayuout.setOnClickListener(mOnClickListener);
        mobileLayout.setOnClickListener(mOnClickListener);
        changePwdLayout.setOnClickListener(mOnClickListener);
        // The left titlebar button is routed to the same listener, whose switch closes the screen.
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }


    private UserGetUserInfoAction initGetUserInfoData(){
        userGetUserInfoAction.setUser_id(user_id);
        return userGetUserInfoAction;
    }

    private UserChangeAvatarAction initChangeAvatarInfo() {
        userChangeAvatarAction.setUser_id(user_id);
        // Reads the photo field, so it works only after setPicToView has stored a bitmap there.
        userChangeAvatarAction.setImage(BitmapUtils.bitmap2Base64String(photo));
        return  userChangeAvatarAction;
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. Ids with no matching case do nothing.
            switch (v.getId()) {
                case R.id.mine_info_avatar_layout:
                    PhotoPickerIntent intent = new PhotoPickerIntent(MineInfosActivity.this);
                    // One photo only, which matches the single get(0) read in onActivityResult.
                    intent.setPhotoCount(1);
                    intent.setShowCamera(true);
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    break;
                case R.id.mine_info_mobile_layout:
                    UiUtils.gotoActivity(MineInfosActivity.this, ChangeBindMobilePwdActivity.class);
                    break;
                case R.id.mine_info_change_password_layout:
                    UiUtils.gotoActivity(MineInfosActivity.this, ChangePwdActivity.class);
                    break;
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取个人信息回调
     */
    private LoaderManager.LoaderCallbacks<UserGetUserInfoResult> mGetUserInfoCallbacks = new LoaderManager.LoaderCallbacks<UserGetUserInfoResult>() {
        @Override
        public Loader<UserGetUserInfoResult> onCreateLoader(int id, Bundle bundle) {
            Logger.w("mGetUserInfoCallbacks: onCreateLoader<" + id + ">");
            // Builds the loader from the action field, which initGetUserInfoData has already
            // filled with user_id.
            return new UserGetUserInfoLoader(getApplicationContext(), userGetUserInfoAction);
        }

        @Override
        public void onLoadFinished(Loader<UserGetUserInfoResult> loader, UserGetUserInfoResult result) {
            Logger.w("mGetUserInfoCallbacks: onLoadFinished");
            // An error_type of "0" means success; for any other result the text views keep the
            // values from the layout.
            if (result != null && result.getError_type().equals("0")) {
                nickName.setText(result.getUser_name());
                mobile.setText(result.getMobile());
            }
        }

        @Override
        public void onLoaderReset(Loader<UserGetUserInfoResult> loader) {
            Logger.w("mGetUserInfoCallbacks: onLoaderReset");
        }
    };

    /**
     * 头像
     */
    private LoaderManager.LoaderCallbacks<UserChangeAvatarResult> mChangeAvatarCallbacks = new LoaderManager.LoaderCallbacks<UserChangeAvatarResult>() {

        @Override
        public Loader<UserChangeAvatarResult> onCreateLoader(int id, Bundle bundle) {
            Logger.w("mChangeAvatarCallbacks: onCreateLoader<" + id + ">");
            // Uses the action field that initChangeAvatarInfo filled with the Base64 image just
            // before loadData.
            return new UserChangeAvatarLoader(getApplicationContext(), userChangeAvatarAction);
        }

        @Override
        public void onLoadFinished(Loader<UserChangeAvatarResult> loader, UserChangeAvatarResult result) {
            Logger.w("mChangeAvatarCallbacks: onLoadFinished");
            if (result != null && result.getError_type().equals("0")) {
                // Posting the event triggers the handler registered in onCreate, which reloads the
                // avatar from the server.
                EventCenter.getInstance().post(new AvatarRefreshEvent());
            }
        }

        @Override
        public void onLoaderReset(Loader<UserChangeAvatarResult> loader) {
            Logger.w("mChangeAvatarCallbacks: onLoaderReset");
        }
    };

    /**
     * Puts the action into a bundle under "request_action_key" and hands it to UiUtils with the
     * loader id and callbacks; the callbacks here build their loaders from the action fields
     * themselves.
     */
    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks, Parcelable requestAction) {
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction), loaderCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
