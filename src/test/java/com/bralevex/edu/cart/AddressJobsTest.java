/*
 * Drives the address screens under Robolectric against the test backend. Each test checks both
 * what a screen shows and what the backend keeps, which it reads back through addresses().
 * Robolectric only records the screens a tap starts, so each test builds the next activity from
 * the recorded intent and hands results back itself with receiveResult.
 */
package com.bralevex.edu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.market.view.activity.AddressCreateActivity;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The address list (pick, set default, delete) and the address form. */
public class AddressJobsTest extends CartTest {

    /**
     * The callback fills the one-slot array and waitFor polls until it is set, so an account with
     * no addresses must still yield a non-null array.
     */
    static AddressListResult.AddressResult[] addresses() {
        AddressListResult.AddressResult[][] list = {null};
        APINewUtil.getUtil().getAddressList(new Answer<ResponseData<AddressListResult.AddressResult[]>>(r -> list[0] = r.data));
        waitFor(() -> list[0] != null);
        return list[0];
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_address_name)).getText().toString();
    }

    @Test
    public void theOrderScreenPicksAnAddressFromTheListAfterSettingADefaultAndDeletingOne() {
        login("13900003301");
        addAddress("孙女士", "13900003301", true);
        addAddress("周先生", "13900003302", false);
        addRetail("203", "均码", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderActivity.class).putExtra("banner", new BannerDetail());
        PreOrderActivity order = Robolectric.buildActivity(PreOrderActivity.class, intent).setup().get();
        TextView shown = order.findViewById(R.id.tv_address_name);
        waitFor(() -> "孙女士".contentEquals(shown.getText()));
        // Tapping the address block records an intent for the address list; the screen built from
        // it later returns its pick to this order screen.
        click(order.findViewById(R.id.lyt_address));
        Intent toList = next(order, AddressListPriActivity.class);

        AddressListPriActivity screen = Robolectric.buildActivity(AddressListPriActivity.class, toList).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> count(list) == 2);
        // The second address is not the default, so its badge is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_address_def).getVisibility());
        click(row(list, 1).findViewById(R.id.tv_default));
        // Setting it as default moves it to the top of the list, so both the badge and the
        // backend's is_default "1" are checked at position 0.
        waitFor(() -> name(list, 0).equals("周先生"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_address_def).getVisibility());
        assertEquals("1", addresses()[0].is_default);

        // Row 1 now holds the former default address; deleting it needs the dialog's confirm
        // button.
        click(row(list, 1).findViewById(R.id.tv_del));
        dialogButton(R.string.normal_define);
        waitFor(() -> count(list) == 1);
        assertEquals(1, addresses().length);
        // Tapping a row picks that address, puts it in the result intent and finishes the list
        // screen.
        click(row(list, 0));
        assertTrue(screen.isFinishing());

        // Delivering that result makes the order screen show the address that remains.
        shadowOf(order).receiveResult(toList, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor(() -> "周先生".contentEquals(shown.getText()));
    }

    @Test
    public void anAddressIsAddedWithItsRegionThenEdited() {
        login("13900003401");
        AddressListPriActivity screen = Robolectric.buildActivity(AddressListPriActivity.class).setup().get();
        // With no addresses the empty view shows, and tapping it opens the form.
        waitFor(() -> screen.findViewById(R.id.id_empty_view).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.id_empty_view));
        Intent toForm = next(screen, AddressCreateActivity.class);

        AddressCreateActivity form = Robolectric.buildActivity(AddressCreateActivity.class, toForm).setup().get();
        ((TextView) form.findViewById(R.id.name)).setText("吴女士");
        ((TextView) form.findViewById(R.id.phone)).setText("13900003401");
        click(form.findViewById(R.id.layout_area));
        // Confirming the region popup without changing it keeps the first entry at each level,
        // which the area field shows joined by dashes.
        click(popup().getContentView().findViewById(R.id.confirm_button));
        assertEquals("北京市-北京市-东城区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        ((TextView) form.findViewById(R.id.address)).setText("东四十条1号");
        click(form.findViewById(R.id.btn_save));
        waitFor(form::isFinishing);
        AddressListResult.AddressResult saved = addresses()[0];
        // toString joins the region and the detail with no separator. The only address comes back
        // as default, though the form never set it.
        assertEquals("北京市北京市东城区东四十条1号", saved.toString());
        assertEquals("1", saved.is_default);

        shadowOf(screen).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> count(list) == 1);
        // The edit icon opens the same form, filled with that row's address.
        click(row(list, 0).findViewById(R.id.iv_edit));
        Intent toEdit = next(screen, AddressCreateActivity.class);
        AddressCreateActivity edit = Robolectric.buildActivity(AddressCreateActivity.class, toEdit).setup().get();
        assertEquals("吴女士", ((TextView) edit.findViewById(R.id.name)).getText().toString());
        ((TextView) edit.findViewById(R.id.address)).setText("东四十条2号");
        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        assertEquals("东四十条2号", addresses()[0].detail);
        // Saving from the edit form changes the existing address rather than adding another.
        assertEquals(1, addresses().length);
    }

    @Test
    public void anAddressWithAnEmptyFieldIsNotSaved() {
        login("13900003402");
        AddressCreateActivity form = Robolectric.buildActivity(AddressCreateActivity.class).setup().get();
        // Each save toasts the first failing field, in the order name, phone, area, detail.
        // Filling the fields one at a time walks through every message.
        click(form.findViewById(R.id.btn_save));
        assertEquals(string(R.string.regex_address_name), toast());
        ((TextView) form.findViewById(R.id.name)).setText("郑先生");
        ((TextView) form.findViewById(R.id.phone)).setText("1390000");
        click(form.findViewById(R.id.btn_save));
        assertEquals(string(R.string.regex_address_phone_), toast());
        ((TextView) form.findViewById(R.id.phone)).setText("13900003402");
        click(form.findViewById(R.id.btn_save));
        assertEquals(string(R.string.regex_address_area), toast());
        click(form.findViewById(R.id.layout_area));
        click(popup().getContentView().findViewById(R.id.confirm_button));
        click(form.findViewById(R.id.btn_save));
        assertEquals(string(R.string.regex_address_address), toast());
        // Pending work is settled before the backend is read, so a save that went through would
        // show up as an address.
        settle();
        assertEquals(0, addresses().length);
        assertNull(shadowOf(form).getResultIntent());
    }
}
