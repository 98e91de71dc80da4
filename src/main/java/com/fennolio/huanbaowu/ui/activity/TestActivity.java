/*
 * A test screen that asks LoginPresenter for address regions and shows their names in a scrolling
 * wheel inside a drop-down popup anchored to btn. Each of the three onAddressPicker handlers
 * requests regions under a different parent code. The getProvince callback turns the returned list
 * into the popup. The other LoginContract.View callbacks do nothing. A new popup and wheel are
 * built on every getProvince call, and only the latest ones are kept in mPopupWindow and
 * wheelViewNew.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.LoginContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;
import com.fennolio.huanbaowu.utils.ConvertUtils;
import com.fennolio.huanbaowu.widget.WheelViewNew;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.btn_test)
    Button btn;
    WheelViewNew wheelViewNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initInject() {
       // Injection through the activity component sets mPresenter, which the picker handlers call.
       getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void startCountDown(long time) {

    }

    @Override
    public void login(BaseModel<UserDetail> model) {

    }

    @Override
    public void registered(BaseModel<UserDetail> model) {

    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> modelBaseModel) {

    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> modelBaseModel) {
        // The popup takes btn's width and is shown under it. getData() must not return null,
        // because showPopupWindow calls size on the list.
        showPopupWindow(btn, modelBaseModel.getData());

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }
    public void onAddressPicker(View view) {
        // An empty parent code is sent here, while the next two handlers send fixed codes. What
        // each one returns is decided by the presenter.
        mPresenter.getProvince("");
    }

    public void onAddressPicker2(View view) {
        mPresenter.getProvince("350000");

    }

    public void onAddressPicker3(View view) {
        mPresenter.getProvince("350200");
    }

    private PopupWindow mPopupWindow;
    List<AddressDetail> addressDetails = new ArrayList<>();
    //用滚轮在popupWindow中显示列表
    public void showPopupWindow(View v, List<AddressDetail> list) {
        // Only the names are copied, in list order, so a wheel index maps directly back to the
        // same position in list.
        final ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_listview,  null);
        // Passing true for focusability, together with outside touch and a non-null background
        // drawable, lets a tap outside the popup or the back key dismiss it.
        mPopupWindow = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        KLog.e("names.size() == " + names.size());
        // With an empty list the popup is created but never set up or shown.
        if (names.size() > 0) {
            wheelViewNew = contentView.findViewById(R.id.wheelview_single);
            wheelViewNew.setItems(names, 2);
            //设置是否循环展示
            wheelViewNew.setCycleDisable(true);


            //滚轮字体的颜色
            wheelViewNew.setTextColor(0xff242424);

            //滚轮的文字大小
            wheelViewNew.setTextSize(14);

            wheelViewNew.setVisibleItemCount(5);
            WheelViewNew.DividerConfig config = new WheelViewNew.DividerConfig();
            config.setRatio(0.1f);//线比率
            config.setColor(0xff000000);//线颜色
            config.setAlpha(100);
            config.setThick(ConvertUtils.toPx(this, 1));//线粗细

            wheelViewNew.setDividerConfig(config);


            // The selection is only logged. Nothing is stored or sent back to the presenter.
            wheelViewNew.setOnItemSelectListener(new WheelViewNew.OnItemSelectListener() {

                @Override
                public void onSelected(int index) {
                    // index points into names, which has the same order as the source list.
                    KLog.e("hhah == " + names.get(index));
                }
            });

            // The popup opens below v, the same view whose width sized it.
            mPopupWindow.showAsDropDown(v);
        }

    }
}
