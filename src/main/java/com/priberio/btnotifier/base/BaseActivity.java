/*
 * Base for activities: shows, adds, removes and replaces fragments in the R.id.fr_content
 * container, one committed transaction per call, and asks PermissionUtils for a permission only
 * when it is not yet granted. It also turns a bottom-navigation selection into a
 * selectItemBottom(position) call for subclasses. addFragment records the shown tag in currentTag,
 * and preTime holds the time of the last back-press hint.
 */
package com.priberio.btnotifier.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.utils.PermissionUtils;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.util.Date;

public class BaseActivity extends AppCompatActivity implements BottomNavigation.OnMenuItemSelectionListener {
    /**
     * Window in milliseconds within which a second back press leaves the screen.
     */
    private static final long TWO_SECOND = 2000;
    private long preTime;
    protected String currentTag;
    protected void requestPermission(String key) {
        if (!PermissionUtils.checkPermission(this, key)) {
            PermissionUtils.requestPermission(this, key);
        }
    }



    /**
     * A press more than two seconds after the last hint shows the hint again and records its time.
     * A press inside the window falls through to the normal back behaviour. Because preTime starts
     * at 0, the first press always shows the hint.
     */
    protected void backInFirstScreen() {
        long current = new Date().getTime();
        if (current - preTime > TWO_SECOND) {
            CommonUtils.showToast(this, getString(R.string.pressback));
            preTime = current;
        } else {
            super.onBackPressed();
        }
    }

    protected void addFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment already added is only shown again rather than added a second time under the
        // tag.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fr_content, fragment, tag);
        }
        currentTag = tag;
        transaction.commit();
    }
    protected void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_content,fragment);
        transaction.commit();
    }

    /**
     * If no fragment has the tag, findFragmentByTag returns null and the resulting exception is
     * swallowed, so nothing is hidden. The caller commits the transaction.
     */
    public void hideFragment(FragmentTransaction transaction, String tag) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        } catch (Exception e) {

        }
    }

    public void hideFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.remove(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onMenuItemSelect(int itemId, int position, boolean fromUser) {
        // Only the position is passed on.
        selectItemBottom(position);
    }

    /**
     * Empty hook that subclasses override to react to a bottom-navigation position.
     */
    protected void selectItemBottom(int position) {
    }

    @Override
    public void onMenuItemReselect(int itemId, int position, boolean fromUser) {
    }
}
