// Stands in for youth banner's OnBannerListener: told which banner entry was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
