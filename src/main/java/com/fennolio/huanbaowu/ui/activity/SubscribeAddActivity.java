/*
 * Lets the user book a service. It shows the chosen service menu's name and the injected user's
 * name, phone and address, and collects an item name, a date, a time, a remark and up to three
 * photos. On submit the photos are compressed with Luban and passed to the presenter's upload; the
 * upload() callback stores the returned paths and calls submit(), which validates the fields and
 * calls the presenter's save. save() then opens the booking's detail screen and closes this one.
 * The photo list is one ArrayList shared by the activity and its grid adapter, and it is refilled
 * from the picker or pager result under request code 105. While the screen is in front, a
 * forced-logout event raises a dialog that cannot be cancelled and that offers either to go to
 * login or to log in again with cached credentials.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.SubscribeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.SubscribeMenu;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.utils.StringUtil;
import com.fennolio.huanbaowu.utils.itemDecoration.CSpacingItemDecoration;
import com.fennolio.huanbaowu.widget.picker.DatePicker;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.widget.buttons.UIButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.shaohui.advancedluban.Luban;

import org.greenrobot.eventbus.Subscribe;

import photopicker.PhotoPagerActivity;
import photopicker.entity.Photo;
import photopicker.entity.PhotoContainer;
import photopicker.utils.PhotoPickerIntent;

import rx.Subscriber;
import rx.functions.Action1;

public class SubscribeAddActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View, View.OnLayoutChangeListener {

    @BindView(R.id.et_thing_name)
    EditText mEtThingName;
    @BindView(R.id.tv_subs_time)
    EditText mTvSubsTime;
    @BindView(R.id.et_subs_remark)
    EditText mEtSubsRemark;
    @BindView(R.id.btn_submit)
    UIButton mBtnSubmit;
    @BindView(R.id.tv_subs_date)
    TextView mTvSubsDate;

    private PhotoAdapter mPhotoAdapter;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @Inject
    UserDetail mUserDetail;
    @BindView(R.id.root_layout)
    View activityRootView;


    /**
     * Photo paths shown in the grid. This same list object is the adapter's data, so
     * PhotoAdapter.setNewData appends a trailing "" add tile to it while it holds fewer than three
     * entries. Example: one photo gives ["p1", ""], size 2.
     */
    private ArrayList<String> selected = new ArrayList<>();

    /**
     * Selection state exchanged with the photo picker and the pager. It is sent to each and
     * replaced from their result, so reopening either one starts from the current choice.
     */
    PhotoContainer mPhotoContainer = new PhotoContainer();

    /**
     * Paths that the upload callback receives; submit() joins them with commas.
     */
    List<String> paths = new ArrayList<>();

    private int screenHeight = 0;//屏幕高度

    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Forced-logout dialog, kept so that noUserName does not open a second one while it shows.
     */
    private MaterialDialog dialog;
    /**
     * True between onResume and onPause; noUserName shows its dialog only then.
     */
    private boolean isFront = false;

    /**
     * Starts this screen with the menu stored as the "menu" extra, which getIntentData reads back.
     * Any other way of starting it must put the same extra.
     */
    public static void launcher(Context context, SubscribeMenu menu) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menu);
        LauncherHelper.getInstance().launcherActivity(context, SubscribeAddActivity.class, bundle);
    }

    SubscribeMenu mSubscribeMenu;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_add;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mSubscribeMenu = (SubscribeMenu) getIntent().getExtras().getSerializable("menu");
    }

    @Override
    protected void setUpView() {
        setUpToolbar("我要预约服务");
        // mSubscribeMenu must already be set by getIntentData; its name labels the form and its
        // type code goes into save.
        mTvTag.setText(mSubscribeMenu.getName());
        // Adapter and activity share the selected list. The setNewData call below seeds it with
        // the "" add tile, so an empty grid still offers adding.
        mPhotoAdapter = new PhotoAdapter(selected);
        mRecyclerView.setAdapter(mPhotoAdapter);
        // Three columns, matching the three-photo limit of the picker and of setNewData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.addItemDecoration(new CSpacingItemDecoration(DisplayUtil.dp2px(5), DisplayUtil.dp2px(5)));

        mPhotoAdapter.setNewData(selected);

        mTvUserName.setText(mUserDetail.getName());
        mTvUserPhone.setText(mUserDetail.getPhone());
        // Address parts are joined with no separator, in province, city, district, street, unit,
        // address order.
        mTvUserAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName() + mUserDetail.getDistrictName() + mUserDetail.getStreetName() + mUserDetail.getUnitName() + mUserDetail.getAddress());

        mPresenter.getUserDetail();

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: a display 1920 pixels high gives a threshold of 640.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        activityRootView.addOnLayoutChangeListener(this);

    }


    @Override
    protected void setListener() {
        super.setListener();

        // Each watcher is bound to its own field so it can read that field's cursor and delete
        // from its text.
        mEtThingName.addTextChangedListener(new MyTextWatcher(mEtThingName));
        mTvSubsTime.addTextChangedListener(new MyTextWatcher(mTvSubsTime));
        mEtSubsRemark.addTextChangedListener(new MyTextWatcher(mEtSubsRemark));


        // convert registers a click on iv_photo for both tile kinds, so this one listener handles
        // both adding and previewing.
        mPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // TYPE_ADD is the empty "" placeholder tile that adds photos. TYPE_PHOTO is
                        // a real photo. The values come from PhotoAdapter.getDefItemViewType.
                        switch (mPhotoAdapter.getItemViewType(position)) {
                            case PhotoAdapter.TYPE_ADD:

                                //拍照
                                RxPermissions rxPermissions = new RxPermissions(mActivity);
                                // RxPermissions emits one Boolean, which is true only if both the
                                // camera and storage permissions are granted; the picker opens
                                // only then.
                                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    PhotoPickerIntent intent = new PhotoPickerIntent(mActivity);
                                                    // Three matches the grid's slots. The current
                                                    // container is passed so already chosen photos stay
                                                    // selected.
                                                    intent.setPhotoCount(3);
                                                    intent.setShowCamera(true);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("SELECTED_PHOTOS_2", mPhotoContainer);
                                                    intent.putExtras(bundle);
                                                    // Same request code 105 as the preview below;
                                                    // onActivityResult reads both results the same way.
                                                    startActivityForResult(intent, 105);
                                                } else {
                                                    showMessage(TYPE_ERROR, "获取相机权限失败，请授予应用相关权限");
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                showMessage(TYPE_ERROR, throwable.getMessage());
                                            }
                                        });
                                break;
                            case PhotoAdapter.TYPE_PHOTO:
                                // Drops the "" add tile. Because setNewData appends it last, a
                                // tapped photo's position equals its index in imgs. Example:
                                // position 1 of ["a","b",""] opens "b".
                                ArrayList<String> imgs = new ArrayList<String>();
                                for (String s : selected) {
                                    if (!TextUtils.isEmpty(s)) {
                                        imgs.add(s);
                                    }

                                }
                                Intent intent = new Intent(mActivity, PhotoPagerActivity.class);
                                intent.putExtra("current_item", position);
                                intent.putExtra("photos", imgs);
                                intent.putExtra("show_delete", true);
                                intent.putExtra("type", 1);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("photos_2", mPhotoContainer);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 105);

                                break;
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                //选择或预览照片
                case 105:
                    ArrayList<String> photos = null;
                    if (data != null) {
                        // Both screens return their selection under SELECTED_PHOTOS_2. A missing
                        // container leaves photos null.
                        mPhotoContainer = (PhotoContainer) data.getExtras().getSerializable("SELECTED_PHOTOS_2");
                        if (mPhotoContainer != null && mPhotoContainer.getPhotos() != null) {
                            photos = getSelectedPhotoPaths(mPhotoContainer.getPhotos());
                        }
                    }
                    // Cleared before refilling. If no photos came back, the list stays empty and
                    // setNewData is not called, so getItemCount alone supplies the add tile.
                    selected.clear();

                    if (photos != null) {
                        selected.addAll(photos);

                        // Appends the "" add tile when fewer than three photos came back.
                        mPhotoAdapter.setNewData(selected);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> t) {

    }

    @Override
    public void setSubscribes(BaseModel<Content<SubscribeItem>> model) {

    }

    @Override
    public void setSubscribeDetail(BaseModel<SubscribeItem> item) {

    }

    @Override
    public void upload(BaseModel<List<String>> t) {
        // Takes the server's paths for the compressed photos; submit() then validates the form and
        // saves with them.
        paths = t.getData();
        submit();
    }

    @Override
    public void save(BaseModel<SubscribeItem> t) {
        showMessage(TYPE_SUCCESS, t.getMsg());
        SubscribeDetailActivity.launcher(mActivity,t.getData().getUuid());
        // Closes the form after opening the new booking's detail by its uuid, so back does not
        // return to it.
        finish();
    }


    /**
     * Rejects emoji typed into the one field it watches.
     */
    class MyTextWatcher implements TextWatcher {
        EditText editText;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence chars, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {

            // Looks at the character just before the cursor. The test needs a value above 0, so a
            // character at index 0 is never checked. An emoji is two chars ending there.
            int selectStart = editText.getSelectionStart()-1;
            if (selectStart > 0) {
                if (StringUtil.isEmojiCharacter(e.charAt(selectStart))) {
                    Editable edit = editText.getText();
                    // Deletes the two chars ending at the cursor. Example: "ab" plus an emoji with
                    // the cursor at 4 gives selectStart 3, and delete(2, 4) removes the pair. The
                    // delete fires afterTextChanged again, which then checks the new preceding
                    // char.
                    edit.delete(selectStart - 1, selectStart + 1);
                    showMessage(TYPE_WARN, "不支持输入表情符号");
                }
            }
        }
    }


    @OnClick({R.id.btn_submit, R.id.tv_subs_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // selected counts the "" add tile. No photo gives [""] (size 1) and one photo
                // gives ["p", ""] (size 2), so this warning means no real photo was picked.
                if (selected.isEmpty() || selected.size() < 2) {
                    showMessage(TYPE_WARN, "请添加照片");
                } else {
                    List<File> files = new ArrayList<File>();


                    if (!selected.isEmpty()) {
                        for (String s : selected) {
                            // Skips the add tile so only real photo files are compressed.
                            if (!TextUtils.isEmpty(s)) {
                                files.add(new File(s));
                            }
                        }
                    }

                    // With no real file, compression and upload are skipped and submit() runs with
                    // the current paths.
                    if (files.isEmpty()) {
                        submit();
                    } else {
                        compress(files);
                    }
                }
                break;
            case R.id.tv_subs_date:
                selectDate();
                break;
        }
    }

    /**
     * Compresses all files as one batch. The emitted list goes to the presenter's upload, whose
     * result comes back through upload() and then submit(). Progress is shown when the
     * subscription starts and hidden on error.
     */
    private void compress(List<File> files) {
        Luban.compress(mActivity, files)                                     // Batch compress
                .setMaxSize(200)                                 // Limit the maximum file size, unit KB
                .setMaxHeight(1080)                             // Limit the maximum height of the image
                .setMaxWidth(720)                               // Limit the maximum width of the picture
                .putGear(4)                                     // Set the compression level, similar to jpg quality compression
                .asListObservable()
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showMessage(TYPE_ERROR, e.getMessage());
                    }

                    @Override
                    public void onNext(List<File> compressedFiles) {
                        mPresenter.upload(compressedFiles);
                        // Old paths are dropped after upload is requested; upload() then assigns
                        // the returned list.
                        paths.clear();


                    }
                });
    }

    /**
     * Builds the comma-joined photo string, then checks item name, date and time in that order.
     * The first failing check shows a warning and nothing is sent; otherwise save gets date and
     * time joined by a space.
     */
    private void submit() {


        String title = mEtThingName.getText().toString();
        StringBuffer sb = new StringBuffer();

        if (!paths.isEmpty()) {

            // Appends every path except the last with a trailing comma, then the last one alone.
            // Example: ["a","b","c"] gives "a,b,c", one path gives "a", and no paths leave the
            // string empty.
            for (int i = 0; i < paths.size() - 1; i++) {
                sb.append(paths.get(i)).append(",");
            }
            sb.append(paths.get(paths.size() - 1));
        }


        String date = mTvSubsDate.getText().toString();
        String time = mTvSubsTime.getText().toString();
        String note = mEtSubsRemark.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showMessage(TYPE_WARN, "请输入物品名称");
        } else if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            showMessage(TYPE_WARN, "请输入预约时间");
        } else {
            // The menu's type code and the injected user's name and phone go out with the form
            // values.
            mPresenter.save(title, sb.toString(), date + " " + time, mSubscribeMenu.getTypeCode(), note, mUserDetail.getName(), mUserDetail.getPhone());
        }


    }


    /**
     * Shows a year-month-day picker limited to the current year and preset to today. A picked day
     * earlier than today clears the date field and shows a warning.
     */
    private void selectDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setWidth(picker.getScreenWidthPixels());

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based and the picker's are not, hence + 1.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        picker.setRange(currentYear, currentYear);

        picker.setSelectedItem(currentYear, currentMonth, currentDay);
        picker.setLabel("年", "月", "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Written first, then cleared below if the day is in the past.
                mTvSubsDate.setText(year + "-" + month + "-" + day);

                // selectDate starts as now, keeps its time of day and is created after
                // currentTime. Picking today therefore does not compare as earlier and is
                // accepted, while yesterday is about 24 hours earlier and is rejected.
                Date currentTime = new Date();
                Date selectDate = new Date();
                // Date.setYear takes years since 1900 and setMonth takes a 0-based month, so month
                // "3" becomes 2.
                selectDate.setYear(Integer.parseInt(year) - 1900);
                selectDate.setMonth(Integer.parseInt(month) - 1);
                selectDate.setDate(Integer.parseInt(day));

                KLog.e("选择" + selectDate.getTime());
                KLog.e("当前" + currentTime.getTime());

                if (selectDate.getTime() < currentTime.getTime()) {
                    showMessage(TYPE_WARN, "请选择正确的日期");
                    mTvSubsDate.setText("");
                }
            }
        });
        picker.show();
    }


    private void selectTime() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setWidth(picker.getScreenWidthPixels());


        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        picker.setRange(currentYear, currentYear);

        picker.setLabel("年", "月", "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mTvSubsDate.setText(year + "-" + month + "-" + day);

            }
        });
        picker.show();
    }


    /**
     * 监听界面变化
     *
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
/* old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值 */
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) || (oldBottom == 0 || bottom == 0 || (bottom - oldBottom <= keyHeight))) {
        }
    }

    /**
     * 获取所有选中的图片地址
     *
     * @param selectedPhotos
     * @return
     */
    public ArrayList<String> getSelectedPhotoPaths(List<Photo> selectedPhotos) {
        // Keeps the picker's order with one path per Photo; an empty input gives an empty result.
        ArrayList<String> selectedPhotoPaths = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            selectedPhotoPaths.add(photo.getPath());
        }
        return selectedPhotoPaths;
    }

    /**
     * Grid adapter over path strings, where "" marks the add tile and any other string is a photo.
     */
    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public static final int TYPE_ADD = 1;

        public static final int TYPE_PHOTO = 2;

        public PhotoAdapter(List<String> data) {
            super(R.layout.item_diary_photo, data);

        }

        /**
         * Changes the passed list itself, which here is the activity's selected list. Blank
         * entries are removed, then one "" is appended while fewer than three remain. Example:
         * ["a","b"] becomes ["a","b",""], and three photos get no add tile.
         */
        @Override
        public void setNewData(List<String> data) {

            for (String s : data) {

                if (s.isEmpty()) {
                    data.remove(s);
                }
            }
            if (data.size() < 3) {
                data.add("");
            }
            super.setNewData(data);
        }

        @Override
        public int getItemCount() {
            // setNewData already put the add tile in the data; only a list emptied without it
            // counts one here.
            return getData().isEmpty() ? super.getItemCount() + 1 : super.getItemCount();
        }

        @Override
        protected int getDefItemViewType(int position) {

            String item = getItem(position);

            if (TextUtils.isEmpty(item)) {
                return TYPE_ADD;
            }
            return TYPE_PHOTO;
        }

        /**
         * 填充数据
         *
         * @param helper
         * @param item
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {

            ImageView ivPhoto = helper.getView(R.id.iv_photo);
            // A path loads the photo with a one-tenth-size thumbnail first and a broken-image
            // fallback; "" shows the add-button drawable.
            if (!TextUtils.isEmpty(item)) {
                Glide.with(mContext)
                        .load(item)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .error(R.drawable.ic_broken_image_black_48dp)
                        .into(ivPhoto);

                helper.addOnClickListener(R.id.iv_photo);
            } else {

                Glide.with(mContext)
                        .load(R.drawable.btn_add)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .into(ivPhoto);

                helper.addOnClickListener(R.id.iv_photo);
            }
        }
    }


    /**
     * Result of the re-login started from the logout dialog; code 0 reloads the screen's data
     * through setUpData.
     */
    @Override
    public void login(BaseModel<UserDetail> t) {
        if (t.getCode() == 0) {
            setUpData();
        }
    }

    /**
     * Registered while started and unregistered in onStop, before the parent's onStop, so
     * noUserName only gets events in between.
     */
    @Override
    public void onStart() {
        super.onStart();
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logout events that arrive while paused no longer open a dialog.
        isFront = false;
        if (dialog != null && !dialog.isShowing()) {
            // Drops a closed dialog's reference; one still showing is kept, so no second one
            // stacks on it.
            dialog = null;
        }
    }


    /**
     * Handles a forced-logout event. Only complete events raise the dialog, and only while this
     * screen is in front with no dialog of its own showing.
     */
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {

        if (eventNoUser.isComplete()) {
            if (isFront && (dialog == null || !dialog.isShowing())) {
                dialog = new MaterialDialog.Builder(mActivity)
                        .title("下线通知")
                        .content(eventNoUser.getMsg())
                        .positiveText("退出")
                        .negativeText("重新登录")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Clears the cache, including the stored credentials that the
                                // other button reads, before going to the login screen.
                                CacheUtils.getInstance().clear();
                                UserLoginActivity.launcher(mActivity);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Logs in again with the cached name and password; the outcome
                                // arrives in login().
                                String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                                String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);

                                mPresenter.login(username, password);
                            }
                        })
                        .show();
                // Set after show so that back or an outside tap cannot dismiss the dialog without
                // a choice.
                dialog.setCancelable(false);
            }
        }
    }
}
