package com.jalvivan.module_home.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalvivan.module_home.fragment.RecordFragment;

/**
 * The page of /home/route/UNIVERSAL_FRAGMENT_ACTIVITY. Its AROUTER_TYPE AROUTER_SBJL shows the
 * identification records, GET_RESULT_FROM_PIC the text read from a picture (TYPE_CONTENT). The
 * other types are pages of modules outside this one.
 */
public class UniversalFragmentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("AROUTER_TYPE");
        if ("AROUTER_SBJL".equals(type)) {
            if (savedInstanceState == null) {
                FragmentUtils.add(getSupportFragmentManager(), new RecordFragment(), android.R.id.content);
            }
        } else if ("GET_RESULT_FROM_PIC".equals(type)) {
            TextView content = new TextView(this);
            content.setPadding(32, 32, 32, 32);
            content.setTextIsSelectable(true);
            content.setText(getIntent().getStringExtra("TYPE_CONTENT"));
            setContentView(content);
        } else {
            Log.w("UniversalFragment", "No page of this module for " + type);
            finish();
        }
    }
}
