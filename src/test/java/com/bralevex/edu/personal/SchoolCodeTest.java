/*
 * Tests of school codes and children's profiles. A code typed into InputSchoolCodeActivity is
 * checked by the server before anything is started. A first child is entered on
 * CompleteUserInfoActivity, which binds the account and opens the host. Further children are
 * added, and existing ones edited, on ChildrenInfoActivity, and they are listed and removed on
 * MyChildrenActivity. Results are read back through students() and the account's status in
 * UserStore. Most tests log in an account of their own, so one test's changes to children do not
 * reach another's counts.
 */
package com.bralevex.edu.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.activity.CompleteUserInfoActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A school code, the first child's profile (binding the account), another child, and
 * editing or removing a child.
 */
public class SchoolCodeTest extends PersonalTest {

    /** Four characters of a known code submit themselves and lead on to the child's profile. */
    @Test
    public void schoolCodeLeadsToTheProfile() {
        login("13900000351");
        InputSchoolCodeActivity screen = start(InputSchoolCodeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InputSchoolCodeActivity.class).putExtra("flag", "school"));
        ((EditText) screen.findViewById(R.id.et_none)).setText("2024");
        waitFor(screen::isFinishing);
        Intent intent = next(screen, CompleteUserInfoActivity.class);
        // "code" carries the typed code on to the profile screen, and "flag" is passed through
        // from the code screen's starting intent.
        assertEquals("2024", intent.getStringExtra("code"));
        assertEquals("school", intent.getStringExtra("flag"));
    }

    /** An empty code is refused on the spot, an unknown one by the server; the screen stays. */
    @Test
    public void wrongSchoolCodeStays() {
        login("13900000352");
        InputSchoolCodeActivity screen = start(InputSchoolCodeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InputSchoolCodeActivity.class));
        // An empty field is refused with the regex_schoolcode toast before any request is made.
        tap(screen, R.id.btn_define);
        assertEquals(screen.getString(R.string.regex_schoolcode), toast());
        ((EditText) screen.findViewById(R.id.et_none)).setText("9999");
        // An unknown code gets its message from the server, so the test waits for the toast
        // instead of reading it at once.
        waitFor(() -> toast().contains("学校码不存在"));
        assertFalse(screen.isFinishing());
        // Both checks are needed: the screen must not be closing, and it must have started
        // nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A scanned code that is not a link is refused with a message; the scan screen stays. */
    @Test
    public void scannedCodeThatIsNotALinkIsRefused() {
        // No login is needed: the scan is judged before any request.
        CaptureActivity scan = start(CaptureActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("type", "code"));
        // The scan callback is called directly with text that is not a link, in place of a camera
        // result.
        scan.onScanQRCodeSuccess("mailto:office@school.example");
        assertEquals("无效二维码", toast());
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** The first child's profile binds the account to the school and opens the host. */
    @Test
    public void firstChildBindsTheAccount() {
        login("13900000361");
        CompleteUserInfoActivity screen = start(CompleteUserInfoActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CompleteUserInfoActivity.class).putExtra("code", "2024"));
        TextView school = screen.findViewById(R.id.tv_name);
        // The school name comes from looking up code 2024, so the test waits for it before
        // validating anything.
        waitFor(() -> school.getText().toString().equals("Sunshine Primary School"));
        tap(screen, R.id.sure);
        // Tapping sure with every field empty reports the name first, which shows the order in
        // which the fields are validated.
        assertEquals(screen.getString(R.string.regex_child_name), toast());

        ((EditText) screen.findViewById(R.id.name)).setText("林小树");
        tap(screen, R.id.layout_grade);
        // pick turns the grade wheel to index 1 and confirms it, which shows as "Grade 2"; the
        // class wheel at index 1 shows as "Class 2".
        pick(R.id.item_wheel, 1);
        tap(screen, R.id.layout_class);
        pick(R.id.item_wheel, 1);
        tap(screen, R.id.layout_sex);
        pick(R.id.item_wheel, 0);
        assertEquals("Grade 2", ((TextView) screen.findViewById(R.id.grade)).getText().toString());
        assertEquals("Class 2", ((TextView) screen.findViewById(R.id.clazz)).getText().toString());
        // this school collects height, weight and birthday
        tap(screen, R.id.sure);
        // Because this school collects body data, a missing height blocks the submit with its own
        // toast.
        assertEquals(screen.getString(R.string.regex_child_height), toast());
        ((EditText) screen.findViewById(R.id.height)).setText("130");
        ((EditText) screen.findViewById(R.id.weight)).setText("27");
        tap(screen, R.id.lyt_collect);
        // Wheel id 0 skips setCurrentItem, so this only confirms the date popup with its preset
        // date.
        pick(0, 0);
        tap(screen, R.id.sure);
        // Submitting opens a confirm dialog, and nothing is sent until its OK button is tapped.
        dialogButton(screen.getString(R.string.normal_define));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen, HostActivity.class);
        // Binding sets the account's status type to 1; removing the last child resets it to 0, as
        // the edit-and-remove test shows.
        assertEquals(1, UserStore.getUserStatusType());
        StudentModel[] children = students();
        assertEquals(1, children.length);
        assertEquals("林小树", children[0].name);
        // The backend keeps grade and class as other strings than the ones the pickers display.
        assertEquals("二年级", children[0].grade);
        assertEquals("2班", children[0]._class);
        assertEquals("130", children[0].height);
        // The first child of an account is its default child.
        assertTrue(children[0].isDefault());
    }

    /** Another child through a school code, added under the account. */
    @Test
    public void addAnotherChild() {
        // This account already has one child, which is why two are expected once the new one is
        // added.
        login("13800000002");
        InputSchoolCodeActivity code = start(InputSchoolCodeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InputSchoolCodeActivity.class).putExtra("add", true));
        ((EditText) code.findViewById(R.id.et_none)).setText("8866");
        waitFor(code::isFinishing);
        // Robolectric does not run started screens itself, so the test builds the child screen
        // from the intent it consumed.
        ChildrenInfoActivity screen = start(ChildrenInfoActivity.class, next(code, ChildrenInfoActivity.class));
        TextView school = screen.findViewById(R.id.tv_name);
        // For an added child, the school label joins the code and the name with two ideographic
        // spaces.
        waitFor(() -> school.getText().toString().equals("8866　　Mingde Middle School"));
        // this school does not collect height, weight and birthday
        waitFor(() -> !screen.findViewById(R.id.height).isShown());
        ((EditText) screen.findViewById(R.id.name)).setText("张明明");
        tap(screen, R.id.layout_class);
        // The class picker refuses to open before a grade is chosen.
        assertEquals(screen.getString(R.string.regex_child_grade), toast());
        tap(screen, R.id.layout_grade);
        pick(R.id.item_wheel, 1);
        tap(screen, R.id.layout_class);
        pick(R.id.item_wheel, 0);
        tap(screen, R.id.layout_sex);
        pick(R.id.item_wheel, 1);
        // On this screen the submit button is tv_submit, not sure.
        tap(screen, R.id.tv_submit);
        dialogButton(screen.getString(R.string.normal_define));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen, MyChildrenActivity.class);
        StudentModel[] children = students();
        assertEquals(2, children.length);
        // The new child is appended after the existing one, so it sits at index 1.
        assertEquals("张明明", children[1].name);
        assertEquals("明德中学", children[1].school_name);
        assertEquals("初二", children[1].grade);
        // The sex wheel at index 1 is stored as "2".
        assertEquals("2", children[1].sex);
        assertFalse(children[1].isDefault());
    }

    /** A child picked from the list is edited, then removed; with none left the account is no longer bound. */
    @Test
    public void editAndRemoveAChild() {
        login("13900000381");
        Object[] added = {null};
        // A child is added directly through the API first; the positional arguments are the values
        // the edit screen then shows.
        APINewUtil.getUtil().addStudent("1", "11", "111", "周一一", "1", "120", "22", "2017-01-02",
            new Answer<ResponseData>(r -> added[0] = r));
        waitFor(() -> added[0] != null);

        MyChildrenActivity list = start(MyChildrenActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyChildrenActivity.class));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Both counts are awaited: the adapter must hold the child, and a row must be laid out to
        // be tapped.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1 && recycler.getChildCount() == 1);
        tap(recycler.getChildAt(0));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping a child opens a list dialog, in which position 0 edits the child;
        // performItemClick takes (view, position, id).
        options.getListView().performItemClick(null, 0, 0);
        Intent toEdit = next(list, ChildrenInfoActivity.class);

        ChildrenInfoActivity screen = start(ChildrenInfoActivity.class, toEdit);
        TextView grade = screen.findViewById(R.id.grade);
        TextView school = screen.findViewById(R.id.tv_name);
        waitFor(() -> school.getText().toString().equals("Sunshine Primary School"));
        // The stored grade "1" shows as "Grade 1" on the edit screen.
        assertEquals("Grade 1", grade.getText().toString());
        assertEquals("周一一", ((EditText) screen.findViewById(R.id.name)).getText().toString());
        ((EditText) screen.findViewById(R.id.name)).setText("周二二");
        ((EditText) screen.findViewById(R.id.height)).setText("125");
        tap(screen, R.id.tv_submit);
        dialogButton(screen.getString(R.string.normal_define));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        next(screen, MyChildrenActivity.class);
        StudentModel[] children = students();
        assertEquals("周二二", children[0].name);
        assertEquals("125", children[0].height);
        // A broadcast with the same children action that the personal centre listens for must have
        // been sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
            .anyMatch(i -> "com.bralevex.edu.children".equals(i.getAction())));

        // The status is forced to 1 first, so that the reset caused by the removal can be
        // observed.
        UserStore.setUserStatusType(1);
        tap(recycler.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 in the options dialog removes the child; the list empties once the removal
        // has returned.
        waitFor(() -> recycler.getAdapter().getItemCount() == 0);
        assertEquals(0, students().length);
        assertEquals(0, UserStore.getUserStatusType());
    }
}
