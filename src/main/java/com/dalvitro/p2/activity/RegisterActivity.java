/*
 * An activity that only supplies the registration layout to BaseActivity and leaves both setup
 * hooks empty.
 */
package com.dalvitro.p2.activity;

import android.os.Bundle;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
    @Override
    public void initview() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
