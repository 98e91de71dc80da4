/*
 * Shows a square QR image built from the injected UserDetail, sized to DisplayUtil.width() minus
 * dp2px(100). getIntentData reads the type from the newInstance arguments. setUpView then sizes
 * the ImageView and encodes the bitmap on an AsyncTask. onPostExecute displays the bitmap and
 * keeps it in mBitmap, so onDestroy can recycle it.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalFragment;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.utils.QRCodeEncoderCustom;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import javax.inject.Inject;

public class FragmentErweima extends BaseNormalFragment {

    @BindView(R.id.iv_erweima)
    ImageView mIvErweima;
    @Inject
    UserDetail mUserDetail;

    /**
     * Stays 0 until getIntentData copies in the "type" argument written by newInstance.
     */
    int type = 0;

    public static FragmentErweima newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        FragmentErweima fragment = new FragmentErweima();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_erweima;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getArguments().getInt("type");
    }

    @Override
    protected void setUpView(View view) {

        // Example: a width() of 1080 with dp2px(100) returning 300 gives a 780 by 780 view and an
        // encoded bitmap of the same size.
        final int width = DisplayUtil.width() - DisplayUtil.dp2px(100);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        mIvErweima.setLayoutParams(params);


        new AsyncTask<Void, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The encoded text is getCardNo() followed by the type's digits unless type is -1.
                // Type 2 appends "2", and type -1 appends nothing.
                String ma = mUserDetail.getCardNo() +( (type != -1) ? (type + "") : "");
                // 0xff000000 is opaque black in Android's ARGB color form.
                return QRCodeEncoderCustom.syncEncodeQRCode(ma, width,0xff000000);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result leaves the view empty and mBitmap unset, so onDestroy has nothing
                // to recycle.
                if(bitmap != null){
                    mBitmap = bitmap;
                    mIvErweima.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    Bitmap mBitmap = null;
    @Override
    public void login(BaseModel<UserDetail> t) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBitmap != null && ! mBitmap.isRecycled()){
            mBitmap.recycle();
        }
    }
}
