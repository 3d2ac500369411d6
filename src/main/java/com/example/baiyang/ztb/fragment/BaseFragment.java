package com.example.baiyang.ztb.fragment;

import android.app.Fragment;

/**
 * Base of the three tab fragments MainActivity shows.
 */
public class BaseFragment extends Fragment {
}
