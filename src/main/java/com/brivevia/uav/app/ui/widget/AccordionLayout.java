/*
 * Builds a collapsible, nested menu from a tree of AccordionEntry nodes, placed inside a scroll
 * view that follows this layout's orientation. build turns each tree level into a hidden
 * LinearLayout via buildSubmenu and records two lookups: accordionMap, from each entry view that
 * has children to its sublevel, and defaultEntries, from each level to the entry clicked when that
 * level opens. Every entry click goes through entryClickHandler, which restyles the entry's
 * siblings, lets openMenu open or close sublevels, and reports the entry's title. openSubmenu
 * holds the one level currently expanded. The orientation is read once in the constructor, so
 * build uses whatever orientation was set at construction time.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivevia.uav.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccordionLayout extends LinearLayout {

    /**
     * Extra start padding, in pixels, added per nesting level; a level 2 entry gets 32 more than a
     * top-level one.
     */
    public static final int LEVEL_PADDING = 16;

    private LinearLayout root;
    private OnAccordionEntrySelectedHandler entryChangeListener;
    /**
     * Also tells branch entries from leaves: an entry is styled as a branch exactly when it is a
     * key here.
     */
    private Map<View, LinearLayout> accordionMap = new HashMap<>();
    /**
     * A level whose default index matches none of its children gets no key here.
     */
    private Map<LinearLayout, View> defaultEntries = new HashMap<>();
    private int accordionOrientation = VERTICAL;

    //keeps track of the accordion level currently open
    private LinearLayout openSubmenu;

    public AccordionLayout(Context context, List<String> accordionValues, int defaultSelectedAccordionIndex, OnAccordionEntrySelectedHandler valueSelectedHandler) {
        super(context);
        initLayout();
    }

    public AccordionLayout(Context context) {
        super(context);
        initLayout();
    }

    public AccordionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AccordionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        accordionOrientation = this.getOrientation();
        // Starts as this view; build replaces it with the top-level menu, and openMenu compares
        // openSubmenu against it to detect the top level.
        root = this;
    }


    /**
     * Wraps the menu in a scroll view, builds level 0, shows it and makes it the open level, then
     * clicks its default entry so the first selection and any default sublevels open through the
     * normal click path.
     */
    public void build(AccordionModel tabmodel) {
        // This local scroll container is separate from the field root, which is set to the
        // top-level menu below.
        FrameLayout root;
        if (accordionOrientation == HORIZONTAL) {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.addView(scrollView);
            root = scrollView;
            root.setPadding(0, 4, 0, 4);
        } else {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.addView(scrollView);
            root = scrollView;
            root.setPadding(4, 0, 4, 0);
        }
        root.setBackgroundResource(R.drawable.bg_accordion);
        // buildSubmenu returns every level as GONE, so the top level has to be made visible here.
        LinearLayout accordion = buildSubmenu(tabmodel, 0);
        root.addView(accordion);
        accordion.setVisibility(VISIBLE);
        // With both fields pointing at the top level, openMenu's openSubmenu == root test means
        // nothing below the top is expanded.
        this.root = accordion;
        openSubmenu = accordion;
        //activate the default entry of the top level
        defaultEntries.get(accordion).callOnClick();
    }

    /**
     * Depth-first: each child becomes an inflated TextView, and a child with its own children is
     * followed directly by its hidden sublevel. A level's view children therefore mix entry
     * TextViews and nested LinearLayouts.
     */
    private LinearLayout buildSubmenu(AccordionEntry tabmodel, int accordionLevel) {
        LinearLayout accordion = new LinearLayout(getContext());
        accordion.setOrientation(accordionOrientation);
        accordion.setVisibility(GONE);

        // Level 0 gets 0 and level 1 gets 16.
        int entryPadding = accordionLevel * LEVEL_PADDING;
        if (accordionOrientation == HORIZONTAL) {
            accordion.setPadding(2, 0, 2, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            accordion.setLayoutParams(lp);
        } else {
            accordion.setPadding(0, 2, 0, 2);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            accordion.setLayoutParams(lp);
        }
        // Only level 0 gets the first-level background; every deeper level shares the second-level
        // one.
        accordion.setBackgroundResource(accordionLevel > 0 ? R.drawable.bg_accordion_second_level : R.drawable.bg_accordion_first_level);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        int index = 0;
        for (AccordionEntry entry : tabmodel.getChildren()) {
            TextView view = (TextView) inflater.inflate(R.layout.widget_accordion_menu_entry, null);
            view.setText(entry.getTitle());
            view.setOnClickListener(entryClickHandler);
            // Adds the level padding to the inflated start padding and sets top, end and bottom
            // padding to 0.
            view.setPaddingRelative(view.getPaddingLeft()+entryPadding,0,0,0);
            accordion.addView(view);

            //register default entry for each level
            //this will be clicked automatically when the level is opened
            if (tabmodel.getDefaultChildTabIndex() == index) {
                // If the default index is past the last child, this level registers no default.
                defaultEntries.put(accordion, view);
            }

            //add sub-accordion levels
            if (entry.getChildren() != null && !entry.getChildren().isEmpty()) {
                LinearLayout submenuContainer = buildSubmenu(entry, accordionLevel + 1);
                this.accordionMap.put(view, submenuContainer);
                // The sublevel sits right after its owner entry, so it expands directly below or
                // beside it.
                accordion.addView(submenuContainer);
            }
            // Counts entries only, so it matches positions in getChildren, not view positions in
            // accordion.
            index++;
        }
        return accordion;
    }


    /**
     * Resets the clicked entry's siblings and activates it and its ancestors, then toggles its
     * sublevel if it has one. Because opening a sublevel clicks that level's default, the listener
     * receives the default child's title before the clicked entry's own.
     */
    private View.OnClickListener entryClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //when accordion item is selected
            String value = ((TextView) v).getText().toString();
            // Entries are direct children of their level's LinearLayout.
            LinearLayout submenu = (LinearLayout) ((TextView) v).getParent();
            deactivateAllInSubmenu(submenu);
            setEntryAsActivated((TextView) v);
            if (accordionMap.containsKey(v)) {
                openMenu((TextView) v);
            }
            if (entryChangeListener != null) {
                entryChangeListener.onValueSelected(value);
            }
        }
    };

    /**
     * Three cases. If v's sublevel is already open, it collapses. If the open level is the top
     * level or v's own level, v's sublevel opens and its default is clicked. Otherwise a deeper or
     * sibling branch is open: it closes, its owner is cleared, and the method retries one level
     * up. Example: with A and A1 open under the top level, clicking top-level B closes A1's level,
     * then A's level, then reaches root and opens B's.
     */
    private void openMenu(TextView v) {

        LinearLayout submenu;
        if (accordionMap.containsKey(v)) {
            /* check if accordion is on a lower level than the currently opened accordion
             * if the current level(open accordion) is higher than the selected accordion
             * close the current open accordion and start checking from one level up.*/

            submenu = accordionMap.get(v);
            //if menu is open, close it
            if (openSubmenu == submenu) {
                openSubmenu.setVisibility(GONE);
                deactivateAllInSubmenu(openSubmenu);
                // A sublevel's parent is the level containing its owner entry, so this steps the
                // open level up by one.
                openSubmenu = (LinearLayout) openSubmenu.getParent();
                setEntryAsDeactivated(v);
                return;

                //if no accordion is open
            } else if (openSubmenu == root || openSubmenu == v.getParent()) {
                submenu.setVisibility(VISIBLE);
                //deactivate all entries of the accordion being opened
                deactivateAllInSubmenu(submenu);
                openSubmenu = submenu;
                View defaultEntry = defaultEntries.get(openSubmenu);
                if(defaultEntry!=null) {
                    // Goes through entryClickHandler, so a default that owns a sublevel opens it
                    // too, cascading down the chain of defaults.
                    defaultEntry.callOnClick();
                }
                //if current open accordion is not equal to selected accordion
            } else {
                openSubmenu.setVisibility(GONE);
                deactivateAllInSubmenu(openSubmenu);
                // Clears the highlight of the entry whose level is closing.
                setEntryAsDeactivated(getSubmenuOwner(openSubmenu));
                openSubmenu = (LinearLayout) openSubmenu.getParent();
                // Recursion ends once openSubmenu climbs to root or to v's level, where the middle
                // case applies.
                openMenu(v);
            }
            // Highlights v and, through setEntryAsActivated's walk upward, each ancestor entry.
            setEntryAsActivated(v);
        } else {
            deactivateAllInSubmenu((LinearLayout) v.getParent());
            setEntryAsActivated(v);
        }
    }

    /**
     * Skips nested sublevel containers, so only this level's entries are reset and deeper levels
     * keep their styling.
     */
    private void deactivateAllInSubmenu(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (!(v instanceof LinearLayout)) {
                setEntryAsDeactivated(v);
            }
        }
    }

    /**
     * Branch entries get the first-level activated look and leaves get the second-level one,
     * whatever their depth. The recursion then climbs through each level's owner and stops at the
     * top level, where no owner exists.
     */
    private void setEntryAsActivated(View v) {
        TextView menuItem = (TextView) v;
        if (accordionMap.containsKey(v)) {
            menuItem.setBackgroundResource(R.drawable.accordion_entry_first_level_activated);
            menuItem.setTextColor(getResources().getColor(R.color.colorAccordionFirstLevelEntryActivatedText));
        } else {
            menuItem.setBackgroundResource(R.drawable.accordion_entry_second_level_activated);
            menuItem.setTextColor(getResources().getColor(R.color.colorAccordionSecondLevelEntryActivatedText));
        }
        //recursively mark all previous level menu entries as activated by tracing back the parent option
        View parent = getParentEntry(menuItem);
        if (parent != null) {
            setEntryAsActivated(parent);
        }
    }

    /**
     * Returns the entry owning the level that contains v, or null for top-level entries.
     */
    private View getParentEntry(View v) {
        ViewParent node = v.getParent();
        return getSubmenuOwner(node);
    }

    /**
     * Linear scan over all branch entries. equals on views is identity, so it matches the exact
     * sublevel instance.
     */
    private View getSubmenuOwner(ViewParent node) {
        for (View parent : accordionMap.keySet()) {
            LinearLayout menu = accordionMap.get(parent);
            if (menu.equals(node)) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Same branch-versus-leaf split as setEntryAsActivated, using the normal styles.
     */
    private void setEntryAsDeactivated(View v) {
        TextView menuItem = (TextView) v;
        if (accordionMap.containsKey(v)) {
            menuItem.setBackgroundResource(R.drawable.accordion_entry);
            menuItem.setTextColor(getResources().getColor(R.color.colorAccordionFirstLevelEntryText));
        } else {
            menuItem.setBackgroundResource(R.drawable.accordion_entry_leaf);
            menuItem.setTextColor(getResources().getColor(R.color.colorAccordionSecondLevelEntryText));
        }
    }

    /**
     * May stay null; the click handler checks before calling it.
     */
    public void setEntryChangeListener(OnAccordionEntrySelectedHandler entryChangeListener) {
        this.entryChangeListener = entryChangeListener;
    }



    /**
     * Tree node holding a title, ordered children and a default child index. The private
     * constructor means nodes come from addChild or from AccordionModel.
     */
    public static class AccordionEntry {

        protected String title;

        /**
         * With 0, the first child is the default unless addChild(title, true) or
         * setDefaultChildTabIndex changes it.
         */
        protected int defaultChildTabIndex = 0;
        protected List<AccordionEntry> childTabs = new ArrayList<>();

        private AccordionEntry() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the new child so callers can add grandchildren to it. Duplicate titles are
         * accepted.
         */
        public AccordionEntry addChild(String menuEntryTitle) {
            AccordionEntry tab = new AccordionEntry();
            tab.setTitle(menuEntryTitle);
            childTabs.add(tab);
            return tab;
        }

        /**
         * Marks the just-added child as default; adding a third child with isDefault true sets the
         * index to 2. A later default overrides an earlier one.
         */
        public AccordionEntry addChild(String menuEntryTitle, boolean isDefault) {
            AccordionEntry child = addChild(menuEntryTitle);
            if (isDefault) {
                defaultChildTabIndex = childTabs.size() - 1;
            }
            return child;
        }

        public void addChildren(List<String> entries) {
            for (String string : entries) {
                addChild(string);
            }
        }

        public void addChildren(String[] entries) {
            for (String string : entries) {
                addChild(string);
            }
        }

        /**
         * Returns the first child with an equal title, or null when none match.
         */
        public AccordionEntry getChild(String title) {
            for (AccordionEntry tab : childTabs) {
                if (tab.getTitle().equals(title)) {
                    return tab;
                }
            }
            return null;
        }

        public int getDefaultChildTabIndex() {
            return defaultChildTabIndex;
        }

        /**
         * Not range-checked; an index with no matching child leaves that level without an
         * auto-clicked entry.
         */
        public void setDefaultChildTabIndex(int defaultChildTabIndex) {
            this.defaultChildTabIndex = defaultChildTabIndex;
        }

        /**
         * Returns the live list, not a copy.
         */
        protected List<AccordionEntry> getChildren() {
            return this.childTabs;
        }
    }

    /**
     * Root of the tree given to build. Its own title is never shown, because buildSubmenu renders
     * only children.
     */
    public static class AccordionModel extends AccordionEntry {

        public AccordionModel() {
            title = "root";
        }
    }

    /**
     * Receives the visible title text of the clicked entry.
     */
    public interface OnAccordionEntrySelectedHandler {
        void onValueSelected(String value);
    }
}
