package com.bralevex.edu.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.AppTest;
import com.bralevex.edu.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** Base of the message, chat and community tests: helpers to work their screens. */
public abstract class Screens extends AppTest {

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A fragment that no present screen hosts, in a plain screen of its own. */
    protected static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity a = open(AppCompatActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    protected static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A tap; the looper is idled after it, as ButterKnife re-enables taps by a posted task. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the screen out tall enough for every row of its lists, as if the user scrolled through them; twice, as
     * a pull-to-refresh list sizes its inner list after its own size changed.
     */
    private static void tall(View v) {
        for (int i = 0; i < 2; i++) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000 + i, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 20000 + i);
        }
    }

    protected static View row(RecyclerView rv, int i) {
        tall(rv.getRootView());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** What a screen shows with its lists scrolled through. */
    protected static String all(Activity a) {
        tall(a.getWindow().getDecorView());
        return textOf(a);
    }

    /** Whether this view (a list) shows the text, scrolled through. */
    protected static boolean shows(View v, String text) {
        tall(v.getRootView());
        return find(v, text) != null;
    }

    /** The view showing exactly this text. */
    protected static View find(View v, String text) {
        return find(v, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
    }

    protected static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    protected static View rowOf(ViewGroup list, String text) {
        View v = find(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

}
