/*
 * Stand-in for the BottomNavigation view of it.sephiroth.android.library.bottomnavigation 3.x,
 * which no registry here serves. It holds only the members that the app calls: a row of tabs,
 * one for each child view that the layout gives it, the first one selected.
 */
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomNavigation extends LinearLayout {
    private OnMenuItemSelectionListener listener;
    private int selectedIndex;

    public interface OnMenuItemSelectionListener {
        void onMenuItemSelect(int itemId, int position, boolean fromUser);

        void onMenuItemReselect(int itemId, int position, boolean fromUser);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemSelectionListener(OnMenuItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setSelected(i == selectedIndex);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View tab) {
                    selectTab(tab.getId(), position);
                }
            });
        }
    }

    private void selectTab(int itemId, int position) {
        if (position == selectedIndex) {
            if (listener != null) listener.onMenuItemReselect(itemId, position, true);
            return;
        }
        getChildAt(selectedIndex).setSelected(false);
        getChildAt(position).setSelected(true);
        selectedIndex = position;
        if (listener != null) listener.onMenuItemSelect(itemId, position, true);
    }
}
