// Stand-in for photopicker (photopicker.*), not served by any registry: pages through the given photos ("photos",
// from "current_item"); with "show_delete" the shown one can be removed. Back returns the remaining "photos_2"
// container under "SELECTED_PHOTOS_2".
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;

import photopicker.entity.Photo;
import photopicker.entity.PhotoContainer;
import photopicker.utils.PhotoPickerIntent;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> mPhotos;
    private PhotoContainer mContainer;
    private ViewPager mPager;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra("photos");
        if (mPhotos == null) mPhotos = new ArrayList<>();
        mContainer = (PhotoContainer) getIntent().getSerializableExtra("photos_2");
        if (mContainer == null) {
            mContainer = new PhotoContainer();
            for (String path : mPhotos) mContainer.getPhotos().add(new Photo(path));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = PhotoPickerActivity.bar(this, "");
        mTitle = (TextView) bar.getChildAt(1);
        if (getIntent().getBooleanExtra("show_delete", false)) {
            TextView delete = (TextView) bar.getChildAt(2);
            delete.setText("删除");
            delete.setOnClickListener(v -> delete());
        }
        root.addView(bar);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mPager.setBackgroundColor(Color.BLACK);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPagerActivity.this);
                Glide.with(PhotoPagerActivity.this).load(mPhotos.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        mPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        mTitle.setText((mPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    private void delete() {
        String path = mPhotos.remove(mPager.getCurrentItem());
        for (Iterator<Photo> it = mContainer.getPhotos().iterator(); it.hasNext(); ) {
            if (it.next().getPath().equals(path)) {
                it.remove();
                break;
            }
        }
        if (mPhotos.isEmpty()) {
            onBackPressed();
            return;
        }
        mPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra(PhotoPickerIntent.EXTRA_SELECTED, mContainer));
        finish();
    }
}
