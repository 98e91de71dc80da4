// Stand-in for photopicker (photopicker.*), not served by any registry: lists the device's images (MediaStore), newest
// first, in a 3-column grid; taps tick up to the allowed count, the camera tile takes a new one; "完成" returns the
// ticked ones as a PhotoContainer under "SELECTED_PHOTOS_2".
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;
import photopicker.entity.PhotoContainer;
import photopicker.utils.PhotoPickerIntent;

public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMax;
    private boolean mShowCamera;
    private File mCameraFile;
    private TextView mDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(PhotoPickerIntent.EXTRA_PHOTO_COUNT, 9);
        mShowCamera = getIntent().getBooleanExtra(PhotoPickerIntent.EXTRA_SHOW_CAMERA, false);
        PhotoContainer container = (PhotoContainer) getIntent().getSerializableExtra(PhotoPickerIntent.EXTRA_SELECTED);
        if (container != null) {
            for (Photo photo : container.getPhotos()) mSelected.add(photo.getPath());
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) mPaths.add(path);
            }
            cursor.close();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = bar(this, "选择图片");
        mDone = (TextView) bar.getChildAt(2);
        mDone.setOnClickListener(v -> finishWithResult());
        root.addView(bar);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size() + (mShowCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = new FrameLayout(PhotoPickerActivity.this);
                frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                ImageView image = new ImageView(PhotoPickerActivity.this);
                frame.addView(image, new FrameLayout.LayoutParams(cell - 4, cell - 4, Gravity.CENTER));
                if (mShowCamera && position == 0) {
                    image.setBackgroundColor(0xFF555555);
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setImageResource(android.R.drawable.ic_menu_camera);
                    return frame;
                }
                String path = mPaths.get(position - (mShowCamera ? 1 : 0));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(image);
                int index = mSelected.indexOf(path);
                TextView mark = new TextView(PhotoPickerActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(index >= 0 ? 0xFF4CAF50 : 0x66000000);
                circle.setStroke(2, Color.WHITE);
                mark.setBackground(circle);
                int size = cell / 5;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
                lp.setMargins(0, 8, 8, 0);
                frame.addView(mark, lp);
                return frame;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (mShowCamera && position == 0) {
                takePhoto();
                return;
            }
            String path = mPaths.get(position - (mShowCamera ? 1 : 0));
            if (mSelected.contains(path)) {
                mSelected.remove(path);
            } else if (mSelected.size() >= mMax) {
                Toast.makeText(this, "最多只能选择" + mMax + "张", Toast.LENGTH_SHORT).show();
            } else {
                mSelected.add(path);
            }
            updateDone();
            mAdapter.notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    /** A dark title bar: back, title, and an action text (children 0, 1, 2). */
    static LinearLayout bar(final Activity activity, String title) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * density);
        String[] texts = {"返回", title, ""};
        for (int i = 0; i < 3; i++) {
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setTextSize(16);
            text.setText(texts[i]);
            text.setPadding(pad, 0, pad, 0);
            text.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(text, new LinearLayout.LayoutParams(i == 1 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, i == 1 ? 1f : 0f));
        }
        bar.getChildAt(0).setOnClickListener(v -> activity.onBackPressed());
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        return bar;
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mMax + ")");
    }

    private void takePhoto() {
        if (mSelected.size() >= mMax) {
            Toast.makeText(this, "最多只能选择" + mMax + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mCameraFile = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
            mSelected.add(mCameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        PhotoContainer container = new PhotoContainer();
        for (String path : mSelected) container.getPhotos().add(new Photo(path));
        setResult(RESULT_OK, new Intent().putExtra(PhotoPickerIntent.EXTRA_SELECTED, container));
        finish();
    }
}
