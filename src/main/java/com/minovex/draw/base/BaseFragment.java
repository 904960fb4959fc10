package com.minovex.draw.base;

import android.support.v4.app.Fragment;

/**
 * Common parent of the tab fragments.
 */
public class BaseFragment extends Fragment {
}
