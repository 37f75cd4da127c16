/*
 * Starts the app through AppDriver and checks the main screen's tab fragments, looked up by the
 * tags "tab0" to "tab3". The first test waits for Home's section list, visits every tab, prints
 * each screen and checks that all four fragments are added. The second recreates the main screen
 * after picking the Mine tab and checks that only that tab's fragment is left visible.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's start: the launcher leads to the main screen, whose four tabs open and whose Home tab shows the
 * server's content. Run alone, it is the start command: it prints what each screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void splashLeadsToMainScreenWithItsFourTabs() {
        MainUI main = AppDriver.start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        RecyclerView sections = home.recyclerView;
        // The adapter can still be null until Home's content arrives, so both conditions are
        // checked.
        AppDriver.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        AppDriver.print(main);

        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Home comes last, so the loop ends on the tab the screen started with.
        int[] ids = {R.id.rb_tab_course, R.id.rb_tab_works, R.id.rb_tab_mine, R.id.rb_tab_home};
        for (int id : ids) {
            tabs.check(id);
            AppDriver.idle();
            AppDriver.print(main);
        }
        assertEquals(4, tabs.getChildCount());
        // Each visited tab's fragment stays added; switching tabs does not remove the one left
        // behind.
        for (int i = 0; i < 4; i++) {
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + i).isAdded());
        }
    }

    @Test
    public void mainScreenTurnedShowsOnlyTheChosenTab() {
        AppDriver.start();
        // start() runs first so the app is past its launcher; a second MainUI is then built so it
        // can be recreated like a screen turn.
        ActivityController<MainUI> turned = Robolectric.buildActivity(MainUI.class).setup();
        ((RadioGroup) turned.get().findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        turned.recreate();
        AppDriver.idle();
        List<String> shown = new ArrayList<>();
        for (Fragment tab : turned.get().getSupportFragmentManager().getFragments()) {
            // Only fragments tagged "tab…" are counted, and only those not hidden after
            // recreation.
            if (tab.getTag() != null && tab.getTag().startsWith("tab") && !tab.isHidden()) {
                shown.add(tab.getTag());
            }
        }
        // After recreation the Mine tab, "tab3", must be the single visible tab.
        assertEquals(Collections.singletonList("tab3"), shown);
    }
}
