/*
 * A tap on a tab goes through select with listener calls: unselected for the old tab, then
 * selected for the new one, or reselected on the current tab. setSelectedNavigationItem only
 * repaints the tabs and calls no listener.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the material tabs library's tab row: newTab() makes a tab, addTab(tab) adds it, and
 * a tap or setSelectedNavigationItem selects one. The selected tab is drawn white on dark pink, the
 * others dark on light pink.
 */
public class MaterialTabHost extends LinearLayout {

    private final ArrayList<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(this, getContext());
    }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        paint(tab, false);
    }

    public void setSelectedNavigationItem(int position) {
        select(position, false);
    }

    void select(int position, boolean fromTap) {
        MaterialTab tab = tabs.get(position);
        if (position == selected) {
            if (fromTap && tab.listener != null) {
                tab.listener.onTabReselected(tab);
            }
            return;
        }
        if (selected >= 0) {
            MaterialTab old = tabs.get(selected);
            paint(old, false);
            if (fromTap && old.listener != null) {
                old.listener.onTabUnselected(old);
            }
        }
        selected = position;
        paint(tab, true);
        if (fromTap && tab.listener != null) {
            tab.listener.onTabSelected(tab);
        }
    }

    private void paint(MaterialTab tab, boolean isSelected) {
        tab.view.setBackgroundColor(isSelected ? Color.rgb(173, 20, 87) : Color.rgb(248, 187, 208));
        tab.view.setTextColor(isSelected ? Color.WHITE : Color.rgb(60, 0, 30));
    }
}
