package com.jalvivan.module_home.activity;

import androidx.fragment.app.Fragment;

import com.jalvivan.module_home.fragment.FindPageFragment;

/**
 * The recognition page, hosted as the launcher hosts the home page.
 */
public class IdentificationActivity extends MainActivity {
    @Override
    protected Fragment createFragment() {
        return new FindPageFragment();
    }
}
