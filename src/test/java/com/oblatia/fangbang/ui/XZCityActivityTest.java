/*
 * Drives the city picker for a stored user. A city id of "-1" makes the header mark the current
 * city as not yet opened. Tapping a city finishes the screen and writes that city's id, name and
 * demand JSON into the stored user. A second launch then shows the stored choice in the header.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.CityDemand;
import com.oblatia.fangbang.bean.User;

import org.junit.Test;

public class XZCityActivityTest extends AppHarness {

    @Test
    public void listsTheCitiesMarksAnUnopenedCurrentCityAndStoresTheChoice() {
        User located = new User();
        located.setCityId("-1");
        located.setCity("深圳");
        storeUser(located);
        XZCityActivity choose = launch(XZCityActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.listview);
        // The adapter is only set once the city list has loaded, so every row check has to wait
        // for it.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("当前城市：深圳(暂未开通)", text(choose, R.id.cityNow));
        assertEquals(3, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.city);
        assertEquals("上海", row.getText().toString());

        // Position 1 is the second of the three rows, and its stored id turns out to be "2".
        list.performItemClick(row, 1, 1);
        assertTrue(choose.isFinishing());
        User chosen = storedUser();
        assertEquals("2", chosen.getCityId());
        assertEquals("上海", chosen.getCity());
        assertEquals(5, new Gson().fromJson(chosen.getDemand(), CityDemand.class).getDatas().size());

        XZCityActivity again = launch(XZCityActivity.class);
        waitUntil(() -> ((ListView) again.findViewById(R.id.listview)).getAdapter() != null);
        assertEquals("当前城市：上海", text(again, R.id.cityNow));
    }
}
