package flc.ast;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.spot.sheng.R;

import app.databinding.ActivityHomeBinding;

import flc.ast.fragment.ChangeFragment;
import flc.ast.fragment.EditFragment;
import flc.ast.fragment.MusicFragment;
import flc.ast.fragment.VoiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: hosts the four top-level fragments under a row of four text tabs. It is
 * singleTask, so the Music* screens that start it after a save come back to this instance.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private List<Fragment> mFragmentList;
    /**
     * Index i here is fragment i in mFragmentList.
     */
    private TextView[] mTabs;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new EditFragment());
        mFragmentList.add(new MusicFragment());
        mFragmentList.add(new VoiceFragment());
        mFragmentList.add(new ChangeFragment());
        // Tab order matches the fragment order, since a tab's index is passed to showHide.
        mTabs = new TextView[]{mDataBinding.tvTabEdit, mDataBinding.tvTabMusic, mDataBinding.tvTabVoice, mDataBinding.tvTabChange};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // All four fragments are added at once, with 0 shown and the rest hidden. Tabs then only
        // show or hide them, so each fragment keeps its state.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flContainer, 0);
        selectTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // Compares by identity; a click from any view other than a tab does nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                // Shows fragment i and hides the other three.
                FragmentUtils.showHide(i, mFragmentList);
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
            // The chosen tab is red and the rest are grey. Each call repaints all four tabs.
            mTabs[i].setTextColor(Color.parseColor(i == index ? "#FF4C55" : "#707070"));
        }
    }
}
