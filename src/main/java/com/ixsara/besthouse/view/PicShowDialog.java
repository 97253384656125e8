/*
 * Builds its whole view in code in onCreate: a black full-screen frame holding a ViewPager and a
 * white counter at the bottom centre. The pager's adapter creates one ImageView per address and
 * loads it with Glide. The page-change listener rewrites the counter on each swipe. The first
 * counter text and page are set last, after the adapter is attached. Clicking any picture
 * dismisses the dialog.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen pictures: swipe between the given addresses starting at position, read "n/total"
 * below, tap a picture to close.
 */
public class PicShowDialog extends Dialog {

    private final List<String> paths;
    private final int position;

    public PicShowDialog(Context context, List<String> paths, int position) {
        // Built-in black full-screen theme without a title bar, so the pager fills the screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.paths = paths;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        final TextView count = new TextView(getContext());
        count.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list shows no pages.
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Each address is loaded only when the pager creates its page, that is, for the
                // current page and its neighbours.
                Glide.with(getContext()).load(paths.get(index)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Pages that leave the pager's kept range are removed here and rebuilt and
                // reloaded when the user swipes back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Index 2 of 5 addresses shows "3/5".
                count.setText((index + 1) + "/" + paths.size());
            }
        });
        root.addView(pager);
        root.addView(count, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // With no addresses the counter stays empty and the pager stays at page 0.
        if (paths != null && !paths.isEmpty()) {
            count.setText((position + 1) + "/" + paths.size());
            // onPageSelected does not fire when the pager is already on the requested page, such
            // as position 0, hence the explicit counter text above; false jumps without the scroll
            // animation.
            pager.setCurrentItem(position, false);
        }
    }
}
