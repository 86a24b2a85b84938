/*
 * An emoji picker panel wired up from its inflated layout. onFinishInflate sets up the grid, init
 * adds one tab per group and shows the first group, and show replaces the grid's content.
 * emojicons holds the entries in the same order as the adapter's glyph strings, so a tapped
 * position maps back to its EaseEmojicon for the listener.
 */
package edu.hfl.com.kefu.view.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralevex.edu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel (layout ease_layout_emojicon_menu): a grid of the chosen group's emoji over a bar of group tabs.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LinearLayout tabBar;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabBar = findViewById(R.id.lyt_emojicon_tab);
        GridView grid = findViewById(R.id.grid_emojicon);
        adapter = new ArrayAdapter<>(getContext(), R.layout.ease_row_emojicon);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onExpressionClicked(emojicons.get(position));
            }
        });
    }

    /**
     * Call this only after inflation, since tabBar and adapter are set in onFinishInflate. An
     * empty list fails at groups.get(0), and every call adds another set of tabs.
     */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        for (final EaseEmojiconGroupEntity group : groups) {
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(group.getIcon());
            tab.setOnClickListener(v -> show(group));
            // A width of 0 with weight 1 shares the bar equally among the tabs.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show(groups.get(0));
    }

    public void setTabBarVisibility(boolean visible) {
        tabBar.setVisibility(visible ? VISIBLE : GONE);
    }

    private void show(EaseEmojiconGroupEntity group) {
        emojicons.clear();
        emojicons.addAll(group.getEmojiconList());
        adapter.clear();
        for (EaseEmojicon emojicon : emojicons) {
            adapter.add(emojicon.getEmoji());
        }
    }
}
