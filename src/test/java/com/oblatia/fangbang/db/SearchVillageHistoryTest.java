/*
 * Checks the village search history on the Robolectric application: insert followed by
 * insertOrUpdate of the same name keeps one entry, a new name comes after it in query() order, and
 * deleteAll leaves an empty list.
 */
package com.oblatia.fangbang.db;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchVillageHistoryTest {

    @Test
    public void keepsEachSearchedNameOnceUntilCleared() {
        SearchVillageHistory history = new SearchVillageHistory(RuntimeEnvironment.getApplication());
        history.insert("阳光小区");
        history.insertOrUpdate("阳光小区");
        history.insertOrUpdate("幸福家园");
        assertEquals(Arrays.asList("阳光小区", "幸福家园"), history.query());

        history.deleteAll();
        assertEquals(0, history.query().size());
    }
}
