/*
 * Supplies three fixed drawables, one ImageView per position, stretched to fill its slot.
 */
package com.example.baiyang.ztb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.baiyang.ztb.R;

/**
 * The home banner pages: one image per page.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Array order is page order, and getCount follows its length, so adding a drawable adds a
     * page.
     */
    private int[] images = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};

    public ImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // The scale type is set only on new views; recycled ones already carry it, and every view
        // gets its image reset below.
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
