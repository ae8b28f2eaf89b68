/*
 * Hosts a single SquareFragment in the fragment_content container, creating and adding it only
 * when none is attached there already.
 */
package com.unicom.centre.market.activity;

import android.os.Bundle;

import com.unicom.centre.market.R;
import com.unicom.centre.market.base.BaseActivity;
import com.unicom.centre.market.databinding.ActivitySquareBinding;
import com.unicom.centre.market.fragment.SquareFragment;

public class SquareActivity extends BaseActivity<ActivitySquareBinding> {

    private SquareFragment squareFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_square;
    }

    @Override
    public void initData() {
        // A recreated activity gets its SquareFragment back from the fragment manager.
        squareFragment = (SquareFragment) getSupportFragmentManager().findFragmentById(binding.fragmentContent.getId());
        if (squareFragment == null) {
            squareFragment = new SquareFragment();
            // commit() schedules the add, so the fragment is attached after initData returns
            // rather than at once.
            getSupportFragmentManager().beginTransaction().add(binding.fragmentContent.getId(), squareFragment).commit();
        }
    }
}
