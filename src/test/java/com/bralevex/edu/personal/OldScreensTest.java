package com.bralevex.edu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.deprecated.MarketSingleActivity;
import com.bralevex.edu.module.personal.deprecated.TagSetActivity;
import com.bralevex.edu.module.personal.view.activity.StyleSettingsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.stream.Collectors;

import skin.support.SkinCompatManager;

/**
 * The older screens still built: skill tags (from settings), the style choice and the old retail market.
 */
public class OldScreensTest extends PersonalTest {

    /** Skill tags: a recommended tag and a typed one are saved; an empty or repeated tag is refused. */
    @Test
    public void skillTagsAreSaved() {
        login("13900000481");
        TagSetActivity screen = start(TagSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), TagSetActivity.class)
            .putExtra("type", 2).putExtra("tags", new ArrayList<>(profile().skilltag)));
        ViewGroup recommended = screen.findViewById(R.id.tuijian_tag);
        ViewGroup mine = screen.findViewById(R.id.list_tag);
        waitFor(() -> recommended.getChildCount() == 4);
        tap(recommended.getChildAt(1));
        tap(recommended.getChildAt(1));
        assertEquals("标签已添加", toast());
        EditText input = mine.getChildAt(mine.getChildCount() - 1).findViewById(R.id.input);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("标签不能为空", toast());
        input.setText("跳绳");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, mine.getChildCount());

        tap(screen, R.id.common_head_right);
        waitFor(screen::isFinishing);
        assertEquals("亲子阅读,跳绳", profile().skilltag.stream().map(t -> t.name).collect(Collectors.joining(",")));
    }

    /** Style choice: a colour marks itself alone and loads its skin; the last one restores the default. */
    @Test
    public void styleChoice() {
        login("13900000482");
        StyleSettingsActivity screen = start(StyleSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StyleSettingsActivity.class));
        tap(screen, R.id.layout_2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gou2).getVisibility());
        assertFalse(screen.findViewById(R.id.gou5).isShown());
        assertEquals("style2", SkinCompatManager.getInstance().getCurSkinName());
        tap(screen, R.id.layout_5);
        assertFalse(screen.findViewById(R.id.gou2).isShown());
        assertEquals("", SkinCompatManager.getInstance().getCurSkinName());
    }

    /** Old retail market: a tap on the school header above the products does not crash the screen. */
    @Test
    public void oldMarketHeaderTap() {
        login("13800000001");
        MarketSingleActivity screen = start(MarketSingleActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketSingleActivity.class));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_clothes)).getRefreshableView();
        View head = list.findViewById(R.id.school_name);
        list.performItemClick(head, list.getPositionForView(head), 0);
        assertFalse(screen.isFinishing());
    }
}
