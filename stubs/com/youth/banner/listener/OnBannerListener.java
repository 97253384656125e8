// Stand-in for com.youth.banner.listener.OnBannerListener (Banner library): told which page of the
// banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
