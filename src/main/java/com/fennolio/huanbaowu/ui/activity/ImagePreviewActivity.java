/*
 * Full-screen image viewer. launcher packs the urls, the start index and the thumbnail's screen
 * location and size into a bundle, and getIntentData reads them back. setUpView builds a pager of
 * ImageViews loaded through GlideUtils, plus a page indicator. When a location and a positive size
 * are given, the first drawn frame shows the pager over the thumbnail's rectangle, and it then
 * animates out to its own bounds.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.app.LauncherHelper;

import java.util.ArrayList;

/**
 * Full-screen pager over the given image urls, opened at pos. It grows out of the tapped
 * thumbnail (screen location loc, size w x h); a tap on an image closes it.
 */
public class ImagePreviewActivity extends BaseNormalActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    private ArrayList<String> mUrls;
    private int mPosition;
    /**
     * Thumbnail position as from getLocationOnScreen, together with its size in pixels. A null
     * location, or a size of zero (the default when absent), turns the enter animation off.
     */
    private int[] mLocation;
    private int mWidth;
    private int mHeight;

    public static void launcher(Context context, ArrayList<String> urls, int pos, int[] loc, int w, int h) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        bundle.putInt("pos", pos);
        bundle.putIntArray("loc", loc);
        bundle.putInt("width", w);
        bundle.putInt("height", h);
        LauncherHelper.getInstance().launcherActivity(context, ImagePreviewActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected int getActivityType() {
        return TYPE_SUCCESS;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mUrls = getIntent().getStringArrayListExtra("urls");
        mPosition = getIntent().getIntExtra("pos", 0);
        mLocation = getIntent().getIntArrayExtra("loc");
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);
    }

    @Override
    protected void setUpView() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.display(mActivity, mUrls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // PagerAdapter leaves adding the page to instantiateItem, so the view is added
                // here. destroyItem removes the same object, which isViewFromObject matches by
                // reference.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The page is set only after setAdapter, since the pager needs its adapter first. The
        // indicator is then set by hand, because the page listener is attached afterwards and will
        // not report this start page.
        mViewPager.setCurrentItem(mPosition);
        setIndicator(mPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        if (mLocation != null && mWidth > 0 && mHeight > 0) {
            // The first pre-draw comes after layout, so the pager's size and screen position are
            // known by then. The listener removes itself so the animation starts only once.
            mViewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    enterFromThumbnail();
                    return true;
                }
            });
        }
    }

    private void setIndicator(int position) {
        // Shows a 1-based page number, so position 0 of 5 urls reads 1/5.
        mTvIndicator.setText((position + 1) + "/" + mUrls.size());
    }

    /**
     * Starts the pager on the thumbnail's rectangle and scales it out to full size.
     */
    private void enterFromThumbnail() {
        int[] own = new int[2];
        mViewPager.getLocationOnScreen(own);
        // A zero width or height would give an infinite scale, so the pager is then shown without
        // the animation.
        if (mViewPager.getWidth() == 0 || mViewPager.getHeight() == 0) {
            return;
        }
        // The pivot is set to the top-left corner, so scaling keeps that corner fixed and the
        // translation alone places it on the thumbnail's corner.
        mViewPager.setPivotX(0);
        mViewPager.setPivotY(0);
        // For example, a 200 by 150 thumbnail on a 1080 by 1920 pager starts at a scale of 0.185
        // by 0.078.
        mViewPager.setScaleX((float) mWidth / mViewPager.getWidth());
        mViewPager.setScaleY((float) mHeight / mViewPager.getHeight());
        // The offset is the thumbnail's screen position minus the pager's own. For example, a
        // thumbnail at 40,600 and a pager at 0,72 give an offset of 40 by 528.
        mViewPager.setTranslationX(mLocation[0] - own[0]);
        mViewPager.setTranslationY(mLocation[1] - own[1]);
        // Animates back to scale 1 and zero offset over 300 ms, so the pager ends at its laid-out
        // bounds.
        mViewPager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
