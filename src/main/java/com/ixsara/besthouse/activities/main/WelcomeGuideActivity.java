/*
 * First-launch guide that shows three full-screen images in a carousel and a button to enter
 * password login. Its init step builds three image pages, each loaded from a fixed resource URI,
 * wraps them in a WelcomeAdapter and sets up the carousel with a depth page transformer. The page
 * listener shows the enter button only on the last page and hides the carousel's bottom area
 * there. init uses mViewPager and mComeIn, so the views must be bound by initView before it runs.
 */
package com.ixsara.besthouse.activities.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.control.Image.PinchImageView;
import com.example.mylibrary.control.PicBanner.CarouselBuilder;
import com.example.mylibrary.control.PicBanner.CarouselView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.ixsara.besthouse.adapter.welcomebanner.WelcomeAdapter;
import com.youth.banner.transformer.DepthPageTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_welcome_guide)
public class WelcomeGuideActivity extends WelcomeBaseActivity {
    private CarouselView mViewPager;
    private Button mComeIn;
    /**
     * The list is also held by the local variable in init when get() is called, so the adapter
     * receives the built list rather than null.
     */
    private WeakReference<List<View>> listWeakReference;
    private WelcomeAdapter myPagerAdapter;
    private PinchImageView iv;
    private PinchImageView iv1;
    private PinchImageView iv2;

    @Override
    public void init() {
        List<View> list=new ArrayList<>();
        iv = new PinchImageView(this);
        // Each of the three pages gets the same initModel and isOpen settings before its image is
        // loaded.
        iv.initModel = 3;
        iv.isOpen = false;
        Glide.with(context)
                .load("android.resource://com.example.zona.besthouse/drawable/2130837990")
                .apply(new RequestOptions().centerCrop())
                .into(iv);

        list.add(iv);
        iv1 = new PinchImageView(this);
        iv1.initModel = 3;
        iv1.isOpen = false;
        Glide.with(context)
                .load("android.resource://com.example.zona.besthouse/drawable/2130837991")
                .apply(new RequestOptions().centerCrop())
                .into(iv1);

        list.add(iv1);
        iv2 = new PinchImageView(this);
        iv2.initModel = 3;
        iv2.isOpen = false;
        Glide.with(context)
                .load("android.resource://com.example.zona.besthouse/drawable/2130837992")
                .apply(new RequestOptions().centerCrop())
                .into(iv2);

        list.add(iv2);
        listWeakReference = new WeakReference<>(list);
        myPagerAdapter = new WelcomeAdapter(listWeakReference.get());
        CarouselBuilder build = new CarouselBuilder()
                .setMODEL(0)
                .setPageTransformer(new DepthPageTransformer());
        mViewPager.setCarouselBuilder(build);
        mViewPager.setCarouselAdapter(myPagerAdapter);
        // A limit of 3 covers every page of this three-page carousel, so swiping never tears down
        // and reloads an image page.
        mViewPager.getViewPager().setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the pages indexed 0 to 2. Swiping back from it hides
                // the button again and restores the bottom area.
                if (position == 2){
                    mComeIn.setVisibility(View.VISIBLE);
                    mViewPager.hideBottom();
                }else {
                    mComeIn.setVisibility(View.GONE);
                    mViewPager.displayBottom();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_guide:
                // Entering from the guide always opens password login, because no account has been
                // saved yet at this point.
                activityTo(UserPwdLoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mComeIn = $(R.id.btn_welcome_guide);
        mViewPager  = $(R.id.welcome_viewPager);
    }

    @Override
    public void initWidget() {
        mComeIn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views, adapter and image pages are set to null, and Glide's memory cache is cleared
        // along with them so the three guide images can be freed once the guide closes.
        mComeIn = null;
        mViewPager = null;
        myPagerAdapter = null;
        iv = null;
        iv1 = null;
        iv2 = null;
        Glide.get(context).clearMemory();
        Runtime.getRuntime().gc();
    }


}
