/*
 * Shows a full-screen pager of pictures. launch turns each given object into a string and passes
 * the list and a start index in the intent. onCreate reads them back and builds one black
 * ImageView per page, loaded by Glide; a tap on any page finishes the activity. A page listener
 * keeps the "n/total" label current, and the start index is clamped into the list.
 */
package com.elvotec.zona.commponent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a list of pictures (paths or URLs), swiped one by one, with "n/total" at
 * the bottom; a tap closes it.
 */
public class LookPicActivity extends BaseActivity {
    private static final String EXTRA_POSITION = "commponent_position";
    private static final String EXTRA_PICTURES = "commponent_pictures";

    /**
     * Opens the viewer at position; each picture is given by its toString().
     */
    public static void launch(Context context, int position, List<?> pictures) {
        ArrayList<String> paths = new ArrayList<>();
        for (Object picture : pictures) {
            // String.valueOf turns a null element into the text "null" rather than throwing.
            paths.add(String.valueOf(picture));
        }
        Intent intent = new Intent(context, LookPicActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_PICTURES, paths);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.commponent_look_pic);
        final ArrayList<String> pictures = getIntent().getStringArrayListExtra(EXTRA_PICTURES);
        // A missing extra is treated as an empty list, so getCount and the label code need no null
        // checks.
        final List<String> shown = pictures == null ? new ArrayList<String>() : pictures;
        final TextView indexTv = findViewById(R.id.commponent_look_pic_index);
        ViewPager pager = findViewById(R.id.commponent_look_pic_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page key is the ImageView itself, so an identity comparison matches a view
                // to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LookPicActivity.this);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager only tracks the returned key, so the page view has to be added to the
                // container here.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(LookPicActivity.this).load(shown.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops an off-screen page the pager no longer keeps, balancing the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so the third of five pages shows 3/5.
                indexTv.setText((position + 1) + "/" + shown.size());
            }
        });
        // Clamps the requested index into 0..size-1: with 5 pictures, -2 gives 0 and 9 gives 4.
        // With an empty list the inner min gives -1 and the outer max gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), shown.size() - 1));
        // onPageSelected does not fire when the index is already the current one (0), so the label
        // is set by hand next.
        pager.setCurrentItem(position, false);
        // An empty list shows no label at all.
        indexTv.setText(shown.isEmpty() ? "" : (position + 1) + "/" + shown.size());
    }
}
