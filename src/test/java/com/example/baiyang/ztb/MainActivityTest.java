/*
 * Checks that MainActivity opens on the home fragment and that each bottom tab swaps in its own
 * fragment. Each switch is judged by the static curFragmentTag matching the tab's string resource
 * and by a view that only that fragment contains.
 */
package com.example.baiyang.ztb;

import com.example.baiyang.ztb.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(main.getString(R.string.home_st), MainActivity.curFragmentTag);
        assertNotNull(main.findViewById(R.id.homelistview));

        click(main, R.id.server);
        assertEquals(main.getString(R.string.server_st), MainActivity.curFragmentTag);
        assertNotNull(main.findViewById(R.id.id_menulayout));
        // Once another tab is shown, the home list is no longer in the view hierarchy; it comes
        // back when the home tab is tapped again.
        assertNull(main.findViewById(R.id.homelistview));

        click(main, R.id.center);
        assertEquals(main.getString(R.string.center_st), MainActivity.curFragmentTag);
        assertNotNull(main.findViewById(R.id.chart));

        click(main, R.id.home);
        assertEquals(main.getString(R.string.home_st), MainActivity.curFragmentTag);
        assertNotNull(main.findViewById(R.id.homelistview));
    }
}
