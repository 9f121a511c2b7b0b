/*
 * Full-screen pager over the image addresses passed in the "images" extra, opened at the
 * "position" extra. ViewPager creates and removes the pages through the anonymous adapter, which
 * keeps no views of its own. Each page is a fresh ImageView that loads its address through
 * ImageManager with caching on, and tapping any page finishes the activity.
 */
package com.mimevio.smartcommunity.ui.img;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mimevio.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：全屏左右翻看 "images" 中的图片地址，从 "position" 开始；点击图片关闭
 */
@Route(path = "/activity/image_preview_path")
public class ImagePagerPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ArrayList<String> extra = getIntent().getStringArrayListExtra("images");
        // A missing extra gives an empty list, so the pager shows no pages instead of failing on
        // null.
        List<String> images = extra == null ? new ArrayList<>() : extra;
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object that instantiateItem returns is the view itself, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageManager.loadImage(images.get(position), iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The ImageView is removed when ViewPager drops the page, and coming back to that
                // page builds and loads a new one.
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
